/*
 * Records Personal Center actions by advising BeeperAspectHelper methods after they run. Each
 * advice logs the join point's short signature, then reports one event. Page entries such as
 * driver info, evaluation, visit and vehicle pages use collectLocation with the app context. The
 * clause and customer-opinion lists use collectPersonalCenterLog with a key plus a named attribute
 * and value. The rest use collectTime with only a key. No advice reads the intercepted arguments,
 * and the aspect holds no state beyond its single instance.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 个人中心行为采集
 */

@Aspect
public class IndividualCenterAspect {

	/** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
	private static final IndividualCenterAspect ajc$perSingletonInstance = new IndividualCenterAspect();

	/**
	 * Returns the instance held in the static field, the aspect object that AspectJ's singleton
	 * convention looks up through aspectOf.
	 */
	public static IndividualCenterAspect aspectOf() {
		return ajc$perSingletonInstance;
	}


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.goToDriverInfo(..))")
  public void goToDriverInfo() {
  }

  @After("goToDriverInfo()")
  public void goToDriverInfo(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //个人中心.司机信息
    CollectUserBehaviorUtil
        .collectLocation(UIUtil.getContext(), "PersonalCenter_Personal");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toCustomerEvaluationPage(..))")
  public void toCustomerEvaluationPage() {
  }

  /**
   * Reports PersonalCenter_EvaluateCustomer, a different key from the customer-opinion events used
   * for the evaluation lists.
   */
  @After("toCustomerEvaluationPage()")
  public void toCustomerEvaluationPage(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //评价客户
    CollectUserBehaviorUtil
        .collectLocation(UIUtil.getContext(),
            "PersonalCenter_EvaluateCustomer");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.viewClauseOfWorkControl(..))")
  public void viewClauseOfWorkControl() {
  }

  /**
   * Both clause advices report the same PersonalCenter_Clause key with attribute clause_type; only
   * the value string tells viewClauseOfWorkControl from viewClauseOfRepay.
   */
  @After("viewClauseOfWorkControl()")
  public void viewClauseOfWorkControl(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //岗控条款
    CollectUserBehaviorUtil
        .collectPersonalCenterLog(UIUtil.getContext(), "PersonalCenter_Clause",
            "clause_type", "岗控条款");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.viewClauseOfRepay(..))")
  public void viewClauseOfRepay() {
  }

  @After("viewClauseOfRepay()")
  public void viewClauseOfRepay(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //赔付条款
    CollectUserBehaviorUtil
        .collectPersonalCenterLog(UIUtil.getContext(), "PersonalCenter_Clause",
            "clause_type", "赔付条款");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toVisitPage(..))")
  public void toVisitPage() {
  }

  @After("toVisitPage()")
  public void toVisitPage(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //访问页面
    CollectUserBehaviorUtil
        .collectLocation(UIUtil.getContext(), "PersonalCenter_Visit");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toTrainingView(..))")
  public void toTrainingView() {
  }

  /**
   * Uses key-only collectTime, unlike the neighbouring page entries that pass the context to
   * collectLocation.
   */
  @After("toTrainingView()")
  public void toTrainingView(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //学堂页面
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_School");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toCarInfo(..))")
  public void toCarInfo() {
  }

  @After("toCarInfo()")
  public void toCarInfo(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //车辆信息
    CollectUserBehaviorUtil
        .collectLocation(UIUtil.getContext(), "PersonalCenter_Vehicle");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onRescueTaskClicked(..))")
  public void onRescueTaskClicked() {
  }

  /**
   * The pattern matches by helper name with any parameters, so any overload of onRescueTaskClicked
   * also triggers this event.
   */
  @After("onRescueTaskClicked()")
  public void onRescueTaskClicked(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //救援
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_Rescue");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toUploadCarPaster(..))")
  public void toUploadCarPaster() {
  }

  @After("toUploadCarPaster()")
  public void toUploadCarPaster(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //车贴
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_CarStickers");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toInviteDriverActivity(..))")
  public void toInviteDriverActivity() {
  }

  @After("toInviteDriverActivity()")
  public void toInviteDriverActivity(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //邀请
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_Invite");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toTelephone(..))")
  public void toDdTelephone() {
  }

  @After("toDdTelephone()")
  public void toDdTelephone(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //拨打电话
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_CallDd");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toComplaintReport(..))")
  public void toComplaintReport() {
  }

  /**
   * toComplaintReport reports its own PersonalCenter_Complain key, separate from the
   * customer-opinion value used by toComplaintList.
   */
  @After("toComplaintReport()")
  public void toComplaintReport(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //投诉
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_Complain");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toPerfectInfoActivity(..))")
  public void toPerfectInfoActivity() {
  }

  /**
   * Its key extends the PersonalCenter_Personal key that goToDriverInfo reports through
   * collectLocation.
   */
  @After("toPerfectInfoActivity()")
  public void toPerfectInfoActivity(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //完善信息
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_Personal_OfferInfo");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toCarApproveActivity(..))")
  public void toCarApproveActivity() {
  }

  @After("toCarApproveActivity()")
  public void toCarApproveActivity(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //车辆认证
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_VehicleCertification");
  }

  /**
   * Named toIdentityApprove while matching toIdentityApproveActivity; IncomeAspect's
   * gotoIdentityApprove advises a different helper with its own key.
   */
  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toIdentityApproveActivity(..))")
  public void toIdentityApprove() {
  }

  @After("toIdentityApprove()")
  public void toIdentityApprove(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //身份认证
    CollectUserBehaviorUtil
        .collectTime("PersonalCenter_IdentityAuthentication");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toEvaluationList(..))")
  public void toEvaluationList() {
  }

  /**
   * The four list advices from here share the PersonalCenter_CustomerOpinion key and the
   * opinion_type attribute. Only the value string separates toEvaluationList, toPraiseList,
   * toComplaintList and toFiredList in the report.
   */
  @After("toEvaluationList()")
  public void toEvaluationList(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //客户评价列表
    CollectUserBehaviorUtil
        .collectPersonalCenterLog(UIUtil.getContext(), "PersonalCenter_CustomerOpinion",
            "opinion_type", "客户评价");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toPraiseList(..))")
  public void toPraiseList() {
  }

  @After("toPraiseList()")
  public void toPraiseList(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //客户表扬列表
    CollectUserBehaviorUtil
        .collectPersonalCenterLog(UIUtil.getContext(), "PersonalCenter_CustomerOpinion",
            "opinion_type", "客户表扬");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toComplaintList(..))")
  public void toComplaintList() {
  }

  @After("toComplaintList()")
  public void toComplaintList(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //客户投诉列表
    CollectUserBehaviorUtil
        .collectPersonalCenterLog(UIUtil.getContext(), "PersonalCenter_CustomerOpinion",
            "opinion_type", "客户投诉");
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toFiredList(..))")
  public void toFiredList() {
  }

  /**
   * Last of the four opinion lists; another list would add another value under the same key and
   * attribute.
   */
  @After("toFiredList()")
  public void toFiredList(JoinPoint join) {
    LogUtil.i(join.toShortString());
    //客户开除列表
    CollectUserBehaviorUtil
        .collectPersonalCenterLog(UIUtil.getContext(), "PersonalCenter_CustomerOpinion",
            "opinion_type", "客户开除");
  }


}
