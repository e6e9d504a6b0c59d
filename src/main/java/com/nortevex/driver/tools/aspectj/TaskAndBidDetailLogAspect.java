/*
 * Turns calls to the reporting hooks of BeeperAspectHelper into user-behaviour events. Each
 * pointcut selects one helper method by name, and the advice bound to it runs after that method
 * finishes, whether it returns or throws. The advice reads the call's arguments by position from
 * the join point and passes an event name plus a task id, keyword or bean value to
 * CollectUserBehaviorUtil. Several advices choose the event name from an integer origin code in
 * the second argument and record nothing for codes they do not list. Every advice first writes the
 * join point's short form to LogUtil and stops early when the call carried no arguments.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.components.arrangement.bean.OngoingTaskBean;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 注意:此类的方法和com.nortevex.driver.tools.aspectj.BeeperAspectHelper的方法名称一一对应
 * 修改某一方法,需要双向修改!
 */
@Aspect
public class TaskAndBidDetailLogAspect {

    /** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
    private static final TaskAndBidDetailLogAspect ajc$perSingletonInstance = new TaskAndBidDetailLogAspect();

    /**
     * Returns the static instance created when the class loads, so every caller gets the same
     * aspect object and no per-call state exists.
     */
    public static TaskAndBidDetailLogAspect aspectOf() {
        return ajc$perSingletonInstance;
    }


    /**
     * The pattern matches any return type and any parameter list, so every overload with this name
     * in BeeperAspectHelper triggers the advice. The advice then reads arguments by position, so
     * all overloads must share the same leading parameter order.
     */
    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toTaskAndBidDetailActivity(..))")
    public void toTaskAndBidDetailActivity() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.searchTaskList(..))")
    public void searchTaskList() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.grabTask(..))")
    public void grabTask() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toBidDetail(..))")
    public void toBidDetail() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectPerfectInfo(..))")
    public void collectPerfectInfo() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectWarehousePositionLog(..))")
    public void collectWarehousePositionLog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectBidListLog(..))")
    public void collectBidListLog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectConfirmOnBoardLog(..))")
    public void collectConfirmOnBoardLog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectUserBehaviorGotoBid(..))")
    public void collectUserBehaviorGotoBid() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectSopRuleLog(..))")
    public void collectSopRuleLog() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toDriverClauseActivity(..))")
    public void toDriverClauseActivity() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toFeedBack2CustomerActivity(..))")
    public void toFeedBack2CustomerActivity() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toApplyDayOffActivity(..))")
    public void toApplyDayOffActivity() { }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toApplyQuitActivity(..))")
    public void toApplyQuitActivity() { }



    /**
     * Reads the task id from argument 0 and an Integer origin code from argument 1. For example,
     * taskId 12 with from 4 records MyOffer_Detail_Evaluation with task_id 12, and from 3 records
     * Task_Detail_Evaluation. Any other code produces only the log line.
     */
    @After("collectBidListLog()")
    public void collectBidListLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        // A call with no arguments is logged and skipped. The reads below assume the helper passed
        // at least as many arguments as they index.
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        Integer from = (Integer) args[1];
        LogUtil.i("taskId = " + taskId + ";from = " + from);
        // Comparing the Integer with an int literal unboxes it, so a null origin code throws
        // NullPointerException inside the advice.
        if (from == 4) {
            CollectUserBehaviorUtil.collectTwoValue("MyOffer_Detail_Evaluation",
                    "task_id", taskId);
        } else if(from == 3) {
            CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Evaluation",
                    "task_id", taskId);
        }
    }

    /**
     * Records Capacity_Run_Posts with the task id under task_id and one of two fixed label strings
     * under confirm_result. The Boolean in argument 1 picks the label: true takes the first call,
     * false the second.
     */
    @After("collectConfirmOnBoardLog()")
    public void collectConfirmOnBoardLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        Boolean isConfirm = (Boolean) args[1];
        LogUtil.i("taskId = " + taskId + ";isConfirm = " + isConfirm);
        // The if unboxes the Boolean, so a null second argument throws here instead of choosing a
        // label.
        if (isConfirm) {
            CollectUserBehaviorUtil.collectThreeValue("Capacity_Run_Posts","task_id",
                    "confirm_result",taskId,"\u786e\u5b9a");
        } else {
            CollectUserBehaviorUtil.collectThreeValue("Capacity_Run_Posts","task_id",
                    "confirm_result",taskId,"\u53d6\u6d88");
        }
    }

    /**
     * Forwards the task id and the action string from arguments 0 and 1 to collectGotoBidLog,
     * together with the application context from UIUtil. Most advices in this aspect pass no
     * context.
     */
    @After("collectUserBehaviorGotoBid()")
    public void collectUserBehaviorGotoBid(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        String action = (String) args[1];
        LogUtil.i("taskId = " + taskId + ";action = " + action);
        CollectUserBehaviorUtil.collectGotoBidLog(UIUtil.getContext(),taskId,action);
    }

    /**
     * Only origin code 3 produces an event, Task_Detail_Information. Every other code, including
     * 4, leaves just the log line.
     */
    @After("collectPerfectInfo()")
    public void collectPerfectInfo(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        Integer from = (Integer) args[1];
        LogUtil.i("taskId = " + taskId + ";from = " + from);
        if (from == 3) {
            CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Information",
                    "task_id", taskId);
        }
    }

    /**
     * Needs only argument 0 and records MyOffer_SeeDetail for that task id, ignoring any further
     * arguments.
     */
    @After("toBidDetail()")
    public void toBidDetail(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        LogUtil.i("taskId = " + taskId);
        CollectUserBehaviorUtil.collectTwoValue("MyOffer_SeeDetail","task_id",taskId);
    }

    /**
     * Records Task_RespondTask_Detail_Respond for the task id in argument 0. No origin code is
     * read, so the event is the same from every caller.
     */
    @After("grabTask()")
    public void grabTask(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        LogUtil.i("taskId = " + taskId);
        CollectUserBehaviorUtil.collectTwoValue("Task_RespondTask_Detail_Respond",
                "task_id",taskId);
    }

    /**
     * Here argument 0 is the search text rather than an id. It is sent as the keyword value of
     * Task_Search, so a null string is logged as null and forwarded unchanged.
     */
    @After("searchTaskList()")
    public void searchTaskList(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        String inputContent = (String) args[0];
        LogUtil.i("inputContent = " + inputContent);
        CollectUserBehaviorUtil.collectTwoValue("Task_Search","keyword",inputContent);
    }

    /**
     * Maps origin code 3 to Task_SeeDetail, 9 to Task_RespondTask_Detail and 10 to
     * MyOffer_RespondTask_SeeDetail. For example, taskId 7 with from 9 records
     * Task_RespondTask_Detail with task_id 7. The log line prints only the task id, so the branch
     * taken is not visible in it.
     */
    @After("toTaskAndBidDetailActivity()")
    public void toTaskAndBidDetailActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        Integer from = (Integer) args[1];
        LogUtil.i("taskId = " + taskId);
        if (from == 3) {
            CollectUserBehaviorUtil.collectTwoValue("Task_SeeDetail",
                    "task_id", taskId);
        } else if (from == 9) {
            CollectUserBehaviorUtil.collectTwoValue("Task_RespondTask_Detail",
                    "task_id", taskId);
        } else if (from == 10) {
            CollectUserBehaviorUtil.collectTwoValue("MyOffer_RespondTask_SeeDetail",
                    "task_id", taskId);
        }
    }

    /**
     * Uses the same two-code scheme as the evaluation advice: 3 gives Task_Detail_Position, 4
     * gives MyOffer_Detail_Position, and other codes record nothing.
     */
    @After("collectWarehousePositionLog()")
    public void collectWarehousePositionLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        Integer from = (Integer) args[1];
        LogUtil.i("taskId = " + taskId + ";from = " + from);
        if (from == 3) {
            CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Position",
                    "task_id", taskId);
        } else if (from == 4) {
            CollectUserBehaviorUtil.collectTwoValue("MyOffer_Detail_Position",
                    "task_id", taskId);
        }
    }

    /**
     * Code 3 gives Task_Detail_Standard and 4 gives MyOffer_Detail_Standard. The first argument is
     * still sent under the task_id key.
     */
    @After("collectSopRuleLog()")
    public void collectSopRuleLog(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        Integer from = (Integer) args[1];
        LogUtil.i("transId = " + taskId + ";from = " + from);
        if (from == 3) {
            CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Standard",
                    "task_id", taskId);
        } else if (from == 4) {
            CollectUserBehaviorUtil.collectTwoValue("MyOffer_Detail_Standard",
                    "task_id", taskId);
        }
    }

    /**
     * Argument 0 is an OngoingTaskBean rather than an id. The event uses its getTaskId value, and
     * a null bean is tolerated and records nothing.
     */
    @After("toFeedBack2CustomerActivity()")
    public void toFeedBack2CustomerActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        OngoingTaskBean curTask = (OngoingTaskBean) args[0];
        if (curTask != null) {
            LogUtil.i("getTaskId = " + curTask.getTaskId());
            CollectUserBehaviorUtil.collectTwoValue("Capacity_Run_Feedback", "task_id", curTask.getTaskId());
        }
    }

    /**
     * Follows the bean-based pattern of the feedback advice but writes no task-id log line before
     * recording Capacity_Run_ApplyLeave.
     */
    @After("toApplyDayOffActivity()")
    public void toApplyDayOffActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        OngoingTaskBean curTask = (OngoingTaskBean) args[0];
        if (curTask != null) {
            CollectUserBehaviorUtil.collectTwoValue("Capacity_Run_ApplyLeave", "task_id", curTask.getTaskId());
        }
    }

    /**
     * Same bean-based handling, recording Capacity_Run_ApplyQuit when the bean is present.
     */
    @After("toApplyQuitActivity()")
    public void toApplyQuitActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        OngoingTaskBean curTask = (OngoingTaskBean) args[0];
        if (curTask != null) {
            CollectUserBehaviorUtil.collectTwoValue("Capacity_Run_ApplyQuit","task_id",curTask.getTaskId());
        }
    }

    /**
     * Code 3 gives Task_Detail_Clause and 4 gives MyOffer_Clause. Any other code leaves only the
     * log line.
     */
    @After("toDriverClauseActivity()")
    public void toDriverClauseActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }

        Integer taskId = (Integer) args[0];
        Integer from = (Integer) args[1];
        LogUtil.i("taskId = " + taskId + ";from = " + from);
        if (from == 3) {
            CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Clause",
                    "task_id", taskId);
        } else if (from == 4) {
            CollectUserBehaviorUtil.collectTwoValue("MyOffer_Clause",
                    "task_id", taskId);
        }
    }

}
