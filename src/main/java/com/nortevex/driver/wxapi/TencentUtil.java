/*
 * Holds an app id constant and tests whether the package in QQ_PACKAGE is installed. A
 * package-manager lookup that succeeds means it is installed, and NameNotFoundException means it
 * is not.
 */
package com.nortevex.driver.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * QQ 分享的应用id与客户端检测
 */
public class TencentUtil {

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private TencentUtil() {
    }

    /**
     * 是否安装了QQ客户端
     */
    public static boolean isQQClientAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
