// Stand-in for the Baidu map SDK (no native map or Baidu servers here): makes status changes;
// bounds are fitted into the view with Web Mercator arithmetic.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate((c, w, h) -> new MapStatus(status.target == null ? c.target : status.target,
                Float.isNaN(status.zoom) ? c.zoom : status.zoom));
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate((c, w, h) -> new MapStatus(target, c.zoom));
    }

    /** Before the view has a size only the centre moves. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate((c, w, h) -> {
            double x0 = BaiduMap.x(bounds.southwest.longitude), x1 = BaiduMap.x(bounds.northeast.longitude);
            double y0 = BaiduMap.y(bounds.northeast.latitude), y1 = BaiduMap.y(bounds.southwest.latitude);
            float zoom = c.zoom;
            if (w > 0 && h > 0) {
                zoom = (float) (Math.log(Math.min(w / (256 * (x1 - x0)), h / (256 * (y1 - y0)))) / Math.log(2));
            }
            return new MapStatus(new LatLng(BaiduMap.lat((y0 + y1) / 2), BaiduMap.lng((x0 + x1) / 2)), zoom);
        });
    }
}
