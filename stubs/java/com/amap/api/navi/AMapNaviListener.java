// Stand-in for the AMap navigation SDK (no AMap servers here): hears AMapNavi.
package com.amap.api.navi;

public interface AMapNaviListener {

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorInfo);

    void onGetNavigationText(String text);
}
