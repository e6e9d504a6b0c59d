package com.nortevex.driver.net;

import java.util.HashMap;

public class HttpRequest_XUtils implements IHttpRequest {

    /**
     * 请求接口
     *
     * @param url URL
     * @param requestParamsMap 参数
     */
    @Override
    public void requestAPI(String url, HashMap<String, Object> requestParamsMap, String requestMethod, HttpRequestCallBack requestCallBack) {

    }

    /**
     * 请求接口
     *
     * @param url URL
     * @param filePath 文件路径
     */
    @Override
    public void postDataByStream(String url, String filePath, HttpRequestCallBack requestCallBack) {

    }
}
