/*
 * Reacts to connectivity changes and the unlock broadcast. When Wi-Fi is connected, it starts
 * CycleTaskService and asks RemoteServiceManager to upload logs. When any network is available, it
 * also fetches the pending arrangement list through EleFenceService. After any action it tries to
 * start TmsService, but only when a config bean is already loaded.
 */
package com.nortevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.tms.TmsService;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.service.CycleTaskService;
import com.nortevex.driver.tools.elefence.EleFenceService;
import com.nortevex.driver.util.RemoteServiceManager;

public class SystemReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("intent.getAction() = " + intent.getAction());
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo mobInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Only Wi-Fi counts here; the mobile state is used just for logging.
                boolean isWifiConnectivity = wifiInfo != null && wifiInfo.isConnected();
                LogUtil.d("网络状态改变: wifi:" + isWifiConnectivity
                        + "-- mobile:"
                        + (mobInfo == null ? "null" : mobInfo.isConnected()));
                if (isWifiConnectivity) {
                    LogUtil.d("wifi is connnetced !!!");
                    startCycleTaskService(context);
                    RemoteServiceManager.getInstance().uploadLogs();
                }
                try {
                    // This check is separate from the Wi-Fi one, so a mobile-only connection still
                    // fetches the arrangement list. Its errors are logged and do not stop the
                    // TmsService start below.
                    NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                        //网络连通时取一次待出发的订单。
                        EleFenceService.staticRegetSimpleArrangeList(context);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            LogUtil.d("屏幕解锁广播 !!!");

        }

        // Runs for every broadcast this receiver gets, including unlock and changes where no
        // network is up.
        startTmsService(context);
    }

    private void startCycleTaskService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CycleTaskService.class);
        context.startService(intent);
    }

    private void startTmsService(Context context) {
        // With no config bean loaded, TmsService is not started; a failed start is only printed.
        if (ConfigBean.getConfigBeanValue() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(context, TmsService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
