// Stand-in for the Baidu map SDK (no native map or Baidu servers here): how "my location" shows.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor marker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.marker = marker;
    }

    public enum LocationMode {
        NORMAL
    }
}
