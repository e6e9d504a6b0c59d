/*
 * Shows one destination on a map with its name, address and optional contact, and offers route
 * viewing, navigation and a phone call. initView reads a serialized DestinationBean from the
 * intent, parses its coordinate strings, marks the point, and frames the camera around it and the
 * driver's current location. hasDestination is set only when both coordinates parse. It gates the
 * two buttons that open NaveSchemeChoiceActivity or AMapNaviActivity. The map view and its
 * BaseMapViewImpl helper follow the activity's resume, pause and destroy steps.
 */
package com.nortevex.driver.components.map.components.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.base.LatLng;
import com.fenlavel.location.utils.LocMath;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.map.impl.BaseMapViewImpl;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;

/**
 * 外单目的地
 *
 */
public class DestinationActivity extends BaseActivity {

	@BindView(R.id.tv_destination)
	TextView tvDestination;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.llayout_contact)
	LinearLayout llayoutContact;
	@BindView(R.id.tv_contact)
	TextView tvContact;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.map)
	MapView mapview;
	@BindView(R.id.tv_traffic)
	ImageView traffic;

	/**
	 * Helper wrapping aMap for the marker, zoom, traffic and locating; it is created in initView,
	 * then released and nulled in onDestroy.
	 */
	private BaseMapViewImpl iBaseMapView;

	private AMap aMap;

	// 纬度
	private double lat;
	// 经度
	private double lng;
	// 目的地坐标是否有效
	private boolean hasDestination;

	// 仓库的位置
	private LatLng wareHouseLatlng;
	private LatLng curLocation;
	private DestinationBean destinationBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_destination;
	}

	public static void startNave(Context context, DestinationBean destinationBean) {
		Intent intent = new Intent(context, DestinationActivity.class);
		intent.putExtra("extra_data", destinationBean);
		context.startActivity(intent);
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		mapview.onCreate(savedInstanceState);
		aMap = mapview.getMap();
		iBaseMapView = new BaseMapViewImpl(this, aMap);
		iBaseMapView.setTrafficView(traffic);
		iBaseMapView.setCompassEnabled(true);

		destinationBean = (DestinationBean) getIntent().getSerializableExtra("extra_data");

		if (destinationBean != null) {

			try {
				// Double.valueOf throws on a null or non-numeric string. That skips the marker and
				// leaves hasDestination false, and any coordinate not yet parsed keeps 0, which
				// wareHouseLatlng below then uses.
				lat = Double.valueOf(destinationBean.getLatitude());
				lng = Double.valueOf(destinationBean.getLongitude());
				hasDestination = true;
				com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(lat, lng);
				iBaseMapView.showMarker(latLng, R.drawable.pic_location_end);
				// Returning true marks every marker click as handled.
				aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(Marker marker) {
						return true;
					}
				});
			} catch (Exception e) {
				LogUtil.e(e);
			}

			tvDestination.setText(destinationBean.getDestinationName());
			tvAddress.setText(destinationBean.getAddress());

			// With no contact name the contact row is hidden; the phone number is filled in only
			// when a name is present.
			if (StringUtil.isEmpty(destinationBean.getContactName())) {
				llayoutContact.setVisibility(View.GONE);
			} else {
				tvContact.setText(destinationBean.getContactName());
				tvPhone.setText(destinationBean.getMobile());
			}

			wareHouseLatlng = new LatLng(lat, lng);

			// The camera is framed only when a high-accuracy fix exists; otherwise the map keeps
			// its initial view.
			DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();
			if (null != location) {
				curLocation = new LatLng(location.getLatitudeDouble(), location.getLongitudeDouble());

				LatLngBounds bounds = new LatLngBounds.Builder().include(LocMath.convertLatLng(wareHouseLatlng))
					.include(LocMath.convertLatLng(curLocation)).build();

				aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
			}
		}

	}

	@OnClick(R.id.tv_back)
	public void closeActivity() {
		onBackPressed();
	}

	// 去这查看路线
	@OnClick(R.id.tv_to_there)
	public void goCarLineActivity() {
		// Without parsed coordinates the button does nothing, so no screen is opened with default
		// 0 values.
		if (!hasDestination) {
			return;
		}
		// Passes null as the start and the destination as the end; the tracking event is recorded
		// only when the screen was opened.
		NaveSchemeChoiceActivity.launch(this, null, new NaviLatLng(lat, lng));
		BeeperAspectHelper.navigationClick("NewNavigationPage_ToThisPlace");
	}

	/**
	 * 电话
	 */
	@OnClick(R.id.tv_phone)
	public void telphone() {
		AppUtil.callPhone(this, destinationBean.getMobile());
	}

	// 开始导航
	@OnClick(R.id.tv_navi)
	public void goNaveActivity() {
		if (!hasDestination) {
			return;
		}
		// A null start makes AMapNaviActivity use the driver's latest location as origin and plan
		// a route to this point.
		AMapNaviActivity.startNave(this, null, new NaviLatLng(lat, lng), destinationBean.getDestinationName());
		BeeperAspectHelper.navigationClick("NewNavigationPage_Navigation");
	}

	@OnClick({
		R.id.iv_area_zoomin,
		R.id.iv_area_zoomout,
		R.id.tv_traffic,
		R.id.tv_location
	})

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_area_zoomin:
				// 放大
				iBaseMapView.zoomIn();
				break;
			case R.id.iv_area_zoomout:
				// 缩小
				iBaseMapView.zoomOut();
				break;
			case R.id.tv_traffic:
				// 路况
				iBaseMapView.onTraffic();
				break;
			case R.id.tv_location:
				iBaseMapView.onLocation();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapview.onResume();
		// Both the map view and the helper follow the base class into resume and pause.
		iBaseMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapview.onPause();
		iBaseMapView.onPause();
	}

	@Override
	public void onDestroy() {
		mapview.onDestroy();
		// The null check makes sure the helper is released only once, before super.onDestroy.
		if (null != iBaseMapView) {
			iBaseMapView.release();
			iBaseMapView = null;
		}

		super.onDestroy();
	}

}
