/*
 * A base INetSupport whose stack traces, log lines and response bodies are written only when
 * isDebuggable() returns true. Its request and response hooks default to doing nothing: null from
 * the pre/post-processing, URL-suffix and encrypt-key methods, false for encryption and network
 * checks, and 0 from getMosaic. A concrete subclass overrides only the hooks it needs and can be
 * passed to HttpToolInitializer.buildConnector.
 */
package com.calterel.android.netframework;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.calterel.android.netframework.interfaces.INetSupport;

import java.util.ArrayList;

public abstract class BasicNetSupport implements INetSupport {

    @Override
    public void printErrorInfo(Throwable t) {
        if (isDebuggable()) {
            t.printStackTrace();
        }
    }

    @Override
    public ProgressDialog showProgressDialog(Context context) {
        return new ProgressDialog(context);
    }

    @Override
    public void printLogInfo(String TAG, String info) {
        if (isDebuggable()) {
            Log.i(TAG, info);
        }
    }

    @Override
    public void printResponseBody(String TAG, String body) {
        if (isDebuggable()) {
            Log.i(TAG, body);
        }
    }

    @Override
    public RequestData preProcessReq(RequestData req) {
        return null;
    }

    @Override
    public <T> ResponseData<T> postProcessResp(ResponseData<T> resp) {
        return null;
    }

    @Override
    public String getUrlSuffix(RequestData req) {
        return null;
    }

    @Override
    public boolean isEncryptEnable(RequestData req) {
        return false;
    }

    @Override
    public ArrayList<String> getEncryptKey(RequestData req) {
        return null;
    }

    @Override
    public boolean hasNetworkCheck() {
        return false;
    }

    @Override
    public int getMosaic(RequestData req) {
        return 0;
    }
}
