// Stand-in for Aliyun OSS's OSSAsyncTask: a request running in the background, which can be cancelled.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask<T> {

    private final Future<?> future;

    public OSSAsyncTask(Future<?> future) {
        this.future = future;
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public void cancel() {
        future.cancel(true);
    }
}
