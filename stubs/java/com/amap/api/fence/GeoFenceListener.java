// Stand-in for the AMap geofence SDK (no AMap servers here): hears that fences were added.
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {

    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
