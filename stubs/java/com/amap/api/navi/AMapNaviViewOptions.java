// Stand-in for the AMap navigation SDK (no AMap servers here): options of the navigation view.
package com.amap.api.navi;

public class AMapNaviViewOptions {
}
