// Stand-in for Aliyun HTTPDNS's entry point: one HttpDnsService, which has no address for any host.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {

    private static final HttpDnsService service = new HttpDnsService();

    public static HttpDnsService getService(Context context, String accountId) {
        return service;
    }
}
