// Stand-in for Aliyun OSS's OSSCompletedCallback: the end of an asynchronous request. On failure
// one of the two exceptions is set: clientException when the server was not reached,
// serviceException when it refused.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
