/*
 * Provider-neutral view of a single fix: coordinates, type, satellites, speed, direction,
 * coordinate system and a safety flag. The nested constants name the type codes that getLocType
 * returns.
 */
package com.nortevex.driver.location;

/**
 * 对地图供应商地址信息的封装接口
 */
public interface LocationData {

    int getLocType();

    double getLatitude();

    double getLongitude();

    String getNetworkLocationType();

    int getSatelliteNumber();

    float getSpeed();

    float getDirection();

    boolean isSafe();

    int getCoordSys();

    /**
     * LocationCheckListener accepts only the GPS and network types as valid fixes and turns the
     * other three codes into error messages.
     */
    public interface Constant {

        /**
         * GPS定位结果，GPS定位成功
         */
        int TypeGpsLocation = 61;

        /**
         * 网络定位结果，网络定位成功
         */
        int TypeNetWorkLocation = 161;

        /**
         * 定位失败，由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
         */
        int TypeCriteriaException = 62;

        /**
         * 网络不同导致定位失败，请检查网络是否通畅
         */
        int TypeNetWorkException = 63;

        /**
         * 服务端定位失败
         */
        int TypeServerError = 167;
    }
}
