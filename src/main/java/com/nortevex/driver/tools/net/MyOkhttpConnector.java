/*
 * Acts as the framework's OkHttp connector, returning the parent's client without changes.
 */
package com.nortevex.driver.tools.net;

import com.calterel.android.netframework.OkHttpConnector;

import okhttp3.OkHttpClient;

public class MyOkhttpConnector extends OkHttpConnector {

    @Override
    protected OkHttpClient createOkhttpClient() {
        OkHttpClient mClient = super.createOkhttpClient();
        return mClient;
    }
}
