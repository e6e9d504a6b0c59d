// Stand-in for Aliyun HTTPDNS's HttpDnsService. There is no HTTPDNS server, so it has no address for
// any host (getIpByHostAsync answers null) and the app keeps using the host name.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {

    public void setDegradationFilter(DegradationFilter filter) {
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }

    public String getIpByHostAsync(String host) {
        return null;
    }
}
