// Stand-in for Tencent Bugly (crash reporting and hot-fix upgrades): no report leaves the device.
// It only keeps what the app tells it.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {

    private static boolean developmentDevice;

    private Bugly() {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Log.i("Bugly", "stand-in: crash reports stay local (channel " + strategy.getAppChannel()
                + ", development device " + developmentDevice + ")");
    }
}
