/*
 * Turns calls to BeeperAspectHelper.welfareClick into behavior-timing records by using the call's
 * first argument as the event key for CollectUserBehaviorUtil.collectTime. One shared instance is
 * created in the static initializer and returned by aspectOf, the same way as in the other aspects
 * in this package.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 福利点击统计切面
 */
@Aspect
public class WelfareLogAspect {

    public static WelfareLogAspect ajc$perSingletonInstance = null;

    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WelfareLogAspect();
    }

    public static WelfareLogAspect aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com.nortevex.driver.tools.aspectj.WelfareLogAspect",
                        ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.welfareClick(..))")
    public void welfareClick() {
    }

    @After("welfareClick()")
    public void welfareClick(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        // With no arguments there is no key, so only a log line is written and nothing is
        // collected.
        if (null == args || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        // The first argument must be a String, or this cast throws after the advised method has
        // already run.
        String key = (String) args[0];
        LogUtil.i("event = " + key);
        CollectUserBehaviorUtil.collectTime(key);
    }
}
