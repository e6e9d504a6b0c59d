/*
 * Shows up to three driving routes between a start and an end point, lets the driver pick one on a
 * map and a set of route cards, and then starts GPS navigation. Route calculation needs two
 * things, tracked by two flags. One is vehicle preferences: onResume calls getCarInfo, which reads
 * them from the cache or the network, and setCarInfo then sets hasBean. The other is a loaded map,
 * signalled by onMapLoaded setting mapLoad. Whichever arrives second triggers the request. The
 * success callback draws overlays keyed by route id, fills the cards by position and selects the
 * first route. routeOverlays, trafficNumber and calculateSuccess link drawing to later selection.
 */
package com.nortevex.driver.components.map.components.navi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.base.LatLng;
import com.fenlavel.location.utils.LocMath;
import com.nortevex.driver.R;
import com.nortevex.driver.components.map.impl.BaseMapViewImpl;
import com.nortevex.driver.components.personalcenter.api.NaveSettingControl;
import com.nortevex.driver.components.personalcenter.bean.NaveSettingBean;
import com.nortevex.driver.components.personalcenter.ui.NaveSettingActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.android.netframework.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description:  路线规划页面
 */
public class NaveSchemeChoiceActivity extends BaseNaviActivity implements
        AMap.OnMapLoadedListener {

    /**
     * Intent extra keys shared by launch and parseIntent. The values are read back as Parcelable
     * NaviLatLng, so both sides must use the same key.
     */
    private static final String EXTRA_START_LL = "extra_start_ll";
    private static final String EXTRA_END_LL = "extra_end_ll";

    /**
     * Its lifecycle is forwarded by hand from initView, onResume, onPause, onSaveInstanceState and
     * onDestroy, as the map view requires.
     */
    @BindView(R.id.map)
    MapView mRouteMapView;

    @BindView(R.id.tv_traffic)
    TextView tvTraffic;
    @BindView(R.id.traffic)
    ImageView traffic;
    @BindView(R.id.ll_layout_route1)
    LinearLayout llayoutRoute1;
    @BindView(R.id.ll_layout_route2)
    LinearLayout llayoutRoute2;
    @BindView(R.id.ll_layout_route3)
    LinearLayout llayoutRoute3;

    @BindView(R.id.tv_route1)
    TextView tvRoute1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_distance1)
    TextView tvDistance1;

    @BindView(R.id.tv_route2)
    TextView tvRoute2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_distance2)
    TextView tvDistance2;

    @BindView(R.id.tv_route3)
    TextView tvRoute3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_distance3)
    TextView tvDistance3;
    @BindView(R.id.tv_refresh)// 重新算路按钮
            TextView tvRefresh;
    /**
     * Card position (0 to 2) of the route card the driver last tapped. It is set only by the three
     * card clicks and read only by gpsNavi to pick the analytics event.
     */
    private int routeIndex;

    private TTSController mTTSControler;
    private LatLng curLocation;
    private LatLng wareHouseLatlng;

    /**
     * 地图对象
     */
    private AMap mAmap;
    /**
     * 导航对象
     */
    private AMapNavi mAMapNavi;

    /**
     * 起点终点列表
     */
    private NaviLatLng startLatlng, endLatlng;
    /**
     * startList and endList each get one point in initView, and recalculations reuse them. wayList
     * stays empty and is passed as the waypoint list. All three are cleared in onDestroy.
     */
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();

    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();

    // 避开拥堵，高速优先，避免花费，不走高速
    private boolean congestion, hightspeed, cost, avoidhightspeed;

    // 规划路线的三种方案，0-推荐，1-方案1，2-方案2
    private int[] trafficNumber = new int[3];
    // 存储图层的变量
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();

    // 是否计算路线成功
    private boolean calculateSuccess = false;
    /**
     * Handles zoom, traffic toggle, compass and locate-me. onDestroy releases it and sets it to
     * null.
     */
    private BaseMapViewImpl iBaseMapView;

    private NaveSettingControl control;
    // true代表电子地图加载完成
    private boolean mapLoad;

    // true代表已经从sp中取到了车辆信息
    private boolean hasBean;

    /**
     * Vehicle preferences from the cache or the network. Both setCarInfo and calculateRoute
     * dereference it, which is why calculateRoute waits for hasBean.
     */
    NaveSettingBean naveSettingBean;

    /**
     * Grows by one on each selection, so the newly chosen overlay is drawn above every earlier
     * one. For example, the third selection gets z-index 3.
     */
    private int zindex = 1;// 再算路时必须重新设置不同的Index

    /**
     * 打开路线规划页面
     *
     * @param context        上下文
     * @param startNaviLatlng 起点
     * @param endNaviLatlng   终点
     */
    public static void launch(Context context, NaviLatLng startNaviLatlng, NaviLatLng endNaviLatlng) {
        // Both points travel as extras. A null start is allowed, because initView then falls back
        // to the driver's latest location.
        Intent intent = new Intent(context, NaveSchemeChoiceActivity.class);
        intent.putExtra(EXTRA_START_LL, startNaviLatlng);
        intent.putExtra(EXTRA_END_LL, endNaviLatlng);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new NaveSettingControl();
        // The map view's onCreate must run before getMap. The loaded listener is registered here
        // so that onMapLoaded can start the first calculation.
        mRouteMapView.onCreate(savedInstanceState);
        mAmap = mRouteMapView.getMap();
        mAmap.setOnMapLoadedListener(this);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        iBaseMapView = new BaseMapViewImpl(this, mAmap);
        iBaseMapView.setTrafficView(traffic);
        iBaseMapView.setCompassEnabled(true);
        // Runs before the null check, so a missing start extra is replaced by the latest driver
        // location. The end point is used as given.
        parseIntent();
        // 增加了默认的起点值
        if (null == startLatlng) {
            DriverLocation driverLocation = RemoteServiceManager.getInstance()
                    .getLatestLocation();
            startLatlng = new NaviLatLng(driverLocation.getLatitudeDouble(),
                    driverLocation.getLongitudeDouble());
        }

        /**
         * 设置语音模块播报参数
         */
        mTTSControler = TTSController.getInstance();
        mTTSControler.init();

        // Added once per activity instance. Later recalculations through getCarInfo reuse these
        // same points.
        startList.add(startLatlng);

        endList.add(endLatlng);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_navi_scheme;
    }

    /**
     * Copies both extras into the fields. Either one stays null if its extra is absent.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        startLatlng = intent.getParcelableExtra(EXTRA_START_LL);
        endLatlng = intent.getParcelableExtra(EXTRA_END_LL);
    }

    /**
     * 各种按钮的点击事件
     *
     * @param view
     */
    @OnClick({R.id.content1, R.id.content2, R.id.traffic, R.id.view_near_me, R.id.map_layout,
            R.id.ll_layout_route1, R.id.ll_layout_route2, R.id.ll_layout_route3, R.id.traffic_layout,
            R.id.tv_refresh})
    public void onClick(View view) {
        // map_layout and tv_refresh both lead to getCarInfo, which recalculates. For tv_refresh,
        // the extra text and enabled changes repeat what getCarInfo already set.
        switch (view.getId()) {
            case R.id.content1:
                iBaseMapView.zoomIn();
                break;
            case R.id.content2:
                iBaseMapView.zoomOut();
                break;
            case R.id.traffic:
                iBaseMapView.onTraffic();
                break;
            case R.id.view_near_me:
                iBaseMapView.onLocation();
                break;
            case R.id.map_layout:// 点击重新算路
                getCarInfo();
                break;
            // 以下是可点击的路线
            case R.id.ll_layout_route1:
                // chooseRoute uses its argument, not the field, so the order of these two lines
                // does not matter.
                chooseRoute(0);
                routeIndex = 0;
                BeeperAspectHelper.navigationClick("NewNavigationPage_ToThisPlace_OptionOne");
                break;

            case R.id.ll_layout_route2:
                chooseRoute(1);
                routeIndex = 1;
                BeeperAspectHelper.navigationClick("NewNavigationPage_ToThisPlace_OptionTwo");
                break;

            case R.id.ll_layout_route3:
                chooseRoute(2);
                routeIndex = 2;
                BeeperAspectHelper.navigationClick("NewNavigationPage_ToThisPlace_OptionThree");
                break;
            case R.id.traffic_layout:// 车辆偏好设置
                // No recalculation happens here. When the driver comes back, onResume calls
                // getCarInfo, which uses whatever preferences the cache or the network then
                // supplies.
                NaveSettingActivity.startActivity(this);
                break;
            case R.id.tv_refresh:// 重新算路
                getCarInfo();
                tvRefresh.setText(R.string.calculating);
                tvRefresh.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * 结束页面
     */
    @OnClick(R.id.btn_update_download)
    public void closeActivity() {
        // Closes through the normal back handling, so onDestroy tears down the map and navigation.
        onBackPressed();
    }

    /**
     * 开始导航（GPS方式）
     */
    @OnClick(R.id.tv_gps_navi)
    public void gpsNavi() {
        // Navigation follows whichever route id changeRoute last passed to selectRouteId. Any
        // routeIndex other than 0 or 1 logs the option-three event.
        AMapNaviActivity.startNave(this);
        if (routeIndex == 0) {
            BeeperAspectHelper.navigationClick("NewNavigationPage_ToThisPlace_OptionOne_Navigation");
        } else if (routeIndex == 1) {
            BeeperAspectHelper.navigationClick("NewNavigationPage_ToThisPlace_OptionTwo_Navigation");
        } else {
            BeeperAspectHelper.navigationClick("NewNavigationPage_ToThisPlace_OptionThree_Navigation");
        }

    }

    @Override
    protected void onResume() {
        // Every resume triggers getCarInfo and so a fresh calculation. If the map has not loaded
        // yet, calculateRoute returns early and onMapLoaded does the work instead.
        super.onResume();
        mRouteMapView.onResume();
        iBaseMapView.onResume();
        getCarInfo();
    }

    /**
     * 获取车辆信息
     */
    private void getCarInfo() {
        // 改变界面刷新按钮状态
        tvRefresh.setText(R.string.calculating);
        // Shows a disabled "calculating" button while the calculation is in flight. The failure
        // paths turn it back into an enabled refresh button, and success hides it.
        tvRefresh.setVisibility(View.VISIBLE);
        tvRefresh.setEnabled(false);

        /**
         * 如果没有缓存，重新获取，或者缓存类型不对，同样重新获取
         */
        Object obj = SPStoreUtil.getInstance().getObject("sp_key_car_info");
        // The instanceof test also rules out null. On a hit the network is skipped entirely; only
        // the network path writes the cache.
        if (obj != null && obj instanceof NaveSettingBean) {
            naveSettingBean = (NaveSettingBean) obj;
            setCarInfo();
        } else {
            getNaveSettingInfo();
        }
    }

    /**
     * 访问网络获取车辆设备信息
     */
    private void getNaveSettingInfo() {
        // Answers arrive asynchronously. Only a usable bean goes on to route calculation.
        control.getNaveSettingInfo(new NetListener<NaveSettingBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<NaveSettingBean> responseData) {
                // Success needs both an ok status and non-null data. Anything else resets the
                // button and shows the server message.
                if (responseData.isOk() && responseData.getData() != null) {
                    naveSettingBean = responseData.getData();
                    // The preferences are applied before they are cached. A cache write problem
                    // therefore cannot block calculation.
                    setCarInfo();
                    // 车辆设置信息写入缓存
                    SPStoreUtil.getInstance().putObject("sp_key_car_info", naveSettingBean);
                } else {
                    tvRefresh.setText(R.string.refresh);
                    tvRefresh.setEnabled(true);
                    AppUtil.showConfirmDialog(NaveSchemeChoiceActivity.this, responseData.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<NaveSettingBean> responseData) {
                // On transport failure the button is reset so the driver can retry. No calculation
                // is attempted.
                tvRefresh.setText(R.string.refresh);
                tvRefresh.setEnabled(true);
                AppUtil.showConfirmDialog(NaveSchemeChoiceActivity.this, responseData.getDataMsg());

            }

        });
    }

    /**
     * 根据车辆偏好设置确定算路参数，然后算路
     */
    final void setCarInfo() {
        // The four integer preference flags become the booleans passed to strategyConvert. hasBean
        // is set before calculateRoute, which still returns early until the map has loaded.
        congestion = AppUtil.int2boolean(naveSettingBean.getAvoidCongestion());
        cost = AppUtil.int2boolean(naveSettingBean.getAvoidCost());
        hightspeed = AppUtil.int2boolean(naveSettingBean.getHighwayPriority());
        avoidhightspeed = AppUtil.int2boolean(naveSettingBean.getAvoidHighway());
        hasBean = true;
        calculateRoute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map view and the helper pause along with the activity.
        mRouteMapView.onPause();
        iBaseMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the same bundle it later gets back in onCreate.
        mRouteMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The navigation listener is removed before the shared instance is destroyed, so no
        // callback reaches this activity afterwards. super.onDestroy runs last, after all map
        // resources are freed.
        startList.clear();
        wayList.clear();
        endList.clear();
        mRouteMapView.onDestroy();
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.destroy();
        if (iBaseMapView != null) {
            iBaseMapView.release();
            iBaseMapView = null;
        }
        super.onDestroy();
    }

    /**
     * 画路线
     *
     * @param routId   路线ID
     * @param naviPath 路线
     */
    private void drawRoutes(int routId, AMapNaviPath naviPath) {
        // calculateSuccess becomes true only once at least one path is actually drawn. Tilt is
        // reset to zero for a flat overview. Each overlay is stored under its route id, which
        // changeRoute later looks up by position.
        calculateSuccess = true;
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(mAmap, naviPath, this);
        routeOverLay.setTrafficLine(true);
        routeOverLay.addToMap();
        routeOverlays.put(routId, routeOverLay);
    }

    /**
     * 改变路线
     *
     * @param routeIndex
     */
    public void changeRoute(int routeIndex) {
        // A card position is turned into a route id with keyAt, and SparseArray keeps its keys
        // ascending. For ids {12,13,14}, position 2 gives 14. A position past the end falls back
        // to 0, so with two routes drawn, position 2 selects the first route. A single route is
        // just selected, with no transparency change.
        if (!calculateSuccess) {
            UIUtil.showToast("请先算路");
            return;
        }
        if (routeOverlays.size() == 1) {
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0));
            return;
        }
        if (routeIndex >= routeOverlays.size()) {
            routeIndex = 0;
        }
        int selectRouteId = routeOverlays.keyAt(routeIndex);
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            // Every overlay is first dimmed to 0.4, then the chosen one alone is set fully opaque
            // and raised.
            routeOverlays.get(key).setTransparency(0.4f);
        }
        routeOverlays.get(selectRouteId).setTransparency(1);
        routeOverlays.get(selectRouteId).setZindex(zindex++);
        // 必须告诉AMapNavi 你最后选择的哪条路
        mAMapNavi.selectRouteId(selectRouteId);

        // After selection, any restriction notice on the now-current path is both spoken and shown
        // as a toast, but only if its title is non-empty.
        if (mAMapNavi.getNaviPath() != null && mAMapNavi.getNaviPath().getRestrictionInfo() != null) {
            AMapRestrictionInfo info = mAMapNavi.getNaviPath().getRestrictionInfo();
            if (!TextUtils.isEmpty(info.getRestrictionTitle())) {
                mTTSControler.startSpeaking(info.getRestrictionTitle());
                UIUtil.showToast(info.getRestrictionTitle());
            }
        }
    }

    /**
     * 清除所有的路线
     */
    private void clearRoute() {
        // Each overlay is removed from the map before the array is emptied. Clearing the array
        // alone would leave the lines drawn.
        for (int i = 0; i < routeOverlays.size(); i++) {
            routeOverlays.valueAt(i).removeFromMap();
        }
        routeOverlays.clear();
    }

    /**
     * 在有多条路线信息的情况下，按路线顺序切换线路，一般订单进来有三条路线，用户可以根据不同的路线，切换看不同的线路

     *            0-推荐，1-方案1，2-方案2
     */
    private void chooseRoute(int index) {
        // changeRoute may return early with a toast. The card highlight and the traffic-light
        // count still update. An index outside 0 to 2 updates nothing in the cards.
        changeRoute(index);
        switch (index) {
            case 0:
                llayoutRoute1.setSelected(true);
                llayoutRoute2.setSelected(false);
                llayoutRoute3.setSelected(false);
                tvTraffic.setText(res.getString(R.string.navi_toll_number, String.valueOf(trafficNumber[0])));
                break;
            case 1:
                llayoutRoute1.setSelected(false);
                llayoutRoute2.setSelected(true);
                llayoutRoute3.setSelected(false);
                tvTraffic.setText(res.getString(R.string.navi_toll_number, String.valueOf(trafficNumber[1])));
                break;
            case 2:
                llayoutRoute1.setSelected(false);
                llayoutRoute2.setSelected(false);
                llayoutRoute3.setSelected(true);
                tvTraffic.setText(res.getString(R.string.navi_toll_number, String.valueOf(trafficNumber[2])));
                break;
            default:
                break;
        }
    }

    /**
     * 路线规划成功回调
     *
     * @param ints 多条路线规划的哪条
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        /**
         * 默认显示为空
         */
        routeOverlays.clear();
        // The map lines were already removed by clearRoute before the request. Clearing here drops
        // the stale references, and hiding the cards means only positions that get a path
        // reappear.
        llayoutRoute1.setVisibility(View.GONE);
        llayoutRoute2.setVisibility(View.GONE);
        llayoutRoute3.setVisibility(View.GONE);

        /**
         * 默认清空后画所有的路线
         */
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();

        // i is the position in the returned id array, and it indexes the cards and trafficNumber.
        // ints[i] is the route id used as the overlay key. An id with no path leaves its card
        // hidden.
        for (int i = 0; i < ints.length; i++) {
            AMapNaviPath path = paths.get(ints[i]);
            if (path != null) {
                drawRoutes(ints[i], path);
                LogUtil.d("time:" + path.getAllTime());
                LogUtil.d("Labels:" + path.getLabels());
                LogUtil.d("length:" + path.getAllLength());
                LogUtil.d("Cameras:" + path.getAllCameras().size());
                // Sums the per-step traffic lights across the whole path. Null or empty steps give
                // 0.
                int trafficLightNumber = 0;
                if (path.getSteps() != null && path.getSteps().size() > 0) {
                    int stepSize = path.getSteps().size();
                    for (int j = 0; j < stepSize; j++) {
                        AMapNaviStep step = path.getSteps().get(j);
                        trafficLightNumber = trafficLightNumber + step.getTrafficLightNumber();

                    }
                }
                LogUtil.d("trafficLightNumber:" + trafficLightNumber);
                LogUtil.d("-------------------");
                // Only the first comma-separated label is shown as the route name.
                String[] parms = path.getLabels().split(",");

                // The travel time is formatted, then bolded by getInfo.
                SpannableStringBuilder sb = getInfo(TimeUtil.secondToHourMap(path.getAllTime()));

                String distance;
                // Integer division picks the unit. For example, 850 m gives 0, so meters are shown
                // as 850. 12345 m gives 12, so kilometers are shown as 12.345.
                if (path.getAllLength() / 1000 > 0) {
                    distance = res.getString(R.string.nav_km, path.getAllLength() / 1000f);
                } else {
                    distance = res.getString(R.string.navi_m, path.getAllLength());
                }
                trafficNumber[i] = trafficLightNumber;
                if (i == 0) {

                    // The larger text size is applied only when the time contains an hour unit.
                    tvRoute1.setText(parms[0]);
                    // 如果时间中包含小时，小时的字体大小增大一个单位
                    if (sb.toString().contains(res.getString(R.string.nav_h)))
                        tvTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);// 组件用的是sp，所以用dip
                    tvTime1.setText(sb);
                    tvDistance1.setText(distance);
                    llayoutRoute1.setVisibility(View.VISIBLE);

                } else if (i == 1) {
                    tvRoute2.setText(parms[0]);

                    // 如果时间中包含小时，小时的字体大小增大一个单位
                    if (sb.toString().contains(res.getString(R.string.nav_h)))
                        tvTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    tvTime2.setText(sb);
                    tvDistance2.setText(distance);
                    llayoutRoute2.setVisibility(View.VISIBLE);

                } else if (i == 2) {
                    tvRoute3.setText(parms[0]);

                    // 如果时间中包含小时，小时的字体大小增大一个单位

                    if (sb.toString().contains(res.getString(R.string.nav_h)))
                        tvTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    tvTime3.setText(sb);
                    tvDistance3.setText(distance);
                    llayoutRoute3.setVisibility(View.VISIBLE);
                }
            }
        }
        // The first card and route are selected by default after a calculation.
        chooseRoute(0);

        // The camera is fit to the high-accuracy current position and the end point, with 60
        // pixels of padding. This is not the planned start point.
        DriverLocation latestLocation = RemoteServiceManager.getInstance().getHighAccuracyLocation();
        curLocation = new LatLng(latestLocation.getLatitudeDouble(), latestLocation.getLongitudeDouble());

        wareHouseLatlng = new LatLng(endLatlng.getLatitude(), endLatlng.getLongitude());

        // 地图视野包含当前位置点和终点
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(LocMath.convertLatLng(wareHouseLatlng))
                .include(LocMath.convertLatLng(curLocation)).build();
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        // Success hides the refresh button. Only failure or getCarInfo shows it again.
        tvRefresh.setVisibility(View.GONE);
    }

    /**
     * 返回时间和距离的样式
     */
    private SpannableStringBuilder getInfo(String result) {
        // Splits on the hour unit. One part without that unit means minutes only, so the number
        // before the minute unit is bolded. One part with the unit means the unit ended the text,
        // so the hours number is bolded. Two parts bold the hours, then the span from two
        // characters after them up to the last two. For example, a first part of length 1 in text
        // of length 8 bolds [0,1) and [3,6).
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(result);
        String[] list = result.split(res.getString(R.string.nav_h));
        if (list.length == 1) {
            if (result.contains(res.getString(R.string.nav_h))) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, list[0].length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String[] temp = list[0].split(res.getString(R.string.nav_m));
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, temp[0].length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (list.length == 2) {
            String[] temp = list[0].split(res.getString(R.string.nav_m));
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, list[0].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (temp.length > 0) {
                // -2因为分钟后有一个“\n”
                builder.setSpan(new StyleSpan(Typeface.BOLD), list[0].length() + 2, result.length() - 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * 路线规划失败回调
     *
     * @param errorInfo 失败码
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Resetting calculateSuccess makes changeRoute refuse selection until a later calculation
        // draws a route. The button comes back enabled for a retry.
        calculateSuccess = false;
        tvRefresh.setText(R.string.refresh);
        tvRefresh.setVisibility(View.VISIBLE);
        tvRefresh.setEnabled(true);


    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onInitNaviSuccess() {
    }

    /**
     * 地图加载成功回调
     */
    @Override
    public void onMapLoaded() {
        // Together with the hasBean gate, this means whichever of map loading and preference
        // loading finishes second starts the calculation.
        mapLoad = true;
        calculateRoute();
    }

    private void calculateRoute() {
        if (!hasBean || !mapLoad) {
            return;
        }
        clearRoute(); // 清除上一次的图层
        // Defaults to 0 if strategyConvert throws. A negative result skips the request entirely.
        int strategy = 0;
        try {
            //再次强调，最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(congestion, avoidhightspeed, cost, hightspeed, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strategy >= 0) {
            AMapCarInfo mCarInfo = new AMapCarInfo();
            // A plate number is set only when the passenger car setting exists. Restriction checks
            // are off when the selected car is 100 and on otherwise.
            if (naveSettingBean.getPassengerCarSetting() != null) {
                mCarInfo.setCarNumber(naveSettingBean.getPassengerCarSetting().getNavigateCarNum());  // 车牌号
            }
            mCarInfo.setCarType("0");// 车类型

            //设置车辆限行设置，false是不开启 true是开启
            if (naveSettingBean.getSelectedNavigateCar() == 100) {
                mCarInfo.setRestriction(false);
            } else {
                mCarInfo.setRestriction(true);
            }
            mAMapNavi.setCarInfo(mCarInfo);

            // Results come back through onCalculateRouteSuccess or onCalculateRouteFailure.
            mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
        }
    }
}
