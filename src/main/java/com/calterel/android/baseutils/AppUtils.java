/*
 * Static accessors over the context and main-thread handler stored by UtilsInitializer.init.
 * Before init has run getContext returns null, and the methods built on it fail.
 */
package com.calterel.android.baseutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;

/**
 * The app context and facts about the app and the installed packages.
 */
public class AppUtils {

    public static Context getContext() {
        return UtilsInitializer.sContext;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static Handler getMainThreadHandler() {
        return UtilsInitializer.sMainThreadHandler;
    }

    /**
     * The package manager throws NameNotFoundException for a package that is not installed, and
     * that becomes false.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
