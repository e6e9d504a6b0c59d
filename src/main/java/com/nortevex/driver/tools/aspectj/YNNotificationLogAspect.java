/*
 * Records notification clicks once BeeperAspectHelper.notificationClick has run. Its first
 * argument is taken as the event name and its second as a notification id. Both go to
 * CollectUserBehaviorUtil.collectTwoValue under the field name "nid". As in the other aspects
 * here, a single instance is made when the class loads and aspectOf returns it.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class YNNotificationLogAspect {
    public static YNNotificationLogAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new YNNotificationLogAspect();
    }

    public static YNNotificationLogAspect aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com.nortevex.driver.tools.aspectj.YNNotificationLogAspect", ajc$initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.notificationClick(..))")
    public void notificationClick() {
    }

    @After("notificationClick()")
    public void notificationClick(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        // With no arguments nothing is collected, only a log line is written.
        if (null == args || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        String event = (String) args[0];
        // The second argument is expected to be a boxed Long; it is unboxed for both the log line
        // and the collector.
        long nid = ((Long) args[1]).longValue();
        LogUtil.i("event = " + event + ";nid = " + nid);
        CollectUserBehaviorUtil.collectTwoValue(event, "nid", nid);
    }
}
