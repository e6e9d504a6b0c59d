// Stand-in for Weex's WXEnvironment, the environment switches: setApkDebugable(..) the debug mode,
// setOpenDebugLog(..) the debug log.
package com.taobao.weex;

public class WXEnvironment {

    static boolean debug;
    static boolean debugLog;

    public static void setApkDebugable(boolean enable) {
        debug = enable;
    }

    public static void setOpenDebugLog(boolean enable) {
        debugLog = enable;
    }
}
