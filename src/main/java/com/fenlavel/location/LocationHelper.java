/*
 * Runs one location client for the service: it starts the client at a scan span, restarts it when
 * the span changes, and records each fix the client reports. The single instance comes from
 * getInstance, and init must give it the LocationService before any start, wake or save call,
 * because those calls use mLocationService without a null check. Fixes pass from the client to the
 * listener, then through saveLocation into LatestLocations, each tagged with a source code, a GPS
 * flag and the host time. startLocate and switchCpuWake take or drop a partial wake lock, and
 * permission changes go to the service for notifications.
 */
package com.fenlavel.location;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.inter.LocationClient;
import com.fenlavel.location.inter.LocationData;
import com.fenlavel.location.utils.LocUtils;

class LocationHelper {

    /**
     * Starts true, so notifyPermissionReturned does nothing until notifyNoPermission has cleared
     * it. After that the pair shows or cancels the host notice once for each change.
     */
    private boolean hasPermission = true;

    LocationService mLocationService;
    /**
     * Wake state last asked for through switchCpuWake, so a repeat with the same flag returns
     * early. mCpuIsAwaken records whether a lock was actually taken.
     */
    private boolean isCpuWake;

    /**
     * Set by the first startLocate, after which later calls only switch the span. Nothing here
     * clears it, so once the service nulls locationClient, the next startLocate goes through
     * switchMode, and that rebuilds a null client.
     */
    private boolean locationStarted;

    private LocationData locationData;
    LocationClient locationClient = null;

    /**
     * Drops the wake lock and moves the client to the 120000 span. switchMode skips the restart if
     * that span is already active.
     */
    void invalidSessionInternal() {
        switchCpuWake(false);
        switchMode(120000);
    }

    private PowerManager.WakeLock mWakelock;
    private boolean mCpuIsAwaken = false;

    static LocationHelper getInstance() {
        return LocationHelperFactory.INSTANCE;
    }

    /**
     * Span the client is running with. switchMode compares against it to skip a restart, and the
     * service sets it to 0 when it tears the client down.
     */
    public int highAccuracyScanFrequency;

    private AbstractLocationListener locationCheckListener = new AbstractLocationListener() {

        @Override
        protected void onInvalidSession() {
            // Acts only when a client exists and that client reports the user as not valid.
            if (locationClient != null && !locationClient.isValidUser()) {
                invalidSessionInternal();
            }
        }

        @Override
        protected void locationErr(String errTip) {
            mLocationService.collectionStatus(errTip);
        }

        @Override
        protected void onLocationSuccess(LocationData bdLocation) {
            LogUtil.d("location_system", "");
            // Each fix is saved with a source code picked by its type. Loc type 61 gives 2000, a
            // network fix of type "wf" gives 1600, and any other fix gives 500.
            if (bdLocation.getLocType() == 61)// GPS定位
            {
                saveLocation(bdLocation, 2000);
            } else if ("wf".equals(bdLocation.getNetworkLocationType())) {
                saveLocation(bdLocation, 1600);
            } else {
                saveLocation(bdLocation, 500);
            }
        }

        @Override
        protected void onLocationFailure(int locType, String locTypeDescription, LocationData bdLocation) {
            LogUtil.w("location_system", "");
            // On failure the last saved fix, if there is one, is saved again with source -1, so
            // LatestLocations gets a new entry with the current GPS flag and host time. Before the
            // first success nothing is saved.
            if (getLocationData() != null) {
                saveLocation(getLocationData(), -1);
            }
        }
    };

    boolean isGpsEnable() {
        if (mLocationService == null) {
            LogUtil.d("location_system", "mService null ,un init");
            return false;
        }

        return LocUtils.isGpsEnable(mLocationService);
    }

    long getServerCurrentTime() {
        if (mLocationService == null) {
            return 0;
        }

        return mLocationService.getServerCurrentTime();
    }

    public boolean isValidUser() {
        if (mLocationService != null) {
            return mLocationService.isValidUser();
        }
        return false;
    }

    /**
     * Expects a non-null locationClient, which its one caller checks. Unlike switchMode, it
     * neither records the span nor tells the service.
     */
    private void updateInterval(long span) {
        if (locationClient.isStarted()) {
            locationClient.stopLocationClient();
        }
        locationClient.setScanSpan(span);
        locationClient.start();
    }

    public void recoverLastModeInterval() {
        if (locationClient != null) {
            // Restarts the client at the recorded span, even when that span is unchanged.
            updateInterval(highAccuracyScanFrequency);
        }
    }

    void init(LocationService service) {
        mLocationService = service;
    }

    void requestLocation() {
        if (locationClient != null) {
            locationClient.requestLocation();
        }
    }

    /**
     * Synchronized so two starts cannot both see locationStarted as false and build two clients.
     * The wake state is applied first, then the client is built or switched.
     */
    synchronized void startLocate(int scanFrequency, boolean isWake) {
        LogUtil.d("location_system", "startLocate");
        switchCpuWake(isWake);
        if (!locationStarted) {
            initLocationClient(scanFrequency);
            locationStarted = true;
        } else {
            switchMode(scanFrequency);
        }
    }


    void switchMode(int scanFrequency) {
        // A repeated span neither restarts the client nor calls modeChanged.
        if (highAccuracyScanFrequency == scanFrequency) {
            return;
        }
        LogUtil.d("start");
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stopLocationClient();
            }
            locationClient.setScanSpan(scanFrequency);
            locationClient.start();
            this.highAccuracyScanFrequency = scanFrequency;
        } else {
            // initLocationClient builds the client and also records the span.
            initLocationClient(scanFrequency);
        }

        // Runs on both branches; the service uses it to decide whether to go foreground.
        mLocationService.modeChanged(scanFrequency);
        LogUtil.d("end");
    }


    private void initLocationClient(int scanFreq) {
        highAccuracyScanFrequency = scanFreq;
        LogUtil.i("location_system", "initLocationClient()");
        // The old client is destroyed before the new one takes its place, so it is not left
        // running beside it.
        if (locationClient != null) {
            locationClient.onDestory();
        }
        locationClient = new GDLocationClient(mLocationService, locationCheckListener);
        locationClient.setScanSpan(highAccuracyScanFrequency);
        locationClient.start();
    }


    synchronized void switchCpuWake(boolean isWake) {
        // The early return on an unchanged flag means awakeCpu does not create a second lock while
        // this path still holds one.
        if (isCpuWake == isWake) {
            return;
        }
        if (isWake) {
            awakeCpu();
        } else {
            releaseWakeRes();
        }
        isCpuWake = isWake;
    }

    private void releaseWakeRes() {
        if (!mCpuIsAwaken || mWakelock == null) {
            return;
        }
        // Errors from release are ignored. The finally block still forgets the lock, so the next
        // wake creates a new one.
        try {
            mWakelock.release();
        } catch (Exception ign) {
            // ignore
        } finally {
            mWakelock = null;
            mCpuIsAwaken = false;
        }
    }

    @SuppressWarnings("deprecation")
    private void awakeCpu() {
        PowerManager pm = (PowerManager) mLocationService.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        mWakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tms_location_service_running");
        try {
            // mCpuIsAwaken is set even if acquire throws, so releaseWakeRes will still try to
            // release this lock.
            mWakelock.acquire();
        } catch (Exception ign) {
            // ignore
        }
        mCpuIsAwaken = true;
    }

    int getRecentSatelliteNumber() {
        return LatestLocations.getRecentSatelliteNumber();
    }

    LocationData getLocationData() {
        return locationData;
    }

    void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    /**
     * Holder class: INSTANCE is built when this class is first used, which makes getInstance lazy.
     * Class initialisation builds only one instance, even when the first calls arrive at the same
     * time.
     */
    static class LocationHelperFactory {
        static final LocationHelper INSTANCE = new LocationHelper();
    }


    void saveLocation(LocationData bdLocation, int source) {
        int driverGpsStatus = 1;

        // driverGpsStatus is 1 while GPS is enabled and 0 otherwise. The time comes from the host
        // and is 0 when the host is unbound.
        if (!isGpsEnable()) {
            driverGpsStatus = 0;
        }
        // Uses the service directly, so init must have run. When no host is bound, the time is 0.
        long currentTime = mLocationService.getServerCurrentTime();
        DriverLocation driverLocation = new DriverLocation(driverGpsStatus, currentTime, source, bdLocation);
        // The entry goes to LatestLocations before locationData changes, so onLocationFailure
        // always re-saves the most recent saved fix.
        saveToLatest(driverLocation);
        setLocationData(bdLocation);
    }


    private void saveToLatest(DriverLocation driverLocation) {
        LatestLocations.put(driverLocation);
    }

    void notifyPermissionReturned() {
        if (hasPermission) {
            return;
        }
        hasPermission = true;
        mLocationService.cancelNoPermissionNotify();
    }

    void notifyNoPermission() {
        hasPermission = false;
        mLocationService.notificationNoPermission();
    }

    Boolean isHasPermission() {
        return hasPermission;
    }


    /**
     * Uses the same extra key as the service's binder bundles.
     */
    void notifyAnglePriorityDataChanged(DriverLocation driverLocation) {
        Intent intent = new Intent();
        intent.setAction("com.fenlavel.location.angle.priority.changed");
        intent.putExtra("extra_driver_location", driverLocation);
        mLocationService.sendBroadcast(intent);
    }
}
