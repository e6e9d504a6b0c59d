/*
 * Defines the shared vocabulary of the log-collection code as compile-time constants. It holds key
 * strings for a log record and its common, device and client sections, log category words, numeric
 * levels and type codes, subtype and index strings, event names, addition keys and action names.
 * Every field of an interface is implicitly public static final, so each String or number here is
 * inlined into the classes that read it, and a changed value reaches them only when they are
 * recompiled. Code that writes a record and code that reads it by these keys has to agree on the
 * exact strings. The nested interfaces are implicitly static and only group related values;
 * nothing here holds state or needs calls in any order.
 */
package com.fenlavel.logcollect;

/**
 * An interface with nothing but constants and no instance state. A class can implement it to use
 * the names unqualified, or refer to them as LogConstant.NAME.
 */
public interface LogConstant {

//---------  日志信息固定字段 -----------------

    String LOG_TYPE = "log_type"; //类型
    String COLLECT_TIME = "collect_time"; //采集时间
    String RECORD_ID = "record_id"; //日志记录的唯一识别号
    String TIME = "time"; //日志信息发生时间
    String DATE = "date";
    String LEVEL = "level"; //日志级别
    /**
     * Not the same thing as the Index constants further down. This is the single key string
     * "indexes", while each Index value is a space-separated list of other keys.
     */
    String INDEXES = "indexes"; // 索引
    String LOG_DATA = "log_data"; // 日志数据
    String LOG_SOURCE="log_source";
    /**
     * TYPE and SUBTYPE are key strings. The nested Type interface holds int codes and Subtype
     * holds String values, so a key and its value set share a word but are separate members with
     * separate types.
     */
    String TYPE = "type";
    String SUBTYPE = "subtype";

//--------- 日志类型 -------------------

    //日志类型
    String LOG_TYPE_NETWORK = "network";
    /**
     * Each category is a lowercase word. String.equals is case-sensitive, so "Crash" would not
     * match LOG_TYPE_CRASH; reuse these names instead of retyping the text.
     */
    String LOG_TYPE_BUSINESS = "business";
    String LOG_TYPE_OPS = "ops";
    String LOG_TYPE_DEBUG = "debug";
    String LOG_TYPE_CRASH = "crash";
    String LOG_TYPE_LOCAL = "local";
    String LOG_TYPE_OTHER = "other";

    /**
     * MAX is an int while READ_MAX below is a long. READ_MAX therefore enters long arithmetic or a
     * long parameter without a cast, and MAX fits where an int is required; assigning READ_MAX to
     * an int would need an explicit narrowing cast.
     */
    int MAX = 50;
    long READ_MAX = 30;
    /**
     * An int like MAX, placed next to DB_NAME so the database file name and this version number
     * are kept in one place; both are inlined into any class that uses them.
     */
    int DB_VERSION = 3;
    String DB_NAME = "driver_log.db";

//--------- 日志信息字段  以下分类型--------------

//---------------------- 公共信息字段 -----------------------------

    String COMMON = "common"; // 公共信息
    String DEVICE = "device"; // 设备信息
    String CLIENT = "client"; // 客户端信息

// ----------------设备信息
    String OSV = "osv"; //设备系统版本
    String PLATFORM = "platform"; // 设备iphone/android
    String UID = "uid"; //设备号
    String NAME = "name"; //名称
    String CAR_TYPE = "car_type"; //车型号或品牌 huawei/meizu/pinpan/vivo/
    String MEMORY_SURPLUS = "memory_surplus"; // 剩余内存
    String STORAGE_SURPLUS = "storage_surplus"; // 剩余存储
    String IP_ADDR = "ip_addr"; // 内网IP，服务器识别用户地理位置用，引导页那里不能获取到
    String PUBLIC_NET_IP = "public_net_ip"; // 公网IP
    String NET_TYPE = "net_type"; //网络类型
    String NET_MASK = "net_mask"; // 子网掩码
    String ISP = "isp";  //运营商
    String NETWORK_TRAFFIC = "network_traffic"; //当前流量情况
    String GATEWAY = "gateway"; // 本地网关
    /**
     * Two numbered keys, not a list. Through these keys a record can hold one address under "dns1"
     * and one under "dns2", and no third.
     */
    String DNS1 = "dns1"; //DNS地址
    String DNS2 = "dns2"; //DNS地址
    String OPEN_LOCATION = "open_location"; // 是否将自己位置数据分享给我们
    //app 业务信息
    String VERSION = "version"; // 源码版本
    String URL = "url"; //请求的API地址
    String MOBILE = "mobile"; // 用户手机号
    String DID = "did"; // 用户司机ID,
    String DRIVER_NAME = "driver_name";
    String DRIVER_MOBILE = "driver_mobile";
    String DRIVER_CITY = "driver_city";
    String MSG = "msg"; //-----(包含字段， 错误状态码, 错误请求地址, 网络类型, 网络请求时间overtime, 网络请求是否为重试请求)------错误信息, 一般用来记录调试信息
    String DETAIL = "detail"; //根据不同类型记录不同的日志信息，非结构化数据，结构化用addition字段
    String PARAMETER = "parameter"; //请求的参数
    String BAIDU_CONN = "baidu_conn"; //请求baidu,是否连接成功
    String ERROR_INFO = "error_info";
    String CRASH_INFO = "crash_info";
    String CRASH_STACK = "crash_stack";
    String ACTION = "action";
    String TASK_ID = "task_id";
    String MEMO = "memo";
    /**
     * These two values break the lowercase snake_case pattern of their neighbours: "operateResult"
     * is camelCase and "Exchange_status" starts with a capital. Keys are compared exactly, so
     * "operate_result" or "exchange_status" would be different keys.
     */
    String OPERATE_RESULT = "operateResult";
    String EXCHANGE_STATUS = "Exchange_status";

    // Intent extra 的键
    String EXTRA_ADDITIONBEAN_ARRAY = "extra_add_array";
    String EXTRA_REQ_LOG_ARRAY = "extra_req_log_array";
    String EXTRA_THROWABLE = "extra_throwable";

// -------------- 日志信息日志级别 -----------------------------------

    interface Level {

        /**
         * Values rise from ERROR at 0 to DEBUG at 2. A test such as level <= Level.WARNING is
         * therefore true for ERROR (0) and WARNING (1) and false for DEBUG (2).
         */
        int ERROR = 0;
        int WARNING = 1;
        int DEBUG = 2;
    }

//------------ 日志类型 -------------------------------------------

    interface Type {
        //<101-199>表示端程序上报的业务错误

        int TYPE_TASK_RECOMMEND = 1001; //任务推荐分布
        /**
         * Codes are grouped by hundreds: 100 to 107 for the errors below, 200, 300, 501 to 503,
         * and 1001 and 1002 here. All fifteen values are distinct compile-time constants, so any
         * of them can appear together as case labels in one switch.
         */
        int TYPE_HUASHENG = 1002;
        /**
         * The eight error codes run contiguously from 100 to 107. A test of code >=
         * TYPE_CONN_ERROR && code <= TYPE_CODE_ERROR therefore matches each of them; 104, for
         * example, falls inside, while 200 does not.
         */
        int TYPE_CONN_ERROR = 100;      // 网络连接错误
        int TYPE_DATA_ERROR = 101;      // json数据解析错误
        int TYPE_OVERTIME =102;         // 网络请求超时错误
        int TYPE_CRASH = 103;           // 程序崩溃错误
        int TYPE_LOCAL_ERROR = 104;     // 本地程序错误
        int TYPE_OTHER = 105;           // 其他错误
        int TYPE_NETWORK_UNCONNECTED =106;  //网络请求错误
        int TYPE_CODE_ERROR = 107;       // 服务器端错误码

        /**
         * 200 and 300 each stand alone outside the 100 to 107 block, so a range test over the
         * error codes never matches them.
         */
        int TYPE_DEBUG = 200;           // 调试级别，需临时开启
        int TYPE_OPS = 300;             // 表示运营操作


        /**
         * Another contiguous block, 501 to 503, with no overlap with the 100 to 107 errors or the
         * 1001 and 1002 codes.
         */
        int TYPE_TASK_PAGE_JUMP=501;
        int TYPE_TASK_MAIDIAN=502;
        int TYPE_TASK_ONE_CLICK=503;

    }

//--------------- 子类型 -------------------------
    interface Subtype {
        /**
         * Unlike the int codes in Type, these are Strings. They must be compared with equals, not
         * ==, and a switch over them is a String switch.
         */
        String DB = "db";
        String DEVICE_ACCESS = "device_access";
        String FILE = "file";
        String LOCATION = "location";
        String THIRD_PARTY_LIBRARIES = "third_party_libraries";
    }

//--------------- 索引 -------------------------
    interface Index {
        /**
         * A single string naming four keys separated by spaces, each equal to a constant above:
         * "url" (URL), "parameter" (PARAMETER), "error_info" (ERROR_INFO) and "net_type"
         * (NET_TYPE). Splitting on one space yields exactly those four. The string is written out
         * rather than built from those constants, so renaming one of them does not change it.
         */
        String NET_ERROR = "url parameter error_info net_type"; //网络错误
        String USE_DURITION = "use_durition"; // 时长(再细分)
        /**
         * Holds the same value, "crash_info", as the outer CRASH_INFO. Inside Index the simple
         * name CRASH_INFO resolves to this field and outside it resolves to the outer one; both
         * give the same text.
         */
        String CRASH_INFO = "crash_info";    // 索引程序崩溃
        /**
         * Two keys separated by a space, "action" and "detail", equal to the outer ACTION and
         * DETAIL values.
         */
        String DEBUG_INDEX="action detail";
    }

    String OVERTIME = "overtime";

//-----------------页面跳转字段----------------------------------------------
    String PAGE_SKIP = "pageskip";

//公有信息，私有信息各配置有一个addition以便扩展------------------------------
    String ADDITION = "addition";

//顶级层---------------------------------------------------------
    String EVENT = "event"; // 产生的类型
    /**
     * Every Event value is a String matched exactly. The values mix casing styles (words joined by
     * underscores, all lowercase, all caps), so each must be kept character for character.
     */
    interface Event {
        String APPRUNNINGSTATE = "APPRUNNINGSTATE"; // 产生的类型

        String PERSONALCENTER_PERSONAL = "PersonalCenter_Personal";
        String PERSONALCENTER_PERSONAL_HEAD = "PersonalCenter_Personal";

        String PERSONALCENTER_PERSONAL_BASE = "PersonalCenter_Personal_Base";
        String PERSONALCENTER_PERSONAL_IDENTITY = "PersonalCenter_Personal_Identity";
        String PERSONALCENTER_PERSONAL_ADDRESS = "PersonalCenter_Personal_Address";
        String PERSONALCENTER_PERSONAL_MOBILECASE = "PersonalCenter_Personal_MobileCase";
        String PERSONALCENTER_PERSONAL_DRIVERNUMBER = "PersonalCenter_Personal_DriverNumber";
        String PERSONALCENTER_PERSONAL_IDCARD = "PersonalCenter_Personal_IdCard";
        String PERSONALCENTER_PERSONAL_GENDER = "PersonalCenter_Personal_Gender";
        String PERSONALCENTER_PERSONAL_RESERVEPHONE = "PersonalCenter_Personal_ReservePhone";
        String PERSONALCENTER_PERSONAL_HEALTH = "PersonalCenter_Personal_Health";
        String PERSONALCENTER_PERSONAL_OFFERINFO = "PersonalCenter_Personal_OfferInfo";
        String PERSONALCENTER_PERSONAL_INTRODUCE = "PersonalCenter_Personal_Introduce";

        String PERSONALCENTER_PERSONAL_QUALIFICATION = "PersonalCenter_Personal_Qualification";
        String PERSONALCENTER_PERSONAL_RESUME = "PersonalCenter_Personal_Resume";
        String PERSONALCENTER_PERSONAL_PROMISE = "PersonalCenter_Personal_Promise";
        String PERSONALCENTER_PERSONAL_EXPERIENCE = "PersonalCenter_Personal_Experience";
        String PERSONALCENTER_PERSONAL_OTHER = "PersonalCenter_Personal_Other";
        String USERDURATION = "userDuration";
        String PERSONALCENTER_VISIT = "PersonalCenter_Visit";
        String PERSONALCENTER_NEWS = "PersonalCenter_News";
        String PERSONALCENTER_CLAUSE = "PersonalCenter_Clause";
        String PUSH_NEW_DISPATCH_TASK_DIALOG = "Push_New_Dispatch_Task_Dialog";


        String PERSONALCENTER_CUSTOMEROPINION = "PersonalCenter_CustomerOpinion";
        String PERSONALCENTER_CALLDD = "PersonalCenter_CallDd";
        String PERSONALCENTER_COMPLAIN = "PersonalCenter_Complain";

        String PERSONALCENTER_VEHICLECERTIFICATION = "PersonalCenter_VehicleCertification";
        String PERSONALCENTER_INVITE = "PersonalCenter_Invite";
        String PERSONALCENTER_INVITE_SHARE_MOMENTS = "PersonalCenter_Invite_Share_Moments";
        String PERSONALCENTER_INVITE_SHARE_QQFRIENDS = "PersonalCenter_Invite_Share_QQFriends";
        String PERSONALCENTER_INVITE_SHARE_QQWX = "PersonalCenter_Invite_Share_QQWX";
        String PERSONALCENTER_INVITE_SHARE_QQZONE = "PersonalCenter_Invite_Share_QQZone";
        String PERSONALCENTER_INVITE_SHARE_QRCODE = "PersonalCenter_Invite_Share_QRCode";
        String PERSONALCENTER_INVITE_SHARE_WECHAT = "PersonalCenter_Invite_Share_Wechat";
        String PERSONALCENTER_VEHICLE = "PersonalCenter_Vehicle";
        String PERSONALCENTER_VEHICLE_CONDITION = "PersonalCenter_Vehicle_Condition";
        String PERSONALCENTER_VEHICLE_INSURANCE = "PersonalCenter_Vehicle_Insurance";
        String PERSONALCENTER_VEHICLE_MODELS = "PersonalCenter_Vehicle_Models";
        String PERSONALCENTER_VEHICLE_NUMBER = "PersonalCenter_Vehicle_Number";
        String PERSONALCENTER_VEHICLE_PASSCHECK = "PersonalCenter_Vehicle_PassCheck";
        String PERSONALCENTER_VEHICLE_PHOTO = "PersonalCenter_Vehicle_Photo";
        String PERSONALCENTER_VEHICLE_REGDATE_TIPS = "PersonalCenter_Vehicle_RegDate_Tips";
        String PERSONALCENTER_VEHICLE_REGISTERDATE = "PersonalCenter_Vehicle_RegisterDate";
        String PERSONALCENTER_VEHICLE_ROADTRANSPORTCERTIFICATE = "PersonalCenter_Vehicle_RoadTransportCertificate";
        String PERSONALCENTER_VEHICLE_VEHICLECERTIFICATION = "PersonalCenter_Vehicle_VehicleCertification";
        String PERSONALCENTER_CARSTICKERS = "PersonalCenter_CarStickers";

        String PERSONALCENTER_RESCUE = "PersonalCenter_Rescue";
        String PERSONALCENTER_IDENTITYAUTHENTICATION = "PersonalCenter_IdentityAuthentication";
        String PERSONALCENTER_EVALUATECUSTOMER = "PersonalCenter_EvaluateCustomer";
        String PERSONALCENTER_SCHOOL = "PersonalCenter_School";
        String PERSONALCENTER_WAIT_FOR_WORK = "PersonalCenter_WaitForWork";

        String USER_LOGIN = "User_Login";
        String USER_LOGOUT = "User_Logout";
        String YN_NOTIFICATION_PUSH_DIALOG = "yn_notification_push_dialog";

        String TASK_WAIT_FOR_WORK = "Task_WaitForWork";
        String TASK_BULLETIN = "Task_Bulletin";
        String TASK_RESPONDTASK = "Task_RespondTask";
        String TASK_SEARCH = "Task_Search";
        String TASK_FILTER = "Task_Filter";
        String TASK_MYOFFER = "Task_MyOffer";
        String TASK_MESSAGELIST = "Task_MessageList";

        String TASK_MESSAGELIST_CALTEREL = "Task_MessageList_Calterel";
        String TASK_MESSAGELIST_CALTEREL_DETAIL = "Task_MessageList_Calterel_Detail";
        String TASK_MESSAGELIST_CALTEREL_ALLREAD = "Task_MessageList_Calterel_Allread";
        String TASK_MESSAGELIST_SYSTEM = "Task_MessageList_System";
        String TASK_MESSAGELIST_SYSTEM_DETAIL = "Task_MessageList_System_Detail";
        String TASK_MESSAGELIST_SYSTEM_ALLREAD = "Task_MessageList_System_Allread";

        /**
         * Each _TEST event differs from its partner only by the "_test" suffix.
         * "yn_notification_push_detail" and "yn_notification_push_detail_test", for instance, are
         * never equal.
         */
        String YN_NOTIFICATION_PUSH_DIALOG_TEST = "yn_notification_push_dialog_test";

        String YN_NOTIFICATION_PUSH_DETAIL = "yn_notification_push_detail";
        String YN_NOTIFICATION_PUSH_DETAIL_TEST = "yn_notification_push_detail_test";
        String YN_NOTIFICATION_LIST_DETAIL = "yn_notification_list_detail";
        String YN_NOTIFICATION_LIST_DETAIL_TEST = "yn_notification_list_detail_test";


        String TASK_RESPONDTASK_HISTORY = "Task_RespondTask_History";
        String TASK_RESPONDTASK_INTRODUCE = "Task_RespondTask_Introduce";
        String TASK_RESPONDTASK_DETAIL = "Task_RespondTask_Detail";
        String TASK_RESPONDTASK_DETAIL_RESPOND = "Task_RespondTask_Detail_Respond";

        String TASK_SEEDETAIL = "Task_SeeDetail";
        String TASK_DETAIL_INFORMATION = "Task_Detail_Information";
        String TASK_DETAIL_CANCELOFFER = "Task_Detail_CancelOffer";
        String TASK_DETAIL_MODIFYOFFER = "Task_Detail_ModifyOffer";
        String TASK_DETAIL_SHARE_MYFRIENDS = "Task_Detail_Share_Myfriends";
        String TASK_DETAIL_SHARE_MOMENTS = "Task_Detail_Share_Moments";
        String TASK_DETAIL_GOOFFER = "Task_Detail_GoOffer";
        String TASK_DETAIL_SUBMITOFFER = "Task_Detail_SubmitOffer";
        String TASK_DETAIL_CALLDDMANAGER = "Task_Detail_CallDDManager";

        String TASK_DETAIL_STANDARD = "Task_Detail_Standard";
        String TASK_DETAIL_SHARE = "Task_Detail_Share";
        String TASK_DETAIL_POSITION = "Task_Detail_Position";
        String TASK_DETAIL_EVALUATION = "Task_Detail_Evaluation";
        String TASK_DETAIL_CLAUSE = "Task_Detail_Clause";
        String TASK_RETURN_TOP = "Task_Return_Top";

        String MYOFFER_SEEDETAIL = "MyOffer_SeeDetail";
        String MYOFFER_DETAIL_STANDARD = "MyOffer_Detail_Standard";
        String MYOFFER_DETAIL_CANCELOFFER = "MyOffer_Detail_CancelOffer";
        String MYOFFER_DETAIL_MODIFYOFFER = "MyOffer_Detail_ModifyOffer";
        String MYOFFER_DETAIL_POSITION = "MyOffer_Detail_Position";
        String MYOFFER_DETAIL_EVALUATION = "MyOffer_Detail_Evaluation";
        String MYOFFER_CLAUSE = "MyOffer_Clause";
        String MYOFFER_RESPONDTASK = "MyOffer_RespondTask";
        String MYOFFER_RESPONDTASK_SEEDETAIL = "MyOffer_RespondTask_SeeDetail";
        String WELFARE_DRIVERREWARD_INVITE = "Welfare_DriverReward_Invite";
        String WELFARE_DRIVERREWARD_CARSTICKER = "Welfare_DriverReward_CarSticker";
        String WELFARE_MYORDERS = "Welfare_MyOrders";
        String WELFARE_DRIVERCREDIT = "Welfare_DriverCredit";
        String WELFARE_PECCANCY = "Welfare_Peccancy";
        String WELFARE_AUTOREPLACEMENT = "Welfare_AutoReplacement";
        String WELFARE_WEATHER = "Welfare_Weather";
        String WELFARE_ADDPETROL = "Welfare_AddPetrol";
        String WELFARE_ACTIVITYRECOMMENDATION_INVITE = "Welfare_ActivityRecommendation_Invite";
        String WELFARE_ACTIVITYRECOMMENDATION_CARSTICKER = "Welfare_ActivityRecommendation_CarSticker";
        String WELFARE_ACTIVITYRECOMMENDATION_DRIVERCREDIT = "Welfare_ActivityRecommendation_DriverCredit";

        /**
         * These two field names are in mixed case, unlike the upper-case names around them. Code
         * refers to them as Event.MyIncome_AvailableAmount_CanDetail_HistoryDetail with that exact
         * casing.
         */
        String MyIncome_AvailableAmount_CanDetail_HistoryDetail  = "MyIncome_AvailableAmount_CanDetail_HistoryDetail";
        String MyIncome_AvailableAmount_CanDetail_HistoryDetail_Details  = "MyIncome_AvailableAmount_CanDetail_HistoryDetail_Details";
        String MYINCOME_AVAILABLEAMOUNT_AUTHENTICATION = "MyIncome_AvailableAmount_Authentication";
        String MYINCOME_AVAILABLEAMOUNT_BINDCARD = "MyIncome_AvailableAmount_BindCard";
        String MYINCOME_AVAILABLEAMOUNT_MODIFYBANK = "MyIncome_AvailableAmount_ModifyBank";
        String MYINCOME_AVAILABLEAMOUNT_AGREEMENT = "MyIncome_AvailableAmount_Agreement";
        String MYINCOME_AVAILABLEAMOUNT_PRESENTHISTORY = "MyIncome_AvailableAmount_PresentHistory";
        String MYINCOME_BUSINESSDETAIL = "MyIncome_BusinessDetail";
        String MYINCOME_AVAILABLEAMOUNT = "MyIncome_AvailableAmount";
        String MYINCOME_AVAILABLEAMOUNT_ALLWITHDRAWALS = "MyIncome_AvailableAmount_Allwithdrawals";
        String MYINCOME_AVAILABLEAMOUNT_CONFIRMATIONWITHDRAWAL = "MyIncome_AvailableAmount_Confirmationwithdrawal";
        String MYINCOME_AVAILABLEAMOUNT_COMMONPROBLEM = "MyIncome_AvailableAmount_CommonProblem";
        String MYINCOME_AVAILABLEAMOUNT_CANDETAIL = "MyIncome_AvailableAmount_CanDetail";
        String MYINCOME_AVAILABLEAMOUNT_CANDETAIL_DETAILS = "MyIncome_AvailableAmount_CanDetail_Details";
        /**
         * The value is all upper case, while MYINCOME_COMMONPROBLEM holds
         * "MyIncome_CommonProblem". Because comparison is case-sensitive, the two values never
         * match.
         */
        String MYINCOME_COMMONPROBLEM_VIEW = "MYINCOME_COMMONPROBLEM_VIEW";
        String MYINCOME_BANKCARD = "MyIncome_BankCard";
        String MYINCOME_COMMONPROBLEM = "MyIncome_CommonProblem";
        String MYINCOME_MYPOINTS = "MyIncome_MyPoints";
        String MYINCOME_MYPOINTS_EARN = "MyIncome_MyPoints_Earn";
        String MYINCOME_MYPOINTS_POINTSDETAIL = "MyIncome_MyPoints_PointsDetail";
        String MYINCOME_MYPOINTS_POINTEXCHANGE = "MyIncome_MyPoints_PointExchange";
        String MYINCOME_MYPOINTS_POINTEXCHANGE_EXCHANGE = "MyIncome_MyPoints_PointExchange_Exchange";
        String MYINCOME_MYPOINTS_POINTEXCHANGE_EXCHANGE_OK = "MyIncome_MyPoints_PointExchange_Exchange_Ok";
        String MYINCOME_MYPOINTS_POINTEXCHANGE_EXCHANGE_CANCEL = "MyIncome_MyPoints_PointExchange_Exchange_Cancel";
        String MYINCOME_BANKCARD_MODIFYBANK = "MyIncome_BankCard_ModifyBank";
        String MYINCOME_BUSINESSDETAIL_DETAILED = "MyIncome_BusinessDetail_Detailed";
        String MYINCOME_BUSINESSDETAIL_QUERY = "MyIncome_BusinessDetail_Query";
        String MYINCOME_MYPOINTS_EXCHANGELISTS = "MyIncome_MyPoints_ExchangeLists";
        String MYINCOME_MYPOINTS_EXCHANGELISTS_DETAIL = "MyIncome_MyPoints_ExchangeLists_Detail";


        String CAPACITY_TIMEOPERATION = "Capacity_TimeOperation";
        String CAPACITY_ORDERSIGN = "Capacity_OrderSign";
        String CAPACITY_ORDERSIGN_MAP = "Capacity_OrderSign_Map";
        String CAPACITY_ORDERSIGN_PHONE = "Capacity_OrderSign_Phone";
        String CAPACITY_ORDERSIGN_NAVIGATION = "Capacity_OrderSign_Navigation";
        String CAPACITY_ORDERSIGN_ORDERSIGNIN = "Capacity_OrderSign_OrderSignIn";
        String CAPACITY_ORDERSIGN_ADDNOSIGNIN = "Capacity_OrderSign_AddNoSignIn";
        String CAPACITY_ORDERSIGN_NOSIGNIN = "Capacity_OrderSign_NoSignIn";
        String CAPACITY_ORDERSIGN_ADDALREADYSIGNIN = "Capacity_OrderSign_AddAlreadySignIn";
        String CAPACITY_ORDERSIGN_ALREADYSIGNIN = "Capacity_OrderSign_AlreadySignIn";
        String CAPACITY_ORDERSIGN_ALREADYSIGNINTAB = "Capacity_OrderSign_AlreadySignInTab";

        String CAPACITY_WAREHOUSELEAVE = "Capacity_WarehouseLeave";
        String CAPACITY_WAREHOUSESIGN = "Capacity_WarehouseSign";
        String CAPACITY_VIEWPHONE = "Capacity_Viewphone";
        String CAPACITY_RUN_FEEDBACK = "Capacity_Run_Feedback";
        String CAPACITY_RUN_PRESERVATION = "Capacity_Run_Preservation";
        String CAPACITY_RUN_POSTS = "Capacity_Run_Posts";
        String CAPACITY_RUN_APPLYLEAVE = "Capacity_Run_ApplyLeave";
        String CAPACITY_RUN_APPLYQUIT = "Capacity_Run_ApplyQuit";
        String CAPACITY_RUN_SUBMITLEAVE = "Capacity_Run_SubmitLeave";
        String CAPACITY_RUN_SUBMITQUIT = "Capacity_Run_SubmitQuit";
        String CAPACITY_RUN_DETAIL = "Capacity_Run_Detail";
        /**
         * The value contains an "AlreadySignIn" segment that the field name lacks. Anything
         * matching on the string sees "Capacity_OrderSign_AlreadySignIn_Upload_Picture".
         */
        String CAPACITY_ORDERSIGN_UPLOAD_PICTURE = "Capacity_OrderSign_AlreadySignIn_Upload_Picture";
        String CAPACITY_DISTRIBUTIONEND = "Capacity_DistributionEnd";
        String CAPACITY_VIEWPHONE_PHONE = "Capacity_Viewphone_Phone";
        String CAPACITY_DISTRIBUTIONEND_SHARE = "Capacity_DistributionEnd_Share";
        String CAPACITY_DISTRIBUTIONEND_EXAMINATION = "Capacity_DistributionEnd_Examination";
        String CAPACITY_RUN_POSTS_EXAMINATION = "Capacity_Run_Posts_Examination";
        String CAPACITY_RUN = "Capacity_Run";
        String CAPACITY_ORDERSIGN_MAP_DRIVETO = "Capacity_OrderSign_Map_driveto";
        String CAPACITY_ORDERSIGN_MAP_DRIVETO_NAVIGATION = "Capacity_OrderSign_Map_driveto_navigation";
        String CAPACITY_NAVIGATION = "Capacity_Navigation";



        String NEWNAVIGATIONPAGE_NAVIGATION = "NewNavigationPage_Navigation";
        String NEWNAVIGATIONPAGE_TOTHISPLACE= "NewNavigationPage_ToThisPlace";
        String NEWNAVIGATIONPAGE_TOTHISPLACE_OPTIONTWO = "NewNavigationPage_ToThisPlace_OptionTwo";
        String NEWNAVIGATIONPAGE_TOTHISPLACE_OPTIONTHREE = "NewNavigationPage_ToThisPlace_OptionThree";
        String NEWNAVIGATIONPAGE_TOTHISPLACE_OPTIONONE = "NewNavigationPage_ToThisPlace_OptionOne";
        String NEWNAVIGATIONPAGE_TOTHISPLACE_OPTIONONE_NAVIGATION = "NewNavigationPage_ToThisPlace_OptionOne_Navigation";
        String NEWNAVIGATIONPAGE_TOTHISPLACE_OPTIONTHREE_NAVIGATION = "NewNavigationPage_ToThisPlace_OptionThree_Navigation";
        String NEWNAVIGATIONPAGE_TOTHISPLACE_OPTIONTWO_NAVIGATION = "NewNavigationPage_ToThisPlace_OptionTwo_Navigation";


        String APP_START = "App_Start";
        String APP_OUT = "App_Out";
        String WAIT_CAR_ENTRANCE = "wait_car_entrance" ;
        String WAIT_CAR_MODIFY_ADDRESS = "wait_car_modify_address";
        String WAIT_CAR_PUBLISH = "wait_car_publish";
        String CHANGE_MENU = "Change_Menu";
        String ONECLICK = "oneclick";

        String ENTRY_REGISTRATION = "Entry_Registration";
        String REGISTER_IMMEDIATELY = "Register_Immediately";

        String APP_WAKEUP_FROM_MESSAGE = "APP_Wakeup_From_Message";

        String LOCATION_ON = "Location_On";
        String LOCATION_OFF = "Location_Off";
    }
    String PAGE = "page";

//----------------------addition 包含字段----------------------

    String SPNUM = "spnum";  //是否存在多个spnum?
    String SPID="spid";
    String RECOMM_KEY = "recomm_key";


    /**
     * Key names for the addition object. ACTION and TASK_ID here repeat the outer values "action"
     * and "task_id". Inside Addition the simple names resolve to these fields, and because the
     * values are identical, either resolution yields the same string.
     */
    interface Addition {

        String ACTION = "action";
        String JUMPSOURCE = "jumpsource";  //解释为：查看明细用户从哪些页面引导过来的
        //Android：“任务列表->点我抢单，任务列表->任务详情->点我抢单，消息提醒->任务详情->点我抢单"  机加：任务列表->点我抢单，我的报价->任务详情
        String OPINION_TYPE = "opinion_type";  //解释为：用户反馈的意见分类
        String MENU = "menu";//第一层：底部选项卡
        String MENU_ID = "menu_id";//第二层：侧边导航
        String ACTION_TYPE = "action_type";
        String ACTION_TIME = "action_time";
        String TMS_ID = "tms_id";
        String REASON = "reason";
        String SERVER_REQUEST_ID = "server_request_id";
        String SERVER_STOP = "server_stop";
        String SERVER_START = "server_start";
        String EXCEPTION = "exception";
        String TASK_ID = "task_id";
        /**
         * Unlike most keys here, these two are camelCase. Because keys are compared exactly,
         * "start_time" or "end_time" would not find them; DPID ("dpId") follows the same style.
         */
        String STARTTIME = "startTime";
        String ENDTIME = "endTime";
        String TRANS_EVENT_ID = "trans_event_id";
        String NOTIFICATION = "notification";
        String NID = "nid";
        String FROM = "from";
        String KEYWORD = "keyword";
        String SCREEN = "screen";

        String FEEDBACK_CONTENT = "feedback_content";
        String FEEDBACK_TYPE = "feedback_type";
        String BAIDU = "baidu";
        String ALI = "ali";
        String CUSTOMER = "customer";
        String TASK_DETAIL = "task_detail";
        String PHOTO = "photo";
        String CONFIRM_RESULT = "confirm_result";
        String DISTRIBUTION_DATE = "distribution_date";
        String POSITION_MOBILE = "position_mobile";  //电话用户联系用户的电话
        String DP_CONTACT_NAME = "dp_contact_name"; //用户联系人姓名

        String CAMERA = "camera";//用户的相机权限
        String LOCATION = "location" ;//用户的位置权限
        String ADDRESSBOOK = "addressbook";//用户的通讯录权限
        String MAINHOST = "mainhost";
        String STANDBYHOST = "standbyhost";
        String IS_GPS_OPEN = "is_gps_open";  //设备是否开启GPS功能
        String PRICE = "price";  //抢单的报价
        String CHOICES = "choices";  //问卷答案

        //高详情编码
        String DPID = "dpId";

        String PCDID="pcdid";  //高详编码3个字段

        String CLAUSE_TYPE="clause_type";  //条款类型

    }

    /**
     * Action names as Strings. DETAIL holds "detail", the same text as the outer DETAIL key. BID
     * and BID_OK are distinct, so a check for "bid" with equals does not match "bid_ok".
     */
    interface TaskAction {
        String LIST = "list";
        String DETAIL = "detail";
        String BID = "bid";
        String BID_OK = "bid_ok";
    }

    /**
     * The values are camelCase words. As with every String here, a match must reproduce the casing
     * exactly: "requeststart" would not equal REQUEST_START.
     */
    interface DebugAction {
        String REQUEST_START = "requestStart";
        String REQUEST_END = "requestEnd";
        String KEY_STEPS = "keySteps";
        String PAGE_JUMP = "pageJump";
    }

}
