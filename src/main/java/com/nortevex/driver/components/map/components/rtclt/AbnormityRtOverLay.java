/*
 * Draws a recorded route, split into several point lists, onto an AMap map as one polyline for
 * each non-empty list. It also joins the end of each list to the start of the next with a separate
 * connector line in a second color, so breaks between segments stay visible. addToMap resets the
 * working lists, converts every ExcepLatLng into a LatLng while it builds the segment lines and
 * connectors, and then draws them through the inherited addPolyLine. zoomToSpan fits the camera
 * around all segment points plus the positions given to addActionList, so addToMap and
 * addActionList must both run before it.
 */
package com.nortevex.driver.components.map.components.rtclt;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.ExcepLatLng;
import com.nortevex.driver.components.map.base.RouteOverlay;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class AbnormityRtOverLay extends RouteOverlay {

    private List<PolylineOptions> mPolylineOptions;
    /**
     * Converted points of each drawn segment; they are used only to compute the camera bounds.
     */
    private List<List<LatLng>> mLatLngsOfPathList;
    /**
     * Connector lines between consecutive non-empty segments, so n such segments give n-1 entries.
     */
    private List<PolylineOptions> mErrorPolylineOptions;
    /**
     * Extra positions added to the bounds; only addActionList fills this list.
     */
    private List<LatLng> mActionPostionList;
    /**
     * Camera padding used by zoomToSpan, with marginH on the left and right and marginV on the top
     * and bottom.
     */
    private int marginH;
    private int marginV;

    private final List<List<ExcepLatLng>> routePathList;

    public void setMarginH(int marginH) {
        this.marginH = marginH;
    }

    public void setMarginV(int marginV) {
        this.marginV = marginV;
    }

    public AbnormityRtOverLay(Context context, AMap amap, List<List<ExcepLatLng>> routePathList) {
        super(context);
        this.mAMap = amap;
        this.routePathList = routePathList;
        // The defaults are converted from dp, so they scale with screen density; the setters
        // overwrite them with whatever value they are given.
        marginH = UIUtil.dip2px(40);
        marginV = UIUtil.dip2px(60);
    }

    private LatLng convertToLatLng(ExcepLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Walks the segments in order and carries the last point of the previous non-empty segment. An
     * empty list is skipped without resetting that point, so the connector bridges over it.
     * Example: [A,B], [], [C,D] gives the lines A-B and C-D plus one connector B-C.
     */
    private void addRoutePath() {
        LatLng lastPoint = null;
        if (routePathList == null || routePathList.isEmpty()) {
            return;
        }
        for (List<ExcepLatLng> list : routePathList) {
            if (list.isEmpty()) {
                continue;
            }
            List<LatLng> path = new ArrayList<LatLng>();
            PolylineOptions polylineOptions = new PolylineOptions();
            // Each segment gets its own PolylineOptions, so segments are drawn as separate lines
            // instead of one continuous line.
            polylineOptions.color(getDriveColor()).width(getRouteWidth());
            LatLng currentFirst = convertToLatLng(list.get(0));
            for (ExcepLatLng point : list) {
                path.add(convertToLatLng(point));
                polylineOptions.add(convertToLatLng(point));
            }
            LogUtil.d("lastPoint:" + lastPoint + "currentFirst:" + currentFirst);
            // This runs before lastPoint moves to this segment's end, so it links the previous
            // segment to this one; on the first segment lastPoint is still null and no connector
            // is added.
            addErrList(lastPoint, currentFirst);
            lastPoint = convertToLatLng(list.get(list.size() - 1));
            mLatLngsOfPathList.add(path);
            mPolylineOptions.add(polylineOptions);
        }
    }

    /**
     * Builds a two-point line from the previous segment's last point to the current segment's
     * first point, in the connector color and at the route width.
     */
    private void addErrList(LatLng lastPoint, LatLng currentFirst) {
        if (lastPoint == null) {
            return;
        }
        PolylineOptions polylineOption = new PolylineOptions();
        polylineOption.color(getErrColor()).width(getRouteWidth());
        polylineOption.add(lastPoint);
        polylineOption.add(currentFirst);
        mErrorPolylineOptions.add(polylineOption);
    }

    private int getErrColor() {
        return Color.parseColor("#F58223");
    }

    @Override
    protected LatLngBounds getLatLngBounds() {
        // Puts every segment point and every action position into one bounds box, so the action
        // positions stay in view even when they lie outside the route's own box.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (List<LatLng> list : mLatLngsOfPathList) {
            for (LatLng latLng : list) {
                builder.include(latLng);
            }
        }
        // 将行动纪录的每一条纪录考虑进去
        for (LatLng location : mActionPostionList) {
            builder.include(location);
        }
        return builder.build();
    }

    /**
     * Clears earlier results first, so a second call rebuilds the lists instead of appending
     * duplicates. Any failure while building or drawing is caught and printed rather than passed
     * to the caller.
     */
    public void addToMap() {
        // This runs before the map check, so the lists exist for getLatLngBounds even when nothing
        // is drawn.
        initPolylineOptions();
        try {
            if (mAMap == null) {
                return;
            }
            addRoutePath();
            showPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds all segment lines first, then all connectors.
     */
    private void showPolyline() {
        for (PolylineOptions polylineOptions : mPolylineOptions) {
            addPolyLine(polylineOptions);
        }
        for (PolylineOptions polylineOptions : mErrorPolylineOptions) {
            addPolyLine(polylineOptions);
        }
    }

    /**
     * Reuses existing lists by clearing them, and creates each list only on the first call.
     */
    private void initPolylineOptions() {
        if (mPolylineOptions == null) {
            mPolylineOptions = new ArrayList<PolylineOptions>();
        } else {
            mPolylineOptions.clear();
        }

        if (mErrorPolylineOptions == null) {
            mErrorPolylineOptions = new ArrayList<PolylineOptions>();
        } else {
            mErrorPolylineOptions.clear();
        }

        if (mLatLngsOfPathList == null) {
            mLatLngsOfPathList = new ArrayList<List<LatLng>>();
        } else {
            mLatLngsOfPathList.clear();
        }
    }

    @Override
    public void zoomToSpan() {
        if (mAMap == null) {
            return;
        }
        try {
            LatLngBounds bounds = getLatLngBounds();

            mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, marginH, marginH, marginV,
                    marginV));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One fixed width is shared by segment and connector lines; subclasses may override it.
     */
    protected float getRouteWidth() {
        return 12;
    }

    /**
     * Replaces the stored positions instead of appending to them. positionList must be non-null,
     * because addAll is called on it directly.
     */
    public void addActionList(List<LatLng> positionList) {
        if (mActionPostionList != null) {
            mActionPostionList.clear();
        } else {
            mActionPostionList = new ArrayList<LatLng>();
        }
        mActionPostionList.addAll(positionList);

    }
}
