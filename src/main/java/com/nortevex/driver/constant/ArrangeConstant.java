package com.nortevex.driver.constant;

/**
 * Intervals are in milliseconds; 3600 * 1000 = 3,600,000 fits in an int.
 */
public interface ArrangeConstant {

    // 定位间隔（1小时）
    int LOCATE_INTERVAL = 3600 * 1000;
    // 最大间隔
    long LONGEST_INTERVAL = (long) 24 * 3600 * 1000;

    // 开始点
    int DP_FOR_FETCH = 1;
    // 重要的行程
    int IS_IMPORTANT = 1;
    // 需要回单
    int NEED_RETURN = 1;

    // 到达
    int CODE_ARRIVE = 10;
    // 出发
    int CODE_DEPART = 11;
    // 代人送货
    int CODE_AGENT_DELEVE = 12;
    // 完成
    int CODE_COMPLETE = 20;
}
