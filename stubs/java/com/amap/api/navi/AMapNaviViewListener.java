// Stand-in for the AMap navigation SDK (no AMap servers here): hears the navigation view's
// buttons, which the stand-in view does not have.
package com.amap.api.navi;

public interface AMapNaviViewListener {

    void onNaviCancel();

    boolean onNaviBackClick();
}
