package com.calterel.android.netframework.control;

import android.app.Activity;

import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;

/**
 * 带进度条、按结果分发成功/失败/取消的监听器
 */
public abstract class BasicControlOkErrorListener<T> implements IControlListener<T> {
	public final Activity activity;
	/**
	 * @param activity
	 */
	public BasicControlOkErrorListener(Activity activity) {
		this.activity = activity;
	}
	@Override
    public void beforeResponse(){
        try {
            // Each call adds one to the shared dialog count, matched by the decrement in
            // finalResponse. A null or finishing activity is counted only while a dialog shows.
            SingleProgressDialog.showInThis(activity);
        } catch (Exception e) {
			HttpTool.getBasicFunction().printErrorInfo(e);
        }
    }
    @Override
    public void onProgress(int progress) {
    	
    }
    
    @Override
    public void onControlResponse(ResponseData<T> data) {
        try {
        	switch (data.getDataCode()) {
			// -3003 is the code CtrlHttpTask uses for cancelled requests. Every code other than 0
			// and -3003, including no-network -1001, goes to onControlResponseError.
			case ResponseData.CODE_CANCELED_TASK_N3000:
			{
				//取消，如果需要获取这种状态，可重写onTaskCancelled(ResponseData)
				onTaskCancelled(data);
			}
			break;
			case ResponseData.CODE_SUCC_0:
			{
				//请求正确
				onControlResponseOk(data);
			}
			break;
			default:
			{
				//请求出错
				onControlResponseError(data);
			}
				break;
        	}
		} catch (Exception e) {
			HttpTool.getBasicFunction().printErrorInfo(e);
		} finally{
			// Runs even when dispatching throws.
			onFinally(data);
		}
    }
    
    protected void onControlResponseError(ResponseData<T> data) {
    	// e.g. message "fail", data code 5 and response code 200 give "fail(5,200)".
    	String err = "%1$s(%2$d,%3$d)";
    	err = String.format(err, data.getDataMsg(), 
    			data.getDataCode(), data.getResponseCode());
    	showErrorToast(err);
	}
    
    protected void onTaskCancelled(ResponseData<T> data){}
    
    protected abstract void showErrorToast(String err);
    
    /**
     * success finish the request not include error (cancel,...)
     * @param data  response data;
     */
    protected abstract void onControlResponseOk(ResponseData<T> data);
    
    
    /**
     * 最后执行的方法
     * @param data
     */
    protected void onFinally(ResponseData<T> data){}
    
    @Override
    public void finalResponse(){
        try {
            SingleProgressDialog.dismissInThis();
        } catch (Exception e) {
			HttpTool.getBasicFunction().printErrorInfo(e);
        }
    }
}
