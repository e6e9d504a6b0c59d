/*
 * Runs a chain of device checks for one Activity: GPS, clock offset from the server, time zone,
 * then notification permission. checkStatus starts the chain. A passing check runs the next one at
 * once, while a failing check shows a dialog whose confirm and cancel callbacks both move on to
 * the next step. The dialogs therefore appear one after another. The notification reminder is
 * limited to once per seven days by a day-start timestamp stored in Session.
 */
package com.nortevex.driver.components.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateUtils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.TimeZone;

public class StatusCheckHelper {

    /**
     * The Activity used to build every dialog, string and settings intent in the chain, including
     * callbacks that run later.
     */
    Activity context;

    public StatusCheckHelper(Activity context) {
        this.context = context;
    }

    public void checkStatus() {
        checkGpsEnabled();
    }

    private void checkGpsEnabled() {
        boolean gpsEnabled = SystemUtil.isGpsEnable();
        LogUtil.d("isGpsEnable = " + gpsEnabled);
        if (!gpsEnabled) {
            StatisticsEvent.onEvent(context, "location_off");
            displayOpenGps();
        } else {
            StatisticsEvent.onEvent(context, "location_on");
            checkWrongTime();
        }
        // Runs right after the dialog is shown or the chain has moved on, since the dialog
        // callbacks come later.
        BeeperAspectHelper.judgeGpsEnabled(gpsEnabled);
    }

    /**
     * 7 × 86,400,000 ms = 604,800,000 ms between notification reminders.
     */
    private static final long INTERVAL_TIME = 7 * DateUtils.DAY_IN_MILLIS;
    private static final String SP_NOTIFICATION_REMIND = "sp_notification_remind";

    /**
     * The threshold 180000 ms is three minutes. An offset of -200000 ms gives 200000 ≥ 180000,
     * which shows the dialog with the local time and the server time derived from that offset. An
     * offset of 120000 ms goes straight to the time zone check.
     */
    public void checkWrongTime() {
        // 本地时间与服务器时间相差三分钟及以上时提示
        if (Math.abs(TimeUtil.getDiffTime()) >= 180000L) {
            String content = String.format(context.getString(R.string.correct_time_info),
                    TimeUtil.getNormalTime(System.currentTimeMillis())) + "\n"
                    + String.format(context.getString(R.string.server_current_time),
                    TimeUtil.getNormalTime(TimeUtil.getServerTimeByDiff())) + "\n"
                    + context.getString(R.string.determine_setting_times);
            WithImageDialogUtil.showIncorrectTimeDialog(context, R.string.system_time_wrong_title,
                    content, new WithImageDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            // Opens the system date settings and dismisses the dialog. Both
                            // buttons then continue to the time zone check, so the user is not
                            // blocked here.
                            setTimeZoneAndDateTime();
                            dialog.dismiss();
                            checkWrongTimeZone();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            checkWrongTimeZone();
                        }
                    });
        } else {
            checkWrongTimeZone();
        }
    }

    /**
     * Both dialog buttons continue to the notification check, as the clock step does.
     */
    final void checkWrongTimeZone() {
        if (!TimeUtil.isCorrectTimeZone()) {
            String content = String.format(context.getString(R.string.wrong_timezone_info),
                    TimeZone.getDefault().getDisplayName()) + "\n"
                    + context.getString(R.string.determine_setting_times);
            WithImageDialogUtil.showIncorrectTimeDialog(context, R.string.wrong_timezone_tips,
                    content, new WithImageDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            setTimeZoneAndDateTime();
                            dialog.dismiss();
                            checkNotificationDeny();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            checkNotificationDeny();
                        }
                    });
        } else {
            checkNotificationDeny();
        }
    }

    final void checkNotificationDeny() {
        // Rate limit is checked before the permission, so inside the seven-day window nothing is
        // queried or shown.
        if (!shouldRemind()) {
            return;
        }

        if (!areNotificationsEnabled(context)) {
            StatisticsEvent.onEvent(context, "notification_denied");
            // The reminder date is stamped before the dialog shows, so the next reminder waits
            // seven days whatever the user chooses. Nothing is stamped while notifications are
            // enabled.
            updateSp();
            WithImageDialogUtil.showNotificationDenyDialog(context, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    gotoAppDetail();
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                }
            });
        }
    }

    /**
     * @param context 做判断用
     * @return true 已开启通知，否则未开启
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Static, so it can be called without an instance. It returns the
        // NotificationManagerCompat answer for the given context's app.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        LogUtil.d("----------" + notificationsEnabled);
        return notificationsEnabled;
    }

    private void displayOpenGps() {
        WithImageDialogUtil.showGpsOpenDialog(context, new WithImageDialog.DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                // 打开系统设置界面
                SystemUtil.setGps(context);
                // Continues to the clock check after the GPS settings call; the cancel button
                // continues the same way.
                checkWrongTime();
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                checkWrongTime();
            }
        });
    }

    /**
     * 设置时区和日期
     */
    final void setTimeZoneAndDateTime() {
        // Opens the system date and time settings through AppUtil in a new task.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_DATE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtil.startActivityWithIntent(context, intent);
    }

    /**
     * 打开应用详情设置界面
     */
    final void gotoAppDetail() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A "package:" Uri holding this app's package name makes the settings screen open this
        // app's details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        AppUtil.startActivityWithIntent(context, intent);
    }

    private void updateSp() {
        Session.putGlobalLong(SP_NOTIFICATION_REMIND, TimeUtil.getTodayZeroTS());
    }

    /**
     * With nothing stored, the default of seven days before today makes the first check true. A
     * stamp from three days ago gives 3 days < 7, so false; a stamp from exactly seven day-starts
     * ago gives true.
     */
    private boolean shouldRemind() {
        long today = TimeUtil.getTodayZeroTS();
        long wDaysAgo = today - INTERVAL_TIME;
        long notificationRemindSp = Session.getGlobalLong(SP_NOTIFICATION_REMIND, wDaysAgo);
        LogUtil.d(today + "===========" + wDaysAgo);
        return today - notificationRemindSp >= INTERVAL_TIME;
    }
}
