/*
 * Declares string constants only. As interface fields they are implicitly public static final
 * compile-time constants, so code using them inlines each value and must be rebuilt if a value
 * changes. The top-level strings are event ids of the kind StatisticsEvent passes to the Baidu
 * StatService as eventId, grouped by the comments above them. The nested Label interface holds
 * short values of the kind passed there as the label argument. The string, not the constant name,
 * is what the service records, so renaming a constant keeps its event id.
 */
package com.nortevex.driver.tools.statistics;

/**
 * 统计分析事件参数
 */
public interface StatisticsConstant {

    /**
     * Paired ids for the backup and main API status checks; each value is its constant name in
     * lower case.
     */
    String CHECK_BACKUP_API_STATUS = "check_backup_api_status";
    String CHECK_MAIN_API_STATUS = "check_main_api_status";

    // 引导页 免息流量券 点击
    String DXM_OPEN = "dxm_open";
    // 引导页 美色信分 点击
    String MSXF_OPEN = "msxf_open";
    // 领取客户奖励
    String RECEIVE_CUSTOMER_PRAISE = "receive_customer_praise";
    // 领取客户投诉惩罚
    String RECEIVE_CUSTOMER_COMPLAIN = "receive_customer_complain";
    // 领取客户差评惩罚
    String RECEIVE_CUSTOMER_EVALUATION = "receive_customer_evaluation";
    // 领取客户解雇惩罚
    String RECEIVE_CUSTOMER_FIRE = "receive_customer_fire";
    // 我的-消费明细
    String CONSUMPTION_RECORD = "consumption_record";
    /*任务大厅*/
    // 任务大厅 tab
    String TAB_TASK_HALL = "tab_task_hall";
    /**
     * Like TAB_TASK_HALL, these tab ids share the tab_ prefix, as does TAB_MY_INCOME further down.
     */
    String TAB_WELFARE = "tab_welfare";
    String TAB_MINE = "tab_mine"; // 我的
    String TAB_DISPATCH_TASK = "tab_dispatch_task";
    String TAB_ARRANGEMENT = "tab_arrangement";
    // 我的-在途订单，点击行程按钮
    String ITINERARY_GOTO = "itinerary_goto";
    // 我的-在途订单，点击行程地图按钮
    String ITINERARY_MAP = "itinerary_map";
    // 我的-在途订单，点击行程时间按钮
    String ITINERARY_TIME = "itinerary_time";
    // 地图界面-在途订单，点击行程按钮
    String MAP_ITINERARY_TIME = "map_itinerary_time";
    // 地图界面-新订单，直接签收上线 签收成功
    String MAP_ORDER_SIGN = "map_order_sign";
    // 地图界面-新订单，点击行程按钮
    String MAP_ORDER_GOTO = "map_order_goto";
    // 地图界面-新订单，确认接单 暂不接单
    String MAP_ORDER_SELECT = "map_order_select";
    // 地图界面-新订单，确认接单 确认接单
    String MAP_ORDER_OK = "map_order_ok";
    // 地图界面-新订单 暂不下线
    String MAP_ORDER_NO = "map_order_no";
    // 地图界面-单聊，确认接单，确认接单
    String MAP_SINGLE_ORDER_OK = "map_single_order_ok";
    // 地图界面-单聊，确认接单，暂不接单
    String MAP_SINGLE_ORDER_SIGN = "map_single_order_sign";
    // 地图界面-点击我的，暂不下线
    String MAP_SINGLE_ORDER_NO = "map_single_order_no";
    // 登出
    String LOGOUT = "logout";
    // 启动页广告
    String SPLASH_AD = "splash_ad";
    /**
     * Click and skip ids for the splash ad share the splash_ad prefix of SPLASH_AD.
     */
    String SPLASH_AD_CLICK = "splash_ad_click";
    String SPLASH_AD_JUMP_OVER = "splash_ad_jump_over";
    // 短信启动
    String APP_START_SMS = "app_start_sms";
    // 推送启动
    String APP_START_PUSH = "app_start_push";
    // 下载官网 Name=continue Isnew=true/false(是否是最新版本)
    String DOWNLOAD_OFFICIAL = "download_official";
    // 取消下载官网
    String CANCEL_DOWNLOAD_OFFICIAL = "cancel_download_official";

    // 下载失败 MD5校验失败
    String DOWNLOAD_FAIL = "download_fail";
    /**
     * Falls under the comment above DOWNLOAD_FAIL; a failed download and a failed MD5 check are
     * reported as separate ids.
     */
    String CHECK_MD5_FAIL = "check_md5_fail";
    // 地图-点击拖动地图 开始
    String ADDRESS_MAP_DRAG = "address_map_drag";
    // 地图-点击拖动地图 手动输入
    String ADDRESS_SELECT_ITEM_MANUAL = "address_select_item_manual";
    // 地图-选择列表项
    String ADDRESS_SELECT_ITEM = "address_select_item";
    // 地址-选择城市
    String ADDRESS_CITY = "address_city";
    // 地址-选择街道
    String ADDRESS_STREET = "address_street";
    // 地图-获取点击地点
    String GAODE_MAP_ENTER = "gaode_map_enter";

    // 排班(重要)
    /** 今天 */
    String ARRANGEMENT_SOMEDAY = "arrangement_someday";
    /** 其他日期 */
    String ARRANGEMENT_TIME = "arrangement_time";
    /** 确认(进入/跳转) (重要) */
    String ARRANGEMENT_GOTO = "arrangement_goto";

    /**
     * A tab_ id kept apart from the other tab constants above.
     */
    String TAB_MY_INCOME = "tab_my_income";

    /**
     * MINE_INCOME and SEARCH carry no group comment; their values are the names in lower case.
     */
    String MINE_INCOME = "mine_income";
    String SEARCH = "search";

    // 公共事件点开关状态
    String PUBLIC_ = "public_";
    // 公共事件点，开关状态
    String PUBLIC_CLICK_ = "public_click_";

    /*-----------------我的-------------------*/
    // 保证金转
    String DEPOSIT_TO_BASIC = "deposit_to_basic";
    // 查看投标司机
    String VIEW_BID_DRIVER = "view_bid_driver";
    // 完善信息
    String PERFECT_INFO = "perfect_info";
    // 修改绑卡
    String REVISE_BID = "revise_bid";
    // 修改车厢类型
    String REVISE_CARTYPE = "revise_cartype";
    // 修改密码
    String REVISE_PASSWORD = "revise_password";
    // 车辆登记提示
    String VEHICLE_REGISTER_TIPS = "vehicle_register_tips";
    // 意外险天天送样式
    String DRIVER_INSURANCE_DIALOG = "driver_insurance_dialog";
    // 福利-点击意外险
    String WELFARE_DRIVER_INSURANCE_CLICK = "welfare_driver_insurance_click";
    // 对公请假按钮　Name=leave
    String CITIZEN_APPROVE_LEAVE = "citizen_approve_leave";
    /**
     * Sibling of CITIZEN_APPROVE_LEAVE under the same comment, with the car_ prefix in place of
     * citizen_.
     */
    String CAR_APPROVE_LEAVE = "car_approve_leave";
    // 不在线 Name=leave,从不在线页请假按钮
    String BASIC_INFO_LEAVE = "basic_info_leave";
    /**
     * Sibling of BASIC_INFO_LEAVE under the comment above it.
     */
    String PAY_ONLINE_LEAVE = "pay_online_leave";

    // 上线地图定位请求
    String LOCATION_ON = "location_on";
    // 下线地图定位请求
    String LOCATION_OFF = "location_off";

    // 抢单列表冒泡 oid 订单id
    String NEWTASKCELL = "newtaskcell";

    // 抢单详情列表 oid 订单id
    String TASKCELL = "taskcell";

    // 保险申请[上线申请后]
    String INSURANCE_SUCCESSED = "insure_successed";
    // 保险申请[返回]
    String INSURANCE_CANCEL = "insure_cancel";

    /**
     * Identity-auth ids, one per check, all sharing the identity_auth_ prefix.
     */
    String IDENTITY_AUTH_DRIVER_LICENCE_NUMBER = "identity_auth_driver_licence_number";
    String IDENTITY_AUTH_AVATAR = "identity_auth_avatar";
    String IDENTITY_AUTH_ID_CARD_NUMBER = "identity_auth_id_card_number";
    String IDENTITY_AUTH_DRIVER_LICENCE_NAME = "identity_auth_driver_licence_name";
    String IDENTITY_AUTH_ID_CARD_NAME = "identity_auth_id_card_name";
    String IDENTITY_AUTH_LIVENESS = "identity_auth_liveness";
    /**
     * Camera screen ids for entering, leaving, using a picture and retaking it; the finer camera
     * lifecycle ids follow below.
     */
    String CAMERA_ENTER = "camera_enter";
    String CAMERA_EXIT = "camera_exit";
    String CAMERA_USE_PIC = "camera_use_pic";
    String CAMERA_REPHOTO = "camera_rephoto";

    // 启动摄像头
    String CAMERA_OPEN_START = "camera_open_start";
    // 启动摄像头成功
    String CAMERA_OPEN_SUCCES = "camera_open_success";
    // 启动摄像头失败
    String CAMERA_OPEN_FAIL = "camera_open_fail";
    // 启动摄像头预览
    String CAMERA_PREVIEW_START = "camera_preview_start";
    // 启动摄像头预览成功
    String CAMERA_PREVIEW_SUCCESS = "camera_preview_success";
    // 启动摄像头预览失败
    String CAMERA_PREVIEW_FAIL = "camera_preview_fail";
    // 摄像头启动拍照
    String CAMERA_BACK_PHOTO = "camera_back_photo";
    // 开始拍照
    String CAMERA_TAKE_PHOTO_START = "camera_take_photo_start";
    // 拍照成功
    String CAMERA_TAKE_PHOTO_SUCCESS = "camera_take_photo_success";
    // 拍照失败原因
    String CAMERA_TAKE_PHOTO_FAIL_ERROR = "camera_take_photo_fail_error";
    /**
     * Further photo failure reasons, each its own id rather than a label on
     * CAMERA_TAKE_PHOTO_FAIL_ERROR.
     */
    String CAMERA_TAKE_PHOTO_FAIL_DATA_NULL = "camera_take_photo_fail_data_null";
    String CAMERA_TAKE_PHOTO_FAIL_CAMERA_NULL = "camera_take_photo_fail_camera_null";
    String CAMERA_TAKE_PHOTO_FAIL_BITMAP_ERROR = "camera_take_photo_fail_bitmap_error";

    // 点击闪光灯自动控制
    String CAMERA_FLASH_AUTO = "camera_flash_auto";
    // 点击闪光灯常开
    String CAMERA_FLASH_TOURCH = "camera_flash_tourch";
    // 自动聚焦
    String CAMERA_AUTO_FOCUS_OPEN = "camera_auto_focus_open";
    /**
     * Autofocus lifecycle ids continuing CAMERA_AUTO_FOCUS_OPEN.
     */
    String CAMERA_AUTO_FOCUS_ANIM_START = "camera_auto_focus_anim_start";
    String CAMERA_AUTO_FOCUS_ANIM_END = "camera_auto_focus_anim_end";
    String CAMERA_AUTO_FOCUS_START = "camera_auto_focus_start";
    String CAMERA_AUTO_FOCUS_END = "camera_auto_focus_end";
    String CAMERA_AUTO_FOCUS_EXCEPT = "camera_auto_focus_except";
    /**
     * The value shortens operate to ope, so it differs from the constant name; the string is what
     * gets reported.
     */
    String CAMERA_AUTO_FOCUS_OPERATE_START = "camera_auto_focus_ope_start";
    String CAMERA_AUTO_FOCUS_NOT_SUPPORT = "camera_auto_focus_not_support";
    /**
     * Kept separate from CAMERA_AUTO_FOCUS_NOT_SUPPORT; this id is for continuous focus.
     */
    String CAMERA_CONTINUE_FOCUS_NOT_SUPPORT = "camera_continue_focus_not_support";

    String NAVIGATION_TIME = "navigation_time";
    /*信分贷*/
    String FINANCE_APP_NEW_LOAN = "finance_app_newloan";
    /*地图上行历史*/
    String MAP_POI_SEARCH = "map_poi_search";
    /**
     * Sibling of MAP_POI_SEARCH for the selection step.
     */
    String MAP_POI_SELECT = "map_poi_select";

    String NOTIFICATION_DENIED = "notification_denied";

    /**
     * The push and list routes into the rescue task detail are reported as two separate ids.
     */
    String RESCUE_TASK_DETAIL_PUSH_ENTER = "rescue_task_detail_push_enter";
    String RESCUE_TASK_DETAIL_LIST_ENTER = "rescue_task_detail_list_enter";

    String DISPATCH_NEW_TASK_PUSH = "dispatch_new_task_push";

    /**
     * Task filter ids, one per filter: car type, district, time and type.
     */
    String TASK_FILTER_CARTYPE = "task_filter_cartype";
    String TASK_FILTER_DISTRICT = "task_filter_district";
    String TASK_FILTER_TIME = "task_filter_time";
    String TASK_FILTER_TYPE = "task_filter_type";

    String EXCHANGE_API="exchange_api";

    // 任务详情里点击查看客户评价
    String TASKDETAIL_CUSTOMER_EVALUATION = "taskdetail_customer_evaluation";
    String BID = "bid";

    /**
     * Ids sharing the welvarex_ prefix for id, face, license and vehicle license, followed by a
     * separate aliyun_face id.
     */
    String WELVAREX_ID = "welvarex_id";
    String WELVAREX_FACE = "welvarex_face";
    String WELVAREX_LICENSE = "welvarex_license";
    String WELVAREX_VEHICLE_LICENSE = "welvarex_vehicle_license";
    String ALIYUN_FACE = "aliyun_face";

    // 下线后点击领取任务
    String CONFIRM_ONBOARD = "confirm_onboard";
    @Deprecated
    String HUASHENG_SUBMIT = "huasheng_submit";

    // 任务清单模式---->开始
    String UPLOAD_TMSORDER_PICTURE_SUC = "upload_tmsorder_picture_suc";
    /**
     * Upload ids for the task list mode section between the start and end comments; success, error
     * and the plain upload are three separate events.
     */
    String UPLOAD_TMSORDER_PICTURE_ERROR = "upload_tmsorder_picture_error";
    String UPLOAD_TMSORDER_PICTURE = "upload_tmsorder_picture";
    // 任务清单模式---->结束

    /**
     * 统计分析事件参数
     */
    interface Label {
        /**
         * Label values; YES and NO have no comment of their own.
         */
        String YES = "yes";
        String NO = "no";
        // name = success failed
        String SUCCESS = "success";
        /**
         * The value is fail; it pairs with SUCCESS above.
         */
        String FAIL = "fail";
        String BUTTON = "button";
        // 取消
        String CANCEL = "cancel";
        //浏览
        String SHOW= "show";
        // 离开
        String LEAVE= "leave";
        // name =  continue start
        String START = "start";
        /**
         * CELL, BUY and DETAIL have no comment; each value is its name in lower case.
         */
        String CELL = "cell";
        String BUY = "buy";

        String DETAIL = "detail";

        // 地图确认上线 Name=new 新订单 Name=continue 接已接单
        String CONTINUE = "continue";
        /**
         * Pairs with CONTINUE under the comment above; new and continue are the two values named
         * there.
         */
        String NEW = "new";
    }
}
