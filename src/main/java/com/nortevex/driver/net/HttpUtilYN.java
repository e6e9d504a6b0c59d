/*
 * Holds the one request tool chosen by setNetTool in a static field and forwards both request
 * kinds to it. setNetTool must run before any request, since the forwarders call mIHttpRequest
 * directly.
 */
package com.nortevex.driver.net;

import java.util.HashMap;

/**
 * 请求接口工具类
 *
 */
public class HttpUtilYN {

    public final static int TOOL_XUTIL = 0;
    public final static int TOOL_LOOPJ = 1;
    public final static int TOOL_OKHTTP = 2;

    /**
     * Shared by every caller; replaced on each setNetTool call with a known value.
     */
    public static IHttpRequest mIHttpRequest;

    /**
     * An unknown value leaves the current tool in place.
     */
    public static void setNetTool(int whichtool) {

        switch (whichtool) {
            case TOOL_XUTIL:
                mIHttpRequest = new HttpRequest_XUtils();
                break;
            case TOOL_LOOPJ:
                mIHttpRequest = new HttpRequest_Loopj();
                break;
            case TOOL_OKHTTP:
                mIHttpRequest = new HttpRequest_Okhttp();
                break;

            default:
                break;

        }
    }

    public static void setRequest(String url, HashMap<String, Object> requestParamsMap, String requestMethod, HttpRequestCallBack requestCallBack) {

        mIHttpRequest.requestAPI(url, requestParamsMap, requestMethod, requestCallBack);
    }

    public static void postDataByStream(String url, String filePath, HttpRequestCallBack requestCallBack) {

        mIHttpRequest.postDataByStream(url, filePath, requestCallBack);
    }


}
