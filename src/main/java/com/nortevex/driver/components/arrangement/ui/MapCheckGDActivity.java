/*
 * Lets a driver check in for an arrangement by comparing a polled position with a warehouse or
 * rescue point, then posting a check-in request, optionally with an uploaded photo. initialize
 * reads the bean from the intent, fixes the target point and sets up the map, whose load callback
 * places the target marker and enables location handling through isMapLoaded. startLocation and
 * locateRun keep feeding the latest high-accuracy location into onReceiveLocationInternal, which
 * updates curLocation, moves the camera and lets updateCheckType store in the confirm view's tag
 * the Runnable that a tap will run. A tap stops polling, copies the position into tmpCurLocation
 * and either calls checkControl directly, opens the camera (the photo is uploaded before
 * checkControl) or shows an out-of-range dialog. A successful request returns the bean with
 * RESULT_OK, and a failed one restarts polling.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.base.LatLng;
import com.fenlavel.location.utils.LocMath;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.map.components.navi.TTSController;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.elefence.EleFenceService;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import com.calterel.android.netframework.ResponseData;

import java.text.DecimalFormat;
import java.util.Map;

public class MapCheckGDActivity extends BaseActivity {

    /**
     * Request code for the camera screen; onActivityResult only handles a result carrying this
     * code together with RESULT_OK.
     */
    public static final int RC_TAKE_PHOTO = 1;
    /**
     * Delay in milliseconds before locateRun first runs. It also sets the minimum time the initial
     * progress dialog stays up.
     */
    public static final int FIRST_DELAY_MILLIS = 2000;
    /**
     * Polling period in milliseconds, used whenever the location service reports an interval of 0.
     */
    public static final int DEFAULT_INTERVAL = 20000;

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.lyt_prompt)
    View layoutPrompt;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_confirm)
    TextView confirmView;

    AMap aMap;
    ArrangeInfoBean arrangeInfo;
    Marker locationMarker;
    // 仓库位置
    LatLng wareHouseLatlng;
    /**
     * Starts true so the camera is fitted to both points. animateMap clears it once both already
     * fit in the view, and after that the camera is no longer moved.
     */
    private boolean updateMapStatus = true;
    /**
     * Place label shown in prompts and in the marker title; initialize picks the help text or the
     * warehouse text.
     */
    private String locationInfo;

    // 当前定位信息，点击打卡时使用
    private LatLng tmpCurLocation;
    // 系统配置本地存储
    private final int checkinInaccurateLocationDistance = Session.getSessionInt(
            "checkin_inaccurate_location_distance", 1500);

    /**
     * Both launch overloads store the bean under "extra_data", the key initialize reads. Without
     * it, initialize shows a toast and finishes.
     */
    public static void launch(Fragment fragment, ArrangeInfoBean arrangeInfoBean, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MapCheckGDActivity.class);
        intent.putExtra("extra_data", arrangeInfoBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launch(Activity activity, ArrangeInfoBean arrangeInfoBean, int requestCode) {
        Intent intent = new Intent(activity, MapCheckGDActivity.class);
        intent.putExtra("extra_data", arrangeInfoBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Converts whole meters to a kilometer string with up to three decimals and no unit, e.g. 1500
     * gives 1.5, and then "1.5".
     */
    private static String meterToKiloString(final int meter) {
        return format1.format(meter / 1000.0);
    }

    /**
     * format1 keeps up to three fraction digits and format2 keeps one; neither pads with trailing
     * zeros.
     */
    private static final DecimalFormat format1 = new DecimalFormat("0.###");
    private static final DecimalFormat format2 = new DecimalFormat("0.#");

    /**
     * Picks a unit from the truncated value. For 1234.5, longDistance is 1234 and 1234 / 1000 is
     * 1, so it returns "1.2" plus the km string. For 850.7 it returns "850" plus the meter string.
     */
    private static String meterToString(double distance) {
        long longDistance = (long) distance;
        if (longDistance / 1000 != 0) {
            return format2.format(distance / 1000.0) + UIUtil.getString(R.string.km);
        } else {
            return longDistance % 1000 + UIUtil.getString(R.string.meter);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initialize(savedInstanceState);
    }

    /**
     * Order matters: the target point must be set before the map-loaded listener is registered,
     * because the listener reads wareHouseLatlng. startLocation then only updates the UI after
     * that listener has run.
     */
    private void initialize(Bundle savedInstanceState) {
        arrangeInfo = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");
        // Every later step dereferences arrangeInfo, so a missing bean ends the screen at once.
        if (arrangeInfo == null) {
            UIUtil.showToast(R.string.not_an_effective_task);
            this.finish();
            return;
        }

        // The help branch (event type 300) takes its target from the rescue info; the other branch
        // takes it from the warehouse.
        if (isHelpType()) {
            // A zero latitude or longitude counts as missing, and the target then falls back to
            // (0, 0).
            if (arrangeInfo.getRescueInfoBean() != null
                    && arrangeInfo.getRescueInfoBean().getLatitude() != 0
                    && arrangeInfo.getRescueInfoBean().getLongitude() != 0) {
                double lng = arrangeInfo.getRescueInfoBean().getLongitude();
                double lat = arrangeInfo.getRescueInfoBean().getLatitude();
                wareHouseLatlng = new LatLng(lat, lng);
            } else {
                wareHouseLatlng = new LatLng(0, 0);
            }

            locationInfo = getString(R.string.help_location_info);
        } else {
            if (arrangeInfo.getWarehouse() != null
                    && arrangeInfo.getWarehouse().getWhJw() != null
                    && arrangeInfo.getWarehouse().getWhJw().length == 2) {
                // The array is read as [longitude, latitude], so index 0 becomes lng and index 1
                // becomes lat. Any length other than 2 falls back to (0, 0).
                double[] coordinate = arrangeInfo.getWarehouse().getWhJw();
                double lng = coordinate[0];
                double lat = coordinate[1];
                wareHouseLatlng = new LatLng(lat, lng);
            } else {
                wareHouseLatlng = new LatLng(0, 0);
            }

            locationInfo = getString(R.string.warehouse_location_info);
        }

        // MapView needs the activity's saved state forwarded before getMap is used; onResume,
        // onPause, onSaveInstanceState and onDestroy forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // 初始化AMap对象
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 隐藏定位层并不可触发定位

        // Runs once the map tiles are ready. It places the target marker (icon by help type) and
        // centers on it; the zoom is the map's maximum level minus 6.
        aMap.setOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // onReceiveLocationInternal returns early until this is set, so no driver marker
                // or camera move happens before the map is ready.
                isMapLoaded = true;
                // 设置中心区域
                com.amap.api.maps.model.LatLng target = LocMath.convertLatLng(wareHouseLatlng);

                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(target);
                if (isHelpType()) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.warhouse_ico));
                } else {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_warhouse));
                }
                aMap.addMarker(markerOption);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, aMap.getMaxZoomLevel() - 6));
            }
        });

        // Starts polling and shows the first position right away. The progress dialog opened next
        // is closed by the first locateRun tick.
        startLocation();

        // 给出进度条
        showCustomProgressDialog(getString(R.string.progress_tip));
    }

    /**
     * True only when the bean's event type equals 300. It reads arrangeInfo, so it must not be
     * called before initialize has verified the bean.
     */
    final boolean isHelpType() {
        return arrangeInfo.getEventType() == 300;
    }

    /**
     * 计算离运单的起始点距离在配置范围内，打卡成功返回
     */
    final void checkNormal() {
        // Without a position copied at tap time, the direct check-in is replaced by the photo
        // flow.
        if (tmpCurLocation != null) {
            checkControl(tmpCurLocation, null);
        } else {
            checkAfterTakePhoto();
        }
    }

    /**
     * 计算离运单的起始点超过配置范围内，拍照后允许打卡
     */
    final void checkAfterTakePhoto() {
        CameraUIConfig defaultConfig = CameraUIConfig.getDefaultConfig();
        defaultConfig.setTopTip(this.getString(R.string.camera_checkin_tip));
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("camera_ui_config", defaultConfig);
        intent.putExtra("extra_data", tmpCurLocation);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /**
     * Sends the check-in, with pictureUrls null when no photo was taken. A null position is sent
     * as (0, 0).
     */
    final void checkControl(LatLng curLoc, String pictureUrls) {
        if (curLoc == null) {
            curLoc = new LatLng(0, 0);
        }
        // The endpoint and coordinate keys depend on the arrangement type. SaaS arrangements use
        // the v1 path with longitude/latitude keys plus the device IP; others use lng/lat.
        String url = "/api/v2/trans_event/set_event_status";
        DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();
        Map<String, Object> params = new ArrayMap<String, Object>();
        // collect_time is the value from TimeUtil.getServerTimeByDiff divided by 1000 and sent as
        // a string.
        params.put("collect_time", String.valueOf(TimeUtil.getServerTimeByDiff() / 1000));
        params.put("loc_type", String.valueOf(location.getLocType()));
        if (arrangeInfo.isSaasArrangement()) {
            url = "/api/v1/saas_trans_event/do_check_in";
            params.put("ip", BaseUtils.getNetIp().getIp());
            params.put("longitude", String.valueOf(curLoc.longitude));
            params.put("latitude", String.valueOf(curLoc.latitude));
        } else {
            params.put("lng", String.valueOf(curLoc.longitude));
            params.put("lat", String.valueOf(curLoc.latitude));
        }
        params.put("coord_sys", location.getCoordSys());
        params.put("trans_event_id", arrangeInfo.getTransEventId());
        params.put("action", "check_in");
        if (pictureUrls != null) {
            params.put("picture_url", pictureUrls);
        }

        ArrangementControl control = new ArrangementControl();
        // Both outcomes come back through NetListener: success shows a dialog and ends the screen;
        // an error keeps the screen open.
        control.arrangeStatusChange(url, params, new NetListener<Alert4ExamBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<Alert4ExamBean> resp) {

                // Confirm and cancel both end the screen the same way, returning the bean with
                // RESULT_OK.
                DialogCallback dialogCallback = new DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dia) {
                        onResult();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dia) {
                        onResult();
                    }

                    private void onResult() {
                        Intent intent = new Intent();
                        intent.putExtra("extra_data", arrangeInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                };

                WithImageDialog dialog = WithImageDialogUtil.showOnlyTitleDialog(
                        MapCheckGDActivity.this, res.getString(R.string.a_check_in_success), R.drawable.icon_success,
                        dialogCallback);
                // The dialog may be null, so auto-dismiss and centering are applied only when one
                // was created.
                if (dialog != null) {
                    dialog.setAutoDismiss(true);
                    TextView contentView = dialog.getContentView();
                    if (contentView != null) {
                        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }
                // After a check-in succeeds, the fence service is asked to fetch the arrangement
                // list again.
                EleFenceService.staticRegetSimpleArrangeList(MapCheckGDActivity.this);
                // When the bean's open-scan-order flag is 1, a spoken tip is also played.
                if (arrangeInfo.getOpenScanOrder() == 1) {
                    TTSController.getInstance().startSpeaking(res.getString(R.string.scan_order_tip));
                }
            }

            // confirm stopped polling before the request, so a failed request restarts it and the
            // marker and button state keep refreshing.
            @Override
            protected void onControlResponseError(ResponseData<Alert4ExamBean> resp) {
                super.onControlResponseError(resp);
                startLocation();
            }
        });
    }

    private boolean firstTickDone;
    /**
     * One polling tick: it reads the latest high-accuracy location, applies it, and then reposts
     * itself on mapView.
     */
    private final Runnable locateRun = new Runnable() {
        @Override
        public void run() {
            // Closes the progress dialog shown by initialize, which therefore lasts at least
            // FIRST_DELAY_MILLIS. Only the first tick does so, so later ticks leave an upload's
            // dialog alone.
            if (!firstTickDone) {
                firstTickDone = true;
                dismissCustomProgress();
            }
            // The location is read again on each tick rather than pushed by a listener; ticks only
            // run on this activity's view handler.
            DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();
            onReceiveLocationInternal(location);

            if (isLocate) {
                if (mapView != null) {
                    // The period comes from the location service. For example, 0 becomes 20000 ms,
                    // so the next tick runs 20 s later.
                    int interval = RemoteServiceManager.getInstance().getLocationInterval();
                    if (interval == 0) {
                        interval = DEFAULT_INTERVAL;
                    }
                    // The loop continues only while isLocate is true. stopLocation also removes
                    // the posted callback.
                    mapView.postDelayed(this, interval);
                } else {
                    isLocate = false;
                }
            }
        }
    };

    /**
     * Guards against starting two polling loops. onReceiveLocationInternal also ignores input
     * while it is false.
     */
    boolean isLocate;

    /**
     * Creates the driver marker on first use and otherwise moves and rotates the existing one.
     * Null positions leave the marker where it was.
     */
    private void updateLocationMarker(LatLng latLng) {
        if (latLng == null) {
            return;
        }

        // The info window adapter is installed only here, together with the first driver marker.
        if (locationMarker == null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(LocMath.convertLatLng(latLng));
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_driver));
            // 设置锚点为图片中心
            markerOption.anchor(0.5f, 0.5f);
            markerOption.rotateAngle(bearing);
            locationMarker = aMap.addMarker(markerOption);
            // The marker stores itself as its object, so the adapter can tell the driver marker
            // from the target marker.
            locationMarker.setObject(locationMarker);
            aMap.setInfoWindowAdapter(new InfoWindowAdapter() {

                private TextView tvDistanceInfo;

                @Override
                public View getInfoWindow(Marker marker) {
                    // Only the driver marker gets the custom view showing its title; returning
                    // null for other markers leaves them with the default window.
                    if (marker.getObject() == locationMarker) {
                        // One inflated TextView is reused for every info window request.
                        if (tvDistanceInfo == null) {
                            tvDistanceInfo = (TextView) LayoutInflater.from(MapCheckGDActivity.this).inflate(
                                R.layout.simple_distance_info, null);
                        }

                        tvDistanceInfo.setText(marker.getTitle());
                        return tvDistanceInfo;
                    }

                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        } else {
            locationMarker.setPosition(LocMath.convertLatLng(latLng));
            locationMarker.setRotateAngle(bearing);
        }
    }

    /**
     * Recomputes the prompt, the button text and the button's tag Runnable from the distance
     * between curLocation and the target.
     */
    private void updateCheckType() {
        updateLocationMarker(curLocation);
        // Clearing the tag first means no stale action stays attached if a branch below throws.
        confirmView.setTag(null);
        double distanceLocation = LocMath.getDistance(curLocation, wareHouseLatlng);

        // A negative distance is treated as having no usable fix. The prompt says so, and the tag
        // still allows a normal check-in.
        if (distanceLocation < 0) {
            layoutPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(R.string.check_in_no_location);
            confirmView.setText(R.string.check_in);
            confirmView.setTag(checkNormalRun);

            if (locationMarker != null) {
                locationMarker.hideInfoWindow();
            }
        } else {
            // For example, with the default 1500 m threshold, a distance of 1800 m takes this
            // branch and 1200 m takes the in-range branch.
            if (distanceLocation > checkinInaccurateLocationDistance) {
                layoutPrompt.setVisibility(View.VISIBLE);
                // Virtual warehouses outside the help case get the plain check-in prompt and text.
                // Everything else is asked for a photo.
                if (arrangeInfo.getIsVirtualWarehouse() == 1 && !isHelpType()) {
                    tvPrompt.setText(getString(R.string.check_in_out_range, locationInfo,
                            meterToKiloString(checkinInaccurateLocationDistance)));
                    confirmView.setText(R.string.check_in);
                } else {
                    tvPrompt.setText(getString(R.string.check_in_warehouse_out_range, locationInfo,
                            meterToKiloString(checkinInaccurateLocationDistance)));
                    confirmView.setText(R.string.take_photo_and_check_in);

                }
                // The out-of-range action is the same in both cases; checkAfterTakePhotoRun
                // decides between the camera and the error dialog when it runs.
                confirmView.setTag(checkAfterTakePhotoRun);
            } else {
                // Within range the prompt is hidden and the tap runs the direct check-in.
                layoutPrompt.setVisibility(View.GONE);
                confirmView.setText(R.string.take_photo_and_check_in);
                confirmView.setTag(checkNormalRun);
            }

            // The title is built from the same distance, e.g. 850 m gives "850" plus the meter
            // unit inside the distance_from string.
            if (locationMarker != null) {
                String distanceStr = meterToString(distanceLocation);

                String markerTitle = getString(R.string.distance_from, locationInfo, distanceStr);

                // With no current position the info window is hidden rather than showing a
                // distance.
                if (curLocation != null) {
                    locationMarker.setTitle(markerTitle);
                    locationMarker.showInfoWindow();
                } else {
                    locationMarker.hideInfoWindow();
                }
            }
        }
    }

    /**
     * Tag action for the no-fix and in-range cases, which goes through checkNormal.
     */
    private final Runnable checkNormalRun = new Runnable() {

        @Override
        public void run() {
            checkNormal();
        }
    };

    /**
     * Tag action for out of range: virtual warehouses outside the help case may check in with a
     * photo; all others get the error dialog.
     */
    private final Runnable checkAfterTakePhotoRun = new Runnable() {

        @Override
        public void run() {
            if (arrangeInfo.getIsVirtualWarehouse() == 1 && !isHelpType()) {
                checkAfterTakePhoto();
            } else {
                showDistanceErrorDialog();
            }
        }
    };

    /**
     * Out-of-range dialog. The title depends on help type, confirm opens the dialer and close
     * finishes the screen.
     */
    final void showDistanceErrorDialog() {
        String distance_prompt = getString(R.string.check_in_warehouse_out_range_title_warehouse);
        String title = isHelpType() ? getString(R.string.check_in_warehouse_out_range_title_help)
                : distance_prompt;

        WithImageDialogUtil.showConfirmDialog(this, title, getString(R.string.check_in_warehouse_out_range_tips),
                getString(R.string.call_now), getString(R.string.close), new DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dia) {
                        // ACTION_DIAL only opens the dialer with the bid manager's number filled
                        // in; it does not place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + arrangeInfo.getBidMgr().getMobile()));
                        startActivity(intent);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dia) {
                        // Closing finishes the screen without calling setResult here.
                        finish();
                    }
                });
    }

    /**
     * Marker rotation taken from the location's direction, reset to 0 when the location is
     * unusable.
     */
    private float bearing;

    /**
     * Updates curLocation and bearing from one location, then always refreshes the camera and the
     * check type in finally, even if parsing failed.
     */
    final void onReceiveLocationInternal(DriverLocation location) {
        log("onReceiveLocation");
        // Skips input when polling is off or the map is not ready. startLocation sets isLocate
        // before its immediate call for this reason.
        if (mapView == null || !isLocate) {
            return;
        }
        if (!isMapLoaded) {
            return;
        }

        try {
            // Only non-empty, reasonable locations replace curLocation; any other input clears it,
            // which later drives the no-location prompt.
            if (location != null && !location.isEmpty() && location.isReasonable()) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getCollectTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                // Location types 61 and 161 add extra detail to the debug log; other types log
                // only the basic fields.
                if (location.getLocType() == 61) {
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());
                } else if (location.getLocType() == 161) {
                    sb.append("\naddr : ");
                    sb.append(location.getAddr());
                }
                log(sb.toString());

                // 这里先取方向值
                log("aMap = " + aMap + ";getLatitude=" + location.getLatitude() + ";getLongitude="
                    + location.getLongitude());
                // If the direction string does not parse, the exception skips the assignments
                // below, so curLocation and bearing keep their previous values.
                float direction = Float.parseFloat(location.getDirection());

                double lat = location.getLatitudeDouble();
                double lng = location.getLongitudeDouble();

                // curLocation is built from the double getters, not the values printed in the log
                // above.
                curLocation = new LatLng(lat, lng);
                bearing = direction;
            } else {
                bearing = 0f;
                curLocation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The refresh runs in its own try so that a failure in the camera or the UI update
            // cannot escape the caller.
            try {
                animateMap();
                updateCheckType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fits the camera to both points while updateMapStatus is true. It returns early if the map
     * has no camera position or projection yet.
     */
    private void animateMap() {
        if (updateMapStatus) {
            CameraPosition cameraPosition = aMap.getCameraPosition();
            Projection projection = aMap.getProjection();
            if (cameraPosition == null || projection == null) {
                return;
            }

            // Bounds of the current view. If both points are already inside, later calls stop
            // moving the camera, though this call still animates once more.
            LatLngBounds latLngBounds = projection.getMapBounds(cameraPosition.target, cameraPosition.zoom);
            if (latLngBounds != null && latLngBounds.contains(LocMath.convertLatLng(curLocation))
                    && latLngBounds.contains(LocMath.convertLatLng(wareHouseLatlng))) {
                // 不用刷新
                updateMapStatus = false;
            }

            // 缩放以便同时显示门店;
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(LocMath.convertLatLng(wareHouseLatlng))
                    .include(LocMath.convertLatLng(curLocation)).build();

            // Animates to a box that includes both the target and the driver, with 60 pixels of
            // padding.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        }
    }

    private void log(String msg) {
        LogUtil.d(msg);
    }

    private LatLng curLocation;
    volatile boolean isMapLoaded = false;

    /**
     * Safe to call repeatedly: initialize, onStart and a failed check-in all call it, and the
     * isLocate guard keeps a single loop.
     */
    final void startLocation() {
        // 开始定位
        if (isLocate) {
            return;
        }

        // With no mapView, polling cannot be posted, so it stays off.
        if (mapView != null) {
            mapView.postDelayed(locateRun, FIRST_DELAY_MILLIS);
            // Set after posting but before the immediate call, because onReceiveLocationInternal
            // ignores input while isLocate is false.
            isLocate = true;

            DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();
            onReceiveLocationInternal(location);
        } else {
            isLocate = false;
        }
    }

    /**
     * Clears the flag and removes any pending tick, so no later position changes the marker or
     * tmpCurLocation.
     */
    private void stopLocation() {
        isLocate = false;
        mapView.removeCallbacks(locateRun);
    }

    /**
     * Runs whatever action updateCheckType last stored in the tag; a tap does nothing while the
     * tag is null.
     */
    @OnClick(R.id.tv_confirm)
    protected void confirm(View view) {
        Object object = confirmView.getTag();
        if (object instanceof Runnable) {
            stopLocation();
            // Copies the position after polling stops, so the check-in uses the position shown at
            // tap time.
            tmpCurLocation = curLocation;
            ((Runnable) object).run();
        }
    }

    @OnClick(R.id.tv_cancel)
    protected void cancel(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result is handled; cancelling leaves polling stopped, because
        // confirm already called stopLocation.
        if (requestCode == RC_TAKE_PHOTO && resultCode == RESULT_OK) {
            Bundle rqParams = data.getBundleExtra("extra_rq_params");
            String localPath = data.getStringExtra("img_local_path");
            LatLng latLng = rqParams.getParcelable("extra_data");
            // Prefers the position passed back by the camera in its request bundle, and falls back
            // to the tap-time copy when it is absent.
            final LatLng finalLatLng = (latLng == null ? tmpCurLocation : latLng);

            // The photo is uploaded first; checkControl runs only once a non-blank picture URL
            // comes back.
            ImageUtil.uploadImageToServer(this, localPath, new ImageUtil.ImageUploadListen() {
                @Override
                public void onPreUpload() {
                    showCustomProgressDialog(getString(R.string.progress_tip));
                }

                @Override
                public void onUploadSuccess(String pictureUrl) {
                    dismissCustomProgress();
                    // A blank URL is treated like a failed upload, so no check-in request is sent.
                    if (!StringUtil.isEmptyOrWhite(pictureUrl)) {
                        checkControl(finalLatLng, pictureUrl);
                    } else {
                        UIUtil.showToast(R.string.upload_image_fail);
                    }
                }

                @Override
                public void onUploadFail() {
                    dismissCustomProgress();
                    UIUtil.showToast(R.string.upload_image_fail);
                }

                @Override
                public void onProgress(float progress) {

                }
            });
        }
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

    /**
     * Resumes polling when the screen becomes visible again; onStop stops it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }

    /**
     * mapView may be null here, unlike in onPause and onResume, so it is checked before the
     * destroy call is forwarded.
     */
    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }

        // Asks the location service to restore its previous interval mode when the screen goes
        // away.
        RemoteServiceManager.getInstance().recoverLastModeInterval();

        super.onDestroy();
    }

    /**
     * Saves the map's own state alongside the activity's, for the mapView.onCreate call in
     * initialize.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_arrange_check_gd;
    }
}
