/*
 * Holds the relative request paths of the driver app's server endpoints as string constants,
 * grouped by feature under the section comments. Nothing here runs: the file only declares values,
 * so it has no mutable state and needs no call order. Every value starts with a slash and carries
 * no host, port or query string. Most sit under /api/v2 or /api/v1, and /status sits at the root.
 * Leave paths live in a nested interface and are reached through ApiConstant.Leave.
 */
package com.nortevex.driver.constant;

/**
 * Fields in an interface are implicitly public static final. Each one here is a compile-time
 * constant, so Java copies the string into every class that reads it, and a changed value takes
 * effect there only after those classes are recompiled.
 */
public interface ApiConstant {

	/**
	 * 行程相关
	 */
	public static final String PATH_LOCATION_TRACE = "/api/v2/trans_event/location_trace";
	/**
	 * Differs from the trace path above only in its last segment, location_points instead of
	 * location_trace, so an edit meant for one is easy to apply to the other.
	 */
	public static final String PATH_LOCATION_POINTS = "/api/v2/trans_event/location_points";
	/**
	 * Sits under /api/v2/location, not under trans_event like the two paths above it. The _v2
	 * suffix belongs to the last segment and is separate from the /v2 version prefix.
	 */
	public static final String PATH_LOCATION_COLLECT_V2 = "/api/v2/location/collect_v2";

	/**
	 * 线路默认参数配置
	 */
	public static final String PATH_GET_NAVE_SETTING_INFO = "/api/v2/driver_navigate/get_route_setting";// 司机设置信息拉去
	/**
	 * Pairs with the get path above: both share /api/v2/driver_navigate and differ only in get_
	 * versus update_ before route_setting.
	 */
	public static final String PATH_SET_NAVE_SETTING_INFO = "/api/v2/driver_navigate/update_route_setting";// 修改司机设置

	/**
	 *  汽车配置
	 */
	public static final String PATH_GET_CAR_LIST = "/api/v2/driver_navigate/get_car_setting";// 获取车辆配置列表
	/**
	 * The four car-setting paths share /api/v2/driver_navigate with the route-setting pair and
	 * differ only in the verb before car_setting: get, update, select, delete.
	 */
	public static final String PATH_UPDATE_CAR = "/api/v2/driver_navigate/update_car_setting";// 更新车辆配置
	/**
	 * The constant is named CHOOSE_CAR_NUMBER but its segment is select_car_setting, so match
	 * server routes by the string, not by the name.
	 */
	public static final String PATH_CHOOSE_CAR_NUMBER = "/api/v2/driver_navigate/select_car_setting";// 选择车辆配置
	public static final String PATH_DELETE_CAR = "/api/v2/driver_navigate/delete_car_setting";// 删除车辆配置
	/**
	 * 历史地址推荐
	 */
	public static final String PATH_GET_HISTORY_ADDRESS = "/api/v2/transmit_api/customer_consignee_suggest";

	/**
	 * 加油卡
	 */
	public static final String PATH_GET_REFUEL_INFO = "/api/v2/driver_discount_refuel/get_che_zhu_bang_info";
	/**
	 * Every refuel path in this group shares /api/v2/driver_discount_refuel, and three more use
	 * the same prefix in the refuel and installment group near the end. Each is a full literal, so
	 * moving the prefix means editing every one of them.
	 */
	public static final String PATH_RECHARGE_OIL_CARD_PRE = "/api/v2/driver_discount_refuel/refuel_advance";
	public static final String PATH_APPLY_OIL_CARD = "/api/v2/driver_discount_refuel/apply_oil_card";
	public static final String PATH_GET_OIL_CARD_RECORD_DETAIL = "/api/v2/driver_discount_refuel/card_detail";
	public static final String PATH_GET_OIL_CARD = "/api/v2/driver_discount_refuel/get_oil_card_info";

	/**
	 * 登录注册
	 */
	public static final String PATH_GET_VERIFY_CODE = "/api/v2/driver/create_captcha";
	public static final String PATH_LOGIN = "/api/v2/driver/login";
	public static final String PATH_LOGOUT = "/api/v2/driver/logout";
	/**
	 * This is the only path in the login group outside /api/v2/driver; it sits under
	 * /api/v2/jpush.
	 */
	public static final String PATH_GET_TAGS_ALIAS = "/api/v2/jpush/get_driver_alias_and_tags";
	public static final String PATH_RESET_PASSWORD = "/api/v2/driver/password_reset";
	/**
	 * Verifying the login password and changing it are separate endpoints. The constant names say
	 * VERIFY and MODIFY, while the segments read verify_login_password and change_pwd.
	 */
	public static final String PATH_VERIFY_LOGIN_PASSWORD = "/api/v2/driver/verify_login_password";
	public static final String PATH_MODIFY_PASS = "/api/v2/driver/change_pwd";

	/**
	 * 配置与版本更新
	 */
	public static final String PATH_CONFIG = "/api/v2/config";
	/**
	 * PATH_CONFIG is also the leading part of several later paths under /api/v2/config, such as
	 * the car-type and city-list paths. Those are full literals, so a change here does not carry
	 * over to them.
	 */
	public static final String PATH_CHECK_UPDATE = "/api/v2/check_update";
	/**
	 * Uses /api/v1 while the other two paths in this group use /api/v2.
	 */
	public static final String PATH_APP_FEATURE_CONFIG = "/api/v1/app_feature/is_usable";

	/**
	 * 行程签到相关
	 */
	public static final String PATH_NOTIFY_CONSIGNEE = "/api/v2/itinerary/notify_consignee";
	public static final String PATH_ITINERARY_SIGN = "/api/v2/itinerary/sign";
	public static final String PATH_ADD_SIGN_PHOTO = "/api/v2/itinerary/add_sign_photo";
	public static final String PATH_CALL_RECORDS = "/api/v2/itinerary/get_call_record_ist";
	/**
	 * Order exceptions from trips go to /api/v2/itinerary. The receipt group's
	 * PATH_REPORT_EXCEPTION is a different endpoint under /api/v1/receipt.
	 */
	public static final String PATH_CREATE_ORDER_EXCEPTION = "/api/v2/itinerary/create_order_exception";

	/**
	 * 行程详情获取
	 */
	public static final String GET_ITINERARY_DETAIL = "/api/v2/itinerary/detail_v5";

	/**
	 * 插入运单并签收
	 */
	public static final String INSERT_ITINERARY_ORDER = "/api/v2/itinerary/insert_order_and_sign";

	/**
	 * 订单回单确认
	 */
	public static final String PATH_UNABLE_ORDER_RECEIPT = "/api/v2/itinerary/unable_order_receipt";
	/**
	 * The four receipt paths share /api/v2/itinerary. PATH_ORDER_RECEIPT carries no verb in its
	 * name, but its segment is insert_order_receipt.
	 */
	public static final String PATH_GET_ORDER_RECEIPT = "/api/v2/itinerary/get_order_receipt";
	public static final String PATH_GET_ORDER_TYPE = "/api/v2/itinerary/get_order_type";
	public static final String PATH_ORDER_RECEIPT = "/api/v2/itinerary/insert_order_receipt";

	/**
	 * 评价
	 */
	public static final String PATH_GET_EVALUATION_LIST = "/api/v2/to_driver_evaluation/evaluation";
	/**
	 * Unlike its neighbours under to_driver_evaluation and to_customer_evaluation, the tag list
	 * sits under /api/v2/config.
	 */
	public static final String PATH_GET_EVALUATION_TAGS = "/api/v2/config/get_to_customer_evalution_tags";
	public static final String PATH_EVALUATE_CUSTOMER = "/api/v2/to_customer_evaluation/change_one";
	/**
	 * list_for_customer is a separate endpoint from the plain list path on the next line, though
	 * both share /api/v2/to_customer_evaluation.
	 */
	public static final String PATH_SINGLE_CUSTOMER_EVALUATION = "/api/v2/to_customer_evaluation/list_for_customer";
	public static final String PATH_CUSTOMER_EVALUATION_LIST = "/api/v2/to_customer_evaluation/list";

	/**
	 * 司机手工运单
	 */
	public static final String PATH_VERIFY_SIGN_CODE = "/api/v2/itinerary/sign_order_code";
	public static final String PATH_SUBMIT_HAND_ORDER = "/api/v2/itinerary/insert_order_by_handwork";
	public static final String PATH_GET_HAND_ORDERS = "/api/v2/itinerary/handwork_order_list";
	public static final String PATH_EDIT_HAND_ORDER = "/api/v2/itinerary/update_order_by_handwork";
	/**
	 * The constant is named GET_DELETE_HAND_ORDERS, but its segment is delete_handwork_order.
	 */
	public static final String PATH_GET_DELETE_HAND_ORDERS = "/api/v2/itinerary/delete_handwork_order";

	/**
	 * 客户反馈
	 */
	public static final String PATH_GET_CUSTOMER = "/api/v2/to_customer_feedback/get_to_feedback_customers";
	/**
	 * Shares /api/v2/to_customer_feedback with the customer lookup above and differs only in the
	 * last segment, add.
	 */
	public static final String PATH_FEEDBACK_TO_CUSTOMER = "/api/v2/to_customer_feedback/add";

	/**
	 * 司机信息
	 */
	public static final String PATH_DRIVER_INFO = "/api/v2/driver/info";
	public static final String PATH_GET_BANK_BY_NUMBER = "/api/v2/driver/get_bank_card_name_for_num";
	public static final String PATH_GET_DRIVER_LEVEL_INFO = "/api/v2/driver/driver_level_info";
	public static final String PATH_DRIVER_EXPERIENCE = "/api/v2/driver/driver_experience";
    public static final String PATH_DRIVR_ACCOUNT_INFO = "/api/v2/driver/driver_account_info";
    public static final String PATH_GET_DRIVER_LICENSE = "/api/v2/driver/get_driver_license";
    public static final String PATH_DRIVER_CERT = "/api/v2/driver/driver_if_cert";
    /**
     * The bare segment update under /api/v2/driver is a separate endpoint from
     * update_driver_bank_card and change_driver_mobile, which have their own constants.
     */
    public static final String PATH_MODIFY_DRIVER_INFO = "/api/v2/driver/update";

	/**
	 * 银行卡相关
	 */
	public static final String PATH_SAVE_BANK = "/api/v2/driver/update_driver_bank_card";
	/**
	 * The bank-card change uses two captcha endpoints under /api/v2/driver:
	 * create_captcha_change_card here and check_captcha_for_bank_card on the next line.
	 */
	public static final String PATH_GET_MODIFY_BANK_VERIFY = "/api/v2/driver/create_captcha_change_card";
	public static final String PATH_VERIFY_MODIFY_BANK = "/api/v2/driver/check_captcha_for_bank_card";

	/**
	 * 公告通知
	 */
	public static final String PATH_GET_NOTIFICATION = "/api/v2/notification/list_mine";
	public static final String PATH_GET_NOTIFICATION_READ = "/api/v2/notification/set_mine_notification_read";
	/**
	 * is_have_unread exists only for personal notifications; the system_notification paths below
	 * have no unread check.
	 */
	public static final String PATH_HAVE_UNREAD_MSG = "/api/v2/notification/is_have_unread";
	public static final String PATH_GET_NOTIFICATION_BY_NID = "/api/v2/notification/get_notification_by_nid";
	public static final String PATH_ALL_READ_YN = "/api/v2/notification/set_mine_notification_all_read";
	/**
	 * Personal notifications use /api/v2/notification and system ones use
	 * /api/v2/system_notification. Both have list_mine, mark-read, mark-all-read and single-item
	 * paths, so pick the constant by prefix. The single-item lookup ends in by_nid for one and
	 * by_lgid for the other.
	 */
	public static final String PATH_GET_SYSTEM_NOTIFICATION = "/api/v2/system_notification/list_mine";
	public static final String PATH_ALL_READ_SYS = "/api/v2/system_notification/set_all_read";
	public static final String PATH_GET_SYSTEM_NOTIFICATION_READ = "/api/v2/system_notification/set_read";
	public static final String PATH_GET_SYSTEM_NOTIFICATION_BY_LGID = "/api/v2/system_notification/get_system_notification_by_lgid";


	/**
	 * 勿扰模式
	 */
	public static final String PATH_SET_NOT_DISTURB = "/api/v2/driver/set_not_disturb_time";
	/**
	 * Ends in the same set_not_disturb_time segment as the line above, but under /api/v2/push
	 * instead of /api/v2/driver, so the two strings name different endpoints.
	 */
	public static final String PATH_SET_NOT_DISTURB_TIME = "/api/v2/push/set_not_disturb_time";
	/**
	 * 可接活城市的设置
	 */
	public static final String PATH_SELECTED_CITIES_IN_GET_TASK = "/api/v2/driver/show_selected_act";
	public static final String PATH_SET_CITIES_IN_GET_TASK = "/api/v2/driver/set_act";

	/**
	 * 举报与反馈
	 */
	public static final String PATH_REPORT = "/api/v2/driver_to_driver_report";
	/**
	 * PATH_REPORT is the bare /api/v2/driver_to_driver_report prefix, and this path adds
	 * /report_type to it. Both are full literals, so changing one leaves the other as it was.
	 */
	public static final String PATH_REPORT_TYPE = "/api/v2/driver_to_driver_report/report_type";
	/**
	 * Feedback goes to /api/v2/driver_feedback, apart from the driver-to-driver report paths
	 * above.
	 */
	public static final String PATH_FEEDBACK_YN = "/api/v2/driver_feedback/create";

	/**
	 * 合作规则
	 */
	public static final String PATH_AGREE_COMMITMENT = "/api/v2/driver_cert/commitment_type_online";

	/**
	 * 搜索任务
	 */
	public static final String PATH_GET_ALL_PUSH_CITY_DISTRICTS = "/api/v2/driver/get_all_push_city_districts";
	public static final String PATH_SET_MSG_PUSH_CITY_DISTRICTS = "/api/v2/driver/set_msg_push_city_districts";
	public static final String PATH_SET_MSG_PUSH_CARS = "/api/v2/driver/set_msg_push_cars";
	/**
	 * The match search sits under /api/v2/trans_task, while the push-area and push-car settings
	 * above sit under /api/v2/driver.
	 */
	public static final String PATH_MATCH_LIST = "/api/v2/trans_task/search";

	/**
	 * 省市区
	 *
	 */
	public static final String PATH_ALL_PROVINCE_AND_CITY = "/api/v2/location/get_province_and_city";
	public static final String PATH_ALL_DISTRICT_BY_CITY_ID = "/api/v2/location/get_district_by_cityId";

	/**
	 * 司机履历
	 */
	public static final String PATH_SET_EMPTY_EXP = "/api/v2/driver_resume/set_empty_resume";
	/**
	 * do_single_resume is this group's add path. No separate update constant exists among these
	 * five resume paths.
	 */
	public static final String PATH_ADD_EXP = "/api/v2/driver_resume/do_single_resume";
	public static final String PATH_GET_EXP_LIST = "/api/v2/driver_resume/resume_list";
	public static final String PATH_DEL_EXP = "/api/v2/driver_resume/delete_resume";
	public static final String PATH_GET_EXP_CATEGORY_LIST = "/api/v2/driver_resume/experience_list";

	/**
	 * 图片服务单
	 */
	public static final String PATH_IMG_ORDER_LIST = "/api/v2/trans_event/photograph_list";
	/**
	 * Detail and upsert use /api/v1/photograph_order, while the list above uses
	 * /api/v2/trans_event, so this group spans two prefixes and two versions.
	 */
	public static final String PATH_IMG_ORDER_DETAIL = "/api/v1/photograph_order/get_record_detail";
	public static final String PATH_IMG_ORDER_UPSERT = "/api/v1/photograph_order/upsert";

	/**
	 * 任务
	 */
	public static final String PATH_TASK_LIST = "/api/v2/trans_task/list";
	public static final String PATH_TASK_DETAIL_V2 = "/api/v2/trans_task/detail_v2";
	/**
	 * From here through PATH_POST_CANCEL_BID, and again for the two insurance paths below, bid
	 * work uses /api/v2/trans_bid. The task list, detail, change log, clause and recommend paths
	 * use /api/v2/trans_task.
	 */
	public static final String PATH_BID_PRICE_LIST = "/api/v2/trans_bid/task_bid_list";
	// 竟价
	public static final String PATH_POST_BID = "/api/v2/trans_bid/bid";
	// 更新竟价
	public static final String PATH_UPDATE_BID = "/api/v2/trans_bid/update_bid";
	// 取消竟价
	public static final String PATH_POST_CANCEL_BID = "/api/v2/trans_bid/cancel_bid";
	// 任务变更
	public static final String PATH_TAST_CHANGE_INFO = "/api/v2/trans_task/modify_log";
	// 确认任务缩减
	public static final String PATH_CONFIRM_REDUCE = "/api/v1/reduce_task/confirm_reduce";
	// 合同任务内容/条款
    public static final String PATH_CONTRACT_TASK_CLAUSE = "/api/v2/trans_task/get_contract_task_clause";
    // 买保险
    public static final String PATH_PURCHASE_INSURE = "/api/v2/trans_bid/purchase_insure";
    // 取消保险
    public static final String PATH_CANCEL_INSURE = "/api/v2/trans_bid/cancel_insure";
    //任务推荐列表
    public static final String PATH_TRANS_TASK_RECOMMEND_LIST = "/api/v2/trans_task/recommend";
    //任务推荐条数
    public static final String PATH_TRANS_TASK_RECOMMEND_COUNT = "/api/v2/trans_task/recommend_count";
    //值班任务列表
    public static final String PATH_GET_ON_DUTY_TASK_LIST = "/api/v2/on_duty/task_list";

	/**
	 * 我的竟价
	 */
	public static final String PATH_GET_MY_BID_LIST = "/api/v2/trans_bid/list";

	/**
	 * 温度监控
	 */
	public static final String PATH_TEMPERATURE_MONITOR = "/api/v2/itinerary/get_temperature_by_cond";


    /**
     * 回访
     */
    public static final String PATH_VISIT_APPLY = "/api/v2/visit/visit_apply";       //回访申请
    /**
     * Apply, detail and list share /api/v2/visit and differ only in their last segment.
     */
    public static final String PATH_GET_VISIT_DETAIL = "/api/v2/visit/visit_detail";  //详情查询
    public static final String PATH_GET_VISIT_LIST = "/api/v2/visit/visit_list";      //回访列表
    /**
     * 行程
     */
    public static final String PATH_REPLY_TRAIN_NOTICE = "/api/v2/driver/reply_training_notice";           //回复培训通知
    /**
     * This path and the three after it go through /api/v2/transmit_api, like the history-address
     * path near the top of the file.
     */
    public static final String PATH_CONFIRM_ORDER = "/api/v2/transmit_api/confirm_itinerary_order";        //确认订单
    public static final String PATH_ORDER_MODIFY = "/api/v2/transmit_api/order_modify_request";            //修改运单
    public static final String PATH_ORDER_DELETE = "/api/v2/transmit_api/order_delete_request";            //删除运单
    public static final String PATH_DRIVER_EXCEPTION = "/api/v2/transmit_api/driver_exception_explain";   //司机异常
    /**
     * Sits in the trip group but under /api/v2/wait, with the other arrival time-range paths
     * further down.
     */
    public static final String PATH_CANCEL_UPLOAD_CAR_BY_IDS = "/api/v2/wait/delete_wait_time_range";     //批量删除到货时间段
    /**
     * The brief and detail paths differ only by the _list suffix in get_undrawable_balance_list,
     * both under /api/v2/driver_finance.
     */
    public static final String PATH_UNDRAWABLE_BRIEF_INFO = "/api/v2/driver_finance/get_undrawable_balance";          //不可提现金额的概要信息
    public static final String PATH_UNDRAWABLE_DETAIL_INFO = "/api/v2/driver_finance/get_undrawable_balance_list";    //不可提现金额的明细信息

    /**
     * 钱包
     */
    public static final String PATH_YN_PAY = "/api/v1/driver_payment/calterel_pay";           //运鸟支付

    /**
	 * 交易记录
	 */
	public static final String PATH_GET_BUSINESS_LIST = "/api/v2/driver_finance/get_business_log";

	/**
	 * 收入记录
	 */
	public static final String PATH_GET_INCOME_LOG = "/api/v2/driver_finance/get_driver_income_log";

	/**
	 * 积分中心
	 */
	public static final String PATH_GET_CURRENT_POINT = "/api/v1/bonus_point/get_bonus_point";
	public static final String PATH_GET_TEGRAL_LOG = "/api/v1/bonus_point/get_bonus_point_log";
	/**
	 * The product-list segment ends in _new, which the constant name does not carry.
	 */
	public static final String PATH_GET_PRODUCT_LIST = "/api/v1/bonus_point/get_product_list_new";
	public static final String PATH_GET_PRODUCT_DETAIL = "/api/v1/bonus_point/get_product_detail";
	public static final String PATH_POST_EXCHANGE_PRODUCT = "/api/v1/bonus_point/redeem_product";
	public static final String PATH_GET_EXCHANGE_DETAIL = "/api/v1/bonus_point/get_order_detail";
	public static final String PATH_GET_EXCHANGE_LOG = "/api/v1/bonus_point/get_order_list";
	public static final String PATH_UPDATE_POINT = "/api/v1/bonus_point/update_bonus_point";
	/**
	 * PATH_UPDATE_ORDER_ADDRESS points to draw_prize_redeem_product, so match server routes by
	 * this segment, not by the constant name.
	 */
	public static final String PATH_UPDATE_ORDER_ADDRESS = "/api/v1/bonus_point/draw_prize_redeem_product";

	/**
	 * sop接口
	 */
	public static final String PATH_SOP_TERM_LIST_BY_CUSTOMERS = "/api/v2/sop_article/list_by_cuids";

	/**
	 * 提现单相关
	 */
	public static final String PATH_GET_WITHDRAW_INFO = "/api/v2/driver_finance/get_withdraw_info";
	public static final String PATH_DO_WITHDRAW = "/api/v2/driver_finance/do_withdraw";
	public static final String PATH_GET_WITHDRAW_DETAIL = "/api/v2/driver_finance/get_withdraw_info_detail";
	/**
	 * Grouped with withdrawal, but it points to /api/v2/config/get_all_car_type, outside
	 * driver_finance.
	 */
	public static final String PATH_GET_CARTYPE_LIST = "/api/v2/config/get_all_car_type";

	/**
	 * 提现单历史
	 */
	public static final String PATH_WITHDRAW_HISTORY_COL = "/api/v2/driver_finance/driver_withdraw_log_model_all";
	public static final String PATH_WITHDRAW_HISTORY_DETAIL = "/api/v2/driver_finance/driver_withdraw_log_model_detail";
	/**
	 * Listed under withdrawal history and shares /api/v2/driver_finance, but its segment is
	 * create_pod_record.
	 */
	public static final String PATH_CREATE_POD_RECORD = "/api/v2/driver_finance/create_pod_record";

	/**
	 * 司机邀请
	 */
	public static final String PATH_DRIVER_INVITE_HISTORY = "/api/v1/driver_invite/my_invite_list";
	/**
	 * Both invite paths use /api/v1/driver_invite.
	 */
	public static final String PATH_DRIVER_INVITE_DETAIL = "/api/v1/driver_invite/invite_process_detail";

	/**
	 * 奖励领取
	 */
	public static final String PATH_WITH_DRAW_REWARD_LIST = "/api/v2/driver_finance/get_driver_reward_get";
	public static final String PATH_WITH_DRAW_REWARD_DETAIL = "/api/v2/driver_finance/get_driver_reward_detail_list";

	/**
	 * 意外险购买
	 */
	public static final String PATH_BUY_INSURANCE = "/api/v1/accident_insurance/buy_insurance";
	/**
	 * 广告
	 */
	public static final String PATH_ADS_INFO = "/api/v1/app_ads/get_app_ads";

	/**
	 * 福利配置
	 */
	public static final String PATH_GET_WELFARE_CONFIG = "/api/v1/welfare_config";

	/**
	 * 状态
	 */
	public static final String PATH_STATUS = "/status";

	/**
	 * 支付记录与确认工作
	 */
	public static final String PATH_GET_PAY_RECORD_LIST = "/api/v2/itinerary/pay_get_record_list";
	/**
	 * Grouped with pay records, but it sits under /api/v2/trans_event rather than
	 * /api/v2/itinerary.
	 */
	public static final String PATH_POST_CONFIRM_JOB = "/api/v2/trans_event/confirm_job";

	/**
	 * 代付资金
	 */
	public static final String PATH_AGENT_FUND_GET_PAY_TYPE = "/api/v2/itinerary/pay_get_types";
	public static final String PATH_AGENT_FUND_CREATE_ORDER = "/api/v2/itinerary/pay_create";
	public static final String PATH_AGENT_ORDER_STATUS = "/api/v2/itinerary/pay_get_status";
	/**
	 * Differs from PATH_ADD_SIGN_PHOTO only by the word detail in add_sign_detail_photo; both sit
	 * under /api/v2/itinerary.
	 */
	public static final String PATH_AGENT_RESULT_PHOTO = "/api/v2/itinerary/add_sign_detail_photo";


	/**
	 * 汽车保险
	 */
	public static final String PATH_GET_INSURANCE_CONFIG = "/api/v1/car_insurance/get_config";
	/**
	 * Both car-insurance paths use /api/v1/car_insurance, apart from the accident and transport
	 * insurance paths under /api/v1/insurance.
	 */
	public static final String PATH_POST_INSURANCE_ORDER = "/api/v1/car_insurance/create";

	/**
	 * 工服核验
	 */
	public static final String PATH_POST_WORKCLOTHES = "/api/v1/workclothes/check";

	/**
	 * 选购车辆
	 */
	public static final String PATH_PURCHASE_CAR_CONFIG = "/api/v1/welfare_config/purchase_car_config";
	/**
	 * The config path extends the PATH_GET_WELFARE_CONFIG string, while payment uses
	 * /api/v1/welfare_purchase_car. Each is a full literal, so none follows a change to another.
	 */
	public static final String PATH_PAY_PURCHASE_CAR = "/api/v1/welfare_purchase_car/pay_purchase_car";


	/**
	 * 司机数据采集上传
	 */
	public static final String MONITOR_URL = "/api/v2/driver_data_collect/upload";

	/**
	 * 合同到货时间
	 */
	public static final String PATH_POST_UNLOAD_CAR_DATE = "/api/v2/wait/save_wait_time_range_no_delete";
	/**
	 * The save path ends in _no_delete, and deletion has its own constant,
	 * PATH_CANCEL_UPLOAD_CAR_BY_IDS, in the trip group under the same /api/v2/wait prefix.
	 */
	public static final String PATH_GET_UNLOAD_CAR_DATE = "/api/v2/wait/get_all_by_date_range_by_days";

	public static final String PATH_CHECK_TIME_RANGE_CONFLICT = "/api/v2/wait/check_wait_time_range_conflict";

	/**
	 * 获取红点
	 */
	public static final String PATH_GET_RED_POINT = "/api/v2/wait/get_red_point";

	/**
	 * 上传定位点
	 */
	public static final String PATH_UPLOAD_LOCATION = "/api/v2/navi/add";

	/**
	 * 获取城市列表
	 */
	public static final String PATH_GET_PROVINES = "/api/v2/config/get_prs";
	/**
	 * These four city-list paths under /api/v2/config exist side by side with the
	 * province-and-city paths under /api/v2/location further up.
	 */
	public static final String PATH_GET_CITYS = "/api/v2/config/get_citys";
	public static final String PATH_GET_CITYS_BY_PROVINCE = "/api/v2/config/get_citys_by_pr";
	public static final String PATH_GET_DISTRICTS = "/api/v2/config/get_districts_by_city";

	/**
	 * 抢单
	 */
	public static final String PATH_GET_GRAB_TASK_LIST = "/api/v2/dispatch_task/all_list";
	public static final String PATH_GET_GRAB_TASK_WAIT_LIST = "/api/v2/dispatch_task/wait_list";
	public static final String PATH_GET_GRAB_TASK_DETAIL = "/api/v2/dispatch_task/dispatch_detail";
	public static final String PATH_GET_MY_GRAB_TASK_LIST = "/api/v2/dispatch_task/success_list";
	public static final String PATH_GET_GRAB_TASK_HISTORY_LIST = "/api/v2/dispatch_task/history_dispatch_list";
	/**
	 * Accepting a grab task goes to /api/v2/dispatch, while the list and detail paths above use
	 * /api/v2/dispatch_task.
	 */
	public static final String PATH_GRAB_TASK = "/api/v2/dispatch/accept";

	/**
	 * 服务单与回单相关接口
	 */
	public static final String PATH_GET_PROCESS_LIST = "/api/v1/receipt/get_process_list";
	public static final String PATH_GET_SUPPORTED_STATUSLIST = "/api/v1/receipt/get_supported_status";
	public static final String PATH_DO_DRIVER_COMPLETE = "/api/v1/receipt/do_complete";
	public static final String PATH_GET_UNCOMPLETE_LIST = "/api/v1/receipt/get_imcomplete_list";
	public static final String PATH_REPORT_EXCEPTION = "/api/v1/receipt/report_exception";

	/**
	 * 司机取消扫码服务单
	 */
	public static final String PATH_DELETE_SCAN_ORDER = "/api/v1/scancode_order/delete_by_id";

	/**
	 * 司机创建扫码服务单
	 */
	public static final String PATH_CREATE_SCAN_ORDER = "/api/v1/scancode_order/create";

	/**
	 * 司机扫码列表服务单
	 */
	public static final String PATH_SCAN_ORDER_LIST = "/api/v1/scancode_order/get_list";

	/**
	 * 获取当前位置
	 */
	public static final String PATH_CURRENT_POSITION = "/api/v2/car_gps/current_position";

	/**
	 * 轨迹服务单相关接口
	 */
	public static final String PATH_GET_ARRANGEMENT_LIST = "/api/v2/trans_event/list";
	/**
	 * Departure has two endpoints: this one under /api/v2/trans_event and PATH_SAAS_DEPARTURE
	 * under /api/v1/saas_trans_event.
	 */
	public static final String PATH_LEAVE_ARRANGEMENT = "/api/v2/trans_event/do_departure";
	public static final String PATH_OPERATE_ARRANGEMENT = "/api/v2/trans_event/set_event_status";
	/**
	 * 轨迹服务单相关接口 - 简单列表服务单
	 */
	public static final String PATH_GET_ARRANGEMENT_SIMPLE_LIST = "/api/v2/trans_event/list_v2";

	/**
	 * 服务单登记到达/离开/完成
	 */
	// 登记到达
	public static final String PATH_SAAS_CHECKIN = "/api/v1/saas_trans_event/do_check_in";
	// 登记离开
	public static final String PATH_SAAS_DEPARTURE = "/api/v1/saas_trans_event/do_departure";
	// 完成
	public static final String PATH_SAAS_COMPLETE = "/api/v1/saas_trans_event/do_complete";
	// 获取未配送点和已配送点
	public static final String PATH_GET_DRIVER_DELIVERY_INFO = "/api/v2/driver/driver_delivery_info";

	/**
	 * 意外险投保
	 */
	public static final String PATH_CREATE_ACCIDENT_INSURANCE = "/api/v1/insurance/create_accident_insurance";
	/**
	 * The two pay paths differ by the ynqianbao_ prefix in the segment.
	 * PATH_WX_PAY_ACCIDENT_INSURANCE takes the plain one, and PATH_WALLET_PAY_ACCIDENT_INSURANCE
	 * takes the prefixed one.
	 */
	public static final String PATH_WX_PAY_ACCIDENT_INSURANCE = "/api/v1/insurance/pay_accident_insurance";
	public static final String PATH_WALLET_PAY_ACCIDENT_INSURANCE = "/api/v1/insurance/ynqianbao_pay_accident_insurance";
	public static final String PATH_CANCEL_ACCIDENT_INSURANCE = "/api/v1/insurance/cancel_accident_insurance";
	public static final String PATH_ACCIDENT_INSURANCE_DETAIL = "/api/v1/insurance/get_accident_insurance_detail";
	public static final String PATH_ACCIDENT_INSURANCE_LIST = "/api/v1/insurance/get_accident_insurance_list";
	/**
	 * All seven accident-insurance paths share /api/v1/insurance, the same prefix as the transport
	 * insurance and claim paths below.
	 */
	public static final String PATH_ACCIDENT_INSURANCE_CONFIG = "/api/v1/insurance/accident_insurance_config";

	/**
	 * 运输险取消保险/买保险
	 */
	public static final String PATH_CANCEL_VAINLY_INSURE = "/api/v1/insurance/cancel_vainly_insurance";
	/**
	 * These are not the PATH_PURCHASE_INSURE and PATH_CANCEL_INSURE endpoints under
	 * /api/v2/trans_bid; both of these sit under /api/v1/insurance.
	 */
	public static final String PATH_PURCHASE_VAINLY_INSURE = "/api/v1/insurance/purchase_vainly_insurance";

	// 历史配送列表
	public static final String PATH_HISTORY_DISTRIBUTION = "/api/v1/history_distribution/list";
	/**
	 * Both history-distribution paths use /api/v1/history_distribution. The delete segment,
	 * delete_by_id, is the same as the scan-order delete path's.
	 */
	public static final String PATH_DELETE_DISTRIBUTION = "/api/v1/history_distribution/delete_by_id";

	/**
	 * 常跑城市
	 */
	public static final String PATH_OFTEN_TRANSPORT_CITY = "/api/v1/driver_distribution_area/get_area";
	/**
	 * Get, upsert and delete share /api/v1/driver_distribution_area and differ only in the verb
	 * before _area.
	 */
	public static final String PATH_OFTEN_TRANSPORT_CITY_UPSERT = "/api/v1/driver_distribution_area/upsert_area";
	public static final String PATH_OFTEN_TRANSPORT_CITY_DELETE = "/api/v1/driver_distribution_area/delete_area";

	/**
	 * 汽车贴纸
	 */
	public static final String PATH_GET_CAR_PASTER_HISTORY = "/api/v1/car_sticker/get_history";
	/**
	 * The constant name ends in TOKEN, but its segment is insert under /api/v1/car_sticker.
	 */
	public static final String PATH_UPLOAD_CAR_PASTER_TOKEN = "/api/v1/car_sticker/insert";

	/**
	 * 运输险理赔
	 */
	public static final String PATH_INSURANCE_COMPENSATE_APPLY = "/api/v1/insurance/transport_insurance_compensate_apply";
	public static final String PATH_INSURANCE_COMPENSATE_APPLY_DETAIL = "/api/v1/insurance/transport_insurance_compensate_detail";

	/**
	 * 广告栏上的配置
	 */
	public static final String PATH_GET_WELFARE_BANNER = "/api/v1/welfare_ads/get_top_banners";

	//申请解约
	public static final String PATH_APPLY_FOR_SEVERANCE = "/api/v2/todo_list/apply_for_severance";
	//申请请假
	public static final String PATH_ASK_FOR_LEAVE = "/api/v2/todo_list/ask_for_leave";

	/**
	 * 司机反馈
	 */
	public static final String PATH_GET_COMPLAINT_LIST = "/api/v2/to_driver_feedback/list_complain"; //司机投诉
	/**
	 * Complaint, praise and fire lists share /api/v2/to_driver_feedback, not the
	 * to_customer_feedback prefix used for feedback to customers.
	 */
	public static final String PATH_GET_PRAISE_LIST = "/api/v2/to_driver_feedback/list_praise"; //司机表扬
	public static final String PATH_GET_FIRED_LIST = "/api/v2/to_driver_feedback/list_fire"; //司机辞退

	/**
	 * secure_task 任务
	 */
	public static final String PATH_RESCUE_TASK_LIST = "/api/v2/secure_task/list";
	/**
	 * These constants are named RESCUE, but the paths sit under /api/v2/secure_task, and
	 * PATH_RESCUE_TASK_APPLY points to the receive segment.
	 */
	public static final String PATH_RESCUE_TASK_DETAIL = "/api/v2/secure_task/detail";
	public static final String PATH_RESCUE_TASK_APPLY = "/api/v2/secure_task/receive";
	public static final String PATH_RESCUE_TASK_READED = "/api/v2/secure_task/read";

	/**
	 * 其他接口
	 */
	public static final String PATH_CREATE_CAPTCHA_MODIFY_MOBILE = "/api/v2/driver/send_captcha";   // 发送修改手机号验证码
	/**
	 * Paired with the send_captcha path above; both sit under /api/v2/driver.
	 */
	public static final String PATH_CHANGE_DRIVER_MOBILE = "/api/v2/driver/change_driver_mobile";   // 修改手机号
	public static final String PATH_REFUND_CUSTOMER_PAY = "/api/v1/driver_payment/do_customer_deposit_refund";  // 退还客户押金
	/**
	 * The network report sits under /api/v2/network_report, outside every other prefix in this
	 * file.
	 */
	public static final String PATH_REPORT_NETWORK_INFO = "/api/v2/network_report/add";
	public static final String PATH_GET_DRIVER_REPAY_TYPE = "/api/v1/driver_repay/get_driver_repay_type";  // 补录获取类型
	/**
	 * No constant in this file holds a path placeholder, so the event id named in get_by_event_id
	 * is not part of this string.
	 */
	public static final String PATH_GET_DRIVER_REPAY = "/api/v1/driver_repay/get_by_event_id";
	public static final String PATH_INSERT_DRIVER_REPAY = "/api/v1/driver_repay/insert";
	/**
	 * Pairs with PATH_GET_BUSINESS_LIST in the transaction-record group; both use
	 * /api/v2/driver_finance.
	 */
	public static final String PATH_GET_BUSINESS_DETAIL = "/api/v2/driver_finance/get_business_log_detail";
	/**
	 * The list and detail paths sit under /api/v1/driver_exception, apart from
	 * PATH_DRIVER_EXCEPTION under /api/v2/transmit_api.
	 */
	public static final String PATH_GET_DRIVER_EXCEPTION_LIST = "/api/v1/driver_exception/list"; //司机异常列表
	public static final String PATH_GET_DRIVER_EXCEPTION_DETAIL = "/api/v1/driver_exception/detail";

	/**
	 * Road-rescue config sits under /api/v1/ylt_rescue, with no prefix shared with the secure_task
	 * paths above.
	 */
	public static final String PATH_ROAD_RESCUE = "/api/v1/ylt_rescue/get_config";  // 道路救援配置
	public static final String PATH_GET_DRIVER_BASE_INFO = "/api/v2/driver_base_info/index";
	/**
	 * All three third_part paths share /api/v1/third_part, and each segment ends in _url.
	 */
	public static final String PATH_GET_PANGDA = "/api/v1/third_part/get_pangda_shopping_url";
	public static final String PATH_GET_MOBILE_RECHARGE = "/api/v1/third_part/get_mobile_recharge_url";
	public static final String PATH_GET_FLOW_RECHARGE = "/api/v1/third_part/get_flow_recharge_url";

	/**
	 * 加油卡与保险分期
	 */
	public static final String PATH_GET_CONSUMPTION_LIST_INFO = "/api/v2/driver_discount_refuel/get_consumption_record_list";
	public static final String PATH_CONFIRM_CARD = "/api/v2/driver_discount_refuel/receive_oil_card"; // 确认收到加油卡
	public static final String PATH_MODIFY_RECHARGE = "/api/v2/driver_discount_refuel/update_proportion_rate"; // 调整比例
	/**
	 * The installment paths use /api/v2/insurance_installment, while the first three paths of this
	 * group stay under driver_discount_refuel.
	 */
	public static final String PATH_GET_PREMIUM_DETAIL_LIST = "/api/v2/insurance_installment/get_insurance_details";
	public static final String PATH_GET_INSURANCE_INFO = "/api/v2/insurance_installment/get_insurance_info";
	public static final String PATH_GET_INSURANCE_LIST = "/api/v2/insurance_installment/get_insurance_list";

	// 个人中心、规则配置与缴费
	public static final String PATH_DRIVER_PERSONAL_CENTER = "/api/v2/driver/personal_center";  // 个人中心全量信息
	/**
	 * The three rule-list paths and the auxiliary-info path share /api/v2/config and differ only
	 * in the last segment.
	 */
	public static final String PATH_GET_DRIVER_MANAGER_RULE_LIST = "/api/v2/config/get_driver_manage_rule_list";
	public static final String PATH_GET_AUXILIARY_INFO = "/api/v2/config/get_auxiliary_msg_info";
	public static final String PATH_GET_DRIVER_TEMP_CTRL_RULE_LIST = "/api/v2/config/get_driver_temp_ctrl_rule_list";
	public static final String PATH_GET_DRIVER_REPAY_RULE_LIST = "/api/v2/config/get_driver_repay_rule_list";
	/**
	 * The four payment paths share /api/v1/driver_payment with PATH_YN_PAY and
	 * PATH_REFUND_CUSTOMER_PAY. PATH_DRAW_PLEDGE points to do_driver_refund.
	 */
	public static final String PATH_PAY_FEE_LIST = "/api/v1/driver_payment/configs";
	public static final String PATH_PAY_FEE_HISTORY = "/api/v1/driver_payment/driver_pay_list";
	public static final String PATH_DRAW_PLEDGE = "/api/v1/driver_payment/do_driver_refund";
	public static final String PATH_PAYMENT = "/api/v1/driver_payment/pay";

	/**
	 * 请假
	 */
	interface Leave {
		/**
		 * A nested interface is implicitly public and static, and its fields are public static
		 * final, so callers write ApiConstant.Leave.PATH_APPLY and the short names stay scoped to
		 * Leave.
		 */
		public static final String PATH_APPLY = "/api/v1/thunderbird_driver_leave/apply_leave";
		public static final String PATH_FINISH_CHECK_LIST = "/api/v1/thunderbird_driver_leave/finish_check_list";
		public static final String PATH_RECALL = "/api/v1/thunderbird_driver_leave/apply_recall";
		public static final String PATH_WAIT_CHECK_LIST = "/api/v1/thunderbird_driver_leave/wait_check_list";
	}

}
