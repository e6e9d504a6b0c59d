/*
 * Singleton that starts, stops and switches the location client and stores each fix. Starting goes
 * through startLocateViaService, which hands the LocateMode to LocationService. The service then
 * calls startLocate, which builds a GDLocationClient wired to LocationCheckListenerImpl, sets its
 * scan span from the mode and, if the mode asks, holds a partial wake lock. Each result comes back
 * through the listener into saveLocation, which stamps it and puts it into LatestLocations, while
 * the raw LocationData is kept in a static field. Mode switches and restarts post a stop followed
 * by a service start to the UI thread, and init must supply a Context before any start, save,
 * notification or error-log call.
 */
package com.nortevex.driver.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.db.DBConnection;
import com.fenlavel.location.GDLocationClient;
import com.nortevex.driver.tools.loghelper.CollectLocalLogUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 把BD/GD/cell/wifi 封装到这里(单例)
 */
public class LocationHelper {

    /**
     * Created lazily by getInstance under the class lock.
     */
    static LocationHelper instance = null;
    /**
     * Static flag set false by notifyNoPermission and true by notifyPermissionReturned; it starts
     * true, so isHasPermission reports true until a denial is notified.
     */
    static boolean hasPermission = true;

    // 定位模式
    LocateMode mode;

    // 高频
    public static final int HIGH_FREQ = 5000;

    // 低频
    public static final int LOW_FREQ = 30000;

    // cpu唤醒锁
    private PowerManager.WakeLock mWakelock;

    // 出错数据列表
    private ArrayList<Serializable[]> errorList;

    /**
     * One id for every notifyMsg call, so each new message replaces the previous one and
     * notifyPermissionReturned can cancel whichever is shown.
     */
    private static final int LOCATION_NOTIFY_ID = 8738; // 通知状态栏

    // 定位checkListener  返回定位对象
    private LocationCheckListener locationCheckListener = new LocationCheckListenerImpl(this);

    // 定位client
    private LocationClient locationClient = null;

    // 是否唤醒CPU
    private boolean mCpuIsAwaken = false;

    // 是否开始定位
    private static boolean locationStarted = false;

    /**
     * Last raw LocationData passed to saveLocation; the failure callback saves it again, so a
     * failed request refreshes the latest point with the old fix.
     */
    private static LocationData locationData = null;

    public static final String LOCATION_MODE = "LOCATION_MODE";

    /**
     * Priorities stored in each DriverLocation, ordered GPS 2000 above Wi-Fi 1600 above cell 500,
     * with -1 for an old fix saved again after a failure.
     */
    public static final int FAILED_LOC_PRIORITY = -1;
    public static final int GPS_LOC_PRIORITY = 2000;
    public static final int WIFI_LOC_PRIORITY = 1600;
    public static final int CELL_LOC_PRIORITY = 500;

    LocationInfoObserver observer;

    public Context context;

    public void init(Context c) {
        context = c;
    }

    /**
     * Private so getInstance is the only way to get the helper.
     */
    private LocationHelper() {
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void setObserver(LocationInfoObserver observer) {
        this.observer = observer;
    }

    /**
     * 应另外新一个模块，专门处理request的问题。现在先简化处理吧。
     */
    public void requestLocation() {
        // 正确的使用： 先注册observer,再开启定位

        if (locationClient != null) {
            // Does nothing until a first startLocate has created the client.
            locationClient.requestLocation();
        }
    }

    /**
     * Called by LocationService with the mode from its intent. A null mode or an already started
     * helper is ignored, so a start with a different mode has no effect until stopLocate clears
     * locationStarted; switchMode and restartLocate depend on that stop-then-start order.
     */
    synchronized void startLocate(LocateMode lm) {

        // 不在此处进行权限检查
        // 因为可能出现，无权限时开启tms会崩溃，然后保活线程会接着启动的现象。

        if (lm == null || locationStarted) {
            return;
        }

        // Must be set before initLocationClient, which reads the scan frequency from it.
        mode = lm;

        initLocationClient();

        // cpu
        if (lm.isCpuWake) {
            awakeCpu();
        }

        // Set last, so if client creation throws, the helper stays not started and the next start
        // can try again.
        locationStarted = true;
    }

    public LocateMode getMode() {
        return mode;
    }

    /**
     * Returns at once when m is null or already current; the stop and restart run later on the UI
     * thread, so for a moment getMode reports m while the old client is still running.
     */
    public synchronized void switchMode(final LocateMode m) {

        if (m == null || m == mode) {
            return;
        }

        // 切换mode,首先切换mode,因为可能switch失败，比如stop时会短暂时间内查询mode
        // 故而不能最后改mode
        mode = m;

        // 每次切换，都stop之后再start,避免更新传递的m
        AppUtil.runOnUIThread(new Runnable() {

            @Override
            public void run() {

                // stopLocate must come first because startLocate ignores calls while
                // locationStarted is true.
                stopLocate();
                // Uses the captured m rather than the field, so a later switch does not change
                // what this runnable starts.
                startLocateViaService(m);
            }
        });
    }

    /*
     * 初始化 locationclient
     */
    private void initLocationClient() {
        LogUtil.i("initLocationClient()");
        // 如果非直接调用初始化,先销毁原有的
        if (locationClient != null) {
            // stopLocate only stops the client and keeps the reference, so a client left from an
            // earlier start is destroyed here before a new one replaces it.
            locationClient.onDestory();
        }

        // AMAP的不在此处进行权限检查，在前面检查
        locationClient = new GDLocationClient(context, locationCheckListener);

        locationClient.setScanSpan(mode.highAccuracyScanFrequency);
        locationClient.start();
    }

    /**
     * 停止定位，并注销listener
     */
    public synchronized void stopLocate() {

        // Nothing was started, so there is no client, wake lock or service to release.
        if (!locationStarted) {
            return;
        }

        LogUtil.i("stopLocateLocationTime =" + new Date().toString());

        stopLocationClients(locationClient);

        // 释放cpu
        if (mCpuIsAwaken && mWakelock != null) {
            try {
                // Errors are swallowed so the stop still clears the flag and stops the service.
                mWakelock.release();
            } catch (Exception e) {
                // 可能前面的releaseCpu未成功
            }
        }
        // Cleared before the service stop, so a start posted right after can proceed.
        locationStarted = false;

        try {
            // Stopping LocationService runs its onDestroy, which leaves the foreground state and
            // resets its notification flag.
            context.stopService(new Intent(context, LocationService.class));
        } catch (Exception e) {
            // 此时可能定位服务并没有启动
            LogUtil.e(e);
        }
    }

    /**
     * 唤醒cpu
     */
    private void awakeCpu() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off.
        mWakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tms_location_service_running");
        try {
            mWakelock.acquire();
        } catch (Exception e) {
            // 可能cpuIsAwaken置成true是因为没有权限catch了异常
        }
        // Set even when acquire threw, so stopLocate still tries the release and swallows any
        // error.
        mCpuIsAwaken = true;
    }

    /**
     * Null entries are skipped, which covers a stop before any client was built.
     */
    private void stopLocationClients(LocationClient... clients) {
        for (LocationClient cli : clients) {
            if (cli != null) {
                cli.stopLocationClient();
            }
        }
    }

    /**
     * 获取最新位置坐标，不再访问地址
     * @return 最新位置坐标
     */
    public DriverLocation getLatestLocation() {
        return LatestLocations.get();
    }

    /**
     * 获取最新高精度位置坐标，不再访问地址
     * @return 最新高精度位置坐标
     */
    public DriverLocation getHighAccuracyLocation() {
        return LatestLocations.getLatestHighPriorityPoint();
    }

    /**
     * Only acts while isStarted is true; otherwise cb is never called, so callers must not wait on
     * it. With highAccuracy, the latest high-priority point replaces the latest point before it is
     * handed with cb to the client's address lookup.
     */
    private void getLocationWithAddr(boolean highAccuracy, LocationWithAddrCallback cb) {

        if (isStarted()) {
            DriverLocation location = LatestLocations.get();
            if (highAccuracy) {
                location = LatestLocations.getLatestHighPriorityPoint();
            }
            if (locationClient != null) {
                locationClient.getLocationWithAddr(location, cb);
            }
        }
    }

    /**
     * 获取最新位置坐标，并且执行回调来返回地址
     * @param cb 在地址信息获取完毕后执行的回调
     */
    public void getLatestLocationWithAddr(LocationWithAddrCallback cb) {
        getLocationWithAddr(false, cb);
    }

    /**
     * 获取最近卫星数目
     * @return 最近卫星数目
     */
    public int getRecentSatelliteNumber() {
      return LatestLocations.getRecentSatelliteNumber();
    }

    public void getHighAccuracyWithAddr(LocationWithAddrCallback cb) {
        getLocationWithAddr(true, cb);
    }

    public boolean isStarted() {
        // All three must hold: a client exists, the client reports started and the helper's own
        // flag is set; after stopLocate the flag alone makes this false.
        return locationClient != null && locationClient.isStarted() && locationStarted;
    }


    public static LocationData getLocationData() {
        return locationData;
    }

    public static void setLocationData(LocationData ld) {
        locationData = ld;
    }

    public void saveLocation(LocationData data, int priority) {
        boolean gpsIsOpen = SystemUtil.isGpsEnable(context);
        // GPS switch state becomes 1 or 0, and server-adjusted milliseconds become whole seconds
        // by integer division, so 12,345 ms gives 12.
        DriverLocation loc = new DriverLocation((gpsIsOpen? 1: 0),
            TimeUtil.getServerTimeByDiff() / DateUtils.SECOND_IN_MILLIS, priority, data);
        saveToLatest(loc);

        // Stored after the put, so a later failure callback saves this same data again at
        // FAILED_LOC_PRIORITY.
        setLocationData(data);
    }

    private void saveToLatest(DriverLocation loc) {
        LatestLocations.put(loc);
    }


    /**
     * 当再次有权限了状态栏的提示就恢复了
     */
    void notifyPermissionReturned() {
        hasPermission = true;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted by notifyNoPermission under the shared id.
        nm.cancel(LOCATION_NOTIFY_ID);
    }

    /**
     * 无定位权限时在状态栏提示
     */
    void notifyNoPermission() {
        hasPermission = false;
        notifyMsg(context.getString(R.string.current_not_location_permission));
    }

    /**
     * 重新启动定位
     */
    void restartLocate() {
        // Restarts with the current mode field; if it is still null, the service receives no mode,
        // starts nothing and returns not sticky.
        AppUtil.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                stopLocate();
                startLocateViaService(mode);
            }
        });
    }

    /**
     * Uses the context from AppUtil rather than the one given to init. Failures are only written
     * to the local log and callers get no result; the actual start happens later in
     * LocationService.onStartCommand.
     */
    public synchronized void startLocateViaService(LocateMode mode) {

        boolean serviceStarted = true;
        try {
            Intent intent = new Intent(AppUtil.getContext(), LocationService.class);
            // Read back by LocationService through getSerializableExtra under the same key.
            intent.putExtra(LOCATION_MODE, mode);
            AppUtil.getContext().startService(intent);
        } catch (Exception e) {
            serviceStarted = false;

        }

        if (!serviceStarted) {
            CollectLocalLogUtil.locateLog("定位service启动失败");
        } else {
            CollectLocalLogUtil.locateLog("定位service启动成功");
        }
    }

    public Boolean isHasPermission() {
        return hasPermission;
    }

    /**
     * 记录错误日志
     */
    void recordError(int locationType, String errorMsg) {
        // Errors are buffered in memory as server time string, locationType and message. When an
        // add makes the list larger than 10, the whole list is written to the database as one JSON
        // array and emptied, so the 11th call flushes 11 entries.
        if (errorList == null) {
            errorList = new ArrayList<Serializable[]>();
        }

        Serializable[] arr = new Serializable[3];
        arr[0] = TimeUtil.getNormalTime(TimeUtil.getServerTimeByDiff());
        arr[1] = locationType;
        arr[2] = errorMsg;

        errorList.add(arr);

        if (errorList.size() > 10) {
            DBConnection conn = new DBConnection(context.getApplicationContext());
            String logStr = JSON.toJSONString(errorList);
            conn.addTmsUploadLog(logStr);
            errorList.clear();
        }
    }

    /**
     * Posts under LOCATION_NOTIFY_ID with a server-adjusted timestamp; tapping it opens this app's
     * page in system settings so the user can grant the permission.
     */
    public void notifyMsg(String msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = R.drawable.wenhao;
        String tickerText = context.getString(R.string.app_name);
        long when = TimeUtil.getServerTimeByDiff();
        Notification p = new Notification(icon, tickerText, when);

        // 点击通知时打开应用设置
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null)), 0);

        p.setLatestEventInfo(context, tickerText, msg, contentIntent);
        nm.notify(LOCATION_NOTIFY_ID, p);
    }

    /**
     * 位置信息变更接口
     */
    public interface LocationInfoObserver {
        /**
         * @param location 司机位置信息
         */
        void onLocationInfoChange(DriverLocation location);
    }

    /**
     * Passed with a point to the client's address lookup in getLocationWithAddr, which returns the
     * point through it.
     */
    public interface LocationWithAddrCallback {
      void onLocationReturn(DriverLocation driverLocation);

    }
}
