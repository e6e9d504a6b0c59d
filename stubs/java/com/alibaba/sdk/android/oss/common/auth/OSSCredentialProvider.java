// Stand-in for Aliyun OSS's OSSCredentialProvider: the credentials an OSSClient sends.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    /** the security token sent with each request, or null */
    String getSecurityToken();
}
