// Stand-in for the AMap geofence SDK (no AMap servers here): a round fence and whether the last
// fix was inside it.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

public class GeoFence {

    /** Extra of the fence broadcast: the custom id the fence was added with. */
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    /** Extra of the fence broadcast: 1 entered, 2 left. */
    static final String BUNDLE_KEY_FENCESTATUS = "event";
    public static final int ADDGEOFENCE_SUCCESS = 0;

    final DPoint center;
    final float radius;
    final String customId;
    /** 0 before the first fix, then GeoFenceClient.GEOFENCE_IN or GEOFENCE_OUT. */
    int status;

    GeoFence(DPoint center, float radius, String customId) {
        this.center = center;
        this.radius = radius;
        this.customId = customId;
    }
}
