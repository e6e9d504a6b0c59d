/*
 * Reports whether the GPS provider is enabled by asking the system LocationManager; a missing
 * manager counts as disabled.
 */
package com.fenlavel.location.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocUtils {

    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
