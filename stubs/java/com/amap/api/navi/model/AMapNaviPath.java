// Stand-in for the AMap navigation SDK (no AMap servers here): a route made of straight legs
// between its points; its length is measured on the WGS-84 ellipsoid by Android's Location and its
// time follows from a speed. It has one step, no cameras, no label and no restriction.
package com.amap.api.navi.model;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMapNaviPath {

    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;

    /** points in driving order; speed in km/h. */
    public AMapNaviPath(List<NaviLatLng> points, int speed) {
        coordList = new ArrayList<NaviLatLng>(points);
        float[] leg = new float[1];
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            Location.distanceBetween(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude(),
                    points.get(i).getLatitude(), points.get(i).getLongitude(), leg);
            length += leg[0];
        }
        allLength = (int) Math.round(length);
        allTime = (int) Math.round(length * 3.6 / speed);
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }

    public List<AMapNaviStep> getSteps() {
        return Collections.singletonList(new AMapNaviStep());
    }

    public String getLabels() {
        return "";
    }

    public List<NaviLatLng> getAllCameras() {
        return Collections.emptyList();
    }

    public AMapRestrictionInfo getRestrictionInfo() {
        return null;
    }
}
