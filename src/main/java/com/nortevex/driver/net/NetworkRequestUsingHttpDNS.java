/*
 * Lazily created singleton wrapping the HTTPDNS service. The constructor obtains the service for
 * the app context and configures it to pre-resolve a fixed host list, leave expired IPs off and
 * fall back to system DNS whenever an HTTP proxy is detected. NetSupport asks it for a host's IP
 * and checks the answer with the IPv4 pattern before rewriting a URL. Setup failures are only
 * logged; if the service was never obtained, lookups return null.
 */
package com.nortevex.driver.net;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class NetworkRequestUsingHttpDNS {
    public static final String TAG = NetworkRequestUsingHttpDNS.class
            .getSimpleName();
    private static final String ACCOUNT_ID = "YOUR_HTTPDNS_ACCOUNT_ID"; // 阿里云httpdns服务账号
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NetworkRequestUsingHttpDNS instance = null;

    private static final String[] HOSTS = new String[] { "api.driver-app.example",
        "staging.driver-app.example" }; // 需要使用httpdns解析的host，可以提前配置好
    // ipv4的正则表达式
    private static final Pattern IPV4_PATTERN = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");

    private HttpDnsService httpdns;

    private NetworkRequestUsingHttpDNS() {
        try {
            Context context = AppUtil.getContext();
            // (1)获取 httpdns 的实例
            httpdns = HttpDns.getService(context, ACCOUNT_ID);
            // 初始化httpdns
            initHttpDnsService(context);
        } catch (Exception e) {
            LogUtil.e("NetworkRequestUsingHttpDNS.ctor", e);
        }
    }

    public static NetworkRequestUsingHttpDNS getInstance() {
        if (instance == null) {
            synchronized (NetworkRequestUsingHttpDNS.class) {
                if (instance == null) {
                    instance = new NetworkRequestUsingHttpDNS();
                }
            }
        }
        return instance;
    }

    public static boolean detectIfProxyExist(Context context) {
        // On ICS and later, the proxy comes from system properties, and a missing port reads as
        // -1; older versions query android.net.Proxy. A proxy counts only when both a host and a
        // port are present.
        boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyHost;
        int proxyPort;

        if (IS_ICS_OR_LATER) {
            proxyHost = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (proxyHost != null && proxyPort != -1);
    }

    public static boolean checkIsIPValid(String ip) {
        return isIPv4Address(ip);
    }

    public static boolean isIPv4Address(final String input) {
        return IPV4_PATTERN.matcher(input).matches();
    }

    private void initHttpDnsService(final Context context) {
        // (2)设置是否降级
        httpdns.setDegradationFilter(new DegradationFilter() {

            // 针对终端检测到走代理的设备，以及 hdns 控制台的降级策略，判断是否降级。
            // 建议：如果检测到HTTP 代理（检测 HTTP的代理而非 SOCK 代理）的情况，建议降级处理，走Local DNS 访问
            @Override
            public boolean shouldDegradeHttpDNS(String hostName) {
                // Checked afresh on each call, so a proxy that appears later still causes a
                // fallback to system DNS.
                boolean proxyExist = detectIfProxyExist(context);
                if (proxyExist) {
                    LogUtil.i(TAG, "degradeHttpDNS because detect proxy exist!");
                }
                return proxyExist;
            }
        });

        // (3)设置预解析域名
        ArrayList<String> hostnames = new ArrayList<String>(Arrays.asList(HOSTS));
        httpdns.setPreResolveHosts(hostnames);

        // 设置是否开启过期 IP 功能（过期 IP 功能会降低服务器压力）
        httpdns.setExpiredIPEnabled(false);
    }

    /**
     * Returns null instead of throwing when the service call fails, including when setup left no
     * service.
     */
    public String getIpByHostAsync(String originhost) {
        String ip = null;
        try {
            ip = httpdns.getIpByHostAsync(originhost);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        return ip;
    }

}
