package com.fenlavel.location.inter;

/**
 * A map SDK's location client, as the location service drives it.
 */
public interface LocationClient {

    void setScanSpan(long intervalMilliSeconds);

    void start();

    void requestLocation();

    boolean isStarted();

    boolean isValidUser();

    void stopLocationClient();

    /**
     * Stops and releases the client.
     */
    void onDestory();

    long getCurrentInterval();
}
