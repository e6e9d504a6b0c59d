/*
 * Both queries walk the static list set by setDataList, look each package up in the package
 * manager and return new beans, so the given entries are not changed. getInstallInfo only reads.
 * getUpdateInfo compares each app with the version stored under its package name at the previous
 * call, then stores the current state, so each change is reported once.
 */
package com.calterel.android.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a list of apps on the phone: which are installed, and which were installed, updated or
 * removed since the last look (the versions seen are kept in preferences).
 */
public class MonitorUtils {

    private static final String PREFS = "calterel_monitor";
    /**
     * Starts empty, so both queries return an empty list until setDataList is called.
     */
    private static List<MonitorAppBean> sDataList = new ArrayList<>();

    public static void setDataList(List<MonitorAppBean> list) {
        // The list is kept by reference; null becomes a new empty list.
        sDataList = list == null ? new ArrayList<MonitorAppBean>() : list;
    }

    /**
     * The watched apps that are installed, with their versions.
     */
    public static List<MonitorAppBean> getInstallInfo(Context context) {
        List<MonitorAppBean> result = new ArrayList<>();
        for (MonitorAppBean app : sDataList) {
            // null here means not installed, while "" means installed without a version name.
            String version = installedVersion(context, app.package_name);
            if (version != null) {
                result.add(copy(app, version, MonitorAppBean.STATUS_INSTALLED));
            }
        }
        return result;
    }

    /**
     * The watched apps whose installed version changed since the last call (the first call
     * reports every installed one).
     */
    public static List<MonitorAppBean> getUpdateInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        List<MonitorAppBean> result = new ArrayList<>();
        for (MonitorAppBean app : sDataList) {
            String version = installedVersion(context, app.package_name);
            // The version stored at the previous call, or null when none was stored.
            String last = prefs.getString(app.package_name, null);
            // Installed with nothing stored gives installed, as on the first call. Stored and
            // different gives updated, e.g. stored "1.2" and installed "1.3". Stored but now
            // absent gives uninstalled with version "". Equal versions, or absent with nothing
            // stored, add nothing.
            if (version != null && last == null) {
                result.add(copy(app, version, MonitorAppBean.STATUS_INSTALLED));
            } else if (version != null && !version.equals(last)) {
                result.add(copy(app, version, MonitorAppBean.STATUS_UPDATED));
            } else if (version == null && last != null) {
                result.add(copy(app, "", MonitorAppBean.STATUS_UNINSTALLED));
            }
            // Saving the current state makes the next call compare against this one. Removing the
            // key for an absent app means a later reinstall is reported as installed again.
            if (version == null) {
                editor.remove(app.package_name);
            } else {
                editor.putString(app.package_name, version);
            }
        }
        // apply writes to disk in the background, but the SharedPreferences object returns the new
        // values at once.
        editor.apply();
        return result;
    }

    private static String installedVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // A null versionName becomes "" so that an installed app is never mistaken for an
            // absent one.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static MonitorAppBean copy(MonitorAppBean app, String version, String status) {
        MonitorAppBean bean = new MonitorAppBean();
        bean.package_name = app.package_name;
        bean.app_name = app.app_name;
        bean.version_name = version;
        bean.status = status;
        return bean;
    }
}
