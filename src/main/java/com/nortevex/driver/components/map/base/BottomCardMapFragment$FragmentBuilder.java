package com.nortevex.driver.components.map.base;

import android.os.Bundle;

/**
 * The keys must match the constants read in BottomCardMapFragment.initExtra, including the shared
 * "trafic" spelling. A different key is ignored and the default true stays.
 */
public abstract class BottomCardMapFragment$FragmentBuilder<T> {

    protected Bundle args;

    public BottomCardMapFragment$FragmentBuilder() {
        this.args = new Bundle();
    }

    /**
     * 显示缩放比例尺
     */
    public BottomCardMapFragment$FragmentBuilder showZoomButton(boolean showZoomButton) {
        args.putBoolean("show_zoom_button", showZoomButton);
        return this;
    }

    /**
     * 显示实时交通按钮
     */
    public BottomCardMapFragment$FragmentBuilder showTraficButton(boolean showTraficButton) {
        args.putBoolean("show_trafic_button", showTraficButton);
        return this;
    }

    /**
     * 显示定位按钮
     */
    public BottomCardMapFragment$FragmentBuilder showLocateButton(boolean showLocateButton) {
        args.putBoolean("show_locate_button", showLocateButton);
        return this;
    }

    /**
     * 显示指南针
     */
    public BottomCardMapFragment$FragmentBuilder showCompassIcon(boolean showCompassIcon) {
        args.putBoolean("show_compass_icon", showCompassIcon);
        return this;
    }

    /**
     * Subclasses create the fragment and attach args to it.
     */
    public abstract T build();

}
