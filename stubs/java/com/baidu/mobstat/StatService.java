// Stand-in for Baidu Mobstat's StatService (usage statistics): nothing is sent anywhere; with debug
// on, each event is written to the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static boolean debugOn;

    public static void setDebugOn(boolean debug) {
        debugOn = debug;
    }

    public static void start(Context context) {
        log("start");
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " " + label);
    }

    public static void onEventStart(Context context, String eventId, String label) {
        log("event start " + eventId + " " + label);
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        log("event end " + eventId + " " + label);
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    /**
     * Mobstat records the activity's visit here, while the stub only logs the context's toString
     * when debug is on.
     */
    public static void onResume(Context context) {
        log("resume " + context);
    }

    public static void onPause(Context context) {
        log("pause " + context);
    }

    private static void log(String message) {
        if (debugOn) {
            Log.d("StatService", message);
        }
    }
}
