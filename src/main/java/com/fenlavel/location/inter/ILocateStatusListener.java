package com.fenlavel.location.inter;

/**
 * Receives every fix of a LocationClient.
 */
public interface ILocateStatusListener {

    void onReceiveLocation(LocationData locData);
}
