package com.fenlavel.location.inter;

/**
 * One fix of a map SDK's location client. getLocType gives 61 for a GPS fix, 161 for a network
 * fix, and other codes for failures.
 */
public interface LocationData {

    int getLocType();

    double getLatitude();

    double getLongitude();

    String getNetworkLocationType();

    int getSatelliteNumber();

    float getSpeed();

    float getDirection();

    /**
     * false when the SDK gave no fix at all.
     */
    boolean isSafe();

    int getCoordSys();

    String getAddress();
}
