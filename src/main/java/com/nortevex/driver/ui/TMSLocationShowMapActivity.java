/*
 * Plots a recent location track on a Baidu map, using stored upload logs. When the map finishes
 * loading, a background looper thread fetches the logs and parses their location points. The
 * parsed points are then handed to the UI thread. There they are sorted by collect time, and the
 * newest ones are drawn as dots joined by a polyline before the camera zooms to fit them. The
 * thread is started at construction and quit in onDestroy.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.nortevex.driver.R;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.nortevex.driver.components.debug.bean.TmsLog;
import com.fenlavel.tms.TmsThread;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.RemoteServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TMSLocationShowMapActivity extends ActivityBase implements View.OnClickListener,
		BaiduMap.OnMapLoadedCallback {
	public static final int DIVIDER = 50;
	public static final int STROKE_WIDTH = 6;
	public static final int DRAW_COUNT = 200;

	private MapView map;
	private BaiduMap baiduMap;

	Handler myHandler;
	List<TmsLog> tmsLogs;

	public TMSLocationShowMapActivity() {
		super();
		// Field initializers run before this constructor body, so thread already exists when it is
		// started here.
		thread.start();
	}

	private TmsThread thread = new TmsThread() {
		@Override
		protected void onLooperPrepared() {
			super.onLooperPrepared();
			// The handler is bound to the background looper, and onMapLoaded posts its
			// fetch-and-parse work through it.
			myHandler = new Handler(getLooper());
		}

	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tms_map_show);
		map = (MapView) findViewById(R.id.map_view);
		baiduMap = map.getMap();
        // Nothing is drawn until this callback fires and onMapLoaded runs.
        baiduMap.setOnMapLoadedCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		map.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		map.onDestroy();
		// Quitting the looper ends the background thread that was started in the constructor.
		thread.quit();
	}

	@Override
	public void onClick(final View v) {

	}

	/**
	 * 绘制车次轨迹
	 * 
	 * @param data
	 */
	private void drawRoute(final List<TmsLocationBean> data) {
		// Sorts by collect time in ascending order, so the newest point ends up last.
		Collections.sort(data, new Comparator<TmsLocationBean>() {
			@Override
			public int compare(TmsLocationBean lhs, TmsLocationBean rhs) {
				return lhs.getCollectTime() > rhs.getCollectTime() ? 1
						: (lhs.getCollectTime() < rhs.getCollectTime() ? -1 : 0);
			}
		});
		// Drawing needs at least three points; with fewer, only a toast is shown.
		if (data.size() > 2) {
			int total = data.size();
			ArrayList<LatLng> list = new ArrayList<LatLng>();
			// Walks back from the newest point and stops after DRAW_COUNT points or at index 0.
			// With 250 points it takes indices 249 down to 50; with 5 it takes 4 down to 0. The
			// resulting list is therefore newest first.
			for (int index = total - 1; index >= total - DRAW_COUNT && index >= 0; index--) {
				TmsLocationBean loc = data.get(index);
				if (loc != null) {
					com.fenlavel.location.base.LatLng point = loc.toLatLng();
					list.add(new LatLng(point.latitude, point.longitude));
				}
			}
			drawLatLngRoute(list);

		} else {
			UIUtil.showToast("点的数量不足三个");
		}
	}

	private void drawLatLngRoute(final List<LatLng> list) {

		UIUtil.showToast("近50次上传记录中点的数量：" + list.size());
		// Overlays from an earlier draw are removed before the new ones are added.
		baiduMap.clear();

		int strokeWidth = 6;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		PolylineOptions polylineOptions = new PolylineOptions();
		int color = getResources().getColor(R.color.abitmap_red);
		int number = 0;
		for (LatLng ll : list) {
			DotOptions dotOptions = new DotOptions();
			number++;
			dotOptions.center(ll);
			dotOptions.color(color);
			// Dots at z-index 12 sit above the polyline, which is at z-index 8.
			dotOptions.zIndex(12);
			// Dot radius grows by one every DIVIDER points. Positions 1–49 get 6, 50–99 get 7, and
			// the 200th gets 10, so the older end of the newest-first list is drawn larger.
			int diff = number / DIVIDER;
			dotOptions.radius(diff + strokeWidth);
			builder.include(ll);
			baiduMap.addOverlay(dotOptions);
		}

		polylineOptions.points(list);
		polylineOptions.color(getResources().getColor(R.color.base_bg_color_one));
		polylineOptions.width(strokeWidth);
		polylineOptions.zIndex(8);
		baiduMap.addOverlay(polylineOptions);

		// The bounds include every point, so the camera fits the whole track.
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
		baiduMap.animateMapStatus(statusUpdate);

	}

	@Override
	public void onMapLoaded() {
		myHandler.post(new Runnable() {

			@Override
			public void run() {
				tmsLogs = RemoteServiceManager.getInstance().getTmsLogs();
				refreshRoute(tmsLogs);
			}

		});
	}

	/**
	 * 刷新地图轨迹
	 */
	final void refreshRoute(List<TmsLog> tmsLogs) {
		List<TmsLocationBean> list = new ArrayList<TmsLocationBean>();
		int size = tmsLogs.size();
		// Reads only the first 50 logs, and of those only the ones with state 1. Each log's
		// content is JSON whose "list" array holds the location entries.
		for (int i = 0; i < 50 && i < size; i++) {
			// A log or entry that fails to parse is skipped silently, so bad data just yields
			// fewer points.
			try {
				TmsLog tmsLog = tmsLogs.get(i);
				if (tmsLog.state != 1) {
					continue;
				}
				com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON
						.parseObject(tmsLog.content);
				JSONArray array = jsonObject.getJSONArray("list");
				int cnt = array.size();
				for (int j = 0; j < cnt; j++) {
					try {
						list.add(com.alibaba.fastjson.JSON.parseObject(array.getString(j),
								TmsLocationBean.class));
					} catch (Exception e) {

					}
				}
			} catch (Exception e) {
			}
		}
		// The map and toast are drawn on the UI thread, and not once the screen is destroyed.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isDestroyed()) {
					drawRoute(list);
				}
			}
		});
	}

}
