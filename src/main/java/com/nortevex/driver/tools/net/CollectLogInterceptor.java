/*
 * Reports failed network calls to the remote log collector, then hands the result back to the
 * chain. A response with a non-success HTTP status is logged with code 100 and its status. An
 * IOException is logged with code 106 and rethrown wrapped in a RuntimeException.
 */
package com.nortevex.driver.tools.net;

import com.calterel.android.netframework.interfaces.IInterceptor;
import com.nortevex.driver.util.RemoteServiceManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Request;
import okhttp3.Response;

public class CollectLogInterceptor implements IInterceptor {

    /**
     * 收集记录接口错误
     */
    @Override
    public Object intercept(IInterceptor.Chain chain) throws UnsupportedEncodingException {
        Request request = (Request) chain.getRequest();
        int code = 0;
        int respCode = 0;
        Response response = null;
        Exception e = null;
        try {
            response = (Response) chain.proceed(request);
            if (!response.isSuccessful()) {
                respCode = response.code();
                code = 100;
            } else {
                code = 0;
            }
        } catch (IOException e1) {
            code = 106;
            e = e1;
        }
        if (code != 0 && request != null) {
            // respCode stays 0 on the IOException path, so the last argument is then an empty
            // string instead of a status text.
            RemoteServiceManager.getInstance().collectNetLog("url parameter error_info net_type",
                    code,
                    0, request.url().toString(),
                    NetUtil.getBodyHeaderInfo(request),
                    0.0F,
                    respCode == 0 ? "" : "respCode = " + respCode);

        }

        if (e != null) {
            throw new RuntimeException(e);
        }
        return response;
    }
}
