/*
 * Handles the alarm for the start of a scheduled work period. It reads an AlarmBean from the
 * intent, then plays a sound and vibrates every time. The next step depends on whether the app is
 * in the foreground. If it is, the text goes to AlarmActivity on separate lines. If it is in the
 * background, the same text joined by spaces is posted as a notification. getAlarmContent builds
 * that text from whichever customer, warehouse and work time fields are present.
 */
package com.nortevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.AlarmBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.ui.AlarmActivity;
import com.nortevex.driver.tools.push.PushUtil;
import com.nortevex.driver.util.AppUtil;

import java.util.Date;

/**
 * 收到起始工时广播
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Static, so one player is shared by every instance of this receiver and every alarm.
     */
    static MediaPlayer mMediaPlayer = new MediaPlayer();
    private AlarmBean alarmBean;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("onReceive=" + new Date().toString());
        // The bean travels under the extra key "id". A missing extra gives null, and
        // getAlarmContent then returns an empty string.
        alarmBean = (AlarmBean) intent.getSerializableExtra("id");
        PushUtil.playSound(mMediaPlayer, context, 3);
        PushUtil.performVibrator(context);
        if (AppUtil.isFrontendRunning(context)) {
            LogUtil.i("App在前台运行");
            String alarmContent = getAlarmContent(context, alarmBean, true);
            // The activity opens only when there is text. The background branch posts its
            // notification even when the text is empty.
            if (!TextUtils.isEmpty(alarmContent)) {
                Intent alarmIntent = new Intent(context, AlarmActivity.class);
                // Starting an activity from a receiver's context needs a new task.
                alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alarmIntent.putExtra("content", alarmContent);
                context.startActivity(alarmIntent);
            }
        } else {
            LogUtil.i("App在后台运行");
            AppUtil.alarmNotification(context, context.getResources().getString(R.string.notification_title_arrangement_task),
                    getAlarmContent(context, alarmBean, false), "arrangement");
        }
    }


    public String getAlarmContent(Context context, AlarmBean mAlarmBean, boolean hasPrefix) {
        Resources resources = context.getResources();
        // Activity text puts each field on its own line, while notification text keeps them on one
        // line.
        String nextline = hasPrefix ? "\n" : " ";
        StringBuffer sb = new StringBuffer();
        if (mAlarmBean == null) {
            return sb.toString();
        }
        ArrangeInfoBean arrangeInfoBean = mAlarmBean.getArrange();
        if (arrangeInfoBean == null) {
            return sb.toString();
        }
        String customerName = arrangeInfoBean.getCustomer() == null ? "" : arrangeInfoBean.getCustomer().getCustomerName();
        String businessaddress = arrangeInfoBean.getWarehouse() == null ? "" : arrangeInfoBean.getWarehouse().getWhName();
        String workTimeDisplay = arrangeInfoBean.getWorkTimeDisplay() == null ? "" : arrangeInfoBean.getWorkTimeDisplay();
        String taskWorkBeginTime = arrangeInfoBean.getTaskWorkBeginTime() == null ? "" : arrangeInfoBean.getTaskWorkBeginTime();

        // Example with hasPrefix true: customer "A", warehouse "W", work time "8:00" and begin
        // time "9:00" give the customer label, "A\n", the warehouse label, "W\n", the time label
        // and "8:00 9:00". Empty fields are skipped along with their labels.
        if (!TextUtils.isEmpty(customerName)) {
            sb.append(resources.getString(R.string.customer));
            sb.append(customerName);
            sb.append(nextline);
        }
        if (!TextUtils.isEmpty(businessaddress)) {
            sb.append(resources.getString(R.string.business_wh_address));
            sb.append(businessaddress);
            sb.append(nextline);
        }
        if (!TextUtils.isEmpty(workTimeDisplay)) {
            sb.append(resources.getString(R.string.arrange_work_time));
            sb.append(workTimeDisplay);
            // The begin time is added only after a non-empty work time display; on its own it is
            // never shown.
            sb.append(" ");
            sb.append(taskWorkBeginTime);
        }
        return sb.toString();
    }
}
