/*
 * Shared constants for the push code: the app credentials passed to XiaoMiPushUtil.init, the
 * intent extra key under which PushUtil stores the message bean, and message type and sub-type
 * codes.
 */
package com.nortevex.driver.tools.push;

/**
 * 推送模块的常量
 */
public interface PushConstant {

	/**
	 * 小米推送的应用信息
	 */
	String APP_ID = "YOUR_XIAOMI_APP_ID";
	String APP_SECRET = "YOUR_XIAOMI_APP_SECRET";

	String EXTRA_PUSH_DATA = "extra_push_data";

	int TYPE_SYSTEM = 1;
	int TYPE_CALTEREL = 2;

	/**
	 * notice消息的sub_type,1新任务提醒，2新增加盟，3培训通知，4公共的
	 */
	int SUB_TYPE_NEW_TASK = 1;
	int SUB_TYPE_NEW_ADDITION = 2;
	int SUB_TYPE_TRAINING_NOTICE = 3;
	int SUB_TYPE_COMMON = 4;
	int SUB_TYPE_TASK_CHANGE = 5;

	/**
	 * 总类型：1系统消息，2平台消息 11：上传LOG
	 */
	int TYPE_UPDATE = 4; // 更新强推
	int TYPE_UPDATE_DRIVER_INFO = 3; // 更新用户数据（电子签名等）
	int TYPE_UPLOAD_USER_LOG = 11;

}
