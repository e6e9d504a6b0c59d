// Stand-in for the AMap location SDK (no AMap servers here): takes its fixes from Android's
// LocationManager (GPS and network providers: the updates it asks for and their last known
// locations, as a device or a test sets them) and hands the newest one to the listener at once on
// start and then every interval of the option, or once only. Without a fix the listener gets an
// AMapLocation whose error code is 13, or 12 without location permission. Coordinates are passed on
// as the host gives them.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Location received;
    private boolean started;

    private final LocationListener updates = location -> received = location;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (option.isOnce()) {
                stopLocation();
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Takes the option; a running client goes on with its interval. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, option.getInterval());
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts, or asks again at once when running. */
    public void startLocation() {
        if (!started) {
            started = true;
            for (String provider : PROVIDERS) {
                try {
                    manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
                } catch (RuntimeException e) {
                    // no such provider, or no permission: locate() tells the listener
                }
            }
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        manager.removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location best = received;
        for (String provider : PROVIDERS) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException e) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
            } catch (IllegalArgumentException e) {
                // a provider the device does not have
            }
        }
        return best == null ? new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location fix")
                : new AMapLocation(best);
    }
}
