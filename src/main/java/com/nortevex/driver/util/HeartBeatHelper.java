/*
 * Sends the driver's position to the server on a repeating timer. Each run stores the latest
 * location in the local database, reads back every stored point, and may replace them with a
 * custom position saved in Session. It then uploads the points as JSON and clears the stored
 * points when the upload succeeds. getInstance, startBeat and stopBeat share one static instance;
 * stopBeat cancels the timer and clears the instance, so the next getInstance creates a new one.
 */
package com.nortevex.driver.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.datacenter.bean.NaviPointBean;
import com.nortevex.driver.datacenter.conctrol.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.db.DBConnection;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LocationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HeartBeatHelper {

	public Context ctx;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Read once in the constructor, so points carry the driver id that was current when the
	 * instance was created.
	 */
	private int driverId;

	private static HeartBeatHelper instance = null;

	public HeartBeatHelper(Context context) {
		this.ctx = context;
		driverId = AppUtil.getDriverId();
	}

	/**
	 * The context is used only on first creation; later calls return the existing instance and
	 * ignore their argument.
	 */
	public synchronized static HeartBeatHelper getInstance(Context context) {
		if (null == instance) {
			instance = new HeartBeatHelper(context);
		}
		return instance;
	}

	public void recordLocation(DriverLocation location) {
		double lot = location.getLongitude();
		double lat = location.getLatitude();
		// Collect time is multiplied by 1000L before being stored as a string, so 12 becomes
		// "12000".
		NaviPointBean bean = new NaviPointBean(driverId, String.valueOf(location.getCollectTime() * 1000L), lot, lat, "");
		bean.setSource(NaviPointBean.convertLocTypeToSource(location.getPriority()));
		bean.setMapProvider(location.getCoordSys());
		DBConnection connection = new DBConnection(ctx.getApplicationContext());
		connection.insertConversationTable(bean);
	}

	public void stopBeat() {

		if (timer != null) {
			timer.cancel();
		}

		instance = null;
	}

	/**
	 * 上传定位
	 */
	public void startBeat() {
		// The task runs on the Timer's own background thread, not the UI thread.
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				uploadLocation();
			}
		};
		// 5s后启动，之后每10分钟执行一次(1000ms*60*10)
		timer.schedule(timerTask, 5000, 1000 * 60 * 10);

	}

	/**
	 * 上传定位
	 */
	public void uploadLocation() {
		DriverLocation m_loc = LocationHelper.getInstance().getLatestLocation();
		if (m_loc == null || m_loc.isEmpty()) {
			// A missing or empty fix is replaced by an empty point, so every run stores one row.
			m_loc = DriverLocation.createEmptyPoint();
		}
		recordLocation(m_loc);
		DBConnection dbConnection = new DBConnection(ctx.getApplicationContext());
		List<NaviPointBean> pointBeans = dbConnection.queryLocationInfo();
		LogUtil.i("真实位置List=" + pointBeans);
		// 自定义位置
		String lot = Session.getGlobalString("lot", "");
		String lat = Session.getGlobalString("lat", "");
		// Only when both custom values are non-empty do they replace all stored points, including
		// the one just recorded. This constructor takes lat before lot.
		if (!StringUtil.isEmpty(lot) && !StringUtil.isEmpty(lat)) {
			pointBeans.clear();
			NaviPointBean bean = new NaviPointBean(lat, lot, String.valueOf(System.currentTimeMillis()));
            bean.setSource(403);
			pointBeans.add(bean);
			LogUtil.i("自定义位置List=" + pointBeans);
		}
		// Guarantees the upload always carries at least one point.
		if (pointBeans.isEmpty()) {
			pointBeans.add(new NaviPointBean("0.0", "0.0", String
					.valueOf(System.currentTimeMillis())));
		}
		String pointBeansJson = naviListToJson(pointBeans);
		LogUtil.i("最终上传位置JSON=" + pointBeansJson);
		HashMap<String, Object> params = new HashMap<>();
		params.put("pts", pointBeansJson);
		params.put("client_ts", String.valueOf(TimeUtil.getServerTimeByDiff()));
		DriverInfoControl control = new DriverInfoControl();
		control.uploadLocation(params, new NetListener(null) {

			@Override
			protected void onControlResponseOk(ResponseData data) {
				LogUtil.i("心跳成功");
				DBConnection dbConnection = new DBConnection(ctx);
				// Stored locations are deleted only after a successful response, so points from
				// failed runs are uploaded again next time.
				dbConnection.deleteLocations();
			}

			@Override
			protected void onControlResponseError(ResponseData data) {
				// A data code of 4 stops the timer and clears the singleton; any other error is
				// only logged.
				if (data.getDataCode() == 4) {
					LogUtil.w("code result 4 : stopBeat");
					stopBeat();
				} else {
					LogUtil.e("心跳失败");
				}
			}
		});
	}

	/**
	 * location 数组转json
	 */
	private String naviListToJson(List<NaviPointBean> locList) {
		// Only these five properties are written, so any other fields of NaviPointBean are left
		// out of the upload.
		String locListJson = JSON.toJSONString(locList, new SimplePropertyPreFilter(NaviPointBean.class, "lot", "lat", "ts", "source", "map_provider"));
		return locListJson;
	}


}
