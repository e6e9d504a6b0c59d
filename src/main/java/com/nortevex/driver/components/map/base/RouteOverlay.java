/*
 * Keeps every polyline a route drawing adds to an AMap, so that removeFromMap can take all of them
 * off together, and fits the camera to the route's two ends. mAMap, startPoint and endPoint are
 * not set here, so a subclass must fill them before it draws or zooms. Drawing goes through
 * addPolyLine, with getDriveColor and getRouteWidth open to override.
 */
package com.nortevex.driver.components.map.base;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route drawings on a map: keeps the lines it adds so they can be
 * removed again, and zooms the map to the route.
 */
public class RouteOverlay {

    protected Context mContext;
    /**
     * Not assigned in this class; addPolyLine calls it without a null check, while zoomToSpan
     * skips the animation when it is null.
     */
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Only lines that addPolyLine actually got back from the map; removeFromMap removes and
     * forgets them, so a second call does nothing.
     */
    private final List<Polyline> allPolyLines = new ArrayList<>();
    protected boolean nodeIconVisible = true;

    public RouteOverlay(Context context) {
        mContext = context;
    }

    protected int getDriveColor() {
        return Color.parseColor("#537EDC");
    }

    protected float getRouteWidth() {
        return 18;
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    /**
     * Whether the route's node markers are drawn (the routes here draw lines only).
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * The box covers only the start and end points, not the line's points in between, and both
     * ends must be set.
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    public void zoomToSpan() {
        if (startPoint != null && mAMap != null) {
            // The 50 dp margin is converted to pixels so the two ends sit inside the screen edge.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), UIUtil.dip2px(50)));
        }
    }

    public void removeFromMap() {
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }
}
