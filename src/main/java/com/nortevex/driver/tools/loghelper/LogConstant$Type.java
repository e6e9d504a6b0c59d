package com.nortevex.driver.tools.loghelper;

/**
 * Codes fall in bands: 100–107 for errors, 200 debug, 300 ops, 501–503 for task tracking, and 1001
 * for recommendation.
 */
public interface LogConstant$Type {
    int TYPE_DEBUG = 200;// debug的收集埋点
    int TYPE_OPS = 300;// ops的收集埋点
    int TYPE_CONN_ERROR = 100;// 连接错误
    int TYPE_DATA_ERROR = 101;// 数据错误
    int TYPE_OVERTIME = 102;// 请求超时
    int TYPE_CRASH = 103;// 崩溃
    int TYPE_LOCAL_ERROR = 104;// 本地异常
    int TYPE_OTHER = 105;// 其他错误
    int TYPE_NETWORK_UNCONNECTED = 106;// 无网络
    int TYPE_CODE_ERROR = 107;// 响应码表示异常
    int TYPE_TASK_PAGE_JUMP = 501;// 页面跳转的收集埋点
    int TYPE_TASK_MAIDIAN = 502;
    int TYPE_TASK_ONE_CLICK = 503;// 一键操作的收集埋点
    int TYPE_TASK_RECOMMEND = 1001;// 任务推荐流程的收集埋点
}
