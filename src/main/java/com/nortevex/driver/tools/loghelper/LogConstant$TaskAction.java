package com.nortevex.driver.tools.loghelper;

/**
 * Task flow steps: list, then detail, then bid, then bid_ok.
 */
public interface LogConstant$TaskAction {
    String LIST = "list"; // 任务列表
    String DETAIL = "detail"; // 任务详情
    String BID = "bid"; // 抢单
    String BID_OK = "bid_ok"; // 抢单成功
}
