/*
 * Runs periodic background work on java.util.Timer threads: an update check every five minutes, a
 * config request every hour and a delayed reminder notification. Each start intent chooses which
 * groups to rebuild through the UPDATE_CYCLE_TASK flag (default true) and the UPDATE_REMIND_TASK
 * flag (default false), and a null intent keeps the flags from the previous start. Rebuilding
 * cancels the old timer before creating a new one, so repeated starts do not stack tasks.
 * onDestroy cancels every timer and then starts the service again.
 */
package com.nortevex.driver.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.utils.BackgroundRemindUtil;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.push.PushUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.SPStoreUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 *@desc 定时任务服务，通过开关设置更新定时任务
 */
public class CycleTaskService extends Service {

    private SettingControl settingControl;

    /**
     * Time of the last update check that checkUpdate let through; it starts at 0, so the first
     * check always passes the throttle.
     */
    private long lastTimeStamp;

    private static final int DOWNLOAD_INTERVAL_TIME = 5 * 60 * 1000;

    private Timer downloadTimer;
    private TimerTask downloadTask;

    private Timer configTimer;
    private TimerTask configTask;
    private static final int CONFIG_INTERVAL_TIME = 60 * 60 * 1000;

    /**
     * Reminder delay and period in milliseconds, replaced from CommonCache, whose value is in
     * seconds.
     */
    private int backgroundRemindTime = 20 * 60 * 1000;
    public static final String UPDATE_REMIND_TASK = "update_remind_task";
    private boolean onlyUpdateRemindTask = false;

    public static final String UPDATE_CYCLE_TASK = "update_cycle_task";
    private boolean onlyUpdateCycleTask = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // 提醒ID
    private int notifyId = -2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            onlyUpdateRemindTask = intent.getBooleanExtra(UPDATE_REMIND_TASK, false);
            onlyUpdateCycleTask = intent.getBooleanExtra(UPDATE_CYCLE_TASK, true);
        }
        // A fresh SettingControl per start; the update task picks up the latest one.
        settingControl = new SettingControl();

        //更新轮询任务
        if (onlyUpdateCycleTask) {
            if (downloadTimer != null) {
                // A cancelled Timer cannot be scheduled again, so a new Timer is made each time.
                downloadTimer.cancel();
            }
            downloadTimer = new Timer();
            downloadTask = new TimerTask() {
                @Override
                public void run() {
                    checkUpdate();
                }
            };
            // A delay of 0 runs the first check at once, then every five minutes.
            downloadTimer.schedule(downloadTask, 0, DOWNLOAD_INTERVAL_TIME);


            //获取配置
            if (configTimer != null) {
                configTimer.cancel();
            }
            configTimer = new Timer();
            configTask = new TimerTask() {
                @Override
                public void run() {
                    LogUtil.i("startTmsLocation");
                    // Config is requested only while a session id is valid; otherwise the hourly
                    // tick does nothing.
                    if (Session.isCurSessionIdValid()) {
                        requestConfig();
                    }
                }
            };
            configTimer.schedule(configTask, 0, CONFIG_INTERVAL_TIME);
        }

        // 更新提醒任务
        if (onlyUpdateRemindTask) {
            if (BackgroundRemindUtil.shouldRemind()) {
                // The cached interval is in seconds, so 900 becomes 900 000 ms; a cached 0 falls
                // back to 20 minutes.
                backgroundRemindTime = CommonCache.getLocalNotificationInterval() * 1000;
                if (backgroundRemindTime == 0) {
                    backgroundRemindTime = 20 * 60 * 1000;
                }
                if (remindTimer != null) {
                    remindTimer.cancel();
                }
                remindTimer = new Timer();
                remindTask = new TimerTask() {

                    @Override
                    public void run() {
                        LogUtil.i("push notification");
                        // Defaults to 1 when the key is unset, so the warning is on unless turned
                        // off.
                        int isOpenGPSWarning = SPStoreUtil.getInstance().getInt(
                                "SP_KEY_IS_OPEN_GPS_WARNING",
                                1);

                        //退出登录之后不执行，后台提醒关闭之后不执行
                        if (Session.isCurSessionIdValid() && isOpenGPSWarning == 1) {
                            showNotification();
                            // The timer stops after one notification, so each start shows at most
                            // one reminder; while the conditions fail, the task tries again every
                            // period.
                            remindTimer.cancel();
                        }
                    }
                };
                remindTimer.schedule(remindTask, backgroundRemindTime, backgroundRemindTime);
            } else if (remindTimer != null) {
                remindTimer.cancel();
            }
        } else if (remindTimer != null) {
            remindTimer.cancel();
        }

        return START_STICKY;
    }


    //检查版本更新
    final void checkUpdate() {
        // Update checks run only on Wi-Fi.
        if (AppUtil.getUsingNetWork(this) != ConnectivityManager.TYPE_WIFI) {
            return;
        }

        final long timeStamp = System.currentTimeMillis();
        final int INTERVAL = 5 * 60 * 1000;
        // Keeps to one request per five minutes even when a repeated start reschedules the timer
        // and fires it at once; a start two minutes after the last check returns here.
        if (timeStamp - lastTimeStamp < INTERVAL) {
            return;
        }
        lastTimeStamp = timeStamp;

        settingControl.checkUpdate(new NetListener<JSONObject>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                JSONObject json = response.getData();
                LogUtil.d(json.toString());
                String uri = json.getString("uri");
                String md5 = json.getString("package_md5");
                // A response lacking either the download URI or the package MD5 means there is
                // nothing to download.
                if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(md5)) {
                    return;
                }

                CheckUpVersionUtils.downloadInBackground(CycleTaskService.this, uri, md5);
            }

        });
    }

    final void requestConfig() {
        ConfigHelper.getInstance().requestConfigData(null, new ConfigHelper.ConfigListener() {
            @Override
            public void onSuccess(ConfigBean data) {
                // Posts the config flag as a boolean in a PushMsg with code 65523 to listeners on
                // the main thread.
                com.calterel.android.baseutils.push.PushUtil.getInstance().postAllMainThread(new PushMsg(65523,
                        data.getOpenHuashenghaoche() == 1));
            }

            @Override
            public void onFailure(ResponseData<ConfigBean> response) {
            }
        });
    }

    Timer remindTimer;
    private TimerTask remindTask;

    final void showNotification() {
        // Decrementing before each notify gives every reminder its own id (-3, -4, and so on), so
        // a new reminder is added rather than replacing the last.
        notifyId--;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.push_notification_disconnect_title));
        builder.setContentText(getString(R.string.push_notification_disconnect_content));
        builder.setSmallIcon(R.drawable.ico_app);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.getNotification();
        // FLAG_AUTO_CANCEL removes the reminder once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);
        PushUtil.playSound(null, AppUtil.getContext(), 5);
        BackgroundRemindUtil.updateRemindCount();
    }


    @Override
    public void onDestroy() {
        if (downloadTimer != null) {
            downloadTimer.cancel();
        }
        if (configTimer != null) {
            configTimer.cancel();
        }
        if (remindTimer != null) {
            remindTimer.cancel();
        }
        super.onDestroy();
        Intent intent = new Intent();
        intent.setClass(this, CycleTaskService.class);
        // The timers are cancelled before the restart so the old instance's tasks do not keep
        // running beside the new ones.
        startService(intent);
    }

}
