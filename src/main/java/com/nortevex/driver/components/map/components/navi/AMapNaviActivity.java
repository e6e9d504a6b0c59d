/*
 * Runs turn-by-turn driving guidance on an AMap navigation view. It either calculates a route from
 * a start to an end point first or starts GPS guidance straight away. The static launchers pack
 * the points and an auto-start flag into the intent, and initView reads them back, filling the
 * one-element start and end lists. The registered navigation listener callbacks then do the rest:
 * onInitNaviSuccess calculates a route with a strategy built from saved settings, and
 * onCalculateRouteSuccess begins guidance. Spoken prompts go through TTSController, and leaving
 * the screen passes through a confirm dialog that ends in onNaviCancel with RESULT_OK.
 */
package com.nortevex.driver.components.map.components.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.components.personalcenter.bean.NaveSettingBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviActivity extends BaseNaviActivity {

	@BindView(R.id.navi_map)
	NaviMapView naviMapView;

	/**
	 * Intent extra keys shared by the launchers and parseIntent: the points travel as parcelables
	 * and the auto-start flag as a boolean that defaults to false.
	 */
	private static final String EXTRA_START_LL = "extra_start_ll";
	private static final String EXTRA_END_LL = "extra_end_ll";
	private static final String EXTRA_END_ADDRESS = "extra_end_address";
	private static final String EXTRA_AUTO_START_NAVI = "extra_auto_start_navi";

	private AMapNavi mAMapNavi;
	private TTSController mTTSController;
	private NaviLatLng mStartLatlng;
	private NaviLatLng mEndLatlng;
	/**
	 * In route mode each list holds exactly one point once initView has run; in auto-start mode
	 * both stay empty. Both are handed to calculateDriveRoute.
	 */
	private final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
	private final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> mWayPointList;

	// 直接开启GPS导航，不经过选线和算路
	private boolean isAutoStartNavi = false;

	/**
	 * 直接规划路线开启导航(有起点和终点)
	 * 
	 * @param context
	 * @param start
	 * @param end
	 * @param endAddress
	 */
	public static void startNave(Context context, NaviLatLng start, NaviLatLng end, String endAddress) {
		Intent intent = new Intent(context, AMapNaviActivity.class);
		intent.putExtra(EXTRA_START_LL, start);
		intent.putExtra(EXTRA_END_LL, end);
		intent.putExtra(EXTRA_END_ADDRESS, endAddress);
		context.startActivity(intent);
	}

	/**
	 * 直接开启导航，并以当前位置为起点终点未知
	 * 
	 * @param context
	 */
	public static void startNave(Context context) {
		// Only the auto-start flag is set, so initView starts GPS guidance at once and the route
		// callbacks return early without planning anything.
		Intent intent = new Intent(context, AMapNaviActivity.class);
		intent.putExtra(EXTRA_AUTO_START_NAVI, true);
		context.startActivity(intent);
	}

	/**
	 * 直接规划路线开启导航(有起点和终点)
	 * 
	 * @param c
	 * @param start
	 * @param end
	 * @param endAddress
	 */
	public static void startNaveForResult(Activity c, NaviLatLng start, NaviLatLng end, String endAddress,
			int requestCode) {
		// Same extras as the plain launcher, but the caller gets RESULT_OK back once onNaviCancel
		// runs.
		Intent intent = new Intent(c, AMapNaviActivity.class);
		intent.putExtra(EXTRA_START_LL, start);
		intent.putExtra(EXTRA_END_LL, end);
		intent.putExtra(EXTRA_END_ADDRESS, endAddress);
		c.startActivityForResult(intent, requestCode);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_navi_map;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		// Navigation and speech are set up before the map view and before any early return,
		// because onPause uses mTTSController and onDestroy uses mAMapNavi.
		initNavi();

		naviMapView.onCreate(savedInstanceState);
		naviMapView.setAMapNaviViewListener(this);

		parseIntent();
		if (isAutoStartNavi) {
			mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
			return;
		}
		// A null start, as DestinationActivity passes, falls back to the latest driver location
		// from RemoteServiceManager, so the start list still gets an origin.
		if (null == mStartLatlng) {
			DriverLocation location = RemoteServiceManager.getInstance().getLatestLocation();
			mStartLatlng = new NaviLatLng(location.getLatitudeDouble(), location.getLongitudeDouble());
		}
		sList.add(mStartLatlng);
		eList.add(mEndLatlng);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviMapView.onSaveInstanceState(outState);
	}

	private void initNavi() {

		mTTSController = TTSController.getInstance();
		mTTSController.init();

		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		mAMapNavi.addAMapNaviListener(this);
		mAMapNavi.setEmulatorNaviSpeed(75);
	}

	private void parseIntent() {
		Intent intent = getIntent();
		mStartLatlng = intent.getParcelableExtra(EXTRA_START_LL);
		mEndLatlng = intent.getParcelableExtra(EXTRA_END_LL);
		isAutoStartNavi = intent.getBooleanExtra(EXTRA_AUTO_START_NAVI, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		naviMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		naviMapView.onPause();
		// 停止语音
		mTTSController.stopSpeaking();
	}

	@Override
	protected void onDestroy() {
		// Views and the navigation instance are released before super.onDestroy, and the listener
		// is removed so the instance from AMapNavi.getInstance stops calling back into this
		// activity.
		if (naviMapView != null) {
			naviMapView.onDestroy();
		}

		if (mAMapNavi != null) {
			mAMapNavi.stopNavi();
			mAMapNavi.removeAMapNaviListener(this);
			mAMapNavi.destroy();
		}
		super.onDestroy();

	}

	/*
	 * 播报消息回调这个消息 然后就是去播放
	 */
	@Override
	public void onGetNavigationText(String s) {
		mTTSController.startSpeaking(s);
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
		// In auto-start mode guidance already began in initView, so no route is planned here.
		if (isAutoStartNavi) {
			return;
		}

		// If reading the saved settings throws, the exception is only printed. Route calculation
		// still goes ahead with whatever strategy was reached, which is 0 if strategyConvert never
		// returned.
		int strategy = 0;
		try {
			if (SPStoreUtil.getInstance().getObject("sp_key_car_info") != null) {
				NaveSettingBean naviSettingBean = (NaveSettingBean) SPStoreUtil.getInstance().getObject(
						"sp_key_car_info");
				// The four stored int flags (avoid congestion, avoid highway, avoid cost, highway
				// priority) become booleans through AppUtil.int2boolean and are combined by
				// strategyConvert, with the last argument fixed at false.
				strategy = mAMapNavi.strategyConvert(AppUtil.int2boolean(naviSettingBean.getAvoidCongestion()),
					AppUtil.int2boolean(naviSettingBean.getAvoidHighway()),
					AppUtil.int2boolean(naviSettingBean.getAvoidCost()),
					AppUtil.int2boolean(naviSettingBean.getHighwayPriority()), false);
				if (naviSettingBean.getPassengerCarSetting() != null) {
					// 高德地图车型设置,为导航提供车辆信息： 1.车牌 2.车型
					final AMapCarInfo carInfo = new AMapCarInfo();
					carInfo.setCarNumber(naviSettingBean.getPassengerCarSetting().getNavigateCarNum());
					carInfo.setCarType("0"); // 小车
					if (naviSettingBean.getSelectedNavigateCar() == 100) {
						// 关闭货车导航，则不考虑车型相关的路况限制
						carInfo.setRestriction(false);
					} else {
						carInfo.setRestriction(true);
					}
					mAMapNavi.setCarInfo(carInfo);
				}
			} else {
				// With no saved settings, only the first flag, avoid congestion, is set.
				strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 规划同时，显示规划路线
		if (sList.isEmpty()) {
			// Reached only when no start point was added; otherwise the start list is passed so
			// the route begins at mStartLatlng.
			mAMapNavi.calculateDriveRoute(eList, mWayPointList, strategy);
		} else {
			mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
		}
	}

	@Override
	public void onCalculateRouteSuccess(int[] routeIds) {
		super.onCalculateRouteSuccess(routeIds);
		if (isAutoStartNavi) {
			return;
		}
		// Guidance begins as soon as a route is calculated, after the base class has handled the
		// route ids.
		mAMapNavi.startNavi(1);
	}

	@Override
	public void onNaviCancel() { // 一点确定按钮
		// The result is set before delegating, so a caller that used startNaveForResult sees
		// RESULT_OK.
		setResult(RESULT_OK);
		super.onNaviCancel();
	}

	@Override
	public boolean onNaviBackClick() {
		showConfirmDialog();
		// Returns true after opening the dialog, so leaving depends on the dialog's confirm
		// button.
		return true;

	}

	@Override
	public void onBackPressed() {
		// The hardware back key takes the same confirm path instead of finishing directly.
		onNaviBackClick();

	}

	private void showConfirmDialog() {
		DialogUtil.showConfirmDialog(this, new InfoDialog.DialogCallback() {
			@Override
			public void confirmCallback(InfoDialog dialog) {
				// Confirming ends navigation through onNaviCancel; cancelling only closes the
				// dialog and guidance continues.
				onNaviCancel();
			}

			@Override
			public void cancelCallback(InfoDialog dialog) {
				dialog.dismiss();
			}
		});
	}
}
