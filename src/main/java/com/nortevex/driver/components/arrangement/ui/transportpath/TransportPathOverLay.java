/*
 * Draws one polyline through a list of waypoint beans on an AMap map and animates the camera to
 * fit it. addRoutePath turns each non-empty PointBean into a LatLng, appends it to
 * mActionPostionList and adds a polyline built from that list. getLatLngBounds and zoomToSpan then
 * read the same list, so addRoutePath has to run first.
 */
package com.nortevex.driver.components.arrangement.ui.transportpath;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.LatLngBounds.Builder;
import com.amap.api.maps.model.PolylineOptions;
import com.nortevex.driver.components.arrangement.bean.transportpath.PointBean;
import com.nortevex.driver.components.map.base.RouteOverlay;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 途经点路线控制
 *
 */
public class TransportPathOverLay extends RouteOverlay {

    /**
     * 路线数据
     */
    private final List<PointBean> routePathList;
    /**
     * Null until the first addRoutePath call with a non-empty route; that method only appends, so
     * a second call adds the same points again.
     */
    private List<LatLng> mActionPostionList;

    /**
     * 边距
     */
    private int marginH;
    /**
     * Pixel padding for zoomToSpan: marginH fills the first two padding arguments of
     * newLatLngBoundsRect and marginV the last two.
     */
    private int marginV;

    /**
     * mAMap is the field inherited from RouteOverlay; the default padding is 40dp and 60dp
     * converted to pixels.
     */
    public TransportPathOverLay(Context context, AMap amap, List<PointBean> routePathList) {
        super(context);
        mAMap = amap;
        this.routePathList = routePathList;
        marginH = UIUtil.dip2px(40);
        marginV = UIUtil.dip2px(60);
    }

    public void setMargin_H(int marginH) {
        this.marginH = marginH;
    }

    public void setMargin_V(int marginV) {
        this.marginV = marginV;
    }

    private LatLng convertToLatLng(PointBean input) {
        return new LatLng(Double.valueOf(input.getLatitude()).doubleValue(),
                Double.valueOf(input.getLongitude()).doubleValue());
    }

    /**
     * 添加路线
     */
    public void addRoutePath() {
        if (routePathList == null || routePathList.isEmpty()) {
            return;
        }
        if (mActionPostionList == null) {
            mActionPostionList = new ArrayList<>();
        }

        Iterator<PointBean> iterator = routePathList.iterator();
        while (iterator.hasNext()) {
            PointBean point = iterator.next();
            // Beans that report isEmpty are skipped, so they reach neither the line nor the
            // bounds.
            if (point.isEmpty()) {
                continue;
            }
            mActionPostionList.add(convertToLatLng(point));
        }

        PolylineOptions mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());
        mPolylineOptions.addAll(mActionPostionList);
        addPolyLine(mPolylineOptions);
    }

    /**
     * 所有点的边框
     */
    @Override
    protected LatLngBounds getLatLngBounds() {
        Builder b = LatLngBounds.builder();
        Iterator<LatLng> iterator = mActionPostionList.iterator();
        while (iterator.hasNext()) {
            b.include((LatLng) iterator.next());
        }
        return b.build();
    }

    @Override
    public void zoomToSpan() {
        if (mAMap == null) {
            return;
        }
        // If the list was never filled or the map call fails, the Throwable is printed and the
        // camera stays where it is.
        try {
            LatLngBounds latLngBounds = getLatLngBounds();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, marginH, marginH, marginV, marginV));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    protected float getRouteWidth() {
        return 12;
    }
}
