/*
 * Subclasses AMapNaviView without adding behavior: each of the four constructors passes its
 * arguments unchanged to the matching superclass constructor, so the view can be inflated from
 * layout XML or built in code with options.
 */
package com.nortevex.driver.components.map.components.navi;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;

/**
 * 高德地图导航View
 */

public class NaviMapView extends AMapNaviView {
    public NaviMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NaviMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviMapView(Context context) {
        super(context);
    }

    public NaviMapView(Context context, AMapNaviViewOptions options) {
        super(context, options);
    }
}
