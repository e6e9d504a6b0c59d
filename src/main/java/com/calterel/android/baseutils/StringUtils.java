/*
 * Wraps TextUtils and the app context. stringFormat needs UtilsInitializer.init to have run first.
 */
package com.calterel.android.baseutils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * The string resource formatted with the arguments.
     */
    public static String stringFormat(int resId, Object... args) {
        return AppUtils.getContext().getString(resId, args);
    }
}
