/*
 * Constant codes for delivery tasks: stage codes, signing modes, task and stop status values,
 * flags held as 0/1 pairs, and timing limits in milliseconds.
 */
package com.nortevex.driver.constant;

/**
 * tms常量
 */
public interface TmsConstant {
        /** 是否到达 */
        int CODE_ARRIVE = 10;
        /** 是否离开 */
        int CODE_DEPART = 11;
        /** 是否代收货款 */
        int CODE_AGENT_DELEVE = 12;
        /** 完成配送 */
        int CODE_COMPLETE = 20;

        String TMSDATABASE = "TMSDATABASE";
        /** 普通签收 */
        int SIGN_BY_STAMP = 0;
        /** 身份签收 */
        int SIGN_BY_ID = 1;
        /** 电话签收 */
        int SIGN_BY_PHONE = 2;

        /** 存在待派送任务 */
        int ST_DP_WAIT_DELIVER = 1;
        /** 正在派送 */
        int ST_DP_DELIVERING = 9;
        /** 到达配送点 */
        int ST_DP_ARRIVED = 10;
        /** 离开配送点 */
        int ST_DP_LEAVED = 11;
        /** 拒收 */
        int ST_DP_REFUSED = 12;
        /** 退回仓库 */
        int ST_DP_BACK_TO_WAREHOUSE = 20;
        /** 开始接货 */
        int ST_PICKUP = 2;
        /** 开始运输 */
        int ST_DELIVERING = 3;
        /** 完成配送 */
        int ST_COMPLETE = 4;
        /** 关闭 */
        int ST_CLOSE = 5;

        /** 取货地址 */
        int DP_FOR_FETCH = 1;
        /** 配送地址 */
        int DP_FOR_DELIVER = 0;

        /** 配送点 地址状态 待派送 */
        int STATUS_DP_WAIT_DELIVER1 = 100;
        /**
         * Two more waiting-for-delivery status codes next to STATUS_DP_WAIT_DELIVER1.
         */
        int STATUS_DP_WAIT_DELIVER2 = 200;
        int STATUS_DP_WAIT_DELIVER3 = 250;
        /** 配送点 地址状态 派送中 */
        int STATUS_DP_DELIVERING = 300;
        /** 配送点 地址状态 到达 */
        int STATUS_DP_ARRIVED = 400;
        /** 配送点 地址状态 离开 */
        int STATUS_DP_LEAVED = 500;
        /** 配送点 地址状态 取消 */
        int STATUS_DP_CANCEL = 600;

        /**
         * Paired 0/1 values for whether a stop is a warehouse; the groups below follow the same
         * no/yes pattern.
         */
        int DP_IS_NOT_WAREHOUSE = 0;
        int DP_IS_WAREHOUSE = 1;

        /**
         * Kept as a string, unlike the int flags around it.
         */
        String COLLECT_AUTOMATIC = "1";

        int IS_NOT_IMPORTANT = 0;
        int IS_IMPORTANT = 1;

        int NOT_NEED_CHARGE = 0;
        int NEED_CHARGE = 1;

        int NOT_NEED_RETURN = 0;
        int NEED_RETURN = 1;

        int GPS_CLOSE = 0;
        int GPS_OPEN = 1;

        /**
         * 60*60*1000 = 3,600,000 ms, one hour.
         */
        int LOCATE_INTERVAL = 60 * 60 * 1000;
        /**
         * 24*60*60*1000 = 86,400,000 ms, one day; the product is computed as an int, fits, and is
         * then widened to long.
         */
        long LONGEST_INTERVAL = 24 * 60 * 60 * 1000;

        int ST_NOT_DELIVER = 1;

}
