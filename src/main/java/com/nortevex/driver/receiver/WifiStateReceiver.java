/*
 * Reacts to connectivity broadcasts by checking whether the Wi-Fi network is connected. When it
 * is, it starts AutoDownloadService and then starts six log uploads. This happens on every
 * connectivity broadcast while Wi-Fi is up, so a change in mobile data also repeats the start and
 * the uploads.
 */
package com.nortevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortevex.driver.loghelper.UploadLogUtil;
import com.nortevex.driver.service.AutoDownloadService;
import com.nortevex.driver.util.LogUtil;

/**
 * 监听网络状态改变.
 * Wi-Fi连接时启动自动下载并上传日志.
 */
public class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("intent.getAction() = " + intent.getAction());
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile network state is only read for the log line.
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A missing Wi-Fi NetworkInfo counts as disconnected.
            boolean wifiConnected = wifi != null && wifi.isConnected();

            LogUtil.d("网络状态改变: wifi:" + wifiConnected + "-- mobile:"
                    + (gprs == null ? "null" : gprs.isConnected()));
            // wifi网络从暂停状态到启动状态，启动service任务.
            if (wifiConnected) {
                LogUtil.d("wifi is connnetced !!!");
                // The service is started before the uploads are started; if it is already running,
                // Android just delivers another start command to it.
                startService(context);
                // 上传日志.
                UploadLogUtil.uploadOpsLog(context);
                UploadLogUtil.uploadCrashLog(context);
                UploadLogUtil.uploadBusinessLog(context);
                UploadLogUtil.uploadNetErrorLog(context);
                UploadLogUtil.uploadLocalErrorLog(context);
                UploadLogUtil.uploadUserBehaviorLog(context);
            }
        }
    }

    private void startService(Context context) {
        Intent intent = new Intent();
        // An explicit intent naming AutoDownloadService by class.
        intent.setClass(context, AutoDownloadService.class);
        context.startService(intent);
    }
}
