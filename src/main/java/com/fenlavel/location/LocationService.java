/*
 * Android service that runs location tracking for a separate host app and answers that app over a
 * binder. It binds to the host's HostService, reads the driver id, sets up LSPUtils with it, and
 * then starts LocationHelper with the stored scan span and wake flag. If the host is not bound
 * yet, initService sets needInitLocationConfig and the connection callback finishes the start. The
 * ILocation binder returned from onBind reads LatestLocations and passes mode, wake and permission
 * calls to the helper. Each call back to the host starts a rebind when hostService is null. The
 * service goes foreground once a span other than 120000 is used.
 */
package com.fenlavel.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.fenlavel.aidl.IHost;
import com.fenlavel.aidl.ILocation;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.utils.LSPUtils;

public class LocationService extends Service {

    /**
     * Id the host receives with the no-permission message, so the same message can be cancelled
     * later.
     */
    private static final int LOCATION_NOTIFY_ID = 8738;

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i("location_system", "HostService onServiceConnected");
            hostService = IHost.Stub.asInterface(service);
            try {
                int did = hostService.getDriverId();
                // A driver id of zero or less stops here. LSPUtils is not set up, and the start
                // that is waiting stays pending until a later onStartCommand or onBind.
                if(did <=0){
                    return;
                }
                LSPUtils.init(getApplicationContext(), did);
            } catch (RemoteException e) {
                LogUtil.e(e);
            }
            // Finishes a start that initService put off while the host was unbound. The flag is
            // never cleared, so every later connection with a valid id calls initLocationConfig
            // again.
            if (needInitLocationConfig) {
                initLocationConfig();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            hostService = null;
            LogUtil.i("location_system", "HostService onServiceDisconnected");
            // Rebinds as soon as the host goes away, so hostService is set again when the
            // connection comes back.
            bindHostService();
        }
    };
    /**
     * Result of the last bindService call; onDestroy unbinds only when it is true.
     */
    private boolean bindHostService;
    boolean needInitLocationConfig;

    IHost hostService;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new ScreenOnOffReceiver();
        initReceiver();
        // Hands this service to the shared helper before any start command can reach the helper.
        LocationHelper.getInstance().init(this);
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        registerReceiver(receiver, filter);
    }

    final void bindHostService() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.nortevex.driver",
                "com.nortevex.driver.service.HostService"));
        bindHostService = bindService(intent, conn, BIND_AUTO_CREATE);
        LogUtil.i("location_system", "bindHostService result:" + bindHostService);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initService();
        // START_STICKY asks the system to recreate the service after it is killed. Each start
        // reads the driver id and config again.
        return START_STICKY;
    }

    private void initService() {
        if(hostService != null){
            try {
                int did = hostService.getDriverId();
                if(did <=0){
                    return;
                }
                LSPUtils.init(this, did);
                initLocationConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            needInitLocationConfig = true;
            bindHostService();
        }
    }
    final void initLocationConfig(){
        // Span and wake flag come from LSPUtils, which was set up with the driver id just before
        // this call.
        int scanFreq = LSPUtils.getLocationScanFreq();
        boolean isWake = LSPUtils.getWakeStatus();
        LogUtil.d("scanFreq:" + scanFreq);
        LogUtil.d("isWake:" + isWake);
        LocationHelper.getInstance().startLocate(scanFreq, isWake);
        // Called here as well as inside switchMode, because the first startLocate builds the
        // client without reaching modeChanged.
        modeChanged(scanFreq);
    }

    public void modeChanged(int scanFrequency) {
        // Goes foreground at most once per service life; the static notificationShowed is reset in
        // onDestroy. For example, a span of 120000 keeps the service in the background, while 5000
        // makes it foreground.
        if (!notificationShowed) {
            if (scanFrequency != 120000) {
                showNotification();
            }
        }
    }

    ILocation.Stub mService = new ILocation.Stub() {

        @Override
        public Bundle getLatestLocation() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_driver_location",
                    LatestLocations.get());
            return bundle;
        }

        @Override
        public Bundle getHighAccuracyLocation() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_driver_location",
                    LatestLocations.getLatestHighPriorityPoint());
            return bundle;
        }

        @Override
        public void invalidSessionInternal() {
            LocationHelper.getInstance().invalidSessionInternal();
        }

        @Override
        public void switchCpuWakeAndMode(boolean isWake, int scanFrequency) {
            // The span is stored and applied first, then the wake flag is stored and applied.
            LSPUtils.saveCurrentScanFreq(scanFrequency);
            LocationHelper.getInstance().switchMode(scanFrequency);
            LSPUtils.saveWakeStatus(isWake);
            LocationHelper.getInstance().switchCpuWake(isWake);
        }

        @Override
        public int getRecentSatelliteNumber() {
            return LocationHelper.getInstance().getRecentSatelliteNumber();
        }

        @Override
        public boolean isHasPermission() {
            return LocationHelper.getInstance().isHasPermission();
        }

        @Override
        public void recoverLastModeInterval() {
            LocationHelper.getInstance().recoverLastModeInterval();
        };

    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also runs initService, so a client that binds before any start command still
        // gets location started.
        initService();
        return mService;
    }

    public static final int SERVICE_NOTIFY_ID = 17895731;

    private ScreenOnOffReceiver receiver;

    /**
     * Static, so it outlives one service instance in the process; onDestroy resets it.
     */
    static boolean notificationShowed = false;


    @SuppressWarnings("deprecation")
    private Notification getNotification() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // On Android 8.0 and later a notification needs a channel, so the "location" channel is
        // created before the builder uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("location",
                    "location", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, "location");
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setContentTitle("location")
                .setContentText("获取定位信息...")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getApplicationInfo().icon)
                .setContentIntent(pendingIntent).build();
        return builder.build();
    }

    private void showNotification() {
        startForeground(SERVICE_NOTIFY_ID, getNotification());
        notificationShowed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        unregisterReceiver(receiver);
        if (bindHostService) {
            unbindService(conn);
        }
        notificationShowed = false;
        stopForeground(true);
        // The helper outlives the service: release its wake lock and client here, so that the
        // next start builds them again for the new service.
        LocationHelper helper = LocationHelper.getInstance();
        helper.switchCpuWake(false);
        if (helper.locationClient != null) {
            helper.locationClient.onDestory();
            helper.locationClient = null;
            // With the span back at 0, the next switchMode with any non-zero span rebuilds the
            // client instead of returning early.
            helper.highAccuracyScanFrequency = 0;
        }
    }

    /**
     * Like every host call below, this needs a bound host. With none it only starts a rebind, and
     * this call's data is dropped.
     */
    public void collectionStatus(String errTip) {
        try {
            if (hostService != null) {
                hostService.collectionStatus(errTip);
            } else {
                bindHostService();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public long getServerCurrentTime() {
        try {
            if (hostService != null) {
                return hostService.getServerCurrentTime();
            } else {
                bindHostService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // 0 is returned when the host is unbound or the remote call fails, and saveLocation stores
        // 0 as the time.
        return 0;
    }

    public void notificationNoPermission() {
        String message = getString(R.string.location_permission_denied);
        try {
            if (hostService != null) {
                hostService.notifyMsg(message, LOCATION_NOTIFY_ID);
            } else {
                bindHostService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void cancelNoPermissionNotify() {
        try {
            if (hostService != null) {
                hostService.cancelNotify(LOCATION_NOTIFY_ID);
            } else {
                bindHostService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isValidUser() {
        try {
            if (hostService != null) {
                return hostService.isCurUserValid();
            } else {
                bindHostService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // false while unbound or after a remote error.
        return false;
    }
}
