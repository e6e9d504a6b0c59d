/*
 * Shows the details of one driver exception record, with a map of the route, action, warehouse and
 * numbered error markers, plus collapsible lists of actions and error descriptions. initView reads
 * the intent extras and sets up the map. Each onResume calls loadData, which requests the detail
 * through DriverExceptionControl. On success, updateUI stores the session, clears the map,
 * recycles the previous bitmap descriptors and rebuilds every overlay and text view. The loaded
 * and needZoom flags handle timing, so the route is zoomed whether the data arrives before or
 * after the map finishes loading.
 */
package com.nortevex.driver.components.abnormity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.abnormity.api.DriverExceptionControl;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.CoordinateItem;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.ErrInfo;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.ExcepLatLng;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.WhInfo;
import com.nortevex.driver.components.arrangement.ui.DeliveryAppealActivity;
import com.nortevex.driver.components.map.components.rtclt.AbnormityRtOverLay;
import com.nortevex.driver.components.map.helper.PoiQueryHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class AbnormityDetailActivity extends BaseActivity {

    public static final String EXCEPTION_ID = "exid";

    /**
     * Puts only the exception id in the intent, so the "from" extra defaults to 0 and back
     * navigation never takes the push branch.
     */
    public static void startActivity(Context context, String exid) {
        Intent intent = new Intent(context, AbnormityDetailActivity.class);
        intent.putExtra(EXCEPTION_ID, exid);
        context.startActivity(intent);
    }

    @BindView(R.id.abnormity_detail_map_view)
    TextureMapView mapview;
    @BindView(R.id.abnormity_detail_action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.abnormity_detail_oper_content_layout)
    LinearLayout actionOperContentLayout;
    @BindView(R.id.abnormity_detail_oper_rl)
    LinearLayout oprRt;
    @BindView(R.id.abnormity_detail_view_action_content_layout)
    LinearLayout viewActionContentLayout;
    @BindView(R.id.abnormity_detail_action_desc_oper)
    TextView actionDescOper;
    @BindView(R.id.iv_process_result)
    TextView processResultTv;
    @BindView(R.id.abnormity_detail_oper_name)
    TextView oprName;
    @BindView(R.id.abnormity_detail_action_name)
    TextView actionName;
    @BindView(R.id.abnormity_detail_action_date_oper)
    TextView actionDateOper;
    @BindView(R.id.abnormity_detail_err_oper_btn)
    TextView errOprBtn;
    @BindView(R.id.abnormity_detail_err_exception_rule)
    TextView exceptionRule;
    @BindView(R.id.abnormity_detail_wh_desc)
    TextView whDesc;
    @BindView(R.id.abnormity_detail_wh_date)
    TextView whDate;
    @BindView(R.id.abnormity_detail_err_info_range)
    LinearLayout errInfoRange;
    @BindView(R.id.abnormity_detail_err_exception_display)
    TextView exceptionDisplay;
    @BindView(R.id.tv_manager_user)
    TextView mgrUser;
    @BindView(R.id.tv_manager_mobile)
    TextView mgrMobile;
    @BindView(R.id.btn_abnormity_appeal)
    Button btnAppeal;

    /**
     * Created in initView and cancelled and nulled in onDestroy, so requests are issued only
     * between those two calls.
     */
    DriverExceptionControl driverExceptionControl;
    private AbnormityDetailSession session;
    /**
     * Set when a route overlay is built before the map has loaded, so the map-loaded listener can
     * zoom to it later.
     */
    boolean needZoom;
    /**
     * Becomes true once the AMap load callback fires; from then on updateMapRoute zooms
     * immediately.
     */
    boolean loaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormity_detail2;
    }

    /**
     * Does nothing until the first successful response has set session. The whole session object
     * is passed as the "session" extra, so its type must be storable in an Intent.
     */
    @OnClick(R.id.ll_abnormity_map)
    void showMapDetail() {
        if (session == null) {
            return;
        }

        Intent intent = new Intent(this, AbnormityRouteMapActivity.class);
        intent.putExtra("session", session);
        startActivity(intent);
    }

    @OnClick(R.id.tv_manager_mobile)
    void callMrg(View view) {
        AppUtil.callPhone(this, view.getTag().toString());
    }

    @OnClick(R.id.iv_complete_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_abnormity_appeal)
    void appeal() {
        DeliveryAppealActivity.launchActivity(this, session.getExceptionId());
    }

    /**
     * When the screen was opened from a push (from == FROM_PUSH), the app is started through
     * AppUtil.startApp before the normal back handling finishes this activity.
     */
    @Override
    public void onBackPressed() {

        if (from == FROM_PUSH) {
            AppUtil.startApp(this);
        }
        super.onBackPressed();
    }

    // 0 = collapsed, 1 = expanded
    int errLayoutStatus = 0;
    int actionLayoutStatus = 0;

    /**
     * Flips errLayoutStatus, swaps the button label and arrow, then reapplies visibility to the
     * existing rows. The status persists across reloads because addNewErrItem reads it when adding
     * new rows.
     */
    @OnClick(R.id.abnormity_detail_err_oper_btn)
    void errLayoutOer() {

        if (errLayoutStatus == 0) {
            errLayoutStatus = 1;
            errOprBtn.setText(R.string.exception_title_close);
            setDrawableRight(R.mipmap.ic_shuoming_arrow_top, errOprBtn);
        } else {
            errLayoutStatus = 0;
            errOprBtn.setText(R.string.exception_title_open);
            setDrawableRight(R.mipmap.ic_shuoming_arrow_bottom, errOprBtn);
        }

        updateErrLayoutOpenStatus();
    }

    /**
     * Unlike the error section, collapsing this one hides the whole actionLayout container rather
     * than every row but the first.
     */
    @OnClick(R.id.abnormity_detail_oper_name)
    void actionLayoutOer() {

        if (actionLayoutStatus == 0) {
            actionLayoutStatus = 1;
            oprName.setText(R.string.exception_title_close);
            setDrawableRight(R.mipmap.ic_shuoming_arrow_top, oprName);
        } else {
            actionLayoutStatus = 0;
            oprName.setText(R.string.exception_title_open);
            setDrawableRight(R.mipmap.ic_shuoming_arrow_bottom, oprName);
        }

        updateActionLayoutOpenStatus();
    }

    /**
     * Starts at index 1 so the first error row stays visible in both states. With a single error
     * nothing changes, and updateErrLayout hides the toggle button in that case.
     */
    private void updateErrLayoutOpenStatus() {

        int childCount = errInfoRange.getChildCount();
        int visibility = errLayoutStatus == 0 ? View.GONE : View.VISIBLE;

        for (int i = 1; i < childCount; i++) {
            View v = errInfoRange.getChildAt(i);
            v.setVisibility(visibility);
        }
    }

    private void updateActionLayoutOpenStatus() {

        int visibility = actionLayoutStatus == 0 ? View.GONE : View.VISIBLE;
        actionLayout.setVisibility(visibility);
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, hence setBounds with the intrinsic
     * size. The left, top and bottom drawables of the view are replaced with null.
     */
    private void setDrawableRight(int resId, TextView tv) {
        Drawable mipmap = getResources().getDrawable(resId);
        mipmap.setBounds(0, 0, mipmap.getIntrinsicWidth(), mipmap.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, mipmap, null);
    }

    /**
     * mapview.onCreate must run before getMap and before the other forwarded MapView lifecycle
     * calls. Data is not loaded here but in onResume.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mapview.onCreate(savedInstanceState);
        driverExceptionControl = new DriverExceptionControl();

        Intent intent = getIntent();
        if (intent != null) {
            exceptionId = intent.getStringExtra(EXCEPTION_ID);
            from = intent.getIntExtra("from", 0);
        }

        aMap = mapview.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                loaded = true;
                // Covers the case where updateUI ran before the map finished loading and left
                // needZoom set.
                if (needZoom && drivingRouteOverlay != null) {
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        });
    }

    private String exceptionId;
    /**
     * Value of getDriverExceptionStatus that makes the appeal button visible.
     */
    public static final int PROCESSED = 2;
    /**
     * Compared with the "from" extra read in initView.
     */
    public static final int FROM_PUSH = 1;
    private int from;

    /**
     * Runs on every onResume, so returning to the screen fetches the record again and rebuilds the
     * whole UI. Only the success callback is handled here; other outcomes are left to NetListener.
     */
    private void loadData() {

        NetListener<AbnormityDetailSession> listener = new NetListener<AbnormityDetailSession>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<AbnormityDetailSession> responseData) {
                AbnormityDetailSession session = responseData.getData();
                updateUI(session);
            }

        };

        driverExceptionControl.getDriverExceptionDetail(exceptionId, listener);
    }

    private AMap aMap;
    private List<BitmapDescriptor> bitmapDescriptorList;

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    /**
     * Order matters. aMap.clear removes the previous markers and route, and the old descriptors
     * are recycled before new ones are created. The route is drawn first, then action, warehouse
     * and error markers, then the text sections. The appeal button is shown when the status equals
     * PROCESSED. It is enabled only when the status display is empty; otherwise it is disabled and
     * labelled with that text.
     */
    final void updateUI(AbnormityDetailSession session) {

        this.session = session;

        aMap.clear();
        // clearBitmapDes leaves the list null, so a fresh list must exist before any marker method
        // adds to it.
        if (bitmapDescriptorList == null) {
            bitmapDescriptorList = new ArrayList<>();
        } else {
            clearBitmapDes();
            bitmapDescriptorList = new ArrayList<>();
        }

        List<LatLng> actionList = session.parseLatlngAction(session.getActionList());
        LatLng latLng = session.parseLatlngWareHouse(session.getWarehouse_location());
        // Appending the warehouse point to the action points makes the overlay span include the
        // warehouse when zooming.
        actionList.add(latLng);
        updateMapRoute(session.getPathList(), actionList);
        updateMarker(session.getActionList());
        updateWh(session.getWarehouse_location());
        updateErrMarker(session.getErrInfo());
        updateActionLayout(session.getActionList(), session.getWarehouse_location());
        updateErrLayout(session.getErrInfo());
        updateOtherInfo(session);
        if (session.getDriverExceptionStatus() == PROCESSED) {
            btnAppeal.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(session.getStatusDisplay())) {
            btnAppeal.setEnabled(true);
        } else {
            btnAppeal.setEnabled(false);
            btnAppeal.setText(session.getStatusDisplay());
        }
    }

    /**
     * A zero latitude or longitude is treated as missing, and no warehouse marker is added. The
     * descriptor is kept in bitmapDescriptorList so it is recycled on the next refresh or on
     * destroy.
     */
    private void updateWh(WhInfo whInfo) {

        if (whInfo.getLatitude() == 0 || whInfo.getLongitude() == 0) {
            // wh coordinates info is abnormal
            return;
        }

        LatLng reservePoint = new LatLng(whInfo.getLatitude(),
                whInfo.getLongitude());

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_warehouse));

        bitmapDescriptorList.add(descriptor);

        MarkerOptions mar = new MarkerOptions().position(reservePoint).icon(descriptor);
        aMap.addMarker(mar);
    }

    private void updateOtherInfo(AbnormityDetailSession session) {

        // getColorRes is used as a colour resource id and resolved through getResources.
        processResultTv.setText(session.getSt_display().getContent());
        int color = session.getSt_display().getColorRes();
        processResultTv.setTextColor(getResources().getColor(color));

        mgrUser.setText(session.getMgrInfo().getName());
        String mobile = session.getMgrInfo().getMobile();
        mgrMobile.setText(mobile);
        // The tag holds the raw number that callMrg dials when the text is tapped.
        mgrMobile.setTag(mobile);

        exceptionRule.setText(session.getRule_display());
        exceptionDisplay.setText(session.getErrDisplay());
    }

    private void updateErrLayout(List<ErrInfo> errInfo) {

        // Old rows are removed before the null check, so a null list leaves the section empty
        // while the toggle button keeps its previous visibility.
        errInfoRange.removeAllViews();
        if (errInfo == null) {
            return;
        }

        // The expand button is offered only when there is more than one error, since the first row
        // is always visible.
        if (errInfo.size() > 1) {
            errOprBtn.setVisibility(View.VISIBLE);
        } else {
            errOprBtn.setVisibility(View.GONE);
        }

        for (ErrInfo info : errInfo) {
            addNewErrItem(info);
        }
    }

    private void addNewErrItem(ErrInfo info) {

        View errInfoItem = View.inflate(this, R.layout.item_lt_abnormity_err_desc, null);
        TextView view = (TextView) errInfoItem.findViewById(R.id.tv_err_desc);
        view.setText(info.getContent());

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_exception_red_point);
        // The red dot is sized to a 6dp square, whatever the resource's intrinsic size.
        int distance = UIUtil.dip2px(6);
        drawable.setBounds(0, 0, distance, distance);
        view.setCompoundDrawables(drawable, null, null, null);

        // While collapsed, every item after the first is added hidden, so only the first error
        // line shows.
        if (errInfoRange.getChildCount() > 0 && errLayoutStatus == 0) {
            errInfoItem.setVisibility(View.GONE);
        }
        errInfoRange.addView(errInfoItem);
    }

    /**
     * The first action fills the fixed header views, and each later action becomes an inflated
     * row. For example, with size 3, rows are added for indexes 1 and 2, and index 2 is flagged as
     * last. An empty list returns before the warehouse text is set.
     */
    private void updateActionLayout(final List<CoordinateItem> actionList, WhInfo whInfo) {

        int size = actionList.size();
        if (size < 1) {
            return;
        }

        CoordinateItem item = actionList.get(0);
        actionName.setText(item.getType_display());
        if (!TextUtils.isEmpty(item.getAddress_display())) {
            actionDescOper.setText(item.getAddress_display());
        } else {
            actionDescOper.setText(R.string.loading);
            // When the server gave no address, the placeholder text shows until reverse geocoding
            // replaces it.
            loadAddress(this.actionDescOper, item);
        }
        actionDateOper.setText(item.getCreated_at_display());

        viewActionContentLayout.removeAllViews();
        for (int i = 1; i < size; i++) {
            addNewActionItem(actionList.get(i), i == (size - 1));
        }

        whDesc.setText(whInfo.getAddress_display());
        whDate.setText(whInfo.getTime_display());
    }

    /**
     * isLast hides the row's point view, so the final entry has no trailing marker dot.
     */
    private void addNewActionItem(CoordinateItem item, boolean isLast) {

        View v = View.inflate(this, R.layout.item_lt_action_content, null);
        TextView range = (TextView) v.findViewById(R.id.tv_action_range);
        range.setText(item.getType_display());
        TextView des = (TextView) v.findViewById(R.id.tv_action_des);
        String addressDesc = item.getAddress_display();
        if (!TextUtils.isEmpty(addressDesc)) {
            des.setText(addressDesc);
        } else {
            des.setText(R.string.loading);
            loadAddress(des, item);
        }

        // point view
        if (isLast) {
            View point = v.findViewById(R.id.view_point);
            point.setVisibility(View.GONE);
        }

        // time
        TextView ts = (TextView) v.findViewById(R.id.tv_ts);
        ts.setText(item.getCreated_at_display());
        viewActionContentLayout.addView(v);
    }

    /**
     * Reverse geocodes the coordinate asynchronously and writes the formatted address into the
     * given view. A zero latitude or longitude hides the view instead of searching. A null result
     * or address leaves the placeholder text in place.
     */
    private void loadAddress(final TextView view, CoordinateItem coordinateItem) {

        if (coordinateItem.getLatitude() == 0 || coordinateItem.getLongitude() == 0) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        LatLonPoint reservePoint = new LatLonPoint(coordinateItem.getLatitude(),
                coordinateItem.getLongitude());

        GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                if (result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                String address = result.getRegeocodeAddress().getFormatAddress();
                view.setText(address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {
            }
        };

        // Only onRegeocodeSearched does any work, because this lookup goes from a coordinate to an
        // address.
        PoiQueryHelper.getPoiByLatlng(this, reservePoint, listener);
    }

    /**
     * Skips actions with a zero coordinate and actions whose icon resource id is not positive, for
     * which createMarker returns null.
     */
    private void updateMarker(List<CoordinateItem> actionList) {
        for (CoordinateItem item : actionList) {

            if (item.getLatitude() == 0 || item.getLongitude() == 0) {
                // item coordinates is abnormal
                continue;
            }

            LatLng reservePoint = new LatLng(item.getLatitude(), item.getLongitude());

            MarkerOptions mar = createMarker(reservePoint, item);

            if (mar == null) {
                continue;
            }

            aMap.addMarker(mar);
        }
    }

    /**
     * Returns null when getMarkerIconRes is zero or negative. Otherwise it decodes the icon and
     * records the descriptor for later recycling.
     */
    private MarkerOptions createMarker(LatLng reservePoint, CoordinateItem item) {

        int res = item.getMarkerIconRes();
        if (res > 0) {

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), res));
            bitmapDescriptorList.add(descriptor);
            MarkerOptions mar = new MarkerOptions().position(reservePoint).icon(descriptor);
            return mar;
        }
        return null;
    }

    /**
     * Recycles every descriptor created since the last refresh and then nulls the list. Callers
     * other than onDestroy must allocate a new list before adding markers.
     */
    private void clearBitmapDes() {

        if (bitmapDescriptorList == null) {
            return;
        }

        for (BitmapDescriptor descriptor : bitmapDescriptorList) {
            descriptor.recycle();
        }
        bitmapDescriptorList.clear();
        bitmapDescriptorList = null;
    }

    /**
     * The counter increases only for errors that have coordinates, so labels stay consecutive. For
     * errors [valid, zero, valid], the labels are "1" and "2". Each label is drawn onto the
     * icon_ex_extra_bg background by BitmapUtil.createMapMarkerIcon.
     */
    private void updateErrMarker(List<ErrInfo> actionList) {

        if (actionList == null) {
            return;
        }
        int i = 0;
        for (ErrInfo item : actionList) {

            if (item.getLatitude() == 0 || item.getLongitude() == 0) {
                // item coordinates is abnormal
                continue;
            }

            LatLng reservePoint = new LatLng(item.getLatitude(), item.getLongitude());

            i++;
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil
                    .createMapMarkerIcon(this, String.valueOf(i), R.mipmap.icon_ex_extra_bg));
            bitmapDescriptorList.add(descriptor);
            MarkerOptions mar = new MarkerOptions().position(reservePoint).icon(descriptor);
            aMap.addMarker(mar);
        }
    }

    /**
     * Replaced on each updateUI; the previous overlay's graphics have already been removed by
     * aMap.clear.
     */
    AbnormityRtOverLay drivingRouteOverlay;

    /**
     * Builds a new route overlay with 50dp vertical and 30dp horizontal margins for the zoom span,
     * with node icons hidden. The action and warehouse points are added so the span covers them.
     * It zooms at once if the map has loaded, and otherwise leaves the zoom to the map-loaded
     * listener.
     */
    private void updateMapRoute(List<List<ExcepLatLng>> pathList,
            List<LatLng> actionList) {
        drivingRouteOverlay = new AbnormityRtOverLay(this, aMap, pathList);
        drivingRouteOverlay.setMarginV(UIUtil.dip2px(50));
        drivingRouteOverlay.setMarginH(UIUtil.dip2px(30));
        drivingRouteOverlay.setNodeIconVisibility(false);

        drivingRouteOverlay.addActionList(actionList);
        drivingRouteOverlay.addToMap();

        if (loaded) {
            drivingRouteOverlay.zoomToSpan();
        } else {
            needZoom = true;
        }
    }

    /**
     * The map view is destroyed before super.onDestroy. Then the bitmap descriptors are recycled
     * and all pending detail requests are cancelled.
     */
    @Override
    protected void onDestroy() {

        if (mapview != null) {
            mapview.onDestroy();
        }
        super.onDestroy();

        clearBitmapDes();

        if (driverExceptionControl != null) {
            driverExceptionControl.cancelAllTasks();
            driverExceptionControl = null;
        }
    }
}
