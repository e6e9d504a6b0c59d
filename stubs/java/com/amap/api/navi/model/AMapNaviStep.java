// Stand-in for the AMap navigation SDK (no AMap servers here): one step of a route.
package com.amap.api.navi.model;

public class AMapNaviStep {

    /** The stand-in knows of no traffic lights. */
    public int getTrafficLightNumber() {
        return 0;
    }
}
