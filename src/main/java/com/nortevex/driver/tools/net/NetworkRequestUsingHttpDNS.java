/*
 * Holds a single lazily created wrapper around the HttpDns service. Construction gets the service
 * with the AppUtil context. It then installs a filter that falls back to system DNS while a proxy
 * is set, pre-resolves a fixed host list, and turns off expired IPs. A failure during construction
 * is only logged, so the instance may have httpdns null; getIpByHostAsync then returns null.
 * Static helpers detect a proxy and validate IPv4 text.
 */
package com.nortevex.driver.tools.net;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Singleton wrapper around the Alibaba HttpDns service, which degrades to
 * system DNS when a proxy is detected.
 */

public class NetworkRequestUsingHttpDNS {

    /**
     * The account id is Alibaba HttpDns account applies from resource application
     */
    private static final String ACCOUNT_ID = "YOUR_HTTPDNS_ACCOUNT_ID";

    /**
     * Copied into a list and passed to setPreResolveHosts during construction.
     */
    private static final String[] HOSTS = {
            "api.carrier.example", "s.carrier.example",
            "api.staging.carrier-testing.example", "s.staging.carrier-testing.example"
    };

    /**
     * volatile so the double-checked locking in getInstance never exposes a partly constructed
     * object to another thread.
     */
    private static volatile NetworkRequestUsingHttpDNS instance = null;

    private HttpDnsService httpdns;

    /**
     * Any exception is logged and the object is still created, possibly with httpdns null or only
     * partly configured.
     */
    private NetworkRequestUsingHttpDNS() {
        try {
            Context context = AppUtil.getContext();
            // get the object of HttpDns API
            httpdns = HttpDns.getService(context, ACCOUNT_ID);
            initHttpDnsService(context);
        } catch (Exception e) {
            LogUtil.e("NetworkRequestUsingHttpDNS.ctor", e);
        }
    }

    public static NetworkRequestUsingHttpDNS getInstance() {
        // The unsynchronised check avoids locking once the instance exists; the second check
        // inside the lock stops two threads from both constructing.
        if (instance == null) {
            synchronized (NetworkRequestUsingHttpDNS.class) {
                if (instance == null) {
                    instance = new NetworkRequestUsingHttpDNS();
                }
            }
        }
        return instance;
    }

    /**
     * <p>Description: detect proxy exist</p>
     *
     * @param c context
     * @return true is proxy exist, or false else.
     */
    @SuppressWarnings("deprecation")
    public static boolean detectIfProxyExist(Context c) {
        boolean isProxyExist = false;
        String proxyHost = "";
        int proxyPort = -1;
        // From ICS on, the http.proxyHost and http.proxyPort system properties are read, with a
        // missing port treated as -1. A non-numeric port throws NumberFormatException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // ICS and later
            proxyHost = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((port != null ? port : "-1"));
        } else {
            // before ICS
            proxyHost = Proxy.getHost(c);
            proxyPort = Proxy.getPort(c);
        }
        // A proxy counts only when the host is non-null and the port is not -1.
        if (proxyHost != null && proxyPort != -1) {
            isProxyExist = true;
        }
        return isProxyExist;
    }


    public static boolean checkIsIPValid(String ip) {
        return isIPv4Address(ip);
    }

    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^(" + "25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\." +
            "(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$"
    );

    public static boolean isIPv4Address(String input) {
        // Pattern.matcher throws NullPointerException on null input.
        return IPV4_PATTERN.matcher(input).matches();
    }

    /**
     * Requires httpdns to be assigned already; the constructor calls it right after getService.
     */
    private void initHttpDnsService(Context context) {

        // config degradation filter
        DegradationFilter proxyDetectedFilter = new ProxyDetectingDegradationFilter(this, context);

        httpdns.setDegradationFilter(proxyDetectedFilter);

        // pre resolve host
        ArrayList<String> hostList = new ArrayList<>(Arrays.asList(HOSTS));

        httpdns.setPreResolveHosts(hostList);

        // do not hand out expired IPs
        httpdns.setExpiredIPEnabled(false);

    }

    public String getIpByHostAsync(String host) {
        try {
            // Exceptions, including the NullPointerException when construction left httpdns null,
            // are logged and yield null.
            return httpdns.getIpByHostAsync(host);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }

    /**
     * return NetworkRequestUsingHTTPDNS.httpdns
     *
     * @return NetworkRequestUsingHTTPDNS.httpdns
     */
    public HttpDnsService getHttpdns() {
        return httpdns;
    }

}
