/*
 * Callbacks through which the framework asks the app for what varies per app. These are the server
 * address and URL suffix, per-request encryption settings, and hooks before each request and after
 * each response. They also cover parsing the response envelope, the progress dialog and logging.
 * Most take the RequestData, so the app can answer differently for each request.
 */
package com.calterel.android.netframework.interfaces;

import android.app.ProgressDialog;
import android.content.Context;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's side of the net framework: server address, envelope parsing, pre/post processing,
 * encryption settings, network check and logging.
 */
public interface INetSupport {

    String getServerUrl(RequestData req);

    <T> ResponseData<T> buildObjFromString(HashMap<String, String> headers, String content, Class<T> clazz, RequestData req);

    boolean isDebuggable();

    void printErrorInfo(Throwable t);

    ProgressDialog showProgressDialog(Context context);

    void printLogInfo(String TAG, String info);

    void printResponseBody(String TAG, String body);

    RequestData preProcessReq(RequestData req);

    <T> ResponseData<T> postProcessResp(ResponseData<T> resp);

    String getUrlSuffix(RequestData req);

    boolean isEncryptEnable(RequestData req);

    ArrayList<String> getEncryptKey(RequestData req);

    boolean hasNetworkCheck();

    int getMosaic(RequestData req);
}
