/*
 * Listens for the "alarm_check_arr" broadcast and has AlarmService check the local arrangements,
 * logging any exception.
 */
package com.nortevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.service.AlarmService;

public class TmsAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored.
        if ("alarm_check_arr".equals(intent.getAction())) {
            try {
                AlarmService.getInstance().checkLocalArr();
            } catch (Exception exception) {
                LogUtil.e(exception);
            }
        }
    }
}
