/*
 * Adapts a continuous AMap location client to the project's LocationClient interface. The
 * constructor builds one option object, applies it and registers a listener that wraps each
 * AMapLocation in a GDLocationData and hands it to the given listener, so every callback passes
 * through AbstractLocationListener's checks. The same option object is kept for later interval
 * changes and reads.
 */
package com.fenlavel.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.impl.GDLocationData;
import com.fenlavel.location.inter.ILocateStatusListener;
import com.fenlavel.location.inter.LocationClient;
import com.fenlavel.location.inter.LocationData;

/**
 * 高德定位客户端包装类
 */
public class GDLocationClient implements LocationClient {

	final ILocateStatusListener mListener;
	private final AMapLocationClient mLocationClient;
	private final AMapLocationClientOption aMapLocationClientOption;
	
	public GDLocationClient(Context context, AbstractLocationListener listener) {
		// Both arguments are required; either being null throws before any AMap client is created.
		if (listener == null || context == null) {
			throw new NullPointerException();
		}
		mListener = listener;
		mLocationClient = new AMapLocationClient(context);
		aMapLocationClientOption = buildOptions();
		// Runs after both fields are assigned, because initialize reads the option and registers a
		// callback that uses mListener.
		initialize();
	}

	private void initialize() {
		mLocationClient.setLocationOption(aMapLocationClientOption);
		mLocationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				LogUtil.i("location type = " + aMapLocation.getLocationType() + ",location = " +
							aMapLocation.getLatitude() + ":" + aMapLocation.getLongitude() + 
							",speed = " + aMapLocation.getSpeed());
				mListener.onReceiveLocation(convert(aMapLocation));
			}
			
			/**
			 * 高德定位结果转换为通用定位数据
			 * @param aMapLocation
			 * @return
			 */
			private LocationData convert(AMapLocation aMapLocation) {
				return new GDLocationData(aMapLocation);
			}
		});
	}
	
	private AMapLocationClientOption buildOptions() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// Continuous mode: results keep arriving at the option interval until stopLocationClient
		// is called.
		option.setOnceLocation(false);
		// With the cache off, each result comes from a new location attempt rather than a stored
		// one.
		option.setLocationCacheEnable(false);
		//设置高德定位SDK可返回地址信息
		option.setNeedAddress(true);
		//设置开启wifi模块
		option.setWifiScan(true);
		//开启传感器
		option.setSensorEnable(true);
		return option;
	}

	@Override
	public void setScanSpan(long intervalMilliSeconds) {
		aMapLocationClientOption.setInterval(intervalMilliSeconds);
		// Re-applies the shared option to the client so the new interval takes effect.
		mLocationClient.setLocationOption(aMapLocationClientOption);
	}

	@Override
	public void start() {
		mLocationClient.startLocation();
	}

	@Override
	public void requestLocation() {
		// Requesting a fix simply starts location again, the same call as start; it does not ask
		// for a single update.
		mLocationClient.startLocation();
	}

	@Override
	public boolean isStarted() {
		return mLocationClient.isStarted();
	}

	@Override
	public boolean isValidUser() {
		return LocationHelper.getInstance().isValidUser();
	}

	@Override
	public void stopLocationClient() {
		mLocationClient.stopLocation();
	}

	@Override
	public void onDestory() {
		mLocationClient.onDestroy();
	}

	@Override
	public long getCurrentInterval() {
		if (aMapLocationClientOption == null) {
			return Long.MAX_VALUE;
		}
		// Reads the interval from the shared option, so it reflects the last setScanSpan value.
		return aMapLocationClientOption.getInterval();
	}

}
