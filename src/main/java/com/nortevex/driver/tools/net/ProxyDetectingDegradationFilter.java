/*
 * Tells the HttpDns service to skip its own resolution and fall back to system DNS for any host
 * whenever a proxy is configured, re-checking proxy settings on each call.
 */
package com.nortevex.driver.tools.net;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.fenlavel.common.utils.LogUtil;

class ProxyDetectingDegradationFilter implements DegradationFilter {

    final NetworkRequestUsingHttpDNS owner;

    final Context context;

    public ProxyDetectingDegradationFilter(NetworkRequestUsingHttpDNS networkRequestByHttpDNS, Context context) {
        super();
        this.owner = networkRequestByHttpDNS;
        this.context = context;
    }

    @Override
    public boolean shouldDegradeHttpDNS(String hostName) {
        // Checked per host lookup, so a proxy set or cleared later takes effect immediately.
        boolean isProxyExist = NetworkRequestUsingHttpDNS.detectIfProxyExist(this.context);
        if (isProxyExist) {
            LogUtil.i("degradeHttpDNS because detect proxy exist!");
            return true;
        }
        return false;
    }

}
