package com.fenlavel.location.utils;

import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.base.LatLng;

import java.math.BigDecimal;

/**
 * Distances, speeds and angles between points, and the conversion to the map SDK's points.
 */
public class LocMath {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in metres, -1 when a point is null.
     */
    public static double getDistance(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return -1;
        }
        double lat1 = Math.toRadians(latLng1.latitude);
        double lat2 = Math.toRadians(latLng2.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(latLng2.longitude - latLng1.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Metres per second from dest to source, by the seconds since boot when each was taken; a
     * time difference of 0 or less counts as 1 second.
     */
    public static float getSpeed(DriverLocation source, DriverLocation dest) {
        double distance = getDistance(source.toLatLng(), dest.toLatLng());
        long seconds = source.getElapseTimeInSecs() - dest.getElapseTimeInSecs();
        return (float) (distance / (seconds <= 0 ? 1 : seconds));
    }

    /**
     * The angle in degrees (0 to 180) at center between the two other points; 360 when a point
     * lies on center.
     */
    public static float calcAbsAngle(LatLng center, LatLng certainPoint, LatLng uncertainPoint) {
        double cos = Math.cos(Math.toRadians(center.latitude));
        double x1 = (certainPoint.longitude - center.longitude) * cos;
        double y1 = certainPoint.latitude - center.latitude;
        double x2 = (uncertainPoint.longitude - center.longitude) * cos;
        double y2 = uncertainPoint.latitude - center.latitude;
        if ((x1 == 0 && y1 == 0) || (x2 == 0 && y2 == 0)) {
            return 360;
        }
        double angle = Math.toDegrees(Math.abs(Math.atan2(x1 * y2 - y1 * x2, x1 * x2 + y1 * y2)));
        return (float) angle;
    }

    /**
     * Rounded half up to 6 decimals.
     */
    public static double scaleLatLngPrecision(double value) {
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static com.amap.api.maps.model.LatLng convertLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }
}
