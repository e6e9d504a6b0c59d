/*
 * Schedules one exact wake-up alarm per qualifying arrangement and keeps a five-minute repeating
 * check alarm running. Arrangements arrive either in the start intent or, when it carries none,
 * from a network request for the current date by server time. Both paths end in createAlarm, which
 * filters entries, starts or restarts the check alarm, cancels alarms set earlier and sets new
 * ones through setAlarm. Request codes from a static counter are kept in codeArray so that
 * cancelAllAlarm can rebuild matching PendingIntents and cancel them, and onDestroy restarts the
 * service with no data, which leads to a fresh fetch.
 */
package com.nortevex.driver.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.bean.AlarmBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.receiver.AlarmReceiver;
import com.nortevex.driver.receiver.TmsAlarmReceiver;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AlarmService extends Service {

    /**
     * Supplies a distinct request code per scheduled alarm, since PendingIntents that differ only
     * in extras would be matched as the same one and replaced. Being static, it keeps counting
     * across service instances within the process.
     */
    private static final AtomicInteger autoIncrementCode = new AtomicInteger(1);

    /**
     * Set in onCreate and never cleared here, so getInstance returns null until the service has
     * been created once.
     */
    private static AlarmService instance;

    /**
     * True until checkActiveArrangement runs once; that first call always starts the check alarm.
     */
    private boolean firstSchedual = true;

    private AlarmManager alarmManager;
    /**
     * Request codes of the arrangement alarms currently set, used by cancelAllAlarm to rebuild
     * equal PendingIntents for cancelling.
     */
    private ArrayList<Integer> codeArray;
    private ArrangeListBean arrangeListBean;

    public static void startService(Context context, ArrangeListBean bean) {
        try {
            Intent intent = new Intent(context, AlarmService.class);
            // A null bean is allowed; onStartCommand then fetches the list from the server.
            intent.putExtra("extra_data", bean);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AlarmService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        codeArray = new ArrayList<>();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            // A sticky restart may deliver a null intent, in which case the bean from the previous
            // start is reused.
            arrangeListBean = (ArrangeListBean) intent.getSerializableExtra("extra_data");
        }
        LogUtil.d(arrangeListBean == null);
        if (arrangeListBean == null) {
            refreshArrangementData();
        } else {
            createAlarm(arrangeListBean);
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Starting again with null data makes the next instance fetch arrangements instead of
        // reusing old ones.
        AlarmService.startService(AlarmService.this, null);
    }

    //取消所有闹钟
    private synchronized void cancelAllAlarm() {
        LogUtil.d("cancelAllAlarm: size=" + codeArray.size());
        if (codeArray.size() > 0) {
            for (int i = 0; i < codeArray.size(); i++) {
                Intent intent = new Intent(this, AlarmReceiver.class);
                // The intent matches the one from setAlarm by component and request code; extras
                // are not part of PendingIntent matching, so this intent without extras finds the
                // same alarm.
                PendingIntent sender = PendingIntent.getBroadcast(this, codeArray.get(i), intent,
                        0);
                alarmManager.cancel(sender);
            }
            codeArray.clear();
        }
    }

    //设置所有闹钟
    private synchronized void setAlarm(ArrayList<AlarmBean> list) {
        // Clears earlier alarms first so a refreshed list replaces them instead of adding to them.
        cancelAllAlarm();
        LogUtil.i("闹钟个数=" + list.size());
        for (int i = 0; i < list.size(); i++) {
            AlarmBean info = list.get(i);
            final int code = autoIncrementCode.getAndIncrement();
            try {
                Intent intent = new Intent(this, AlarmReceiver.class);
                intent.putExtra("id", info);
                PendingIntent sender = PendingIntent.getBroadcast(this, code, intent, 0);
                codeArray.add(code);

                // The alarm time is shifted by TimeUtil.getDiffTime before being used as an
                // RTC_WAKEUP wall-clock time; for example an alarm time of 1 000 000 ms with a
                // difference of 60 000 ms fires at 940 000 ms.
                long targetTime = info.getAlarmTime() - TimeUtil.getDiffTime();
                // setExact exists from KITKAT on, where plain set may be batched and delayed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, targetTime, sender);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, sender);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refreshArrangementData() {
        LogUtil.i("refreshArrangementData()");
        // Asks for the arrangements of the current date according to server time rather than the
        // device clock.
        String date = TimeUtil.getStringDate(new Date(TimeUtil.getServerTimeByDiff()));
        String url = AppUtil.getWholeRequestUrl("/api/v2/trans_event/list");
        url += "?date=" + date + "&coord_sys=2";

        ArrangementControl arrangementControl = new ArrangementControl();
        // Only the success callback is handled, so a failed request leaves the existing alarms as
        // they are.
        arrangementControl.getArrangements(url, new NetListener<ArrangeListBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<ArrangeListBean> response) {
                ArrangeListBean bean = response.getData();
                createAlarm(bean);
            }
        });
    }

    /**
     * Only entries with event status 100 and isAddition 0 get alarms. The check alarm is handled
     * and old alarms are cancelled before the empty check, so an empty or fully filtered list
     * removes all arrangement alarms, while a null bean returns at once and changes nothing.
     */
    final void createAlarm(ArrangeListBean bean) {
        if (bean == null) {
            return;
        }

        ArrangeInfoBean itemBean;
        List<ArrangeInfoBean> arrangements = bean.getList();
        ArrayList<ArrangeInfoBean> alarmArrangements = null;
        if (arrangements != null && arrangements.size() > 0) {
            LogUtil.i("arrangeInfos size = " + arrangements.size());
            alarmArrangements = new ArrayList<>();
            for (int i = 0; i < arrangements.size(); i++) {
                itemBean = arrangements.get(i);
                int processStatus = itemBean.getEventStatus();
                int isAddition = itemBean.getIsAddition();

                if (processStatus == 100 && isAddition == 0) {
                    alarmArrangements.add(itemBean);
                }
            }
        }

        //检测本地排程并设置到本地
        checkActiveArrangement();
        cancelAllAlarm();
        if (alarmArrangements == null || alarmArrangements.isEmpty()) {
            return;
        }

        ArrayList<AlarmBean> mAlarmInfoList = generateAlarmList(alarmArrangements);

        if (mAlarmInfoList.size() > 0) {
            setAlarm(mAlarmInfoList);
        }
    }

    /**
     * Pairs each arrangement with its work time converted to a timestamp, then passes the list
     * through AppUtil.getAlarmTimeList; what that returns is what gets scheduled, and createAlarm
     * skips setAlarm when it is empty.
     */
    private ArrayList<AlarmBean> generateAlarmList(ArrayList<ArrangeInfoBean> alarmArrangeInfos) {
        ArrayList<AlarmBean> mAlarmInfoList = new ArrayList<>();
        ArrangeInfoBean itemBean;

        for (int i = 0; i < alarmArrangeInfos.size(); i++) {
            itemBean = alarmArrangeInfos.get(i);
            AlarmBean alarmInfo = new AlarmBean(TimeUtil.dateTimeToTimeStamp(itemBean
                    .getWorkTime()), itemBean);
            mAlarmInfoList.add(alarmInfo);
        }

        mAlarmInfoList = AppUtil.getAlarmTimeList(mAlarmInfoList);
        return mAlarmInfoList;
    }

    /* 定时检测本地的排程设置 */
    private boolean isTimerTaskCanceled = false;

    public static final String ALARM_CHECK_ARR = "alarm_check_arr";

    /**
     * After the first call, the check alarm is restarted only when the user is still valid and
     * cancelCheckArrAlarm has run before; otherwise the running alarm is left alone.
     */
    public void checkActiveArrangement() {
        LogUtil.i("firstSchedual=" + firstSchedual);
        if (firstSchedual) {
            firstSchedual = false;
            startAlarm();
            return;
        }

        // 5分钟检测本地的排程设置 如已注销则终止
        if (Session.isCurUserValid()) {
            if (isTimerTaskCanceled) {
                startAlarm();
            }
        }
    }

    private void startAlarm() {
        // Cancelling first keeps a single repeating check alarm, because the same cached
        // PendingIntent is reused.
        alarmManager.cancel(getPendingIntentSender());
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        final long fiveMinutes = 5 * 60 * 1000;
        long triggerAtTime = SystemClock.elapsedRealtime() + fiveMinutes;
        // ELAPSED_REALTIME_WAKEUP counts from boot, so the five-minute period is unaffected by
        // wall-clock changes; the first run comes five minutes after this call.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime,
                fiveMinutes, getPendingIntentSender());
    }

    public void checkLocalArr() {
        // The session check runs off the calling thread; when the user is no longer valid the
        // check alarm is stopped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!Session.isCurUserValid()) {
                    cancelCheckArrAlarm();
                }
            }
        }).start();
    }

    final void cancelCheckArrAlarm() {
        alarmManager.cancel(getPendingIntentSender());
        // Marks the check alarm as stopped so checkActiveArrangement can start it again later.
        isTimerTaskCanceled = true;
    }

    private PendingIntent sender;

    /**
     * Built once and cached. Request code 0 with the ALARM_CHECK_ARR action, sent to
     * TmsAlarmReceiver, keeps the check alarm apart from the arrangement alarms, which target
     * AlarmReceiver.
     */
    private PendingIntent getPendingIntentSender() {
        if (sender == null) {
            Intent intent = new Intent(getApplicationContext(), TmsAlarmReceiver.class);
            intent.setAction(ALARM_CHECK_ARR);
            sender = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
        }
        return sender;
    }
}
