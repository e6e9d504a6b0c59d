/*
 * Holds the statistics event-name strings as constants of an interface, so each one is implicitly
 * public static final and a compile-time constant. The comment after each constant says which user
 * action, camera step, upload, domain check or payment outcome it names. The compiler inlines such
 * constants into the classes that use them, so a changed value reaches a caller only after that
 * caller is recompiled. Each value here is distinct, so a value on its own identifies its
 * constant.
 */
package com.nortevex.driver.constant;

/** 统计事件名称常量定义 */
@SuppressWarnings("SpellCheckingInspection")
public interface StatisticsConstant {

    /**
     * Every value is lower-case snake_case, and most values equal the constant name in lower case.
     * The exceptions are marked where they occur.
     */
    String PERFECT_INFO = "perfect_info"; // 完善资料
    String ARRANGEMENT_SOMEDAY = "arrangement_someday"; // 零担提货
    String ADDRESS_STREET = "address_street"; // 地址选择

    String ADDRESS_CITY = "address_city"; // 改变搜索框城市
    String ADDRESS_MAP_DRAG = "address_map_drag"; // 拖动地图选点
    String ADDRESS_SELECT_ITEM = "address_select_item"; // 结果点击
    String ADDRESS_SELECT_ITEM_MANUAL = "address_select_item_manual"; // 搜索地址点击
    String BID = "bid"; // 竞标
    String REVISE_BID = "revise_bid"; // 修改报价
    String REVISE_CARTYPE = "revise_cartype"; // 修改可接趟类型
    String DOWNLOAD_OFFICIAL = "download_official"; // 跳转客户端下载页面
    String UPLOAD_TMSORDER_PICTURE = "upload_tmsorder_picture"; // 上传散货签收图
    String UPLOAD_TMSORDER_PICTURE_ERROR = "upload_tmsorder_picture_error"; // 上传散货签收图失败
    String UPLOAD_TMSORDER_PICTURE_SUC = "upload_tmsorder_picture_suc"; // 上传散货签收图成功

    /** 拍照 */
    String CAMERA_PREVIEW_SUCCESS = "camera_preview_success"; // 提货预览
    /**
     * The camera events come in start/success/fail or start/end sets for preview, opening, photo
     * taking and focus. Each step therefore has a start value and one or more outcome values.
     */
    String CAMERA_PREVIEW_START = "camera_preview_start"; // 提货预览开始
    String CAMERA_PREVIEW_FAIL = "camera_preview_fail"; // 提货预览失败
    String CAMERA_TAKE_PHOTO_START = "camera_take_photo_start"; // 拍照开始
    String CAMERA_TAKE_PHOTO_SUCCESS = "camera_take_photo_success"; // 拍照成功
    String CAMERA_TAKE_PHOTO_FAIL = "camera_take_photo_fail"; // 拍照失败
    String CAMERA_AUTO_FOCUS_START = "camera_auto_focus_start"; // 对焦开始
    String CAMERA_AUTO_FOCUS_END = "camera_auto_focus_end"; // 对焦成功
    String CAMERA_AUTO_FOCUS_EXCEPT = "camera_auto_focus_except"; // 对焦异常
    String CAMERA_AUTO_FOCUS_ANIM_START = "camera_auto_focus_anim_start"; // 对焦动画开始
    String CAMERA_AUTO_FOCUS_ANIM_END = "camera_auto_focus_anim_end"; // 对焦动画结束
    String CAMERA_ENTER = "camera_enter"; // 点击拍照
    String CAMERA_AUTO_FOCUS_NOT_SUPPORT = "camera_auto_focus_not_support"; // 不支持对焦
    String CAMERA_AUTO_FOCUS_OPEN = "camera_auto_focus_open"; // 手机自己开启对焦
    String CAMERA_OPEN_START = "camera_open_start"; // 开始启动相机
    String CAMERA_OPEN_FAIL = "camera_open_fail"; // 相机启动失败
    /**
     * The constant name ends in SUCCES, but its value is "camera_open_success". Any code that
     * compares strings must use the value, not the name.
     */
    String CAMERA_OPEN_SUCCES = "camera_open_success"; // 相机启动成功
    /**
     * The value shortens the name: it is "camera_auto_focus_ope_start", not
     * "camera_auto_focus_operate_start".
     */
    String CAMERA_AUTO_FOCUS_OPERATE_START = "camera_auto_focus_ope_start"; // 手动对焦
    String CAMERA_FLASH_AUTO = "camera_flash_auto"; // 自动闪光
    /**
     * "tourch" is part of the value itself; the SpellCheckingInspection suppression on the
     * interface keeps such spellings from being flagged. Editing the spelling changes the event
     * string.
     */
    String CAMERA_FLASH_TOURCH = "camera_flash_tourch"; // 手电筒模式开启
    String CAMERA_REPHOTO = "camera_rephoto"; // 重拍
    String CAMERA_USE_PIC = "camera_use_pic"; // 使用照片
    String CAMERA_BACK_PHOTO = "camera_back_photo"; // 拍照界面返回
    String CAMERA_EXIT = "camera_exit"; // 拍照界面退出

    String EXCHANGE_API = "exchange_api"; // 切换域名
    String CHECK_MAIN_API_STATUS = "check_main_api_status"; // 主域名故障
    String CHECK_BACKUP_API_STATUS = "check_backup_api_status"; // 备份域名故障

    String CHECK_MD5_FAIL = "check_md5_fail"; // 校验MD5不符合

    String REVISE_PASSWORD = "revise_password"; // 修改密码

    String UPLOAD_PHOTO_BEGIN = "upload_photo_begin"; // 图片开始上传
    String UPLOAD_PHOTO_SUC = "upload_photo_suc"; // 图片上传成功
    String UPLOAD_PHOTO_FAIL = "upload_photo_fail"; // 图片上传失败

    String DRAWABLE_MONEY = "drawable_money"; // 立即提现
    /**
     * This value carries an "event_" prefix that the constant name lacks, unlike every other value
     * in this interface.
     */
    String CHECKIN_INSURANCE_AD = "event_checkin_insurance_ad"; // 打开签到保险（保险和上班签到的混合广告）
    String INSURANCE_AD_CLOSE = "insurance_ad_close"; // 保险推广关闭
    String INSURANCE_AD_CONTINUE = "insurance_ad_continue"; // 保险推广继续购买
    /**
     * Both constant names start with INSURANCE, but both values start with "insure_".
     * "insure_successed" is spelled exactly as shown.
     */
    String INSURANCE_CANCEL = "insure_cancel"; // 保险支付取消
    String INSURANCE_SUCCESSED = "insure_successed"; // 保险支付成功

    String RECEIVE_CUSTOMER_COMPLAIN = "receive_customer_complain"; // 收到客户投诉
    String RECEIVE_CUSTOMER_PRAISE = "receive_customer_praise"; // 收到客户点赞
    String RECEIVE_CUSTOMER_FIRE = "receive_customer_fire"; // 收到客户Fire
    String RECEIVE_CUSTOMER_EVALUATION = "receive_customer_evaluation"; // 收到客户评价
    String TASKDETAIL_CUSTOMER_EVALUATION = "taskdetail_customer_evaluation"; // 给客户评论（tag: to_customer_evaluate）
    String BIDDETAIL_CUSTOMER_EVALUATION = "biddetail_customer_evaluation"; // 给客户评论（bid：to_customer_evalution_for_bid）

    String LOCATION_ON = "location_on";       // 定位服务开关 - 开（司机）
    String LOCATION_OFF = "location_off";     // 定位服务开关 - 关（司机）
    String MAP_CATEGORY = "map_category";     // 地图范畴
    String SEARCH = "search";     // 搜索
    String VIEW_BID_DRIVER = "view_bid_driver";     // 查看其他司机

    String BUSINESS = "business";     // 地址编辑页面 spoce: business/non_business/beyond
    String DRIVER_LEVEL = "driver_level";         // 签约司机等级
    String LOGOUT = "logout";                      // 注销（司机）
    String CANCEL_DOWNLOAD_OFFICIAL = "cancel_download_official";   // 取消下载
    String VEHICLE_REGISTER_TIPS = "vehicle_register_tips";   // 加入车辆信息页点击登记吨位信息
    /**
     * The four task filter values share the "task_filter_" prefix and differ only in the last
     * word. Per their comments, they cover the district, type, time and car type filters of the
     * task list.
     */
    String TASK_FILTER_DISTRICT = "task_filter_district";         // 任务列表过滤条件 task_filter_district
    String TASK_FILTER_TYPE = "task_filter_type";                 // 任务列表过滤条件 task_filter_type
    String TASK_FILTER_TIME = "task_filter_time";                 // 任务列表过滤条件 task_filter_time
    String TASK_FILTER_CARTYPE = "task_filter_cartype";           // 任务列表过滤条件 task_filter_cartype
    String CONFIRM_ONBOARD = "confirm_onboard";           // 司机信息确认，确认签约/非签约身份
    String DOWNLOAD_FAIL = "download_fail";          // APP下载失败

}
