/*
 * Abstraction over a location provider: start, stop and destroy, scan interval, one-shot requests,
 * and address lookup through a callback.
 */
package com.nortevex.driver.location;

/**
 * 自定义接口
 */
public interface LocationClient {

    void onDestory();

    void setScanSpan(int scanSpan);

    boolean isStarted();

    void start();

    void requestLocation();

    void getLocationWithAddr(DriverLocation loc, LocationHelper.LocationWithAddrCallback callback);

    void stopLocationClient();
}
