package com.calterel.android.netframework.interfaces;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * An interceptor of the connector's requests. Each one gets the chain at its index and calls
 * proceed to hand the request to the next one; the last one sends it on.
 */
public interface IInterceptor {

    Object intercept(Chain chain) throws IOException;

    class Chain {
        private final Interceptor.Chain chain;
        private final int index;
        private final List<IInterceptor> interceptors;
        private Object request;

        public Chain(Interceptor.Chain chain, int index, List<IInterceptor> interceptors) {
            this.chain = chain;
            this.index = index;
            this.interceptors = interceptors;
            this.request = chain.request();
        }

        public Object getRequest() {
            return request;
        }

        public Object proceed(Object request) throws IOException {
            if (index + 1 < interceptors.size()) {
                Chain next = new Chain(chain, index + 1, interceptors);
                next.request = request;
                return interceptors.get(index + 1).intercept(next);
            }
            return chain.proceed((Request) request);
        }
    }
}
