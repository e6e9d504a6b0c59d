/*
 * Holds the shared vocabulary for the log helper: string keys for log record fields, string names
 * for counted user events and debug actions, and integer codes for log levels and log types,
 * grouped into nested interfaces by purpose. It contains no logic. Every member is an implicitly
 * public static final compile-time constant, and nested interfaces are implicitly static, so
 * callers write references such as LogConstant.Event.APP_START. Java inlines such String and int
 * constants into the classes that use them, so a changed value only reaches a caller after that
 * caller is recompiled.
 */
package com.nortevex.driver.tools.loghelper;

/**
 * A class that implements this interface can use the top-level keys unqualified and can name the
 * nested groups as Event, Type and so on without the LogConstant prefix.
 */
public interface LogConstant {
    /**
     * No unit or meaning is attached to these numbers here. MAX is an int and READ_MAX a long, so
     * READ_MAX fits a long parameter without a cast.
     */
    int MAX = 50;
    long READ_MAX = 30;

    /**
     * Each top-level key value is distinct, so none shadows another when they are used together.
     * Most values are lower-case snake_case, but operateResult is camel-case and pageskip has no
     * separator, so match spellings exactly.
     */
    String COLLECT_TIME = "collect_time";
    String COMMON = "common";
    String VERSION = "version";
    String TIME = "time";
    String CLIENT = "client";
    String PLATFORM = "platform";
    String DEVICE = "device";
    String OSV = "osv";
    String URL = "url";
    String PARAMETER = "parameter";
    String DETAIL = "detail";
    String MEMO = "memo";
    String UID = "uid";
    String DATE = "date";
    String DID = "did";
    String MOBILE = "mobile";
    String NAME = "name";
    String LEVEL = "level";
    String TYPE = "type";
    String SUBTYPE = "subtype";
    String INDEXES = "indexes";
    String ERROR_INFO = "error_info";
    String OVERTIME = "overtime";
    String MSG = "msg";
    String PAGE_SKIP = "pageskip";
    /** 操作计数 */
    String EVENT = "event";
    String OPEN_LOCATION = "open_location";
    // 操作结果
    String OPERATE_RESULT = "operateResult";
    String PAGE = "page";

    // 基本信息
    String BAIDU_CONN = "baidu_conn";
    String RECOMM_KEY = "recomm_key";
    // 网络信息
    String NET_TYPE = "net_type";
    String IP_ADDR = "ip_addr";
    String PUBLIC_NET_IP = "public_net_ip";
    String NET_MASK = "net_mask";
    String GATEWAY = "gateway";
    String DNS1 = "dns1";
    String DNS2 = "dns2";
    // 设备信息
    String MEMORY_SURPLUS = "memory_surplus";
    String STORAGE_SURPLUS = "storage_surplus";
    String NETWORK_TRAFFIC = "network_traffic";
    // 崩溃信息
    String CRASH_INFO = "crash_info";
    String CRASH_STACK = "crash_stack";
    // 其他信息
    String ISP = "isp";
    String ADDITION = "addition";
    String ACTION = "action";

    /**
     * Sub-keys kept apart from the top-level keys. Addition.LOCATION has the same string as
     * Subtype.LOCATION, so the surrounding context decides which one is meant.
     */
    interface Addition {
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
         * dpId here, and endTime and startTime below, are camel-case, unlike the snake_case values
         * around them, and readers must use the exact case.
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

    /**
     * Values in this group are camel-case identifiers. All four are distinct from each other and
     * from the snake_case keys.
     */
    interface DebugAction {
        String KEY_STEPS = "keySteps"; //用户重要信息
        String PAGE_JUMP = "pageJump"; // 页面跳转
        String REQUEST_START = "requestStart"; // 请求发起
        String REQUEST_END = "requestEnd"; // 请求返回
    }

    /**
     * Event names join PascalCase segments with underscores, roughly in the form
     * Area_Feature_Action. In most cases the constant name is the upper-cased value. Exceptions
     * include the lower-case oneclick, the camel-case userDuration, and two MyIncome constants
     * whose Java names keep mixed case.
     */
    interface Event {
        // android app启动事件
        String APP_START = "App_Start";
        // android app退出事件
        String APP_OUT = "App_Out";
        // 点击申请注册
        String ENTRY_REGISTRATION = "Entry_Registration";
        // 点击立即注册（注册成功后return）
        String REGISTER_IMMEDIATELY = "Register_Immediately";
        // 用户登录(成功)
        String USER_LOGIN = "User_Login";
        // 用户登出(成功)
        String USER_LOGOUT = "User_Logout";
        // 打开定位
        String LOCATION_ON = "Location_On";
        // 关闭定位
        String LOCATION_OFF = "Location_Off";
        // 切换菜单/标准版
        String CHANGE_MENU = "Change_Menu";
        /************************************订单计数**************************************/
        // 订单列表_筛选
        String TASK_FILTER = "Task_Filter";
        // 订单列表_搜索
        String TASK_SEARCH = "Task_Search";
        // 订单列表_查看详情【只统计列表中点击具体某一订单查看详情】
        String TASK_SEEDETAIL = "Task_SeeDetail";
        /************************************我的报价**************************************/
        // 我的报价_查看详情【只统计列表中点击具体某一订单查看详情】
        String MYOFFER_SEEDETAIL = "MyOffer_SeeDetail";
        // 我的报价_新订单_条款_单次查看【只统计进行单次查看】
        String MYOFFER_CLAUSE = "MyOffer_Clause";
        // 我的报价_新订单_报价标准
        String MYOFFER_DETAIL_STANDARD = "MyOffer_Detail_Standard";
        // 我的报价_新订单_取消报价
        String MYOFFER_DETAIL_CANCELOFFER = "MyOffer_Detail_CancelOffer";
        // 我的报价_新订单_我要报价
        String TASK_DETAIL_GOOFFER = "Task_Detail_GoOffer";

        // 我的报价_新订单_地图
        String MYOFFER_DETAIL_POSITION = "MyOffer_Detail_Position";
        // 我的报价_新订单_单次评价【快办的订单才有】
        String MYOFFER_DETAIL_EVALUATION = "MyOffer_Detail_Evaluation";
        // 我的报价_新订单_修改报价
        String MYOFFER_DETAIL_MODIFYOFFER = "MyOffer_Detail_ModifyOffer";
        /**
         * Sibling of MYOFFER_DETAIL_MODIFYOFFER under the Task_Detail prefix. The two strings are
         * distinct, so counts recorded under one are never merged with the other.
         */
        String TASK_DETAIL_MODIFYOFFER = "Task_Detail_ModifyOffer";

        /************************************运营计数**************************************/
        // 运力报到_WMS_到库签到	请至备货区签到，其他功能休息，服从安排。
        String CAPACITY_WAREHOUSESIGN = "Capacity_WarehouseSign";
        // 运力报到_运操_装车签离	请移动至装车区签离，其他功能休息，服从安排。
        String CAPACITY_WAREHOUSELEAVE = "Capacity_WarehouseLeave";
        // 运力报到_运操_装车签离_申请离岗	请移动至装车区签离，其他功能休息，服从安排。
        String CAPACITY_RUN_APPLYLEAVE = "Capacity_Run_ApplyLeave";
        // 运力报到_运操_装车签离_申请离岗_提交	请移动至装车区签离，其他功能休息，服从安排。
        String CAPACITY_RUN_SUBMITLEAVE = "Capacity_Run_SubmitLeave";
        // 运力报到_运操_装车签离_申请离职
        String CAPACITY_RUN_APPLYQUIT = "Capacity_Run_ApplyQuit";
        // 运力报到_运操_装车签离_申请离职_提交
        String CAPACITY_RUN_SUBMITQUIT = "Capacity_Run_SubmitQuit";

        String CAPACITY_NAVIGATION = "Capacity_Navigation";//运力报到_运操_任务列表_点击地图	请移动至备货区签到，其他功能休息，服从安排。
        String CAPACITY_TIMEOPERATION = "Capacity_TimeOperation"; // 按时效排序
        // 运操线路_快办正班_查看详情【只统计列表中点击具体某一班次查看详情】
        String CAPACITY_RUN_DETAIL = "Capacity_Run_Detail";
        // 运操线路_快办正班_班次配置_保存【只统计老司机做的班次配置】
        String CAPACITY_RUN_PRESERVATION = "Capacity_Run_Preservation";
        // 运操线路_快办正班_调岗申请【只统计老司机做的调岗申请】
        String CAPACITY_RUN_POSTS = "Capacity_Run_Posts";
        // 运操线路_快办正班_调岗申请_审核
        String CAPACITY_RUN_POSTS_EXAMINATION = "Capacity_Run_Posts_Examination";
        String CAPACITY_RUN_FEEDBACK = "Capacity_Run_Feedback";

        /************************************运力报到点击计数**************************************/
        String CAPACITY_RUN = "Capacity_Run";
        //运力报到_运操	请移动至装车区签到，其他功能休息，服从安排。
        String CAPACITY_ORDERSIGN = "Capacity_OrderSign";
        //运力报到_运操_申请签到	请移动至装车区签到，其他功能休息，服从安排。
        String CAPACITY_ORDERSIGN_ORDERSIGNIN = "Capacity_OrderSign_OrderSignIn";
        //运力报到_运操_选择地图	请移动至装车区签到，其他功能休息，服从安排。
        String CAPACITY_ORDERSIGN_MAP = "Capacity_OrderSign_Map";
        //运力报到_运操_拨打电话	请移动至装车区签到，其他功能休息，服从安排。
        String CAPACITY_ORDERSIGN_PHONE = "Capacity_OrderSign_Phone";
        //运力报到_运操_申请签到_提交申请	请移动至装车区签到，其他功能休息，服从安排。
        String CAPACITY_ORDERSIGN_ADDNOSIGNIN = "Capacity_OrderSign_AddNoSignIn";
        String CAPACITY_ORDERSIGN_ADDALREADYSIGNIN = "Capacity_OrderSign_AddAlreadySignIn";
        //运力报到_运操_已签班次	请移动至装车区签到，其他功能休息，服从安排。
        String CAPACITY_ORDERSIGN_NOSIGNIN = "Capacity_OrderSign_NoSignIn";
        //运力报到_运操_已签班次_选择地图	请移动至装车区签到，其他功能休息，服从安排
        String CAPACITY_ORDERSIGN_NAVIGATION = "Capacity_OrderSign_Navigation";
        //运力报到_运操_已签班次_拨打电话	请移动至装车区签到，其他功能休息，服从安排
        String CAPACITY_ORDERSIGN_ALREADYSIGNIN = "Capacity_OrderSign_AlreadySignIn";
        //运力报到_运操_已签班次_某某tab	请移动至装车区签到，其他功能休息，服从安排
        String CAPACITY_ORDERSIGN_ALREADYSIGNINTAB = "Capacity_OrderSign_AlreadySignInTab";

        String CAPACITY_VIEWPHONE = "Capacity_Viewphone";//查看电话。包括运操和仓储。和拨打电话计数可能是两种情况，例如a打开详情页，未做拨打电话操作时。统计1次查看电话，拨打电话计数为0
        String CAPACITY_VIEWPHONE_PHONE = "Capacity_Viewphone_Phone";//查看电话_拨打电话

        //各功能计数
        String CAPACITY_DISTRIBUTIONEND = "Capacity_DistributionEnd";// 配送结束
        String CAPACITY_DISTRIBUTIONEND_EXAMINATION = "Capacity_DistributionEnd_Examination";// 配送结束_失败弹框
        // 个人中心_客户意见
        String PERSONALCENTER_CUSTOMEROPINION = "PersonalCenter_CustomerOpinion";
        // 个人中心_FP新闻【页面点击和列表点击都计数】
        String PERSONALCENTER_NEWS = "PersonalCenter_News";
        // 个人中心_个人信息【页面点击和列表点击都计数】
        // 统计点有：头像修改成功、年龄范围修改、姓名修改、手机号修改成功、
        // 现居、照片上传、详细地址修改、个人简介修改、学历修改
        String PERSONALCENTER_PERSONAL = "PersonalCenter_Personal";
        // 个人中心_个人信息_头像
        String PERSONALCENTER_PERSONAL_HEAD = "PersonalCenter_Personal";
        // 个人中心_个人信息_身份认证
        String PERSONALCENTER_PERSONAL_IDENTITY = "PersonalCenter_Personal_Identity";
        // 个人中心_个人信息_骑手号
        String PERSONALCENTER_PERSONAL_DRIVERNUMBER = "PersonalCenter_Personal_DriverNumber";
        // 个人中心_个人信息_身份证号
        String PERSONALCENTER_PERSONAL_IDCARD = "PersonalCenter_Personal_IdCard";
        // 个人中心_个人信息_性别
        String PERSONALCENTER_PERSONAL_GENDER = "PersonalCenter_Personal_Gender";
        // 个人中心_个人信息_现居
        String PERSONALCENTER_PERSONAL_ADDRESS = "PersonalCenter_Personal_Address";
        // 个人中心_个人信息_工作经验
        String PERSONALCENTER_PERSONAL_EXPERIENCE = "PersonalCenter_Personal_Experience";
        // 个人中心_个人信息_个人简介
        String PERSONALCENTER_PERSONAL_INTRODUCE = "PersonalCenter_Personal_Introduce";
        // 个人中心_个人信息_无亲友承诺书
        String PERSONALCENTER_PERSONAL_PROMISE = "PersonalCenter_Personal_Promise";
        // 个人中心_个人信息_提交个人简历
        String PERSONALCENTER_PERSONAL_RESUME = "PersonalCenter_Personal_Resume";
        // 个人中心_个人信息_备用联系人（个人简介）
        String PERSONALCENTER_PERSONAL_RESERVEPHONE = "PersonalCenter_Personal_ReservePhone";
        // 个人中心_个人信息_资质审核
        String PERSONALCENTER_PERSONAL_QUALIFICATION = "PersonalCenter_Personal_Qualification";
        // 个人中心_个人信息_手持资料
        String PERSONALCENTER_PERSONAL_MOBILECASE = "PersonalCenter_Personal_MobileCase";
        // 个人中心_个人信息_健康证【健康询问】
        String PERSONALCENTER_PERSONAL_HEALTH = "PersonalCenter_Personal_Health";
        // 个人中心_车辆认证
        String PERSONALCENTER_VEHICLECERTIFICATION = "PersonalCenter_VehicleCertification";
        // 个人中心_车辆认证_车辆资料
        String PERSONALCENTER_VEHICLE_VEHICLECERTIFICATION = "PersonalCenter_Vehicle_VehicleCertification";
        // 个人中心_车辆认证_车辆资料_车牌号
        String PERSONALCENTER_VEHICLE_NUMBER = "PersonalCenter_Vehicle_Number";
        // 个人中心_车辆认证_车辆资料_车型
        String PERSONALCENTER_VEHICLE_MODELS = "PersonalCenter_Vehicle_Models";
        // 个人中心_车辆认证_车辆资料_注册日期
        String PERSONALCENTER_VEHICLE_REGISTERDATE = "PersonalCenter_Vehicle_RegisterDate";
        // 个人中心_车辆认证_车辆资料_注册日期单击聚焦
        String PERSONALCENTER_VEHICLE_REGDATE_TIPS = "PersonalCenter_Vehicle_RegDate_Tips";
        // 个人中心_车辆认证_车辆资料_车辆状况
        String PERSONALCENTER_VEHICLE_CONDITION = "PersonalCenter_Vehicle_Condition";
        // 个人中心_车辆认证_车辆资料_车辆投保信息
        String PERSONALCENTER_VEHICLE_INSURANCE = "PersonalCenter_Vehicle_Insurance";
        // 个人中心_车辆认证_车辆资料_道路运输证
        String PERSONALCENTER_VEHICLE_ROADTRANSPORTCERTIFICATE = "PersonalCenter_Vehicle_RoadTransportCertificate";

        // 个人中心_车辆认证_车辆照片
        String PERSONALCENTER_VEHICLE_PHOTO = "PersonalCenter_Vehicle_Photo";
        // 个人中心_车辆认证_审核
        String PERSONALCENTER_VEHICLE_PASSCHECK = "PersonalCenter_Vehicle_PassCheck";
        // 个人中心_车辆信息
        String PERSONALCENTER_VEHICLE = "PersonalCenter_Vehicle";
        // 个人中心_条款
        String PERSONALCENTER_CLAUSE = "PersonalCenter_Clause";
        // 个人中心_实名身份认证
        String PERSONALCENTER_IDENTITYAUTHENTICATION = "PersonalCenter_IdentityAuthentication";
        // 个人中心_评价客户
        String PERSONALCENTER_EVALUATECUSTOMER = "PersonalCenter_EvaluateCustomer";
        // 骑手拜访
        String PERSONALCENTER_VISIT = "PersonalCenter_Visit";
        /**
         * Task_Detail constants are split across this interface: GoOffer and ModifyOffer sit in
         * the offer section above, and the rest start here. Search both places before adding one,
         * so that the new value stays unique.
         */
        String TASK_DETAIL_INFORMATION = "Task_Detail_Information";
        String TASK_DETAIL_STANDARD = "Task_Detail_Standard";//快办任务-任务详情“权益标准”按钮，整体计数，包括buff、等级、规划路线。
        String TASK_DETAIL_POSITION = "Task_Detail_Position";//快办任务-任务详情地图按钮。
        String TASK_DETAIL_CLAUSE = "Task_Detail_Clause"; //快办任务条款计数,统计 条款点击 单次查看
        String TASK_DETAIL_SUBMITOFFER = "Task_Detail_SubmitOffer";//快办任务条款中的提交报价按钮
        String TASK_DETAIL_CANCELOFFER = "Task_Detail_CancelOffer";//快办任务条款中的取消报价按钮
        String TASK_DETAIL_EVALUATION = "Task_Detail_Evaluation";//快办任务条款中的单次评价按钮
        /**
         * Its lower-case value breaks the PascalCase pattern of the other event names, so
         * case-sensitive comparisons must use it exactly.
         */
        String ONECLICK = "oneclick";//一键操作
        String USERDURATION = "userDuration";
        String MYINCOME_AVAILABLEAMOUNT = "MyIncome_AvailableAmount";
        String MYINCOME_AVAILABLEAMOUNT_AUTHENTICATION = "MyIncome_AvailableAmount_Authentication";
        String MYINCOME_AVAILABLEAMOUNT_ALLWITHDRAWALS = "MyIncome_AvailableAmount_Allwithdrawals";
        String MYINCOME_AVAILABLEAMOUNT_PRESENTHISTORY = "MyIncome_AvailableAmount_PresentHistory";
        /**
         * These two keep mixed-case Java names identical to their values, unlike the upper-case
         * names around them, but they are ordinary constants like the rest.
         */
        String MyIncome_AvailableAmount_CanDetail_HistoryDetail = "MyIncome_AvailableAmount_CanDetail_HistoryDetail";
        String MyIncome_AvailableAmount_CanDetail_HistoryDetail_Details = "MyIncome_AvailableAmount_CanDetail_HistoryDetail_Details";
        String MYINCOME_AVAILABLEAMOUNT_BINDCARD = "MyIncome_AvailableAmount_BindCard";
        String MYINCOME_AVAILABLEAMOUNT_CONFIRMATIONWITHDRAWAL = "MyIncome_AvailableAmount_Confirmationwithdrawal";
        String MYINCOME_AVAILABLEAMOUNT_AGREEMENT = "MyIncome_AvailableAmount_Agreement";
        String MYINCOME_AVAILABLEAMOUNT_COMMONPROBLEM = "MyIncome_AvailableAmount_CommonProblem";
        String MYINCOME_AVAILABLEAMOUNT_MODIFYBANK = "MyIncome_AvailableAmount_ModifyBank";
        String MYINCOME_AVAILABLEAMOUNT_CANDETAIL = "MyIncome_AvailableAmount_CanDetail";
        String MYINCOME_AVAILABLEAMOUNT_CANDETAIL_DETAILS = "MyIncome_AvailableAmount_CanDetail_Details";

        String MYINCOME_BANKCARD = "MyIncome_BankCard";
        String MYINCOME_BANKCARD_MODIFYBANK = "MyIncome_BankCard_ModifyBank";

        String MYINCOME_COMMONPROBLEM = "MyIncome_CommonProblem";
        /**
         * The value is written in upper case, so it does not share the MyIncome_CommonProblem
         * spelling of the line above, and exact string matching treats the two as unrelated.
         */
        String MYINCOME_COMMONPROBLEM_VIEW = "MYINCOME_COMMONPROBLEM_VIEW";
        String MYINCOME_BUSINESSDETAIL = "MyIncome_BusinessDetail";
        String MYINCOME_BUSINESSDETAIL_QUERY = "MyIncome_BusinessDetail_Query";
        String MYINCOME_BUSINESSDETAIL_DETAILED = "MyIncome_BusinessDetail_Detailed";
    }

    /**
     * DEBUG_INDEX and NET_ERROR hold space-separated lists of top-level key names. For example,
     * "action detail" is ACTION plus DETAIL, and "url parameter error_info net_type" is URL,
     * PARAMETER, ERROR_INFO and NET_TYPE. Nothing links these strings to the keys, so renaming a
     * key means editing these lists by hand.
     */
    interface Index {
        String DEBUG_INDEX = "action detail";
        /**
         * Same string as the top-level CRASH_INFO key.
         */
        String CRASH_INFO = "crash_info";
        String NET_ERROR = "url parameter error_info net_type";
        /**
         * A single name that matches none of the top-level keys.
         */
        String USE_DURITION = "use_durition";
    }

    /**
     * A lower number means a more severe level, so a test such as level <= WARNING selects both
     * errors and warnings.
     */
    interface Level {
        int ERROR = 0;
        int WARNING = 1;
        int DEBUG = 2;
    }

    /** 子类型 */
    interface Subtype {
        // 定位相关
        String LOCATION = "location";
        /**
         * Declares two constants in one statement. Both are implicitly public static final like
         * every other member.
         */
        String FILE = "file", DB = "db";

        String THIRD_PARTY_LIBRARIES = "third_party_libraries";
        String DEVICE_ACCESS = "device_access";
    }

    /**
     * DETAIL here is "detail", the same string as the top-level DETAIL key, so only the context
     * tells which one is meant.
     */
    interface TaskAction {
        String LIST = "list"; // 任务列表
        String DETAIL = "detail"; // 任务详情
        String BID = "bid"; // 抢单
        String BID_OK = "bid_ok"; // 抢单成功
    }

    /**
     * Codes are grouped by range: 100 to 107 are error kinds, 200 and 300 are the debug and ops
     * collections, 501 to 503 are task tracking, and 1001 is task recommendation. Declaration
     * order is not numeric order, and no code repeats, so a new code needs an unused number inside
     * its range.
     */
    interface Type {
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
}
