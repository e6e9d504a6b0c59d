package com.nortevex.driver.net;

import java.util.HashMap;

/**
 * Selected by HttpUtilYN.setNetTool(TOOL_LOOPJ). Neither method invokes the callback, so a
 * caller's NetRequestResult keeps its initial field values.
 */
public class HttpRequest_Loopj implements IHttpRequest {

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
