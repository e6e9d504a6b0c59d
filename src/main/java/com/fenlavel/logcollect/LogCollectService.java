/*
 * Runs as a bound, sticky Android service that exposes an ICollectLog binder. Its calls trigger
 * log collection or upload, mostly by forwarding to static helpers in CollectLogUtil,
 * UploadLogUtil and CollectLocalLogUtil. On creation the service registers itself with the
 * LogHelper singleton, which other log code queries for server time, last location, environment
 * and driver details. Those queries go through two outgoing connections: one to a host service in
 * another package, and one to the local LocationService. Bind and start requests open both
 * connections, and a disconnect rebinds. Each getter falls back to a default and rebinds when its
 * remote object is missing or a call fails.
 */
package com.fenlavel.logcollect;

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
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.LocationService;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.logcollect.dao.HttpReqLogDao;

import java.io.Serializable;
import java.util.List;

public class LogCollectService extends Service {
	IHost iHost;
	ILocation iLocation;

	/**
	 * Binder returned from onBind; its methods run on a binder thread of this process, so the
	 * forwarded helper calls execute there.
	 */
	private ICollectLog.Stub iCollectLog = new ICollectLog.Stub() {

		@Override
		public void uploadOpsLog() throws RemoteException {
			UploadLogUtil.uploadOpsLog();
		}

		@Override
		public void uploadCrashLog() throws RemoteException {
			UploadLogUtil.uploadCrashLog();
		}

		@Override
		public void uploadBusinessLog() throws RemoteException {
			UploadLogUtil.uploadBusinessLog();
		}

		@Override
		public void uploadNetErrorLog() throws RemoteException {
			UploadLogUtil.uploadNetErrorLog();
		}

		@Override
		public void uploadLocalErrorLog() throws RemoteException {
			UploadLogUtil.uploadLocalErrorLog();
		}

		@Override
		public void uploadUserBehaviorLog() throws RemoteException {
			UploadLogUtil.uploadUserBehaviorLog();
		}

		// Uploads only business and network-error logs; how often it is invoked is up to the
		// caller.
		@Override
		public void uploadLogsInterval6H() throws RemoteException {
			UploadLogUtil.uploadBusinessLog();
			UploadLogUtil.uploadNetErrorLog();
		}

		// Collects the ops log before uploading it, then uploads crash, local-error and
		// user-behavior logs; business and network-error uploads belong to uploadLogsInterval6H.
		@Override
		public void uploadLogsOpenApp() throws RemoteException {
			CollectLogUtil.collectOpsLog();
			UploadLogUtil.uploadOpsLog();
			UploadLogUtil.uploadCrashLog();
			UploadLogUtil.uploadLocalErrorLog();
			UploadLogUtil.uploadUserBehaviorLog();
		}

		@Override
		public void locateLog(String locatedPoiPhone) throws RemoteException {
			CollectLocalLogUtil.locateLog(locatedPoiPhone);
		}

		@Override
		public void collectOneClick() throws RemoteException {
			CollectLogUtil.collectOneClick();
		}

        @Override
        public void collectMaidianLog(String id, Bundle bundle) throws RemoteException {
            // The extras array travels as a serialized AdditionBean[] under "extra_add_array". A
            // missing key passes null on, while a null bundle or a value of another type throws.
            // collectOneClickLog and collectLocalLog unpack it the same way.
            AdditionBean[] additionBean = (AdditionBean[]) bundle.getSerializable("extra_add_array");
            CollectLogUtil.collectMaidianLog(id, additionBean);
        }

        @Override
        public void collectOneClickLog(String id, Bundle bundle) throws RemoteException {
            AdditionBean[] additionBean=(AdditionBean[]) bundle.getSerializable("extra_add_array");
            CollectLogUtil.collectOneClickLog(id,additionBean);
        }

        @Override
        public void collectBusinessHuaShengLog() throws RemoteException{
            CollectLogUtil.collectBusinessHuaShengLog();
        }

		@Override
		public void collectCrashLog(Bundle b) throws RemoteException {
			// The Throwable crosses the process boundary serialized under "extra_throwable".
			CollectLogUtil.collectCrashLog((Throwable) b.getSerializable("extra_throwable"));
		}

		@Override
		public void collectLocalLog(int localErrorType, String className, String methodName, String errorMsg,
				String additionInfo, Bundle addArray) throws RemoteException {
			AdditionBean[] addBeanArray = (AdditionBean[]) addArray.getSerializable("extra_add_array");
			CollectLogUtil.collectLocalLog(getApplicationContext(), localErrorType, className, methodName, errorMsg,
					additionInfo, addBeanArray);
		}

		@Override
		public void collectNetLog(String url, int responseCode, int reqServerTime, String reqMethod,
				String reqData, float lastNetTraffic, String lastLocation, String locationSdkName,
				String locationSdkCallback, String locationSdkLocation) throws RemoteException {
			CollectLogUtil.collectNetLog(getApplicationContext(),url, responseCode, reqServerTime, reqMethod, reqData, lastNetTraffic, lastLocation,
					locationSdkName, locationSdkCallback, locationSdkLocation);
		}

		// Unlike the other calls, this one returns data: the stored HTTP request records, packed
		// under "extra_req_log_array".
		@Override
		public Bundle getHttpReqLogs() throws RemoteException {
			Context context = LogHelper.getContext();
			List<HttpReqLogBean> beanList = new HttpReqLogDao(context).getLogs();
			Bundle bundle = new Bundle();
			bundle.putSerializable("extra_req_log_array", (Serializable) beanList);
			return bundle;
		}

        @Override   
        public void deleteFiveDaysAgoNetLog() throws RemoteException {
            CollectLogUtil.deleteFiveDaysAgoNetLog(getApplicationContext());
        }


	};
    // 绑定host服务
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Binding the location service here means every host (re)connection also
			// re-establishes the location link.
			iHost = IHost.Stub.asInterface(service);
			bindLocationService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clearing the proxy makes the getters fall back to defaults until the rebind connects
			// again.
			iHost = null;
			bindHostService();
		}
	};

	private ServiceConnection locationConn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			iLocation = ILocation.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Same clear-and-rebind pattern as the host connection.
			iLocation = null;
			bindLocationService();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered before onBind can run, so LogHelper.getContext and the relayed getters work
		// for every binder call.
		LogHelper.getInstance().init(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		bindServices();
		return iCollectLog;
	}

	private void bindServices() {
		bindLocationService();
		bindHostService();
	}
	/**
	 * START_STICKY has the system recreate the service after it is killed; each start rebinds both
	 * connections.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		bindLocationService();
		bindHostService();
		return START_STICKY;
	}

    final void bindHostService() {
        Intent hostIntent = new Intent();
        // The host is addressed by explicit component in another package; a false bind result is
        // only logged, and the next getter call made while iHost is null retries.
        hostIntent.setComponent( new ComponentName("com.nortevex.driver", "com.nortevex.driver.service.HostService"));
        boolean result = bindService(hostIntent, conn, Context.BIND_AUTO_CREATE);
        LogUtil.i("log_collect", "bindService result:" + result);
    }

    final void bindLocationService() {
        Intent locationIntent = new Intent(getApplicationContext(), LocationService.class);
        boolean result = bindService(locationIntent, locationConn, Context.BIND_AUTO_CREATE);
        LogUtil.i("log_collect", "bindService result:" + result);
    }


	/**
	 * Example: with no host connection this returns System.currentTimeMillis() and starts a bind,
	 * so a later call can get the host's server time.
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
		return System.currentTimeMillis();
	}

	public String getLastLocationInfo() {
		if (iLocation != null) {
			try {
				Bundle bundle = iLocation.getLatestLocation();
				// A bundle without "extra_driver_location" yields an empty string without
				// rebinding, since the connection itself is working.
				DriverLocation location = (DriverLocation) bundle.getSerializable("extra_driver_location");
				if(location != null){
					return location.getLocationString();
				}
				return "";
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		bindLocationService();
		return "";
	}

	public boolean isProductEnv() {
		if (iHost != null) {
			try {
				return iHost.isProductEnv();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		bindHostService();
		return false;
	}

	public String getDriverName() {
		if(iHost != null){
			try {
				return iHost.getDriverName();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		bindHostService();
		return "";
	}


	public String getDriverPhoneNumber() {
		if(iHost != null){
			try {
				return iHost.getDriverPhoneNumber();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		bindHostService();
		return "";
	}
	
	public int getDriverId() {
		if(iHost != null){
			try {
				return iHost.getDriverId();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		bindHostService();
		return 0;
	}

    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// unbindService throws when a connection is not bound, so teardown logs the error instead
    	// of crashing.
    	try {
			unbindService(locationConn);
			unbindService(conn);
		} catch (Exception e) {
			LogUtil.e(e);
		}
    }
}
