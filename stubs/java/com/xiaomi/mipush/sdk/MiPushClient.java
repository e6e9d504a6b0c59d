// Stand-in for Xiaomi push's MiPushClient. There is no push server: the registration id and the
// aliases are kept in SharedPreferences, and each command's result reaches the app's
// PushMessageReceiver as a broadcast (PushMessageReceiver.ACTION_COMMAND_RESULT).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("reg_id", null);
        // The id is made here as a random UUID and kept in SharedPreferences, while the Xiaomi
        // push SDK gets it from Xiaomi's servers.
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", regId).apply();
        }
        Logger.log("register " + appId + ": " + regId);
        report(context, COMMAND_REGISTER, regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        Set<String> aliases = new TreeSet<>(getAllAlias(context));
        aliases.add(alias);
        prefs(context).edit().putStringSet("aliases", aliases).apply();
        Logger.log("set alias " + alias);
        report(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        Set<String> aliases = new TreeSet<>(getAllAlias(context));
        aliases.remove(alias);
        prefs(context).edit().putStringSet("aliases", aliases).apply();
        Logger.log("unset alias " + alias);
        report(context, COMMAND_UNSET_ALIAS, alias);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("aliases", new TreeSet<String>()));
    }

    /**
     * Every command reports result code 0, while the Xiaomi SDK passes on the server's result,
     * which can be an error.
     */
    private static void report(Context context, String command, String argument) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                        new MiPushCommandMessage(command, 0L, new ArrayList<>(Arrays.asList(argument)))));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
    }
}
