// Stand-in for JPush's JPushInterface under the obfuscated name e_2 that the code imports; the
// alias and tag calls with a sequence (setAlias, setTags) are JPushInterface's.
package cn.jpush.android.api;

import android.content.Context;

public class e_2 extends JPushInterface {

    public static void a(boolean debug) {
        setDebugMode(debug);
    }

    public static void a(Context context) {
        init(context);
    }

    public static void i(Context context) {
        onResume(context);
    }

    public static void j(Context context) {
        onPause(context);
    }
}
