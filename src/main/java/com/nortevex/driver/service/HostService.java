/*
 * Exposes host-app functions to bound clients through the IHost AIDL stub returned from onBind:
 * session validity, server time, driver details, notifications and location upload. Calls arrive
 * on binder threads and delegate to Session, AppUtil, TimeUtil and RemoteServiceManager. Uploads
 * go through TmsControl, and their outcome passes to processResult, which reports to
 * RemoteServiceManager and writes a local log. While the service exists it also keeps
 * OnePixelReceiver registered for screen-on, screen-off and user-present broadcasts, and
 * unregisters it in onDestroy.
 */
package com.nortevex.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.fenlavel.aidl.IHost;
import com.fenlavel.tms.TmsConstants;
import com.fenlavel.tms.bean.TmsUploadResult;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.receiver.OnePixelReceiver;
import com.nortevex.driver.tools.net.SilentNetListener;
import com.nortevex.driver.tools.tms.TmsControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.TimeUtil;

public class HostService extends Service {

    private IHost.Stub mService = new IHost.Stub() {

        @Override
        public boolean isCurUserValid() throws RemoteException {
            return Session.isCurUserValid();
        }

        @Override
        public boolean isCurSessionIdValid() throws RemoteException {
            return Session.isCurSessionIdValid();
        }

        @Override
        public void notifyMsg(String msg, int msgId) throws RemoteException {
            Context context = getApplicationContext();
            Notification notification = createNotification(
                    context, msg);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // The caller's msgId becomes the notification id, so a repeated id replaces the
                // same notification and cancelNotify can remove it.
                manager.notify(msgId, notification);
            }
        }

        @Override
        public void cancelNotify(int msgId) throws RemoteException {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(msgId);
            }
        }

        @Override
        public long getServerCurrentTime() throws RemoteException {
            return TimeUtil.getServerTimeByDiff();
        }

        @Override
        public void collectionStatus(String msg) throws RemoteException {
            RemoteServiceManager.getInstance().locateLog(msg);
        }

        @Override
        public boolean isProductEnv() throws RemoteException {
            return AppUtil.isProductEnv();
        }

        @Override
        public String getDriverName() throws RemoteException {
            return AppUtil.getDriverName();
        }

        @Override
        public String getDriverPhoneNumber() throws RemoteException {
            return AppUtil.getDriverPhoneNumber();
        }

        @Override
        public String getCurSessionId() throws RemoteException {
            return Session.getCurSessionId();
        }

        @Override
        public int getDriverId() throws RemoteException {
            return AppUtil.getDriverId();
        }

        @Override
        public void uploadDriverLocation(final String param, final String packageId,
                                         final int uploadType) throws RemoteException {
            TmsControl tmsControl = new TmsControl();
            tmsControl.uploadDriverLocations(param, new SilentNetListener<TmsUploadResult>() {

                @Override
                protected void onControlResponseOk(ResponseData<TmsUploadResult> response) {
                    TmsUploadResult bean = response.getData();
                    // An on flag of exactly 0 stops location upload; null data or a null flag
                    // leave it running. Either way the upload counts as successful.
                    if (bean != null && bean.getOn() != null && bean.getOn() == 0) {
                        RemoteServiceManager.getInstance().stopTmsLocation();
                    }
                    resultProcess(TmsConstants.UPLOAD_SUCC);
                }

                // Passes the outcome together with the original package id, upload type and
                // parameters so the result can be matched to its request.
                private void resultProcess(int responseCode) {
                    processResult(responseCode, packageId, uploadType, param);
                }

                @Override
                protected void onControlResponseError(ResponseData<TmsUploadResult> response) {
                    super.onControlResponseError(response);
                    // Data code 4 invalidates the session and stops location without reporting a
                    // result for this package; every other error reports UPLOAD_FAIL.
                    if (response.getDataCode() == 4) {
                        RemoteServiceManager.getInstance().invalidSessionInternal();
                        RemoteServiceManager.getInstance().stopTmsLocation();
                    } else {
                        resultProcess(TmsConstants.UPLOAD_FAIL);
                    }
                }

            });
        }

    };

    /**
     * Reports the result first, then logs it; both get the same code, type and parameters.
     */
    final void processResult(int responseCode, String packageId, int uploadType, String param) {
        RemoteServiceManager.getInstance().tmsProcessResult(responseCode, packageId, uploadType, param);
        //记录日志到本地
        RemoteServiceManager.getInstance().saveTmsLog(responseCode, uploadType, param);
    }


    public Notification createNotification(Context context, String content) {
        String title = context.getString(R.string.app_name);

        // Tapping the notification opens the system application settings.
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                settingsIntent, 0);
        final String defChannelId = "HostService";

        Notification notification = null;

        NotificationManager manager = (NotificationManager) this
                .getSystemService(Service.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        // From Android O a notification needs a channel to be shown, so the channel is created
        // before building; creating one that already exists does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(defChannelId, defChannelId, importance);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, defChannelId);
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.ico_app);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients binding here receive the stub; the same instance serves every bind.
        return mService;
    }


    OnePixelReceiver onePixelReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        onePixelReceiver = new OnePixelReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen-on and screen-off broadcasts reach only receivers registered at runtime, so the
        // receiver is registered here and must be unregistered in onDestroy.
        registerReceiver(onePixelReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting only keeps the service running; the intent is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(onePixelReceiver);
    }

}
