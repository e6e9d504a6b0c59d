/*
 * Runs a repeating heartbeat that records the driver's latest location into a local database and
 * uploads every stored point to the server. reStartBeat is the only entry point that starts the
 * timer: it shuts down any running timer first and then schedules uploadLocation on the
 * LOCATE_FREQUENCY cycle. Each upload first adds a new point, or an empty point when there is no
 * fix, then sends all queued points as filtered JSON. A successful upload clears the table, while
 * a failed one leaves the points queued for the next cycle. A server data code of 4 calls release,
 * which stops the timer and discards the singleton.
 */
package com.nortevex.driver.components.common.helper;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.common.bean.NaviPointBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.db.DBConnection;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.ScheduledExecutorServiceSimple;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;
import java.util.Map;

/**
 * 定时记录并上报定位的心跳
 */
public class HeartBeatHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HeartBeatHelper instance = null;
    /**
     * 定位采集频率: 10 * 60 * 1000ms即10分钟采集一次定位
     */
    private static final int LOCATE_FREQUENCY = 10 * 60 * 1000;

    /**
     * Captured once when the instance is built, and release discards the instance, so a later
     * getInstance reads the driver id again.
     */
    private int driverId = AppUtil.getDriverId();

    private ScheduledExecutorServiceSimple timer;

    private HeartBeatHelper() {
    }


    public static HeartBeatHelper getInstance() {
        if (instance == null) {
            synchronized (HeartBeatHelper.class) {
                if (instance == null) {
                    instance = new HeartBeatHelper();
                }
            }
        }
        return instance;

    }

    private void recordLocation(DriverLocation locationData) {
        // The timestamp is in seconds from the server-adjusted clock, e.g. 1,700,000,000,500 ms
        // becomes "1700000000".
        NaviPointBean bean = new NaviPointBean(driverId, String.valueOf(TimeUtil.getServerTimeByDiff() / 1000), locationData.getLongitude(),
                locationData.getLatitude(), "");
        bean.setSource(NaviPointBean.convertLocTypeToSource(locationData.getPriority()));
        bean.setMapProvider(locationData.getCoordSys());
        DBConnection dbHandler = new DBConnection(DriverApplication.getAppContext());
        dbHandler.insertConversationTable(bean);
    }

    /**
     * Nulling the instance after stopping the timer means a later reStartBeat builds a new helper.
     */
    final void release() {
        stopTimer();
        instance = null;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.shutdown();
            timer = null;
        }
    }


    /**
     * Stopping before starting matters because start replaces the timer field; without the stop,
     * the old executor would keep running unreferenced.
     */
    public static void reStartBeat() {
        getInstance().stopTimer();
        getInstance().start();
    }

    private void start() {
        timer = new ScheduledExecutorServiceSimple(HeartBeatHelper.class.getSimpleName());

        // 5000 is passed as the first timing value and LOCATE_FREQUENCY as the repeat period for
        // each upload.
        timer.schedule(5000, LOCATE_FREQUENCY, new Runnable() {
            public void run() {
                uploadLocation();
                LogUtil.d("newThread1");
            }
        });
    }

    final void uploadLocation(){

        // 获取上次定位成功的位置信息
        DriverLocation location = RemoteServiceManager.getInstance().getLatestLocation();
        // An empty point is still recorded, so every cycle adds a row even without a usable fix.
        if (location == null || location.isEmpty()) {
            recordLocation(DriverLocation.createEmptyPoint());
        } else {
            recordLocation(location);
        }

        DBConnection dbHandler = new DBConnection(DriverApplication.getAppContext());
        List<NaviPointBean> naviList = dbHandler.queryLocationInfo();
        LogUtil.i("真实位置List=" + naviList);
        String lot = Session.getGlobalString("lot", "");
        String lat = Session.getGlobalString("lat", "");

        // 设置了自定义位置时只上报自定义位置
        if (!StringUtil.isEmpty(lot) && !StringUtil.isEmpty(lat)) {
            // A custom position set in the global session replaces every queued point, so the real
            // points are not sent; its timestamp uses the local clock, not the server-adjusted
            // one.
            naviList.clear();
            NaviPointBean defineLocation = new NaviPointBean(lat, lot, String.valueOf(System.currentTimeMillis() / 1000));
            defineLocation.setSource(403);
            naviList.add(defineLocation);
            LogUtil.i("自定义位置List=" + naviList);
        }
        // The server always gets at least one point; with nothing queued, a "0.0"/"0.0" point
        // stamped now is sent.
        if (naviList.isEmpty()) {
            LogUtil.d("naviList is empty");
            naviList.add(new NaviPointBean("0.0", "0.0", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        String naviListJson = naviListToJson(naviList);
        LogUtil.i("最终上传位置JSON=" + naviListJson);
        Map<String, Object> request = new ArrayMap<>();
        request.put("pts", naviListJson);
        // Unlike point timestamps, client_ts is sent in the clock's own unit without dividing by
        // 1000.
        request.put("client_ts", String.valueOf(TimeUtil.getServerTimeByDiff()));

        DriverInfoControl control = new DriverInfoControl();
        control.uploadLocation(request, new NetListener(null) {
            @Override
            protected void onControlResponseOk(ResponseData response) {
                LogUtil.i("心跳成功");
                DBConnection dbHandler = new DBConnection(DriverApplication.getAppContext());
                // Deletion happens only after the server accepts the upload, so points queued
                // during a failure are sent again on the next cycle.
                dbHandler.deleteLocations();
            }

            @Override
            protected void onControlResponseError(ResponseData errorResponse) {
                // Data code 4 ends the heartbeat entirely; any other error only logs, and the
                // timer keeps running.
                if (4 == errorResponse.getDataCode()) {
                    LogUtil.w("code result 4 : stopBeat");
                    release();
                } else {
                    LogUtil.e("心跳失败");
                }
            }
        });

    }

    private String naviListToJson(List<NaviPointBean> naviList) {
        // Only lot, lat, ts, source and map_provider are serialized; any other property of
        // NaviPointBean is left out of the upload.
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter(NaviPointBean.class, "lot", "lat", "ts", "source",
                "map_provider");
        return JSON.toJSONString(naviList, filter);
    }
}
