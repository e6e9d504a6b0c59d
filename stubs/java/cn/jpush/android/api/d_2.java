// Stand-in for JPush's JPushInterface under the obfuscated name d_2 that the code imports: the
// intent actions and extras of a push, and the calls of JPushInterface under short names.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class d_2 extends JPushInterface {
    /** action: the connection to the push server changed; extra k tells whether it is up */
    public static final String a = "cn.jpush.android.intent.CONNECTION";
    /** action: the registration id is known; extra l carries it */
    public static final String b_3 = ACTION_REGISTRATION_ID;
    /** action: a custom message arrived; extras t_2 (message), w (extra JSON), q (message id) */
    public static final String e_3 = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** action: a notification was shown; extra x is its id */
    public static final String f_3 = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** action: the user opened a notification */
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** action: rich push callback */
    public static final String E = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String k = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String l = EXTRA_REGISTRATION_ID;
    public static final String t_2 = "cn.jpush.android.MESSAGE";
    public static final String w = "cn.jpush.android.EXTRA";
    public static final String x = "cn.jpush.android.NOTIFICATION_ID";
    public static final String q = "cn.jpush.android.MSG_ID";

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

    public static void a(Context context, String alias, Set<String> tags, f_2 callback) {
        setAliasAndTags(context, alias, tags, callback);
    }
}
