package com.nortevex.driver.components.map.inter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;

/**
 * What the map screens ask of the map: its controls (zoom, traffic, location, compass), markers,
 * moving the camera and drawing the drive route to a point.
 */
public interface IBaseMapView {

    void setTrafficView(ImageView trafficView);

    void setCompassEnabled(boolean enabled);

    void zoomIn();

    void zoomOut();

    /** Turns live traffic on or off. */
    void onTraffic();

    /** Moves the camera to the driver's location. */
    void onLocation();

    void moveTo(LatLng latLng);

    Marker showMarker(LatLng latLng, Bitmap icon);

    Marker showMarker(LatLng latLng, int iconRes);

    Marker showMarker(LatLng latLng, int iconRes, boolean moveTo);

    void updateMarker(Marker marker, Bitmap icon);

    void updateMarker(Marker marker, int iconRes);

    /** Draws the drive route from the driver's location to end. */
    void onDriveRouteSearched(LatLonPoint end);

    void onDriveRouteSearched(LatLonPoint start, LatLonPoint end);

    void clearLastRoute();

    void onResume();

    void onPause();

    void release();
}
