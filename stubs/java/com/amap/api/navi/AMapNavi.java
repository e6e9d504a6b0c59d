// Stand-in for the AMap navigation SDK (no AMap servers here): plans a drive route as straight legs
// from the start through the way points to the end (from the newest LocationManager fix when no
// start is given) and answers through the listeners; starting navigation only records the mode.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {

    public static final int GPSNaviMode = 1;

    /** Error code of a route that has no start or no end. */
    private static final int ERROR_POINT = 6;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>();
    private AMapNaviPath naviPath;
    private AMapCarInfo carInfo;
    private int emulatorSpeed = 60;
    private int nextRouteId = 1;
    private int naviMode;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    /** The listener hears onInitNaviSuccess once added. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(listener::onInitNaviSuccess);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            instance = null;
        }
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** A code from the four avoid/prefer switches; -1 when avoiding and preferring highways at once. */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway,
            boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            return -1;
        }
        return (congestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0) | (prioritiseHighway ? 8 : 0)
                | (multipleRoute ? 16 : 0);
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /** km/h, also the speed that route times assume (60 until set). */
    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    /** From the newest LocationManager fix. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> from = new ArrayList<NaviLatLng>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (RuntimeException e) {
                // no such provider or no permission
            }
        }
        if (best != null) {
            from.add(new NaviLatLng(best.getLatitude(), best.getLongitude()));
        }
        return calculateDriveRoute(from, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
            int strategy) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        if (from != null && !from.isEmpty()) {
            points.add(from.get(0));
        }
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        if (to != null && !to.isEmpty()) {
            points.add(to.get(to.size() - 1));
        }
        if (from == null || from.isEmpty() || to == null || to.isEmpty() || points.contains(null)) {
            for (final AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                handler.post(() -> l.onCalculateRouteFailure(ERROR_POINT));
            }
            return false;
        }
        final int id = nextRouteId++;
        paths.clear();
        naviPath = new AMapNaviPath(points, emulatorSpeed);
        paths.put(id, naviPath);
        for (final AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
            handler.post(() -> l.onCalculateRouteSuccess(new int[] {id}));
        }
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        naviPath = paths.get(id);
        return true;
    }

    /** Records the mode; there is no guidance. False without a route. */
    public boolean startNavi(int mode) {
        naviMode = mode;
        return naviPath != null;
    }

    public void stopNavi() {
        naviMode = 0;
    }
}
