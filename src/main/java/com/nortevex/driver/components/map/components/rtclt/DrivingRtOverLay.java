/*
 * Draws a planned driving route from an AMap DrivePath as one polyline. The line starts at the
 * given start point, follows the polyline points of every step in order, and ends at the given end
 * point. addToMap rebuilds the line options and the list of path points on each call, then draws
 * through the inherited addPolyLine. zoomToSpan fits the camera around the start, path, end and
 * through points.
 */
package com.nortevex.driver.components.map.components.rtclt;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.components.map.base.RouteOverlay;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Re: 订单纪录时 绘制的路线.
 *
 */
public class DrivingRtOverLay extends RouteOverlay {

    protected PolylineOptions mPolylineOptions;
    private DrivePath drivePath;
    /**
     * Line width; a width of 0 makes addToMap return before anything is drawn.
     */
    private float mWidth = 25;
    /**
     * Path points without the start and end, used for the camera bounds; this stays null until
     * addToMap passes its checks.
     */
    private List<LatLng> mLatLngsOfPath;
    /**
     * Through points count only toward the camera bounds; they are not drawn.
     */
    protected List<LatLonPoint> throughPointList;

    public DrivingRtOverLay(Context context) {
        super(context);
    }

    public DrivingRtOverLay(Context context, AMap amap, DrivePath drivePath,
                            LatLonPoint start, LatLonPoint end,
                            List<LatLonPoint> throughPointList) {
        this(context);
        mAMap = amap;
        this.drivePath = drivePath;
        // start and end must be non-null, because convertToLatLng reads their coordinates
        // directly; the results go into the inherited fields.
        startPoint = convertToLatLng(start);
        endPoint = convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    public float getRouteWidth() {
        return mWidth;
    }

    public void setRouteWidth(float width) {
        this.mWidth = width;
    }

    public void addToMap() {
        // Options are recreated with the current width before the checks, so setRouteWidth takes
        // effect on the next addToMap.
        initPolylineOptions();
        try {
            if (mAMap == null) {
                return;
            }
            if (mWidth == 0) {
                return;
            }

            mLatLngsOfPath = new ArrayList<LatLng>();
            // The order of the adds sets the vertex order: start first, then all step points, then
            // end.
            mPolylineOptions.add(startPoint);
            addRoutePath();
            mPolylineOptions.add(endPoint);
            showPolyline();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the steps in list order and adds each point to both the drawn line and mLatLngsOfPath.
     * With a null path, the line holds only the start and the end.
     */
    protected void addRoutePath() {
        if (drivePath == null) {
            return;
        }
        List<DriveStep> drivePaths = drivePath.getSteps();
        for (DriveStep step : drivePaths) {
            for (LatLonPoint latLonPoint : step.getPolyline()) {
                mPolylineOptions.add(convertToLatLng(latLonPoint));
                mLatLngsOfPath.add(convertToLatLng(latLonPoint));
            }
        }
    }

    private void initPolylineOptions() {
        mPolylineOptions = null;
        // A fresh object is needed because PolylineOptions collects points; keeping the old one
        // would append to the previous route.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());
    }

    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    @Override
    public void zoomToSpan() {
        if (mAMap == null) {
            return;
        }
        try {
            LatLngBounds bounds = getLatLngBounds();
            // Padding is 40 dp on the left, 60 on the right, 80 on the top and 120 on the bottom,
            // each converted to pixels.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, UIUtil.dip2px(40),
                    UIUtil.dip2px(60), UIUtil.dip2px(80), UIUtil.dip2px(120)));
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    /**
     * Each part is optional and skipped when null, so before addToMap the box covers only the
     * start, end and through points.
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (startPoint != null) {
            b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        }

        if (mLatLngsOfPath != null) {
            for (LatLng point : mLatLngsOfPath) {
                b.include(point);
            }
        }
        if (endPoint != null) {
            b.include(new LatLng(endPoint.latitude, endPoint.longitude));

        }

        if (this.throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                b.include(new LatLng(throughPointList.get(i).getLatitude(), throughPointList.get(i)
                        .getLongitude()));
            }
        }
        return b.build();
    }

    /**
     * Failures in the inherited removal are caught and printed, so callers need not handle them.
     */
    public void removeFromMap() {
        try {
            super.removeFromMap();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
