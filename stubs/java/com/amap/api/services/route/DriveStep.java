// Stand-in for the AMap search SDK (no AMap servers here): one step of a drive route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {

    private final List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
