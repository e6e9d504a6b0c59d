package com.nortevex.driver.util;

import com.fenlavel.location.DriverLocation;

/**
 * Asks the location service for the driver's last known position.
 */
public class LocationUtil {

    public interface LocationCallback {
        void success(DriverLocation lastLocation);
    }

    private final LocationCallback callback;

    private LocationUtil(LocationCallback callback) {
        this.callback = callback;
    }

    public static LocationUtil newInstance(LocationCallback callback) {
        return new LocationUtil(callback);
    }

    /**
     * Hands the last known position to the callback; nothing while the service knows none yet.
     */
    public void getLocation() {
        DriverLocation location = RemoteServiceManager.getInstance().getLatestLocation();
        if (location != null && !location.isEmpty()) {
            callback.success(location);
        }
    }
}
