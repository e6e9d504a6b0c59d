package com.nortevex.driver.tools.loghelper;

/**
 * Extra keys. Styles are mixed: "dpId", "endTime" and "startTime" are camelCase, and the rest are
 * snake_case or lowercase.
 */
public interface LogConstant$Addition {
    // 操作时间
    String ACTION_TIME = "action_time";
    // 热词
    String KEYWORD = "keyword";
    // 热词列表
    String CHOICES = "choices";
    String SCREEN = "screen";
    // 操作类型
    String ACTION_TYPE = "action_type";
    // 配送日期
    String DISTRIBUTION_DATE = "distribution_date";
    // 地理位置
    String LOCATION = "location";
    String TRANS_EVENT_ID = "trans_event_id";
    // GPS是否打开
    String IS_GPS_OPEN = "is_gps_open";
    // 服务端请求唯一标识
    String SERVER_REQUEST_ID = "server_request_id";
    // 服务启动时间
    String SERVER_START = "server_start";
    // 服务结束时间
    String SERVER_STOP = "server_stop";

    /**
     * "dpId" is camelCase, while the next key, "pcdid", is all lowercase.
     */
    String DPID = "dpId";
    String PCDID = "pcdid";
    String MENU = "menu";//用户点击的那个menu
    String JUMPSOURCE = "jumpsource";
    String CLAUSE_TYPE = "clause_type";//条款类型
    String FEEDBACK_TYPE = "feedback_type";
    String FEEDBACK_CONTENT = "feedback_content";
    String OPINION_TYPE = "opinion_type";
    String REASON = "reason";
    String CUSTOMER = "customer";
    String ENDTIME = "endTime";
    String STARTTIME = "startTime";
    String PRICE = "price";
    String CONFIRM_RESULT = "confirm_result";
    String DP_CONTACT_NAME = "dp_contact_name";
    String MENU_ID = "menu_id";
    String POSITION_MOBILE = "position_mobile";
    String TASK_ID = "task_id";
    String TASK_DETAIL = "task_detail";
}
