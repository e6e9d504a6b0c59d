// Stand-in for Aliyun HTTPDNS's DegradationFilter: tells when a host is to be resolved by system DNS.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
