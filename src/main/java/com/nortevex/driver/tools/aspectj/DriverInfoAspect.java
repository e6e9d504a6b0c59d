/*
 * Records personal-center analytics by attaching AspectJ after-advice to methods of
 * BeeperAspectHelper. Each advice is bound by name to an empty @Pointcut method that matches the
 * execution of one helper method. After that method finishes, the advice logs the join point and
 * calls CollectUserBehaviorUtil with a fixed event name. Four advices read the intercepted call's
 * first argument as a Boolean and report only when it is true, and toMsgActivity records the last
 * location as well.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 个人信息 埋点统计
 */
@Aspect
public class DriverInfoAspect {

    /** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
    private static final DriverInfoAspect ajc$perSingletonInstance = new DriverInfoAspect();

    /**
     * AspectJ accessor that woven code uses to reach the single shared aspect instance; the aspect
     * holds no other fields, so one instance serves every join point.
     */
    public static DriverInfoAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    @After("toExpListActivity()")
    public void toExpListActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        Object[] args = point.getArgs();
        // With no arguments there is no flag to test, so the call is only logged and no event is
        // sent.
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
        } else {
            // Precondition: the intercepted method's first parameter is a Boolean flag; an
            // argument of any other type fails this cast with ClassCastException.
            Boolean isCompleted = (Boolean)args[0];
            LogUtil.i("isBaseCompleted = " +  isCompleted);
            // Only a true flag produces an event; false is logged but not reported.
            if (isCompleted) {
                CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Resume");
            }
        }
    }

    @After("toCertifySkillsActivity()")
    public void toCertifySkillsActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        Object[] args = point.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
        } else {
            Boolean isCompleted = (Boolean)args[0];
            LogUtil.i("isCompleted = " +  isCompleted);
            if (isCompleted) {
                CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Experience");
            }
        }
    }

    @After("toRoadTransWorkActivity()")
    public void toRoadTransWorkActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        Object[] args = point.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
        } else {
            Boolean isCompleted = (Boolean)args[0];
            LogUtil.i("isCompleted = " +  isCompleted);
            if (isCompleted) {
                CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Qualification");
            }
        }
    }

    @After("toHealthCertActivity()")
    public void toHealthCertActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        Object[] args = point.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
        } else {
            Boolean isCompleted = (Boolean)args[0];
            LogUtil.i("isCompleted = " +  isCompleted);
            if (isCompleted) {
                CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Health");
            }
        }
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toExpListActivity(..))")
    public void toExpListActivity() {
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toCertifySkillsActivity(..))")
    public void toCertifySkillsActivity() {
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toRoadTransWorkActivity(..))")
    public void toRoadTransWorkActivity() {
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toHealthCertActivity(..))")
    public void toHealthCertActivity() {
    }

    /**
     * Unconditional: every execution of clickAvatar is reported, with no argument check.
     */
    @After("clickAvatar()")
    public void clickAvatar(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.clickAvatar(..))")
    public void clickAvatar() {
    }

    @After("toModifyCitizenIdActivity()")
    public void toModifyCitizenIdActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_IdCard");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toModifyCitizenIdActivity(..))")
    public void toModifyCitizenIdActivity() {
    }

    @After("toModifyGenderActivity()")
    public void toModifyGenderActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Gender");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toModifyGenderActivity(..))")
    public void toModifyGenderActivity() {
    }

    @After("toModifyDriverNumberActivity()")
    public void toModifyDriverNumberActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_DriverNumber");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toModifyDriverNumberActivity(..))")
    public void toModifyDriverNumberActivity() {
    }

    @After("toModifyAddressActivity()")
    public void toModifyAddressActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Address");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toModifyAddressActivity(..))")
    public void toModifyAddressActivity() {
    }

    @After("toModifyStandbyPhoneActivity()")
    public void toModifyStandbyPhoneActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_ReservePhone");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toModifyStandbyPhoneActivity(..))")
    public void toModifyStandbyPhoneActivity() {
    }

    @After("toMsgActivity()")
    public void toMsgActivity(JoinPoint point) {
        LogUtil.i(point.toShortString());
        // Uses collectLocation instead of collectTime, so this event carries the last location as
        // well as action_time; the context comes from UIUtil.
        CollectUserBehaviorUtil.collectLocation(UIUtil.getContext(), "PersonalCenter_News");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toMsgActivity(..))")
    public void toMsgActivity() {
    }

    @After("onBaseInfoClicked()")
    public void onBaseInfoClicked(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Base");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onBaseInfoClicked(..))")
    public void onBaseInfoClicked() {
    }

    @After("onOtherInfoClicked()")
    public void onOtherInfoClicked(JoinPoint point) {
        LogUtil.i(point.toShortString());
        CollectUserBehaviorUtil.collectTime("PersonalCenter_Personal_Other");
    }

    /**
     * Matched by execution, so the advice fires on every call to the helper method, no matter
     * which class calls it.
     */
    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onOtherInfoClicked(..))")
    public void onOtherInfoClicked() {
    }
}
