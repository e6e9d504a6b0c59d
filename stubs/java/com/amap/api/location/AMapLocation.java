// Stand-in for the AMap location SDK (no AMap servers here): a fix taken from Android's
// LocationManager, or the error that no fix could be had.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int LOCATION_TYPE_CELL = 6;

    /** No location permission. */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** Neither the GPS nor the network provider has a fix. */
    static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private final int errorCode;
    private final String errorInfo;

    /** A fix: GPS fixes are LOCATION_TYPE_GPS, network ones LOCATION_TYPE_WIFI. */
    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return errorInfo;
    }

    public int getLocationType() {
        if (errorCode != 0) {
            return 0;
        }
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    /** The satellite count that the GPS provider puts in the fix's extras, else 0. */
    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }
}
