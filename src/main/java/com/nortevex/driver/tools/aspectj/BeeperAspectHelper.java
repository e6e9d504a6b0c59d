/*
 * Reports app and user events to a set of logging aspects by calling their advice directly, using
 * join points built by hand through the AspectJ runtime Factory. Class initialization fills one
 * JoinPoint.StaticPart per reporting method and records that method as a public static void method
 * of this class, with its parameter types and names. Each reporting method wraps its arguments
 * into a fresh join point from its static part, boxing primitives and keeping signature order. It
 * then hands that join point to one advice method on an aspect instance obtained from aspectOf().
 * The static parts are shared by all calls and are assigned only while the class initializes.
 */
package com.nortevex.driver.tools.aspectj;

import android.content.Context;
import android.view.View;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.AdDialog;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.OngoingTaskBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.components.income.bean.BusinessBillBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.datacenter.session.LocalPoiItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Static entry points that report app events to the logging aspects. Each public method builds an
 * AspectJ JoinPoint for its own signature and hands it straight to one advice method on an aspect
 * singleton. Apart from the AdDialog shown by showDriverInviteDialog, a call has no effect here
 * beyond that advice, so the visible result depends on what the aspect does.
 */
public class BeeperAspectHelper {
    // Hooks below have no tracking aspect attached and do nothing.
    public static void onClick(String event) {
    }

    public static void toCertifySkillsActivity() {
    }

    public static void toIdentityApprove() {
    }

    /**
     * The View argument is never read, boxed or forwarded. No static part exists under this name.
     */
    public static void toModifyBank(View view) {
    }

    /**
     * There is one static join point description per reporting method below. Each field is
     * assigned exactly once in initStaticParts and is only read afterwards. A static part holds
     * the join point kind, the method signature and a source location, and none of these change
     * between calls. So a call only has to allocate the small per-call join point that carries its
     * arguments. The static block runs before any reporting method can run, so none of these
     * fields is still null when it is read.
     */
    private static JoinPoint.StaticPart startAppStaticPart;
    private static JoinPoint.StaticPart startAppFromSmsLogStaticPart;
    private static JoinPoint.StaticPart judgeGpsEnabledStaticPart;
    private static JoinPoint.StaticPart quitAppStaticPart;
    private static JoinPoint.StaticPart collectMenuChangeLogStaticPart;
    private static JoinPoint.StaticPart registerSuccStaticPart;
    private static JoinPoint.StaticPart registerStaticPart;
    private static JoinPoint.StaticPart loginStaticPart;
    private static JoinPoint.StaticPart quitStaticPart;
    private static JoinPoint.StaticPart collectOrderLogStaticPart;
    private static JoinPoint.StaticPart collectNotReceiptLogStaticPart;
    private static JoinPoint.StaticPart collectDistributionEndLogStaticPart;
    private static JoinPoint.StaticPart driverCheckInStaticPart;
    private static JoinPoint.StaticPart collectBidLogStaticPart;
    private static JoinPoint.StaticPart toOngoingTaskDetailStaticPart;
    private static JoinPoint.StaticPart showRegTipStaticPart;
    private static JoinPoint.StaticPart onClickCarTypeLayoutStaticPart;
    private static JoinPoint.StaticPart onClickCarNumberLayoutStaticPart;
    private static JoinPoint.StaticPart onClickCarRegLayoutStaticPart;
    private static JoinPoint.StaticPart onClickCommercialInsuranceLayoutStaticPart;
    private static JoinPoint.StaticPart onClickRoadTransportCertificateLayoutStaticPart;
    private static JoinPoint.StaticPart onClickPassCertificateLayoutStaticPart;
    private static JoinPoint.StaticPart toExpListActivityStaticPart;
    private static JoinPoint.StaticPart toRoadTransWorkActivityStaticPart;
    private static JoinPoint.StaticPart toHealthCertActivityStaticPart;
    private static JoinPoint.StaticPart clickAvatarStaticPart;
    private static JoinPoint.StaticPart toModifyCitizenIdActivityStaticPart;
    private static JoinPoint.StaticPart toModifyGenderActivityStaticPart;
    private static JoinPoint.StaticPart toModifyDriverNumberActivityStaticPart;
    private static JoinPoint.StaticPart toModifyAddressActivityStaticPart;
    private static JoinPoint.StaticPart toModifyStandbyPhoneActivityStaticPart;
    private static JoinPoint.StaticPart toMsgActivityStaticPart;
    private static JoinPoint.StaticPart onBaseInfoClickedStaticPart;
    private static JoinPoint.StaticPart onOtherInfoClickedStaticPart;
    private static JoinPoint.StaticPart shareByQQStaticPart;
    private static JoinPoint.StaticPart shareByQZoneStaticPart;
    private static JoinPoint.StaticPart shareByWXStaticPart;
    private static JoinPoint.StaticPart gotoDrawableMoneyStaticPart;
    private static JoinPoint.StaticPart toBusinessDetailActivityStaticPart;
    private static JoinPoint.StaticPart gotoBusinessStaticPart;
    private static JoinPoint.StaticPart filterByMonthStaticPart;
    private static JoinPoint.StaticPart gotoDrawableMoneyDetailStaticPart;
    private static JoinPoint.StaticPart requestWithdrawStaticPart;
    private static JoinPoint.StaticPart gotoCommonProblemsStaticPart;
    private static JoinPoint.StaticPart gotoBankInfoStaticPart;
    private static JoinPoint.StaticPart gotoPaymentProtocolStaticPart;
    private static JoinPoint.StaticPart drawableDetailStaticPart;
    private static JoinPoint.StaticPart withdrawAllStaticPart;
    private static JoinPoint.StaticPart toModifyCardNumberStaticPart;
    private static JoinPoint.StaticPart gotoCommonQuestionsStaticPart;
    private static JoinPoint.StaticPart gotoWithDrawHistoryStaticPart;
    private static JoinPoint.StaticPart gotoBindBankCardStaticPart;
    private static JoinPoint.StaticPart gotoIdentityApproveStaticPart;
    private static JoinPoint.StaticPart filterByTypeStaticPart;
    private static JoinPoint.StaticPart filterByDayStaticPart;
    private static JoinPoint.StaticPart toPerfectInfoActivityStaticPart;
    private static JoinPoint.StaticPart toComplaintReportStaticPart;
    private static JoinPoint.StaticPart toTelephoneStaticPart;
    private static JoinPoint.StaticPart toInviteDriverActivityStaticPart;
    private static JoinPoint.StaticPart toCarApproveActivityStaticPart;
    private static JoinPoint.StaticPart toCarInfoStaticPart;
    private static JoinPoint.StaticPart toTrainingViewStaticPart;
    private static JoinPoint.StaticPart toVisitPageStaticPart;
    private static JoinPoint.StaticPart viewClauseOfRepayStaticPart;
    private static JoinPoint.StaticPart viewClauseOfWorkControlStaticPart;
    private static JoinPoint.StaticPart toCustomerEvaluationPageStaticPart;
    private static JoinPoint.StaticPart goToDriverInfoStaticPart;
    private static JoinPoint.StaticPart toComplaintListStaticPart;
    private static JoinPoint.StaticPart toPraiseListStaticPart;
    private static JoinPoint.StaticPart toFiredListStaticPart;
    private static JoinPoint.StaticPart toEvaluationListStaticPart;
    private static JoinPoint.StaticPart onRescueTaskClickedStaticPart;
    private static JoinPoint.StaticPart toUploadCarPasterStaticPart;
    private static JoinPoint.StaticPart collectNaviLogStaticPart;
    private static JoinPoint.StaticPart receiptAlreadyStaticPart;
    private static JoinPoint.StaticPart navi2AddressStaticPart;
    private static JoinPoint.StaticPart go2AddressStaticPart;
    private static JoinPoint.StaticPart addOrderManulDispatchSuccessStaticPart;
    private static JoinPoint.StaticPart addOrderManulDispatchFailedStaticPart;
    private static JoinPoint.StaticPart collectCompleteTabLogStaticPart;
    private static JoinPoint.StaticPart collectOpenMapLogStaticPart;
    private static JoinPoint.StaticPart toDriverClauseActivityStaticPart;
    private static JoinPoint.StaticPart toApplyQuitActivityStaticPart;
    private static JoinPoint.StaticPart toApplyDayOffActivityStaticPart;
    private static JoinPoint.StaticPart toFeedBack2CustomerActivityStaticPart;
    private static JoinPoint.StaticPart collectSopRuleLogStaticPart;
    private static JoinPoint.StaticPart collectWarehousePositionLogStaticPart;
    private static JoinPoint.StaticPart toTaskAndBidDetailActivityStaticPart;
    private static JoinPoint.StaticPart searchTaskListStaticPart;
    private static JoinPoint.StaticPart toBidDetailStaticPart;
    private static JoinPoint.StaticPart collectPerfectInfoStaticPart;
    private static JoinPoint.StaticPart collectUserBehaviorGotoBidStaticPart;
    private static JoinPoint.StaticPart collectConfirmOnBoardLogStaticPart;
    private static JoinPoint.StaticPart collectBidListLogStaticPart;
    private static JoinPoint.StaticPart collectFeedbackLogStaticPart;
    private static JoinPoint.StaticPart collectApplyLeaveLogStaticPart;
    private static JoinPoint.StaticPart collectDayOffLogStaticPart;
    private static JoinPoint.StaticPart collectCancelBidLogStaticPart;
    private static JoinPoint.StaticPart showArrangementTelsInfoDialogStaticPart;
    private static JoinPoint.StaticPart getAnyDayDataStaticPart;
    private static JoinPoint.StaticPart getAfterTodayDataStaticPart;
    private static JoinPoint.StaticPart getTodayDataStaticPart;
    private static JoinPoint.StaticPart getBeforeTodayDataStaticPart;
    private static JoinPoint.StaticPart openOngoingTaskStaticPart;
    private static JoinPoint.StaticPart toItineraryClickStaticPart;
    private static JoinPoint.StaticPart onNavigationClickStaticPart;
    private static JoinPoint.StaticPart collectTaskFilterLogStaticPart;
    private static JoinPoint.StaticPart launchStaticPart;
    private static JoinPoint.StaticPart shareByQrCodeStaticPart;
    private static JoinPoint.StaticPart gotoGrabTaskActivityStaticPart;
    private static JoinPoint.StaticPart getMyGrabListStaticPart;
    private static JoinPoint.StaticPart gotoMyTegralActivityStaticPart;
    private static JoinPoint.StaticPart gotoTegralDetailActivityStaticPart;
    private static JoinPoint.StaticPart gotoExchangeLogActivityStaticPart;
    private static JoinPoint.StaticPart gotoHelpPageStaticPart;
    private static JoinPoint.StaticPart gotoProductDetailStaticPart;
    private static JoinPoint.StaticPart gotoExchangeDetailStaticPart;
    private static JoinPoint.StaticPart exchangeConfirmStaticPart;
    private static JoinPoint.StaticPart grabTaskStaticPart;
    private static JoinPoint.StaticPart navigationClickStaticPart;
    private static JoinPoint.StaticPart notificationClickStaticPart;
    /**
     * Unlike the other parts, this one is read into a local before any other work. The finally
     * block in showDriverInviteDialog needs that join point whether or not the dialog code
     * completes.
     */
    private static JoinPoint.StaticPart showDriverInviteDialogStaticPart;
    private static JoinPoint.StaticPart uploadPictureErrorStaticPart;

    static {
        // The JVM runs this block once, during class initialization, before the first call to any
        // static method here. So every reporting method sees fully built static parts. If
        // initStaticParts throws, the class fails to initialize: the first caller gets
        // ExceptionInInitializerError and later callers get NoClassDefFoundError, so no event from
        // this class can be reported at all.
        initStaticParts();
    }

    /**
     * Builds every static part from one Factory. The assignments do not follow field order, which
     * is harmless because no part is read until all of them have run. To add a reporting method,
     * add a field, assign it here with a signature whose name, type list and name list match the
     * new method, and build that method's join point from the field.
     */
    private static void initStaticParts() {
        // The file name and class given to the Factory are attached to every static part it makes.
        // They become the file and within-type parts of each part's SourceLocation.
        Factory factory = new Factory("BeeperAspectHelper.java", BeeperAspectHelper.class);
        // makeMethodSig takes modifiers, name, declaring type, colon-separated parameter types,
        // matching parameter names, exception types and return type. The modifiers string "9" is
        // the bit set 1 + 8, which are the java.lang.reflect.Modifier values for public and
        // static, and it matches the helper methods. Empty strings mean no parameters and no
        // declared exceptions. "method-execution" is the same kind string as
        // JoinPoint.METHOD_EXECUTION. The trailing int is stored in the part's SourceLocation.
        startAppStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig(
            "9", "startApp", "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 25);
        // Has the same shape as startApp's part, with no parameters and a void return. Only the
        // method name differs, so getSignature().getName() is what separates the two start events
        // in the advice.
        startAppFromSmsLogStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "startAppFromSmsLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 33);
        // Four parameters give four colon-separated entries in both lists, paired by position: int
        // transId, long id, String dpContactName, long itineraryId. Through
        // CodeSignature.getParameterNames, the advice sees these names in the same order as the
        // boxed values that collectNotReceiptLog passes. The two lists must keep the same count
        // and order.
        collectNotReceiptLogStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "collectNotReceiptLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:long:java.lang.String:long", "transId:id:dpContactName:itineraryId", "", "void"), 113);
        // getAfterTodayData, getTodayData, getBeforeTodayData and openOngoingTask all describe
        // methods without parameters. Their helpers use the makeJP overload that takes no
        // arguments, so the join point carries none.
        getAfterTodayDataStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getAfterTodayData",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 950);
        getTodayDataStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getTodayData",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 957);
        getBeforeTodayDataStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getBeforeTodayData",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 964);
        openOngoingTaskStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "openOngoingTask",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 971);
        // The parameter type is written as the fully qualified bean name with dots, as
        // makeMethodSig expects. The signature is named toItineraryClick, but the helper delivers
        // it to TaskLogAspect.toItineraryActivity, so that advice sees toItineraryClick as the
        // signature name.
        toItineraryClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toItineraryClick",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean", "arrangement", "", "void"), 981);
        // Not to be confused with the navigationClick part further down. This part takes a
        // WareHouseBean and is delivered to TaskLogAspect.navigationClick. navigationClick takes a
        // String and goes to NavigationLogAspect. The two have different signature names and
        // different aspects.
        onNavigationClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "onNavigationClick",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.common.bean.WareHouseBean", "wareHouseBean", "", "void"), 991);
        // Has two String parameters, typeName then choice. The helper passes them through the
        // two-argument makeJP overload without boxing, so a null String arrives in getArgs() as
        // null.
        collectTaskFilterLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectTaskFilterLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "java.lang.String:java.lang.String", "typeName:choice", "", "void"), 1002);
        // Context is named by its framework type android.content.Context, followed by a String
        // from. The helper passes the Context object as the first join point argument and from as
        // the second.
        launchStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "launch", "com.nortevex.driver.tools.aspectj.BeeperAspectHelper",
                "android.content.Context:java.lang.String", "context:from", "", "void"), 1012);
        // Records a single Context parameter named context. The helper forwards it as the only
        // argument to DriverInviteAspect.shareByQrCode.
        shareByQrCodeStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "shareByQrCode",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.content.Context", "context", "",
                    "void"), 1021);
        gotoGrabTaskActivityStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "gotoGrabTaskActivity",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 1028);
        // Has two parameters, int transId and String button. The helper boxes the int with
        // Conversions.intObject, so getArgs() yields an Integer followed by the String.
        collectDistributionEndLogStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "collectDistributionEndLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:java.lang.String", "transId:button", "", "void"), 123);
        getMyGrabListStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "getMyGrabList", "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "",
                    "", "", "void"), 1035);
        gotoMyTegralActivityStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "gotoMyTegralActivity",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 1042);
        gotoTegralDetailActivityStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "gotoTegralDetailActivity",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 1049);
        gotoExchangeLogActivityStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "gotoExchangeLogActivity",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 1056);
        gotoHelpPageStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "gotoHelpPage",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 1063);
        // gotoProductDetail and gotoExchangeDetail below both take a single int named id. They are
        // separate parts, so the advice sees two different method names for the same argument
        // shape.
        gotoProductDetailStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "gotoProductDetail",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int", "id", "", "void"), 1070);
        gotoExchangeDetailStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "gotoExchangeDetail",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int", "id", "", "void"), 1077);
        // Three parameters push the helper onto the Object[] form of makeJP. The runtime Factory
        // has dedicated makeJP overloads only for zero, one and two arguments.
        exchangeConfirmStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "exchangeConfirm",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "boolean:int:int",
                    "confirm:productId:count", "", "void"), 1084);
        grabTaskStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "grabTask", "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int",
                    "taskId", "", "void"), 1091);
        navigationClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "navigationClick",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "java.lang.String", "event", "",
                    "void"), 1105);
        // The long nid is boxed with Conversions.longObject, so the advice receives the String
        // event followed by a Long.
        notificationClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "notificationClick",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "java.lang.String:long",
                    "event:nid", "", "void"), 1112);
        // The nested callback type is written as AdDialog$Callback, which is the binary name of a
        // member class, not the dotted source form. The two parameters, context and callback, are
        // passed in that order by showDriverInviteDialog.
        showDriverInviteDialogStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "showDriverInviteDialog",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper",
                    "android.content.Context:com.nortevex.driver.common.widget.dialog.AdDialog$Callback",
                    "context:callback", "", "void"), 1121);
        // The names itid, dpid and exception are recorded as written. The exception parameter is a
        // String, so the advice gets text here and not a Throwable.
        uploadPictureErrorStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "uploadPictureError",
                    "com.nortevex.driver.tools.aspectj.BeeperAspectHelper",
                    "long:long:java.lang.String",
                    "itid:dpid:exception", "", "void"), 1133);
        // Mixes a bean with two doubles. The names lot and lat fix their order, and driverCheckIn
        // boxes them with Conversions.doubleObject in that same order, after arrangeInfo.
        driverCheckInStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "driverCheckIn",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean:double:double", "arrangeInfo:lot:lat", "", "void"), 135);
        // Five entries on each side, paired by position. For example,
        // "int:int:int:java.lang.String:java.lang.String" with
        // "from:taskId:bidId:bidPrice:confirmResult" gives int from, int taskId, int bidId, String
        // bidPrice, String confirmResult. bidPrice is recorded as a String, not a number.
        collectBidLogStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "collectBidLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:int:int:java.lang.String:java.lang.String", "from:taskId:bidId:bidPrice:confirmResult", "", "void"), 148);
        // Has one int parameter named taskId. Its join point goes to BidLogAspect, not to one of
        // the task aspects.
        toOngoingTaskDetailStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "toOngoingTaskDetail",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int", "taskId", "", "void"), 157);
        showRegTipStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "showRegTip",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 164);
        // This is the first of six onClick...Layout parts for CarInfoLogAspect. All six share the
        // shape (android.view.View view) and differ only in method name.
        onClickCarTypeLayoutStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "onClickCarTypeLayout",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 173);
        onClickCarNumberLayoutStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "onClickCarNumberLayout",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 182);
        onClickCarRegLayoutStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "onClickCarRegLayout",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 191);
        onClickCommercialInsuranceLayoutStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "onClickCommercialInsuranceLayout",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 200);
        // This assignment sits among the car-info parts, but the part is used by judgeGpsEnabled
        // on AppRunLogAspect. Where an assignment appears in this method has no effect on
        // behavior.
        judgeGpsEnabledStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "judgeGpsEnabled",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "boolean", "isGpsEnable", "", "void"), 43);
        onClickRoadTransportCertificateLayoutStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "onClickRoadTransportCertificateLayout",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 209);
        onClickPassCertificateLayoutStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "onClickPassCertificateLayout",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 218);
        // toExpListActivity names its boolean isBaseCompleted, while toRoadTransWorkActivity and
        // toHealthCertActivity use isCompleted. Each recorded name has to match the helper's own
        // parameter name for getParameterNames to describe the call correctly.
        toExpListActivityStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "toExpListActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "boolean", "isBaseCompleted", "", "void"), 227);
        toRoadTransWorkActivityStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "toRoadTransWorkActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "boolean", "isCompleted", "", "void"), 244);
        toHealthCertActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toHealthCertActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "boolean", "isCompleted", "", "void"), 254);
        // The DriverInfoAspect parts from clickAvatar through onOtherInfoClicked take no
        // parameters. Their type and name lists are empty strings.
        clickAvatarStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "clickAvatar",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 261);
        toModifyCitizenIdActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toModifyCitizenIdActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 268);
        toModifyGenderActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toModifyGenderActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 275);
        toModifyDriverNumberActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toModifyDriverNumberActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 282);
        toModifyAddressActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toModifyAddressActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 289);
        // quitApp's part describes a method without parameters. It is separate from the quit part
        // assigned further down, and each feeds a different AppRunLogAspect advice.
        quitAppStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "quitApp",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 50);
        toModifyStandbyPhoneActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toModifyStandbyPhoneActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 296);
        toMsgActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toMsgActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 303);
        onBaseInfoClickedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "onBaseInfoClicked",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 310);
        onOtherInfoClickedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "onOtherInfoClicked",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 317);
        // shareByQQ and shareByQZone share the shape (String from). shareByWX adds a leading
        // boolean isTimeline before from.
        shareByQQStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "shareByQQ",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "java.lang.String", "from", "", "void"), 327);
        shareByQZoneStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "shareByQZone",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "java.lang.String", "from", "", "void"), 337);
        shareByWXStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "shareByWX",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "boolean:java.lang.String", "isTimeline:from", "", "void"), 348);
        gotoDrawableMoneyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoDrawableMoney",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 355);
        // The bean parameter is given by its fully qualified name in the income package. That is
        // the same type that toBusinessDetailActivity accepts and forwards.
        toBusinessDetailActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toBusinessDetailActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.income.bean.BusinessBillBean", "businessBillBean", "", "void"), 365);
        gotoBusinessStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoBusiness",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 372);
        // Takes int menuId and String menuName in that order, which is the order the helper boxes
        // and passes them.
        collectMenuChangeLogStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "collectMenuChangeLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:java.lang.String", "menuId:menuName", "", "void"), 58);
        filterByMonthStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "filterByMonth",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 382);
        gotoDrawableMoneyDetailStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoDrawableMoneyDetail",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.income.bean.DrawableMoneyLogBean", "drawableMoneyLogBean", "", "void"), 392);
        requestWithdrawStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "requestWithdraw",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 400);
        gotoCommonProblemsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoCommonProblems",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 418);
        gotoBankInfoStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoBankInfo",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 426);
        gotoPaymentProtocolStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoPaymentProtocol",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 434);
        // drawableDetail, withdrawAll, toModifyCardNumber, filterByMonth, filterByType and
        // filterByDay each record a single View parameter named view.
        drawableDetailStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "drawableDetail",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 444);
        withdrawAllStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "withdrawAll",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 454);
        toModifyCardNumberStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toModifyCardNumber",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 464);
        gotoCommonQuestionsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoCommonQuestions",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 472);
        registerSuccStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "registerSucc",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 65);
        gotoWithDrawHistoryStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoWithDrawHistory",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 480);
        gotoBindBankCardStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoBindBankCard",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 488);
        gotoIdentityApproveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "gotoIdentityApprove",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 496);
        filterByTypeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "filterByType",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 506);
        filterByDayStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "filterByDay",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 516);
        toPerfectInfoActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toPerfectInfoActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 523);
        toComplaintReportStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toComplaintReport",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 531);
        // The signature keeps the name toTelephone, but the helper delivers it to
        // IndividualCenterAspect.toDdTelephone. So getSignature().getName() inside that advice
        // returns toTelephone.
        toTelephoneStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toTelephone",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 538);
        toInviteDriverActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toInviteDriverActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 546);
        toCarApproveActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toCarApproveActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 554);
        registerStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "register",
                "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"),
            74);
        toCarInfoStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toCarInfo",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 569);
        toTrainingViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toTrainingView",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 577);
        toVisitPageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toVisitPage",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 585);
        viewClauseOfRepayStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "viewClauseOfRepay",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 593);
        viewClauseOfWorkControlStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "viewClauseOfWorkControl",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 601);
        toCustomerEvaluationPageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toCustomerEvaluationPage",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 609);
        goToDriverInfoStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "goToDriverInfo",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 615);
        toComplaintListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toComplaintList",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 623);
        toPraiseListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toPraiseList",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 631);
        toFiredListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toFiredList",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 638);
        loginStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "login", "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 83);
        toEvaluationListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toEvaluationList",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 646);
        onRescueTaskClickedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "onRescueTaskClicked",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 654);
        toUploadCarPasterStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toUploadCarPaster",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"), 662);
        // The parameter names here are transId, itiId and orderid, spelled exactly as in
        // collectNaviLog's own parameters.
        collectNaviLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectNaviLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:long:long", "transId:itiId:orderid", "", "void"), 674);
        // Has five parameters with a View first: view, int transId, long id, String dpContactName,
        // long itiId. The helper builds the matching five-element array in the same order.
        receiptAlreadyStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "receiptAlready",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View:int:long:java.lang.String:long", "view:transId:id:dpContactName:itiId", "", "void"), 687);
        // navi2Address and go2Address record identical parameter lists: LocalPoiItem item, int
        // transId, long tmsId. They are separate parts reaching different advice,
        // collectNaviLogInMap and collectGotoLogInMap, and neither advice name matches its
        // signature name.
        navi2AddressStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "navi2Address",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.datacenter.session.LocalPoiItem:int:long", "item:transId:tmsId", "", "void"), 698);
        go2AddressStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "go2Address",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.datacenter.session.LocalPoiItem:int:long", "item:transId:tmsId", "", "void"), 709);
        addOrderManulDispatchSuccessStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "addOrderManulDispatchSuccess",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 718);
        addOrderManulDispatchFailedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "addOrderManulDispatchFailed",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.view.View", "view", "", "void"), 727);
        // collectCompleteTabLog and collectOpenMapLog record the same (int transId, long itiId)
        // shape. Only the method name in the signature separates the two events.
        collectCompleteTabLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectCompleteTabLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:long", "transId:itiId", "", "void"), 738);
        quitStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "quit", "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "", "", "", "void"),
            90);
        collectOpenMapLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectOpenMapLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:long", "transId:itiId", "", "void"), 749);
        // The int:int parts for toDriverClauseActivity, collectWarehousePositionLog,
        // toTaskAndBidDetailActivity, collectPerfectInfo and collectBidListLog all name their
        // parameters taskId and from. collectSopRuleLog uses transId and fromCode instead.
        toDriverClauseActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toDriverClauseActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:int", "taskId:from", "", "void"), 759);
        // toApplyQuitActivity, toApplyDayOffActivity and toFeedBack2CustomerActivity each record
        // one OngoingTaskBean parameter named item.
        toApplyQuitActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toApplyQuitActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.arrangement.bean.OngoingTaskBean", "item", "", "void"), 768);
        toApplyDayOffActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toApplyDayOffActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.arrangement.bean.OngoingTaskBean", "item", "", "void"), 777);
        toFeedBack2CustomerActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toFeedBack2CustomerActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "com.nortevex.driver.components.arrangement.bean.OngoingTaskBean", "item", "", "void"), 786);
        collectSopRuleLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectSopRuleLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:int", "transId:fromCode", "", "void"), 796);
        collectWarehousePositionLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectWarehousePositionLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:int", "taskId:from", "", "void"), 806);
        toTaskAndBidDetailActivityStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toTaskAndBidDetailActivity",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:int", "taskId:from", "", "void"), 815);
        searchTaskListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "searchTaskList",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "java.lang.String", "inputContent", "", "void"), 824);
        toBidDetailStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "toBidDetail",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int", "taskId", "", "void"), 833);
        // Has the same type list as collectNotReceiptLog. The last name is itiId here and
        // itineraryId there, matching each helper's own parameter.
        collectOrderLogStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "collectOrderLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:long:java.lang.String:long", "transId:id:dpContactName:itiId", "", "void"), 101);
        collectPerfectInfoStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectPerfectInfo",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:int", "taskId:from", "", "void"), 843);
        collectUserBehaviorGotoBidStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectUserBehaviorGotoBid",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:java.lang.String", "taskId:action", "", "void"), 852);
        collectConfirmOnBoardLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectConfirmOnBoardLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:boolean", "taskId:isConfirm", "", "void"), 862);
        collectBidListLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectBidListLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:int", "taskId:from", "", "void"), 872);
        // collectFeedbackLog, collectApplyLeaveLog and collectDayOffLog all start with int taskId
        // and String customerName and then take two more Strings. Their names differ: type and
        // content, startTime and reason, time and reason.
        collectFeedbackLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectFeedbackLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:java.lang.String:java.lang.String:java.lang.String", "taskId:customerName:type:content", "", "void"), 885);
        collectApplyLeaveLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectApplyLeaveLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:java.lang.String:java.lang.String:java.lang.String", "taskId:customerName:startTime:reason", "", "void"), 898);
        collectDayOffLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectDayOffLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "int:java.lang.String:java.lang.String:java.lang.String", "taskId:customerName:time:reason", "", "void"), 911);
        // Two booleans come first, then int taskId and String reason. The helper boxes both
        // booleans and the int in that order before placing reason last.
        collectCancelBidLogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "collectCancelBidLog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "boolean:boolean:int:java.lang.String", "fromBid:isConfirm:taskId:reason", "", "void"), 922);
        // Records a Context and an ArrangeInfoBean, named context and arrangement. The helper
        // passes both through the two-argument makeJP overload.
        showArrangementTelsInfoDialogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "showArrangementTelsInfoDialog",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "android.content.Context:com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean", "context:arrangement", "", "void"), 934);
        // Records the date as a String named selectedDate. No date parsing happens anywhere in
        // this class.
        getAnyDayDataStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getAnyDayData",
            "com.nortevex.driver.tools.aspectj.BeeperAspectHelper", "java.lang.String", "selectedDate", "", "void"), 943);
    }

    /**
     * Uses the makeJP overload that takes no arguments. this and target are null because a static
     * method has no instance, so getThis() and getTarget() on this join point return null.
     */
    public static void startApp() {
        // A new join point is built on every call and the static part is shared. The advice runs
        // synchronously in the caller's thread, so it finishes before startApp returns.
        AppRunLogAspect.aspectOf().startApp(Factory.makeJP(startAppStaticPart, null, null));
    }

    public static void startAppFromSmsLog() {
        AppRunLogAspect.aspectOf().startAppFromSmsLog(Factory.makeJP(startAppFromSmsLogStaticPart, null, null));
    }

    /**
     * Conversions.booleanObject wraps the primitive, so the advice finds a Boolean at
     * getArgs()[0]. For example, false arrives as Boolean false.
     */
    public static void judgeGpsEnabled(boolean isGpsEnable) {
        AppRunLogAspect.aspectOf().judgeGpsEnabled(
            Factory.makeJP(judgeGpsEnabledStaticPart, null, null, Conversions.booleanObject(isGpsEnable)));
    }

    public static void quitApp() {
        AppRunLogAspect.aspectOf().quitApp(Factory.makeJP(quitAppStaticPart, null, null));
    }

    /**
     * Uses the two-argument makeJP overload. menuId is boxed to an Integer and menuName is passed
     * as it is, null included.
     */
    public static void collectMenuChangeLog(int menuId, String menuName) {
        AppRunLogAspect.aspectOf().collectMenuChangeLog(
            Factory.makeJP(collectMenuChangeLogStaticPart, null, null, Conversions.intObject(menuId), menuName));
    }

    public static void registerSucc() {
        AppRunLogAspect.aspectOf().registerSucc(Factory.makeJP(registerSuccStaticPart, null, null));
    }

    /**
     * The View is forwarded unchanged as the only argument. A null view becomes a null element and
     * is not checked here.
     */
    public static void register(View view) {
        AppRunLogAspect.aspectOf().register(Factory.makeJP(registerStaticPart, null, null, view));
    }

    public static void login(View view) {
        AppRunLogAspect.aspectOf().login(Factory.makeJP(loginStaticPart, null, null, view));
    }

    public static void quit() {
        AppRunLogAspect.aspectOf().quit(Factory.makeJP(quitStaticPart, null, null));
    }

    /**
     * Four arguments exceed the one- and two-argument overloads, so they go into an Object[] in
     * signature order. For example, (3, 42L, name, 7L) becomes [Integer 3, Long 42, name, Long 7],
     * matching transId, id, dpContactName, itiId.
     */
    public static void collectOrderLog(int transId, long id, String dpContactName, long itiId) {
        ArrangementLogAspect.aspectOf().collectOrderLog(
            Factory.makeJP(collectOrderLogStaticPart, null, null, new Object[] {
                Conversions.intObject(transId), Conversions.longObject(id), dpContactName,
                Conversions.longObject(itiId)
                   }));
    }

    /**
     * Uses the same argument layout as collectOrderLog but is built on its own static part. It is
     * reported to ArrangementLogAspect.collectNotReceiptLog.
     */
    public static void collectNotReceiptLog(int transId, long id, String dpContactName,
            long itineraryId) {
        ArrangementLogAspect.aspectOf().collectNotReceiptLog(
            Factory.makeJP(collectNotReceiptLogStaticPart, null, null, new Object[] {
                Conversions.intObject(transId), Conversions.longObject(id), dpContactName, Conversions.longObject(itineraryId)
            }));
    }

    /**
     * Takes two arguments, so no array is needed. transId is boxed first and button follows as it
     * is.
     */
    public static void collectDistributionEndLog(int transId, String button) {
        ArrangementLogAspect.aspectOf().collectDistributionEndLog(
            Factory.makeJP(collectDistributionEndLogStaticPart, null, null, Conversions.intObject(transId), button));
    }

    /**
     * arrangeInfo is passed as it is and both doubles are boxed with Conversions.doubleObject.
     * Keeping lot before lat matches the lot:lat names in the static part. Swapping them would
     * pair each value with the wrong name in the advice.
     */
    public static void driverCheckIn(ArrangeInfoBean arrangeInfo, double lot, double lat) {
        ArrangementLogAspect.aspectOf().driverCheckIn(
            Factory.makeJP(driverCheckInStaticPart, null, null, new Object[] {
                arrangeInfo, Conversions.doubleObject(lot), Conversions.doubleObject(lat)
                   }));
    }

    /**
     * The three ints are boxed in the order from, taskId, bidId, then the two Strings follow. For
     * example, (1, 10, 99, "12.5", "ok") gives [Integer 1, Integer 10, Integer 99, "12.5", "ok"].
     * The result goes to BidLogAspect.
     */
    public static void collectBidLog(int from, int taskId, int bidId, String bidPrice, String confirmResult) {
        BidLogAspect.aspectOf().collectBidLog(
            Factory.makeJP(collectBidLogStaticPart, null, null, new Object[] {
                Conversions.intObject(from), Conversions.intObject(taskId), Conversions.intObject(bidId), bidPrice, confirmResult
            }));
    }

    /**
     * The single boxed taskId goes to BidLogAspect.toOngoingTaskDetail.
     */
    public static void toOngoingTaskDetail(int taskId) {
        BidLogAspect.aspectOf().toOngoingTaskDetail(
            Factory.makeJP(toOngoingTaskDetailStaticPart, null, null, Conversions.intObject(taskId)));
    }

    /**
     * Starts the CarInfoLogAspect group. showRegTip carries no arguments, and the layout-click
     * methods after it each carry one View.
     */
    public static void showRegTip() {
        CarInfoLogAspect.aspectOf().showRegTip(Factory.makeJP(showRegTipStaticPart, null, null));
    }

    /**
     * Each car layout method forwards its View as the single argument. They differ only in the
     * static part and the advice method they pick.
     */
    public static void onClickCarTypeLayout(View view) {
        CarInfoLogAspect.aspectOf().onClickCarTypeLayout(
                Factory.makeJP(onClickCarTypeLayoutStaticPart, null, null, view));
    }

    public static void onClickCarNumberLayout(View view) {
        CarInfoLogAspect.aspectOf().onClickCarNumberLayout(
                Factory.makeJP(onClickCarNumberLayoutStaticPart, null, null, view));
    }

    public static void onClickCarRegLayout(View view) {
        CarInfoLogAspect.aspectOf().onClickCarRegLayout(
                Factory.makeJP(onClickCarRegLayoutStaticPart, null, null, view));
    }

    public static void onClickCommercialInsuranceLayout(View view) {
        CarInfoLogAspect.aspectOf().onClickCommercialInsuranceLayout(
                Factory.makeJP(onClickCommercialInsuranceLayoutStaticPart, null, null, view));
    }

    public static void onClickRoadTransportCertificateLayout(View view) {
        CarInfoLogAspect.aspectOf().onClickRoadTransportCertificateLayout(
                Factory.makeJP(onClickRoadTransportCertificateLayoutStaticPart, null, null, view));
    }

    public static void onClickPassCertificateLayout(View view) {
        CarInfoLogAspect.aspectOf().onClickPassCertificateLayout(
                Factory.makeJP(onClickPassCertificateLayoutStaticPart, null, null, view));
    }

    /**
     * Starts the DriverInfoAspect group. The boolean is boxed, so the advice sees a Boolean where
     * the helper received a primitive.
     */
    public static void toExpListActivity(boolean isBaseCompleted) {
        DriverInfoAspect.aspectOf().toExpListActivity(
            Factory.makeJP(toExpListActivityStaticPart, null, null, Conversions.booleanObject(isBaseCompleted)));
    }

    public static void toRoadTransWorkActivity(boolean isCompleted) {
        DriverInfoAspect.aspectOf().toRoadTransWorkActivity(
            Factory.makeJP(toRoadTransWorkActivityStaticPart, null, null, Conversions.booleanObject(isCompleted)));
    }

    public static void toHealthCertActivity(boolean isCompleted) {
        DriverInfoAspect.aspectOf().toHealthCertActivity(Factory.makeJP(toHealthCertActivityStaticPart, null, null, Conversions.booleanObject(isCompleted)));
    }

    /**
     * clickAvatar and the toModify... methods below pass no arguments, only their own static part.
     */
    public static void clickAvatar() {
        DriverInfoAspect.aspectOf().clickAvatar(Factory.makeJP(clickAvatarStaticPart, null, null));
    }

    public static void toModifyCitizenIdActivity() {
        DriverInfoAspect.aspectOf().toModifyCitizenIdActivity(
                Factory.makeJP(toModifyCitizenIdActivityStaticPart, null, null));
    }

    public static void toModifyGenderActivity() {
        DriverInfoAspect.aspectOf().toModifyGenderActivity(
                Factory.makeJP(toModifyGenderActivityStaticPart, null, null));
    }

    public static void toModifyDriverNumberActivity() {
        DriverInfoAspect.aspectOf().toModifyDriverNumberActivity(
                Factory.makeJP(toModifyDriverNumberActivityStaticPart, null, null));
    }

    public static void toModifyAddressActivity() {
        DriverInfoAspect.aspectOf().toModifyAddressActivity(
                Factory.makeJP(toModifyAddressActivityStaticPart, null, null));
    }

    public static void toModifyStandbyPhoneActivity() {
        DriverInfoAspect.aspectOf().toModifyStandbyPhoneActivity(
                Factory.makeJP(toModifyStandbyPhoneActivityStaticPart, null, null));
    }

    public static void toMsgActivity() {
        DriverInfoAspect.aspectOf().toMsgActivity(Factory.makeJP(toMsgActivityStaticPart, null, null));
    }

    public static void onBaseInfoClicked() {
        DriverInfoAspect.aspectOf().onBaseInfoClicked(Factory.makeJP(onBaseInfoClickedStaticPart, null, null));
    }

    public static void onOtherInfoClicked() {
        DriverInfoAspect.aspectOf().onOtherInfoClicked(Factory.makeJP(onOtherInfoClickedStaticPart, null, null));
    }

    /**
     * Starts the DriverInviteAspect calls. from is forwarded as the only argument without any
     * check for null.
     */
    public static void shareByQQ(String from) {
        DriverInviteAspect.aspectOf().shareByQQ(Factory.makeJP(shareByQQStaticPart, null, null, from));
    }

    public static void shareByQZone(String from) {
        DriverInviteAspect.aspectOf().shareByQZone(Factory.makeJP(shareByQZoneStaticPart, null, null, from));
    }

    /**
     * Two arguments go through the two-argument overload. isTimeline is boxed first and from
     * follows, matching the static part's name order.
     */
    public static void shareByWX(boolean isTimeline, String from) {
        DriverInviteAspect.aspectOf().shareByWX(
                Factory.makeJP(shareByWXStaticPart, null, null, Conversions.booleanObject(isTimeline), from));
    }

    /**
     * Starts the IncomeAspect group. Every helper from here through filterByDay reports to
     * IncomeAspect, with no arguments, one View or one bean.
     */
    public static void gotoDrawableMoney() {
        IncomeAspect.aspectOf().gotoDrawableMoney(Factory.makeJP(gotoDrawableMoneyStaticPart, null, null));
    }

    /**
     * The BusinessBillBean is forwarded as it is, as the join point's only argument.
     */
    public static void toBusinessDetailActivity(BusinessBillBean businessBillBean) {
        IncomeAspect.aspectOf().toBusinessDetailActivity(
                Factory.makeJP(toBusinessDetailActivityStaticPart, null, null, businessBillBean));
    }

    public static void gotoBusiness() {
        IncomeAspect.aspectOf().gotoBusiness(Factory.makeJP(gotoBusinessStaticPart, null, null));
    }

    public static void filterByMonth(View view) {
        IncomeAspect.aspectOf().filterByMonth(Factory.makeJP(filterByMonthStaticPart, null, null, view));
    }

    public static void gotoDrawableMoneyDetail(DrawableMoneyLogBean drawableMoneyLogBean) {
        IncomeAspect.aspectOf().gotoDrawableMoneyDetail(
                Factory.makeJP(gotoDrawableMoneyDetailStaticPart, null, null, drawableMoneyLogBean));
    }

    public static void requestWithdraw() {
        IncomeAspect.aspectOf().requestWithdraw(Factory.makeJP(requestWithdrawStaticPart, null, null));
    }

    public static void gotoCommonProblems() {
        IncomeAspect.aspectOf().gotoCommonProblems(Factory.makeJP(gotoCommonProblemsStaticPart, null, null));
    }

    public static void gotoBankInfo() {
        IncomeAspect.aspectOf().gotoBankInfo(Factory.makeJP(gotoBankInfoStaticPart, null, null));
    }

    public static void gotoPaymentProtocol() {
        IncomeAspect.aspectOf().gotoPaymentProtocol(Factory.makeJP(gotoPaymentProtocolStaticPart, null, null));
    }

    /**
     * The View is forwarded as the only argument to IncomeAspect.drawableDetail.
     */
    public static void drawableDetail(View view) {
        IncomeAspect.aspectOf().drawableDetail(Factory.makeJP(drawableDetailStaticPart, null, null, view));
    }

    public static void withdrawAll(View view) {
        IncomeAspect.aspectOf().withdrawAll(Factory.makeJP(withdrawAllStaticPart, null, null, view));
    }

    public static void toModifyCardNumber(View view) {
        IncomeAspect.aspectOf().toModifyCardNumber(
                Factory.makeJP(toModifyCardNumberStaticPart, null, null, view));
    }

    public static void gotoCommonQuestions() {
        IncomeAspect.aspectOf().gotoCommonQuestions(Factory.makeJP(gotoCommonQuestionsStaticPart, null, null));
    }

    public static void gotoWithDrawHistory() {
        IncomeAspect.aspectOf().gotoWithDrawHistory(
                Factory.makeJP(gotoWithDrawHistoryStaticPart, null, null));
    }

    public static void gotoBindBankCard() {
        IncomeAspect.aspectOf().gotoBindBankCard(Factory.makeJP(gotoBindBankCardStaticPart, null, null));
    }

    /**
     * Reports to IncomeAspect.gotoIdentityApprove with a join point. The empty toIdentityApprove
     * hook near the top is a different method and builds no join point.
     */
    public static void gotoIdentityApprove() {
        IncomeAspect.aspectOf().gotoIdentityApprove(Factory.makeJP(gotoIdentityApproveStaticPart, null, null));
    }

    public static void filterByType(View view) {
        IncomeAspect.aspectOf().filterByType(Factory.makeJP(filterByTypeStaticPart, null, null, view));
    }

    public static void filterByDay(View view) {
        IncomeAspect.aspectOf().filterByDay(Factory.makeJP(filterByDayStaticPart, null, null, view));
    }

    /**
     * Starts the IndividualCenterAspect group. Each helper through toUploadCarPaster passes no
     * arguments, only its static part.
     */
    public static void toPerfectInfoActivity() {
        IndividualCenterAspect.aspectOf().toPerfectInfoActivity(Factory.makeJP(toPerfectInfoActivityStaticPart, null, null));
    }

    public static void toComplaintReport() {
        IndividualCenterAspect.aspectOf().toComplaintReport(Factory.makeJP(toComplaintReportStaticPart, null, null));
    }

    /**
     * The advice called is toDdTelephone, not toTelephone. The join point's signature still names
     * toTelephone, because it comes from toTelephoneStaticPart.
     */
    public static void toTelephone() {
        IndividualCenterAspect.aspectOf().toDdTelephone(Factory.makeJP(toTelephoneStaticPart, null, null));
    }

    public static void toInviteDriverActivity() {
        IndividualCenterAspect.aspectOf().toInviteDriverActivity(Factory.makeJP(toInviteDriverActivityStaticPart, null, null));
    }

    public static void toCarApproveActivity() {
        IndividualCenterAspect.aspectOf().toCarApproveActivity(Factory.makeJP(toCarApproveActivityStaticPart, null, null));
    }

    public static void toCarInfo() {
        IndividualCenterAspect.aspectOf().toCarInfo(Factory.makeJP(toCarInfoStaticPart, null, null));
    }

    public static void toTrainingView() {
        IndividualCenterAspect.aspectOf().toTrainingView(Factory.makeJP(toTrainingViewStaticPart, null, null));
    }

    public static void toVisitPage() {
        IndividualCenterAspect.aspectOf().toVisitPage(Factory.makeJP(toVisitPageStaticPart, null, null));
    }

    public static void viewClauseOfRepay() {
        IndividualCenterAspect.aspectOf().viewClauseOfRepay(Factory.makeJP(viewClauseOfRepayStaticPart, null, null));
    }

    public static void viewClauseOfWorkControl() {
        IndividualCenterAspect.aspectOf().viewClauseOfWorkControl(Factory.makeJP(viewClauseOfWorkControlStaticPart, null, null));
    }

    public static void toCustomerEvaluationPage() {
        IndividualCenterAspect.aspectOf().toCustomerEvaluationPage(Factory.makeJP(toCustomerEvaluationPageStaticPart, null, null));
    }

    public static void goToDriverInfo() {
        IndividualCenterAspect.aspectOf().goToDriverInfo(Factory.makeJP(goToDriverInfoStaticPart, null, null));
    }

    public static void toComplaintList() {
        IndividualCenterAspect.aspectOf().toComplaintList(Factory.makeJP(toComplaintListStaticPart, null, null));
    }

    public static void toPraiseList() {
        IndividualCenterAspect.aspectOf().toPraiseList(Factory.makeJP(toPraiseListStaticPart, null, null));
    }

    public static void toFiredList() {
        IndividualCenterAspect.aspectOf().toFiredList(Factory.makeJP(toFiredListStaticPart, null, null));
    }

    public static void toEvaluationList() {
        IndividualCenterAspect.aspectOf().toEvaluationList(Factory.makeJP(toEvaluationListStaticPart, null, null));
    }

    public static void onRescueTaskClicked() {
        IndividualCenterAspect.aspectOf().onRescueTaskClicked(Factory.makeJP(onRescueTaskClickedStaticPart, null, null));
    }

    public static void toUploadCarPaster() {
        IndividualCenterAspect.aspectOf().toUploadCarPaster(Factory.makeJP(toUploadCarPasterStaticPart, null, null));
    }

    /**
     * Three arguments use the Object[] form. transId is boxed to Integer and itiId and orderid to
     * Long, in that order. The result goes to ItineraryAspect.collectNaviLog.
     */
    public static void collectNaviLog(int transId, long itiId, long orderid) {
        ItineraryAspect.aspectOf().collectNaviLog(
            Factory.makeJP(collectNaviLogStaticPart, null, null, new Object[] {
                Conversions.intObject(transId), Conversions.longObject(itiId), Conversions.longObject(orderid)
                   })
        );
    }

    /**
     * The array holds five elements in signature order, with view first and unboxed and the
     * numbers boxed. dpContactName sits between the two Long values.
     */
    public static void receiptAlready(View view, int transId, long id, String dpContactName, long itiId) {
        ItineraryAspect.aspectOf().receiptAlready(
            Factory.makeJP(receiptAlreadyStaticPart, null, null, new Object[] {
                view, Conversions.intObject(transId), Conversions.longObject(id), dpContactName, Conversions.longObject(itiId)
            }));
    }

    /**
     * Reports to ItineraryAspect.collectNaviLogInMap with a join point whose signature is named
     * navi2Address. item stays a LocalPoiItem and transId and tmsId are boxed.
     */
    public static void navi2Address(LocalPoiItem item, int transId, long tmsId) {
        ItineraryAspect.aspectOf().collectNaviLogInMap(
            Factory.makeJP(navi2AddressStaticPart, null, null, new Object[] {
                item, Conversions.intObject(transId), Conversions.longObject(tmsId)
            }));
    }

    /**
     * Has the same argument array as navi2Address but uses go2AddressStaticPart. It reaches
     * collectGotoLogInMap, so the two map actions stay distinct.
     */
    public static void go2Address(LocalPoiItem item, int transId, long tmsId) {
        ItineraryAspect.aspectOf().collectGotoLogInMap(
                Factory.makeJP(go2AddressStaticPart, null, null, new Object[] {
                    item, Conversions.intObject(transId), Conversions.longObject(tmsId)
                }));
    }

    /**
     * addOrderManulDispatchSuccess and addOrderManulDispatchFailed each forward one View. Only the
     * static part and the advice name tell success from failure.
     */
    public static void addOrderManulDispatchSuccess(View view) {
        ItineraryAspect.aspectOf().addOrderManulDispatchSuccess(
                Factory.makeJP(addOrderManulDispatchSuccessStaticPart, null, null, view));
    }

    public static void addOrderManulDispatchFailed(View view) {
        ItineraryAspect.aspectOf().addOrderManulDispatchFailed(Factory.makeJP(addOrderManulDispatchFailedStaticPart, null, null, view));
    }

    /**
     * Two arguments, so the two-argument overload is used. transId is boxed to Integer and itiId
     * to Long.
     */
    public static void collectCompleteTabLog(int transId, long itiId) {
        ItineraryAspect.aspectOf().collectCompleteTabLog(
                Factory.makeJP(collectCompleteTabLogStaticPart, null, null, Conversions.intObject(transId), Conversions.longObject(itiId)));
    }

    public static void collectOpenMapLog(int transId, long itiId) {
        ItineraryAspect.aspectOf().collectOpenMapLog(
                Factory.makeJP(collectOpenMapLogStaticPart, null, null, Conversions.intObject(transId), Conversions.longObject(itiId)));
    }

    /**
     * Starts the TaskAndBidDetailLogAspect group. Two boxed ints are passed as taskId then from,
     * as the static part records them.
     */
    public static void toDriverClauseActivity(int taskId, int from) {
        TaskAndBidDetailLogAspect.aspectOf().toDriverClauseActivity(
                Factory.makeJP(toDriverClauseActivityStaticPart, null, null, Conversions.intObject(taskId), Conversions.intObject(from)));
    }

    /**
     * The OngoingTaskBean is forwarded as it is. The three OngoingTaskBean helpers differ only in
     * their static part and advice.
     */
    public static void toApplyQuitActivity(OngoingTaskBean item) {
        TaskAndBidDetailLogAspect.aspectOf().toApplyQuitActivity(
                Factory.makeJP(toApplyQuitActivityStaticPart, null, null, item));
    }

    public static void toApplyDayOffActivity(OngoingTaskBean item) {
        TaskAndBidDetailLogAspect.aspectOf().toApplyDayOffActivity(
                Factory.makeJP(toApplyDayOffActivityStaticPart, null, null, item));
    }

    public static void toFeedBack2CustomerActivity(OngoingTaskBean item) {
        TaskAndBidDetailLogAspect.aspectOf().toFeedBack2CustomerActivity(
                Factory.makeJP(toFeedBack2CustomerActivityStaticPart, null, null, item));
    }

    /**
     * Boxes transId then fromCode. These names differ from the taskId and from used by the other
     * int pairs in this aspect.
     */
    public static void collectSopRuleLog(int transId, int fromCode) {
        TaskAndBidDetailLogAspect.aspectOf().collectSopRuleLog(
                Factory.makeJP(collectSopRuleLogStaticPart, null, null, Conversions.intObject(transId), Conversions.intObject(fromCode)));
    }

    public static void collectWarehousePositionLog(int taskId, int from) {
        TaskAndBidDetailLogAspect.aspectOf().collectWarehousePositionLog(
                Factory.makeJP(collectWarehousePositionLogStaticPart, null, null, Conversions.intObject(taskId), Conversions.intObject(from)));
    }

    public static void toTaskAndBidDetailActivity(int taskId, int from) {
        TaskAndBidDetailLogAspect.aspectOf().toTaskAndBidDetailActivity(
                Factory.makeJP(toTaskAndBidDetailActivityStaticPart, null, null, Conversions.intObject(taskId), Conversions.intObject(from)));
    }

    /**
     * The search text is passed raw, empty or null included, as the single argument.
     */
    public static void searchTaskList(String inputContent) {
        TaskAndBidDetailLogAspect.aspectOf().searchTaskList(
                Factory.makeJP(searchTaskListStaticPart, null, null, inputContent));
    }

    public static void toBidDetail(int taskId) {
        TaskAndBidDetailLogAspect.aspectOf().toBidDetail(
                Factory.makeJP(toBidDetailStaticPart, null, null, Conversions.intObject(taskId)));
    }

    public static void collectPerfectInfo(int taskId, int from) {
        TaskAndBidDetailLogAspect.aspectOf().collectPerfectInfo(
                Factory.makeJP(collectPerfectInfoStaticPart, null, null, Conversions.intObject(taskId), Conversions.intObject(from)));
    }

    public static void collectUserBehaviorGotoBid(int taskId, String action) {
        TaskAndBidDetailLogAspect.aspectOf().collectUserBehaviorGotoBid(
                Factory.makeJP(collectUserBehaviorGotoBidStaticPart, null, null, Conversions.intObject(taskId), action));
    }

    /**
     * taskId is boxed to Integer and isConfirm to Boolean, in that order.
     */
    public static void collectConfirmOnBoardLog(int taskId, boolean isConfirm) {
        TaskAndBidDetailLogAspect.aspectOf().collectConfirmOnBoardLog(
                Factory.makeJP(collectConfirmOnBoardLogStaticPart, null, null, Conversions.intObject(taskId), Conversions.booleanObject(isConfirm)));
    }

    public static void collectBidListLog(int taskId, int from) {
        TaskAndBidDetailLogAspect.aspectOf().collectBidListLog(
                Factory.makeJP(collectBidListLogStaticPart, null, null, Conversions.intObject(taskId), Conversions.intObject(from)));
    }

    /**
     * Starts the TaskLogAspect group. With four arguments the Object[] form is needed, holding the
     * boxed taskId followed by the three Strings as given.
     */
    public static void collectFeedbackLog(int taskId, String customerName, String type, String content) {
        TaskLogAspect.aspectOf().collectFeedbackLog(
                Factory.makeJP(collectFeedbackLogStaticPart, null, null, new Object[] {
                        Conversions.intObject(taskId), customerName ,type, content
                }));
    }

    public static void collectApplyLeaveLog(int taskId, String customerName, String startTime, String reason) {
        TaskLogAspect.aspectOf().collectApplyLeaveLog(
                Factory.makeJP(collectApplyLeaveLogStaticPart, null, null, new Object[] {
                        Conversions.intObject(taskId), customerName ,startTime, reason
                }));
    }

    public static void collectDayOffLog(int taskId, String customerName, String time, String reason) {
        TaskLogAspect.aspectOf().collectDayOffLog(
                Factory.makeJP(collectDayOffLogStaticPart, null, null, new Object[] {
                        Conversions.intObject(taskId), customerName ,time, reason
                }));
    }

    /**
     * Both booleans are boxed before the int, so the array reads [Boolean fromBid, Boolean
     * isConfirm, Integer taskId, reason], matching the static part.
     */
    public static void collectCancelBidLog(boolean fromBid, boolean isConfirm, int taskId, String reason) {
        TaskLogAspect.aspectOf().collectCancelBidLog(
                Factory.makeJP(collectCancelBidLogStaticPart, null, null, new Object[] {
                        Conversions.booleanObject(fromBid),Conversions.booleanObject(isConfirm)
                        ,Conversions.intObject(taskId), reason
                }));
    }

    /**
     * The Context and the ArrangeInfoBean are passed without boxing, in the order context then
     * arrangement.
     */
    public static void showArrangementTelsInfoDialog(Context context, ArrangeInfoBean arrangement) {
        TaskLogAspect.aspectOf().showArrangementTelsInfoDialog(
                Factory.makeJP(showArrangementTelsInfoDialogStaticPart, null, null, context,arrangement));
    }

    public static void getAnyDayData(String selectedDate) {
        TaskLogAspect.aspectOf().getAnyDayData(
                Factory.makeJP(getAnyDayDataStaticPart, null, null, selectedDate));
    }

    /**
     * getAfterTodayData, getTodayData, getBeforeTodayData and openOngoingTask each report to the
     * TaskLogAspect advice of the same name with no arguments.
     */
    public static void getAfterTodayData() {
        TaskLogAspect.aspectOf().getAfterTodayData(
                Factory.makeJP(getAfterTodayDataStaticPart, null, null));
    }

    public static void getTodayData() {
        TaskLogAspect.aspectOf().getTodayData(
                Factory.makeJP(getTodayDataStaticPart, null, null));
    }

    public static void getBeforeTodayData() {
        TaskLogAspect.aspectOf().getBeforeTodayData(
                Factory.makeJP(getBeforeTodayDataStaticPart, null, null));
    }

    public static void openOngoingTask() {
        TaskLogAspect.aspectOf().openOngoingTask(
                Factory.makeJP(openOngoingTaskStaticPart, null, null));
    }

    /**
     * The advice name is toItineraryActivity, while the signature carried by the join point is
     * toItineraryClick.
     */
    public static void toItineraryClick(ArrangeInfoBean arrangement) {
        TaskLogAspect.aspectOf().toItineraryActivity(
                Factory.makeJP(toItineraryClickStaticPart, null, null, arrangement));
    }

    /**
     * Reports to TaskLogAspect.navigationClick, which is a different advice from
     * NavigationLogAspect.navigationClick used by the String-taking navigationClick helper below.
     */
    public static void onNavigationClick(WareHouseBean wareHouseBean) {
        TaskLogAspect.aspectOf().navigationClick(
                Factory.makeJP(onNavigationClickStaticPart, null, null, wareHouseBean));
    }

    /**
     * Both Strings are forwarded as given through the two-argument overload.
     */
    public static void collectTaskFilterLog(String typeName, String choice) {
        TaskLogAspect.aspectOf().collectTaskFilterLog(
                Factory.makeJP(collectTaskFilterLogStaticPart, null, null, typeName, choice));
    }

    /**
     * Reports to DriverInviteAspect, not TaskLogAspect, even though it sits after the task
     * methods. context and from are passed in that order.
     */
    public static void launch(Context context, String from) {
        DriverInviteAspect.aspectOf().launch(Factory.makeJP(launchStaticPart, null, null, context, from));
    }

    public static void shareByQrCode(Context context) {
        DriverInviteAspect.aspectOf().shareByQrCode(Factory.makeJP(shareByQrCodeStaticPart, null, null, context));
    }

    /**
     * gotoGrabTaskActivity and getMyGrabList go to TaskLogAspect with no arguments.
     */
    public static void gotoGrabTaskActivity() {
        TaskLogAspect.aspectOf().gotoGrabTaskActivity(Factory.makeJP(gotoGrabTaskActivityStaticPart, null, null));
    }

    public static void getMyGrabList() {
        TaskLogAspect.aspectOf().getMyGrabList(Factory.makeJP(getMyGrabListStaticPart, null, null));
    }

    /**
     * Starts the MyPointLogAspect group. The navigation helpers here pass no arguments, and the
     * detail helpers pass one boxed int.
     */
    public static void gotoMyTegralActivity() {
        MyPointLogAspect.aspectOf().gotoMyTegralActivity(Factory.makeJP(gotoMyTegralActivityStaticPart, null, null));
    }

    public static void gotoTegralDetailActivity() {
        MyPointLogAspect.aspectOf().gotoTegralDetailActivity(Factory.makeJP(gotoTegralDetailActivityStaticPart, null, null));
    }

    public static void gotoExchangeLogActivity() {
        MyPointLogAspect.aspectOf().gotoExchangeLogActivity(Factory.makeJP(gotoExchangeLogActivityStaticPart, null, null));
    }

    public static void gotoHelpPage() {
        MyPointLogAspect.aspectOf().gotoHelpPage(Factory.makeJP(gotoHelpPageStaticPart, null, null));
    }

    /**
     * id is boxed to Integer. gotoExchangeDetail does the same with its own static part.
     */
    public static void gotoProductDetail(int id) {
        MyPointLogAspect.aspectOf().gotoProductDetail(Factory.makeJP(gotoProductDetailStaticPart, null, null, Conversions.intObject(id)));
    }

    public static void gotoExchangeDetail(int id) {
        MyPointLogAspect.aspectOf().gotoExchangeDetail(Factory.makeJP(gotoExchangeDetailStaticPart, null, null, Conversions.intObject(id)));
    }

    /**
     * For example, (true, 5, 2) becomes [Boolean true, Integer 5, Integer 2], matching confirm,
     * productId, count.
     */
    public static void exchangeConfirm(boolean confirm, int productId, int count) {
        MyPointLogAspect.aspectOf().exchangeConfirm(
                Factory.makeJP(exchangeConfirmStaticPart, null, null, new Object[] {
                        Conversions.booleanObject(confirm), Conversions.intObject(productId), Conversions.intObject(count)
                }));
    }

    /**
     * This grab action goes to TaskAndBidDetailLogAspect, not to TaskLogAspect like the two
     * grab-list helpers.
     */
    public static void grabTask(int taskId) {
        TaskAndBidDetailLogAspect.aspectOf().grabTask(Factory.makeJP(grabTaskStaticPart, null, null, Conversions.intObject(taskId)));
    }

    /**
     * The String event is forwarded as the only argument to NavigationLogAspect.
     */
    public static void navigationClick(String event) {
        NavigationLogAspect.aspectOf().navigationClick(Factory.makeJP(navigationClickStaticPart, null, null, event));
    }

    /**
     * Two arguments, so the two-argument overload is used, with event first and nid boxed to Long.
     */
    public static void notificationClick(String event, long nid) {
        YNNotificationLogAspect.aspectOf().notificationClick(
                Factory.makeJP(notificationClickStaticPart, null, null, event, Conversions.longObject(nid)));
    }

    /**
     * Builds an AdDialog with the invite image and the given callback, shows it, then reports the
     * call to DriverInviteAspect. The dialog is a local that is not returned here.
     */
    public static void showDriverInviteDialog(Context context, AdDialog.Callback callback) {
        // Built before the try so that it exists in the finally block. The other helpers build
        // their join point inside the advice call instead.
        JoinPoint joinPoint = Factory.makeJP(showDriverInviteDialogStaticPart, null, null, context, callback);

        // Declared outside the try but assigned and used only inside it. The finally block never
        // reads it.
        AdDialog adDialog;
        try {
            // If the constructor, setAdImage or setCallback throws, show() is skipped, but the
            // finally block still reports the call.
            adDialog = new AdDialog(context);
            adDialog.setAdImage(R.drawable.img_driver_invite_advert);
            adDialog.setCallback(callback);
            adDialog.show();
        } finally {
            // Runs whether or not the dialog was shown. If the try block threw, this advice runs
            // first and then the exception continues to the caller. If the advice itself throws,
            // its exception replaces the original one.
            DriverInviteAspect.aspectOf().showDriverInviteDialog(joinPoint);
        }
    }

    /**
     * The array holds Long itid, Long dpid and the exception text. It goes to
     * ItineraryAspect.collectUploadPictureError, whose name differs from the uploadPictureError
     * signature it receives.
     */
    public static void uploadPictureError(long itid, long dpid, String exception) {
        ItineraryAspect.aspectOf().collectUploadPictureError(
                Factory.makeJP(uploadPictureErrorStaticPart, null, null,
                        new Object[] {Conversions.longObject(itid), Conversions.longObject(dpid), exception}));
    }
}
