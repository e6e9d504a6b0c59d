/*
 * Loads the app's manifest meta-data into the static AppPreferences when init is called. If the
 * package lookup fails, the error is only printed and the preferences are left as they were.
 */
package com.nortevex.driver.weex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * weex 插件全局属性, app启动时从应用的 meta-data 读取
 */
public class AppConfig {

    private static AppPreferences sPreferences = new AppPreferences();

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            sPreferences.setPreferencesBundle(info.metaData);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
