// Stand-in for the AMap SDK (no native map or AMap servers here): Web Mercator arithmetic between
// coordinates and the pixels of the map view (256 px world at zoom 0, camera target at the centre).
package com.amap.api.maps;

import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** The rectangle that the view shows with the camera at target and zoom. */
    public LatLngBounds getMapBounds(LatLng target, float zoom) {
        double s = scale(zoom), x = x(target.longitude), y = y(target.latitude);
        double dx = width / 2.0 / s, dy = height / 2.0 / s;
        return new LatLngBounds(new LatLng(lat(y + dy), lng(x - dx), false), new LatLng(lat(y - dy), lng(x + dx), false));
    }

    PointF toScreen(LatLng p) {
        double s = scale(camera.zoom);
        return new PointF((float) ((x(p.longitude) - x(camera.target.longitude)) * s + width / 2.0),
                (float) ((y(p.latitude) - y(camera.target.latitude)) * s + height / 2.0));
    }

    LatLng fromScreen(float px, float py) {
        double s = scale(camera.zoom);
        return new LatLng(lat(y(camera.target.latitude) + (py - height / 2.0) / s),
                lng(x(camera.target.longitude) + (px - width / 2.0) / s));
    }

    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
