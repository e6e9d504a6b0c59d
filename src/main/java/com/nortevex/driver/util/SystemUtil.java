/*
 * Static helpers that read device and system state through Android system services and Build, and
 * perform two small system actions: hiding the soft keyboard and opening the location settings.
 * Methods without a Context parameter get one from AppUtils.getContext(), so that context has to
 * be available before they run. The two telephony readers turn a missing service, a null value and
 * any RuntimeException into an empty string, so callers always get a non-null result.
 */
package com.nortevex.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calterel.android.baseutils.AppUtils;

/**
 * Facts about the device and small system actions.
 */
public class SystemUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input service or a null view makes this a no-op instead of an exception.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isGpsEnable() {
        return isGpsEnable(AppUtils.getContext());
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager counts as disabled. Only the GPS provider is checked, so location
        // from the network alone still gives false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system's location settings.
     */
    public static void setGps(Activity activity) {
        // This only opens the settings screen and returns nothing about the user's choice; call
        // isGpsEnable again later to learn the new state.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalledPackage(WECHAT_PACKAGE);
    }

    public static boolean isInstalledPackage(String packageName) {
        return AppUtils.isPackageInstalled(packageName);
    }

    public static String getOSType() {
        return "android";
    }

    public static int getOSVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The device id, or "" where the system does not give it to the app.
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The SIM's subscriber id, or "" where the system does not give it to the app.
     */
    public static String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Having no active network and having one that is not connected both give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than TYPE_WIFI, such as ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
