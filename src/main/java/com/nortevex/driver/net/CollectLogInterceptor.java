/*
 * Network interceptor that passes each request down the chain and logs it when the call throws an
 * IOException or returns a non-2xx status, then hands back the response or the exception
 * unchanged.
 */
package com.nortevex.driver.net;

import com.calterel.android.netframework.interfaces.IInterceptor;
import com.nortevex.driver.loghelper.CollectLogUtil;
import com.nortevex.driver.util.AppUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class CollectLogInterceptor implements IInterceptor {

    @Override
    public Object intercept(Chain chain) throws IOException {

        Request request = (Request) chain.getRequest();
        Response response = null;
        boolean hadError = false;//是否发生异常
        IOException error = null;
        // Sent as the log's error type: 100 for an unsuccessful HTTP status, 106 when proceed
        // throws.
        int errorType = 0;
        int respCode = 0;
        try {
            response = (Response) chain.proceed(request);

            //是否成功
            if (!response.isSuccessful()) {
                hadError = true;
                respCode = response.code();
                errorType = 100;
            }
        } catch (IOException e) {
            hadError = true;
            errorType = 106;
            error = e;
        }

        // The log is written before the rethrow so a failing call is still recorded. respCode
        // stays 0 when no response arrived, which leaves the extra text empty.
        if (hadError && request != null) {
            CollectLogUtil.collectNetLog(AppUtil.getContext(), "url parameter error_info net_type", errorType,
                    0, request.url().toString(), NetUtil.getBodyHeaderInfo(request), 0,
                    respCode == 0 ? "" : "respCode = " + respCode);
        }
        // The IOException from proceed is rethrown as is, so callers get
        // the original IOException.
        if (error != null) {
            throw error;
        }
        return response;
    }

}
