/*
 * Collects the string keys, event names and numeric codes shared by the log helpers. As interface
 * members, the fields are implicitly public static final and the nested interfaces implicitly
 * static, so callers read them directly, as in LogConstant.Event.TASK_FILTER. Addition supplies
 * the keys and Event the event names that CollectUserBehaviorUtil places into its records, with
 * ACTION_TIME always in the first slot. The top-level strings name record fields, MAX caps a
 * single batch at 50 per its comment, and Level and Subtype classify entries. Type groups numeric
 * kinds by range: 100–107 errors, 200 debug, 300 general operations, 501 and 502 page and tracking
 * points, 1001 recommendation.
 */
package com.nortevex.driver.loghelper;

/**
 * 日志上传相关常量
 */
public interface LogConstant {

    /**
     * 单次日志最大个数
     */
    int MAX = 50;

    /**
     * Typed long through the L suffix, unlike the int MAX above, so it takes part in long
     * arithmetic without a widening cast; its value is 30.
     */
    long READ_MAX = 30L;

    /**
     * 更新本地日志时回调Action
     */
    String ACTION = "action";

    /**
     * 最新日志上传时间
     */
    String OVERTIME = "overtime";

    /**
     * 客户端id
     */
    String DID = "did";

    /**
     * 时间戳
     */
    String TIME = "time";

    /**
     * 日志等级
     */
    String LEVEL = "level";

    /**
     * 渠道
     */
    String SUBTYPE = "subtype";

    /**
     * 事件唯一标识
     */
    String MSG = "msg";

    /**
     * 各种参数指标
     */
    String INDEXES = "indexes";

    /**
     * Values rise from ERROR 0 through WARNING 1 to DEBUG 2. A test such as level <= WARNING
     * therefore selects errors and warnings only.
     */
    interface Level {
        int ERROR = 0;
        int WARNING = 1;
        int DEBUG = 2;
    }

    /**
     * Channel strings in lower snake case. They are compared and stored as exact text, so changing
     * one alters the value every user of the constant writes.
     */
    interface Subtype {
        String DEVICE_ACCESS = "device_access";
        String THIRD_PARTY_LIBRARIES = "third_party_libraries";
        String FILE = "file";
        String DB = "db";
    }

    /**
     * Each value is a space-separated list of field names. NET_ERROR splits into url, parameter,
     * error_info and net_type, the same strings as the top-level URL, PARAMETER, ERROR_INFO and
     * NET_TYPE. DEBUG_INDEX splits into action and detail, matching ACTION and DETAIL. Renaming
     * one of those top-level fields breaks that correspondence unless the list here changes too.
     */
    interface Index {
        String DEBUG_INDEX = "action detail";
        /**
         * Holds the same string as the top-level CRASH_INFO, "crash_info".
         */
        String CRASH_INFO = "crash_info";
        String NET_ERROR = "url parameter error_info net_type";
    }

    /**
     * Step names in lower snake case; BID_OK is the bid value with an "_ok" suffix.
     */
    interface TaskAction {
        String LIST = "list";
        String DETAIL = "detail";
        String BID = "bid";
        String BID_OK = "bid_ok";
    }

    /**
     * Keys for the AdditionBean entries that CollectUserBehaviorUtil builds. Each is written as
     * its literal string, so renaming a value changes the key in every record that uses that
     * constant.
     */
    interface Addition {
        String LOCATION = "location";
        String TASK_DETAIL = "task_detail";
        String KEYWORD = "keyword";
        String OPINION_TYPE = "opinion_type";
        String CLAUSE_TYPE = "clause_type";
        String ACTION_TYPE = "action_type";
        String TASK_ID = "task_id";
        String CUSTOMER = "customer";
        String FEEDBACK_CONTENT = "feedback_content";
        String FEEDBACK_TYPE = "feedback_type";
        String DISTRIBUTION_DATE = "distribution_date";
        String REASON = "reason";
        String DP_CONTACT_NAME = "dp_contact_name";
        String TRANS_EVENT_ID = "trans_event_id";
        String CONFIRM_RESULT = "confirm_result";
        /**
         * Camel case ("dpId"), unlike the snake-case keys around it. It is the key collectOrderLog
         * pairs with the long dpId value.
         */
        String DPID = "dpId";
        String POSITION_MOBILE = "position_mobile";
        String SCREEN = "screen";
        String CHOICES = "choices";
        String PRICE = "price";
        String MENU_ID = "menu_id";
        String MENU = "menu";
        /**
         * Every builder in CollectUserBehaviorUtil, and collectTime, puts this key at index 0 with
         * the current time as its value.
         */
        String ACTION_TIME = "action_time";
        
    }

    /**
     * Event names passed as the event argument of the CollectUserBehaviorUtil methods. Only the
     * string value travels with the record, so a constant is identified by its value, not its
     * field name. Values use capitalised words joined by underscores, and the comments group them
     * into first-level pages, second-level pages and the personal centre.
     */
    interface Event { 
        // App启动 
        String APP_START = "App_Start";
        // App退出界面
        String APP_OUT = "App_Out";
        // 立即注册
        String REGISTER_IMMEDIATELY = "Register_Immediately";
        // 进入注册界面
        String ENTRY_REGISTRATION = "Entry_Registration";
        // 用户登录
        String USER_LOGIN = "User_Login";
        // 用户登出
        String USER_LOGOUT = "User_Logout";
        // 变更菜单
        String CHANGE_MENU = "Change_Menu";
        // 任务搜索
        String TASK_SEARCH = "Task_Search";
        // 任务筛选
        String TASK_FILTER = "Task_Filter"; 
        /*****一级页面*****/
        // 查看任务详情
        String TASK_SEEDETAIL = "Task_SeeDetail";
        // 查看我的应标详情
        String MYOFFER_SEEDETAIL = "MyOffer_SeeDetail";
        // 履约
        String CAPACITY_RUN = "Capacity_Run";
        // 应标
        String CAPACITY_ORDERSIGN = "Capacity_OrderSign";
        // 履约任务
        String CAPACITY_RUN_POSTS = "Capacity_Run_Posts";
        // 反馈中心
        String CAPACITY_RUN_FEEDBACK = "Capacity_Run_Feedback";
        /*****二级页面*****/
        // 任务详情
        String TASK_DETAIL_INFORMATION = "Task_Detail_Information";
        // 查看账期
        String TASK_DETAIL_CLAUSE = "Task_Detail_Clause";
        // 查看保证金标准
        String TASK_DETAIL_STANDARD = "Task_Detail_Standard";
        // 查看任务评价
        String TASK_DETAIL_EVALUATION = "Task_Detail_Evaluation";
        // 去应标
        String TASK_DETAIL_GOOFFER = "Task_Detail_GoOffer";
        // 提交应标
        String TASK_DETAIL_SUBMITOFFER = "Task_Detail_SubmitOffer";
        // 查看定位位置
        String TASK_DETAIL_POSITION = "Task_Detail_Position";
        // 取消应标
        String TASK_DETAIL_CANCELOFFER = "Task_Detail_CancelOffer";
        // 修改报价
        String TASK_DETAIL_MODIFYOFFER = "Task_Detail_ModifyOffer";
        // 我的应标查看定位位置
        String MYOFFER_DETAIL_POSITION = "MyOffer_Detail_Position";
        // 我的应标账期详情
        String MYOFFER_CLAUSE = "MyOffer_Clause";
        // 我的应标查看保证金
        String MYOFFER_DETAIL_STANDARD = "MyOffer_Detail_Standard";
        // 来自我的应标评价
        String MYOFFER_DETAIL_EVALUATION = "MyOffer_Detail_Evaluation";
        // 我的应标修改报价
        String MYOFFER_DETAIL_MODIFYOFFER = "MyOffer_Detail_ModifyOffer";
        // 取消投标
        String MYOFFER_DETAIL_CANCELOFFER = "MyOffer_Detail_CancelOffer";
        // 来自投标中心的履约明细
        String CAPACITY_RUN_DETAIL = "Capacity_Run_Detail";
        // 履约明细查看电话
        String CAPACITY_DETAIL_PHONE = "Capacity_Detail_Phone";
        // 履约明细查看保证金标准
        String CAPACITY_DETAIL_STANDARD = "Capacity_Detail_Standard";
        // 打开导航
        String CAPACITY_NAVIGATION = "Capacity_Navigation";
        // 时间操作
        String CAPACITY_TIMEOPERATION = "Capacity_TimeOperation";
        // 来自投标中心的查看电话 
        String CAPACITY_VIEWPHONE = "Capacity_Viewphone";
        // 任务完成
        String CAPACITY_DISTRIBUTIONEND = "Capacity_DistributionEnd";
        // 获取保密号
        String CAPACITY_VIEWPHONE_PHONE = "Capacity_Viewphone_Phone";
        // 履约申请请假
        String CAPACITY_RUN_APPLYLEAVE = "Capacity_Run_ApplyLeave";
        // 提交反馈
        String CAPACITY_RUN_PRESERVATION = "Capacity_Run_Preservation";
        // 提交请假
        String CAPACITY_RUN_SUBMITLEAVE = "Capacity_Run_SubmitLeave";
        // 履约申请离职
        String CAPACITY_RUN_APPLYQUIT = "Capacity_Run_ApplyQuit";
        // 提交离职
        String CAPACITY_RUN_SUBMITQUIT = "Capacity_Run_SubmitQuit";
        // 来自应标签到的付款签约
        String CAPACITY_ORDERSIGN_ORDERSIGNIN = "Capacity_OrderSign_OrderSignIn";
        // 来自应标信息确认书签约
        String CAPACITY_ORDERSIGN_ALREADYSIGNIN = "Capacity_OrderSign_AlreadySignIn";
        // 来自应标签到的免付款签约
        String CAPACITY_ORDERSIGN_NOSIGNIN = "Capacity_OrderSign_NoSignIn";
        // 出仓签约
        String CAPACITY_WAREHOUSESIGN = "Capacity_WarehouseSign";
        // 离仓签约
        String CAPACITY_WAREHOUSELEAVE = "Capacity_WarehouseLeave";
        // 付款签约时添加订单号
        String CAPACITY_ORDERSIGN_ADDORDER = "Capacity_OrderSign_AddOrder";
        // 开启手机定位
        String LOCATION_ON = "Location_On";
        // 关闭手机定位
        String LOCATION_OFF = "Location_Off";
        /*****个人中心*****/
        // 个人中心首页
        String PERSONALCENTER_NEWS = "PersonalCenter_News";
        // 生意详情
        String PERSONALCENTER_BUSINESSDETAIL = "PersonalCenter_BusinessDetail";
        // 账户余额
        String PERSONALCENTER_WALLET = "PersonalCenter_Wallet";
        // 客户意见
        String PERSONALCENTER_CUSTOMEROPINION = "PersonalCenter_CustomerOpinion";
        // 评价客户
        String PERSONALCENTER_EVALUATECUSTOMER = "PersonalCenter_EvaluateCustomer";
        // 账期表
        String PERSONALCENTER_CLAUSE = "PersonalCenter_Clause";
        // 回访
        String PERSONALCENTER_VISIT = "PersonalCenter_Visit";
        // 车辆
        String PERSONALCENTER_VEHICLE = "PersonalCenter_Vehicle";
        // 车况
        String PERSONALCENTER_VEHICLE_CONDITION = "PersonalCenter_Vehicle_Condition";
        // 车型
        String PERSONALCENTER_VEHICLE_MODELS = "PersonalCenter_Vehicle_Models";
        // 车牌
        String PERSONALCENTER_VEHICLE_NUMBER = "PersonalCenter_Vehicle_Number";
        // 进入车辆图片
        String PERSONALCENTER_VEHICLE_PHOTO = "PersonalCenter_Vehicle_Photo";
        // 资格证
        String PERSONALCENTER_VEHICLE_ROADTRANSPORTCERTIFICATE = "PersonalCenter_Vehicle_RoadTransportCertificate";
        // 通过审核
        String PERSONALCENTER_VEHICLE_PASSCHECK = "PersonalCenter_Vehicle_PassCheck";
        // 车险
        String PERSONALCENTER_VEHICLE_INSURANCE = "PersonalCenter_Vehicle_Insurance";
        // 车辆认证
        String PERSONALCENTER_VEHICLE_VEHICLECERTIFICATION = "PersonalCenter_Vehicle_VehicleCertification";
        // 登记日期Tips
        String PERSONALCENTER_VEHICLE_REGDATE_TIPS = "PersonalCenter_Vehicle_RegDate_Tips";
        // 登记日期
        String PERSONALCENTER_VEHICLE_REGISTERDATE = "PersonalCenter_Vehicle_RegisterDate";
        // 基本信息
        String PERSONALCENTER_PERSONAL = "PersonalCenter_Personal";
        /**
         * Holds the same string as PERSONALCENTER_PERSONAL, so records sent with either constant
         * carry an identical event name.
         */
        String PERSONALCENTER_PERSONAL_HEAD = "PersonalCenter_Personal";
        // 司机认证
        String PERSONALCENTER_PERSONAL_DRIVERNUMBER = "PersonalCenter_Personal_DriverNumber";
        // 常用地址
        String PERSONALCENTER_PERSONAL_ADDRESS = "PersonalCenter_Personal_Address";
        // 备用电话
        String PERSONALCENTER_PERSONAL_RESERVEPHONE = "PersonalCenter_Personal_ReservePhone";
        // 性别
        String PERSONALCENTER_PERSONAL_GENDER = "PersonalCenter_Personal_Gender";
        // 个人描述
        String PERSONALCENTER_PERSONAL_INTRODUCE = "PersonalCenter_Personal_Introduce";
        // 个人履历
        String PERSONALCENTER_PERSONAL_RESUME = "PersonalCenter_Personal_Resume";
        // 身份
        String PERSONALCENTER_PERSONAL_IDENTITY = "PersonalCenter_Personal_Identity";
        // 承诺
        String PERSONALCENTER_PERSONAL_PROMISE = "PersonalCenter_Personal_Promise";
        // 工作年限
        String PERSONALCENTER_PERSONAL_EXPERIENCE = "PersonalCenter_Personal_Experience";
        // 司机资质
        String PERSONALCENTER_PERSONAL_QUALIFICATION = "PersonalCenter_Personal_Qualification";
        // 手机保险
        String PERSONALCENTER_PERSONAL_MOBILECASE = "PersonalCenter_Personal_MobileCase";
        // 身份证号
        String PERSONALCENTER_PERSONAL_IDCARD = "PersonalCenter_Personal_IdCard";
        // 司机健康证
        String PERSONALCENTER_PERSONAL_HEALTH = "PersonalCenter_Personal_Health";
        // 开启对话框
        String PERFECTFULLINFO_BY_TIPBANNER = "PerfectFullInfo_By_TipBanner";
    }
    
    /**
     * Debug step names, written in camel case unlike the snake-case Subtype and TaskAction values.
     */
    interface DebugAction {
        String KEY_STEPS = "keySteps";
        String REQUEST_START = "requestStart";
        String REQUEST_END = "requestEnd";
        String PAGE_JUMP = "pageJump";
    }

    /**
     * 参数聚合字段
     */
    String COMMON = "common";
    /**
     * Field-name strings that follow the COMMON aggregate key; nearly all are lower snake case.
     */
    String OSV = "osv";
    String CLIENT = "client";
    String PLATFORM = "platform";
    String VERSION = "version";
    String DEVICE = "device";
    String UID = "uid";
    String MOBILE = "mobile";
    String COLLECT_TIME = "collect_time";
    /**
     * Camel case ("operateResult"), unlike the snake-case neighbours.
     */
    String OPERATE_RESULT = "operateResult";
    String DATE = "date";
    String CRASH_INFO = "crash_info";
    String CRASH_STACK = "crash_stack";
    String STORAGE_SURPLUS = "storage_surplus";
    String MEMORY_SURPLUS = "memory_surplus";
    String NET_TYPE = "net_type";
    String NETWORK_TRAFFIC = "network_traffic";
    String ISP = "isp";
    String ERROR_INFO = "error_info";
    String PAGE = "page";
    String ADDITION = "addition";
    String MEMO = "memo";
    String PUBLIC_NET_IP = "public_net_ip";
    /**
     * Used as it stands: the field name is the literal "baidu_conn".
     */
    String BAIDU_CONN = "baidu_conn";
    String NET_MASK = "net_mask";
    String IP_ADDR = "ip_addr";
    String GATEWAY = "gateway";
    String DNS1 = "dns1";
    String DNS2 = "dns2";
    String DETAIL = "detail";
    /**
     * Written without an underscore ("pageskip"), although the constant name has one.
     */
    String PAGE_SKIP = "pageskip";
    String URL = "url";
    String PARAMETER = "parameter";
    String NAME = "name";
    String TYPE = "type";
    /**
     * Lower-case "event", the same word as the event argument carried by CollectUserBehaviorUtil's
     * records.
     */
    String EVENT = "event";

    /**
     * KEY and VALUE hold the words "key" and "value", the same words as AdditionBean's setKey and
     * setValue.
     */
    String KEY = "key";
    String VALUE = "value";
    String RECOMM_KEY = "recomm_key";
    /**
     * Snake case "open_location", distinct from the Event values Location_On and Location_Off.
     */
    String OPEN_LOCATION = "open_location";
    
    /**
     * 日志类型
     */
    interface Type {
        /**
         * 请求出错
         */
        int TYPE_CONN_ERROR = 100;

        /**
         * 返回数据出错
         */
        int TYPE_DATA_ERROR = 101;

        /**
         * 接口超时
         */
        int TYPE_OVERTIME = 102;

        /**
         * 崩溃日志
         */
        int TYPE_CRASH = 103;

        /**
         * 本地代码出错
         */
        int TYPE_LOCAL_ERROR = 104;

        /**
         * 其他错误
         */
        int TYPE_OTHER = 105;

        /**
         * 网络无连接错误
         */
        int TYPE_NETWORK_UNCONNECTED = 106;

        /**
         * 错误码错误
         */
        int TYPE_CODE_ERROR = 107;

        /**
         * 调试日志
         */
        int TYPE_DEBUG = 200;

        /**
         * 页面打点
         */
        int TYPE_TASK_PAGE_JUMP = 501;

        /**
         * 埋点
         */
        int TYPE_TASK_MAIDIAN = 502;

        /**
         * 智能推荐相关打点
         */
        int TYPE_TASK_RECOMMEND = 1001;

        /**
         * 通用操作日志
         */
        int TYPE_OPS = 300;
    }
    
    

}
