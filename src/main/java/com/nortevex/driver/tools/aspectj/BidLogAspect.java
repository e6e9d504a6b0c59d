/*
 * Records bid and task-detail events after BeeperAspectHelper's collectBidLog and
 * toOngoingTaskDetail run. Each advice logs the join point and forwards positional arguments with
 * the app context to CollectUserBehaviorUtil. For bids, the event name is chosen from the entry
 * point and from whether a bid id is already set.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/** 
 * @ClassName: BidLogAspect
 * @Description: 与报价相关的日志收集
 */
@Aspect
public class BidLogAspect {

	/** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
	private static final BidLogAspect ajc$perSingletonInstance = new BidLogAspect();

	public static BidLogAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	/** 提交/修改报价 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectBidLog(..))")
	public void collectBidLog() {
	}

	/**
	 * 提交/修改报价 记录日志
	 * 
	 * @param joinPoint
	 */
	@After("collectBidLog()")
	public void collectBidLog(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());

		Object[] ars = joinPoint.getArgs();
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}

		// Arguments are expected as (int from, int taskId, int bidId, String taskNum, String
		// action); taskNum and action pass through unchanged.
		int from = (int) ars[0];
		int taskId = (int) ars[1];
		int bidId = (int) ars[2];
		String taskNum = (String) ars[3];
		String action = (String) ars[4];

		LogUtil.i("from = " + from + ";bidId = " + bidId + ";confirmResult = " + action);

		// 4: 从我的报价进入
		if (from == 4) {
			// from == 4 is checked first, so from=4 with bidId=0 is still reported as
			// MyOffer_Detail_ModifyOffer.
			CollectUserBehaviorUtil.collectBidLog(UIUtil.getContext(), "MyOffer_Detail_ModifyOffer", taskId, taskNum, action);
		} else {
			// For any other entry point the choice turns on bidId: 7 gives
			// Task_Detail_ModifyOffer, while 0 or any negative value gives
			// Task_Detail_SubmitOffer.
			if (bidId > 0) {
				CollectUserBehaviorUtil.collectBidLog(UIUtil.getContext(), "Task_Detail_ModifyOffer", taskId, taskNum, action);
			} else {
				CollectUserBehaviorUtil.collectBidLog(UIUtil.getContext(), "Task_Detail_SubmitOffer", taskId, taskNum, action);
			}
		}
	}
	
	/** 进入进行中任务详情界面 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.toOngoingTaskDetail(..))")
	public void toOngoingTaskDetail() {
	}

	/**
	 * 进入进行中任务详情界面 记录日志
	 * 
	 * @param joinPoint
	 */
	@After("toOngoingTaskDetail()")
	public void toOngoingTaskDetail(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());

		Object[] ars = joinPoint.getArgs();
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}

		// Only the first argument, an int task id, is used; any further arguments are ignored.
		int taskId = (int) ars[0];
		LogUtil.i("taskId = " + taskId);
		
		CollectUserBehaviorUtil.collectOngoingTaskDetailLog(UIUtil.getContext(), taskId);
	}

}
