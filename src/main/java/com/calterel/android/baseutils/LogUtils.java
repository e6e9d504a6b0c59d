package com.calterel.android.baseutils;

import android.util.Log;

/**
 * Error log of the utils, written only in debug mode (UtilsInitializer).
 */
public class LogUtils {

    private static final String TAG = "baseutils";

    public static void e(String msg) {
        if (UtilsInitializer.sDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void e(Throwable t) {
        if (UtilsInitializer.sDebug) {
            Log.e(TAG, t.toString(), t);
        }
    }
}
