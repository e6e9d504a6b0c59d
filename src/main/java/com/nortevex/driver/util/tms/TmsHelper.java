/*
 * Records and uploads TMS locations, with all timed work on one looper thread owned by the
 * singleton. startTmsLocation switches the location mode, opens a fresh TmsDao and arms two
 * repeating messages: MSG_LOCATE stores the latest location for the active arrangement every
 * HANDLER_SCAN_FREQ ms, and MSG_UPLOAD sends a package of pending rows every upload interval.
 * Network results are posted back to that thread, where processResult deletes or resets the
 * package's rows. After a business stop it keeps re-sending leftovers until none remain.
 * stopTmsLocation cancels both loops, and tmsStarted, mTmsDao and lastTmsLocation are shared
 * between callers and the looper thread.
 */
package com.nortevex.driver.util.tms;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.bean.TmsLocationBean;
import com.nortevex.driver.bean.TmsUploadResult;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.control.net.TmsNetControl;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LocateMode;
import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.location.LocationHelper.LocationInfoObserver;
import com.nortevex.driver.location.TmsThread;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;

import com.calterel.android.netframework.ResponseData;

import java.util.ArrayList;
import java.util.HashSet;

public class TmsHelper implements LocationInfoObserver {

    /**
     * Delay in milliseconds between MSG_LOCATE samples while an arrangement stays active.
     */
    public static final int HANDLER_SCAN_FREQ = 5000;

    public static final int ARR_INTERVAL = 5;

    /**
     * Stop reason that leaves pending rows alone; only BY_BUSINESS queues the leftover drain.
     */
    private static final int BY_RESTART = 0;

    public static final int BY_BUSINESS = 1;

    private static final int MSG_LOCATE = 0x1100;

    private static final int MSG_UPLOAD = 0x1200;

    public static final int TMS_MIN_LOC_PRIORITY = 500;

    /**
     * Also passed as uploadType to mark drain uploads, so processResult re-queues them and empty
     * packages do not trigger the restart.
     */
    private static final int MSG_CLEAR_LEFT = 0x1300;

    /**
     * Broadcast action that TmsAlarmReceiver matches to clear the location table.
     */
    public static final String TMS_CLEAR = "tms_start";

    /**
     * Result codes handed to processResult and written to the DAO log with each upload.
     */
    public static final int UPLOAD_SUCC = 1;

    public static final int UPLOAD_FAIL = 2;

    public static final int UPLOAD_CANCEL = 3;

    public Context ctx;

    /**
     * Created lazily in getInstance under the class lock, with the application context.
     */
    static TmsHelper instance = null;

    /**
     * Static, yet assigned in initHandlers when the singleton is built; it shares the TmsThread
     * looper with the other two handlers, so their messages run one at a time.
     */
    static Handler handlerForLocation;

    static Handler handlerForUpload;

    /**
     * Runs the DAO work: opening a DAO, the leftover drain, upload results and observer location
     * updates.
     */
    Handler threadHandler;

    /**
     * Null until the runnable posted by startTmsLocation or a drain message creates it, so each
     * use checks it first.
     */
    TmsDao mTmsDao;

    /**
     * Snapshot refreshed on each MSG_LOCATE tick; saveToRealm tags stored rows with it.
     */
    ArrangeInfo mActiveArrange;

    private TmsNetControl mControl;

    /**
     * Makes start and stop run their setup only once each, and decides whether the upload loop
     * re-arms itself.
     */
    private boolean tmsStarted;

    /**
     * Number of consecutive empty packages, updated in getTmsLocationJson and reset by any
     * non-empty one.
     */
    private static int listEmptyCount = 0;

    /**
     * Last location actually stored, used to skip storing the same location twice in a row.
     */
    public DriverLocation lastTmsLocation = null;

    private TmsHelper(Context ctx) {
        LogUtil.i("TmsHelper");
        this.ctx = ctx;
        // getLooper waits until the looper is prepared, so handlerForLocation, handlerForUpload
        // and threadHandler exist before startTmsLocation can run.
        TmsThread t = new TmsThread();// 需要单独线程
        t.start();
        initHandlers(t.getLooper());
    }

    public synchronized static TmsHelper getInstance() {
        if (instance == null) {
            instance = new TmsHelper(DriverApplication.getAppContext());
        }
        return instance;
    }

    final void initHandlers(Looper looper) {
        threadHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                /**
                 * upload the locations left over
                 **/
                switch (msg.what) {
                    // Creates a DAO if none exists yet, calls reset on it, then uploads with the
                    // drain type so processResult can chain further drain messages.
                    case MSG_CLEAR_LEFT:
                        if (mTmsDao == null) {
                            mTmsDao = new TmsDao();
                        }
                        mTmsDao.reset();
                        uploadTmsLocation(MSG_CLEAR_LEFT);
                        break;
                    default:
                        break;

                }
            }
        };

        handlerForLocation = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOCATE:
                        // Re-reads TmsUtil's active arrangement each tick; once it is null the
                        // loop stops itself with BY_BUSINESS instead of re-arming, which queues
                        // the drain.
                        mActiveArrange = TmsUtil.getActiveArrange();
                        if (mActiveArrange != null) {
                            try {
                                // A failure while saving is swallowed so the next tick below is
                                // still scheduled.
                                saveTmsLocation(LocationHelper.getInstance().getLatestLocation());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handlerForLocation.sendEmptyMessageDelayed(MSG_LOCATE, HANDLER_SCAN_FREQ);
                        } else {
                            stopTmsLocation(BY_BUSINESS);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        handlerForUpload = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                /** upload **/
                switch (msg.what) {
                    case MSG_UPLOAD:
                        uploadTmsLocation();
                        // An upload that restarts tracking has already armed MSG_UPLOAD through
                        // startTmsLocation, and hasMessages keeps that from becoming two parallel
                        // chains; after a stop tmsStarted is false and the chain ends.
                        if (tmsStarted && !handlerForUpload.hasMessages(MSG_UPLOAD)) {
                            handlerForUpload.sendEmptyMessageDelayed(MSG_UPLOAD, TmsUtil.getUploadInterval());
                        }
                        break;
                    default:
                        break;
                }
            }

        };

    }

    /**
     * Does nothing unless tracking is running. It clears both loops and the flag, drops the
     * location mode to Low and detaches the observer. Only a business stop then queues
     * MSG_CLEAR_LEFT, which runs on threadHandler after any message already queued there.
     */
    public synchronized void stopTmsLocation(int reason) {
        if (tmsStarted) {
            if (handlerForLocation != null) {
                handlerForLocation.removeMessages(MSG_LOCATE);
            }
            if (handlerForUpload != null) {
                handlerForUpload.removeMessages(MSG_UPLOAD);
            }
            tmsStarted = false;

            LocationHelper.getInstance().switchMode(LocateMode.Low);
            LocationHelper.getInstance().setObserver(null);
            if (reason == BY_BUSINESS) {
                threadHandler.sendEmptyMessage(MSG_CLEAR_LEFT);
            }
        }
    }

    /**
     * Stops with BY_RESTART, so pending rows are not drained.
     */
    public synchronized void stopTmsLocation() {
        stopTmsLocation(BY_RESTART);
    }

    /**
     * The mode switch runs on every call, even while tracking is running, so each checkActive can
     * move the mode between HighlyAwake for a tmsId > 0 and Busy. With forced location set to 1,
     * Busy gets CPU wake enabled before the switch.
     */
    public synchronized void startTmsLocation() {
        if (TmsUtil.hasActiveTms()) {
            LocationHelper.getInstance().switchMode(LocateMode.HighlyAwake);
        } else {
            if (CommonCache.getIsForceLocation() == 1) {
                LocateMode.Busy.setCpuWake(true);
            }
            LocationHelper.getInstance().switchMode(LocateMode.Busy);
        }

        if (!tmsStarted) {
            mControl = new TmsNetControl();

            // Swaps in a new DAO on the looper thread, closing the old one first. It is posted
            // ahead of the delayed upload and scan messages, so it runs before they fire.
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

            // The first upload waits one full upload interval, for example 90 s by default.
            handlerForUpload.sendEmptyMessageDelayed(MSG_UPLOAD, TmsUtil.getUploadInterval());
            initHandlerScan();
            tmsStarted = true;
            // The observer is attached only after start, so onLocationInfoChange updates reach the
            // DAO only while tracking runs.
            LocationHelper.getInstance().setObserver(this);
        }

    }

    private void initHandlerScan() {
        handlerForLocation.sendEmptyMessageDelayed(MSG_LOCATE, HANDLER_SCAN_FREQ);
    }

    /**
     * Ignores null, empty or unreasonable fixes, and a fix equal by DriverLocation.equals to the
     * last stored one. Each location that passes replaces lastTmsLocation before it is written.
     */
    public void saveTmsLocation(DriverLocation location) {
        if (location != null) {

            if (!location.isEmpty() && location.isReasonable()) {
                boolean realSaved = true;
                if (lastTmsLocation == null) {
                    lastTmsLocation = location;
                } else if (!lastTmsLocation.equals(location)) {
                    lastTmsLocation = location;
                } else {
                    realSaved = false;
                }

                if (realSaved) {
                    saveToRealm(location);
                }
            }
        }
    }

    /**
     * Drops the location silently when no DAO exists yet or no arrangement is active.
     */
    private void saveToRealm(DriverLocation location) {
        if (mTmsDao != null && mActiveArrange != null) {
            mTmsDao.create(location, mActiveArrange);
        }
    }

    /**
     * periodic upload
     */

    public void uploadTmsLocation() {
        // Periodic uploads use type 0, so empty results count toward the restart rule.
        uploadTmsLocation(0);
    }

    /**
     * transfer the location list to json
     */
    @SuppressWarnings("unchecked")
    public void uploadTmsLocation(final int uploadType) {
        // 用户无效,不request
        if (!Session.isCurUserValid()) {
            LogUtil.d("uploadDriverLocations--- user is invalid");
            // This stop uses BY_RESTART, so no drain follows for the invalid user.
            stopTmsLocation();
            AppUtil.setIsValidSessionId(false);
            return;
        }

        // When no DAO exists, this restarts tracking and returns an empty package with id -1.
        TmsPackage tp = getTmsLocationJson();

        // listEmptyCount is maintained in getTmsLocationJson. From the third consecutive empty
        // package on, every empty upload restarts tracking, except the drain after a stop.
        if (tp.isEmptyPackage()) {
            // notify if empty three time
            if (listEmptyCount >= 3 && uploadType != MSG_CLEAR_LEFT) {
                notifyEmptyData();
            }
            return;
        }

        @SuppressWarnings("rawtypes")
        HashSet content = tp.getContent();

        ArrayList<String> locationList = toStringList(content);

        final int packageId = tp.getPackageId();

        if (LogUtil.isDebugMode()) {
            // In debug mode both stored "lot" and "lat" values, when non-empty, replace the whole
            // list with one custom location.
            locationList = getSimulateLocation(locationList); // 自定义数据POST json
                                                              // array
        }

        // Payload fields are strings except "list" and "hp". The package id goes out as "pk" so
        // the reply can be matched to its rows.
        final JSONObject object = new JSONObject();
        object.put("list", locationList);
        object.put("type", String.valueOf(1));
        // get gps state
        if (SystemUtil.isGpsEnable(ctx)) {
            object.put("gps_state", String.valueOf(1));
        } else {
            object.put("gps_state", String.valueOf(0));
        }

        // get system os_type and version
        object.put("os_type", SystemUtil.getOSType());
        // add has_permission
        object.put("hp", LocationHelper.getInstance().isHasPermission());
        // add os_var
        object.put("os_var", String.valueOf(SystemUtil.getOSVersionInt()));
        // add imei
        object.put("imei", SystemUtil.getIMEI());

        // add model
        object.put("model", SystemUtil.getModel());

        // add package id
        object.put("pk", String.valueOf(packageId));

        // add imsi
        object.put("imsi", SystemUtil.getImsi());

        // add version name
        object.put("app_ver", getVersionName());

        LogUtil.d(object);

        // Callbacks pass results through resultProcess to threadHandler, so the DAO is touched
        // only on the looper thread.
        mControl.uploadDriverLocations(object, new NetListener<TmsUploadResult>((Activity) null) {
            private void resultProcess(final int result) {
                threadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        processResult(result, packageId, uploadType, object);
                    }
                });
            }

            @Override
            protected void onControlResponseOk(ResponseData<TmsUploadResult> result) {
                com.nortevex.driver.bean.TmsUploadResult data = result.getData();
                if (data != null) {
                    Integer tmsOn = data.getOn();
                    // The server can switch tracking off with on = 0. The stop uses BY_RESTART,
                    // and the package is still processed as a success.
                    if (tmsOn != null && tmsOn.intValue() == 0) {
                        stopTmsLocation();
                    }
                }
                resultProcess(UPLOAD_SUCC);
                LogUtil.d("uploadDriverLocations---" + result.getDataCode() + ":" + result.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<TmsUploadResult> result) {

                // Code 4 marks the session invalid and stops tracking without calling
                // resultProcess, so this package's rows are neither deleted nor reset here.
                if (result.getDataCode() == 4) {
                    AppUtil.setIsValidSessionId(false);
                    stopTmsLocation();
                } else {
                    resultProcess(UPLOAD_FAIL);
                }
                LogUtil.d("uploadDriverLocations---" + result.getDataCode() + ":" + result.getDataMsg());
            }

            @Override
            protected void onTaskCancelled(ResponseData<TmsUploadResult> result) {
                resultProcess(UPLOAD_CANCEL);
            }
        });

    }

    /**
     * Success deletes the package's rows, while failure and cancel reset them for a later package.
     * Each result is logged. For example, a drain with two packages pending uploads one, sees rows
     * left and queues MSG_CLEAR_LEFT again; after the second upload none remain and
     * onAllLocationUploaded runs.
     */
    final void processResult(int result, int packageId, int uploadType, JSONObject object) {
        if (mTmsDao != null) {
            switch (result) {
                case UPLOAD_SUCC:
                    mTmsDao.clearUploadedLocations(packageId);
                    break;
                case UPLOAD_FAIL:
                case UPLOAD_CANCEL:
                    mTmsDao.resetFailedLocations(packageId);
                    break;
                default:
                    break;
            }
            mTmsDao.saveLog(result, uploadType, object);
            if (uploadType == MSG_CLEAR_LEFT && mTmsDao.hasNotUploadedLocations()) {
                threadHandler.sendEmptyMessage(MSG_CLEAR_LEFT);
            } else {
                onAllLocationUploaded();
            }
        }
    }

    /**
     * Closes the DAO only once tracking has stopped; a running session keeps it open for the next
     * upload.
     */
    private void onAllLocationUploaded() {
        if (!tmsStarted) {
            mTmsDao.close();
        }
    }

    /**
     * Each bean is turned into JSON text, and then "speed":null, NaN and Infinity become 0 by
     * plain text replacement, for example "speed":null → "speed":0. Because it is text
     * replacement, "-Infinity" ends up as "-0".
     */
    private ArrayList<String> toStringList(HashSet<TmsLocationBean> content) {
        ArrayList<String> locationList = new ArrayList<String>();
        for (TmsLocationBean lb : content) {
            String json = lb.toJSONString();
            json = json.replace("speed\":null", "speed\":0").replace("NaN", "0").replace("Infinity", "0");
            locationList.add(json);
        }
        return locationList;
    }

    /**
     * Shows the empty-data message, then restarts tracking, which replaces the DAO.
     */
    private void notifyEmptyData() {
        LocationHelper.getInstance().notifyMsg(ctx.getString(R.string.msg_tenp_empty));
        restartTmsLocation();
    }

    /**
     * Returns the list unchanged unless both stored values are non-empty.
     */
    private ArrayList<String> getSimulateLocation(ArrayList<String> locationList) {

        String lot = Session.getGlobalString("lot", "");
        String lat = Session.getGlobalString("lat", "");

        if (!StringUtil.isEmpty(lot) && !StringUtil.isEmpty(lat)) {
            locationList = new ArrayList<String>();
            String strLoc = AppUtil.getTmsCustomLocJson(lot, lat);
            locationList.add(strLoc);
            LogUtil.i("TMS自定义位置JSON=" + locationList);

        }
        return locationList;
    }

    private TmsPackage getTmsLocationJson() {
        TmsPackage tp;
        if (mTmsDao == null) {
            restartTmsLocation();
            tp = new TmsPackage(-1, null);
        } else {
            // The DAO receives the location interval in seconds, for example 10000 ms → 10.
            tp = mTmsDao.findShouldUpload(TmsUtil.getLocationInterval() / 1000);
            if (tp.isEmptyPackage()) {
                listEmptyCount++;
            } else {
                listEmptyCount = 0;
            }
        }
        return tp;
    }

    /**
     * The stop uses BY_RESTART, so leftover rows stay for the new DAO session rather than being
     * drained.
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
                }
            });
        }
    }

    private String getVersionName() {
        // Read from AppUtil, which may return a cached value.
        return AppUtil.getVersionNameAllowCache(ctx);
    }

}
