/*
 * Runs an arrival check-in screen on an AMap map. It reads the arrangement passed in the launch
 * Intent, marks the warehouse, and polls the high-accuracy location every 1.5 s while the activity
 * is started. Each tick moves the driver marker, refits the camera until both points are visible,
 * and measures the distance to the warehouse. That distance decides whether the next button's tag
 * holds a direct check-in Runnable or a take-photo Runnable. A click stops polling, freezes the
 * location in tmpCurLocation and runs the tag. The photo path comes back through onActivityResult
 * and uploads the image, and both paths end in checkControl, which finishes with RESULT_OK on
 * success or restarts polling on error.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.datacenter.conctrol.ArrangementControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LatLng;
import com.nortevex.driver.location.LocateMode;
import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.location.LocationUtil;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 到货打卡.<br>
 * 高德地图版.
 */
public class MapCheckGDActivity extends ActivityBase {
    /**
     * Builds the Intent that starts this screen. initialize reads the arrangement back under the
     * same "extra_data" key and finishes at once if it is missing, so callers must pass a non-null
     * bean.
     */
    public static Intent launch(Context context, ArrangeInfoBean arrangeInfo) {
        Intent intent = new Intent(context, MapCheckGDActivity.class);
        intent.putExtra("extra_data", arrangeInfo);
        return intent;
    }

    /**
     * threeDecimalFormat keeps up to three decimals and drops trailing zeros. For example, 1500 m gives "1.5"
     * and 1234 m gives "1.234".
     */
    private static final DecimalFormat threeDecimalFormat = new DecimalFormat("0.###");
    /**
     * Keeps at most one decimal. meterToString uses it for kilometre labels, so 2345.6 m gives
     * "2.3" before the km suffix.
     */
    private static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.#");

    /**
     * Formats a whole number of metres as kilometres with no unit. updateCheckType uses it to show
     * the configured check-in range in the warning, so a range of 800 gives "0.8".
     */
    private static String meterToKiloString(int meter) {
        return threeDecimalFormat.format(meter / 1000.);
    }

    /*
     * meter to km 转换/单位整理
     */
    private static String meterToString(double meter) {
        // Truncating to whole metres picks the unit. From 1000 m up the value is shown in km with
        // one decimal, so 1234.5 m gives "1.2" plus the km string. Below that the integer
        // remainder is shown in metres, so 987.9 m gives 987 plus the metre string.
        long m = (long) meter;
        return (m / 1000 != 0) ? (oneDecimalFormat.format(meter / 1000.) + UIUtil
                .getString(R.string.km)) : (m % 1000 + UIUtil
                .getString(R.string.meter));
    }

    /** 仓库坐标 */
    LatLng wareHouseLatlng;
    /**
     * Arrangement read from the launch Intent. It supplies the warehouse coordinates, and its
     * trans event id is sent with the check-in request.
     */
    private ArrangeInfoBean arrangeInfo;
    /** 当前定位 */
    private com.nortevex.driver.location.LatLng curLocation;
    /** 点击签到时的定位 */
    private com.nortevex.driver.location.LatLng tmpCurLocation;

    /**
     * Taken from mapView in initialize. Every marker, projection and camera call goes through it,
     * and location ticks only use it once isMapLoaded is true.
     */
    AMap aMap;
    @ViewInject(R.id.mapView)
    MapView mapView;
    /** 当前位置marker */
    Marker locationMarker;

    @ViewInject(R.id.ll_prompt)
    private View layoutPrompt;
    @ViewInject(R.id.tv_prompt)
    private TextView tvPrompt;
    @ViewInject(R.id.btn_next)
    private TextView confirmView;
    /** 当前位置方向角 */
    private float bearing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_check_gd);

        /* 读取传递参数并初始化地图 */
        initialize(savedInstanceState);
    }

    private void initialize(Bundle savedInstanceState) {
        arrangeInfo = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");
        // Without the bean there is no warehouse or event id to work with, so the activity ends
        // before any view is injected or the map is created.
        if (arrangeInfo == null) {
            UIUtil.showToast(R.string.iv_bad_data);
            finish();
            return;  // very important!!!
        }

        // 仓库坐标，用来做源点与目标的度量
        double whJw[] = null;
        if (arrangeInfo.getWarehouse() != null) {
            whJw = arrangeInfo.getWarehouse().getWhJw();
        }
        // A missing warehouse, or an array whose length is not two, falls back to 0,0. The array
        // holds longitude first, so {lng, lat} becomes LatLng(lat, lng), index 1 being the
        // latitude.
        if (whJw == null || whJw.length != 2) {
            wareHouseLatlng = new LatLng(0, 0);
        } else {
            wareHouseLatlng = new LatLng(whJw[1], whJw[0]);
        }


        // Fields marked ViewInject, mapView included, stay null until this runs, and the OnClick
        // handlers are bound here too. It must therefore come before mapView.onCreate and the map
        // setup.
        ViewUtils.inject(this);

        // 设置页面元素
        mapView.onCreate(savedInstanceState);

        // 设置地图属性参数
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(false); // 不显示比例尺
        mUiSettings.setZoomControlsEnabled(false); // 不显示缩放组件
        mUiSettings.setMyLocationButtonEnabled(false); // 不显示定位按钮

        // 关闭地图自带的定位图层
        aMap.setMyLocationEnabled(false);

        // 添加简单的仓库位置marker
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Location ticks do nothing until this flag is set, so the driver marker and the
                // camera fitting never run on a map that has not finished loading.
                isMapLoaded = true;

                com.amap.api.maps.model.LatLng lng4amap =
                        LocationUtil.convertLatLng(wareHouseLatlng);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(lng4amap);
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_whouse));
                aMap.addMarker(markerOption);

                // 缩放级别比最大级别小6，以仓库为中心显示
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lng4amap, aMap.getMaxZoomLevel() - 6));
            }
        });

        // 开启持续定位
        startLocation();
        // The dialog stays up until the first locateRun tick, about 1.5 s later, dismisses it.
        // onStart calls startLocation again, which is then a no-op because isLocate is already
        // true.
        showOperatingProgressDialog();
    }

    /**
     * 直接签到
     */
    private final Runnable checkNormalRun = new Runnable() {
        @Override
        public void run() {
            checkNormal();
        }
    };

    /**
     * <b>正常</b>签到
     */
    final void checkNormal() {
        // If no location was captured at the click, a direct check-in is not sent and the flow
        // falls back to the photo check-in.
        if (tmpCurLocation == null) {
            checkAfterTakePhoto();
        } else {
            checkControl(tmpCurLocation, null);
        }
    }

    /**
     * 拍照签到
     */
    private final Runnable checkAfterTakePhotoRun = new Runnable() {
        @Override
        public void run() {
            checkAfterTakePhoto();
        }
    };

    /**
     * <b>拍照</b>签到
     */
    final void checkAfterTakePhoto() {
        // Opens the camera screen with the click-time location attached under "extra_data".
        // onActivityResult matches RC_TAKE_PHOTO and reads a location back from the returned
        // bundle under the same key.
        CameraUIConfig config = CameraUIConfig.getDefaultConfig();
        config.setTopTip(getString(2131230909));
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("camera_ui_config", config);
        intent.putExtra("extra_data", tmpCurLocation);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /** 调用拍照界面，请求签到 */
    public static final int RC_TAKE_PHOTO = 1;

    /**
     * 请求签到API.
     * @param checkLocation 打卡位置
     * @param imgUrl 拍照上传的图像url，可以为空
     */
    final void checkControl(com.nortevex.driver.location.LatLng checkLocation,
            String imgUrl) {
        if (checkLocation == null) {
            // 如果这里还为null，设置为 0，0
            checkLocation = new com.nortevex.driver.location.LatLng(0, 0);
        }
        // The location type and coordinate system come from the helper at send time. The lng and
        // lat come from checkLocation, which may be the frozen click-time location or the one
        // returned by the photo flow.
        DriverLocation locationObj = LocationHelper.getInstance().getHighAccuracyLocation();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("collect_time",
                String.valueOf(TimeUtil.getServerTimeByDiff() / 1000));
        map.put("loc_type", String.valueOf(locationObj.getLocType()));
        map.put("lng", String.valueOf(checkLocation.longitude));
        map.put("lat", String.valueOf(checkLocation.latitude));
        map.put("coord_sys", locationObj.getCoordSys());
        map.put("trans_event_id", arrangeInfo.getTransEventId());
        map.put("action", "check_in");

        // picture_url is only sent on the photo path. The direct path passes null, so the key is
        // left out of the map.
        if (imgUrl != null) {
            map.put("picture_url", imgUrl);
        }

        new ArrangementControl().arrangeCheckIn("/api/v2/trans_event/set_event_status", map,
                new NetListener<Alert4ExamBean>(MapCheckGDActivity.this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<Alert4ExamBean> response) {
                        // 不同的回调，不同的返回值提示
                        MapCheckGDActivity.this.resultMsg =
                                MapCheckGDActivity.this.res.getString(R.string.arrange_check_response);
                        // Either dialog button ends the screen with RESULT_OK, so the caller sees
                        // success whichever one the driver taps.
                        WithImageDialog.DialogCallback callBack = new WithImageDialog.DialogCallback() {
                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                onResult();
                            }

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                onResult();
                            }

                            /**
                             * handle dialog result.
                             */
                            private void onResult() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        };

                        WithImageDialog updateDialog = WithImageDialogUtil.showOnlyTitleDialog(
                                MapCheckGDActivity.this, MapCheckGDActivity.this.resultMsg,
                                R.drawable.deliver_icon, callBack);

                        if (updateDialog != null) {
                            // Auto-dismiss and horizontal centring are applied only when the
                            // helper returned a dialog and that dialog exposes a content view.
                            updateDialog.setAutoDismiss(true);
                            TextView contentView = updateDialog.getContentView();
                            if (contentView != null) {
                                contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                        }

                        // 启动提醒服务
                        startService(new Intent(MapCheckGDActivity.this, AlarmService.class));
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<Alert4ExamBean> responseData) {
                        // After the base error handling, polling restarts because confirm stopped
                        // it before the request. The button tag is refreshed on the next tick, so
                        // the driver can retry with a fresh location.
                        super.onControlResponseError(responseData);
                        // 如果没有成功，则继续定位
                        startLocation();
                    }
                });
    }

    /** 是否执行定位，只有执行定位状态才允许刷新定位数据 */
    boolean isLocate;
    /**
     * Written by the map-loaded callback and read on every location update. volatile makes the
     * write visible to whichever thread reads it.
     */
    volatile boolean isMapLoaded = false;
    /** 首次定位刷新是否已撤销进度条 */
    private boolean firstTickDone;
    /** 定位刷新体 */
    private final Runnable locateRun = new Runnable() {
        @Override
        public void run() {
            // 在第一次进入地图时，定位完成就撤销进度条
            if (!firstTickDone) {
                firstTickDone = true;
                dismissOperatingProgressDialog();
            }

            DriverLocation newLocation = LocationHelper.getInstance().getHighAccuracyLocation();
            onReceiveLocationInternal(newLocation);
            // The runnable reposts itself every 1.5 s while isLocate is true. stopLocation clears
            // the flag and removes the queued tick, which ends the loop.
            if (isLocate) {
                if (mapView != null) {
                    mapView.postDelayed(this, 1500L);
                } else {
                    // 为了避免多次stop，不得已这里设置下标识位
                    isLocate = false;
                }
            }
        }
    };

    /** 执行定位，并设置重复刷新 */
    final void startLocation() {
        // The isLocate guard keeps repeated calls from initialize, onStart and the request-error
        // path from queuing a second ticking loop. Each real start switches the helper to Busy
        // mode, draws once at once, then ticks through locateRun every 1.5 s.
        if (!isLocate) {
            if (mapView != null) {
                // 切换到高频定位模式，定时刷新定位数据
                LocationHelper.getInstance().switchMode(LocateMode.Busy);
                mapView.postDelayed(locateRun, 1500L);
                // The flag is set before the immediate update because onReceiveLocationInternal
                // returns early while isLocate is false.
                isLocate = true;

                // 立即更新
                onReceiveLocationInternal(LocationHelper.getInstance().getHighAccuracyLocation());
            } else {
                isLocate = false;
            }
        }
    }

    /** 停止定位刷新 */
    private void stopLocation() {
        // Any tick already queued is removed, so it cannot repost itself.
        isLocate = false;
        if (mapView != null) {
            mapView.removeCallbacks(locateRun);
        }
    }

    /**
     * 是否自动缩放地图以同时显示当前位置与仓库；两者都在视野内后不再自动缩放
     */
    private boolean updateMapStatus = true;

    /**
     * @param location 地图定位数据
     */
    final void onReceiveLocationInternal(DriverLocation location) {
        log("onReceiveLocation");
        // Updates are ignored while polling is stopped and until the map has loaded. This keeps a
        // stray update from changing curLocation or the button tag after a click has frozen them.
        if (mapView == null || !isLocate || !isMapLoaded) {
            return;
        }

        try {
            float bearing_ = 0;
            // Only a non-empty, reasonable fix replaces curLocation. Anything else clears it and
            // resets the bearing, so the marker stays where it was while the distance check works
            // from a null location.
            if (location != null && !location.isEmpty() && location.isReasonable()) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ").append(location.getCollectTime());
                sb.append("\nerror code : ").append(location.getLocType());
                sb.append("\nlatitude : ").append(location.getLatitude()).append("\nlontitude : ")
                        .append(location.getLongitude());
                // Two location-type codes add extra debug lines: one adds speed and satellite
                // count, the other adds the address.
                if (location.getLocType() == 61) {
                    sb.append("\nspeed : ").append(location.getSpeed());
                    sb.append("\nsatellite : ").append(location.getSatelliteNumber());
                } else if (location.getLocType() == 161) {
                    sb.append("\naddr : ").append(location.getAddr());
                }
                log(sb.toString());
                log("aMap = " + aMap + ";getLatitude=" +
                        location.getLatitude() + ";getLongitude=" + location.getLongitude());
                try {
                    // The direction arrives as a string. If it cannot be parsed, the bearing stays
                    // 0 and the rest of the update still runs.
                    bearing_ = Float.parseFloat(location.getDirection());
                } catch (Exception e) {
                    // cannot get bearing while get location
                }

                double lat = location.getLatitudeDouble();
                double lon = location.getLongitudeDouble();
                curLocation = new com.nortevex.driver.location.LatLng(lat, lon);
                bearing = bearing_;
            } else {
                bearing = 0;
                curLocation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // null 的时候，也可以显示距离并进行短距离情况处理
            try {
                // This runs in finally, so the camera, marker and button are refreshed even when
                // reading the location threw, and also in the cleared-location case.
                animateMap();
                updateCheckType();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /*
     * 更新地图视野
     */
    private void animateMap() {
        // Once an earlier call has seen both points inside the visible bounds, the camera is left
        // alone so the driver can pan and zoom freely.
        if (!updateMapStatus) {
            return;
        }
        // 刚开始定位是null
        CameraPosition cameraPosition = aMap.getCameraPosition();
        Projection projection = aMap.getProjection();
        if (cameraPosition == null || projection == null) {
            return;
        }
        // The check uses the camera as it is before this call animates it. The flag therefore
        // turns off one tick after both points become visible, and that last call still animates
        // to the fitted bounds with 60 px padding.
        LatLngBounds latLngBounds = projection.getMapBounds(cameraPosition.target, cameraPosition.zoom);
        if (latLngBounds != null && latLngBounds.contains(LocationUtil.convertLatLng(curLocation))
                && latLngBounds.contains(LocationUtil.convertLatLng(wareHouseLatlng))) {
            // 当前位置和仓库都已在视野内，之后不再自动缩放
            updateMapStatus = false;
        }
        // 缩放视野以包含仓库与当前位置
        LatLngBounds orgLatLngBounds = new LatLngBounds.Builder()
                .include(LocationUtil.convertLatLng(wareHouseLatlng))
                .include(LocationUtil.convertLatLng(curLocation))
                .build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(orgLatLngBounds, 60));
    }

    /**
     * Also serves as the default check-in range in metres when the session holds no
     * checkin_inaccurate_location_distance value.
     */
    public static final int INTERVAL = 1500;
    /** 距离范围，超过了此范围就需要拍照签到 */
    private final int checkinInaccurateLocationDistance = Session.getSessionInt(
            "checkin_inaccurate_location_distance", INTERVAL);

    /**
     * 根据当前的位置更新 打卡 UI
     */
    private void updateCheckType() {
        // 添加或移动位置marker
        updateLocationMarker(curLocation);
        // “下一步”按钮的行为（tag）重置
        confirmView.setTag(null);
        // 计算并查看是否在距离外
        double distance = LocationUtil.getDistance(curLocation, wareHouseLatlng);
        // 距离无效时，只能拍照签到
        if (distance < 0) {
            layoutPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(2131230907);
            confirmView.setText(R.string.pics_deliver);
            // 此时按钮的行为是 拍照签到
            confirmView.setTag(checkAfterTakePhotoRun);

            // 保险起见，不显示“距离仓库约x米” 气泡
            if (locationMarker != null) {
                locationMarker.hideInfoWindow();
            }
            return;
        }
        // 超出范围，显示提示信息，需拍照签到
        if (distance > checkinInaccurateLocationDistance) {
            // Beyond the range, say 2100 m against the default 1500, the warning shows the range
            // as "1.5" km and the button is set to the photo check-in.
            layoutPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(getString(R.string.distance_greater_N_wrn,
                            meterToKiloString(checkinInaccurateLocationDistance)));

            confirmView.setText(R.string.pics_deliver);
            confirmView.setTag(checkAfterTakePhotoRun);
        } else {
            // 如果没有超过提示范围，则在范围内有效，就不再显示多余的信息了
            layoutPrompt.setVisibility(View.GONE);

            // At or within the range, with the limit itself included, the button sends a direct
            // check-in and no warning is shown.
            confirmView.setText(R.string.check_deliver);
            confirmView.setTag(checkNormalRun);
        }
        // 更新当前位置弹窗文字说明，这里有 距离的内容
        if (locationMarker != null) {
            // The title is built even without a location but is only shown when curLocation is
            // set. The info window adapter reads it through getTitle each time the bubble is
            // drawn.
            String title = getString(R.string.distance_to_wh, meterToString(distance));
            if (curLocation != null) {
                // 显示 提示位置到仓库的距离
                locationMarker.setTitle(title);
                locationMarker.showInfoWindow();
            } else {
                locationMarker.hideInfoWindow();
            }
        }
    }

    /**
     * 更新location定位marker
     */
    private void updateLocationMarker(com.nortevex.driver.location.LatLng loc) {
        // A null location leaves the marker unchanged. The first non-null fix creates the marker
        // and installs the info window adapter, and later fixes only move and rotate it.
        if (loc == null) {
            return;
        }
        if (locationMarker == null) {
            // 第一次初始化，add
            MarkerOptions options = new MarkerOptions();
            options.position(LocationUtil.convertLatLng(loc));
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_showusr));
            options.anchor(0.5f, 0.5f);
            options.rotateAngle(bearing);
            locationMarker = aMap.addMarker(options);

            // 相互引用
            locationMarker.setObject(locationMarker);

            // infowindow 仅在第一次初始化的时候设置.
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                private TextView tvDistanceInfo;

                // 定制infowindow布局.
                @Override
                public View getInfoWindow(Marker marker) {
                    View infoWindow = null;
                    // 只为当前位置marker定制infowindow
                    if (marker.getObject() == locationMarker) {
                        // The text view is inflated once and reused for every redraw. Any other
                        // marker, such as the warehouse, gets null here and is left to the map's
                        // default handling.
                        if (tvDistanceInfo == null) {
                            tvDistanceInfo = (TextView) LayoutInflater.from(
                                    MapCheckGDActivity.this).inflate(R.layout.map_info_window, null);
                        }
                        tvDistanceInfo.setText(marker.getTitle());
                        infoWindow = tvDistanceInfo;
                    }
                    return infoWindow;
                }

                /**
                 * infowindow内容，如果为空就会调用getInfowindow,所以两个中必须有一处为null
                 */
                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        } else {
            // 更新
            locationMarker.setPosition(LocationUtil.convertLatLng(loc));
            locationMarker.setRotateAngle(bearing);
        }
    }

    /**
     * 下一步打卡操作，这里可能是直接打卡也可能是拍照打卡，根据view的tag属性决定
     * @param v 按钮
     */
    @OnClick(R.id.btn_next)
    private void confirm(View v) {
        // A rapid second tap is ignored. After that the click only acts when updateCheckType has
        // set a Runnable tag.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        Object object = confirmView.getTag();
        if (object instanceof Runnable) {
            // Polling stops first, so no tick can change curLocation or the button tag between
            // freezing the location and running the check-in. The request-error path restarts it.
            stopLocation();
            // 记录点击当时的确定参与签到的经纬度
            tmpCurLocation = curLocation;
            ((Runnable) object).run();
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.btn_previous)
    private void cancel(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful photo result continues. The location comes from the returned bundle
        // when present, otherwise the one frozen at the click is used.
        if (requestCode == RC_TAKE_PHOTO && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("extra_rq_params");
            String path = data.getStringExtra("img_local_path");
            LatLng ll = bundle.getParcelable("extra_data");
            if (ll == null) {
                // 拍照界面没有带回定位时，使用点击时记录的定位
                ll = tmpCurLocation;
            }
            final LatLng local = ll;
            // The progress dialog shows from onPreUpload and is hidden on success or failure. Only
            // a non-blank URL goes on to checkControl, so a blank or failed upload leaves the
            // driver on this screen with polling still stopped.
            ImageUtil.uploadImageToServer(this, path, new ImageUtil.ImageUploadListen() {
                @Override
                public void onUploadSuccess(String img_url) {
                    dismissOperatingProgressDialog();
                    // upload img url , this url maybe is empty or null
                    if (!StringUtil.isEmptyOrWhite(img_url)) {
                        checkControl(local, img_url);
                    } else {
                        UIUtil.showToast(R.string.upload_image_failed);
                    }
                }

                @Override
                public void onUploadFail() {
                    dismissOperatingProgressDialog();
                    UIUtil.showToast(R.string.upload_image_failed);
                }

                @Override
                public void onProgress(float percent) {
                    // just do nothing
                }

                @Override
                public void onPreUpload() {
                    showOperatingProgressDialog();
                }
            });
        }
    }

    @Override
    protected ProgressDialog createProgressDialog() {
        // Supplies the loading dialog and shows it before returning. Back presses and outside taps
        // cannot cancel it, so only dismissOperatingProgressDialog removes it.
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.progress_dialog);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /* Begin-----地图需要的生命周期回调--- */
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
        // Restarts polling each time the screen comes back to the foreground. onStop stops it
        // again, so no ticks run while the activity is not visible.
        startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The queued tick is removed and reposting stops.
        stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state here so that mapView.onCreate can restore it from
        // savedInstanceState.
        mapView.onSaveInstanceState(outState);
    }

    /* END--- 地图需要的生命周期回调--- */
}
