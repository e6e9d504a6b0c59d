// Stand-in for the AMap SDK (no native map or AMap servers here): the map's control switches, kept
// but not drawn.
package com.amap.api.maps;

public final class UiSettings {

    private boolean scaleControls, zoomControls = true, myLocationButton, compass;

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}
