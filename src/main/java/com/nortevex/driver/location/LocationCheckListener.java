/*
 * Abstract receiver for raw provider fixes; subclasses implement onLocationSuccess.
 * onReceiveLocation first runs isValidLocation, which stores errorCode and errorMsg on the
 * instance, and then reads them for failure reporting and logging. Along the way it reports a
 * regained permission, switches to Low mode when the session is invalid, and logs only the first
 * counted failure.
 */
package com.nortevex.driver.location;

import com.nortevex.driver.tools.loghelper.CollectLocalLogUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;

public abstract class LocationCheckListener {

    private int errorCode;
    private String errorMsg;

    /**
     * Static, so the count is shared by every listener; the log fires only at the first failure,
     * and later failures only increment it.
     */
    private static int collectError = 0;

    public abstract void onLocationSuccess(LocationData location);

    public void onReceiveLocation(LocationData location) {
        if (isValidLocation(location)) {
            // A valid fix arriving while permission is marked missing is taken as proof that
            // permission was granted.
            if (!LocationHelper.hasPermission) {
                LocationHelper.getInstance().notifyPermissionReturned();
            }
            onLocationSuccess(location);
        } else {
            // When the location is null or fails isSafe, errorCode and errorMsg keep the values
            // from the previous call, which start as 0 and null.
            onLocationFailure(errorCode, getErrorMsg(location), location);
            collectError++;
        }

        // Runs after every fix, valid or not.
        if (!AppUtil.isValidSessionId()) {
            LocationHelper.getInstance().switchMode(LocateMode.Low);
        }

        if (collectError == 1) {
            CollectLocalLogUtil.locateLog("定位失败，errorCode=" + errorCode + ";errorMsg=" + getErrorMsg(location)
                    + ";loc_type=" + (location != null ? String.valueOf(location.getLocType()) : "null"));
        }
    }

    public boolean isValidLocation(LocationData location) {

        boolean valid = false;

        if (location != null && location.isSafe()) {
            // A latitude or longitude below 1 is reported as a permission failure with code -1.
            if ((location.getLatitude() < 1) || (location.getLongitude() < 1)) {
                errorMsg = "获取权限失败";
                errorCode = -1;
                // Permission loss is reported only when GPS is enabled.
                if (SystemUtil.isGpsEnable(LocationHelper.getInstance().context)) {
                    LocationHelper.getInstance().notifyNoPermission();
                }
            } else {
                // The location type doubles as the error code. Only the GPS and network types are
                // valid; the other three known codes get a message, and any other code leaves
                // errorMsg null.
                errorCode = location.getLocType();
                errorMsg = null;

                switch (errorCode) {
                // GPS定位结果，GPS定位成功
                    case LocationData.Constant.TypeGpsLocation:
                        valid = true;
                        break;
                    // 网络定位结果，网络定位成功
                    case LocationData.Constant.TypeNetWorkLocation:
                        valid = true;
                        break;
                    // 定位失败，由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
                    case LocationData.Constant.TypeCriteriaException:
                        errorMsg = "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机";
                        break;
                    // 定位失败，网络异常
                    case LocationData.Constant.TypeNetWorkException:
                        errorMsg = "网络不同导致定位失败，请检查网络是否通畅";
                        break;
                    // 定位失败，服务端定位失败
                    case LocationData.Constant.TypeServerError:
                        errorMsg = "服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因";
                        break;
                    default:
                        break;
                }
            }
        }
        return valid;
    }

    String getErrorMsg(LocationData location) {
        // For example coordSys 2 with a null message gives "[2]null".
        return "[" + (location != null ? location.getCoordSys() : 0) + "]" + errorMsg;
    }

    public void onLocationFailure(int errorCode, String errorMsg, LocationData location) {

        // The default handling only records the error through LocationHelper; subclasses may
        // override it.
        LocationHelper.getInstance().recordError(errorCode, errorMsg);
    }
}
