// Stand-in for the AMap geofence SDK (no AMap servers here): keeps the round fences it is given
// and, while it has any, checks each fix of an AMapLocationClient (every 2 s, from Android's
// LocationManager) against them. When a fix crosses a fence's edge (inside after outside, or the
// first fix inside) it sends the broadcast named by createPendingIntent within this app, with the
// fence's custom id under GeoFence.BUNDLE_KEY_CUSTOMID and 1 (entered) or 2 (left) under "event",
// if the activate action asks for that kind.
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {

    static final int GEOFENCE_IN = 1;
    static final int GEOFENCE_OUT = 2;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<GeoFence>();
    private final AMapLocationClient locationClient;
    private int activateAction = GEOFENCE_IN;
    private String broadcastAction;
    private GeoFenceListener listener;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this::check);
    }

    /** A sum of GEOFENCE_IN (1) and GEOFENCE_OUT (2): the crossings that are broadcast. */
    public void setActivateAction(int action) {
        activateAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void createPendingIntent(String action) {
        broadcastAction = action;
    }

    public void addGeoFence(DPoint point, float radius, final String customId) {
        final GeoFence fence = new GeoFence(point, radius, customId);
        fences.add(fence);
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGeoFenceCreateFinished(Collections.singletonList(fence), GeoFence.ADDGEOFENCE_SUCCESS, customId);
            }
        });
    }

    public void removeGeoFence() {
        fences.clear();
        locationClient.stopLocation();
    }

    private void check(AMapLocation location) {
        if (location.getErrorCode() != 0) {
            return;
        }
        float[] distance = new float[1];
        for (GeoFence fence : new ArrayList<GeoFence>(fences)) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    fence.center.getLatitude(), fence.center.getLongitude(), distance);
            int status = distance[0] <= fence.radius ? GEOFENCE_IN : GEOFENCE_OUT;
            boolean crossed = status != fence.status && (fence.status != 0 || status == GEOFENCE_IN);
            fence.status = status;
            if (crossed && (activateAction & status) != 0 && broadcastAction != null) {
                context.sendBroadcast(new Intent(broadcastAction).setPackage(context.getPackageName())
                        .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, fence.customId)
                        .putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status));
            }
        }
    }
}
