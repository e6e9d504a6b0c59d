/*
 * Runs as a started background service that places a geofence around each arrangement item and,
 * when a fence broadcast names an item, sends an automatic departure request for it. A reset
 * broadcast carries the item list and event config: setList rebuilds targetList and the fences,
 * and setArrangeConfig keeps the config that AutoDepartRequest later reads. On a fence event the
 * cached location is used when it holds a latitude; otherwise a one-shot AMap fix is requested and
 * process runs from the listener. The fields targetList, arrangeInfoBean, latestLocation and
 * config link the receiver, the location listener and the worker tasks. onStartCommand asks for
 * the check-in list at most once per RESET_INTERVAL and otherwise schedules the request through
 * _Handler.
 */
package com.nortevex.driver.tools.elefence;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.fenlavel.common.WeakRefHandler;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.impl.GDLocationData;
import com.fenlavel.location.inter.LocationData;
import com.fenlavel.location.utils.LocUtils;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean.EventConfig;
import com.nortevex.driver.components.arrangement.bean.SimpleArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.SimpleArrangeInfoBean.CheckInCrdInfo;
import com.nortevex.driver.components.arrangement.bean.SimpleArrangeListSession;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.util.Executors;
import com.nortevex.driver.util.RemoteServiceManager;

import java.util.ArrayList;
import java.util.List;

public class EleFenceService extends Service {

    /**
     * Message code for the delayed check-in list request; onStartRequestCheck schedules it and
     * releaseInner cancels it.
     */
    private static final int WHAT_RESET_LIST = 0x101;

    /**
     * Actions handled by mGeoFenceReceiver; the static helpers below send these four, and the
     * service must already be started for its receiver to hear them.
     */
    public static final String REMOVE_ARRANGE_ITEM_ACTION = "com.nortevex.driver.REMOE_ARRANGE_ITEM";
    public static final String RESET_ARRANGE_LIST_ACTION = "com.nortevex.driver.RESET_ARRANGE_LIST";
    public static final String REGET_CHECK_IN_LIST_ACTION = "com.nortevex.driver.REGET_CHECK_IN_LIST";
    public static final String CLEAR_ARRANGE_LIST_ACTION = "com.nortevex.driver.CLEAR_ARRANGE_LIST";

    /**
     * Passed to createPendingIntent, so fence events arrive as broadcasts with this action and go
     * to the same receiver as the list actions.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";

    private GeoFenceClient mGeoFenceClient;

    // 上次请求时间
    private long lastRequestTime = 0;

    /**
     * 5 * 60 * 1000 = 300000 ms, the least gap onStartCommand keeps between check-in list
     * requests.
     */
    public static final int RESET_INTERVAL = 5 * 60 * 1000;

    /**
     * Holds the service through WeakRefHandler, so a queued delayed message does not keep a
     * destroyed service reachable.
     */
    private _Handler mHandler = new _Handler(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only used through startService and broadcasts.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseInner();
    }

    /**
     * Shared by onDestroy and the REGET and CLEAR actions: empties targetList, drops the client's
     * fences and cancels a pending delayed request. The receiver stays registered and
     * lastRequestTime is kept, so the throttle still counts from the last request.
     */
    final void releaseInner() {
        if (targetList != null) {
            targetList.clear();
        }
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_RESET_LIST);
        }
    }

    /**
     * Items that currently have a fence; created on first start, and changed under the service's
     * lock in setList and remove.
     */
    private List<SimpleArrangeInfoBean> targetList;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start creates the list and client and registers the receiver; later
        // starts, including a sticky restart with a null intent, go straight to the throttle
        // check.
        if (targetList == null) {
            targetList = new ArrayList<SimpleArrangeInfoBean>();
        }
        if (mGeoFenceClient == null) {
            initFenceClient();
        }
        onStartRequestCheck();
        return START_STICKY;
    }

    private void onStartRequestCheck() {
        // Time left until a new request is allowed. lastRequestTime starts at 0, so the first
        // start asks at once; if the last request was 120000 ms ago, interval is 300000 - 120000 =
        // 180000 and the request is delayed 3 minutes.
        long interval = RESET_INTERVAL - (System.currentTimeMillis() - lastRequestTime);
        // 时间已到
        if (interval <= 0) {
            getCheckInStatusList();
            lastRequestTime = System.currentTimeMillis();
        } else {
            // Dropping the queued message first keeps at most one delayed request, however many
            // times the service is started.
            mHandler.removeMessages(WHAT_RESET_LIST);
            mHandler.sendEmptyMessageDelayed(WHAT_RESET_LIST, interval);
        }
    }

    /**
     * Runs CheckInArrangeListRequest on a worker thread from Executors, keeping the network work
     * off the main thread. The handler path calls this without updating lastRequestTime.
     */
    final void getCheckInStatusList() {
        Executors.executeTask(new Runnable() {

            @Override
            public void run() {
                new CheckInArrangeListRequest().exe();
            }
        });
    }

    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                // 获取广播内容
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }

                // The custom id is the item's transEventId as text, set in addArrangeInner, so
                // getItem maps the event back to its item. The item is kept in a field because the
                // location listener needs it later.
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                arrangeInfoBean = getItem(customId);

                if (arrangeInfoBean != null) {
                    // 获取缓存的位置信息
                    latestLocation = RemoteServiceManager.getInstance().getLatestLocation();
                    // 若暂时没拿到位置信息则重新定位
                    if ("0.0".equals(latestLocation.getLatitude()) ||
                            "null".equals(latestLocation.getLatitude()) ) {
                        getLocation();
                    } else {
                        // 已经有了位置信息
                        process(arrangeInfoBean, latestLocation);
                    }
                }
            } else if (action.equals(REMOVE_ARRANGE_ITEM_ACTION)) {
                // A missing extra gives 0, which matches only an item whose transEventId is 0.
                int eventId = intent.getIntExtra("eventId", 0);
                remove(eventId);
            } else if (action.equals(RESET_ARRANGE_LIST_ACTION)) {

                // The session is read back by casting the Serializable extra, so it must be the
                // same type staticResetArrangeList put in.
                SimpleArrangeListSession listSession = (SimpleArrangeListSession) intent
                        .getSerializableExtra("list");
                if (listSession != null) {
                    List<SimpleArrangeInfoBean> list = listSession.getList();
                    setList(list);
                    // 存配置
                    setArrangeConfig(listSession);
                }
            }  else if (action.equals(REGET_CHECK_IN_LIST_ACTION)) {
                // Clears the list, fences and timer before fetching, so a fresh list fully
                // replaces the old one.
                releaseInner();
                getCheckInStatusList();
            } else if (action.equals(CLEAR_ARRANGE_LIST_ACTION)) {
                releaseInner();
            }
        }
    };

    /** 重试定位次数 */
    int maxLocationTimes = 10;


    /**
     * Does nothing unless the auto departure flag is 1. The worker task reads the config field
     * when it runs; that field is set only by a reset broadcast, so before one arrives it is null.
     */
    final void process(final SimpleArrangeInfoBean bean, final DriverLocation location) {
        final ConfigBean configBean = ConfigBean.getConfigBeanValue();
        if (configBean != null && configBean.getAutoDepartureFlag() == 1) {
            Executors.executeTask(new Runnable() {

                @Override
                public void run() {
                    new AutoDepartRequest(bean, location, config).exe();

                }
            });
        }
    }

    private void initFenceClient() {
        mGeoFenceClient = new GeoFenceClient(DriverApplication.getAppContext());
        // 设置希望侦测的围栏触发行为
        mGeoFenceClient.setActivateAction(2);
        // The listener only logs whether adding fences succeeded; failures are not retried.
        mGeoFenceClient.setGeoFenceListener(new GeoFenceListener() {

            @Override
            public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode,
                                                 String customId) {
                if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                    LogUtil.i("添加围栏成功!!");
                } else {
                    LogUtil.i("添加围栏失败!!");
                }
            }
        });

        mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        IntentFilter filter = new IntentFilter();
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        filter.addAction(RESET_ARRANGE_LIST_ACTION);
        filter.addAction(REMOVE_ARRANGE_ITEM_ACTION);
        filter.addAction(REGET_CHECK_IN_LIST_ACTION);
        filter.addAction(CLEAR_ARRANGE_LIST_ACTION);
        // From Android 13 (TIRAMISU) the export flag is required; RECEIVER_NOT_EXPORTED keeps
        // other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGeoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGeoFenceReceiver, filter);
        }
    }

    /**
     * With auto departure off, the fences are dropped and targetList is left as it was. Otherwise
     * the list is rebuilt item by item under the lock, so remove cannot change it midway.
     */
    public void setList(List<SimpleArrangeInfoBean> _list) {
        ConfigBean configBean = ConfigBean.getConfigBeanValue();
        if (configBean == null || configBean.getAutoDepartureFlag() != 1) {
            mGeoFenceClient.removeGeoFence();
            return;
        }

        synchronized (this) {
            this.targetList.clear();
            for (SimpleArrangeInfoBean item : _list) {
                addArrangeInner(item, configBean);
            }
        }
    }

    /**
     * A check-in latitude of 0 counts as no check-in point, and the warehouse point is used
     * instead. whJw holds longitude first: {116.4, 39.9} gives a fence at latitude 39.9, longitude
     * 116.4. An item with neither point gets no fence and is not added to targetList.
     */
    private void addArrangeInner(SimpleArrangeInfoBean item, ConfigBean configBean) {
        double[] whJw = item.getWareHouseBean().getWhJw();
        CheckInCrdInfo checkInInfo = item.getCheckInCrdInfo();
        // 没有签到坐标时使用仓库坐标
        if (checkInInfo.getLatitude() == 0) {
            if (whJw != null && whJw.length == 2 && whJw[0] != 0 && whJw[1] != 0) {
                addFence(whJw[1], whJw[0], configBean.getAutoDepartureM(),
                        String.valueOf(item.getTransEventId()));
                this.targetList.add(item);
            }
        } else {
            addFence(checkInInfo.getLatitude(), checkInInfo.getLongitude(),
                    configBean.getAutoDepartureM(), String.valueOf(item.getTransEventId()));
            this.targetList.add(item);
        }
    }

    /**
     * DPoint takes latitude first; the radius is getAutoDepartureM from the config.
     */
    private void addFence(double lat, double lng, int radius, String customId) {
        DPoint point = new DPoint(lat, lng);
        mGeoFenceClient.addGeoFence(point, radius, customId);
    }

    /**
     * Only the first matching item is removed, and the break stops the loop before the changed
     * list is iterated again. Its fence stays, but getItem no longer finds the item, so later
     * events for it are ignored.
     */
    public void remove(int eventId) {
        synchronized (this) {
            for (SimpleArrangeInfoBean item : this.targetList) {
                if (item.getTransEventId() == eventId) {
                    this.targetList.remove(item);
                    break;
                }
            }
        }
    }

    final void setArrangeConfig(SimpleArrangeListSession listSession) {
        this.config = listSession.getConfig();
    }

    EventConfig config;

    /**
     * Linear scan returning the first item whose event id text equals customId; a null customId
     * matches nothing and gives null.
     */
    final SimpleArrangeInfoBean getItem(String customId) {
        for (SimpleArrangeInfoBean bean : targetList) {
            if (TextUtils.equals(String.valueOf(bean.getTransEventId()), customId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The helpers below send plain app broadcasts, so the service must already have been started
     * once for its receiver to hear them.
     */
    static public void staticRegetSimpleArrangeList(Context context) {
        Intent intent = new Intent(REGET_CHECK_IN_LIST_ACTION);
        context.sendBroadcast(intent);
    }

    static public void staticClearSimpleArrangeList(Context context) {
        Intent intent = new Intent(CLEAR_ARRANGE_LIST_ACTION);
        context.sendBroadcast(intent);
    }

    static public void staticRemoveArrangeInfo(Context context, int eventId) {
        Intent intent = new Intent(REMOVE_ARRANGE_ITEM_ACTION);
        intent.putExtra("eventId", eventId);
        context.sendBroadcast(intent);
    }

    static public void staticResetArrangeList(Context context, SimpleArrangeListSession listSession) {
        Intent intent = new Intent(RESET_ARRANGE_LIST_ACTION);
        intent.putExtra("list", listSession);
        context.sendBroadcast(intent);
    }

    /**
     * Any exception from startService is printed and ignored, so callers never fail here.
     */
    static public void staticStartSelfService(Context context) {
        try {
            Intent intent = new Intent(context, EleFenceService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a fresh list only when CheckInArrangeListRequest reports that a recovery is
     * pending.
     */
    static public void recoverArrangeList(Context context) {
        if (!CheckInArrangeListRequest.isNeedRecover()) {
            return;
        }
        staticRegetSimpleArrangeList(context);
    }

    static public void setNeedReCover() {
        CheckInArrangeListRequest.setNeedRecover();
    }

    // 地图相关
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Result of the one-shot fix started by getLocation.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A successful fix overwrites latestLocation, runs process for the item of the latest
            // fence event, then stops and destroys this client; each getLocation call builds a new
            // one.
            if (amapLocation.getErrorCode() == 0) {
                LocationData data = convert(amapLocation);
                int gpsEnable = LocUtils.isGpsEnable(EleFenceService.this) ? 1 : 0;
                if (data.getLocType() == 61) {
                    latestLocation = new DriverLocation(gpsEnable, 0L, 2000, data);
                } else if ("wf".equals(data.getNetworkLocationType())) {
                    latestLocation = new DriverLocation(gpsEnable, 0L, 1600, data);
                } else {
                    latestLocation = new DriverLocation(gpsEnable, 0L, 500, data);
                }
                process(arrangeInfoBean, latestLocation);
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            } else {
                // getLocation sets the count to 10, so up to 10 attempts are made: after the 10th
                // failure the count reaches 0, no retry follows and process is not called.
                maxLocationTimes--;
                if (maxLocationTimes > 0) {
                    // Retry on the same client: getLocation would reset the count.
                    mLocationClient.startLocation();
                }
            }
        }

        private LocationData convert(AMapLocation amapLocation) {
            return new GDLocationData(amapLocation);
        }
    };
    /**
     * Item of the most recent fence event that matched targetList, read later by
     * mLocationListener.
     */
    SimpleArrangeInfoBean arrangeInfoBean;
    /**
     * Starts as an empty point; each fence event replaces it with the cached location and a new
     * fix replaces it again.
     */
    DriverLocation latestLocation = DriverLocation.createEmptyPoint();

    /**
     * Builds a fresh client for a single high-accuracy fix and resets the retry count first, so
     * each fence event gets the full 10 attempts.
     */
    final void getLocation() {
        maxLocationTimes = 10;
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        if (mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }
        mLocationClient.startLocation();
    }

    /**
     * Only WHAT_RESET_LIST is handled, and it starts the check-in list request; a null ref is
     * skipped.
     */
    static class _Handler extends WeakRefHandler<EleFenceService> {

        public _Handler(EleFenceService ref) {
            super(ref);
        }

        @Override
        protected void handleMessage(EleFenceService ref, Message msg) {
            if (ref == null || msg == null) {
                return;
            }

            if (msg.what == WHAT_RESET_LIST) {
                ref.getCheckInStatusList();
            }
        }
    }
}
