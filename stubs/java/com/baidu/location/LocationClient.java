// Stand-in for the Baidu location SDK (no Baidu servers here): takes its fixes from Android's
// LocationManager (GPS and network providers: the updates it asks for and their last known
// locations, as a device or a test sets them) and hands the newest one to the listeners on start
// and then every scan span, or once when the span is below 1000 ms. Coordinates are passed on as
// the host gives them.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private Location received;

    private final LocationListener updates = location -> received = location;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(newestFix());
            if (option.getScanSpan() < 1000) {
                manager.removeUpdates(updates);
            } else {
                handler.postDelayed(this, option.getScanSpan());
            }
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        for (String provider : PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, Math.max(1000, option.getScanSpan()), 0, updates, Looper.getMainLooper());
            } catch (RuntimeException e) {
                // no such provider, or no permission: there is no fix then
            }
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private Location newestFix() {
        Location best = received;
        for (String provider : PROVIDERS) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (RuntimeException e) {
                // no such provider, or no permission
            }
        }
        return best;
    }
}
