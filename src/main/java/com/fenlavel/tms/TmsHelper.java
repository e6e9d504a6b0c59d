/*
 * Stores and uploads a driver's location points. Each locate cycle reads the service's latest fix
 * and saves it through TmsDao. Each upload cycle takes a package of stored points and sends it
 * over the socket when the service asks for that and the socket is connected, or otherwise as JSON
 * through the service. All timed work goes through one handler on a TmsThread looper, and locate
 * and upload each reschedule themselves. init must run before getInstance and getContext are used,
 * and the tmsStarted flag, set in the synchronized start and stop methods, decides whether cycles
 * continue.
 */
package com.fenlavel.tms;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.fenlavel.tms.bean.TmsStatusConfig;
import com.fenlavel.tms.socket.SocketManager;
import com.fenlavel.tms.utils.TSPUtils;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

public class TmsHelper {
    public final static int HANDLER_SCAN_FREQ = 5000;//首次执行定位的延迟
    public final static int ARR_INTERVAL = 5;//定位周期为多少次
    public final static int TMS_MIN_LOC_PRIORITY = 500;
    /*handler 消息类型*/
    static final int MSG_TMS_START = 4;
    /**
     * TmsHandler's switch matches on these codes, so every code, MSG_TMS_START included, must stay
     * distinct.
     */
    static final int MSG_LOCATE = 4352;
    static final int MSG_UPLOAD = 4608;
    static final int MSG_CHECK_NEW = 4864;
    /**
     * Counts empty packages in a row from getTmsLocationJson on both channels; it is static, so a
     * new helper made by init keeps the old count.
     */
    private static int listEmptyCount;
    private TmsService tmsService;
    /**
     * Built on the TmsThread looper, so every message-driven method here runs one at a time on
     * that thread, not on the caller's.
     */
    private Handler weakHandler;
    private TmsDao mTmsDao;
    private static TmsHelper ins;
    /**
     * True from startTmsLocation until stopTmsLocation; it makes sure only one MSG_TMS_START is
     * posted, and it gates upload rescheduling and DAO closing.
     */
    private boolean tmsStarted;

    private TmsHelper() {

    }

    private TmsHelper(TmsService tmsService) {
        this.tmsService = tmsService;
        TmsThread tmsThread = new TmsThread();
        tmsThread.start();
        weakHandler = new TmsHandler(this, tmsThread.getLooper());
    }

    public static void init(TmsService tmsService) {
        // Each call replaces the singleton with a new helper and a new thread; the previous helper
        // is not stopped here.
        ins = new TmsHelper(tmsService);
    }

    public static TmsHelper getInstance() {
        return ins;
    }

    /* 获取当前登录司机id */
    public int getDriverId() {
        // Throws instead of returning a default, unlike getServerTimeByDiff and getCurSessionId,
        // which fall back to 0 and an empty string.
        if (tmsService != null)
            return tmsService.getDriverId();
        else
            throw new RuntimeException("service未初始化");
    }

    public void locateLog(String msg) {
        if (tmsService != null)
            tmsService.locateLog(msg);
    }

    /* 获取根据时间差获取服务器时间 */
    public long getServerTimeByDiff() {
        if (tmsService != null)
            return tmsService.getServerTimeByDiff();
        return 0L;
    }

    /* 获取context */
    public static Context getContext() {
        TmsService service = getInstance().tmsService;
        if (service == null)
            throw new RuntimeException("helper 未初始化，使用前需要先调用init(service)方法");
        return service.getApplicationContext();
    }

    public String getCurSessionId() {
        if (tmsService != null)
            return tmsService.getCurSessionId();
        return "";
    }

    /*处理开启或关闭打点逻辑*/
    public void setTmsLocation(boolean startCommand) {
        if (!startCommand) {
            // Stopping with 1 queues a flush of the remaining points and zeroes the stored
            // interval before the job scheduler is stopped.
            stopTmsLocation(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobSchedulerManager jobManager = JobSchedulerManager.getJobSchedulerInstance(getContext());
                jobManager.stopJobScheduler();
            }
        } else {
            startTmsLocation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobSchedulerManager jobManager = JobSchedulerManager.getJobSchedulerInstance(getContext());
                jobManager.startJobScheduler();
            }
        }
    }


    /*handler  处理方法*/
    final void tmsStartHandlerDo() {
        // Any DAO from an earlier run is closed before it is replaced; then the first upload is
        // scheduled after one upload interval, and the first locate after HANDLER_SCAN_FREQ ms.
        if (mTmsDao != null) {
            mTmsDao.close();
        }
        mTmsDao = new TmsDao();
        mTmsDao.clearOldData();//清除旧数据

        LogUtil.d("time interval = " + TmsUtil.getUploadInterval());

        weakHandler.sendEmptyMessageDelayed(MSG_UPLOAD, TmsUtil.getUploadInterval());
        weakHandler.sendEmptyMessageDelayed(MSG_LOCATE, HANDLER_SCAN_FREQ);
    }

    /*上传打点方法*/
    final void upload() {
        LogUtil.d("MSG_UPLOAD");
        uploadTmsLocation(0);
        // Reschedules itself unless collection stopped, or a restart was queued, during this upload.
        if (tmsStarted && !weakHandler.hasMessages(MSG_TMS_START) && !weakHandler.hasMessages(MSG_UPLOAD)) {
            weakHandler.sendEmptyMessageDelayed(MSG_UPLOAD, TmsUtil.getUploadInterval());
        }
    }

    /*获取当前位置方法*/
    final void locate() {
        // A failure while reading or saving the fix is only printed, so the next locate below is
        // still scheduled; the chain ends only when stopTmsLocation removes MSG_LOCATE.
        try {
            //获取最新的一个定位信息
            DriverLocation currentLoc = tmsService.getLatestLocation();
            //保存打点信息
            saveTmsLocation(currentLoc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("MSG_LOCATE Interval= " + TmsUtil.getContractLocationInterval());

        weakHandler.sendEmptyMessageDelayed(MSG_LOCATE, TmsUtil.getContractLocationInterval());
    }

    /* 重置打点数据并上传剩余打点 */
    final void clearLeft() {
        // Reached from stopTmsLocation(1) and again from processResult while points are still not
        // uploaded; passing MSG_CHECK_NEW marks the upload as a flush.
        if (mTmsDao == null) {
            mTmsDao = new TmsDao();
        }
        mTmsDao.reset();
        uploadTmsLocation(TmsHelper.MSG_CHECK_NEW);
    }

    /*上传打点信息，如果socket可用，调用socket通道，否则调用api*/
    private void uploadTmsLocation(int msgCode) {
        LogUtil.i("uploadTmsLocation useSocket = " + tmsService.isUseSocket());
        // Only the API path passes msgCode on, so the repeat of a flush through processResult
        // happens only on that path.
        if (tmsService.isUseSocket()) {
            if (SocketManager.getInstance().isConnect()) {
                uploadTmsLocationBySocket();
                LogUtil.i("uploadTmsLocation socket is connect");
            } else {
                LogUtil.i("uploadTmsLocation socket is disconnect");
                uploadTmsLocationByApi(msgCode);
            }
        } else {
            uploadTmsLocationByApi(msgCode);
        }
    }

    /*api上传通道*/
    private void uploadTmsLocationByApi(int msgCode) {
        // An invalid user ends the session and stops collection with code 0, so no remaining
        // points are flushed.
        if (!tmsService.isCurUserValid()) {
            LogUtil.d("uploadTmsLocation--- user is invalid");
            tmsService.invalidSessionInternal();
            stopTmsLocation();
            return;
        }

        TmsPackage tmsPackage = getTmsLocationJson();

        if (tmsPackage.isEmptyPackage()) {
            LogUtil.e("uploadTmsLocation--- TmsPackage is null");
            // getTmsLocationJson has already counted this empty result. The third empty package in
            // a row restarts collection, and so does every later one, because the restart does not
            // reset the count. The flush after a stop (MSG_CHECK_NEW) restarts nothing.
            if (listEmptyCount >= 3 && msgCode != MSG_CHECK_NEW) {
                LogUtil.e("uploadTmsLocation--- listEmptyCount is 3");
                notifyEmptyData();
            }
            tmsService.locateLog("打点数据为空，不上传");
            return;
        }

        // Each point becomes its own JSON string; the package id is sent as pk and is what
        // processResult later uses to clear or reset these points.
        final ArrayList<String> loc = toStringList(tmsPackage.getContent());
        String packageId = tmsPackage.getPackageId();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list", loc);
        jsonObject.put("type", "1");
        // gps_state is sent as the string "1" or "0", while hp goes in as the service's boolean
        // value.
        if (BaseUtils.isGpsEnable(getContext())) {
            jsonObject.put("gps_state", String.valueOf(1));
        } else {
            jsonObject.put("gps_state", String.valueOf(0));
        }
        jsonObject.put("os_type", BaseUtils.getOSType());
        jsonObject.put("hp", tmsService.isHasPermission());
        jsonObject.put("os_var", String.valueOf(BaseUtils.getOSVersionInt()));
        jsonObject.put("imei", BaseUtils.getIMEI(getContext()));
        jsonObject.put("model", BaseUtils.getModel());
        jsonObject.put("pk", packageId);
        jsonObject.put("imsi", BaseUtils.getImsi());
        jsonObject.put("app_ver", BaseUtils.getVersionName(getContext()));

        LogUtil.d("uploadTmsLocation = " + jsonObject);

        uploadDriverLocation(jsonObject.toJSONString(), packageId, msgCode);
    }

    /**
     * Success clears the package's points, while fail and type 3 reset them so a later package can
     * pick them up. During a flush, if points are still not uploaded, another MSG_CHECK_NEW
     * repeats clearLeft; otherwise the DAO is closed when collection has stopped.
     */
    public void processResult(int type, String packageId, int msgCode, String url) {
        if (null == mTmsDao) {
            mTmsDao = new TmsDao();
        }
        switch (type) {
            case TmsConstants.UPLOAD_SUCC://上传成功
                mTmsDao.clearUploadedLocations(packageId);
                break;
            case TmsConstants.UPLOAD_FAIL://上传失败
            case 3://上传重复
                mTmsDao.resetFailedLocations(packageId);//重置locations
                break;
        }
        if (msgCode == MSG_CHECK_NEW && mTmsDao.hasNotUploadedLocations()) {
            if (weakHandler != null)
                weakHandler.sendEmptyMessage(MSG_CHECK_NEW);
        } else
            onAllLocationUploaded();
    }

    private void onAllLocationUploaded() {
        if (!tmsStarted) {
            mTmsDao.close();
        }
    }

    /**
     * The replacements act on the whole JSON text, keys and string values included; for example
     * "-Infinity" becomes "-0" and "NaN" becomes "0".
     */
    private ArrayList<String> toStringList(HashSet<TmsLocationBean> content) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (TmsLocationBean tmsLocationBean : content) {
            String json = tmsLocationBean.toJSONString();
            json = json.replace("speed\":null", "speed\":0");
            //处理 NaN数据
            json = json.replace("NaN", "0");
            //处理 Infinity数据
            json = json.replace("Infinity", "0");
            arrayList.add(json);
        }
        return arrayList;
    }

    private void notifyEmptyData() {
        restartTmsLocation();
    }

    private TmsPackage getTmsLocationJson() {
        // A missing DAO triggers a restart and returns an empty package with id "-1"; that result
        // is returned before the empty count is changed.
        if (mTmsDao == null) {
            LogUtil.d("mTmsDao is null");
            restartTmsLocation();
            return new TmsPackage("-1", null);
        }

        LogUtil.d("LocationInterval = " + TmsUtil.getLocationInterval());

        // The interval is passed in seconds, so 10000 ms becomes 10; an empty result adds one to
        // listEmptyCount and any other result sets it back to 0.
        TmsPackage tmsPackage = mTmsDao.findShouldUpload(TmsUtil.getLocationInterval() / 1000);
        if (tmsPackage.isEmptyPackage()) {

            LogUtil.e("tmsPackage is empty");

            listEmptyCount++;
        } else {
            listEmptyCount = 0;
        }
        return tmsPackage;
    }

    private void restartTmsLocation() {
        // The stop clears tmsStarted, so the start that follows posts a fresh MSG_TMS_START, which
        // replaces the DAO and starts new cycles.
        stopTmsLocation();
        startTmsLocation();
    }


    /*上传打点数据*/
    private void uploadTmsLocationBySocket() {

        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            TmsPackage tmsPackage = getTmsLocationJson();
            // Empty packages are still counted in getTmsLocationJson, but on this channel they
            // never lead to the restart.
            if (tmsPackage.isEmptyPackage()) {
                LogUtil.e("uploadTmsLocation--- TmsPackage is null");
                return;
            }
            String packageId = tmsPackage.getPackageId();

            jsonObject.put("action", "location_reporting");
            jsonObject.put("msg_id", packageId);

            org.json.JSONObject msgJson = new org.json.JSONObject();
            msgJson.put("app_ver", BaseUtils.getVersionName(getContext()));
            msgJson.put("os_type", BaseUtils.getOSType());
            msgJson.put("os_ver", String.valueOf(BaseUtils.getOSVersionInt()));
            msgJson.put("type", "1");
            msgJson.put("imei", BaseUtils.getIMEI(getContext()));

            JSONArray jsonArray = new JSONArray();
            HashSet<TmsLocationBean> locations = tmsPackage.getContent();
            for (TmsLocationBean location : locations) {
                // Each point is parsed back into an org.json object, so the list holds nested
                // objects, unlike the API path's list of strings.
                String jsonStr = location.toJSONObjString();
                org.json.JSONObject locationJson = new org.json.JSONObject(jsonStr);
                jsonArray.put(locationJson);
            }

            msgJson.put("list", jsonArray);
            jsonObject.put("msg", msgJson);

            LogUtil.d("jsonObject = " + jsonObject);
            // The connection is checked again just before sending; if it has dropped, this package
            // is not sent by either channel.
            if (SocketManager.getInstance().isConnect()) {
                LogUtil.d("socket 已连接");
                SocketManager.getInstance().sendLocationMsg(jsonObject);
            } else {
                LogUtil.d("socket 未连接");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private synchronized void startTmsLocation() {
        LogUtil.d("startTmsLocation");
        TmsStatusConfig statusConfig = TSPUtils.getCurrentConfig();
        // Without a stored config nothing is switched and tmsStarted keeps its value.
        if (statusConfig == null) {
            return;
        }

        int required = statusConfig.getNeedLocationCollect();
        // Skip mode is asked for when collection is required or location is forced; switchMode
        // runs on every call, even when collection has already started.
        boolean needSkip = (required == 1 || statusConfig.getIsForceLocation() == 1);
        tmsService.switchMode(TmsUtil.getContractLocationInterval(), needSkip);


        // Only the first start after a stop posts MSG_TMS_START, so repeated starts don't create
        // duplicate upload and locate chains.
        if (!tmsStarted) {
            weakHandler.sendEmptyMessage(MSG_TMS_START);
            tmsStarted = true;
        }
        TmsUtil.setLocationInterval(TmsUtil.getContractLocationInterval());
    }

    private void stopTmsLocation() {
        stopTmsLocation(0);
    }

    /**
     * @param regionCode 0      ,初始值，其余情况
     *                   1      ,立即上传剩余打点并重置定位间隔
     */
    synchronized void stopTmsLocation(int regionCode) {
        // A stop while not started does nothing, so a second stop posts no second flush.
        if (tmsStarted) {
            tmsService.switchMode(120000, false);
            if (weakHandler != null) {
                weakHandler.removeMessages(MSG_LOCATE);
                weakHandler.removeMessages(MSG_UPLOAD);

                if (regionCode == 1) {
                    weakHandler.sendEmptyMessage(MSG_CHECK_NEW);
                }
            }

            tmsStarted = false;
            if (regionCode == 1) {
                TmsUtil.setLocationInterval(0);
            }
        }
    }

    public void saveTmsLocation(DriverLocation location) {
        LogUtil.d("saveTmsLocation");
        // Empty or unreasonable fixes are dropped; a kept fix gets the server-adjusted time in
        // seconds, so 12345678 ms becomes 12345.
        if (location != null && !location.isEmpty() && location.isReasonable()) {
            long time = tmsService.getServerTimeByDiff();
            location.setCollectTime(time / 1000);

            saveToSql(location);
        }
    }
    private void saveToSql(DriverLocation location) {
        // Before the first MSG_TMS_START has created the DAO, points are skipped without any log.
        if (mTmsDao == null) {
            return;
        }
        LogUtil.d("saveToSql");
        mTmsDao.create(location);
    }

    public boolean useSocket() {
        if (tmsService == null) {
            throw new RuntimeException("service 未初始化");
        }
        return tmsService.isUseSocket();
    }

    public boolean isCurSessionIdValid() {
        if (tmsService == null) {
            throw new RuntimeException("service 未初始化");
        }
        return tmsService.isCurSessionIdValid();
    }

    public long getUpgradeTimeout() {
        return tmsService.getUpgradeTimeout();
    }


    public int getReconnectTime() {
        return tmsService.getReconnectTime();
    }

    public int getReconnectWait() {
        return tmsService.getReconnectWait();
    }

    public int getReconnectAttempts() {
        return tmsService.getReconnectAttempts();
    }

    public boolean isProductEnv() {
        return tmsService.isProductEnv();
    }

    public void uploadDriverLocation(String jsonString, String packageId, int msgCode) {
        tmsService.uploadDriverLocation(jsonString, packageId, msgCode);
    }
}
