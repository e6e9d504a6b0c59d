package com.nortevex.driver.common.utils;

import android.content.Context;

import com.nortevex.driver.util.RemoteServiceManager;

/**
 * Handles uncaught exceptions: the crash goes to the log collector, then to the handler that was
 * installed before (the system's, which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            RemoteServiceManager.getInstance().collectCrashLog(ex);
        } catch (Throwable e) {
            // The crash itself must still reach the default handler.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
