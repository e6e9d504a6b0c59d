/*
 * Handles two broadcast actions. TmsHelper.TMS_CLEAR deletes the stored TMS location table through
 * a new DBConnection. "alarm_check_arr" uploads change info and the notification log data, then
 * runs AlarmService's checkLocalArr, catching any exception from that call so the receiver still
 * returns normally.
 */
package com.nortevex.driver.util.tms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortevex.driver.control.net.PushInfoLogControl;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.util.MonitorUtil;
import com.nortevex.driver.util.db.DBConnection;

public class TmsAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action falls through both branches and is ignored.
        if (TmsHelper.TMS_CLEAR.equals(action)) {
            clearTable();
        } else if ("alarm_check_arr".equals(action)) {
            MonitorUtil.upChangeInfo();
            // 上传通知栏消息埋点数据
            PushInfoLogControl.getInstance().uploadPushInfoLog();

            try {
                AlarmService.getInstance().checkLocalArr();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * clear the tms location table
     */
    private void clearTable() {
        DBConnection dbc = new DBConnection();
        dbc.delTmsLocation();
    }
}
