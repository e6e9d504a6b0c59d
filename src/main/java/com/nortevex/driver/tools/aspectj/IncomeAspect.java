/*
 * Records actions in the My Income screens by advising BeeperAspectHelper methods. Each advice
 * logs the join point's short signature, then reports one event through CollectUserBehaviorUtil.
 * The two entry points use collectLocation with the app context, the three filters use
 * collectBusinessQueryLog with a numeric code, and the rest use collectTime with only a key. No
 * advice reads the intercepted arguments or shares state, so each hook depends only on which
 * helper method is executed.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 我的收益.行为采集
 */
@Aspect
public class IncomeAspect {

	/** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
	private static final IncomeAspect ajc$perSingletonInstance = new IncomeAspect();

	/**
	 * Hands back the single instance created in the static field, which AspectJ's singleton-aspect
	 * convention obtains through this accessor.
	 */
	public static IncomeAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

  /**
   * Matches every overload of gotoDrawableMoney with any return type; the empty method exists only
   * so advice can name the pointcut.
   */
  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoDrawableMoney(..))")
  public void gotoDrawableMoney() {
  }

  @Before("gotoDrawableMoney()")
  public void gotoDrawableMoney(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //我的收益.可提现金额
    CollectUserBehaviorUtil.collectLocation(UIUtil.getContext(), "MyIncome_AvailableAmount");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoBusiness(..))")
  public void gotoBusiness() {
  }

  @After("gotoBusiness()")
  public void gotoBusiness(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //我的收益.业务明细
    CollectUserBehaviorUtil
        .collectLocation(UIUtil.getContext(), "MyIncome_BusinessDetail");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toBusinessDetailActivity(..))")
  public void toBusinessDetailActivity() {
  }

  @After("toBusinessDetailActivity()")
  public void toBusinessDetailActivity(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //详细
    CollectUserBehaviorUtil.collectTime("MyIncome_BusinessDetail_Detailed");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.filterByMonth(..))")
  public void filterByMonth() {
  }

  /**
   * The three filter advices differ only in the code they pass: month 1, day 2, type 3. The
   * context is the same and no other data is sent, so this code is all that tells the filters
   * apart in the report.
   */
  @After("filterByMonth()")
  public void filterByMonth(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //按月查询
    CollectUserBehaviorUtil
        .collectBusinessQueryLog(UIUtil.getContext(), 1);
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.filterByDay(..))")
  public void filterByDay() {
  }

  @After("filterByDay()")
  public void filterByDay(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //按日查询
    CollectUserBehaviorUtil
        .collectBusinessQueryLog(UIUtil.getContext(), 2);
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.filterByType(..))")
  public void filterByType() {
  }

  /**
   * Code 3, following month 1 and day 2.
   */
  @After("filterByType()")
  public void filterByType(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //按类型查询
    CollectUserBehaviorUtil
        .collectBusinessQueryLog(UIUtil.getContext(), 3);
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoIdentityApprove(..))")
  public void gotoIdentityApprove() {
  }

  /**
   * Same shape as most handlers here: log, then a key-only collectTime call with no context.
   */
  @After("gotoIdentityApprove()")
  public void gotoIdentityApprove(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //身份认证
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_Authentication");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoBindBankCard(..))")
  public void gotoBindBankCard() {
  }

  @After("gotoBindBankCard()")
  public void gotoBindBankCard(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //绑定银行卡
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_BindCard");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoCommonQuestions(..))")
  public void gotoCommonQuestions() {
  }

  /**
   * Reports the common-problem event under the available-amount key. gotoCommonProblems further
   * down reports a separately keyed common-problem event, so the two keys stay distinct only while
   * the helper methods are separate.
   */
  @After("gotoCommonQuestions()")
  public void gotoCommonQuestions(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //常见问题
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_CommonProblem");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoWithDrawHistory(..))")
  public void gotoWithDrawHistory() {
  }

  @After("gotoWithDrawHistory()")
  public void gotoWithDrawHistory(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //提现记录
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_PresentHistory");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toModifyCardNumber(..))")
  public void toModifyCardNumber() {
  }

  @After("toModifyCardNumber()")
  public void toModifyCardNumber(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //修改银行卡号
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_ModifyBank");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.withdrawAll(..))")
  public void withdrawAll() {
  }

  @After("withdrawAll()")
  public void withdrawAll(JoinPoint join) {
    LogUtil.i(join.toShortString());

    //全部提现
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_Allwithdrawals");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.drawableDetail(..))")
  public void drawableDetail() {
  }

  /**
   * This key is the prefix of the gotoDrawableMoneyDetail key below, which adds _Details.
   */
  @After("drawableDetail()")
  public void drawableDetail(JoinPoint join) {
    LogUtil.i(join.toShortString());

    //可提现明细
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_CanDetail");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoPaymentProtocol(..))")
  public void gotoPaymentProtocol() {
  }

  @After("gotoPaymentProtocol()")
  public void gotoPaymentProtocol(JoinPoint join) {
    LogUtil.i(join.toShortString());

    //打款协议
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_Agreement");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoBankInfo(..))")
  public void gotoBankInfo() {
  }

  @After("gotoBankInfo()")
  public void gotoBankInfo(JoinPoint join) {
    LogUtil.i(join.toShortString());

    //开户银行
    CollectUserBehaviorUtil
        .collectTime("MyIncome_BankCard");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoCommonProblems(..))")
  public void gotoCommonProblems() {
  }

  /**
   * Reports MyIncome_CommonProblem, distinct from the available-amount variant used by
   * gotoCommonQuestions.
   */
  @After("gotoCommonProblems()")
  public void gotoCommonProblems(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //常见问题
    CollectUserBehaviorUtil
        .collectTime("MyIncome_CommonProblem");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toModify(..))")
  public void toModify() {
  }

  /**
   * Shares the ModifyBank suffix with toModifyCardNumber but sits under the bank-card key rather
   * than the available-amount key.
   */
  @After("toModify()")
  public void toModify(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //修改
    CollectUserBehaviorUtil
        .collectTime("MyIncome_BankCard_ModifyBank");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.requestWithdraw(..))")
  public void requestWithdraw() {
  }

  /**
   * Fires after the withdrawal-confirmation helper finishes, whether or not it throws, so the
   * event alone does not show the request succeeded.
   */
  @After("requestWithdraw()")
  public void requestWithdraw(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //确认提现请求按钮
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_Confirmationwithdrawal");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.gotoDrawableMoneyDetail(..))")
  public void gotoDrawableMoneyDetail() {
  }

  @After("gotoDrawableMoneyDetail()")
  public void gotoDrawableMoneyDetail(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //查看详情，提现明细
    CollectUserBehaviorUtil
        .collectTime("MyIncome_AvailableAmount_CanDetail_Details");
  }


}
