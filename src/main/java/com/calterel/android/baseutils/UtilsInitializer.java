package com.calterel.android.baseutils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calterel.android.baseutils.interfaces.ICurrentMillisGenerator;

/**
 * Holds what the utils need from the app: its context, the debug flag and the clock. Called once
 * from Application.onCreate, on the main thread.
 */
public class UtilsInitializer {

    static Context sContext;
    static boolean sDebug;
    static ICurrentMillisGenerator sMillisGenerator;
    static Handler sMainThreadHandler;

    public static void init(Application application, boolean debug, ICurrentMillisGenerator millisGenerator) {
        sContext = application.getApplicationContext();
        sDebug = debug;
        sMillisGenerator = millisGenerator;
        sMainThreadHandler = new Handler(Looper.getMainLooper());
    }
}
