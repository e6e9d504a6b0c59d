/*
 * Shows a dispatch itinerary on a map fragment, next to a list of its delivery points. The top
 * entry of the list is always a warehouse entry, taken from the rescue info for help-type
 * arrangements and from the warehouse info otherwise. Pending points follow it, then completed
 * points. initView reads the intent extras, attaches the map fragment, starts a location lookup
 * that seeds the start and end points, and builds the warehouse entry. onResume re-fetches the
 * itinerary when needReloadData is set; the flag starts as true, is set again by refresh pushes,
 * and is set when the driver leaves for the itinerary screen. List taps, marker taps and search
 * results all share selectedPosition, mDeliveryPoints and endPoint, so the highlighted row, the
 * end-position text and the routed destination stay in step.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.adapter.OrderMapviewDeliveryPointAdapter;
import com.nortevex.driver.components.arrangement.adapter.OrderMapviewDeliveryPointAdapter.IItemClick;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.RescueInfo;
import com.nortevex.driver.components.arrangement.ui.imgorder.TextOrderInputActivity;
import com.nortevex.driver.components.map.DispatchListMapFragment;
import com.nortevex.driver.components.map.components.search.SearchPoiActivity;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LocationUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 高德地图
 */

public class MapViewGD2Activity extends BaseActivity implements IItemClick {

    /**
     * Map fragment created in initView; every callback and refresh in this class reads or updates
     * it.
     */
    DispatchListMapFragment fragment;

    /**
     * Request code that marks results coming back from the POI search screen, handled in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_LOCATION_SEARCH = 1;

    @BindView(R.id.ll_delivery_list)
    LinearLayout llDeliveryPoints;


    @BindView(R.id.rv_delivery_address)
    RecyclerView recyclerViewDeliveryPoints;

    @BindView(R.id.tv_start_position)
    TextView tvStartPosition;

    @BindView(R.id.tv_end_position)
    TextView tvEndPosition;

    @BindView(R.id.ll_add_delivery)
    LinearLayout llAddDelivery;

    /**
     * Adapter bound to mDeliveryPoints; after every change to a point's selected flag,
     * notifyDataSetChanged is called on it.
     */
    OrderMapviewDeliveryPointAdapter adapter;

    /**
     * Rows shown in the list, cleared and refilled in place by sortOrderAndSetDeliveryListData so
     * the adapter keeps the same list reference; index 0 is the warehouse entry.
     */
    List<ItineraryOrderBean> mDeliveryPoints = new ArrayList<>();

    // 搜索地址的起终点
    LocalPoiItem startPoint, endPoint, myPoint;

    /**
     * Itinerary from the intent, replaced by the server copy on every successful reload in
     * onResume.
     */
    ItineraryBean itineraryBean;

    ArrangeInfoBean arrangement;

    /**
     * Index into mDeliveryPoints of the highlighted row. Its value is 1 (the first point after the
     * warehouse entry) when pending orders exist and 0 otherwise; onResume pulls it back into
     * range after a reload.
     */
    int selectedPosition = 0;

    private ItineraryControl itineraryControl;

    /**
     * Starts as true so the first onResume fetches fresh data; it is cleared before the request is
     * sent, so one fetch runs per trigger.
     */
    boolean needReloadData = true;

    /**
     * Push handler bound to this activity; it turns itinerary-refresh messages into a forced
     * reload.
     */
    private static class MySubscriber extends SimpleSubscriber<MapViewGD2Activity> {

        public MySubscriber(MapViewGD2Activity activity) {
            super(activity);
        }

        /**
         * For either refresh message this resets the selection the same way initView does, then
         * calls onResume directly so the fetch runs at once, without waiting for a lifecycle
         * change. It returns true to report the message handled; other messages go to the base
         * class.
         */
        @Override
        public boolean onEventMainThread(PushMsg msg, MapViewGD2Activity activity) {

            if (msg != null) {
                switch (msg.what) {
                    case Constant.SUB_MSG_REFRESH_ITINERARY:
                    case Constant.SUB_MSG_REFRESH_ITINERARY_DIRECT:
                        activity.needReloadData = true;
                        // The check uses the itinerary held before the reload, so the new
                        // selection is based on the old pending-order count; onResume clamps it if
                        // the new list is shorter.
                        if (activity.itineraryBean != null && activity.itineraryBean.getScheduleOrderList().size() > 0) {
                            activity.selectedPosition = 1;
                        } else {
                            activity.selectedPosition = 0;
                        }
                        activity.onResume();
                        return true;
                    default:
                        break;
                }
            }

            return super.onEventMainThread(msg, activity);
        }
    }

    private MySubscriber mySubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mapview2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The subscriber is created before the null check, so it still exists and is released in
        // onDestroy even when the activity finishes straight away.
        mySubscriber = new MySubscriber(this);

        Intent intent = getIntent();
        itineraryBean = (ItineraryBean) intent.getSerializableExtra("extra_data");
        arrangement = (ArrangeInfoBean) intent.getSerializableExtra("arrangement");
        // With no itinerary there is nothing to draw, so the screen shows a toast and closes
        // before any view or fragment setup.
        if (itineraryBean == null) {
            UIUtil.showToast("派车单数据无效");
            finish();
            return;
        }
        // Both ids fall back to -1 when the caller did not pass them, and they are handed on to
        // the fragment unchanged.
        long tmsId = intent.getLongExtra("tms_id", -1);

        int travelEventId = intent.getIntExtra("trans_event_id", -1);

        // 用来标记 按钮是否可以点击
        boolean isClickableBtn = intent.getBooleanExtra("check_in_btn_status", false);

        // Skips the warehouse entry at index 0 so the first delivery point starts out highlighted.
        if (itineraryBean.getScheduleOrderList().size() > 0) {
            selectedPosition = 1;
        }

        LogUtil.d("tmsId = " + tmsId + "--" + itineraryBean.getId());
        LogUtil.d("isClickableBtn = " + isClickableBtn);

        itineraryControl = new ItineraryControl();

        // The fragment gets the button state, itinerary, arrangement and ids up front; commit is
        // asynchronous, but the callbacks below can be set at once because they are plain setters
        // on the fragment object.
        fragment = DispatchListMapFragment.builder().btnClickAble(isClickableBtn)
                .iteineraryBean(itineraryBean)
                .arrangement(arrangement).transTaskId(travelEventId).tmsId(tmsId).build();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rl_root, fragment);
        ft.commit();
        // A marker tap on the map is mirrored into the list and the route. The row whose getIndex
        // equals the marker index becomes selected and all others are cleared; if no row matches,
        // selectedPosition keeps its old value.
        fragment.setiMarkerClickCallBack(new DispatchListMapFragment.IMarkerClickCallBack() {

            @Override
            public void onMarkerClick(boolean isWareHouse, final int index) {

                for (int i = 0; i < mDeliveryPoints.size(); i++) {
                    ItineraryOrderBean item = mDeliveryPoints.get(i);
                    if (item.getIndex() == index) {
                        selectedPosition = i;
                        item.setSelected(true);

                    } else {
                        item.setSelected(false);
                    }
                }

                adapter.notifyDataSetChanged();

                // endPoint is still null when the location callback has not yet fired, so a blank
                // item is created here to receive the coordinates.
                if (endPoint == null) {
                    endPoint = new LocalPoiItem();
                }
                // A warehouse marker routes to the rescue position for help-type arrangements and
                // to the warehouse otherwise, matching how the list's index-0 entry was built.
                if (isWareHouse) {
                    if (isHelpType()) {
                        RescueInfo rescueInfo = arrangement.getRescueInfoBean();
                        tvEndPosition.setText(rescueInfo.getRescuePosition());
                        endPoint.setLat(rescueInfo.getLatitude());
                        endPoint.setLng(rescueInfo.getLongitude());
                        endPoint.setName(rescueInfo.getRescueContactName());
                        endPoint.setAddress(rescueInfo.getRescuePosition());
                    } else {
                        tvEndPosition.setText(itineraryBean.getWarehouseInfo().getAddress());
                        endPoint.setLat(itineraryBean.getWarehouseInfo().getLatitude());
                        endPoint.setLng(itineraryBean.getWarehouseInfo().getLongitude());
                        endPoint.setName(itineraryBean.getWarehouseInfo().getName());
                        endPoint.setAddress(itineraryBean.getWarehouseInfo().getAddress());
                    }
                } else {
                    // A delivery marker uses the row found by the loop above, scrolls the list to
                    // it, and copies its address and numeric coordinates into endPoint.
                    tvEndPosition.setText(mDeliveryPoints.get(selectedPosition).getDpAddress());
                    recyclerViewDeliveryPoints.scrollToPosition(selectedPosition);
                    endPoint.setLat(mDeliveryPoints.get(selectedPosition).getDpLatitudeNumber());
                    endPoint.setLng(mDeliveryPoints.get(selectedPosition).getDpLongitudeNumber());
                    endPoint.setName(mDeliveryPoints.get(selectedPosition).getDpAddress());
                    endPoint.setAddress(mDeliveryPoints.get(selectedPosition).getDpAddress());
                }

                // startPoint may still be null here if the location lookup has not yet returned.
                fragment.drawRoutePath(startPoint, endPoint);

            }

        });

        // The notice button sends the driver to the itinerary screen to handle orders that have no
        // map position.
        fragment.setiNoticeClickCallBack(new DispatchListMapFragment.INoticeClickCallBack() {

            @Override
            public void oNoticeClick() {
                WithImageDialogUtil.showNoticeDialog(MapViewGD2Activity.this, "部分订单不在地图上展示，请到订单管理页面交付",
                        "立即前往", "稍后处理", new WithImageDialog.DialogCallback() {

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // 更改派车单状态，在onResume中处理
                                needReloadData = true;
                                // needReloadData was set on the line above, so when the driver
                                // comes back, onResume fetches the itinerary again and picks up
                                // the changes.
                                ItineraryActivity.toItineraryActivity(MapViewGD2Activity.this, arrangement);
                                dialog.dismiss();
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                dialog.dismiss();
                            }
                        });

            }

        });


        // This runs with the intent data, so the list or the add-delivery panel is shown at once,
        // before the first server reload.
        setDeliveryPointsListStatus(itineraryBean);

        // Only event type 300 enables row clicks in the adapter; isHelpType also requires rescue
        // info to be present.
        boolean isClickable = arrangement.getEventType() == 300;

        adapter = new OrderMapviewDeliveryPointAdapter(this, recyclerViewDeliveryPoints, this, isClickable);
        adapter.setData(mDeliveryPoints);

        // When a location arrives, myPoint is built from it and startPoint and endPoint are set to
        // separate clones of it. Later edits to endPoint therefore leave myPoint and startPoint
        // unchanged.
        LocationUtil my = LocationUtil.newInstance(new LocationUtil.LocationCallback() {
            @Override
            public void success(DriverLocation lastLocation) {
                myPoint = new LocalPoiItem();
                myPoint.setLat(lastLocation.getLatitudeDouble());
                myPoint.setLng(lastLocation.getLongitudeDouble());
                myPoint.setName(getString(R.string.my_position));
                myPoint.setAddress(getString(R.string.my_position));

                // 起始位置默认为自己的位置
                startPoint = myPoint.clone();
                endPoint = myPoint.clone();
            }
        });
        my.getLocation();

        // The labels show the default "my position" text before the location callback fires.
        tvStartPosition.setText(getString(R.string.my_position));
        tvEndPosition.setText(getString(R.string.my_position));

        // The warehouse entry is built last, but onResume and sortOrderAndSetDeliveryListData need
        // it, because it is always inserted at index 0. Its coordinates are stored as strings
        // through String.valueOf.
        if (isHelpType()) {
            RescueInfo rescueInfo = arrangement.getRescueInfoBean();
            wareHouse = new ItineraryOrderBean();
            wareHouse.setWarehouse(true);
            wareHouse.setDpAddress(rescueInfo.getRescuePosition());
            wareHouse.setDpLatitude(String.valueOf(rescueInfo.getLatitude()));
            wareHouse.setDpLongitude(String.valueOf(rescueInfo.getLongitude()));
            wareHouse.setDpContactMobile(rescueInfo.getRescueContactMobile());
            wareHouse.setDpContactName(rescueInfo.getRescueContactName());
        } else {
            wareHouse = new ItineraryOrderBean();
            wareHouse.setWarehouse(true);
            wareHouse.setDpAddress(itineraryBean.getWarehouseInfo().getAddress());
            wareHouse.setDpLatitude(String.valueOf(itineraryBean.getWarehouseInfo().getLatitude()));
            wareHouse.setDpLongitude(String.valueOf(itineraryBean.getWarehouseInfo().getLongitude()));
            wareHouse.setDpContactMobile(itineraryBean.getWarehouseInfo().getContactMobile());
            wareHouse.setDpContactName(itineraryBean.getWarehouseInfo().getContactName());
        }
    }

    /**
     * Because MySubscriber calls this directly, a reload can start outside the normal lifecycle as
     * well as on return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        /*
         * 需要时重新拉取数据
         * */
        if (needReloadData) {
            // The flag is cleared before the request is sent, so a second onResume during the
            // request does not start a duplicate fetch.
            needReloadData = false;
            itineraryControl.getItineraryDetail(arrangement.getTmsId(), AppUtil.getDriverId(),
                    new NetListener<ItineraryBean>(this) {
                        @Override
                        protected void onControlResponseOk(ResponseData<ItineraryBean> ret) {
                            // The steps run in a fixed order: replace the itinerary, reset the
                            // fragment's cached data, update the list visibility, rebuild
                            // mDeliveryPoints, clamp the selection, and then push the points to
                            // the fragment.
                            itineraryBean = ret.getData();

                            fragment.resetTemp(itineraryBean);
                            fragment.resetArrangementHelper(itineraryBean);
                            setDeliveryPointsListStatus(itineraryBean);
                            sortOrderAndSetDeliveryListData();
                            // Example: if selectedPosition is 4 and the rebuilt list has 3 rows,
                            // it becomes 1; if the list holds only the warehouse entry, it becomes
                            // 0.
                            if (selectedPosition >= mDeliveryPoints.size()) {
                                selectedPosition = mDeliveryPoints.size() > 1 ? 1 : 0;
                            }
                            // onItemClick is called with the current selection, so it clears and
                            // sets the same row again, updates endPoint and the label, and has the
                            // fragment focus that marker.
                            if (mDeliveryPoints != null && mDeliveryPoints.size() > 0) {
                                mDeliveryPoints.get(selectedPosition).setSelected(true);
                                tvEndPosition.setText(mDeliveryPoints.get(selectedPosition).getDpAddress());
                                fragment.resetData(itineraryBean);
                                fragment.resetDeliveryPoints(mDeliveryPoints);
                                onItemClick(selectedPosition);

                                // The notice button is shown when any pending order lacks usable
                                // coordinates, since sortOrderAndSetDeliveryListData leaves such
                                // orders off the map and the list.
                                if (hasUnCompletePointWithOutPosition()) {
                                    fragment.showNoticeButton(true);
                                } else {
                                    fragment.showNoticeButton(false);
                                }

                            } else {
                                if (isHelpType()) {
                                    RescueInfo rescueInfo = arrangement.getRescueInfoBean();
                                    tvEndPosition.setText(rescueInfo.getRescuePosition());
                                    endPoint.setLat(rescueInfo.getLatitude());
                                    endPoint.setLng(rescueInfo.getLongitude());
                                    endPoint.setName(rescueInfo.getRescueContactName());
                                    endPoint.setAddress(rescueInfo.getRescuePosition());
                                } else {
                                    tvEndPosition.setText(itineraryBean.getWarehouseInfo().getAddress());
                                    endPoint.setLat(itineraryBean.getWarehouseInfo().getLatitude());
                                    endPoint.setLng(itineraryBean.getWarehouseInfo().getLongitude());
                                    endPoint.setName(itineraryBean.getWarehouseInfo().getName());
                                    endPoint.setAddress(itineraryBean.getWarehouseInfo().getAddress());
                                }

                                adapter.notifyDataSetChanged();
                                fragment.resetData(itineraryBean);
                                fragment.resetDeliveryPoints(mDeliveryPoints);
                                fragment.warehouseMarkerClick(startPoint);

                                if (hasUnCompletePointWithOutPosition()) {
                                    fragment.showNoticeButton(true);
                                } else {
                                    fragment.showNoticeButton(false);
                                }
                            }

                        }

                        @Override
                        protected void onControlResponseError(ResponseData<ItineraryBean> errorRet) {
                            UIUtil.showToast(errorRet.getDataMsg());
                        }
                    });
        }
    }

    /**
     * Unregisters the push subscriber so refresh messages stop reaching this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
    }

    /**
     * Shows the delivery list when either the pending list or the completed list has at least one
     * entry; when both are null or empty, it shows the add-delivery panel instead.
     */
    public void setDeliveryPointsListStatus(ItineraryBean bean) {
        if ((bean.getScheduleOrderList() != null && bean.getScheduleOrderList().size() > 0)
                || (bean.getCompleteOrderList() != null && bean.getCompleteOrderList().size() > 0)) {
            llDeliveryPoints.setVisibility(View.VISIBLE);
            llAddDelivery.setVisibility(View.GONE);
        } else {
            llDeliveryPoints.setVisibility(View.GONE);
            llAddDelivery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true as soon as a pending order is null or has an empty or "0" latitude or
     * longitude. Only the exact string "0" counts as missing, so "0.0" passes as a position.
     */
    final boolean hasUnCompletePointWithOutPosition() {

        // Only pending orders are checked; completed orders without coordinates never trigger the
        // notice.
        List<ItineraryOrderBean> unCompleteOrderList = itineraryBean.getScheduleOrderList();
        for (ItineraryOrderBean item : unCompleteOrderList) {
            // 只要配送点中有异常则展示
            if (item == null || TextUtils.isEmpty(item.getDpLatitude())
                    || "0".equals(item.getDpLatitude())
                    || TextUtils.isEmpty(item.getDpLongitude())
                    || "0".equals(item.getDpLongitude())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 排序:待完成在上，已完成在下，并加入仓库点
     */
    final void sortOrderAndSetDeliveryListData() {
        // Rebuilds mDeliveryPoints from the current itinerary. Orders pass only with a non-empty
        // latitude and longitude that are not "0"; each has its selected flag cleared and its
        // complete flag set to match the list it came from.
        List<ItineraryOrderBean> points = new ArrayList<>();
        for (ItineraryOrderBean ob3 : itineraryBean.getScheduleOrderList()) {
            if (ob3 != null && !TextUtils.isEmpty(ob3.getDpLatitude()) && !"0".equals(ob3.getDpLatitude())
                    && !TextUtils.isEmpty(ob3.getDpLongitude()) && !"0".equals(ob3.getDpLongitude())) {
                ob3.setSelected(false);
                ob3.setComplete(false);
                points.add(ob3);
            }
        }
        for (ItineraryOrderBean ob : itineraryBean.getCompleteOrderList()) {
            if (ob != null && !TextUtils.isEmpty(ob.getDpLatitude()) && !"0".equals(ob.getDpLatitude())
                    && !TextUtils.isEmpty(ob.getDpLongitude()) && !"0".equals(ob.getDpLongitude())) {
                ob.setSelected(false);
                ob.setComplete(true);
                points.add(ob);
            }
        }

        // The sort uses the natural ordering of ItineraryOrderBean; the loops below then move
        // completed orders to the end and keep the sorted order within each group.
        Collections.sort(points);

        // Example: sorted [A done, B, C done, D] becomes [B, D, A, C]. Removing by object and
        // appending the removed items in their sorted order keeps each group stable.
        List<ItineraryOrderBean> deleteOrder = new ArrayList<>();
        for (ItineraryOrderBean ob : points) {
            if (ob.isComplete()) {
                deleteOrder.add(ob);
            }
        }
        for (ItineraryOrderBean ob2 : deleteOrder) {
            points.remove(ob2);
        }
        // The final list is the warehouse entry, then pending points, then completed points. The
        // warehouse entry is always present, so the list is never empty after this method.
        points.addAll(deleteOrder);

        // 更新为最新的订单数据
        mDeliveryPoints.clear();
        mDeliveryPoints.add(wareHouse);
        mDeliveryPoints.addAll(points);
    }

    /**
     * The POI search returns a start and an end point. The end point's poi type decides the
     * action: 999998 selects the warehouse, 999999 plans the full route, any other non-negative
     * value is used directly as a row index in mDeliveryPoints, and a negative value means a free
     * address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both the labels and the drawn route are updated before branching, so every branch starts
        // from the returned points.
        if (REQUEST_CODE_LOCATION_SEARCH == requestCode
                && RESULT_OK == resultCode) {
            startPoint = SearchPoiActivity.getResultDataStartLocalPoi(data);
            endPoint = SearchPoiActivity.getResultDataEndLocalPoi(data);

            tvStartPosition.setText(startPoint.getAddress());
            tvEndPosition.setText(endPoint.getAddress());

            fragment.drawRoutePath(startPoint, endPoint);
            // The explicit codes are checked before the generic non-negative branch, because both
            // marker codes are also non-negative and would otherwise be read as row indexes.
            if (endPoint.getPoiType() >= 0 && (999998 == endPoint.getPoiType())) {
                // 点击仓库点
                fragment.warehouseMarkerClick(startPoint);

                if (mDeliveryPoints != null && mDeliveryPoints.size() > 0) {
                    mDeliveryPoints.get(selectedPosition).setSelected(false);
                }
                adapter.notifyDataSetChanged();

            } else if (endPoint.getPoiType() >= 0 && (999999 == endPoint.getPoiType())) {
                // 全程路径规划
                if (mDeliveryPoints != null && mDeliveryPoints.size() > 0) {
                    mDeliveryPoints.get(selectedPosition).setSelected(false);
                }
                adapter.notifyDataSetChanged();
                fragment.showNaviCard(endPoint);
            } else if (endPoint.getPoiType() >= 0) {
                // 点击配送点
                fragment.markerClick(startPoint, endPoint.getPoiType());

                // The old row is cleared before selectedPosition moves, so only one row stays
                // highlighted; the poi type must be a valid index into mDeliveryPoints.
                if (mDeliveryPoints != null && mDeliveryPoints.size() > 0) {
                    mDeliveryPoints.get(selectedPosition).setSelected(false);
                    selectedPosition = endPoint.getPoiType();
                    mDeliveryPoints.get(selectedPosition).setSelected(true);
                }
                adapter.notifyDataSetChanged();

            } else {
                // 不是仓库点，也不是配送点
                if (mDeliveryPoints != null && mDeliveryPoints.size() > 0) {
                    mDeliveryPoints.get(selectedPosition).setSelected(false);
                }
                adapter.notifyDataSetChanged();

                fragment.hideCard();
                fragment.showNaviCard(endPoint);
            }
        } else if (3842 == requestCode
                || 3845 == requestCode) {
            // Any result other than cancel is passed back to this screen's caller, and the screen
            // closes through onBackPressed, which also sets the application's refresh flag.
            if (resultCode != RESULT_CANCELED) {
                setResult(resultCode, data);
                onBackPressed();
            }
            // Returning here skips the call to the superclass for these request codes.
            return;
        } else if (10 == requestCode && RESULT_OK == resultCode) {
            // The address and its coordinate array come from the result extras and go to the
            // fragment unchanged.
            String addr = data.getStringExtra("addr");
            double[] addrJW = data.getDoubleArrayExtra("addr_jw");
            fragment.modifyOrder(addr, addrJW);
        }
        // Results not handled above, and the search and request-10 cases, still reach the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.rlyt_back)
    public void back() {
        // The back button follows the same path as the system back key, so the refresh flag is
        // always set before the screen closes.
        onBackPressed();
    }

    /**
     * 搜索地址
     */
    @OnClick(R.id.tv_search)
    public void searchPoi() {
        // The search screen gets the current start, end and own positions together with the
        // warehouse info and the full point list, and it answers with the poi types handled in
        // onActivityResult.
        SearchPoiActivity.startActivityForResult(this, REQUEST_CODE_LOCATION_SEARCH,
                String.valueOf(itineraryBean.getCuid()),
                startPoint, endPoint,
                itineraryBean.getWarehouseInfo(), mDeliveryPoints, myPoint);
        StatisticsEvent.onEvent(this, "map_poi_search");
    }

    /**
     * 添加收货点
     */
    @OnClick({ R.id.ll_add_delivery, R.id.tv_add_delivery })
    public void onAddPointClick(View v) {
        // Adding is refused only for this exact combination of flags; any other combination opens
        // the text order input screen.
        if (arrangement.getIsCustomerAllowAddOrder() == 1
                && arrangement.getOpenImgOrder() == 0
                && arrangement.getIsRequireAddOrderByHandwork() == 0) {
            // 不允许货主自己添加订单
            UIUtil.showToast(R.string.may_not_allow_customer_add_order);
            return;
        }
        // 此标志位，默认为false
        TextOrderInputActivity.launchActivity(this, arrangement, false);
    }

    @Override
    public void onBackPressed() {

        // The application-wide flag is set before finish, so that code elsewhere can reload the
        // arrangements on the next screen.
        DriverApplication.setRefreshArrangements(true);
        finish();
    }

    /**
     * A help-type arrangement needs event type 300 and rescue info; it decides whether the rescue
     * position replaces the warehouse as the index-0 destination.
     */
    final boolean isHelpType() {
        return arrangement.getEventType() == 300
                && arrangement.getRescueInfoBean() != null;
    }

    /**
     * Selects a row: the fragment focuses the matching marker, the previous row is cleared and the
     * new one set, the label and list scroll follow, and endPoint takes the row's coordinates.
     * Both position and selectedPosition must be valid indexes in mDeliveryPoints.
     */
    @Override
    public void onItemClick(int position) {

        // The marker is focused from the current startPoint, which can still be null before the
        // location lookup completes.
        if (fragment != null) {
            fragment.markerClick(startPoint, position);
        }

        // Clearing the previous row before moving the index keeps exactly one row marked; when
        // position equals selectedPosition the row is cleared and set again.
        mDeliveryPoints.get(selectedPosition).setSelected(false);
        selectedPosition = position;
        mDeliveryPoints.get(selectedPosition).setSelected(true);

        tvEndPosition.setText(mDeliveryPoints.get(selectedPosition).getDpAddress());
        adapter.notifyDataSetChanged();

        recyclerViewDeliveryPoints.scrollToPosition(selectedPosition);

        // This creates an endPoint when none exists yet, so the coordinates below can be written
        // even before the location callback has fired.
        if (endPoint == null) {
            endPoint = new LocalPoiItem();
        }
        endPoint.setLat(mDeliveryPoints.get(selectedPosition).getDpLatitudeNumber());
        endPoint.setLng(mDeliveryPoints.get(selectedPosition).getDpLongitudeNumber());
        endPoint.setName(mDeliveryPoints.get(selectedPosition).getDpAddress());
        endPoint.setAddress(mDeliveryPoints.get(selectedPosition).getDpAddress());
    }

    // 仓库点
    private ItineraryOrderBean wareHouse;
}
