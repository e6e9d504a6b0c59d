/*
 * Records user-behavior timing events after three methods of PublishFreeTimeCarActivity run. After
 * launch, save or modifyAddress, its advice logs the join point's short signature and then reports
 * a fixed event key through CollectUserBehaviorUtil.collectTime. One instance is built when the
 * class initializes. aspectOf hands that instance out, or throws NoAspectBoundException carrying
 * the stored cause if construction failed.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class UnloadCarLogAspect {
    public static UnloadCarLogAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // A failure while building the instance is stored instead of thrown, so class loading
        // still succeeds and the error surfaces later from aspectOf.
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new UnloadCarLogAspect();
    }

    public static UnloadCarLogAspect aspectOf() {
        if (ajc$perSingletonInstance != null) {
            return ajc$perSingletonInstance;
        }
        throw new NoAspectBoundException("com.nortevex.driver.tools.aspectj.UnloadCarLogAspect", ajc$initFailureCause);
    }

    /**
     * Reports false only when construction in the static initializer failed.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* com.nortevex.driver.components.freetime.PublishFreeTimeCarActivity.launch(..))")
    public void enterPublish() {
    }

    @After("enterPublish()")
    public void enterPublish(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("wait_car_entrance");
    }

    @Pointcut("execution(* com.nortevex.driver.components.freetime.PublishFreeTimeCarActivity.save(..))")
    public void saveAndPublish() {
    }

    @After("saveAndPublish()")
    public void saveAndPublish(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("wait_car_publish");
    }

    @Pointcut("execution(* com.nortevex.driver.components.freetime.PublishFreeTimeCarActivity.modifyAddress(..))")
    public void modifyAddress() {
    }

    @After("modifyAddress()")
    public void modifyAddress(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("wait_car_modify_address");
    }
}
