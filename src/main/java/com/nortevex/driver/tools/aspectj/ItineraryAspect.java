/*
 * Records itinerary and sign-in user actions by running after-advice once matched methods of
 * BeeperAspectHelper finish. Each pointcut method only carries an execution pattern, and the
 * advice with the same name refers to it by that name with empty parentheses, so both must be
 * renamed together. Each advice first logs the join point's short string. Where values are needed,
 * it reads them by position from getArgs() and forwards them to CollectUserBehaviorUtil under a
 * fixed event name. The positions and cast types must match the parameter order of the advised
 * helper methods.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * aspectj for ItineraryAspect
 *
 */
@Aspect
public class ItineraryAspect {

    /** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
    private static final ItineraryAspect ajc$perSingletonInstance = new ItineraryAspect();

    /**
     * Returns the static instance created when the class loads, so every caller gets the same
     * object.
     */
    public static ItineraryAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    /**
     * Matches executions of the helper method with any return type and any parameter list; the
     * empty body exists only to hold the annotation.
     */
    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectOpenMapLog(..))")
    public void collectOpenMapLog() {

    }

    @After("collectOpenMapLog()")
    public void collectOpenMapLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        // Stops the report, after a log line, when the join point carries no arguments at all.
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        CollectUserBehaviorUtil.collectThreeValue("Capacity_OrderSign_Map", "trans_event_id", "pcdid",
                (Integer) args[0], (Long) args[1]);
    }


    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectCompleteTabLog(..))")
    public void collectCompleteTabLog() {

    }

    @After("collectCompleteTabLog()")
    public void collectCompleteTabLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        // Same argument layout and keys as the map report; only the event name differs.
        CollectUserBehaviorUtil.collectThreeValue("Capacity_OrderSign_AlreadySignInTab", "trans_event_id", "pcdid",
                (Integer) args[0], (Long) args[1]);
    }


    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.addOrderManulDispatchFailed(..))")
    public void addOrderManulDispatchFailed() {

    }

    @After("addOrderManulDispatchFailed()")
    public void addOrderManulDispatchFailed(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        // No argument values are read; the failed manual-dispatch case is reported by event name
        // alone.
        CollectUserBehaviorUtil.collectTime("Capacity_OrderSign_AddNoSignIn");
    }


    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.addOrderManulDispatchSuccess(..))")
    public void addOrderManulDispatchSuccess() {

    }

    @After("addOrderManulDispatchSuccess()")
    public void addOrderManulDispatchSuccess(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("Capacity_OrderSign_AddAlreadySignIn");
    }


    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectNaviLog(..))")
    public void collectNaviLog() {

    }


    /**
     * Reads the task id, itinerary id and order id at indices 0 to 2 and passes them, with the
     * application context from UIUtil, to collectTmsLog.
     */
    @After("collectNaviLog()")
    public void collectNaviLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        Integer taskId = (Integer) args[0];
        Long itiId = (Long) args[1];
        Long orderId = (Long) args[2];
        LogUtil.i("taskId = " + taskId + ";itiId = " + itiId + ";orderId = " + orderId);
        CollectUserBehaviorUtil.collectTmsLog(UIUtil.getContext(), "Capacity_OrderSign_Navigation", taskId,
                itiId, orderId);
    }

    /**
     * The pointcut is named collectGotoLogInMap but matches go2Address, and the advice below
     * refers to that pointcut name.
     */
    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.go2Address(..))")
    public void collectGotoLogInMap() {

    }

    @After("collectGotoLogInMap()")
    public void collectGotoLogInMap(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        // poi,taskid,itid; orderid comes from the poi
        LocalPoiItem poi = (LocalPoiItem) args[0];
        // Unboxing into int throws NullPointerException if the second argument is null.
        int taskId = (Integer) args[1];
        Long itiId = (Long) args[2];
        LogUtil.i("taskId = " + taskId + ";itiId = " + itiId + ";orderId = " + poi.getOrderId());
        CollectUserBehaviorUtil.collectTmsLog(UIUtil.getContext(), "Capacity_OrderSign_Map_driveto", taskId, itiId, poi.getOrderId());
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.navi2Address(..))")
    public void collectNaviLogInMap() {

    }

    /**
     * Reads the same layout as the go2Address advice, but for navi2Address, and reports the
     * navigation variant of the event name.
     */
    @After("collectNaviLogInMap()")
    public void collectNaviLogInMap(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        // poi,taskid,itid; orderid comes from the poi
        LocalPoiItem poi = (LocalPoiItem) args[0];
        int taskId = (Integer) args[1];
        Long itiId = (Long) args[2];
        LogUtil.i("taskId = " + taskId + ";itiId = " + itiId + ";orderId = " + poi.getOrderId());
        CollectUserBehaviorUtil.collectTmsLog(UIUtil.getContext(), "Capacity_OrderSign_Map_driveto_navigation", taskId, itiId,
                poi.getOrderId());
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.receiptAlready(..))")
    public void receiptAlready() {

    }

    @After("receiptAlready()")
    public void receiptAlready(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        // transId,tmsId,dpContact,dpId
        int transId = (Integer) args[1];
        long id = (Long) args[2];
        String dpContactName = (String) args[3];
        long dpId = (Long) args[4];
        LogUtil.i("transId = " + transId + ";id = " + id + ";dpContactName = " + dpContactName);
        CollectUserBehaviorUtil.collectOrderLog(UIUtil.getContext(), "Capacity_OrderSign_AlreadySignIn", transId, id, "reason", dpContactName, dpId);
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.uploadPictureError(..))")
    public void collectUploadPictureError() {

    }

    /**
     * Reports a failed picture upload under the keys tms_id, dpId and exception, filled from the
     * long itinerary id, the long dp id and the error text at indices 0 to 2.
     */
    @After("collectUploadPictureError()")
    public void collectUploadPictureError(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        long itId = (Long) args[0];
        long dpId = (Long) args[1];
        String exception = (String) args[2];
        LogUtil.i("itId = " + itId + ";dpId = " + dpId + ";exception = " + exception);
        CollectUserBehaviorUtil.collectFourValue("Capacity_OrderSign_AlreadySignIn_Upload_Picture", "tms_id", "dpId", "exception",
                itId, dpId, exception);
    }
}
