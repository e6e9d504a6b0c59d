/*
 * Callback contract for one request: parsed code, message and JSON on success, a text on failure,
 * upload byte counts.
 */
package com.nortevex.driver.net;

import org.json.JSONObject;

public interface HttpRequestCallBack {

    /**
     * 获取响应的信息
     *
     */
    public void onSuccess(int code, String message, JSONObject jsonObject);

    public void onFailure(String exception);

    /**
     * 开始上传文件
     * 跟进文件处理进度
     */
    public void onProgress(long bytesWritten, long totalSize);

}
