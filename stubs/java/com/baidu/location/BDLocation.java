// Stand-in for the Baidu location SDK (no Baidu servers here): a fix taken from Android's
// LocationManager, or type 62 when no fix could be had.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    /** No fix to locate by. */
    static final int TypeCriteriaException = 62;

    private final Location fix;

    /** fix is null when there is none. */
    BDLocation(Location fix) {
        this.fix = fix;
    }

    public int getLocType() {
        if (fix == null) {
            return TypeCriteriaException;
        }
        return LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public double getLatitude() {
        return fix == null ? 0 : fix.getLatitude();
    }

    public double getLongitude() {
        return fix == null ? 0 : fix.getLongitude();
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return fix == null ? 0 : fix.getAccuracy();
    }

    /** km/h. */
    public float getSpeed() {
        return fix == null ? 0 : fix.getSpeed() * 3.6f;
    }

    /** yyyy-MM-dd HH:mm:ss of the fix. */
    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix == null ? System.currentTimeMillis() : fix.getTime()));
    }

    /** The satellite count that the GPS provider puts in the fix's extras, else 0. */
    public int getSatelliteNumber() {
        return fix == null || fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites");
    }

    /** Addresses need Baidu's servers: none. */
    public String getAddrStr() {
        return null;
    }
}
