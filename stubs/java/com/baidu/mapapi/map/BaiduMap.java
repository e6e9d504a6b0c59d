// Stand-in for the Baidu map SDK (no native map or Baidu servers here): the map of a MapView. It
// keeps the status (centre, zoom), overlays and listeners it is given; it reports the map loaded
// after the view's first layout and status changes after each move, and turns taps and drags on
// the view into marker clicks, map clicks and moves. An info window is shown as a child view.
// Positions on the view follow Web Mercator (256 px world at zoom 0, centre of the view).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    private boolean loaded, trafficEnabled, myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    /** Moves at once; the listener hears the start, the change and the finish. */
    public final void animateMapStatus(MapStatusUpdate update) {
        setStatus(update.change.apply(status, view.getWidth(), view.getHeight()), true, true);
    }

    /**
     * The overlay is kept only so taps can hit markers; nothing is drawn, unlike Baidu's map,
     * which renders each added overlay.
     */
    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    final void remove(Overlay overlay) {
        overlays.remove(overlay);
    }

    public final void clear() {
        hideInfoWindow();
        overlays.clear();
    }

    public final void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public final void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    /**
     * Only stored and reported back; no traffic layer is drawn, whereas Baidu's map shows live
     * traffic colours when this is on.
     */
    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * The my-location flag, configuration and data are only kept; no location marker appears,
     * unlike Baidu's map, which draws one when enabled and given data.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    private void setStatus(MapStatus next, final boolean start, final boolean finish) {
        status = new MapStatus(next.target, Math.max(3, Math.min(21, next.zoom)));
        view.requestLayout();
        final MapStatus now = status;
        handler.post(() -> {
            if (statusChangeListener != null) {
                if (start) {
                    statusChangeListener.onMapStatusChangeStart(now);
                }
                statusChangeListener.onMapStatusChange(now);
                if (finish) {
                    statusChangeListener.onMapStatusChangeFinish(now);
                }
            }
        });
    }

    void onLayout() {
        if (infoWindow != null) {
            float[] p = toScreen(infoWindow.position);
            infoWindow.view.setTranslationX(p[0] - infoWindow.view.getWidth() / 2f);
            infoWindow.view.setTranslationY(p[1] + infoWindow.yOffset - infoWindow.view.getHeight());
        }
        if (!loaded) {
            loaded = true;
            handler.post(() -> {
                if (mapLoadedCallback != null) {
                    mapLoadedCallback.onMapLoaded();
                }
            });
        }
    }

    boolean onTouch(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean first = !dragging;
                dragging |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (dragging) {
                    setStatus(new MapStatus(fromScreen(view.getWidth() / 2f - (x - lastX), view.getHeight() / 2f - (y - lastY)),
                            status.zoom), first, false);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setStatus(status, false, true);
                } else {
                    click(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A tap within 24 dp of a marker's point clicks the marker added last there, else the map. */
    private void click(float x, float y) {
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                float[] p = toScreen(marker.getPosition());
                if (Math.hypot(x - p[0], y - p[1]) <= radius) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker);
                    }
                    return;
                }
            }
        }
        // onMapPoiClick is never called here, since there are no base-map places to tap; Baidu's
        // map calls it for taps on them.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        mapLoadedCallback = null;
        statusChangeListener = null;
    }

    private float[] toScreen(LatLng p) {
        double s = 256 * Math.pow(2, status.zoom);
        return new float[] {(float) ((x(p.longitude) - x(status.target.longitude)) * s + view.getWidth() / 2.0),
                (float) ((y(p.latitude) - y(status.target.latitude)) * s + view.getHeight() / 2.0)};
    }

    private LatLng fromScreen(float px, float py) {
        double s = 256 * Math.pow(2, status.zoom);
        return new LatLng(lat(y(status.target.latitude) + (py - view.getHeight() / 2.0) / s),
                lng(x(status.target.longitude) + (px - view.getWidth() / 2.0) / s));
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

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
