/*
 * Shows an itinerary's delivery points as markers on a map, and gives each marker a popup with the
 * point's details and its check-in, reject and sign buttons. onCreate reads the point list and
 * flags from the launching Intent. init wires the title buttons, drawMap adds one marker for each
 * point whose coordinates parse, and showMyPosition starts location updates whose first fix
 * centres the map. Tapping a marker calls showPopView, which fills the popup and lets
 * setCheckInBtnStatus pick button states from the order status and isClickableBtn. Successful
 * server replies update the bean and call refreshMarker, which swaps the marker so its icon
 * follows signTime; each marker carries its bean under "dp_id".
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import com.nortevex.driver.util.TimeUtil;

/**
 * 显示百度地图，以及各配送点的标记
 */
public class MapViewActivity extends ItineraryBaseActivity {

    /**
     * Hosts the map; its pause, resume and destroy calls are forwarded from this activity's
     * lifecycle, and it is set to null in onDestroy, which the location listener checks.
     */
    MapView mMapView;

    /**
     * Taken from mMapView in drawMap; everything that draws markers, popups or the location layer
     * uses it, so drawMap must run before any of them.
     */
    BaiduMap mBaiduMap;
    /**
     * Stays true only until the first location callback; from then on onReceiveLocation returns at
     * once, so only one fix moves the camera.
     */
    boolean isFirstLoc = true;
    /**
     * Replaced in onCreate by the "list" extra, so it is null when that extra is absent; drawMap
     * tolerates null and an empty list.
     */
    private ArrayList<ItineraryOrderBean> dpList = new ArrayList<ItineraryOrderBean>();

    private ImageView backView, trafficView;
    /**
     * Option lists from the Intent, passed unchanged to the reject and sign dialogs.
     */
    String[] rejectReason;
    String[] receiveReason;
    /**
     * Resolved once in onCreate and used by setBtnEnabled and setBtnDisabled to colour button
     * text.
     */
    private int colorWhite, colorTextGray;

    /**
     * Marker whose popup was opened last; getCallSignApiControlListener reads its bean to decide
     * between refreshing that marker and finishing.
     */
    Marker curPopViewMarker;

    /**
     * Both default to -1 when the extra is missing; tmsId goes to check-in and both receipt calls,
     * transId only to the reject dialog.
     */
    long tmsId;
    int transId;
    /**
     * Master switch from the caller: when false, every action button in a popup is disabled
     * whatever the order's own state.
     */
    private boolean isClickableBtn = false;

    /**
     * Handed to the base class through isSignFormImg.
     */
    private boolean isSignPhoto;

    /**
     * The order matters: extras are read before init and drawMap because drawMap reads dpList, and
     * drawMap runs before showMyPosition so mBaiduMap exists when the first location arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        Intent intent = getIntent();
        // Unchecked cast of the serialized list; a missing extra leaves dpList null.
        dpList = (ArrayList<ItineraryOrderBean>) intent.getSerializableExtra("list");
        tmsId = intent.getLongExtra("tms_id", -1);
        transId = intent.getIntExtra("trans_event_id", -1);
        isClickableBtn = intent.getBooleanExtra("check_in_btn_status", false);
        rejectReason = intent.getStringArrayExtra("reject_reason");
        receiveReason = intent.getStringArrayExtra("recive_reason");
        isSignPhoto = intent.getBooleanExtra("is_sign_photo", false);
        colorWhite = res.getColor(R.color.c_white);
        colorTextGray = res.getColor(R.color.c_beside_btn_enabled);

        LogUtil.d("tmsId = " + tmsId);
        LogUtil.d("isClickableBtn = " + isClickableBtn);

        // init must find mMapView before drawMap calls getMap on it.
        init();
        drawMap();
        showMyPosition();
    }

    /**
     * Looks up the title views and the map view and wires the back button to finish and the right
     * icon to the traffic toggle.
     */
    private void init() {
        backView = (ImageView) findViewById(R.id.iv_title);
        trafficView = (ImageView) findViewById(R.id.iv_right_title);
        mMapView = (MapView) findViewById(R.id.bmapView);

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        trafficView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseTraffic();
            }
        });
    }

    /**
     * Null until showMyPosition runs; onDestroy checks for null before stopping it.
     */
    private LocationClient mLocationClient = null;
    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    private BDLocationListener myListener = new MyLocationListener();

    /**
     * Builds a location client with GPS on, bd09ll coordinates and address data, registers
     * myListener and starts it; results then arrive in MyLocationListener.onReceiveLocation.
     */
    private void showMyPosition() {
        mLocationClient = new LocationClient(this); // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 设置是否使用gps
        option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
        option.setScanSpan(999); // 设置发起定位请求的间隔
        option.setAddrType("all");// 设置返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Turns on the map's own-location layer, adds a marker for every usable delivery point, and
     * registers marker and map click handlers.
     */
    private void drawMap() {
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 配置定位图层显示方式
        MyLocationConfiguration config = new MyLocationConfiguration(LocationMode.NORMAL, true, null);

        mBaiduMap.setMyLocationConfigeration(config);

        // With a null or empty list no markers are drawn, but the click listeners below are still
        // registered.
        if (dpList != null && dpList.size() > 0) {
            LogUtil.i("dpList.size()=" + dpList.size());

            for (int i = 0; i < dpList.size(); i++) {
                ItineraryOrderBean bean = dpList.get(i);
                // Points with a null bean or an empty latitude or longitude string are skipped
                // silently.
                if (bean != null
                        && !TextUtils.isEmpty(bean.getDpLatitude())
                        && !TextUtils.isEmpty(bean.getDpLongitude())) {
                    // A coordinate that fails to parse only skips this point; the loop goes on
                    // with the next one.
                    try {
                        LogUtil.i("有效的配送点");
                        LatLng point = new LatLng(Double.parseDouble(bean.getDpLatitude()),
                                Double.parseDouble(bean.getDpLongitude()));
                        BitmapDescriptor bmp = null;
                        // Icon rule, shared with refreshMarker: signTime above 0 gives the "right"
                        // drawable, and 0 or below gives green_default. For example, signTime 0
                        // draws green.
                        if (bean.getSignTime() > 0) {
                            bmp = BitmapDescriptorFactory.fromBitmap(BitmapUtil
                                    .createMapMarkerIcon(this, "",
                                            R.drawable.right));
                        } else {
                            bmp = BitmapDescriptorFactory.fromBitmap(BitmapUtil
                                    .createMapMarkerIcon(this, "",
                                            R.drawable.green_default));
                        }
                        // The bean rides on the marker under "dp_id"; showPopView and
                        // getCallSignApiControlListener read it back from there.
                        Bundle extraInfo = new Bundle();
                        extraInfo.putSerializable("dp_id", bean);
                        MarkerOptions option = new MarkerOptions()
                                .position(point).icon(bmp).extraInfo(extraInfo);
                        mBaiduMap.addOverlay(option);
                    } catch (Exception e) {
                        LogUtil.e("经纬度类型转换出错");
                    }
                }
            }
        }

        // Every marker tap opens that marker's popup.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                showPopView(marker);
                return false;
            }

        });

        // Tapping empty map hides any open popup; POI taps are passed through untouched.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng arg0) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                return false;
            }
        });

    }

    /**
     * Builds the popup for one marker from the bean stored on it, fills details and buttons,
     * records the marker in curPopViewMarker and shows the popup anchored at the marker.
     */
    final void showPopView(final Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        final ItineraryOrderBean bean = (ItineraryOrderBean) extraInfo
                .getSerializable("dp_id");
        LogUtil.i("bean=" + bean);

        // A marker without a bean under "dp_id" shows nothing.
        if (bean != null) {
            LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            RelativeLayout popupView = (RelativeLayout) mInflater.inflate(
                    R.layout.pop_view_layout, null);
            // 标题
            TextView titleTv = (TextView) popupView
                    .findViewById(R.id.pop_title);
            // 其他
            TextView otherTv = (TextView) popupView
                    .findViewById(R.id.pop_other);
            // 预到达时间
            TextView estimatedArrTimeTv = (TextView) popupView
                    .findViewById(R.id.pop_estimated_arr_time);
            // 地址
            TextView addressTv = (TextView) popupView
                    .findViewById(R.id.pop_address);
            // 联系人
            TextView contactTv = (TextView) popupView
                    .findViewById(R.id.pop_contact);
            // 电话号码
            final TextView contactMobileTv = (TextView) popupView
                    .findViewById(R.id.pop_contact_mobile);
            ViewGroup btnContainer = (ViewGroup) popupView.findViewById(R.id.pop_btn_container);

            titleTv.setText(bean.getCustomerName());

            // Collects the order's tags. For example isPickup 0, isCod 1 and isImportant 0 give
            // the dispatch string, then " | ", then the code string.
            StringBuffer sb = new StringBuffer();

            if (bean.getIsPickup() == 1) {
                sb.append(res.getString(R.string.pickup));
            } else if (bean.getIsPickup() == 0) {
                sb.append(res.getString(R.string.dispatch));
            }

            if (bean.getIsCod() == 1) {
                sb.append(" | ")
                        .append(res.getString(R.string.code));
            }

            if (bean.getIsImportant() == 1) {
                sb.append(" | ")
                        .append(res.getString(R.string.important));
            }

            LogUtil.i("other=" + sb.toString());

            if (TextUtils.isEmpty(sb.toString())) {
                otherTv.setVisibility(View.GONE);
            } else {
                otherTv.setText(sb.toString());
                // PopView里面不显示其他订单信息
                otherTv.setVisibility(View.GONE);
            }

            // Four cases: both times empty hides the line; both present shows "start - end" in
            // light blue; only start shows it in orange; only end shows it in red.
            String startTime = bean.getDpRtaStart();
            String endTime = bean.getDpRtaEnd();

            if (TextUtils.isEmpty(startTime)
                    && TextUtils.isEmpty(endTime)) {
                estimatedArrTimeTv.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(startTime)
                    && !TextUtils.isEmpty(endTime)) {
                String timeString = startTime + " - " + endTime;
                estimatedArrTimeTv.setVisibility(View.VISIBLE);
                estimatedArrTimeTv.setText(SpanStringUtil
                        .getCheckInTimeString(this,
                                R.string.estimated_arr_time, timeString,
                                R.color.c_l_blue));
            } else {
                if (TextUtils.isEmpty(endTime)) {
                    estimatedArrTimeTv.setVisibility(View.VISIBLE);
                    estimatedArrTimeTv.setText(SpanStringUtil
                            .getCheckInTimeString(this,
                                    R.string.estimated_arr_time, startTime,
                                    R.color.c_f_orange));
                } else if (TextUtils.isEmpty(startTime)) {
                    estimatedArrTimeTv.setVisibility(View.VISIBLE);
                    estimatedArrTimeTv.setText(SpanStringUtil
                            .getCheckInTimeString(this,
                                    R.string.estimated_arr_time, endTime,
                                    R.color.c_f_red));
                }
            }

            LogUtil.i("bean.getAddress()=" + bean.getDpAddress()
                    + ";bean.getContact()=" + bean.getDpContactName()
                    + ";bean.getContactPhone()="
                    + bean.getDpContactMobile());
            addressTv.setText(bean.getDpAddress());
            contactTv.setText(bean.getDpContactName());
            contactMobileTv.setText(bean.getDpContactMobile());

            // Captured for the click handler; the tap opens the dialer with a tel: URI rather than
            // placing the call, and NEW_TASK is added to the Intent.
            final String dial = bean.getDpContactMobile();

            contactMobileTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + dial));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            // 按钮部分
            curPopViewMarker = marker;
            // curPopViewMarker is set just before this so the sign callback can tell which marker
            // is showing.
            setCheckInBtnStatus(bean, btnContainer, marker);

            // 将view 添加到marker上
            InfoWindow mInfoWindow = new InfoWindow(popupView,
                    marker.getPosition(), -47);
            LogUtil.i("mInfoWindow=" + mInfoWindow);

            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    /**
     * Flips the map's traffic layer and swaps the title icon to match the new state.
     */
    public void openOrCloseTraffic() {
        if (mBaiduMap.isTrafficEnabled()) {
            mBaiduMap.setTrafficEnabled(false);
            trafficView.setImageResource(R.drawable.route_plan_open);
        } else {
            mBaiduMap.setTrafficEnabled(true);
            trafficView.setImageResource(R.drawable.route_plan_ic_closed);
        }
    }

    /**
     * Receives location results from mLocationClient; only the first call does any work.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // The flag is cleared before the null checks, so the first callback uses it up even
            // when its location is null.
            if (isFirstLoc) {
                isFirstLoc = false;
            } else {
                return;
            }

            // Also returns after onDestroy, since mMapView is set to null there.
            if (location == null || mMapView == null) {
                return;
            }

            // Builds a log-only summary; GPS fixes add speed and satellite count, network fixes
            // add the address.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
            }
            LogUtil.i(sb.toString());

            LogUtil.i("mBaiduMap = " + mBaiduMap
                    + ";getRadius=" + location.getRadius()
                    + ";getLatitude=" + location.getLatitude()
                    + ";getLongitude=" + location.getLongitude());

            // Feeds the fix into the location layer, using the reported radius as accuracy and a
            // constant direction.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向固定为100
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            LogUtil.i("locData=" + locData);
            mBaiduMap.setMyLocationData(locData);

            // Animates the map centre to the fix without changing zoom.
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * MapView needs these lifecycle calls forwarded to pause and resume its rendering.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * The location client is stopped and its listener removed before the map is destroyed, so no
     * callback draws on a destroyed map.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Cleared so that a late location callback hits the mMapView null check and returns.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 设置按钮的状态
     */
    private void setCheckInBtnStatus(final ItineraryOrderBean bean,
            ViewGroup btnGroup, final Marker marker) {
        boolean isEnabled = false;
        final TextView checkInTv = (TextView) btnGroup.findViewById(R.id.btn_check_in);

        View signBtnGroup = btnGroup.findViewById(R.id.signed_group);
        final TextView refuseToAcceptBtn = (TextView) btnGroup.findViewById(R.id.btn_to_accept);
        final TextView signedBtn = (TextView) btnGroup.findViewById(R.id.btn_signed);
        // The navigation icon is hidden in every popup.
        btnGroup.findViewById(R.id.right_nav).setVisibility(View.GONE); // 屏蔽导航图标

        switch (bean.getCustomOrderStatus()) {
            // 未到达
            case 0:
                signBtnGroup.setVisibility(View.GONE);
                checkInTv.setVisibility(View.VISIBLE);
                // 如果已经点击了签到按钮，但是还没有从服务器那返回消息
                if (bean.getIsCheckingIn()) {
                    checkInTv.setText(R.string.checking_in);
                } else {
                    checkInTv.setText(R.string.check_in);
                    isEnabled = isClickableBtn;
                }
                if (isEnabled) {
                    setBtnEnabled(checkInTv);
                } else {
                    setBtnDisabled(checkInTv);
                }
                break;
            // 未签收
            case 1:
                signBtnGroup.setVisibility(View.VISIBLE);
                checkInTv.setVisibility(View.GONE);

                // 用户看到的两个按钮是指：拒收、签收
                refuseToAcceptBtn.setText(R.string.reject);
                signedBtn.setText(R.string.sign);

                if (isClickableBtn) {
                    // 拒收回执已提交
                    if (bean.getIsOperateReceiptNot()) {
                        setBtnDisabled(refuseToAcceptBtn);
                        setBtnDisabled(signedBtn);
                        refuseToAcceptBtn.setText(R.string.receipt_is_submitted);
                    }
                    // 签收回执已提交
                    else if (bean.getIsOperateReceiptAlready()) {
                        setBtnDisabled(refuseToAcceptBtn);
                        setBtnDisabled(signedBtn);
                        signedBtn.setText(R.string.receipt_is_submitted);
                    } else {
                        setBtnEnabled(refuseToAcceptBtn);
                        setBtnEnabled(signedBtn);
                    }
                } else {
                    setBtnDisabled(refuseToAcceptBtn);
                    setBtnDisabled(signedBtn);
                }

                break;
            // 只能签收
            case 2:
                signBtnGroup.setVisibility(View.VISIBLE);
                checkInTv.setVisibility(View.GONE);
                // 用户看到的两个按钮是指：拒收、签收
                refuseToAcceptBtn.setText(R.string.reject);
                signedBtn.setText(R.string.sign);
                refuseToAcceptBtn.setVisibility(View.GONE);
                setBtnDisabled(refuseToAcceptBtn);
                if (isClickableBtn) {
                    if (bean.getIsOperateReceiptAlready()) {
                        setBtnDisabled(signedBtn);
                        signedBtn.setText(R.string.receipt_is_submitted);
                    } else {
                        setBtnEnabled(signedBtn);
                    }
                } else {
                    setBtnDisabled(signedBtn);
                }
                break;
            // 不予显示
            case 3:
                signBtnGroup.setVisibility(View.GONE);
                checkInTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // A single listener serves all three buttons and tells them apart by comparing the clicked
        // view's identity.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == checkInTv) {
                    // 用tmsId调后台签到接口
                    checkInOperate(tmsId, bean,
                            new NetListener(null) {

                                @Override
                                protected void onControlResponseError(
                                        ResponseData data) {
                                    AppUtil.showConfirmDialog(
                                            MapViewActivity.this,
                                            data.getDataMsg());

                                }

                                @Override
                                protected void onControlResponseOk(
                                        ResponseData data) {
                                    ItineraryBaseActivity
                                            .setRefreshArrangementActivity();
                                    setResult(RESULT_OK);
                                    UIUtil.showToast(data.getDataMsg());

                                    // -----服务器数据更新：签到成功,客户端也更新数据：
                                    bean.setArrivedTime(TimeUtil.getServerTimeByDiff() / 1000);

                                    // 地图变色地方
                                    refreshMarker(marker, bean);

                                }

                            });
                } else if (v == refuseToAcceptBtn) {
                    // On a successful reject, signTime is set and the status is marked not signed;
                    // because signTime becomes positive, refreshMarker draws the "right" icon.
                    showSignReceiptNotDialog(transId, tmsId, bean,
                            rejectReason, new NetListener(null) {

                                @Override
                                protected void onControlResponseError(
                                        ResponseData data) {
                                    AppUtil.showConfirmDialog(
                                            MapViewActivity.this,
                                            data.getDataMsg());

                                }

                                @Override
                                protected void onControlResponseOk(
                                        ResponseData data) {
                                    setResult(RESULT_OK);
                                    UIUtil.showToast(data.getDataMsg());
                                    bean.setSignTime(TimeUtil.getServerTimeByDiff() / 1000);
                                    bean.setCustomerOrderStatusNotSigned();

                                    refreshMarker(marker, bean);

                                }

                            });
                } else if (v == signedBtn) {
                    // Unlike the two branches above, no NetListener is passed in here.
                    showSignReceiptAlreadyDialog(tmsId, bean,
                            receiveReason);
                }
            }

        };

        // Set on all three buttons, even those hidden for the current status.
        checkInTv.setOnClickListener(listener);
        refuseToAcceptBtn.setOnClickListener(listener);
        signedBtn.setOnClickListener(listener);
    }

    /**
     * 签收之后所需要作的操作,地图应该如何变色
     *
     * 这里简单地重设置Icon,不自动打开PopView
     *
     * @param bean
     * @return
     */
    @Override
    protected NetListener getCallSignApiControlListener(
            final ItineraryOrderBean bean) {
        return new NetListener(null) {
            @Override
            protected void onControlResponseError(ResponseData data) {
                AppUtil.showConfirmDialog(MapViewActivity.this,
                        data.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData data) {
                ItineraryBaseActivity.setRefreshArrangementActivity();
                setResult(RESULT_OK);
                UIUtil.showToast(data.getDataMsg());

                // -----服务器已处理数据：签收成功
                bean.setSignTime(TimeUtil.getServerTimeByDiff() / 1000);

                // 地图变色地方
                if (curPopViewMarker != null) {
                    Bundle extraInfo = curPopViewMarker.getExtraInfo();
                    final ItineraryOrderBean tempBean = (ItineraryOrderBean) extraInfo
                            .getSerializable("dp_id");
                    // A missing curPopViewMarker or a different bean both fall through to finish.
                    if (tempBean == bean) {
                        refreshMarker(curPopViewMarker, tempBean);
                        return;
                    }
                }

                finish();
            }
        };
    }

    /**
     * Enabled style: white text on the selector background; it pairs with setBtnDisabled, and both
     * change enabled state, text colour and background together.
     */
    private void setBtnEnabled(TextView btn) {
        btn.setEnabled(true);
        btn.setTextColor(colorWhite);
        btn.setBackgroundResource(R.drawable.beside_btn_selector);
    }

    /**
     * Disabled style: gray text on the disabled background, with clicks turned off.
     */
    private void setBtnDisabled(TextView btn) {
        btn.setEnabled(false);
        btn.setTextColor(colorTextGray);
        btn.setBackgroundResource(R.drawable.beside_btn_disabled);
    }

    /**
     * 更新地图上的目的地图标
     *
     *
     * @param marker
     *            已操作checkIn或Sign的marker
     * @param bean
     */
    final void refreshMarker(Marker marker, ItineraryOrderBean bean) {
        marker.remove();
        // 更改或刷新界面上该配送点的marker
        mBaiduMap.hideInfoWindow();
        BitmapDescriptor bmp = null;
        if (bean.getSignTime() <= 0) {
            bmp = BitmapDescriptorFactory.fromBitmap(BitmapUtil
                    .createMapMarkerIcon(MapViewActivity.this, "",
                            R.drawable.green_default));
        } else {
            bmp = BitmapDescriptorFactory.fromBitmap(BitmapUtil
                    .createMapMarkerIcon(MapViewActivity.this, "",
                            R.drawable.right));
        }
        // Parsed without a try, so the bean's coordinates must parse; beans reaching here come
        // from markers, which drawMap only creates for coordinates that parsed.
        LatLng point = new LatLng(Double.parseDouble(bean
                .getDpLatitude()), Double.parseDouble(bean
                .getDpLongitude()));
        Bundle extraInfo = new Bundle();
        extraInfo.putSerializable("dp_id", bean);
        MarkerOptions option = new MarkerOptions().position(point)
                .icon(bmp).extraInfo(extraInfo);
        // The new marker is not stored, so curPopViewMarker keeps pointing at the removed one
        // until the next showPopView.
        mBaiduMap.addOverlay(option);
    }

    /**
     * Returns the "is_sign_photo" extra read in onCreate, false when absent.
     */
    @Override
    protected boolean isSignFormImg() {
        return isSignPhoto;
    }
}
