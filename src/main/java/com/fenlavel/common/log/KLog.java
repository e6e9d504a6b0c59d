/*
 * Static logging front end over android.util.Log, switched on and off by one flag. Each level has
 * a message-only overload, tagged with the caller's simple class name, and a tag-plus-values
 * overload. Both end in print, which joins the values and writes them at that level.
 */
package com.fenlavel.common.log;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Log with a tag: msg alone is logged under the caller's class name, (tag, objects...) under the
 * tag. Nothing is written until init(true).
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    /**
     * False until init(true) is called, so by default every call returns at once.
     */
    private static boolean sShowLog;

    public static void init(boolean isShowLog) {
        sShowLog = isShowLog;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    /**
     * A single String argument such as d("hello") binds to d(Object), not to this overload, so it
     * is logged as the message under the caller's tag.
     */
    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, objects);
    }

    public static void i(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, objects);
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(String tag, Object... objects) {
        print(Log.WARN, tag, objects);
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, objects);
    }

    /**
     * The JSON text indented; text that is not JSON is logged as it is.
     */
    public static void json(String json) {
        if (!sShowLog || TextUtils.isEmpty(json)) {
            return;
        }
        String text = json;
        try {
            // The type is chosen by the first non-blank character: "[" parses as an array and
            // anything else as an object. The indent is 4 spaces.
            text = json.trim().startsWith("[") ? new JSONArray(json).toString(4) : new JSONObject(json).toString(4);
        } catch (Exception e) {
            // not JSON
        }
        Log.d(callerTag(), text);
    }

    private static void print(int priority, String tag, Object... objects) {
        if (!sShowLog) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Values are joined by single spaces; a Throwable contributes its full stack trace.
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        Log.println(priority, tag == null ? callerTag() : tag, sb.toString());
    }

    private static String callerTag() {
        // Walks the current stack from the top, skipping classes in this logging package, LogUtil,
        // and java. and dalvik. frames. It returns the first other class's name after its last
        // dot, for example "Foo$Bar" for a.b.Foo$Bar.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String name = element.getClassName();
            if (!name.startsWith(KLog.class.getPackage().getName()) && !name.startsWith("com.fenlavel.common.utils.LogUtil")
                    && !name.startsWith("java.") && !name.startsWith("dalvik.")) {
                return name.substring(name.lastIndexOf('.') + 1);
            }
        }
        return DEFAULT_TAG;
    }
}
