/*
 * Keeps client handles to three separate services (location, log collection and TMS) and forwards
 * calls to them through AIDL binders. init starts each service if it is not already running, then
 * binds it. Each ServiceConnection stores its binder on connect, and on disconnect clears it and
 * binds again. Nearly every public method checks its binder field first, then calls through. On a
 * null binder or a RemoteException it asks for a rebind instead of throwing, and returns a cached
 * or default value. The configChanged flag makes sure the current ConfigBean reaches TMS once its
 * binder arrives, and a bounded in-memory deque keeps recent TmsLog entries.
 */
package com.nortevex.driver.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.fenlavel.aidl.ICollectLog;
import com.fenlavel.aidl.ILocation;
import com.fenlavel.aidl.ITms;
import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.LocationService;
import com.fenlavel.logcollect.LogCollectService;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.tms.TmsService;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.fenlavel.tms.bean.TmsStatusConfig;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.debug.bean.TmsLog;
import com.nortevex.driver.datacenter.model.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * One shared instance lives in LocationFac and is reached through getInstance. The package-private
 * constructor keeps code outside this package from creating others.
 */
public class RemoteServiceManager {

    /**
     * Location binder. It is null until conn connects and is reset to null on disconnect or
     * logout. Every location method tests it to choose between calling through and binding.
     */
    ILocation iLocation;

    /**
     * Log-collect binder. It follows the same null rules as iLocation, driven by collectLogconn
     * and logout.
     */
    ICollectLog iCollectLog;

    /**
     * TMS binder. tmsConn nulls it on disconnect, and stopTmsLocation also nulls it after a
     * RemoteException.
     */
    ITms iTms;

    private ServiceConnection conn = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("location service connect");
            iLocation = ILocation.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName name) {
            iLocation = null;
            LogUtil.d("location service disconnect");
            // Asks for a binding again right away, so later calls see iLocation set once
            // onServiceConnected runs.
            bindLocationService();
        }
    };

    private ServiceConnection collectLogconn = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("collect log service connect");
            iCollectLog = ICollectLog.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName name) {
            iCollectLog = null;
            LogUtil.d("collect log service disconnect");
            bindLogCollectService();
        }
    };

    /**
     * True means TMS has not yet been sent the current config. startTmsService sets it when no
     * binder exists yet, and a TMS disconnect sets it too. tmsConn clears it when it pushes the
     * config on connect.
     */
    boolean configChanged = false;

    private ServiceConnection tmsConn = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("tms service connect");
            iTms = ITms.Stub.asInterface(service);
            // The flag is cleared before the push, so each connect sends the config at most once.
            // If no ConfigBean exists yet, notifyTmsConfigChanged returns without sending, and the
            // flag stays cleared.
            if (configChanged) {
                configChanged = false;
                notifyTmsConfigChanged();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("tms service disconnect");
            iTms = null;
            // Marks the config as unsent, so the next onServiceConnected pushes it to the new
            // binder.
            configChanged = true;
            bindTmsService();
        }
    };

    private Context mContext;

    /**
     * Last high-accuracy result. getHighAccuracyLocation returns it as is while unbound or after a
     * failed call. It starts as the point from createEmptyPoint.
     */
    private DriverLocation mHighAccuracyLocation = DriverLocation.createEmptyPoint();

    /**
     * Last result of getLatestLocation, with the same fallback and starting value as
     * mHighAccuracyLocation.
     */
    private DriverLocation mLatestLocation = DriverLocation.createEmptyPoint();

    /**
     * Recent TmsLog entries, oldest at the head. saveTmsLog caps the count at TMS_LOG_MAXSIZE.
     */
    private BlockingDeque<TmsLog> logs = new LinkedBlockingDeque<TmsLog>();

    private static final int TMS_LOG_MAXSIZE = 25;

    RemoteServiceManager() {
    }

    /**
     * Must run before any bind can work, because each bind method returns early while mContext is
     * null. A single catch covers all three starts, so an exception in an earlier start skips the
     * ones after it.
     */
    public void init() {
        mContext = DriverApplication.getAppContext();

        try {
            startLocationService();
            startLogCollectService();
            startTmsService();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void collectNetLog(String tag, int seq, int type, String bodyStr, String resultStr,
                       float interval, String msg) {
        // Short form: header, request params and url are passed as null.
        collectNetLog(tag, seq, type, bodyStr, resultStr, interval, msg, null, null, null);
    }

    public void collectNetLog(String tag, int seq, int type, String bodyStr, String resultStr,
            float interval, String msg, String header, String requestParamsStr, String url) {
        // With no binder the entry is dropped and no bind is attempted. Only a RemoteException
        // leads to bindLogCollectService.
        if (iCollectLog != null) {
            try {
                iCollectLog.collectNetLog(tag, seq, type, bodyStr, resultStr, interval, msg, header, requestParamsStr,
                        url);
            } catch (RemoteException e) {
                LogUtil.e(e);
                bindLogCollectService();
            }
        }
    }

    public static RemoteServiceManager getInstance() {
        // The holder class is initialised on first access, and the JVM runs that initialisation
        // once, so every caller gets the same instance.
        return LocationFac.instance;
    }

    /**
     * Binds LogCollectService with BIND_AUTO_CREATE. bindService returns true when the binding was
     * accepted, while the binder itself arrives later in collectLogconn. An exception is swallowed
     * and counts as failure. The result is only logged.
     */
    final void bindLogCollectService() {
        if (mContext == null) {
            LogUtil.d("bindLogCollect but context not init");
            return;
        }

        boolean isExisted = false;

        try {
            Intent i = new Intent(mContext, LogCollectService.class);
            isExisted = mContext.bindService(i, collectLogconn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }

        if (!isExisted) {
            LogUtil.i("Log Collect service启动失败");
        } else {
            LogUtil.i("Log Collect service启动成功");
        }
    }

    public DriverLocation getLatestLocation() {
        if (iLocation != null) {
            try {
                Bundle data = iLocation.getLatestLocation();
                // The service replies with a Bundle keyed "extra_driver_location". If that key is
                // missing, getSerializable yields null and the cache becomes null.
                mLatestLocation = (DriverLocation) data.getSerializable("extra_driver_location");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // The bind happens in the background, so this call still returns the cached point.
            // Before any successful fetch, that point is the empty one.
            bindLocationService();
        }

        return mLatestLocation;
    }

    public DriverLocation getHighAccuracyLocation() {
        if (iLocation != null) {
            try {
                Bundle data = iLocation.getHighAccuracyLocation();
                // This uses the same Bundle key as getLatestLocation but fills its own separate
                // cache.
                mHighAccuracyLocation = (DriverLocation) data.getSerializable("extra_driver_location");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindLocationService();
        }

        return mHighAccuracyLocation;
    }

    public void invalidSessionInternal() {
        if (iLocation != null) {
            try {
                iLocation.invalidSessionInternal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindLocationService();
        }
    }

    public void switchMode(int mode, boolean force) {
        if (iLocation != null) {
            try {
                // The argument order is swapped for the remote call: force goes first, then mode.
                iLocation.switchCpuWakeAndMode(force, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindLocationService();
        }
    }

    public int getRecentSatelliteNumber() {
        if (iLocation != null) {
            try {
                // Returns 0 both when unbound and on failure, so callers cannot tell that apart
                // from a real count of zero satellites.
                return iLocation.getRecentSatelliteNumber();
            } catch (RemoteException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            bindLocationService();
            return 0;
        }

    }

    public void recoverLastModeInterval() {
        if (iLocation != null) {
            try {
                iLocation.recoverLastModeInterval();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindLocationService();
        }
    }

    public void uploadLogsInterval6H() {
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadLogsInterval6H();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public void uploadLogsOpenApp() {
        if (iCollectLog != null) {
            try {
                // With a null binder this method does nothing. It rebinds only after a
                // RemoteException.
                iCollectLog.uploadLogsOpenApp();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        }
    }

    public void locateLog(String message) {
        if (iCollectLog != null) {
            try {
                iCollectLog.locateLog(message);
                // A successful call returns here and skips the bind below. Both the null-binder
                // case and the failure case fall through to bind.
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
    }

    public void uploadUserBehaviorLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadUserBehaviorLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public void stopTmsLocation() {
        // Uses type 0 when no type is given.
        stopTmsLocation(0);
    }

    private void stopTmsLocation(int type) {
        if (iTms != null) {
            try {
                iTms.stopTmsLocation(type);
            } catch (RemoteException e) {
                e.printStackTrace();
                // The failing binder is dropped, so later TMS calls bind again rather than reuse
                // it.
                iTms = null;
                bindTmsService();
            }
        } else {
            bindTmsService();
        }
    }

    /**
     * 获取缓存的TMS日志列表
     */
    public List<TmsLog> getTmsLogs() {
        // Returns a copy in deque order, oldest first. Callers can change the list without
        // touching the stored entries.
        List<TmsLog> list = new ArrayList<TmsLog>();
        for (TmsLog log : logs) {
            if (log == null) {
                continue;
            }
            list.add(log);
        }

        return list;
    }

    /**
     * Records one entry. body is stored as state and type as flag, with the driver id and a
     * server-adjusted timestamp added.
     */
    public void saveTmsLog(int body, int type, String msg) {
        TmsLog log = new TmsLog();
        log.state = body;
        log.did = AppUtil.getDriverId();
        log.flag = type;
        log.content = msg;
        log.timeStamp = TimeUtil.getServerTimeByDiff();

        // Evicts before adding to hold the cap. For example, with 25 entries stored, removeFirst
        // drops the oldest and add appends the new one, so the size stays 25.
        if (logs.size() >= TMS_LOG_MAXSIZE) {
            logs.removeFirst();
        }
        logs.add(log);
    }

    public void collectBusinessHuaShengLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.collectBusinessHuaShengLog();
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
    }

    public void collectCrashLog(Throwable ex) {
        if (iCollectLog != null) {
            Bundle b = new Bundle();
            // AIDL takes the Throwable wrapped in a Bundle under "extra_throwable". Throwable is
            // Serializable, so it can be stored this way.
            b.putSerializable("extra_throwable", ex);
            try {
                iCollectLog.collectCrashLog(b);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
    }

    public void collectLocalLog(int logType, String tag, String function, String params,
                                String result, AdditionBean[] array) {
        if (iCollectLog != null) {
            try {
                Bundle bundle = new Bundle();
                // The additions array goes under "extra_add_array", the same key that
                // collectMaidianLog and collectOneClickLog use.
                bundle.putSerializable("extra_add_array", array);
                iCollectLog.collectLocalLog(logType, tag, function, params, result, bundle);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
    }

    public void collectOneClick() {
        if (iCollectLog != null) {
            try {
                iCollectLog.collectOneClick();
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
    }

    public void uploadOpsLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadOpsLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public void uploadCrashLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadCrashLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public void uploadBusinessLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadBusinessLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public void uploadNetErrorLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadNetErrorLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public void uploadLocalErrorLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadLocalErrorLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public void uploadLogs() {
        // Runs six uploads in a fixed order inside one try. A RemoteException in any of them skips
        // the rest and triggers a rebind.
        if (iCollectLog != null) {
            try {
                iCollectLog.uploadOpsLog();
                iCollectLog.uploadCrashLog();
                iCollectLog.uploadBusinessLog();
                iCollectLog.uploadNetErrorLog();
                iCollectLog.uploadLocalErrorLog();
                iCollectLog.uploadUserBehaviorLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public String getLastLocationInfo() {
        if (iLocation != null) {
            try {
                // Reads straight from the service and leaves mLatestLocation unchanged.
                DriverLocation location = (DriverLocation) iLocation.getLatestLocation().getSerializable("extra_driver_location");
                if (location != null) {
                    return location.getLocationString();
                } else {
                    // An empty string covers three cases: no location, no binder, or a failed
                    // call.
                    return "";
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLocationService();
            }
        } else {
            bindLocationService();
        }
        return "";
    }

    public void collectMaidianLog(String url, AdditionBean[] array) {
        if (iCollectLog != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_add_array", array);
            try {
                iCollectLog.collectMaidianLog(url, bundle);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
    }

    public void collectOneClickLog(String url, AdditionBean[] array) {
        if (iCollectLog != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_add_array", array);
            try {
                iCollectLog.collectOneClickLog(url, bundle);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
    }

    public void deleteFiveDaysAgoNetLog() {
        if (iCollectLog != null) {
            try {
                iCollectLog.deleteFiveDaysAgoNetLog();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindLogCollectService();
            }
        } else {
            bindLogCollectService();
        }
    }

    public List<HttpReqLogBean> getHttpReqLogs() {
        if (iCollectLog != null) {
            try {
                Bundle bundle = iCollectLog.getHttpReqLogs();
                // The list comes back as a Serializable under "extra_req_log_array" and is cast
                // without a check. Null is returned when unbound or on failure.
                List<HttpReqLogBean> reqLogs = (List<HttpReqLogBean>) bundle.getSerializable("extra_req_log_array");
                return reqLogs;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLogCollectService();
        return null;
    }

    public int getLocationInterval() {

        if (iTms != null) {
            try {
                // Falls back to 0 when TMS is unbound or the call fails.
                return iTms.getLocationInterval();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        bindTmsService();
        return 0;
    }

    public List<TmsLocationBean> findAllLocations() {
        if (iTms != null) {
            try {
                Bundle bundle = iTms.findAllLocations();
                // The list is read from "extra_tms_loc_array". Null means TMS was not reachable.
                List<TmsLocationBean> locations = (List<TmsLocationBean>) bundle.getSerializable("extra_tms_loc_array");
                return locations;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindTmsService();
        return null;
    }

    public void logout() {
        if (iTms != null) {
            try {
                // TMS logs out first, before the other two services are unbound. The TMS binding
                // itself is kept.
                iTms.logout();
            } catch (RemoteException e) {
                e.printStackTrace();
                bindTmsService();
            }
        }
        // The location and log-collect services that TMS stops at logout outlive it while bound
        // here, so they are unbound too; init at the next login binds them again.
        if (iLocation != null) {
            mContext.unbindService(conn);
            iLocation = null;
        }
        if (iCollectLog != null) {
            mContext.unbindService(collectLogconn);
            iCollectLog = null;
        }
    }

    public void tmsProcessResult(int start, String strLocation, int type, String driverId) {
        if (iTms != null) {
            try {
                // With no binder the result is dropped without rebinding.
                iTms.tmsProcessResult(start, strLocation, type, driverId);
            } catch (RemoteException e) {
                e.printStackTrace();
                bindTmsService();
            }
        }
    }

    public void release() {
        // Unbinds only the location connection. The log-collect and TMS bindings are left as they
        // are.
        if (conn != null && mContext != null) {
            mContext.unbindService(conn);
        }
    }

    private void startLocationService() {
        // Starting the service, not just binding it, lets it keep running after it is unbound. The
        // existence check stops a second start.
        if (!BaseUtils.isServiceExisted(mContext, LocationService.class.getName())) {
            Intent i = new Intent(mContext, LocationService.class);
            mContext.startService(i);
        }

        // 需要确保能绑定结果
        if (this.iLocation == null) {
            bindLocationService();
        }
    }

    private void startLogCollectService() {
        if (!BaseUtils.isServiceExisted(mContext, LogCollectService.class.getName())) {
            Intent i = new Intent(mContext, LogCollectService.class);
            mContext.startService(i);
        }

        // 需要确保能绑定结果
        if (this.iCollectLog == null) {
            bindLogCollectService();
        }
    }

    private void startTmsService() {
        // 确保service能够一直被bind到运单service
        if (!BaseUtils.isServiceExisted(mContext, TmsService.class.getName())) {
            Intent i = new Intent(mContext, TmsService.class);
            mContext.startService(i);
        }

        // If TMS is not bound yet, the flag tells tmsConn to push the config once it connects. If
        // it is already bound, the config is pushed now.
        if (this.iTms == null) {
            this.configChanged = true;
            bindTmsService();
        } else {
            notifyTmsConfigChanged();
        }

    }

    /**
     * Copies five fields of the cached ConfigBean into a TmsStatusConfig and sends it under
     * "tms_status_config" with the current user id. A RemoteException is only printed, and the
     * flag is not set again.
     */
    final void notifyTmsConfigChanged() {
        if (iTms == null) {
            return;
        }

        ConfigBean config = ConfigBean.getConfigBeanValue();

        // With no config cached, a fetch is requested when the session is valid, and this call
        // sends nothing.
        if (config == null) {
            if (Session.isCurSessionIdValid()) {
                ConfigHelper.getInstance().requestConfigData(null, null);
            }

            return;
        }

        TmsStatusConfig statusConfig = new TmsStatusConfig();
        statusConfig.setContractLocationInterval(config.getContractLocationInterval());
        statusConfig.setLocationsUploadInterval(config.getLocationsUploadInterval());
        statusConfig.setNeedLocationCollect(config.getNeedLocationCollect());
        statusConfig.setIsForceLocation(config.getIsForceLocation());
        statusConfig.setSocketConfig(config.getWebsocketConf());

        Bundle data = new Bundle();
        data.putSerializable("tms_status_config", statusConfig);

        try {
            iTms.setTmsStatusConfig(Session.getCurUserId(), data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds LocationService and reports the outcome through collectionStatus. That also records
     * the outcome as a locate log.
     */
    final void bindLocationService() {
        if (mContext == null) {
            LogUtil.d("bindLocation but context not init");
            return;
        }

        boolean isExisted = false;

        try {
            Intent i = new Intent(mContext, LocationService.class);
            isExisted = mContext.bindService(i, conn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {

        }

        if (!isExisted) {
            collectionStatus("定位service启动失败");
        } else {
            collectionStatus("定位service启动成功");
        }
    }

    final void bindTmsService() {
        if (mContext == null) {
            LogUtil.d("bindTms but context not init");
            return;
        }

        boolean isExisted = false;

        try {
            Intent i = new Intent(mContext, TmsService.class);
            isExisted = mContext.bindService(i, tmsConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }

        if (!isExisted) {
            LogUtil.i("Tms service启动失败");
        } else {
            LogUtil.i("Tms service启动成功");
        }
    }

    /**
     * Logs locally and forwards the message to the log-collect service. When that binder is
     * missing, locateLog binds it instead.
     */
    private void collectionStatus(String msg) {
        LogUtil.d(msg);
        locateLog(msg);
    }

    /**
     * Holds the single instance. It is created when this class is first loaded.
     */
    static class LocationFac {

        static RemoteServiceManager instance = new RemoteServiceManager();

        private LocationFac() {
        }

    }
}
