/*
 * Classifies each LocationData as a good fix or a failure, routes it to the subclass hooks, then
 * calls onInvalidSession after every location. isValidLocation must run before getErrorMsg,
 * because it sets the errorCode and errorMsg fields that the failure path reports.
 */
package com.fenlavel.location;

import com.fenlavel.location.inter.ILocateStatusListener;
import com.fenlavel.location.inter.LocationData;

/**
 * 地图定位监听的抽象实现类
 */
public abstract class AbstractLocationListener implements ILocateStatusListener {

	private String errorMsg;

	private int errorCode;

	private int collectError = 0;

	@Override
	public void onReceiveLocation(LocationData locData) {
		if (isValidLocation(locData)) {
			// A good fix tells the helper that permission is back before the subclass sees the
			// point.
			LocationHelper.getInstance().notifyPermissionReturned();
			onLocationSuccess(locData);
		} else {
			onLocationFailure(errorCode, getErrorMsg(locData), locData);
			// Counts failures for the life of this listener and is never reset by a success, so
			// the report below goes out on the first failure.
			collectError = collectError + 1;
			/* 收集历史错误，以单次定位失败为标准 */
			if (collectError == 1) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("定位失败，errorCode=").append(errorCode);
				stringBuilder.append(";errorMsg=").append(getErrorMsg(locData));
				stringBuilder.append(";loc_type=").append(locData != null ? String.valueOf(locData.getLocType()) : "null");
				String errTxt = stringBuilder.toString();
				stringBuilder.setLength(0);
				locationErr(errTxt);
			}
		}

		onInvalidSession();
	}

	protected abstract void locationErr(String errMsg);

	protected abstract void onLocationFailure(int errorCode, String errTxt, LocationData locData);

	protected abstract void onLocationSuccess(LocationData driverLocation);

	protected abstract void onInvalidSession();

	/**
	 * Prefixes the last message with the coordinate system, e.g. coord 2 and message "x" give
	 * "[2]x"; a null location gives "[0]" and a null message prints as "null".
	 */
	private String getErrorMsg(LocationData locData) {
		int coord = 0;
		if (locData != null) {
			coord = locData.getCoordSys();
		}
		StringBuilder temp = new StringBuilder();
		temp.append("[").append(coord).append("]").append(errorMsg);
		String ret = temp.toString();
		temp.setLength(0);
		return ret;
	}

	private boolean isValidLocation(LocationData location) {
		boolean isValid = false;
		// A null or unsafe location returns before errorCode and errorMsg are touched, so the
		// failure path reports whatever the previous call left there.
		if (location == null || !location.isSafe()) {
			return false;
		}

		if (location.getLatitude() < 1 || location.getLongitude() < 1) { /* 经度和纬度有至少一个小于1的话，无权限 */
			errorMsg = "获取权限失败";
			errorCode = -1;
			if (LocationHelper.getInstance().isGpsEnable()) {
				LocationHelper.getInstance().notifyNoPermission();
			}
			return false;
		}

		int locType = location.getLocType();
		// Cleared here, so any type without its own case reports that type as the code and a null
		// message.
		errorMsg = null;
		errorCode = locType;
		switch (locType) {
		case 161: /* 网络定位结果，定位成功 */
		case 61: /* GPS定位结果 */
			isValid = true;
			break;
		case 62: /* 扫描结果异常情况下会返回，表示异常原因 无法获取有效定位依据 */
			errorMsg = "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机";
			isValid = false;
			break;
		case 63: /* 网络异常情况下会返回，表示异常原因 */
			errorMsg = "网络不同导致定位失败，请检查网络是否通畅";
			isValid = false;
			break;
		case 167:
			/* 服务端网络定位失败 */
			errorMsg = "服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因";
			isValid = false;
			break;
		default:
			/* 其它状态均视为定位失败 */
			isValid = false;
			break;
		}
		return isValid;
	}

}
