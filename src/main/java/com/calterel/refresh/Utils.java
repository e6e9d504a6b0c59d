/*
 * Converts a dip value to whole pixels by screen density, rounding half up.
 */
package com.calterel.refresh;

import android.content.Context;

class Utils {

    static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
