package com.nortevex.driver.tools.loghelper;

/**
 * Event names. Most values are the Chinese path in the comment above, rendered as English segments
 * joined by underscores, for example 个人中心_车辆认证 becomes PersonalCenter_VehicleCertification.
 */
public interface LogConstant$Event {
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
     * This is the Task_Detail counterpart of MYOFFER_DETAIL_MODIFYOFFER above; the two values
     * differ only in their prefix.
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
    /**
     * Belongs to the Capacity_Run_ group above and shares its prefix.
     */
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
    /**
     * Pairs with CAPACITY_ORDERSIGN_ADDNOSIGNIN; the two values differ only in AlreadySignIn
     * versus NoSignIn.
     */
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
     * From here, Task_Detail_* values cover the 快办任务 detail screen. TASK_DETAIL_GOOFFER and
     * TASK_DETAIL_MODIFYOFFER are defined in the 我的报价 group above.
     */
    String TASK_DETAIL_INFORMATION = "Task_Detail_Information";
    String TASK_DETAIL_STANDARD = "Task_Detail_Standard";//快办任务-任务详情“权益标准”按钮，整体计数，包括buff、等级、规划路线。
    String TASK_DETAIL_POSITION = "Task_Detail_Position";//快办任务-任务详情地图按钮。
    String TASK_DETAIL_CLAUSE = "Task_Detail_Clause"; //快办任务条款计数,统计 条款点击 单次查看
    String TASK_DETAIL_SUBMITOFFER = "Task_Detail_SubmitOffer";//快办任务条款中的提交报价按钮
    String TASK_DETAIL_CANCELOFFER = "Task_Detail_CancelOffer";//快办任务条款中的取消报价按钮
    String TASK_DETAIL_EVALUATION = "Task_Detail_Evaluation";//快办任务条款中的单次评价按钮
    /**
     * Like USERDURATION below, this value does not follow the Screen_Action pattern.
     */
    String ONECLICK = "oneclick";//一键操作
    String USERDURATION = "userDuration";
    /**
     * MyIncome values nest by underscore, with each extra segment one step deeper, for example
     * MyIncome_AvailableAmount_CanDetail, then MyIncome_AvailableAmount_CanDetail_Details.
     */
    String MYINCOME_AVAILABLEAMOUNT = "MyIncome_AvailableAmount";
    String MYINCOME_AVAILABLEAMOUNT_AUTHENTICATION = "MyIncome_AvailableAmount_Authentication";
    String MYINCOME_AVAILABLEAMOUNT_ALLWITHDRAWALS = "MyIncome_AvailableAmount_Allwithdrawals";
    String MYINCOME_AVAILABLEAMOUNT_PRESENTHISTORY = "MyIncome_AvailableAmount_PresentHistory";
    /**
     * These two fields are named after their mixed-case values instead of the upper-case style
     * used elsewhere.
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
    String MYINCOME_COMMONPROBLEM_VIEW = "MYINCOME_COMMONPROBLEM_VIEW";
    String MYINCOME_BUSINESSDETAIL = "MyIncome_BusinessDetail";
    String MYINCOME_BUSINESSDETAIL_QUERY = "MyIncome_BusinessDetail_Query";
    String MYINCOME_BUSINESSDETAIL_DETAILED = "MyIncome_BusinessDetail_Detailed";
}
