/*
 * Declares a task-running contract with immediate, posted and delayed submission, plus access to
 * the backing ExecutorService.
 */
package com.calterel.android.baseutils.thread;

import java.util.concurrent.ExecutorService;

public interface IThreadPool {
    void run(Runnable runnable);

    void post(Runnable runnable);

    // long msec  延迟时间 在时间后执行
    void postDelayed(Runnable runnable, long msec);

    ExecutorService getExecutor();
}
