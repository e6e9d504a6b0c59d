// Stand-in for the AMap SDK (no native map or AMap servers here): makes camera changes; bounds are
// fitted into the view with Web Mercator arithmetic.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((c, w, h) -> position);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing));
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /**
     * Shows bounds inside the view less the paddings. Before the view has a size only the centre
     * moves.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
            final int top, final int bottom) {
        return new CameraUpdate((c, w, h) -> {
            double x0 = Projection.x(bounds.southwest.longitude), x1 = Projection.x(bounds.northeast.longitude);
            double y0 = Projection.y(bounds.northeast.latitude), y1 = Projection.y(bounds.southwest.latitude);
            float zoom = c.zoom;
            if (w > 0 && h > 0) {
                double fit = Math.min(Math.max(1, w - left - right) / (256 * (x1 - x0)),
                        Math.max(1, h - top - bottom) / (256 * (y1 - y0)));
                zoom = (float) (Math.log(fit) / Math.log(2));
            }
            double s = Projection.scale(zoom);
            double x = (x0 + x1) / 2 - (left - right) / 2.0 / s, y = (y0 + y1) / 2 - (top - bottom) / 2.0 / s;
            return new CameraPosition(new LatLng(Projection.lat(y), Projection.lng(x)), zoom, c.tilt, c.bearing);
        });
    }
}
