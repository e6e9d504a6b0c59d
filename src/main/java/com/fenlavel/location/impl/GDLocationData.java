package com.fenlavel.location.impl;

import com.amap.api.location.AMapLocation;
import com.fenlavel.location.inter.LocationData;
import com.fenlavel.location.utils.LocMath;

/**
 * An AMap fix as LocationData: a GPS fix is type 61, another successful fix 161, a failure the
 * negated AMap error code.
 */
public class GDLocationData implements LocationData {

    /** AMap gives GCJ-02 coordinates. */
    private static final int COORD_SYS_GCJ02 = 2;

    private final AMapLocation mLocation;

    public GDLocationData(AMapLocation location) {
        mLocation = location;
    }

    @Override
    public boolean isSafe() {
        return mLocation != null;
    }

    @Override
    public int getLocType() {
        if (!isSafe()) {
            return -11111;
        }
        if (mLocation.getErrorCode() != 0) {
            return -Math.abs(mLocation.getErrorCode());
        }
        return mLocation.getLocationType() == AMapLocation.LOCATION_TYPE_GPS ? 61 : 161;
    }

    @Override
    public double getLatitude() {
        return isSafe() ? LocMath.scaleLatLngPrecision(mLocation.getLatitude()) : 0;
    }

    @Override
    public double getLongitude() {
        return isSafe() ? LocMath.scaleLatLngPrecision(mLocation.getLongitude()) : 0;
    }

    /**
     * "ll" GPS, "wf" Wi-Fi, "cl" cell, null otherwise.
     */
    @Override
    public String getNetworkLocationType() {
        if (isSafe() && mLocation.getErrorCode() == 0) {
            switch (mLocation.getLocationType()) {
                case AMapLocation.LOCATION_TYPE_GPS:
                    return "ll";
                case AMapLocation.LOCATION_TYPE_WIFI:
                    return "wf";
                case AMapLocation.LOCATION_TYPE_CELL:
                    return "cl";
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public int getSatelliteNumber() {
        return isSafe() ? mLocation.getSatellites() : -1;
    }

    @Override
    public float getSpeed() {
        return isSafe() ? mLocation.getSpeed() : -1;
    }

    @Override
    public float getDirection() {
        return isSafe() ? mLocation.getBearing() : -1;
    }

    @Override
    public int getCoordSys() {
        return COORD_SYS_GCJ02;
    }

    /**
     * The AMap fix carries no address here (no geocoding server), so it is "".
     */
    @Override
    public String getAddress() {
        return "";
    }
}
