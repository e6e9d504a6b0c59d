/*
 * Passes each request through the connector's own IInterceptor list. When that list has entries,
 * only the first is called, with a chain wrapper that starts at index 0. Its result is cast to an
 * OkHttp Response. When the list is empty, the request goes straight on.
 */
package com.calterel.android.netframework;

import com.calterel.android.netframework.interfaces.IInterceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class MyInterceptor implements Interceptor {
    private final OkHttpConnector connector;
    public MyInterceptor(OkHttpConnector okHttpConnector) {
        this.connector = okHttpConnector;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Every request is intercepted.
        Request request = chain.request();
        // Hand the request to the connector's own interceptors, starting with the first one
        List<IInterceptor> interceptors = connector.interceptors();
        if (interceptors.size() > 0) {
            // The first interceptor must return an OkHttp Response, or this cast throws
            // ClassCastException.
            Response response = (Response) interceptors.get(0)/* first */
                    .intercept(new IInterceptor.Chain(chain, 0, interceptors));
            return response;
        }
        return chain.proceed(request);
    }
}
