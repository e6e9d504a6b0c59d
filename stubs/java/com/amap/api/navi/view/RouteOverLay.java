// Stand-in for the AMap navigation SDK (no native renderer here): puts a route on a map as a line.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

/**
 * Draws just one plain polyline at the set z-index; unlike AMap's overlay, the traffic-line and
 * transparency settings change nothing here.
 */
public class RouteOverLay {

    private final AMap map;
    private final AMapNaviPath path;
    private Polyline line;
    private boolean trafficLine;
    private float transparency = 1;
    private int zIndex;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    /** Kept; the placeholder map draws no lines. */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void addToMap() {
        removeFromMap();
        PolylineOptions options = new PolylineOptions().zIndex(zIndex);
        for (NaviLatLng p : path.getCoordList()) {
            options.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        line = map.addPolyline(options);
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }
}
