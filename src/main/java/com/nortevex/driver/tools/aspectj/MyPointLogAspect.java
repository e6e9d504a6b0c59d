/*
 * Reports page visits and exchange actions in the points section by running after-advice once
 * matched BeeperAspectHelper methods finish. Hooks that only open a page send an event name to
 * collectTime. The product, record and exchange hooks read arguments by position from getArgs()
 * and pass them with key names to collectTwoValue, collectThreeValue or collectFourValue. Each
 * advice refers to its pointcut by the no-argument method name, so a rename must change both.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * aspectj for MyPointLogAspect
 *
 */
@Aspect
public class MyPointLogAspect {

    /** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
    private static final MyPointLogAspect ajc$perSingletonInstance = new MyPointLogAspect();

    /**
     * Returns the static instance created at class load; every call yields the same object.
     */
    public static MyPointLogAspect aspectOf() {
        return ajc$perSingletonInstance;
    }


    /**
     * Matches executions of the helper method with any parameter list; the empty body only holds
     * the annotation.
     */
    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoMyTegralActivity(..))")
    public void gotoMyTegralActivity() {

    }

    /**
     * Runs after the matched method returns or throws and reports the points page by event name
     * alone.
     */
    @After("gotoMyTegralActivity()")
    public void gotoMyTegralActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("MyIncome_MyPoints");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoTegralDetailActivity(..))")
    public void gotoTegralDetailActivity() {

    }

    @After("gotoTegralDetailActivity()")
    public void gotoTegralDetailActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("MyIncome_MyPoints_PointsDetail");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoExchangeLogActivity(..))")
    public void gotoExchangeLogActivity() {

    }

    @After("gotoExchangeLogActivity()")
    public void gotoExchangeLogActivity(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("MyIncome_MyPoints_ExchangeLists");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoHelpPage(..))")
    public void gotoHelpPage() {

    }

    /**
     * Opening the help page is reported under the Earn event of the points section.
     */
    @After("gotoHelpPage()")
    public void gotoHelpPage(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        CollectUserBehaviorUtil.collectTime("MyIncome_MyPoints_Earn");
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoProductDetail(..))")
    public void gotoProductDetail() {

    }

    /**
     * Expects the product id as an Integer at index 0, sent under the key spid; a null there fails
     * when unboxed into int.
     */
    @After("gotoProductDetail()")
    public void gotoProductDetail(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        int productId = (Integer) args[0];
        LogUtil.i("productId = " + productId);
        CollectUserBehaviorUtil.collectTwoValue("MyIncome_MyPoints_PointExchange", "spid", productId);
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoExchangeDetail(..))")
    public void gotoExchangeDetail() {

    }

    /**
     * Expects the exchange record id as an Integer at index 0, reported under the key record_id.
     */
    @After("gotoExchangeDetail()")
    public void gotoExchangeDetail(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        // recordId
        int recordId = (Integer) args[0];
        LogUtil.i("recordId = " + recordId);
        CollectUserBehaviorUtil.collectTwoValue("MyIncome_MyPoints_ExchangeLists_Detail", "record_id", recordId);
    }

    @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.exchangeConfirm(..))")
    public void exchangeConfirm() {

    }

    /**
     * Expects a Boolean at index 0, then the product id and count as Integers. Each call sends two
     * events: first a confirm or cancel event, then a combined exchange event that also carries
     * the status. For example, isConfirm false with productId 7 and count 2 sends the Cancel event
     * with (7, 2), then the combined event with (7, 2, 2).
     */
    @After("exchangeConfirm()")
    public void exchangeConfirm(JoinPoint joinPoint) {
        LogUtil.i(joinPoint.toShortString());
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            LogUtil.i("args is null");
            return;
        }
        // isConfirm
        boolean isConfirm = (Boolean) args[0];
        // Starts at the confirm value and changes only in the else branch, so the combined event
        // below matches the branch taken.
        int status = 1;
        int productId = (Integer) args[1];
        int count = (Integer) args[2];
        LogUtil.i("isConfirm= = " + isConfirm + ";productId=" + productId + ";count=" + count);
        if (isConfirm) {
            CollectUserBehaviorUtil.collectThreeValue("MyIncome_MyPoints_PointExchange_Exchange_Ok", "spid", "spnum",
                    productId, count);
        } else {
            CollectUserBehaviorUtil.collectThreeValue("MyIncome_MyPoints_PointExchange_Exchange_Cancel", "spid", "spnum",
                    productId, count);
            status = 2;
        }
        // 1表示确定兑换，2取消
        CollectUserBehaviorUtil.collectFourValue("MyIncome_MyPoints_PointExchange_Exchange", "spid", "spnum", "Exchange_status",
                productId, count, status);
    }
}
