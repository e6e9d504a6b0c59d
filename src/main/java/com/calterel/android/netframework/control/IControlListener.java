package com.calterel.android.netframework.control;

import com.calterel.android.netframework.ResponseData;

/**
 *	控制层监听执行结果接口
 */
public interface IControlListener<T> {
	
    /**
     * CtrlTask executes onPreExecute, this method will be called
     */
    void beforeResponse();
    
    /**
     * CtrlTask#onProgressUpdate(Integer...), this method will be called
     * @param progress
     */
    void onProgress(int progress);
    
    /**
     * 业务层控制器执行回调
     * @param data 控制器请求的响应数据
     */
    void onControlResponse(ResponseData<T> data);
    
    /**
     * fnallyResponse method will be called, it finished the control task
     * if you had edit the listener, you can dismiss dialogs here
     */
    void finalResponse();
    
}
