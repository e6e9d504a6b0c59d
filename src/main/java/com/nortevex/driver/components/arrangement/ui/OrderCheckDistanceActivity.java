/*
 * Shows the driver's current position and the order's dp coordinates on a map before check-in, and
 * lets the driver confirm. startLocation pulls one fix at once and schedules locateRun, which
 * polls RemoteServiceManager repeatedly until stopLocation clears isLocate. Each fix goes through
 * onReceiveLocationInternal, which updates curLocation and bearing, then animateMap and
 * updateCheckType, which move the camera, draw the marker, set the distance tip and choose the
 * button label. Fixes are ignored until the map reports it has loaded. Confirming hands the order
 * and the session's trip id to CheckInHelper, and refreshData returns the order with RESULT_OK.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.base.LatLng;
import com.fenlavel.location.utils.LocMath;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.map.helper.CheckInHelper;
import com.nortevex.driver.components.map.inter.api.ICheckInView;
import com.nortevex.driver.components.map.session.ItineraryBeanStatuSession;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.text.DecimalFormat;

/**
 * 打卡距离提示activity
 */
public class OrderCheckDistanceActivity extends BaseActivity implements ICheckInView {

    @BindView(R.id.distance_amap)
    MapView mapView;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * This is the last accepted fix. It is null when the latest location was missing, empty or not
     * reasonable.
     */
    private LatLng curLocation;

    /**
     * The rotation applied to the location marker, parsed from the fix's direction string. It is
     * reset to 0 when a fix is rejected.
     */
    private float bearing;

    AMap aMap;
    Marker locationMarker;

    /**
     * The polling period in milliseconds, used when the service reports an interval of 0.
     */
    public static final int DEFAULT_INTERVAL = 20000;
    /**
     * The delay in milliseconds before the first scheduled run of locateRun.
     */
    public static final int FIRST_DELAY_MILLIS = 2000;

    /**
     * This is true while polling is scheduled. It makes a repeated startLocation a no-op and lets
     * locateRun stop rescheduling itself.
     */
    boolean isLocate;
    private ItineraryOrderBean bean;
    /**
     * A copy of curLocation taken at click time, which checkNormal checks.
     */
    private LatLng tmpCurLocation;
    LatLng wareHouseLatlng;

    private CheckInHelper checkInHelper;

    /**
     * Both overloads put the same two extras and start this screen for a result, so the caller
     * receives refreshData's result under requestCode.
     */
    public static void launch(Fragment fragment, ItineraryOrderBean bean, ItineraryBean itineraryBean, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), OrderCheckDistanceActivity.class);
        intent.putExtra("extra_data", bean);
        intent.putExtra("extra_bean", itineraryBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launch(Activity activity, ItineraryOrderBean bean, ItineraryBean itineraryBean, int requestCode) {
        Intent intent = new Intent(activity, OrderCheckDistanceActivity.class);
        intent.putExtra("extra_data", bean);
        intent.putExtra("extra_bean", itineraryBean);
        activity.startActivityForResult(intent, requestCode);
    }

    private static String meterToKiloString(int distance) {
        // Converts metres to kilometres with up to three decimals. For example, 1234 gives "1.234"
        // and 1500 gives "1.5".
        return format1.format(distance / 1000.0);
    }

    private static final DecimalFormat format1 = new DecimalFormat("0.###");
    private static final DecimalFormat format2 = new DecimalFormat("0.#");

    /**
     * 将米转化为公里（默认保留1位小数），如果不足1公里，仅保留整数米
     */
    private static String meterToString(double distance) {
        // Integer division picks the unit. For example, 2345 gives 2345/1000 = 2, so the output is
        // "2.3" plus the kilometre string. 800 gives 0, so the output is 800 plus the metre
        // string.
        if ((long) distance / 1000L != 0L) {
            return format2.format(distance / 1000.0) + UIUtil.getString(R.string.str_kilo_meter);
        } else {
            return (long) distance % 1000L + UIUtil.getString(R.string.str_meter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_distance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initialize(savedInstanceState);
    }

    @Override
    public void showConfirmDialog(String msg) {

    }

    private void initialize(Bundle savedInstanceState) {

        // The order is required. If it is missing, the toast and finish happen before any map
        // setup, so the map fields stay uninitialised.
        bean = (ItineraryOrderBean) getIntent().getSerializableExtra("extra_data");
        checkInHelper = new CheckInHelper(this, new ItineraryControl(), this);
        if (bean == null) {
            UIUtil.showToast(R.string.warning_order_invalid);
            finish();
            return;
        }

        // (0,0) is used when either coordinate is empty. Only if both are present are the
        // strings parsed as doubles.
        if (StringUtil.isEmpty(bean.getDpLatitude()) || StringUtil.isEmpty(bean.getDpLongitude())) {
            wareHouseLatlng = new LatLng(0, 0);
        } else {
            wareHouseLatlng = new LatLng(Double.valueOf(bean.getDpLatitude()),
                    Double.valueOf(bean.getDpLongitude()));
        }

        // AMap's MapView needs onCreate forwarded before getMap and the other lifecycle calls are
        // used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // 地图视图的操作
        UiSettings settings = aMap.getUiSettings();
        // 比例尺
        settings.setScaleControlsEnabled(false);
        // 地图缩放按钮
        settings.setZoomControlsEnabled(false);
        // 我的位置按钮
        settings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Until this is set, onReceiveLocationInternal drops every fix, so the position
                // marker first appears only after the map has loaded.
                isMapLoaded = true;

                com.amap.api.maps.model.LatLng endLatLng = LocMath.convertLatLng(wareHouseLatlng);

                MarkerOptions makerOptEnd = new MarkerOptions();
                makerOptEnd.position(endLatLng);
                makerOptEnd.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_position));
                aMap.addMarker(makerOptEnd);
                // Centres on the dp point at six zoom levels below the map's maximum.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, aMap.getMaxZoomLevel() - 6));
            }
        });

        // onStart also calls startLocation, and the isLocate guard turns that second call into a
        // no-op.
        startLocation();

        // 请求中
        showCustomProgressDialog(getString(R.string.warning_request_location));
    }

    /**
     * 校验正常流程
     */
    private void checkNormal() {
        // A null snapshot means no accepted fix existed when the button was tapped.
        if (tmpCurLocation == null) {
            UIUtil.showToast(R.string.toast_open_gps);
            return;
        }
        checkControl();
    }

    /**
     * 检验打卡控制流程
     */
    private void checkControl() {
        ItineraryBeanStatuSession itineraryBeanStatuSession = (ItineraryBeanStatuSession) Session.getTempValue("current_itinerary_session");
        // Check-in proceeds only when the session holds the current itinerary. Otherwise the tap
        // has no visible effect.
        if (null != itineraryBeanStatuSession) {
            long currentTripId = itineraryBeanStatuSession.getTmsId();

            checkInHelper.checkIn(currentTripId, bean, null);
        }
    }

    private void updateLocationMarker(LatLng location) {
        if (location == null) {
            return;
        }

        // The first call creates the marker and installs the info-window adapter once. Later calls
        // only move and rotate the marker.
        if (locationMarker == null) {
            // 车辆的image图
            MarkerOptions makerOpt = new MarkerOptions();
            makerOpt.position(LocMath.convertLatLng(location));
            makerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_arrow));
            makerOpt.anchor(0.5f, 0.5f);
            makerOpt.rotateAngle(bearing);
            locationMarker = aMap.addMarker(makerOpt);
            // The marker stores itself as its object so the adapter can recognise it by identity.
            locationMarker.setObject(locationMarker);
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

                private TextView tvDistanceInfo;

                @Override
                public View getInfoWindow(Marker marker) {
                    // info用于显示距离提示
                    if (marker.getObject() == locationMarker) {
                        // The tip view is inflated once and then reused each time the window is
                        // shown.
                        if (tvDistanceInfo == null) {
                            tvDistanceInfo = (TextView) LayoutInflater.from(OrderCheckDistanceActivity.this).inflate(R.layout.tips_map_marker, null);
                        }
                        tvDistanceInfo.setText(marker.getTitle());
                        return tvDistanceInfo;
                    }

                    // Other markers, such as the dp marker, return null and get no custom window.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        } else {
            locationMarker.setPosition(LocMath.convertLatLng(location));
            locationMarker.setRotateAngle(bearing);
        }
    }

    /**
     * The distance threshold in metres is read from the session when the activity is constructed,
     * defaulting to 1500.
     */
    private final int checkinInaccurateLocationDistance = Session.getSessionInt("checkin_inaccurate_location_distance",
            1500);

    private void updateCheckType() {

        updateLocationMarker(curLocation);

        // 更新打卡按钮文字状态
        double d = LocMath.getDistance(curLocation, wareHouseLatlng);
        // For example, with the default threshold, a distance of 1800 m shows the error-switch
        // label and 900 m shows the confirm label.
        if (d > checkinInaccurateLocationDistance) {
            // 误差提示
            tvConfirm.setText(R.string.str_err_switch);
        } else {
            tvConfirm.setText(R.string.confirm_order);
        }

        // 给当前位置Marker添加距离提示
        if (locationMarker != null) {
            String distance = meterToString(d);
            String text = getString(R.string.driver_distance_from_destination,
                    getString(R.string.origin_place), distance);
            // The tip is shown only while a fix exists. A rejected fix hides it.
            if (curLocation != null) {
                locationMarker.setTitle(text);
                locationMarker.showInfoWindow();
            } else {
                locationMarker.hideInfoWindow();
            }
        }
    }

    /**
     * This is true until one camera update finds both points already visible. From then on the
     * camera no longer follows the fixes.
     */
    private boolean updateMapStatus = true;

    @OnClick(R.id.tv_confirm)
    public void onViewClick() {
        // The check uses the position at the moment of the tap, even if a new fix arrives during
        // the request.
        tmpCurLocation = curLocation;
        checkNormal();
    }

    volatile boolean isMapLoaded = false;

    final void onReceiveLocationInternal(DriverLocation location) {
        log("onReceiveLocation");
        if (null == mapView) {
            return;
        }

        // 停止定位或地图未加载完成时，不处理该事件
        if (!isLocate || !isMapLoaded) {
            return;
        }

        try {

            // Only non-empty, reasonable fixes are accepted. Anything else clears curLocation and
            // bearing.
            if (null != location && !location.isEmpty() && location.isReasonable()) {

                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getCollectTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                if (location.getLocType() == 61) {// gps定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());

                } else if (location.getLocType() == 161) {// 网络定位结果
                    sb.append("\naddr : ");
                    sb.append(location.getAddr());
                }

                log(sb.toString());

                log("aMap = " + aMap + ";getLatitude=" + location.getLatitude() + ";getLongitude=" +
                        location.getLongitude());

                // The direction is parsed before curLocation is assigned. If parsing throws, the
                // exception is caught and both values keep their previous contents.
                bearing = Float.parseFloat(location.getDirection());
                curLocation = new LatLng(location.getLatitudeDouble(), location.getLongitudeDouble());

            } else {
                bearing = 0;
                curLocation = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Redrawing runs in finally, so it happens after accepted fixes, rejected fixes and
            // exceptions alike. Its own try keeps drawing errors from escaping.
            try {
                animateMap();
                updateCheckType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void animateMap() {

        if (updateMapStatus) {
            CameraPosition cameraPosition = aMap.getCameraPosition();
            Projection projection = aMap.getProjection();

            if (null == cameraPosition || null == projection) {
                return;
            }

            // If the current viewport already holds both points, the flag is cleared so later
            // calls skip. This call still animates once to fit both points.
            LatLngBounds bounds = projection.getMapBounds(cameraPosition.target, cameraPosition.zoom);
            if (null != bounds
                    && bounds.contains(LocMath.convertLatLng(curLocation))
                    && bounds.contains(LocMath.convertLatLng(wareHouseLatlng))) {
                // 地图上同时显示dp和当前位置
                updateMapStatus = false;
            }

            bounds = new LatLngBounds.Builder()
                    .include(LocMath.convertLatLng(wareHouseLatlng))
                    .include(LocMath.convertLatLng(curLocation))
                    .build();
            // Fits both points with 60 pixels of padding.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        }
    }

    private void log(String msg) {
        LogUtil.d(msg);
    }

    /**
     * The runnable is posted to mapView, so it runs on the UI thread.
     */
    private final Runnable locateRun = new Runnable() {
        @Override
        public void run() {

            dismissCustomProgress();

            DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();
            // Each run pulls a fresh high-accuracy fix instead of waiting for a pushed one.
            onReceiveLocationInternal(location);

            if (isLocate) {
                if (mapView != null) {

                    int interval = RemoteServiceManager.getInstance().getLocationInterval();

                    // For example, a reported interval of 0 gives a wait of 20000 ms before the
                    // next run.
                    if (interval == 0) {
                        interval = DEFAULT_INTERVAL;
                    }

                    mapView.postDelayed(this, interval);
                } else {
                    // Without a map view there is nothing to post to, so polling stops.
                    isLocate = false;
                }
            }
        }
    };

    private void startLocation() {
        if (isLocate) {
            return;
        }

        if (null != mapView) {
            mapView.postDelayed(locateRun, FIRST_DELAY_MILLIS);
            // The flag is set before the immediate pull so that onReceiveLocationInternal's
            // isLocate check passes.
            isLocate = true;

            // 立即看到界面效果，主动拉去高精度定位一次
            DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();
            // If the map has not loaded yet, this fix is dropped, and the first drawn position
            // comes from locateRun.
            onReceiveLocationInternal(location);
        } else {
            isLocate = false;
        }
    }

    private void stopLocation() {
        // The flag is cleared and any pending locateRun is removed, so it does not fire again.
        isLocate = false;
        mapView.removeCallbacks(locateRun);
    }

    @OnClick(R.id.btnCancel)
    protected void cancel(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts polling that onStop ended.
        startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }

    @Override
    protected void onDestroy() {
        if (null != mapView) {
            mapView.onDestroy();
        }

        // 恢复之前的定位间隔
        RemoteServiceManager.getInstance().recoverLastModeInterval();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void refreshData(Marker source, ItineraryOrderBean data) {
        UIUtil.showToast(R.string.warning_start_order_success);
        Intent intent = new Intent();
        intent.putExtra("extra_data", data);
        setResult(Activity.RESULT_OK, intent);
        activityResultOk();
        finish();
    }

    private void activityResultOk() {
        // Posts SUB_MSG_REFRESH_ITINERARY through PushUtil so that subscribers of that message
        // refresh the itinerary.
        PushUtil.getInstance().postAllMainThread(
                new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY));
    }
}
