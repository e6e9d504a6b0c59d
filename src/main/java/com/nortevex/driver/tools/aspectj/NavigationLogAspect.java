/*
 * Reports a navigation click after BeeperAspectHelper.navigationClick finishes. It uses the
 * caller's first argument as the event name, so the caller chooses which event collectTime
 * records.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * aspectj for NavigationLogAspect
 *
 */
@Aspect
public class NavigationLogAspect {

    /** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
    private static final NavigationLogAspect ajc$perSingletonInstance = new NavigationLogAspect();

    public static NavigationLogAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.navigationClick(..))")
    public void navigationClick() {

    }

    /**
     * The first argument must be a String and is passed to collectTime unchanged; any other type
     * throws ClassCastException here.
     */
    @After("navigationClick()")
    public void navigationClick(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        String event = (String) args[0];
        LogUtil.i("event = " + event);
        CollectUserBehaviorUtil.collectTime(event);
    }

}
