/*
 * Acts as the Android application class that Tinker loads: its constructor names
 * DriverApplicationLike as the delegate, and that class runs the real startup. The static
 * accessors forward to that delegate, and static boolean flags let screens mark data for refresh
 * across the process. Each flag starts false in every new process.
 */
package com.nortevex.driver.app;

import android.app.Activity;
import android.content.Context;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.lang.ref.WeakReference;

public class DriverApplication extends TinkerApplication {

    private boolean devMode = false;

    /**
     * Returns the reference stored in DriverApplicationLike.onActivityResumed, so it is null until
     * some activity has been resumed in this process.
     */
    public static WeakReference<Activity> getCurrentActivity() {
        return DriverApplicationLike.getCurrentActivity();
    }

    /**
     * Null until DriverApplicationLike.onCreate has stored the Application.
     */
    public static Context getAppContext() {
        return DriverApplicationLike.getAppContext();
    }

    /**
     * 固定数据是否已经生成
     * */
    private static boolean refreshArrangements = false;

    public static boolean isRefreshArrangements() {
        return refreshArrangements;
    }

    public static void setRefreshArrangements(boolean refreshArrangements) {
        DriverApplication.refreshArrangements = refreshArrangements;
    }

    /**
     * Tinker creates the delegate by reflection from this class-name string, so renaming or moving
     * DriverApplicationLike means updating the string too. TINKER_ENABLE_ALL enables every patch
     * type, and the final false turns off load verification.
     */
    public DriverApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.nortevex.driver.app.DriverApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false
                /* loadVerifyFlag */
        );
    }

    public boolean isDevMode() {
        return devMode;
    }

    public void setDevMode(boolean devMode) {
        this.devMode = devMode;
    }

    /**
     * 营运 是否需要刷新
     * */
    private static boolean refreshMyBid = false;

    public static boolean isRefreshMyBid() {
        return refreshMyBid;
    }

    public static void setRefreshMyBid(boolean refreshMyBid) {
        DriverApplication.refreshMyBid = refreshMyBid;
    }

    private static boolean refreshTaskHall = false;

    public static boolean isRefreshTaskHall() {
        return refreshTaskHall;
    }

    public static void setRefreshTaskHall(boolean refreshTaskHall) {
        DriverApplication.refreshTaskHall = refreshTaskHall;
    }

    /**
     * 调度 是否需要刷新
     */
    private static boolean refreshDispatchTaskHall = false;

    public static boolean isRefreshDispatchTaskHall() {
        return refreshDispatchTaskHall;
    }

    public static void setRefreshDispatchTaskHall(boolean refreshDispatchTaskHall) {
        DriverApplication.refreshDispatchTaskHall = refreshDispatchTaskHall;
    }

}
