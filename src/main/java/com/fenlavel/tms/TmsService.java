/*
 * Runs as a sticky Android service that hands clients an ITms binder and itself binds three other
 * services: a host, a log collector and a location service. Each proxy field is filled in its
 * ServiceConnection callback and cleared on disconnect. Most accessor methods call the proxy when
 * present; otherwise they request a rebind and return a fallback (0, "", false or an empty point).
 * processConfigDo loads the config saved through TSPUtils, sets intervals in TmsUtil, toggles
 * location collection in TmsHelper and may open the socket. The socket opens only when the host is
 * bound, the host reports a valid session and the config enables websocket, so it is attempted
 * both after config loads and after the host connects.
 */
package com.fenlavel.tms;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.fenlavel.aidl.ICollectLog;
import com.fenlavel.aidl.IHost;
import com.fenlavel.aidl.ILocation;
import com.fenlavel.aidl.ITms;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.LocationService;
import com.fenlavel.tms.bean.SocketConfigBean;
import com.fenlavel.tms.bean.TmsStatusConfig;
import com.fenlavel.tms.socket.SocketManager;
import com.fenlavel.tms.utils.TSPUtils;

import java.io.Serializable;

public class TmsService extends Service {

    /**
     * Binder returned from onBind; its methods delegate to TmsHelper, TmsUtil, TmsDao or this
     * service's own config handling.
     */
    private ITms.Stub iTms = new ITms.Stub() {

        @Override
        public void stopTmsLocation(int orderId) throws RemoteException {
            TmsHelper.getInstance().stopTmsLocation(orderId);
        }

        @Override
        public void tmsProcessResult(int tmsCode, String pointValue, int result, String tmsOptions) throws RemoteException {
            TmsHelper.getInstance().processResult(tmsCode, pointValue, result, tmsOptions);
        }

        @Override
        public void logout() throws RemoteException {
            // Clearing both configs makes isUseSocket return false and the socket getters return 0
            // until a new config is processed.
            mTmsStatusConfig = null;
            mSocketConfig = null;
            TmsHelper.getInstance().setTmsLocation(false);
            SocketManager.getInstance().closeConnect();

            // A service this one still binds outlives stopService, so unbind it first. A later
            // call that finds the proxy null binds it again.
            if (iLocation != null) {
                unbindService(locationConn);
                iLocation = null;
            }
            Intent mIntent = new Intent(getApplicationContext(), LocationService.class);
            stopService(mIntent);

            if (iCollectLog != null) {
                unbindService(logCollectConn);
                iCollectLog = null;
            }
            mIntent = new Intent();
            mIntent.setComponent(new ComponentName(getApplicationContext(),
                    "com.fenlavel.logcollect.LogCollectService"));
            stopService(mIntent);


            // stopSelf only ends the service once no client still holds a BIND_AUTO_CREATE binding
            // to it.
            stopSelf();
        }

        @Override
        public void setTmsStatusConfig(int driverId, Bundle bundle) throws RemoteException {
            LogUtil.d("setTmsStatusConfig" + "-----" + "driverId:" + driverId);
            // TSPUtils is set up for this driver before the bundle is read, so even a missing
            // config returns only after that setup.
            TSPUtils.init(TmsService.this, driverId);
            TmsStatusConfig statusConfig = (TmsStatusConfig) bundle
                    .getSerializable("tms_status_config");
            if (statusConfig == null)
                return;
            TSPUtils.saveTmsConfig(statusConfig);
            // Applies the config as TSPUtils returns it after saving, rather than the local
            // statusConfig object.
            processConfigDo();

        }

        @Override
        public int getLocationInterval() throws RemoteException {
            return TmsUtil.getLocationInterval();
        }

        @Override
        public Bundle findAllLocations() throws RemoteException {
            Bundle bundle = new Bundle();
            // The DAO result is cast to Serializable, so the returned collection type must
            // implement it or the cast throws ClassCastException.
            bundle.putSerializable("extra_tms_loc_array", (Serializable) new TmsDao().findAllLocations());
            return bundle;
        }
    };
    /**
     * Filled by processConfigDo; null until a saved config exists and again after logout.
     */
    TmsStatusConfig mTmsStatusConfig;
    SocketConfigBean mSocketConfig;
    /**
     * Each proxy is null until its connection callback runs and again after disconnect or logout,
     * so every caller checks for null first.
     */
    IHost iHost;
    ICollectLog iCollectLog;
    ILocation iLocation;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("Host" + " onServiceConnected");
            // A host connection triggers the socket attempt and binds the other two services only
            // when their proxies are absent, so a host reconnect does not bind them twice.
            iHost = IHost.Stub.asInterface(service);
            createSocketWhileConnect();

            if (iCollectLog == null) {
                bindLogCollectService();
            }
            if (iLocation == null) {
                bindLocationService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("Host" + " onServiceDisconnected");
            // Clearing the proxy makes accessors take their fallback path until the requested
            // rebind completes.
            iHost = null;
            bindHostService();
        }
    };

    /**
     * Example: host bound, socket not connected, isCurSessionIdValid true and websocket 1 leads to
     * connect(); if the remote call throws, shouldConnect stays false and nothing is opened.
     */
    final void createSocketWhileConnect() {
        if (iHost == null)
            return;

        // Returning here skips the remote session check when a socket is already open.
        if (SocketManager.getInstance().isConnect())
            return;

        boolean shouldConnect = false;
        try {
            shouldConnect = iHost.isCurSessionIdValid();
        } catch (RemoteException e) {
            e.printStackTrace();

        }

        boolean shouldUseSocket = isUseSocket();

        LogUtil.i("createSocketWhileConnect " + "useSocket = " + shouldUseSocket);

        if (!SocketManager.getInstance().isConnect() && shouldConnect && shouldUseSocket) {
            SocketManager.getInstance().setShouldConnect(true);
            SocketManager.getInstance().connect();
        }
    }

    /**
     * The component names a fixed package, so bindService returns false when that component cannot
     * be found there.
     */
    final void bindLogCollectService() {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName("com.nortevex.driver",
                "com.fenlavel.logcollect.LogCollectService"));
        boolean result = bindService(mIntent, logCollectConn, Context.BIND_AUTO_CREATE);
        LogUtil.d("bind logCollect service result:" + result);
    }

    final void bindLocationService() {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName("com.nortevex.driver",
                "com.fenlavel.location.LocationService"));
        boolean result = bindService(mIntent, locationConn, Context.BIND_AUTO_CREATE);
        LogUtil.d("bind location service result:" + result);
    }

    final void bindHostService() {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName("com.nortevex.driver",
                "com.nortevex.driver.service.HostService"));
        boolean hostResult = bindService(mIntent, conn, Context.BIND_AUTO_CREATE);
        LogUtil.d("bind host service result:" + hostResult);
    }

    private ServiceConnection logCollectConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iCollectLog = ICollectLog.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            iCollectLog = null;
            bindLogCollectService();
        }
    };

    /**
     * Set when switchMode runs without a location proxy; the next location connection consumes it
     * and replays the mode from TSPUtils, which switchMode saved beforehand.
     */
    boolean locationSwitch = false;

    private ServiceConnection locationConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iLocation = ILocation.Stub.asInterface(service);
            if (locationSwitch) {
                // Reset before the remote call so a later reconnect does not replay the same
                // switch.
                locationSwitch = false;
                try {
                    iLocation.switchCpuWakeAndMode(TSPUtils.isCpuWake(), TSPUtils.getLocationScanFreq());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            iLocation = null;
            bindLocationService();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onStartCommand and onBind, so TmsHelper is initialised before any
        // binder call uses TmsHelper.getInstance().
        TmsHelper.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("tms service onstart command");
        bindServices();

        // START_STICKY makes the system recreate the service after its process is killed, and the
        // following onStartCommand rebinds and reapplies the saved config.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also sets up the dependencies, so a client that only binds still gets the host,
        // config and socket handling started.
        bindServices();
        return iTms;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * bind service
     */
    private void bindServices() {

        bindHostService();
        // This can run before the host is bound; createSocketWhileConnect then returns early, and
        // the host's onServiceConnected tries again.
        processConfigDo();
    }

    /**
     * load the saved config and apply intervals, location collection and socket
     */
    final void processConfigDo() {
        LogUtil.d("process config do");

        mTmsStatusConfig = TSPUtils.getCurrentConfig();
        if (mTmsStatusConfig == null)
            return;

        mSocketConfig = mTmsStatusConfig.getSocketConfig();
        TmsUtil.setContractLocationInterval(mTmsStatusConfig.getContractLocationInterval());
        TmsUtil.setUploadInterval(mTmsStatusConfig.getLocationsUploadInterval());

        // Only the value 1 enables collection; any other value, including 0, turns it off.
        TmsHelper.getInstance().setTmsLocation(mTmsStatusConfig.getNeedLocationCollect() == 1);

        if (mSocketConfig != null)
            createSocketWhileConnect();
    }

    public int getDriverId() {
        return TSPUtils.getLastUserId();
    }

    public void locateLog(String fileName) {
        if (iCollectLog != null) {
            try {
                iCollectLog.locateLog(fileName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindLogCollectService();
        }
    }

    /**
     * Gives the host's server time; 0 means the host is unbound or the call failed, and a rebind
     * is requested for later calls.
     */
    public long getServerTimeByDiff() {
        if (iHost != null) {
            try {
                return iHost.getServerCurrentTime();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindHostService();
        return 0;
    }

    public String getCurSessionId() {
        if (iHost != null) {
            try {
                return iHost.getCurSessionId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindHostService();
        return "";
    }

    /**
     * Returns the stored point, an empty point when the service has none, or an empty point plus a
     * rebind request when unbound or the call throws.
     */
    public DriverLocation getLatestLocation() {

        if (iLocation != null) {
            try {
                Bundle bundle = iLocation.getLatestLocation();
                if (bundle != null) {
                    return (DriverLocation) bundle
                            .getSerializable("extra_driver_location");
                } else {
                    return DriverLocation.createEmptyPoint();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLocationService();
        return DriverLocation.createEmptyPoint();
    }

    public boolean isUseSocket() {
        if (mSocketConfig == null) {
            return false;
        } else {
            return mSocketConfig.getWebsocket() == 1;
        }
    }

    public boolean isCurUserValid() {
        if (iHost != null) {
            try {
                return iHost.isCurUserValid();
            } catch (RemoteException e) {
                e.printStackTrace();

            }
        }
        bindHostService();
        return false;
    }

    /**
     * A successful forward returns at once; a null proxy or a failed call falls through to
     * requesting the host binding.
     */
    public void invalidSessionInternal() {
        if (iLocation != null) {
            try {
                iLocation.invalidSessionInternal();
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindHostService();
    }

    public void switchMode(int freq, boolean isWakeUp) {
        // Settings are persisted first so the deferred replay in locationConn reads these new
        // values.
        TSPUtils.setLocationScanFreq(freq);
        TSPUtils.saveCpuWake(isWakeUp);
        if (iLocation != null) {
            try {
                iLocation.switchCpuWakeAndMode(isWakeUp, freq);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            locationSwitch = true;
            bindLocationService();

        }
    }

    public boolean isCurSessionIdValid() {
        if (iHost != null) {
            try {
                return iHost.isCurSessionIdValid();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindHostService();
        return false;
    }

    public boolean isHasPermission() {
        if (iLocation != null) {
            try {
                return iLocation.isHasPermission();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        bindLocationService();
        return false;
    }

    /**
     * Each socket tuning getter returns 0 when no socket config is loaded, for example before
     * setTmsStatusConfig or after logout.
     */
    public long getUpgradeTimeout() {
        if (mSocketConfig == null) {
            return 0;
        } else {
            return mSocketConfig.getUpgradeTimeout();
        }
    }

    public int getReconnectTime() {
        if (mSocketConfig == null) {
            return 0;
        } else {
            return mSocketConfig.getReconnectTime();
        }
    }

    public int getReconnectWait() {
        if (mSocketConfig == null) {
            return 0;
        } else {
            return mSocketConfig.getReconnectWait();
        }
    }

    public int getReconnectAttempts() {
        if (mSocketConfig == null) {
            return 0;
        } else {
            return mSocketConfig.getReconnectAttempts();
        }
    }

    /**
     * Unlike the other host accessors, this one never requests a rebind; an unbound host or a
     * failing call just gives false.
     */
    public boolean isProductEnv() {
        if (iHost != null) {
            try {
                return iHost.isProductEnv();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The upload is dropped without retry when the host is unbound, and a failed call is only
     * logged.
     */
    public void uploadDriverLocation(String jsonString, String options, int reconnect) {
        if (iHost != null) {
            try {
                iHost.uploadDriverLocation(jsonString, options, reconnect);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
