/*
 * Connector whose client factory returns the parent's OkHttpClient unchanged, as a hook for
 * customising it.
 */
package com.nortevex.driver.net;

import com.calterel.android.netframework.OkHttpConnector;

import okhttp3.OkHttpClient;

public class MyOkhttpConnector extends OkHttpConnector {

    @Override
    protected OkHttpClient createOkhttpClient() {

        OkHttpClient client = super.createOkhttpClient();
        return client;
    }
}
