package com.calterel.android.netframework.control;

import com.calterel.android.netframework.RequestData;

/**
 * 网络控制器, 管理一组需要执行的网络请求
 */
public interface INetControl {
	
	/**
	 * 新建一个任务并且执行，开始执行的方法是走方法{@link BasicControl.CtrlTask#onPreExecute()}
	 * @param data,请求数据结构对象 request object
	 * @param listener,回调，一些监听响应，异常，取消等 callback
	 * @param generic_clazz，为 HTTP 请求泛型 T 的class
	 * @return String, that's the task key of the CtrlTask, you can use it to cancel the task
	 */
	<T> String execReqInTask(RequestData data,
			IControlListener<T> listener, Class<T> generic_clazz);
	
	/**
	 * 
	 * 新建一个任务并且执行，开始执行的方法是走方法{@link BasicControl.CtrlTask#onPreExecute()}
	 * 参数doInBackgroundCallback的{@link DoInBackCallback#processResp}
	 * 在任务doInBackground阶段会获得执行，其执行会在调用{@link IControlListener#onControlResponse(ResponseData)}
	 * 之前，以便用户做后台数据处理
	 * @param data,请求数据结构对象 request object
	 * @param listener,回调，一些监听响应，异常，取消等 callback
	 * @param generic_clazz，为 HTTP 请求泛型 T 的class
	 * @param doInBackgroundCallback doInBackground执行回调，接受数据处理后台执行
	 * @return String, that's the task key of the CtrlTask, you can use it to cancel the task
	 */
	<T> String execReqInTaskWithCallback(RequestData data,
			IControlListener<T> listener, Class<T> generic_clazz, DoInBackCallback<T> doInBackgroundCallback);
	
	/**
	 * 取消所有的当前控制器里的request,
	 * 取消方式 {@link HttpTool#cancelCall(String)}
	 */
	void cancelAllTasks();
}
