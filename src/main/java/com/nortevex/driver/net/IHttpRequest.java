/*
 * Contract each network tool implements: a get/post request and a streamed file upload, both
 * answering through a callback.
 */
package com.nortevex.driver.net;

import java.util.HashMap;

public interface IHttpRequest {

    public void requestAPI(String url, HashMap<String, Object> requestParamsMap, String requestMethod, HttpRequestCallBack requestCallBack);
    public void postDataByStream(String url, String filePath, HttpRequestCallBack requestCallBack);

}
