/*
 * Holds the app-wide constants as interface fields, which Java makes implicitly public, static and
 * final, so any class can read them or implement the interface to use them unqualified. Most are
 * integer codes for statuses, types, sounds, message kinds and payment ways, string keys for
 * Intent extras, broadcast actions and shared preferences, and numeric limits and intervals. Every
 * field except DIR and TMP_DIR is a compile-time constant, which gets inlined into the classes
 * that read it, so a changed value reaches a caller only once that caller is recompiled. DIR and
 * TMP_DIR are computed when this interface is first initialized. Codes from different groups often
 * share a value, so a number means something only next to the field it is compared with.
 */
package com.nortevex.driver.constant;

import android.os.Environment;

import java.io.File;

public interface Constant {

    /************************************************************************************
     * *********************************************************************************** 基础信息
     ************************************************************************************/
    int ZERO = 0;

    String EMPTY = "";

    String ENTER = "\n";
    int NO_LICENSE = 10000;
    int CODE_OK = 0;
    int CODE_EXP = 10012;

    String END_DATE = "2018-03-07";

    /** 该表示是否以照片方式签收签单 **/
    String IS_OPEN_SIGNED_BY_PHOTO = "is_open_signed_by_photo";

    // 订单签收不一致弹框首跑的shared preference
    String SP_KEY_COURSE_OF_ITINERARY_ORDER_DILIVER = "sp_key_course_of_itinerary_order_diliver";

    // 提现金额异常弹框首跑
    String SP_KEY_IS_SHOW_WITHDRAW_COURSE_IN_DRAWABLEMONEYACTIVITY = "is_show_withdraw_course_in_drawablemoneyactivity";

    // 提现入口引导首跑
    String SP_KEY_IS_SHOW_WITHDRAW_COURSE_IN_WITHDRAWACTIVITY = "is_show_withdraw_course_in_withdrawactivity";

    /************************************************************************************
     * *********************************************************************************** 地址类
     ************************************************************************************/
    String DOUBLE_HASH = "##";
    String DOUBLE_AT = "@@";
    String SPACE = " ";

    String COLON = ":";
    String SEMICOLON = ";";
    String SEPARATOR = ",";
    String UNDER_LINE = "_";

    /**
     * Not a compile-time constant: it calls Environment.getExternalStorageDirectory() once, when
     * this interface is initialized, and keeps that path for the rest of the process. It ends with
     * File.separator, so a name can be appended directly, as in DIR + FOLDER_AVATAR.
     */
    String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "calterel" + File.separator;

    /**
     * Built on DIR, so it is "<storage root>/calterel/temp/" and ends with a separator.
     */
    String TMP_DIR = DIR + "temp" + File.separator;

    // 头像宽高
    int AVATAR_WIDTH_HEIGHT = 300;

    // Bugly 的 appid
    String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

    String FROM = "from";

    // DIR下面的子目录
    String FOLDER_AVATAR = "avatar";
    /**
     * The folder names carry no trailing separator, so a file path needs DIR + FOLDER_RECEIVABLES
     * + File.separator + fileName.
     */
    String FOLDER_RECEIVABLES = "receivables";

    /************************************************************************************
     * *********************************************************************************** 基础数字类
     ************************************************************************************/
    int MAX_OFFSET_TS = 3 * 60 * 1000;

    /**
     * 59 * 1000 = 59000 ms, one second short of a minute, while MAX_OFFSET_TS above is 3 * 60 *
     * 1000 = 180000 ms, three minutes.
     */
    int MIN_LATE_TIME = 59 * 1000;

    /**
     * 100 * 60 * 60 * 1000L = 360,000,000 ms, or 100 hours. That is below Integer.MAX_VALUE
     * (2,147,483,647), so the int cast keeps it exactly. Above about 596 hours the cast would
     * wrap.
     */
    int MAX_LATE_TIME = (int) (100 * 60 * 60 * 1000L);

    int PROGRESS_COMPLIETE = 100;

    /**
     * 10 * 1000 = 10000 ms, ten seconds.
     */
    int DELAY_AFTER_DISPLAY_QRCODE = 10 * 1000;

    // 快速点击的时间间隔
    int FAST_CLICK_INTERVAL = 600;

    // -----------------------字段类型-------------------
    // 男性
    int MALE = 1;
    // 女
    int FEMALE = 2;

    // 两小时
    int TWO_HOURS = 2 * 60 * 60 * 1000;
    int NO_DUTY = 250;

    /**
     * The four fine ways take the codes 1 through 4 in declaration order.
     */
    int FINE_WAY_BEAR_ALL_LOSE = 1;

    int FINE_WAY_PAY_ACTUAL_LOSE = 2;

    int FINE_WAY_FIXED_MONEY = 3;

    int FINE_WAY_FREIGHT_RATE = 4;

    /**
     * SECOND_BEFORE_INTERVAL is the shorter one: 5 * 60 * 1000 = 300000 ms, against 10 * 60 * 1000
     * = 600000 ms for FIRST_BEFORE_INTERVAL.
     */
    int SECOND_BEFORE_INTERVAL = 5 * 60 * 1000;

    int FIRST_BEFORE_INTERVAL = 10 * 60 * 1000;

    // 实时定位刷新时间间隔
    int ARRANGEMENT_FREQUENCY = 5 * 60 * 1000;

    /** 收集上传 位置信息的间隔时间，6个小时 **/
    long COLLECT_UPLOAD_INTERVAL = 6 * 60 * 60 * 1000;

    // 密码的最小长度
    int MIN_PWD_LENGTH = 6;

    // 姓名长度范围
    int NAME_MIN = 2;
    /**
     * With NAME_MIN these bound a name to between 2 and 5 characters.
     */
    int NAME_MAX = 5;

    // 分页默认值
    int DEFAULT_PAGE = 1;
    /**
     * Page numbers start at DEFAULT_PAGE = 1, not 0, and each page holds 20 items.
     */
    int DEFAULT_PERPAGE = 20;

    int DEFAULT = 100;
    /**
     * DEFAULT_ID is -1, while DEFAULT_INT and UNKNOWN are both 0, the same as ZERO. A check for
     * the default id therefore compares with -1, not 0.
     */
    int DEFAULT_ID = -1;
    int DEFAULT_INT = 0;
    int UNKNOWN = 0;

    /************************************************************************************
     * *********************************************************************************** Intent中传值
     ************************************************************************************/
    // ------------------------------------广播接受机的action-------------------------------
    // 登录登出的广播
    String ACTION_AUTO_LOGIN = "com.nortevex.driver.action.login_auto";
    /**
     * A broadcast reaches a receiver only if the action string matches its IntentFilter exactly.
     * The two login and logout actions carry the package prefix; the next two are bare strings.
     */
    String ACTION_LOGOUT = "com.nortevex.driver.action.logout";
    String ACTION_DISPATCH_TASK_DETAIL = "dispatch_task_detail";
    String ACTION_UPDATE = "action_update";
    String EXTRA_ACCOUNT_INFO = "extra_account_info";
    String EXTRA_ADDRESS = "extra_address";

    // ------------------------------------------常用变量名------------------------------------
    String DIFF_TIME = "diff_time";
    // 主屏幕的tab--------------------------------------
    String ARRANGEMENT = "arrangement";
    String TAB = "tab";
    String TAB_SHOW = "show_tab";
    String CAR_MODEL_TYPE = "car_type";

    String EXTRA_REASON = "extra_reason";

    int NO_TYPE_AVOID = 100;

    /************************************************************************************
     * *********************************************************************************** 固定字串
     ************************************************************************************/
    String REG = "reg";

    // 修改资料
    int EDIT = 1;

    // 添加新的数据
    int ADD = 0;

    /**
     * Extra keys work in pairs: sender and receiver must use the same constant. Two different keys
     * with the same value would overwrite each other in one Intent.
     */
    String EXTRA_SOURCE_TYPE = "extra_source_type";
    String EXTRA_SOURCE_ID = "extra_source_id";
    String EXTRA_ID = "extra_id";
    String EXTRA_MONEY = "extra_money";
    String EXTRA_TITLE = "extra_title";
    String EXTRA_MEMO = "extra_memo";
    String EXTRA_ENABLE = "extra_enable";
    String EXTRA_BANK = "extra_bank";
    String EXTRA_BID_OBJ = "extra_bid_obj";

    String S_HANDWORK = "s_handwork";

    String EXTRA_IMG_LOCAL_PATH = "img_local_path";

    // 显示分享的按钮
    String EXTRA_SHARE_ENABLE = "extra_share_enable";
    // 分享链接
    String EXTRA_SHARE_URL = "extra_share_url";
    // 分享图标
    String EXTRA_SHARE_ICON = "extra_share_icon";
    // 分享标题
    String EXTRA_SHARE_TITLE = "extra_share_title";
    // 分享内容
    String EXTRA_SHARE_CONTENT = "extra_share_content";

    String EXTRA_FREEZE_STRING = "extra_freeze_string";

    String EXTRA_FIRST_EDIT = "extra_first_edit";

    int PHONE_NUMBER_MIN = 6;
    /**
     * With PHONE_NUMBER_MIN these give a phone number length of 6 to 11 digits.
     */
    int PHONE_NUMBER_MAX = 11;

    String MINUS = "-";
    /**
     * PLUS is a regex metacharacter, so passing it to String.split or replaceAll needs
     * Pattern.quote. MINUS, and the separators above, are literal in a regex outside a character
     * class.
     */
    String PLUS = "+";

    // 消息状态
    // 未读
    int UN_READ = 2;
    // 已读
    int ALRAEADY_READ = 3;

    // 车贴审核状态
    // 报审中
    int CAR_PASTER_STATUS_CHECKING = 0;
    // 通过
    int CAR_PASTER_STATUS_OK = 1;
    // 未通过
    int CAR_PASTER_STATUS_REJECT = 2;

    // 最大车贴提交次数
    String KEY_UPLOAD_CAR_PASTER_COUNT = "key_upload_car_paster_count";
    /**
     * Cap for the counter stored under KEY_UPLOAD_CAR_PASTER_COUNT: three submissions.
     */
    int MAX_UPLOAD_CAR_PASTER_COUNT = 3;

    // 表示角色的类型
    // 司机
    int ROLE_TYPE_NORMAL = 0;
    // 车队管理
    int ROLE_TYPE_TEAM = 1;
    // 小微
    int ROLE_TYPE_SAAS = 2;
    // 未知
    int ROLE_TYPE_NULL = -1;

    String EXTRA_BEAN = "extra_bean";
    // 显示司机名称的字段
    String DRIVER_NAME = "driver_name";

    String SP_KEY_STORE_VERSION_CODE = "store_version_code";

    // 车队与个人的关系
    // 全部司机 0
    int DRIVER_ALL = 0;
    // 车队内人员 1
    int DRIVER_IN_TIXI = 1;
    // 车队外人员 2
    int DRIVER_OUT_TIXI = 2;

    String SP_TIXI_STATUS = "sp_tixi_status";
    String TIXI_STATUS = "tixi_status";

    // 通知渠道
    // 系统消息
    int NOTIFICATION_SYSTEM = 1;
    // 运鸟精灵
    int NOTIFICATION_CALTEREL = 2;

    // 银行卡号长度范围
    int BANK_NUMBER_MAX = 19;
    /**
     * Declared after its maximum: card numbers run from 16 to 19 digits.
     */
    int BANK_NUMBER_MIN = 16;

    /**
     * Two decimal places, consistent with MIN_POD_MONEY of 0.01 and DEFAULT_MONEY of "0.00".
     */
    int DECIMAL_DIGITS = 2;

    // ---------------------预置语音值--------------------
    int SOUND_NO = -1;
    // 新任务
    int SOUND_NEW_TASK = 1;
    // 消息
    int SOUND_MSG = 2;

    /**
     * The sound codes are 1 through 6, each distinct, with SOUND_NO = -1 for no sound.
     */
    int SOUND_SECRETARY = 3;
    // 抢单被选中的
    int SOUND_SELECTED = 4;

    // 后台提示提醒
    int SOUND_BACKGROUND_REMIND = 5;

    // 抢单来单
    int SOUND_GRAB_TASK = 6;

    // 主动切换到前台的标记
    String SP_KEY_FRONT_STAT = "sp_front_stat";

    // Snackbar 提示类型
    int SNACKBAR_SUCCESS = 0;
    /**
     * The three Snackbar types are 0, 1 and 2.
     */
    int SNACKBAR_NOTICE = 1;
    int SNACKBAR_FAIL = 2;

    // --------支付方式----------
    // 微信
    int PAY_WAY_WX = 30;
    // 账户余额
    int PAY_WAY_AMOUNT = 40;

    int PAY_WAY_WOLLET = 1;

    // 扫码对账
    int PAY_WAY_RECONCILIATION = 50;

    int IN_PLAN = 100;

    // 绩效的类型
    // 奖励
    int SUBSIDY_OF_REWARD = 500;
    // 管理津贴
    int SUBSIDY_OF_MANAGER_EXPENSE = 600;

    /************************************************************************************
     * *********************************************************************************** 任务类型
     ************************************************************************************/
    /**
     * 运单类型
     */
    // 竞价
    int TASK_TYPE_BID = 100;
    // 合同
    int TASK_TYPE_CONTRACT = 300;
    // 抢单
    int TASK_TYPE_GRAB = 200;

    // 临时
    int TASK_TYPE_TEMPORARY = 100;
    // 长期
    int TASK_TYPE_LONG_TERM = 200;

    // 事件类型
    int EVENT_TYPE_NORMAL = 100;
    /**
     * The event types 100, 200 and 300 reuse values that the task type codes above also use, and
     * TASK_TYPE_BID and TASK_TYPE_TEMPORARY are both 100. A type code is only meaningful next to
     * the field it is compared with.
     */
    int EVENT_TYPE_PRACTISE = 200;
    int EVENT_TYPE_HELP = 300;

    /************************************************************************************
     * *********************************************************************************** 竞价
     ************************************************************************************/
    // 竞价状态 已报价
    int MYBID_STATUS_QUOTED = 100 * 10;
    // 竞价状态 被选中
    int MYBID_STATUS_SELECTED = 200 * 10;
    // 竞价状态 已上班
    int MYBID_STATUS_ONBOARD = 210 * 10;
    // 竞价状态 结束
    int MYBID_STATUS_DONE = 600 * 10;

    String BID_DETAIL = "biddetail";
    String BID_TASK = "bidtask";
    String BID_PRICE_LIST = "bidpricelist";

    /*******************************************************************************
     * *********************************************************************************** 运单
     *******************************************************************************/
    // 通知界面
    String NOTIFICATION_CENTER = "notificationcenter";

    // 车辆信息全局
    String CAR_INFO = "car_info";

    String VISIT_DETAIL = "visit_detail";
    String EXTRA_OTHER_ID = "extra_other_id";
    String EXTRA_POSITION = "extra_position";
    String EXTRA_CODE = "extra_code";

    String MY_INSURANCE_DETAIL = "my_insurance_detail";
    String EXTRA_INSURANCE_CONFIG = "extra_insurance_config";
    String NEW_OIL_CARD_RECHARGE_INFO = "new_oil_card_recharge_info";
    String EXTRA_TYPE = "extra_type";
    String EXTRA_NOTIFICATION_CONTENT = "extra_notification_content";
    String EXTRA_NOTIFICATION_TYPE = "extra_notification_type";

    String EXTRA_VAINLY_INSURANCE_CONFIG = "extra_vainly_insurance_config";

	/* 支付结果页 */

    String PAY_TYPE = "pay_type";
    String PAY_MONEY = "pay_money";
    String PAY_RESULT = "pay_result";

    int PAY_TYPE_DEPOSIT = 4;

    // 验证运费的限制
    double MAX_POD_MONEY = 1000000;
    /**
     * With MAX_POD_MONEY this gives a freight amount range of 0.01 to 1,000,000, both held as
     * double.
     */
    double MIN_POD_MONEY = 0.01;

    // 供应商类型
    int SUPPLIER_CZB = 100;
    /**
     * The supplier codes are distinct multiples of 100: 100, 200, 700, 1200, 1300 and 1500.
     */
    int SUPPLIER_OIL_CARD = 200;
    int SUPPLIER_YJY = 700;
    int SUPPLIER_CAR_INSURANCE = 1200;
    int SUPPLIER_ACCIDENT_INSURANCE = 1300;
    int SUPPLIER_LOAN = 1500;

    int CZB_ADD_OIL = 1;

    String CZB_UA = "yunniaosijiduanAndroid";

    int YJY_ADD_OIL = 2;

    /**
     * 是否在提现白名单中
     */
    String SP_KEY_IS_INWHITELIST_OF_WITHDRAW = "is_inwhitelist_of_withdraw";
    String ARRANGEMENT_TRANSPORT = "notify_drivers_submit_proof";

    // 查询POD结果的频率
    int QUERY_POD_RESULT_FREQUENCY = 5000;

    // POD签单方式
    int ORDER_SIGN_WAY_POD = 10;
    /**
     * The sign ways step by 10, from POD at 10 to other at 40.
     */
    int ORDER_SIGN_WAY_SMS = 20;
    int ORDER_SIGN_WAY_PHOTO = 30;
    int ORDER_SIGN_WAY_OTHER = 40;

    String ORDER_OPERATE_REQUEST_RESPONSE = "order_operate_request_response";

    // 二维码的有效期
    int QR_CODE_VALID_TIME = 15 * 60 * 1000;

    /*************************** FinanceActivity ****************************/
    String EXTRA_FINANCE_DATA = "extra_finance_data";
    String EXTRA_TIME_STR = "extra_time_str";

	/* ******************************************************************** */

    int MAX_TEXT_LENGTH = 300;

    String RADIO = "radio";

    String CONFIG_BEAN = "config_bean";

    String BUSINESS_DETAIL = "business_detail";
    String EXCEPTION_DETAIL = "exception_detail";
    String TASK_DETAIL = "taskdetail";

    String EXTRA_BUSINESS_ID = "extra_business_id";
    /**
     * Its value, "extra_reson", differs from EXTRA_REASON's "extra_reason". They are two separate
     * keys, so a value put under one is not found under the other.
     */
    String EXTRA_RESON = "extra_reson";
    String EXTRA_PARAM = "extra_param";

    String PASSWORD = "password";
    String ACCOUNT = "account";

    int SIGN_NORMAL = 1;
    int SIGN_ABNORMAL = 2;

    // 顿号分隔符
    String PAUSE = "、";

    String HAS_ORDER = "has_order";

    /**
     * -111 differs from every auth status below, including -1 for not submitted, so it cannot be
     * mistaken for any real status.
     */
    int AUTH_STATUS_DEFAULT = -111;
    // 未提交:-1
    int AUTH_STATUS_NO_SUBMIT = -1;
    // 待认证:100
    int AUTH_STATUS_VERIFYING = 100;
    // 已认证:200
    int AUTH_STATUS_AUTHENTICATION = 200;
    // 认证不通过:300
    int AUTH_STATUS_REJECT = 300;
    // 已过期:400
    int AUTH_STATUS_EXPIRED = 400;

    int HAVESOPTAG = 1;

    String DEFAULT_MONEY = "0.00";
    int GUILT = 400;

    /**
     * The inconsistency states rise by 100, from processing at 100 to not passed at 400.
     */
    int SERIOUS_INCONSISTENT_PROCESSING = 100;

    int SERIOUS_INCONSISTENT_VERIFIED = 200;

    int SERIOUS_INCONSISTENT_PAID = 300;

    int SERIOUS_INCONSISTENT_NOPASS = 400;

    // 代理订单状态
    int AGENT_ORDER_STATUS_NORMAL = 1;
    int AGENT_ORDER_STATUS_DEL = 2;
    int AGENT_ORDER_STATUS_SUBMIT = 3;
    /**
     * Breaks the 1, 2, 3 run of the other agent states. Its value, 450, is the same as
     * ORDER_ST_POD_OK.
     */
    int AGENT_ORDER_STATUS_OVER = 450;

    String MAIN_ENV_DETECT_DATA = "main_env_detect_data";

    String BACKUP_ENV_DETECT_DATA = "backup_env_detect_data";

    int GRAB_TASK_NORMAL = 100;
    // 求助
    int GRAB_TASK_HELP = 200;
    // 定向派车订单
    int GRAB_TASK_ORDER = 300;
    // 推广
    int GRAB_TASK_PROMOTE = 400;

    /**
     * Together with the grab task kinds above, this completes the run 100, 200, 300, 400, 500.
     */
    int GRAB_DISPATCH_EMPTY = 500;

    // 抢单历史状态
    int GRAB_HISTORY_STATUS_WAIT = 0;
    /**
     * The grab history states are consecutive, 0 through 5.
     */
    int GRAB_HISTORY_STATUS_DEAL = 1;
    int GRAB_HISTORY_STATUS_OTHER = 2;
    int GRAB_HISTORY_STATUS_OVERDUE = 3;
    int GRAB_HISTORY_STATUS_PENDING = 4;
    int GRAB_HISTORY_STATUS_FAILED = 5;

    // 我的抢单状态
    int GRAB_MY_STATUS_GOING = 2000;
    /**
     * The values rise from 2000 to 5000. The end reasons sit between 4210 and 4270 in steps of 10,
     * above STOPED at 4000.
     */
    int GRAB_MY_STATUS_STOPPING = 2200;
    int GRAB_MY_STATUS_STOPED = 4000;
    int GRAB_MY_STATUS_RESIGNED = 4210;
    int GRAB_MY_STATUS_FIRE_NOT_FAULT = 4220;
    int GRAB_MY_STATUS_BREACH_BY_DRIVER = 4230;
    int GRAB_MY_STATUS_BREACH_BY_CUSTOMER = 4240;
    int GRAB_MY_STATUS_FIRE_FAULT = 4250;
    int GRAB_MY_STATUS_FIRE_YN = 4260;
    int GRAB_MY_STATUS_FIRE_FINANCE = 4270;
    int GRAB_MY_STATUS_ABANDONED = 5000;

    int MATCH_TYPE_BIDDING = 100;
    int MATCH_TYPE_DISPATCH = 200;
    int SUB_MATCH_TYPE_LARK = 210;

    int SOURCE_TYPE_TASK = 100;

    int SOURCE_TYPE_PROJECT = 200;

    /**
     * Same value as PAY_WAY_WX, 30.
     */
    int REFUND_WAY_WX = 30;

    String EXTRA_RQ_PARAMS = "extra_rq_params";

    // 限制条件
    int LIMIT_MIN = 10;

    int TYPE_CAR = 200;

    int TYPE_TRUCK = 300;

    // 收货点
    int DELIVERY_POINT = 1;

    // 等待调度
    int RECEIPT_STATUS_WAITING = 100;

    // 等待审核
    int RECEIPT_STATUS_WAITING_CONF = 200;

    // 异常
    int RECEIPT_STATUS_EXCEPTION = 300;

    // 完成
    int RECEIPT_STATUS_COMPLETE = 900;

    int YN_RECEIPT_TYPE = 50;
    // 私有子消息类型
    // 首页任务刷新
    int SUB_MSG_REFRESH_ITINERARY = 65528;
    // 微信支付成功
    int SUB_MSG_PAY_SUCCESS = 65531;
    /**
     * The private sub-message codes all fall in 65521 to 65534. 0xfff1 is 65521, 0xfff3 is 65523,
     * 0xfff4 is 65524, 0xfffd is 65533 and 0xfffe is 65534, and the decimal ones fill 65525 to
     * 65532, so no two of them share a value.
     */
    int SUB_MSG_MAP_REFRESH_ITINERARY = 65529;
    // 通知中心
    int SUB_MSG_NOTIFICATION_CENTER = 65525;
    // 触发主页动态
    int SUB_MSG_DISPLAY_DYNAMIC = 65526;
    // 触发主页任务红点
    int SUB_MSG_REFRESH_ARRANGEMENT = 65527;
    // 刷新运账
    int SUB_MSG_REFRESH_ACCOUNT = 65530;
    // Snackbar提示消息
    int SUB_MSG_SNACKBAR = 65532;
    int SUB_MSG_BID_INFO_COMPLETED = 0xfff1;
    int SUB_MSG_REFRESH_MSG_UI = 0xfff4;

    // 新订单，给司机一个推送命令直接刷新订单
    int SUB_MSG_NEW_DISPATCH_TASK = 0xfffe;
    // 花生的广告
    int SUB_MSG_HUASHENG_BANNER = 0xfff3;
    String EXTRA_CUSTOMER_OBJ = "EXTRA_CUSTOMER_OBJ";
    /**
     * These codes, together with CHECK_IN at 400, are spread from 200 to 900. COMPLETE at 900 has
     * the same value as RECEIPT_STATUS_COMPLETE.
     */
    int DEPARTURE = 800;
    int COMPLETE = 900;
    int CONFLICT = 200;
    int LEAVE = 600;
    int DAY_OFF = 700;

    int SUB_MSG_REFRESH_ITINERARY_DIRECT = 0xfffd;

    int CHECK_IN = 400;

    // 订单状态
    int ORDER_ST_SEND = 300;

    // 司机到达
    int ORDER_ST_USER_ARRIVE = 400;
    // 提交回单
    int ORDER_ST_IN_POD = 430;
    // 回单合格
    int ORDER_ST_POD_OK = 450;
    // 完成
    int ORDER_ST_COMPLETE = 500;

    // 商户拜访的状态
    // 空闲
    int VISIT_STATUS_IDLE = 1;
    // 登记
    int VISIT_STATUS_REG = 2;
    // 满号
    int VISIT_STATUS_FULL = 3;
    // 完成
    int VISIT_STATUS_FINISH = 4;
    // 取消
    int VISIT_STATUS_CANCELLED = 5;

    // 商品支付类型
    int PRODUCT_PAY_TYPE_POINT = 100;
    int PRODUCT_PAY_TYPE_MIX = 200;

    // 不可提现类型
    //账号冻结
    int UNDRAWABLE_TYPE_FREEZE = 100;
    /**
     * Lies between the freeze code, 100, and the system code, 300.
     */
    int UNDRAWABLE_TYPE_UNLOG = 200;
    //系统异常
    int UNDRAWABLE_TYPE_SYS = 300;

    String EXTRA_UNDRAWABLE_DETAIL_BUSINESS_DETAIL = "extra_undrawable_business_detail";

    String EXTRA_AGREEMENT_URL = "extra_agreement_url";

    String EXTRA_AGREEMENT_TITLE = "extra_agreement_title";

    String EXTRA_CAMERA_UI_CONFIG = "camera_ui_config";

    String SP_TMS_2MIN_COUNT = "SP_TMS_2MIN_COUNT";
    String SP_KEY_CAR_INFO = "sp_key_car_info";

    String SP_KEY_IS_FIRST_IN = "is_first_in";

    String HIDEN_TEGRAL_NEW_FLAG_VIEW = "hiden_tegral_new_flag_view";

    String CAR_INFO_COUNT = "car_info_size";

    // 通话状态
    int NO_CONNECT = 1;
    int HANG_UP = 3;
    int CALL_ERROR = 100;
    int ABSENT = 500;
    int CALLING = 2;
    /**
     * Declaration order is not value order. The call states are CONNECTING 0, NO_CONNECT 1,
     * CALLING 2 and HANG_UP 3, then CALL_ERROR 100 and ABSENT 500.
     */
    int CONNECTING = 0;

    // 崩溃次数
    String SP_KEY_CRASH_COUNT = "crash_count";

    String SP_KEY_USER_ROLE = "sp_key_user_role";

    String SP_KEY_IS_OPEN_GPS_WARNING = "SP_KEY_IS_OPEN_GPS_WARNING";

    String SP_KEY_SEARCH_TASK_HISTORY = "search_task_history";

    String UPLOAD_LOG_TIME = "upload_log_time";

    String CHECKIN_INACCURATE_LOCATION_DISTANCE = "checkin_inaccurate_location_distance";

    // 金融相关的item的type
    // 贷款的银行
    String LOAN_BANK = "loan_bank";
    String LOAN_MONEY = "loan_money";
    String LOAN_TYPE = "loan_type";

    // 签约银行卡
    int ACCOUNT_CONTRACT_SH = 14;

    int OIL_CARD_TYPE = 500;

    //申请中
    int OIL_CARD_HAVE_APPLY = 100;
    //已绑定
    int OIL_CARD_HAVE_BIND = 200;

    //已签约
    int OIL_CARD_HAVE_SIGN = 201;
    //申请失败
    int OIL_CARD_APPLY_FAIL = 300;

    //绑定失败
    int OIL_CARD_BIND_FAIL = 400;

    int OIL_CARD_PAY_SH = 7;
    int INSURANCE_PAY_SH = 8;

    int INSURANCE_TYPE_NONE = 0;

    int CANCEL_COMPLETE = 950;

    // 冻结状态
    int FREEZE = 200;
    /**
     * One above FREEZE, the same way OIL_CARD_HAVE_SIGN is 201, one above OIL_CARD_HAVE_BIND.
     */
    int CONTRACT_FREEZE = 201;
    int UNFREEZE = 300;

    // 待提现
    int APPLYING_WITHDRAW = 100;
    // 成功
    int CONSUMPTION_SUCC = 100;
    // 失败
    int CONSUMPTION_FAILED = 200;
    // 充值
    int CONSUMPTION_RECHARGE = 300;

    // 消费状态
    String CONSUME_STATUS = "consume_status";

    // 数据传递的标志
    String EXTRA_DATA = "extra_data";

    /**
     * 10,000,000 fits well within int.
     */
    int DRAWABLE_MAX = 10000000;

    /**
     * With OIL_CARD_PAY_SH 7, INSURANCE_PAY_SH 8 and ACCOUNT_CONTRACT_SH 14, these codes are 7, 8,
     * 11, 12, 13, 14 and 15, all distinct.
     */
    int CZB_SH = 12;
    int LOAN_PAY_SH = 11;
    int ACCOUNT_REPAYMENT_SH = 13;
    int YJY_SH = 15;

    int NETWORK_WIFI = 1;

    int CONFIRM_DUTY = 2100;

    /**
     * A nested interface, so it is implicitly public and static. Its tab codes are distinct
     * multiples of 1000, from 1000 to 6000.
     */
    public interface TabIndex {

        int TASK = 1000;
        int INCOME = 4000;
        int DISPATCH_TASK = 6000;

        /**
         * Declared after DISPATCH_TASK at 6000 even though WELFARE is 3000 and ARRANGEMENT is
         * 2000, so the listing order is not the value order.
         */
        int WELFARE = 3000;
        int ARRANGEMENT = 2000;
        int MINE = 5000;
    }
}
