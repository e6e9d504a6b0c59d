/*
 * Samples the driver's location into a local store and uploads the stored points in batches.
 * Uploads go over a socket when one is enabled and connected, and over HTTP otherwise. One
 * TmsThread looper backs all three handlers, so location ticks, upload ticks, drain messages and
 * posted store calls run one at a time on that thread. startTmsLocation replaces the store and
 * arms both repeating ticks. stopTmsLocation disarms them and, for a business stop, queues a drain
 * that keeps uploading while points remain. HTTP results come back through NetListener callbacks
 * and are posted to the looper, where processResult clears or resets the batch by its package id.
 */
package com.nortevex.driver.tools.tms;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.datacenter.bean.TmsLocationBean;
import com.nortevex.driver.datacenter.bean.TmsUploadResult;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.conctrol.TmsNetControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LocateMode;
import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.location.LocationHelper.LocationInfoObserver;
import com.nortevex.driver.location.TmsThread;
import com.nortevex.driver.tools.loghelper.CollectLocalLogUtil;
import com.nortevex.driver.tools.net.socket.SocketManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

public class TmsHelper implements LocationInfoObserver {

    public static final String TMS_CLEAR = "tms_start";

    public static final int TMS_MIN_LOC_PRIORITY = 500;

	/**
	 * Stop that queues no drain; it is also the upload type of regular timed uploads.
	 */
	private static final int BY_RESTART = 0;

    /**
     * Stop that also queues MSG_CLEAR_LEFT, so points still stored are uploaded after sampling
     * ends.
     */
    public static final int BY_BUSINESS = 1;

    private static final int MSG_LOCATE = 4352;
    private static final int MSG_UPLOAD = 4608;
    /**
     * Besides being a message code, this value is passed as the upload type of drain uploads,
     * which processResult and the empty-batch check test for.
     */
    private static final int MSG_CLEAR_LEFT = 4864;

    public Context ctx;

    /**
     * Replaced on the looper thread by startTmsLocation and null until that runnable first runs;
     * while null, saveToSql drops points and getTmsLocationJson restarts sampling.
     */
    TmsDao mTmsDao;

    static TmsHelper instance = null;

    static Handler handlerForLocation;

    /**
     * Guards against double start and stop; read on the looper thread to decide whether to re-arm
     * uploads and whether to close the store.
     */
    private boolean tmsStarted;

    private TmsNetControl mControl;

    public static final int HANDLER_SCAN_FREQ = 5 * 1000;

    public static final int ARR_INTERVAL = 5;

    // 本地handler
    Handler threadHandler;

    // 前一次定位的位置
    public DriverLocation lastTmsLocation = null;

    /**
     * Counts consecutive empty batches read by getTmsLocationJson; any non-empty batch resets it
     * to 0.
     */
    private static int listEmptyCount = 0;
    
    static Handler handlerForUpload;

    /**
     * Outcome codes passed to processResult, which picks the store action from them and logs them
     * with saveLog.
     */
    public static final int UPLOAD_SUCC = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_CANCEL = 3;
    
    
    /**
     * Builds the single instance lazily from the application context; the lock keeps a second
     * TmsThread from being started by concurrent first calls.
     */
    public static synchronized TmsHelper getInstance() {
        if (instance == null) {
            instance = new TmsHelper(DriverApplication.getAppContext());
        }
        return instance;
    }

    /**
     * getLooper waits until TmsThread has prepared its looper, so the handlers are assigned before
     * the constructor returns.
     */
    private TmsHelper(Context context) {
        LogUtil.i("TmsHelper");
        this.ctx = context;
        TmsThread t = new TmsThread();
        t.start();
        // The three handlers share this looper and therefore one message queue, which orders
        // posted store work against later ticks.
        initHandlers(t.getLooper());
    }


    final void initHandlers(Looper looper) {
        threadHandler = new Handler(looper) {
            public void handleMessage(android.os.Message msg) {

                switch (msg.what) {
				// Drain step: creates a store if none exists, calls reset on it, then uploads with
				// MSG_CLEAR_LEFT as the upload type so processResult re-sends this message while
				// unuploaded points remain.
				case MSG_CLEAR_LEFT: {

                    if (null == mTmsDao) {
                        mTmsDao = new TmsDao();
                    }

                    mTmsDao.reset();

                    uploadTmsLocation(MSG_CLEAR_LEFT);
                    break;
                }
                }
            };
        };


        handlerForLocation = new Handler(looper) {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                // Errors from reading or saving the fix are swallowed, so the tick always re-arms
                // itself every getContractLocationInterval ms (10000 by default) until
                // stopTmsLocation removes it.
                case MSG_LOCATE: {
                    LogUtil.d("MSG_LOCATE");
                    try {
                        DriverLocation loc = LocationHelper.getInstance().getLatestLocation();
                        saveTmsLocation(loc);
                    } catch (Exception e) {
                        e.printStackTrace(); 
                    }
                    LogUtil.d("TmsUtil.getContractLocationInterval() = " + TmsUtil.getContractLocationInterval());
                    handlerForLocation.sendEmptyMessageDelayed(MSG_LOCATE, TmsUtil.getContractLocationInterval());
                    break;
                }
                }
            };
        };
        
        handlerForUpload = new Handler(looper) {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                case MSG_UPLOAD: {
                    LogUtil.d("MSG_UPLOAD");
                    uploadTmsLocation(BY_RESTART);
                    // Rescheduled whatever the HTTP outcome, which arrives later through a
                    // callback, unless sampling stopped or a restart already queued the next one.
                    if (tmsStarted && !handlerForUpload.hasMessages(MSG_UPLOAD)) {
                        handlerForUpload.sendEmptyMessageDelayed(MSG_UPLOAD, TmsUtil.getUploadInterval());
                    }
                    break;
                }
                }
            };
        };
    }


    /**
     * No-op when sampling is not running. Pending ticks are removed before the flag clears, then
     * locating drops to Low mode and this object stops observing location changes.
     */
    public synchronized void stopTmsLocation(int type) {
        if (!tmsStarted) {
            return;
        }
        if (handlerForLocation != null) {
            handlerForLocation.removeMessages(MSG_LOCATE);
        }
        if (handlerForUpload != null) {
            handlerForUpload.removeMessages(MSG_UPLOAD);
        }
        tmsStarted = false;

        LocationHelper.getInstance().switchMode(LocateMode.Low);
        LocationHelper.getInstance().setObserver(null);

        // Only BY_BUSINESS queues a drain; BY_RESTART, used by restarts and session or server
        // stops, leaves stored points untouched.
        switch (type) {
        case BY_BUSINESS:
            threadHandler.sendEmptyMessage(MSG_CLEAR_LEFT);
            break;
        }
    }	

    public synchronized void stopTmsLocation() {
        stopTmsLocation(BY_RESTART);
    }

    /**
     * The locate mode is switched on every call, even when already started, so a repeated call can
     * still change it. With location collection off and forced location set to 1, Busy mode gets
     * CPU wake enabled first.
     */
    public synchronized void startTmsLocation() {
        LogUtil.d("startTmsLocation");
        if (CommonCache.isLocationCollect()) {
            LogUtil.d("startTmsLocation----1");
            LocationHelper.getInstance().switchMode(LocateMode.HighlyAwake);
        } else {
            if (CommonCache.getIsForceLocation() == 1) {
                LocateMode.Busy.setCpuWake(true);
            }
            LocationHelper.getInstance().switchMode(LocateMode.Busy);
        }
        
        if (tmsStarted)
            return;


        mControl = new TmsNetControl();

        // Posted rather than run here so store replacement happens on the looper thread, ahead of
        // the delayed ticks queued below.
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTmsDao != null) {
                    mTmsDao.close();
                }
                mTmsDao = new TmsDao();
                mTmsDao.clearOldData();
            }
        });

        LogUtil.d("time interval = " + TmsUtil.getUploadInterval());
        // The first upload comes one full interval after start (90000 ms by default); later ones
        // are re-armed by the MSG_UPLOAD handler.
        handlerForUpload.sendEmptyMessageDelayed(MSG_UPLOAD, TmsUtil.getUploadInterval());
        
        initHandlerScan();
        tmsStarted = true;
        LocationHelper.getInstance().setObserver(this);
    }

    /**
     * The first location tick fires after 5000 ms; each later one is scheduled by the tick itself
     * at the contract interval.
     */
    private void initHandlerScan() {
        handlerForLocation.sendEmptyMessageDelayed(MSG_LOCATE, 5 * 1000);
    }

    /**
     * 保存司机轨迹到数据库，空或不合理的位置不保存
     */
    public void saveTmsLocation(DriverLocation locationInfo) {
        LogUtil.d("saveTmsLocation");
        if (locationInfo == null || locationInfo.isEmpty()) {
            return;
        }

        if (!locationInfo.isReasonable()) {
            return;
        }
        LogUtil.d("saveTmsLocation---1");
        // Collect time is stored in whole seconds of server-adjusted time, e.g. 123456789 ms
        // becomes 123456.
        locationInfo.setCollectTime((TimeUtil.getServerTimeByDiff()) / 1000);
        saveToSql(locationInfo);
    }

    private void saveToSql(DriverLocation location) {
        if (mTmsDao != null) {
            LogUtil.d("saveToSql");
            mTmsDao.create(location);
        }
    }

    /**
     * The type reaches only the HTTP path; the socket path has no result callback, so
     * processResult never runs for socket uploads and its empty batches never trigger a restart,
     * though they still advance listEmptyCount.
     */
    public void uploadTmsLocation(final int type) {
        boolean useSocket = CommonCache.useSocket();
        LogUtil.i("uploadTmsLocation useSocket = " + useSocket);
        if (useSocket) {
            if (SocketManager.getInstance().isConnect()) {
                uploadTmsLocationBySocket();
                LogUtil.i("uploadTmsLocation socket is connect");
            } else {
                LogUtil.i("uploadTmsLocation socket is disconnect");
                uploadTmsLocationByApi(type);
            }
        } else {
            uploadTmsLocationByApi(type);
        }
    }

    /**
     * 上传轨迹数据
     */
    public void uploadTmsLocationByApi(final int uploadType) {

        // An invalid session stops sampling with BY_RESTART, so no drain is queued.
        if (!Session.isCurUserValid()) {
            LogUtil.d("uploadTmsLocation--- user is invalid");
            stopTmsLocation();
            AppUtil.setIsValidSessionId(false);
            return;
        }

        TmsPackage tmsPackage = getTmsLocationJson();

        // 数据为空，不上传
        if (tmsPackage.isEmptyPackage()) {
            LogUtil.e("uploadTmsLocation--- TmsPackage is null");
            // getTmsLocationJson has already counted this batch, so the third consecutive empty
            // batch and each one after it restarts sampling, except in the drain after a stop.
            if (listEmptyCount >= 3 && uploadType != MSG_CLEAR_LEFT) {
                LogUtil.e("uploadTmsLocation--- listEmptyCount is 3");
                notifyEmptyData();
            }
            CollectLocalLogUtil.locateLog("\u6253\u70b9\u6570\u636e\u4e3a\u7a7a\uff0c\u4e0d\u4e0a\u4f20");
            return;
        }

        final HashSet<TmsLocationBean> loc = tmsPackage.getContent();
        ArrayList<String> positions = toStringList(loc);
        final String packageId = tmsPackage.getPackageId();

        final JSONObject object = new JSONObject();
        object.put("list", positions);
        object.put("type", "1");
        if (SystemUtil.isGpsEnable(ctx)) {
            // GPS state is sent as the string "1" or "0".
            object.put("gps_state", String.valueOf(1));
        } else {
            object.put("gps_state", String.valueOf(0));
        }
        object.put("os_type", SystemUtil.getOSType());
        object.put("hp", LocationHelper.getInstance().isHasPermission());
        object.put("os_var", String.valueOf(SystemUtil.getOSVersionInt()));
        object.put("imei", SystemUtil.getIMEI());
        object.put("model", SystemUtil.getModel());
        object.put("pk", packageId);
        object.put("imsi", SystemUtil.getImsi());
        object.put("app_ver", getVersionName());
        LogUtil.d("uploadTmsLocation = " + object);

        // Normally created by startTmsLocation; recreated here when an upload runs without it,
        // such as a drain after the app process restarted.
        if (mControl == null) {
            mControl = new TmsNetControl();
            CollectLocalLogUtil.locateLog("TmsNetControl\u4e3a\u7a7a\uff0c\u62a5\u9519\u4e86");
        }

        // Success and failure callbacks post processResult to the looper thread. A reply with on
        // equal to 0 stops sampling but still counts the batch as uploaded. Error code 4
        // invalidates the session and stops sampling without calling processResult, so that batch
        // is neither cleared nor reset nor logged.
        mControl.uploadDriverLocations(object,
                new NetListener<TmsUploadResult>((Activity) null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<TmsUploadResult> resData) {
                        TmsUploadResult data = resData.getData();
                        if (data != null && data.getOn() != null) {
                            int on = data.getOn().intValue();
                            if (on == 0) {
                                stopTmsLocation();
                            }
                        }
                        resultProcess(UPLOAD_SUCC);
                        LogUtil.d("uploadTmsLocation---" + resData.getDataCode() + ":"
                                + resData.getDataMsg());
                    }

                    private void resultProcess(final int type) {
                        threadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                processResult(type, packageId, uploadType, object);
                            }
                        });
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<TmsUploadResult> resData) {
                        if (resData.getDataCode() == 4) {
                            AppUtil.setIsValidSessionId(false);
                            stopTmsLocation();
                        } else {
                            resultProcess(UPLOAD_FAIL);
                        }

                        LogUtil.d("uploadTmsLocation---" + resData.getDataCode() + ":"
                                + resData.getDataMsg());
                    }

                    @Override
                    protected void onTaskCancelled(ResponseData<TmsUploadResult> resData) {
                        resultProcess(UPLOAD_CANCEL);
                    }
        });
    }

    public void uploadTmsLocationBySocket() {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TmsPackage tmsPackage = getTmsLocationJson();

            // 数据为空，不上传
            if (tmsPackage.isEmptyPackage()) {
                LogUtil.e("uploadTmsLocation--- TmsPackage is null");
                return;
            }
            String packageId = tmsPackage.getPackageId();
            json.put("action", "location_reporting");
            json.put("msg_id", packageId);
            org.json.JSONObject msg = new org.json.JSONObject();
            msg.put("app_ver", AppUtil.getVersionName(ctx));
            msg.put("os_type", SystemUtil.getOSType());
            msg.put("os_ver", String.valueOf(SystemUtil.getOSVersionInt()));
            msg.put("type", "1");
            msg.put("imei", SystemUtil.getIMEI());

            JSONArray jsonArray = new JSONArray();
            HashSet<TmsLocationBean> locationList = tmsPackage.getContent();
            for (TmsLocationBean location : locationList) {
                jsonArray.put(new org.json.JSONObject(location.toJSONObjString()));
            }
            msg.put("list", jsonArray);
            json.put("msg", msg);

            LogUtil.d("jsonObject = " + json);
            if (SocketManager.getInstance().isConnect()) {
                LogUtil.d("socket \u5df2\u8fde\u63a5");
                SocketManager.getInstance().sendLocationMsg(json);
            } else {
                LogUtil.d("socket \u672a\u8fde\u63a5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success clears the batch's points by package id, failure or cancel resets them, and every
     * outcome is logged. During a drain, the next MSG_CLEAR_LEFT is queued while unuploaded points
     * remain, so each round sends one more batch. Otherwise the store is closed if sampling has
     * stopped.
     */
    final void processResult(final int type, final String packageId, int uploadType, JSONObject params) {

        if (mTmsDao == null) {
            mTmsDao = new TmsDao();
        }
        switch (type) {
        case UPLOAD_SUCC:
            mTmsDao.clearUploadedLocations(packageId);
            break;
        case UPLOAD_FAIL:
        case UPLOAD_CANCEL:
            mTmsDao.resetFailedLocations(packageId);
            break;
        }
        mTmsDao.saveLog(type, uploadType, params);
        if (uploadType == MSG_CLEAR_LEFT && mTmsDao.hasNotUploadedLocations()) {
            threadHandler.sendEmptyMessage(MSG_CLEAR_LEFT);
        } else {
            onAllLocationUploaded();
        }
    }

    /**
     * The store is closed but the reference is kept, so later store calls still see a non-null
     * mTmsDao.
     */
    private void onAllLocationUploaded() {
        if (!tmsStarted) {
            mTmsDao.close();
        }
    }

    private ArrayList<String> toStringList(HashSet<TmsLocationBean> set) {
        ArrayList<String> list = new ArrayList<String>();
        for (TmsLocationBean location : set) {
            // Text replacement over the whole JSON string: "speed":null becomes "speed":0, and NaN
            // or Infinity anywhere becomes 0, so "-Infinity" turns into "-0".
            list.add(location.toJSONString().replace("speed\":null", "speed\":0").replace("NaN", "0").replace("Infinity", "0"));
        }
        return list;
    }

    private void notifyEmptyData() {
        restartTmsLocation();
    }

    /**
     * With no store, sampling is restarted and an empty package with id "-1" is returned; that
     * path leaves listEmptyCount unchanged.
     */
    private TmsPackage getTmsLocationJson() {

        if (mTmsDao == null) {
            LogUtil.d("mTmsDao is null");
            restartTmsLocation();
            return new TmsPackage("-1", null);
        }

        LogUtil.d("LocationInterval = " + TmsUtil.getLocationInterval());
        // The interval is passed in seconds, e.g. 10000 ms becomes 10; it is 0 once setTmsLocation
        // has turned collection off.
        TmsPackage _result = mTmsDao.findShouldUpload(TmsUtil.getLocationInterval() / 1000);
        if (_result.isEmptyPackage()) {
            LogUtil.e("tmsPackage is empty");
            listEmptyCount++;
        } else {
            listEmptyCount = 0;
        }
        return _result;
    }

    /**
     * Stops with BY_RESTART, so no drain runs, then starts again, which replaces the store and
     * re-arms both ticks.
     */
    void restartTmsLocation() {
        stopTmsLocation();
        startTmsLocation();
    }

    @Override
    public void onLocationInfoChange(final DriverLocation location) {
        if (mTmsDao != null) {
            threadHandler.post(new Runnable() {
				@Override
				public void run() {
					mTmsDao.updateLocation(location);
					LogUtil.d("onLocationInfoChange");
				}
			});
        }
    }

    private String getVersionName() {
        String versionName = AppUtil.getVersionNameAllowCache(ctx);
        return versionName;
    }

}
