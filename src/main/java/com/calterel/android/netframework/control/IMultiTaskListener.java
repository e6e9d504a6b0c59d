package com.calterel.android.netframework.control;

/**
 * 多任务结束监听器
 * @see BasicControl.MultiTasksGroup
 */
public interface IMultiTaskListener {
	
	/**
	 * 组里的多个{@link BasicControl.CtrlHttpTask}全部执行完毕
	 */
	void onTasksAllOver();
	
}
