/*
 * Handles broadcast actions by name. "tms_start" deletes stored TMS locations through a new
 * DBConnection. "alarm_check_arr" uploads change info and then runs the local arrival check. Any
 * other action does nothing.
 */
package com.nortevex.driver.tools.tms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortevex.driver.datacenter.db.DBConnection;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.MonitorHelper;

public class TmsAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("tms_start".equals(action)) {
            this.clearTable();
        } else if ("alarm_check_arr".equals(action)) {
            // Each step has its own try, so a failed upload still lets the arrival check run, and
            // no exception escapes onReceive.
            try {
                MonitorHelper.upChangeInfo();
            } catch (Exception e) {
                LogUtil.e(e);
            }

            try {
                AlarmService.getInstance().checkLocalArr();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearTable() {
        new DBConnection().delTmsLocation();
    }
}
