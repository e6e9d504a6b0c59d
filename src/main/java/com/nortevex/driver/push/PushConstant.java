package com.nortevex.driver.push;

/** 
 * @Function:云鸟推送消息相关的常量
 */
public interface PushConstant {
	
	/** 消息推送通知栏信息 */
	String EXTRA_PUSH_DATA = "extra_push_data";
	
	 
	/** 系统通知 */
	int TYPE_SYSTEM = 1;
	
	/** 云鸟消息 */
	int TYPE_CALTEREL = 2;
	
	/** 更新司机信息  */
	int TYPE_UPDATE_DRIVER_INFO = 3;
	
	/** 升级 */
	int TYPE_UPDATE = 4;
	/** 司机APP内部通知 */
	int TYPE_INTERNAL_MSG = 5;
	
	/** 系统通知 */
	/** 新任务 */
	int SUB_TYPE_NEW_TASK = 1;
	/** 订单待合同 */
	int SUB_TYPE_CREATE_NEW_CONTRACT = 1;
	/** 司机加跑 */
	int SUB_TYPE_NEW_ADDITION = 2;
	/** 通用线下培训 */
	int SUB_TYPE_TRAINING_NOTICE = 3;
	/** 通用 */
	int SUB_TYPE_COMMON = 4;
	/** 任务变更通知 */
	int SUB_TYPE_TASK_CHANGE = 5;
	
	/** 反馈问题结果 */
	int SUB_TYPE_FEEDBACK = 8;


}
