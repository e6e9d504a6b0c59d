/*
 * Serves IBaseMapView straight from an AMap: zoom, traffic, compass, camera moves and markers each
 * forward to AMap calls. The driver's position comes from RemoteServiceManager's latest location
 * and is used both for centring and as the default route start. A route is drawn as a
 * DrivingRtOverLay held in lastRoute, which clearLastRoute, the next route and release each take
 * off the map. onResume and onPause do nothing here.
 */
package com.nortevex.driver.components.map.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.components.map.components.rtclt.DrivingRtOverLay;
import com.nortevex.driver.components.map.inter.IBaseMapView;
import com.nortevex.driver.util.RemoteServiceManager;

/**
 * The map screens' map on AMap. A route is drawn from its two ends; the last one drawn is kept so
 * the next one replaces it.
 */
public class BaseMapViewImpl implements IBaseMapView {

    /**
     * Handed to each route overlay this class creates.
     */
    private Context context;
    private AMap aMap;
    /**
     * Optional; its selected state mirrors whether traffic is shown, and release drops it.
     */
    private ImageView trafficView;
    private DrivingRtOverLay lastRoute;

    public BaseMapViewImpl(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    @Override
    public void setTrafficView(ImageView trafficView) {
        this.trafficView = trafficView;
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        aMap.getUiSettings().setCompassEnabled(enabled);
    }

    @Override
    public void zoomIn() {
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    @Override
    public void zoomOut() {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    @Override
    public void onTraffic() {
        // Flips the map's own flag rather than a stored copy, and the view follows: with traffic
        // off, one call turns it on and selects the view.
        boolean enabled = !aMap.isTrafficEnabled();
        aMap.setTrafficEnabled(enabled);
        if (trafficView != null) {
            trafficView.setSelected(enabled);
        }
    }

    @Override
    public void onLocation() {
        // Before the first position fix nothing happens.
        LatLng here = myLocation();
        if (here != null) {
            moveTo(here);
        }
    }

    @Override
    public void moveTo(LatLng latLng) {
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public Marker showMarker(LatLng latLng, Bitmap icon) {
        return aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(icon)));
    }

    @Override
    public Marker showMarker(LatLng latLng, int iconRes) {
        return showMarker(latLng, iconRes, false);
    }

    @Override
    public Marker showMarker(LatLng latLng, int iconRes, boolean moveTo) {
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
        if (moveTo) {
            moveTo(latLng);
        }
        return marker;
    }

    @Override
    public void updateMarker(Marker marker, Bitmap icon) {
        // A null marker is skipped, so callers may pass one that was never created.
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        }
    }

    @Override
    public void updateMarker(Marker marker, int iconRes) {
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
        }
    }

    @Override
    public void onDriveRouteSearched(LatLonPoint end) {
        // Without a position fix no route is drawn, and any earlier route stays on the map.
        LatLng here = myLocation();
        if (here != null) {
            onDriveRouteSearched(new LatLonPoint(here.latitude, here.longitude), end);
        }
    }

    @Override
    public void onDriveRouteSearched(LatLonPoint start, LatLonPoint end) {
        // Removing the old route before drawing leaves only one route on screen.
        clearLastRoute();
        lastRoute = new DrivingRtOverLay(context, aMap, null, start, end, null);
        lastRoute.addToMap();
        lastRoute.zoomToSpan();
    }

    @Override
    public void clearLastRoute() {
        if (lastRoute != null) {
            lastRoute.removeFromMap();
            // Nulling it makes a second clearLastRoute or a later release do nothing.
            lastRoute = null;
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
        clearLastRoute();
        trafficView = null;
    }

    /**
     * The driver's last known position, or null before the first fix.
     */
    private LatLng myLocation() {
        DriverLocation location = RemoteServiceManager.getInstance().getLatestLocation();
        // A latitude of exactly 0 counts as no fix, the same as a null location.
        if (location == null || location.getLatitudeDouble() == 0) {
            return null;
        }
        return new LatLng(location.getLatitudeDouble(), location.getLongitudeDouble());
    }
}
