/*
 * Records delivery-work events by advising BeeperAspectHelper methods after they run: order
 * sign-in, the not-received reason, the final-screen carrier button, and warehouse check-in or
 * leave. Each advice logs the short join point, reads the helper's arguments by position and
 * forwards them with a fixed event name to CollectUserBehaviorUtil. The two order advices share
 * one argument layout (int, long, String, long). They differ only in event name and in the field
 * label, dp_contact_name or reason, attached to the String.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/** 
 * @ClassName: ArrangementLogAspect
 * @Description: 与工作相关的日志收集
 */
@Aspect
public class ArrangementLogAspect {

	/** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
	private static final ArrangementLogAspect ajc$perSingletonInstance = new ArrangementLogAspect();

	public static ArrangementLogAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	/** 输入订单号、收货人姓名、收货确认 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectOrderLog(..))")
	public void collectOrderLog() {
	}
	
	/**
	 * 记录输入订单号、收货人姓名、收货确认相关日志
	 * 
	 * @param joinPoint
	 */
	@After("collectOrderLog()")
	public void collectOrderLog(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		Object[] ars = joinPoint.getArgs();
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}
		
		// Arguments are read by position as (int, long, String, long); each cast unboxes, so a
		// null element or a different boxed type throws an exception instead of being skipped.
		int from = (int)ars[0];
		long transEventId = (long)ars[1];
		String key = (String)ars[2];
		long value = (long)ars[3];
		
		LogUtil.i("transId = " + from + ";id = " + transEventId + ";dpContactName = " + key);
		
		// key is sent as the value of the dp_contact_name field, and value is passed on alongside
		// from and transEventId without being logged.
		CollectUserBehaviorUtil.collectOrderLog(UIUtil.getContext(), "Capacity_OrderSign_OrderSignIn", from, transEventId, "dp_contact_name", key, value);
	}
	
	/** 输入未收货原因 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectNotReceiptLog(..))")
	public void collectNotReceiptLog() {
	}
	
	/**
	 * 记录输入未收货原因相关日志
	 * 
	 * @param joinPoint
	 */
	@After("collectNotReceiptLog()")
	public void collectNotReceiptLog(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		Object[] ars = joinPoint.getArgs();
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}
		
		int from = (int)ars[0];
		long transEventId = (long)ars[1];
		String key = (String)ars[2];
		long value = (long)ars[3];
		
		LogUtil.i("transId = " + from + ";id = " + transEventId + ";dpContactName = " + key);
		
		// Same layout as collectOrderLog, but key is labelled reason under the NoSignIn event.
		CollectUserBehaviorUtil.collectOrderLog(UIUtil.getContext(), "Capacity_OrderSign_NoSignIn", from, transEventId, "reason", key, value);
	}
	
	/** 末屏选择运力方按钮 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectDistributionEndLog(..))")
	public void collectDistributionEndLog() {
	}
	
	/**
	 * 末屏选择运力方按钮相关日志
	 * 
	 * @param joinPoint
	 */
	@After("collectDistributionEndLog()")
	public void collectDistributionEndLog(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		Object[] ars = joinPoint.getArgs();
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}
		
		// Expected arguments are (int arrangementId, String content), forwarded unchanged with the
		// app context.
		int arrangementId = (int)ars[0];
		String content = (String)ars[1];
		
		LogUtil.i("transId = " + arrangementId + ";button = " + content);
		
		CollectUserBehaviorUtil.collectDistributionEndLog(UIUtil.getContext(), arrangementId, content);
	}
	
	/** 记录进入仓库签到和离开仓库 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.driverCheckIn(..))")
	public void driverCheckIn() {
	}
	
	/**
	 * 进入仓库签到和离开仓库相关日志
	 * 
	 * @param joinPoint
	 */
	@After("driverCheckIn()")
	public void driverCheckIn(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		Object[] ars = joinPoint.getArgs();
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}
		
		ArrangeInfoBean arrangeInfo = (ArrangeInfoBean)ars[0];
		
		LogUtil.i("arrangeInfo");
		
		// A null bean still produces the "arrangeInfo" log line above and then records nothing.
		if (arrangeInfo == null) {
			return;
		}
		
		// 100: 进入仓库签到, 400: 离开仓库
		if (arrangeInfo.getEventStatus() == 100) {
			// Only statuses 100 and 400 are recorded, each keyed by the bean's trans event id; any
			// other status, for example 200, passes through with no record.
			CollectUserBehaviorUtil.collectArrangementLog("Capacity_WarehouseSign", arrangeInfo.getTransEventId());
		} else if (arrangeInfo.getEventStatus() == 400) {
			CollectUserBehaviorUtil.collectArrangementLog("Capacity_WarehouseLeave", arrangeInfo.getTransEventId());
		}
	}
}
