package com.calterel.android.baseutils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared thread pool: run and post execute on a cached pool of worker threads, postDelayed
 * waits on the main looper and then hands the work to the pool.
 */
public class ThreadPool implements IThreadPool {

    private static volatile ThreadPool sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ThreadPool getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPool();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void run(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    @Override
    public void postDelayed(final Runnable runnable, long msec) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mExecutor.execute(runnable);
            }
        }, msec);
    }

    @Override
    public ExecutorService getExecutor() {
        return mExecutor;
    }
}
