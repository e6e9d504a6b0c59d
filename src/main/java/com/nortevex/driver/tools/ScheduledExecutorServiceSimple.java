package com.nortevex.driver.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.fenlavel.common.utils.LogUtil;

/**
 * A named worker thread that runs one task after a delay and then at a fixed rate, timed on the
 * system uptime clock, until shutdown.
 */
public class ScheduledExecutorServiceSimple {

    private final HandlerThread thread;
    private final Handler handler;

    public ScheduledExecutorServiceSimple(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Runs task after initialDelay ms, then every period ms from that first run.
     */
    public void schedule(long initialDelay, final long period, final Runnable task) {
        final long first = SystemClock.uptimeMillis() + initialDelay;
        handler.postAtTime(new Runnable() {
            long next = first;

            @Override
            public void run() {
                next += period;
                handler.postAtTime(this, next);
                try {
                    task.run();
                } catch (RuntimeException e) {
                    LogUtil.e(e);
                }
            }
        }, first);
    }

    public void shutdown() {
        handler.removeCallbacksAndMessages(null);
        thread.quit();
    }
}
