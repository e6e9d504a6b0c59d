package com.calterel.android.netframework.control;

import com.calterel.android.netframework.ResponseData;

/**
 * 与后台任务相关的回调方法
 */
public interface DoInBackCallback<T> {
	/**
	 * 在异步后台方法执行，在{@link IControlListener#onControlResponse(ResponseData)}之前执行
	 * 当前需要用户允许当前代码在后台线程
	 * @param resp
	 */
	void processResp(ResponseData<T> resp);
}
