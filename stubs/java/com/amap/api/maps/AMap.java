// Stand-in for the AMap SDK (no native map or AMap servers here): the map of a MapView. It keeps
// the camera, markers, lines and listeners it is given; it reports the map loaded after the view's
// first layout, camera changes after each move, and turns taps and drags on the view into marker
// clicks, map clicks and camera moves. Info windows are shown as child views above their marker.
package com.amap.api.maps;

import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: unlike the real AMap, no tiles, markers, lines or traffic layer appear. Only info
 * window views and whatever the app lays over the MapView are visible. Markers and lines exist
 * only as state, used by taps, bounds fitting and the camera listeners.
 */
public class AMap {

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private boolean loaded, trafficEnabled, myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private Marker infoMarker;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public final float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void moveCamera(CameraUpdate update) {
        setCamera(update.change.apply(camera, view.getWidth(), view.getHeight()), true);
    }

    /** Moves at once; the listener hears of it as a finished change. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::onMarker);
        markers.add(marker);
        return marker;
    }

    public final ArrayList<Marker> addMarkers(List<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<Marker>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            Marker marker = addMarker(o);
            added.add(marker);
            bounds.include(marker.getPosition());
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines::remove);
        polylines.add(line);
        return line;
    }

    public final void clear() {
        if (infoMarker != null) {
            infoMarker.hideInfoWindow();
        }
        markers.clear();
        polylines.clear();
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turns the "my location" layer on or off; it takes its position from the location source. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) {
                locationSource.activate(location -> myLocation = location);
            } else {
                locationSource.deactivate();
            }
        }
        myLocationEnabled = enabled;
    }

    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void setCamera(CameraPosition position, final boolean finished) {
        camera = new CameraPosition(position.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)),
                position.tilt, position.bearing);
        view.requestLayout();
        final CameraPosition now = camera;
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(now);
                if (finished) {
                    cameraChangeListener.onCameraChangeFinish(now);
                }
            }
        });
    }

    /** A marker asks for its info window (1), to hide it (0) or to be removed (-1). */
    private void onMarker(Marker marker, int what) {
        if (what < 0) {
            markers.remove(marker);
        } else if (what == 0 && marker == infoMarker) {
            infoMarker = null;
            view.removeView(infoView);
            infoView = null;
        } else if (what > 0) {
            if (infoMarker != null && infoMarker != marker) {
                infoMarker.hideInfoWindow();
            }
            View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            if (window == null && infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
            if (window == null && marker.getTitle() != null) {
                // Unlike AMap's default info window, which also shows the snippet, this fallback
                // shows the title alone.
                window = new TextView(view.getContext());
                ((TextView) window).setText(marker.getTitle());
            }
            view.removeView(infoView);
            infoMarker = marker;
            infoView = window;
            if (window != null) {
                view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    void onLayout() {
        if (infoView != null) {
            PointF p = getProjection().toScreen(infoMarker.getPosition());
            infoView.setTranslationX(p.x - infoView.getWidth() / 2f);
            infoView.setTranslationY(p.y - infoView.getHeight());
        }
        if (!loaded) {
            loaded = true;
            handler.post(() -> {
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    boolean onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (dragging) {
                    LatLng target = getProjection().fromScreen(view.getWidth() / 2f - (x - lastX), view.getHeight() / 2f - (y - lastY));
                    setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setCamera(camera, true);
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
        Projection projection = getProjection();
        // Hits are tested against a fixed circle around the marker's point. The real map hits the
        // drawn icon, so the icon's size and anchor make no difference here.
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF p = projection.toScreen(marker.getPosition());
            if (marker.isClickable() && Math.hypot(x - p.x, y - p.y) <= radius) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreen(x, y));
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        mapLoadedListener = null;
        cameraChangeListener = null;
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
