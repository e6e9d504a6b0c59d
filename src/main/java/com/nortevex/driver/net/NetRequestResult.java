/*
 * Carries one request outcome: a numeric code, a message and data typed by T, plus upload progress
 * fields and a task key. Code 0 counts as success, any other code as an error.
 */
package com.nortevex.driver.net;

public class NetRequestResult<T> {

	/**
	 * 职责：将服务器返回的响应的封装网络操作结果，同时将服务器返回的数据封装为对象，用实例对象来操作数据
	 * 
	 * 1. 定义服务器当前的响应码
	 * 
	 * 2. 定义服务器的响应的消息
	 * 
	 * 3. cookie
	 *      
	 * 4. 定义服务器返回的数据
	 */
	
	private String taskKey;
	
	public int respCode;

	public String respMsg;

    public String cookie = "";

    public T data = null;

    // 进度条处理时用到
    public long bytesWritten;
    public long totalSize;

	public boolean isOk() {
		return respCode == 0;
	}

    /**
     * 是否出错
     */
    public boolean isError() {
        return respCode != 0;
    }

    /**
     * Generic network-problem text that the OkHttp tool uses for every failure, also used by
     * createErrorResult().
     */
    public static  final String errorMsg = "设备连接网络出现问题,请检查网络是否正常";
    /**
     * 创建错误信息
     *
     * @param errCode 错误编码
     * @param errMsg  提示信息
     */
    public static  NetRequestResult createErrorResult(int errCode, String errMsg)
    {
        NetRequestResult sr = new NetRequestResult();
        sr.respCode = errCode;
        sr.respMsg = errMsg;
        return sr;
    }

    /**
     * 服务器异常错误，出错之后可使用
     */
    public static NetRequestResult createErrorResult() {
        // Code 999 with the generic text, e.g. for a server error.
        return createErrorResult(999,errorMsg);
    }

	public String getTaskKey() {
		return this.taskKey;
	}

	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}
}
