/*
 * Android service that turns a start intent into LocationHelper.startLocate, using the LocateMode
 * carried under LOCATION_MODE, and moves itself to the foreground for modes ranked above Low. The
 * static notificationShowed flag keeps startForeground to one call per service lifetime and is
 * reset in onDestroy. LocationHelper.stopLocate triggers onDestroy by stopping the service, and
 * binding returns null.
 */
package com.nortevex.driver.location;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.nortevex.driver.util.LogUtil;

/**
 * 定位service
 *
 */
public class LocationService extends Service {

    /**
     * Static, so it stays set across start commands and is reset only in onDestroy.
     */
    static boolean notificationShowed = false;

    /**
     * 前台服务通知ID
     */
    public static final int SERVICE_NOTIFY_ID = 17895731;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        LogUtil.i("--------------");

        boolean status = false;

        try {

            if (intent != null) {
                // A missing extra gives null, and the intent then counts as unhandled.
                LocateMode mode = (LocateMode) intent.getSerializableExtra(LocationHelper.LOCATION_MODE);
                if (mode != null) {
                    LocationHelper.getInstance().startLocate(mode);
                    if (!notificationShowed) {
                        // Low情况下不打开前台
                        if (mode.getPriority() > LocateMode.Low.getPriority()) {
                            showNotification();
                        }
                    }
                    status = true;
                }
            }

        } catch (Exception e) {
            // Any failure, including a ClassCastException from the extra, leaves status false.
            e.printStackTrace();
        }

        // Sticky only after a mode was handled, so the system recreates the service if it is
        // killed. Otherwise the service is not recreated.
        return status ? START_STICKY : START_NOT_STICKY;
    }

    /**
     * The notification shows only the app's icon and uses the "location" channel, created with
     * high importance on Android 8 and later.
     */
    private void showNotification() {
        // start foreground; Android 8 and later need a channel and a small icon
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("location", "location", NotificationManager.IMPORTANCE_HIGH));
        }
        startForeground(SERVICE_NOTIFY_ID, new NotificationCompat.Builder(this, "location")
                .setSmallIcon(getApplicationInfo().icon).build());
        notificationShowed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationShowed = false;
        stopForeground(true);
    }

}
