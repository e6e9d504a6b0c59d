/*
 * Records taps on the vehicle-information page. Each pointcut matches execution of one
 * BeeperAspectHelper click or tip method. Its @After advice runs once that method returns or
 * throws, logs the short join point, and passes a fixed PersonalCenter_Vehicle event name to
 * CollectUserBehaviorUtil.collectTime. No advice here reads the call's arguments, so each record
 * is built from the event name alone. Hooking a further field takes an empty pointcut method plus
 * an @After advice of the same name that takes a JoinPoint.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/** 
 * @ClassName: CarInfoLogAspect
 * @Description: 与车辆信息页面相关的日志收集
 */
@Aspect
public class CarInfoLogAspect {

	/** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
	private static final CarInfoLogAspect ajc$perSingletonInstance = new CarInfoLogAspect();

	/**
	 * Every call returns the same instance; no field of this class changes after class loading.
	 */
	public static CarInfoLogAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	/** 点击车型 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onClickCarTypeLayout(..))")
	public void onClickCarTypeLayout() {
	}

	/**
	 * 记录点击车型日志
	 * 
	 * @param joinPoint
	 */
	@After("onClickCarTypeLayout()")
	public void onClickCarTypeLayout(JoinPoint joinPoint) {
		// The same two steps repeat in each advice below: the log line names the intercepted
		// helper method, then the event is recorded by name.
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("PersonalCenter_Vehicle_Models");
	}

	/** 点击车牌 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onClickCarNumberLayout(..))")
	public void onClickCarNumberLayout() {
	}

	/**
	 * 记录点击车牌日志
	 * 
	 * @param joinPoint
	 */
	@After("onClickCarNumberLayout()")
	public void onClickCarNumberLayout(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("PersonalCenter_Vehicle_Number");
	}

	/** 点击注册日期 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onClickCarRegLayout(..))")
	public void onClickCarRegLayout() {
	}

	/**
	 * 记录点击注册日期日志
	 * 
	 * @param joinPoint
	 */
	@After("onClickCarRegLayout()")
	public void onClickCarRegLayout(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("PersonalCenter_Vehicle_RegisterDate");
	}

	/** 点击商业险到期时间 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onClickCommercialInsuranceLayout(..))")
	public void onClickCommercialInsuranceLayout() {
	}

	/**
	 * 记录点击商业险到期时间日志
	 * 
	 * @param joinPoint
	 */
	@After("onClickCommercialInsuranceLayout()")
	public void onClickCommercialInsuranceLayout(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		// Insurance, road transport certificate and annual inspection taps each use their own
		// event name, so the three expiry fields are recorded separately.
		CollectUserBehaviorUtil.collectTime("PersonalCenter_Vehicle_Insurance");
	}

	/** 点击道路运输证到期时间 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onClickRoadTransportCertificateLayout(..))")
	public void onClickRoadTransportCertificateLayout() {
	}

	/**
	 * 记录点击道路运输证到期时间日志
	 * 
	 * @param joinPoint
	 */
	@After("onClickRoadTransportCertificateLayout()")
	public void onClickRoadTransportCertificateLayout(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("PersonalCenter_Vehicle_RoadTransportCertificate");
	}

	/** 点击年检到期时间 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.onClickPassCertificateLayout(..))")
	public void onClickPassCertificateLayout() {
	}

	/**
	 * 记录点击年检到期时间日志
	 * 
	 * @param joinPoint
	 */
	@After("onClickPassCertificateLayout()")
	public void onClickPassCertificateLayout(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("PersonalCenter_Vehicle_PassCheck");
	}

	/** 点击车辆注册时间Tip */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.showRegTip(..))")
	public void showRegTip() {
	}

	/**
	 * 记录点击车辆注册时间Tip日志
	 * 
	 * @param joinPoint
	 */
	@After("showRegTip()")
	public void showRegTip(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		// The tip tap has its own event name, separate from PersonalCenter_Vehicle_RegisterDate,
		// which is recorded when the registration date field itself is tapped.
		CollectUserBehaviorUtil.collectTime("PersonalCenter_Vehicle_RegDate_Tips");
	}
}
