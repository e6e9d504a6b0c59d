// Stand-in for the AMap navigation SDK (no AMap servers here): the traffic restriction on a route.
package com.amap.api.navi.model;

public class AMapRestrictionInfo {

    private final String restrictionTitle;

    AMapRestrictionInfo(String restrictionTitle) {
        this.restrictionTitle = restrictionTitle;
    }

    public String getRestrictionTitle() {
        return restrictionTitle;
    }
}
