/*
 * Hosts an AMap map with a bottom card area and overlay controls, for subclasses that fill the
 * card. After the view exists, afterViewCreate reads visibility flags from the arguments, then
 * creates the map and its IBaseMapView wrapper. It then lets the subclass inflate card content and
 * finally applies the flags to the controls. Control clicks go through onClick to the wrapper, and
 * lifecycle callbacks are forwarded to both the MapView and the wrapper. FragmentBuilder sets the
 * flags as arguments before the fragment is built.
 */
package com.nortevex.driver.components.map.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseFragment;
import com.nortevex.driver.components.map.impl.BaseMapViewImpl;
import com.nortevex.driver.components.map.inter.IBaseMapView;

public class BottomCardMapFragment extends BaseFragment implements View.OnClickListener {

    protected AMap aMap; // 高德地图

    /**
     * Created in initMap and released and nulled in onDestroyView. Zoom, traffic and locate
     * clicks, plus resume and pause, all go through it.
     */
    public IBaseMapView iBaseMapView; // SDK接口封装能力

    @BindView(R.id.map) protected MapView mapview;

    @BindView(R.id.card_info) protected FrameLayout cardInfoLayout;

    @BindView(R.id.card_info_custom) protected FrameLayout customLayout;

    @BindView(R.id.iv_map_zoom) protected ImageView ivMapZoom;

    @BindView(R.id.btn_zoom_in) protected Button btnZoomIn;

    @BindView(R.id.btn_zoom_out) protected Button btnZoomOut;

    @BindView(R.id.iv_traffic) protected ImageView traffic;

    @BindView(R.id.iv_locate) protected ImageView locate;

    @BindView(R.id.iv_notice) protected ImageView notice;

    /*** 可定制内容  ***/
    private boolean showLocate = true;

    private boolean showTraffic = true;

    private boolean showZoom = true;

    private boolean showCompass = true;

    /**
     * These are the argument keys read by initExtra. FragmentBuilder writes the same strings as
     * literals, so a key changed here must be changed there too.
     */
    private static final String SHOW_LOCATE_BUTTON = "show_locate_button"; // 显示定位按钮

    private static final String SHOW_TRAFIC_BUTTON = "show_trafic_button"; // 显示实时交通按钮

    private static final String SHOW_ZOOM_BUTTON = "show_zoom_button"; // 显示比例尺

    private static final String SHOW_COMPASS_ICON = "show_compass_icon"; // 显示指南表


    @Override
    protected int getLayoutRes() {
        return R.layout.bottom_card_map_fragment;
    }

    @Override
    protected void afterViewCreate(Bundle savedInstanceState) {
        // Order matters. The flags must be read before resetView applies them, and initMap must
        // run before resetView because the compass setting goes through iBaseMapView.
        initExtra();

        initMap(savedInstanceState);

        // Subclass hook that runs after the map exists and before the controls are shown or
        // hidden.
        inflaterCardView();

        resetView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state in the same bundle, which initMap hands back to
        // mapview.onCreate when the fragment is recreated.
        mapview.onSaveInstanceState(outState);
    }

    /**
     * 地图初始化.
     */
    private void initMap(Bundle savedInstanceState) {
        mapview.onCreate(savedInstanceState);

        aMap = mapview.getMap();
        iBaseMapView = new BaseMapViewImpl(getActivity(), aMap);

        // The wrapper receives the traffic icon view before any traffic click can reach onTraffic.
        iBaseMapView.setTrafficView(traffic);
    }



    /**
     * 初始化额外信息.
     */
    protected void initExtra() {
        // Each flag keeps its default of true unless its key is present. For example, arguments
        // holding only show_zoom_button=false hide the three zoom views and leave the other
        // controls shown.
        Bundle mb = getArguments();
        if (mb.containsKey(SHOW_LOCATE_BUTTON)) {
            showLocate = mb.getBoolean(SHOW_LOCATE_BUTTON);
        }
        if (mb.containsKey(SHOW_TRAFIC_BUTTON)) {
            showTraffic = mb.getBoolean(SHOW_TRAFIC_BUTTON);
        }
        if (mb.containsKey(SHOW_ZOOM_BUTTON)) {
            showZoom = mb.getBoolean(SHOW_ZOOM_BUTTON);
        }
        if (mb.containsKey(SHOW_COMPASS_ICON)) {
            showCompass = mb.getBoolean(SHOW_COMPASS_ICON);
        }

    }


    /**
     * 重置视图.
     */
    private void resetView() {
        // INVISIBLE rather than GONE keeps each hidden control's layout space, so the remaining
        // controls do not shift.
        locate.setVisibility(showLocate ? View.VISIBLE : View.INVISIBLE);
        ivMapZoom.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
        btnZoomIn.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
        btnZoomOut.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
        traffic.setVisibility(showTraffic ? View.VISIBLE : View.INVISIBLE);
        iBaseMapView.setCompassEnabled(showCompass);
    }

    /**
     * 填充卡片内容
     */
    protected void inflaterCardView() {
        // no-op
    }


    @Override
    @OnClick({R.id.btn_zoom_in, R.id.btn_zoom_out, R.id.iv_traffic, R.id.iv_locate, R.id.card_info})
    public void onClick(View v) {
        // card_info is bound to this handler but does nothing here; a subclass can override
        // onClick to react to it.
        switch (v.getId()) {
            case R.id.card_info:
                // 底部卡片

                break;
            // 放大
            case R.id.btn_zoom_in:
                iBaseMapView.zoomIn();
                break;
            // 缩小
            case R.id.btn_zoom_out:
                iBaseMapView.zoomOut();
                break;
            // 实时路况
            case R.id.iv_traffic:
                iBaseMapView.onTraffic();
                break;
            // 定位
            case R.id.iv_locate:
                iBaseMapView.onLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
        iBaseMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapview.onPause();
        iBaseMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guards make a repeat call harmless: the wrapper is released once and then nulled.
        if (mapview != null) {
            mapview.onDestroy();
        }
        if (iBaseMapView != null) {
            iBaseMapView.release();
            iBaseMapView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Collects the four display flags in a Bundle, and a subclass's build produces the fragment of
     * type T. Setters return this so calls can be chained, and any flag left unset falls back to
     * true in initExtra.
     */
    public static abstract class FragmentBuilder<T> {

        protected Bundle args;

        public FragmentBuilder() {
            this.args = new Bundle();
        }

        /**
         * 显示缩放比例尺
         */
        public FragmentBuilder showZoomButton(boolean showZoomButton) {
            args.putBoolean("show_zoom_button", showZoomButton);
            return this;
        }

        /**
         * 显示实时交通按钮
         */
        public FragmentBuilder showTraficButton(boolean showTraficButton) {
            args.putBoolean("show_trafic_button", showTraficButton);
            return this;
        }

        /**
         * 显示定位按钮
         */
        public FragmentBuilder showLocateButton(boolean showLocateButton) {
            args.putBoolean("show_locate_button", showLocateButton);
            return this;
        }

        /**
         * 显示指南针
         */
        public FragmentBuilder showCompassIcon(boolean showCompassIcon) {
            args.putBoolean("show_compass_icon", showCompassIcon);
            return this;
        }

        public abstract T build();

    }
}
