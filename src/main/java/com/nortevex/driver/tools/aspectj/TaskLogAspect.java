/*
 * Records user-behaviour events for schedule navigation, task filtering, feedback, leave and
 * bid-cancel actions by advising the reporting hooks of BeeperAspectHelper, in the same way as the
 * task-detail logging aspect. Pointcuts select helper methods by name, and the advices log the
 * join point, read positional arguments and hand them to CollectUserBehaviorUtil, often with the
 * application context from UIUtil. Most advices run after the helper method, but two are declared
 * @Before and run ahead of the helper body. Advices that read arguments return early when there
 * are none; the day-navigation, list-opening and location advices never read arguments at all.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class TaskLogAspect {

    /** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
    private static final TaskLogAspect ajc$perSingletonInstance = new TaskLogAspect();

    /**
     * Hands out the same static instance on every call, so all advice runs on one object.
     */
    public static TaskLogAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.openOngoingTask(..))")
    public void openOngoingTask() { }

    /**
     * The pointcut's name differs from the helper method it matches, onNavigationClick. Advice
     * annotations refer to this pointcut name, not to the helper's.
     */
    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onNavigationClick(..))")
    public void navigationClick() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.showArrangementTelsInfoDialog(..))")
    public void showArrangementTelsInfoDialog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectTaskFilterLog(..))")
    public void collectTaskFilterLog() { }

    /**
     * The pointcut is named toItineraryActivity but matches the helper method toItineraryClick, so
     * renaming that helper method breaks the match.
     */
    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toItineraryClick(..))")
    public void toItineraryActivity() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.getBeforeTodayData(..))")
    public void getBeforeTodayData() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.getTodayData(..))")
    public void getTodayData() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.getAfterTodayData(..))")
    public void getAfterTodayData() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.getAnyDayData(..))")
    public void getAnyDayData() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoGrabTaskActivity(..))")
    public void gotoGrabTaskActivity() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.getMyGrabList(..))")
    public void getMyGrabList() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectFeedbackLog(..))")
    public void collectFeedbackLog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectDayOffLog(..))")
    public void collectDayOffLog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectApplyLeaveLog(..))")
    public void collectApplyLeaveLog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectCancelBidLog(..))")
    public void collectCancelBidLog() { }

    /**
     * Expects four arguments in order: an Integer task id, then customer name, type and content
     * strings. These go with the application context to collectSaveFeedbackLog, and the full
     * content is also written to the LogUtil line.
     */
    @After("collectFeedbackLog()")
    public void collectFeedbackLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        String customerName = (String) args[1];
        String type = (String) args[2];
        String content = (String) args[3];
        LogUtil.i("taskId = " + taskId + ";customerName = " + customerName + ";type = " + type + ";content=" + content);
        CollectUserBehaviorUtil.collectSaveFeedbackLog(UIUtil.getContext(), taskId, customerName, type, content);
    }

    /**
     * Uses the same four-slot layout with time and reason in slots 2 and 3, forwarded to
     * collectApplyDayOffLog.
     */
    @After("collectDayOffLog()")
    public void collectDayOffLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        String customerName = (String) args[1];
        String time = (String) args[2];
        String reason = (String) args[3];
        LogUtil.i("taskId = " + taskId + ";customerName = " + customerName + ";time = "
                + time + ";reason=" + reason);
        CollectUserBehaviorUtil.collectApplyDayOffLog(UIUtil.getContext(), taskId, customerName, time, reason);
    }

    /**
     * Has the identical layout to the day-off advice but forwards to collectApplyLeaveLog, so the
     * two differ only in the util method they call.
     */
    @After("collectApplyLeaveLog()")
    public void collectApplyLeaveLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        String customerName = (String) args[1];
        String time = (String) args[2];
        String reason = (String) args[3];
        LogUtil.i("taskId = " + taskId + ";customerName = " + customerName + ";time = " + time + ";reason=" + reason);
        CollectUserBehaviorUtil.collectApplyLeaveLog(UIUtil.getContext(), taskId, customerName, time, reason);
    }
    
    /**
     * Two Booleans choose among four calls. fromMyOffer picks the event name,
     * MyOffer_Detail_CancelOffer or Task_Detail_CancelOffer, and isConfirm picks the fixed label
     * and whether the reason is kept. For example, fromMyOffer false, isConfirm false and bidId 5
     * send Task_Detail_CancelOffer, 5, an empty reason and the second label.
     */
    @After("collectCancelBidLog()")
    public void collectCancelBidLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Boolean fromMyOffer = (Boolean) args[0];
        Boolean isConfirm = (Boolean) args[1];
        Integer bidId = (Integer) args[2];
        String reason = (String) args[3];

        // Both Booleans are unboxed by these if statements, so a null in argument 0 or 1 throws
        // NullPointerException.
        if (fromMyOffer) {
            if (isConfirm) {
                CollectUserBehaviorUtil.collectCancelBidLog(UIUtil.getContext(),
                        "MyOffer_Detail_CancelOffer",bidId,reason, "\u786e\u5b9a");
            } else {
                // A declined cancel sends an empty string in place of argument 3, whatever reason
                // the helper received.
                CollectUserBehaviorUtil.collectCancelBidLog(UIUtil.getContext(),
                        "MyOffer_Detail_CancelOffer",bidId,"", "\u53d6\u6d88");
            }
        } else {
            if (isConfirm) {
                CollectUserBehaviorUtil.collectCancelBidLog(UIUtil.getContext(),
                        "Task_Detail_CancelOffer",bidId,reason,"\u786e\u5b9a");
            } else {
                CollectUserBehaviorUtil.collectCancelBidLog(UIUtil.getContext(),
                        "Task_Detail_CancelOffer",bidId,"","\u53d6\u6d88");
            }
        }
    }

    /**
     * Reads no arguments, so it has no empty check, and sends one fixed operation label to
     * collectTimeOperationLog.
     */
    @After("getAnyDayData()")
    public void getAnyDayData(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTimeOperationLog(UIUtil.getContext(), "\u65f6\u95f4\u9009\u62e9");
    }

    /**
     * collectTime receives only the event name Task_RespondTask, with no context and no helper
     * arguments.
     */
    @After("gotoGrabTaskActivity()")
    public void gotoGrabTaskActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("Task_RespondTask");
    }

    /**
     * Mirrors the grab-task advice with the event name MyOffer_RespondTask.
     */
    @After("getMyGrabList()")
    public void getMyGrabList(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("MyOffer_RespondTask");
    }

    /**
     * The day-navigation advices differ only in the fixed label passed to collectTimeOperationLog.
     */
    @After("getAfterTodayData()")
    public void getAfterTodayData(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTimeOperationLog(UIUtil.getContext(), "\u540e\u4e00\u5929");
    }

    @After("getTodayData()")
    public void getTodayData(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTimeOperationLog(UIUtil.getContext(), "\u56de\u5230\u4eca\u5929");
    }

    @Before("getBeforeTodayData()")
    public void getBeforeTodayData(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTimeOperationLog(UIUtil.getContext(), "\u524d\u4e00\u5929");
    }

    /**
     * Forwards the filter type name and the chosen value from arguments 0 and 1 to
     * collectTaskFilter, without a context.
     */
    @After("collectTaskFilterLog()")
    public void collectTaskFilterLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        String typeName = (String) args[0];
        String choice = (String) args[1];
        LogUtil.i("typeName = " + typeName + ";choice = " + choice);
        CollectUserBehaviorUtil.collectTaskFilter(typeName, choice);
    }

    /**
     * Passes the label Capacity_Run and the application context to collectLocation. The helper's
     * arguments are not read.
     */
    @After("openOngoingTask()")
    public void openOngoingTask(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectLocation(UIUtil.getContext(), "Capacity_Run");
    }

    /**
     * Argument 0 is an ArrangeInfoBean. Its trans event id is sent as Capacity_OrderSign with the
     * fixed source value button, and a null bean records nothing.
     */
    @After("toItineraryActivity()")
    public void toItineraryActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        ArrangeInfoBean curTask = (ArrangeInfoBean) args[0];
        if (curTask != null) {
            LogUtil.i("transId = " + curTask.getTransEventId());
            CollectUserBehaviorUtil.collectArrangementSignOrderLog(UIUtil.getContext(), "Capacity_OrderSign",
                    curTask.getTransEventId(), "button");
        }
    }

    /**
     * Runs before the helper body and reads its bean from argument 1, not 0, so the helper's
     * second parameter must be the ArrangeInfoBean. A null bean records nothing.
     */
    @Before("showArrangementTelsInfoDialog()")
    public void showArrangementTelsInfoDialog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        ArrangeInfoBean curArrange = (ArrangeInfoBean) args[1];
        if (curArrange != null) {
            LogUtil.i("transId = " + curArrange.getTransEventId());
            CollectUserBehaviorUtil.collectViewTels(UIUtil.getContext(), curArrange.getTransEventId());
        }
    }

    @After("navigationClick()")
    public void navigationClick(JoinPoint joinPoint) {

    }
}
