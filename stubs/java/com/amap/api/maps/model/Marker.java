// Stand-in for the AMap SDK (no native map or AMap servers here): a point on the map; it keeps its
// state and tells its map to show, hide or drop it.
package com.amap.api.maps.model;

import java.util.function.ObjIntConsumer;

public final class Marker {

    private final ObjIntConsumer<Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotateAngle;
    private String title;
    private Object object;
    private boolean clickable = true;
    private boolean infoWindowShown;

    /** map is told 1 to show this marker's info window, 0 to hide it and -1 to remove the marker. */
    public Marker(MarkerOptions options, ObjIntConsumer<Marker> map) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        rotateAngle = options.rotateAngle;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        map.accept(this, 1);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.accept(this, 0);
        }
    }

    public void remove() {
        hideInfoWindow();
        map.accept(this, -1);
    }
}
