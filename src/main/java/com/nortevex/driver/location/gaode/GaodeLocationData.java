/*
 * Adapts one AMap fix, which may be null, to the app's LocationData view. isSafe is the null check
 * that every getter consults first. Without a fix, coordinates read 0, speed, satellites and
 * bearing read -1, the type reads -11111 and the network type reads null. getLocType turns a
 * successful fix into 61 for GPS or 161 for any other source, and turns a failed fix into its
 * negated error code.
 */
package com.nortevex.driver.location.gaode;

import com.amap.api.location.AMapLocation;
import com.nortevex.driver.location.LocationData;
import com.nortevex.driver.location.LocationUtil;
import com.nortevex.driver.util.LogUtil;

public class GaodeLocationData implements LocationData {
    private final AMapLocation mLocation;

    public GaodeLocationData(AMapLocation location) {
        mLocation = location;
    }

    @Override
    public boolean isSafe() {
        return mLocation != null;
    }

    @Override
    public double getLatitude() {
        return isSafe() ? LocationUtil.scaleLatLngPrecision(mLocation.getLatitude()) : 0;
    }

    @Override
    public double getLongitude() {
        return isSafe() ? LocationUtil.scaleLatLngPrecision(mLocation.getLongitude()) : 0;
    }

    /**
     * 	GPS定位结果
     * 	61
     *
     *	网络定位结果
     *	161
     *
     * @return 定位类型，定位失败时为负的错误码
     */
    @Override
    public int getLocType() {
        int locType;
        if (isSafe()) {
            int errorCode = mLocation.getErrorCode();
            if (errorCode == 0) {//定位成功回调信息，设置相关消息
                switch (mLocation.getLocationType()) {//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    case AMapLocation.LOCATION_TYPE_GPS:
                        locType = 61;
                        break;
                    // Every non-GPS source is reported as 161, including wifi and cell.
                    default:
                        locType = 161;
                }
            } else {
                //定位失败
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + mLocation.getErrorCode() + ", errInfo:"
                        + mLocation.getErrorInfo() + ", locationDetail:"
                        + mLocation.getLocationDetail());
                // The result is negative whatever the sign of the code: 12 gives -12 and -12 also
                // gives -12, so a failure never matches 61 or 161.
                locType = Math.abs(errorCode) * -1;
            }
        } else {
            locType = -11111;
        }
        return locType;
    }

    @Override
    public float getSpeed() {
        return isSafe() ? mLocation.getSpeed() : -1;
    }

    @Override
    public int getSatelliteNumber() {
        return isSafe() ? mLocation.getSatellites() : -1;
    }

    @Override
    public float getDirection() {
        return isSafe() ? mLocation.getBearing() : -1;
    }

    @Override
    public String getNetworkLocationType() {
        // Only successful fixes get a tag: GPS, wifi and cell map to short tags, and any other
        // source falls through to null.
        if (isSafe() && mLocation.getErrorCode() == 0) {
            switch (mLocation.getLocationType()) {
                case AMapLocation.LOCATION_TYPE_GPS:
                    return "ll";
                case AMapLocation.LOCATION_TYPE_WIFI:
                    return "wf";
                case AMapLocation.LOCATION_TYPE_CELL:
                    return "cl";
            }
        }
        return null;
    }

    @Override
    public int getCoordSys() {
        // A fixed value, returned whatever the fix holds, even when the fix is null.
        return 2;
    }
}
