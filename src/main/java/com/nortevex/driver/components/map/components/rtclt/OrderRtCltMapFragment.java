/*
 * Shows one itinerary order on the map with a bottom card. Arguments from FragmentBuilder are read
 * in initExtra. inflaterCardView then builds the card, the helpers and the map listeners, and
 * draws the order's marker and driving route at the order's coordinates. Card buttons hand
 * check-in and receipt actions to CheckInHelper and ReceiptHelper, which share one
 * ItineraryControl and report back through the ICheckInView and IReceiptView callbacks to update
 * the marker icon and rebind the card. Camera and preview results come back through
 * onActivityResult to the receipt helper, and onDestroyView tears everything down.
 */
package com.nortevex.driver.components.map.components.rtclt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.map.base.BottomCardMapFragment;
import com.nortevex.driver.components.map.helper.CheckInHelper;
import com.nortevex.driver.components.map.helper.ReceiptHelper;
import com.nortevex.driver.components.map.impl.DispatchListCardViewOper;
import com.nortevex.driver.components.map.impl.DispatchListCardViewOper.ICheckListener;
import com.nortevex.driver.components.map.inter.api.ICheckInView;
import com.nortevex.driver.components.map.inter.api.IReceiptView;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;

/**
 * 轨迹地图，一个订单的轨迹地图
 */
public class OrderRtCltMapFragment extends BottomCardMapFragment implements ICheckInView, IReceiptView {

    /**
     * bundle key 参数
     */
    private static final String BTN_CLICK_ABLE = "btn_click_able";
    /**
     * These keys are shared by the FragmentBuilder setters, which write them, and initExtra, which
     * reads them back, so both sides must use the same constant.
     */
    private static final String ITINERARY_ORDER_BEAN = "itinerary_order_bean";
    private static final String ITINERARY_BEAN = "itinerary_bean";
    private static final String ARRANGEMENT_BEAN = "arrangement_bean";

    /**
     * 是否可点击
     */
    private boolean btnClickAble = false;

    /**
     * 订单 bean
     */
    ItineraryOrderBean currentOrder;

    private ItineraryBean currentItinerary;

    private ArrangeInfoBean arrangeInfoBean;


    /**
     * One instance is handed to both helpers in inflaterCardView, and onDestroyView cancels its
     * tasks and nulls it.
     */
    private ItineraryControl itineraryControl;

    /**
     * 电子回单帮助类
     */
    ReceiptHelper receiptHelper;

    /**
     * 签到帮助类
     */
    CheckInHelper checkInHelper;

    /**
     * 当前订单的marker
     */
    private Marker currentMarker;

    /**
     * 是否需要画 marker 和路径
     */
    boolean needDraw;

    /**
     * marker 展示的图标
     */
    private int[] bitmapArray = {
            R.drawable.store_detail_wait_icon,
            R.drawable.store_detail_wait_imp_icon,
            R.drawable.store_detail_handled_icon,
            R.drawable.store_detail_handled_imp_icon,
            R.drawable.store_detail_forget_icon,
            R.drawable.store_detail_forget_imp_icon,
    };

    /**
     * 底部 cardView
     */
    DispatchListCardViewOper dispatchListCardViewOper;

    /**
     * Each action forwards the card's order to a helper and logs a statistics event. The warehouse
     * callback does nothing here.
     */
    private ICheckListener checkBtnListener = new ICheckListener() {
        @Override
        public void onWarehouse(TextView warehouse) {

        }

        @Override
        public void onCheck(ItineraryOrderBean orderBean, Marker marker) {
            checkInHelper.checkIn(orderBean, marker);
            StatisticsEvent.onEvent(getContext(), "map_single_order_sign");
        }

        @Override
        public void onUnReceipt(ItineraryOrderBean orderBean, Marker marker) {
            receiptHelper.notReceipt(orderBean);
            StatisticsEvent.onEvent(getContext(), "map_single_order_no");
        }

        @Override
        public void onReceipted(ItineraryOrderBean orderBean) {
            receiptHelper.alreadyReceipt(orderBean);
            StatisticsEvent.onEvent(getContext(), "map_single_order_ok");
        }
    };

    @Override
    protected void inflaterCardView() {

        // btnClickAble is passed by value at construction, so initExtra must already have set it,
        // and later changes to the field do not reach the card.
        dispatchListCardViewOper = new DispatchListCardViewOper(getContext(), cardInfoLayout, null, btnClickAble);
        dispatchListCardViewOper.setListener(this);
        dispatchListCardViewOper.setCheckListener(checkBtnListener);

        // Both helpers receive this fragment as their view, which lets them call back into
        // refreshData, orderFinished and the start*Activity methods.
        itineraryControl = new ItineraryControl();
        receiptHelper = new ReceiptHelper(getActivity(), itineraryControl, this);
        checkInHelper = new CheckInHelper(getActivity(), itineraryControl, this);

        // Returning true marks the click as handled by this listener. Whichever marker is tapped,
        // the card expands and the camera centres on the current order.
        aMap.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                dispatchListCardViewOper.showCardView();
                iBaseMapView.moveTo(new LatLng(currentOrder.getDpLatitudeNumber(), currentOrder.getDpLongitudeNumber()));
                return true;
            }
        });

        // A tap anywhere on the map collapses the card to its simple form.
        aMap.setOnMapClickListener(new OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                dispatchListCardViewOper.simpleCardView();
            }
        });

        // If the order is known when the map finishes loading, draw immediately. Otherwise set
        // needDraw so that a later drawMap call draws instead.
        aMap.setOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

                if (currentOrder != null) {
                    double toLatitude = currentOrder.getDpLatitudeNumber();
                    double toLongitude = currentOrder.getDpLongitudeNumber();
                    drawMarkerAndPath(currentOrder, toLatitude, toLongitude);
                } else {
                    needDraw = true;
                }
            }
        });

        // Binds and shows the card right after setup. It also draws if onMapLoaded has already set
        // needDraw.
        drawMap();
    }

    /**
     * 订单 marker 的显示
     *
     * @param orderBean 订单
     * @return marker 图标资源
     */
    private int orderBitmap(ItineraryOrderBean orderBean) {

        // Index into bitmapArray, always 0 to 5. Even slots are one status and the next odd slot
        // is its variant for isImportant != 1.
        int position;
        // 门店 icon
        if (orderBean.isWarehouse()) {
            // A warehouse always uses slot 0 and skips the increment below.
            position = 0;
        } else {

            // Status 500 picks slot 0 when signStatus is 1 and slot 2 otherwise. Any other status
            // picks slot 4.
            if (orderBean.getOrderStatus() == 500) {
                if (orderBean.getSignStatus() == 1) {
                    position = 0;
                } else {
                    position = 2;
                }
            } else {
                position = 4;
            }

            // 非重要订单用下一个图标
            if (orderBean.getIsImportant() != 1) {
                // Example: status 500, signStatus 1, isImportant 0 gives 0 + 1 = 1, which is
                // store_detail_wait_imp_icon.
                position++;
            }
        }

        return bitmapArray[position];
    }

    /**
     * 画地图
     */
    public void drawMap() {

        ItineraryOrderBean orderBean = currentOrder;
        // The raw coordinate strings are checked before the numeric getters are used. If either is
        // empty, the card is neither bound nor shown and nothing is drawn.
        if (TextUtils.isEmpty(orderBean.getDpLatitude()) || TextUtils.isEmpty(orderBean.getDpLongitude())) {
            return;
        }

        double toLatitude = orderBean.getDpLatitudeNumber();
        double toLongitude = orderBean.getDpLongitudeNumber();

        dispatchListCardViewOper.bindData(currentOrder);
        dispatchListCardViewOper.showCardView();

        // 还没有画线的时候, 画
        if (needDraw) {
           // Drawing happens here only when onMapLoaded ran earlier without an order. Otherwise
           // onMapLoaded draws.
           drawMarkerAndPath(orderBean, toLatitude, toLongitude);
        }
    }

    /**
     * 订单的 marker 和 path
     * @param orderBean 订单
     * @param toLatitude  目的地
     * @param toLongitude 目的地
     */
    final void drawMarkerAndPath(ItineraryOrderBean orderBean, double toLatitude, double toLongitude) {
        // Picks the icon from the order's status, places the marker, and gives the marker to the
        // card so later updates can restyle it. It then asks the base map view for a driving route
        // to the same point and clears needDraw so the route is not drawn twice.
        int resId = orderBitmap(orderBean);
        // 显示订单 marker
        currentMarker = iBaseMapView.showMarker(new LatLng(toLatitude, toLongitude), resId);
        //设置 marker 对象，更新 marker 时候需要
        dispatchListCardViewOper.setMarker(currentMarker);
        // 画订单 path
        iBaseMapView.onDriveRouteSearched(new LatLonPoint(toLatitude, toLongitude));
        // 已经画过
        needDraw = false;
    }

    @Override
    protected void initExtra() {
        super.initExtra();


        // Each key is read only if present, so fields keep their defaults when the builder did not
        // set them.
        Bundle bundle = getArguments();

        // 是否可点击
        if (bundle.containsKey(BTN_CLICK_ABLE)) {
            btnClickAble = bundle.getBoolean(BTN_CLICK_ABLE, false);
        }

        // 单订单
        if (bundle.containsKey(ITINERARY_ORDER_BEAN)) {
            currentOrder = (ItineraryOrderBean) bundle.getSerializable(ITINERARY_ORDER_BEAN);
        }

        if (bundle.containsKey(ITINERARY_BEAN)) {
            currentItinerary = (ItineraryBean) bundle.getSerializable(ITINERARY_BEAN);
        }

        if (bundle.containsKey(ARRANGEMENT_BEAN)) {
            arrangeInfoBean = (ArrangeInfoBean) bundle.getSerializable(ARRANGEMENT_BEAN);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the call button is handled here. All other clicks are left to the base class.
        if (v.getId() == R.id.group_call_to) {
            telTo(v);
        }
    }

    /**
     * 拨打电话
     * @param v 以 tag 保存电话号码的 view
     */
    void telTo(View v) {
        // 获取电话号码
        String dpTel = String.valueOf(v.getTag());
        // The phone number comes from the view's tag. A null tag becomes the string "null" through
        // String.valueOf.
        AppUtil.callPhone(getActivity(), dpTel);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    public static class FragmentBuilder extends BottomCardMapFragment.FragmentBuilder<OrderRtCltMapFragment> {

        @Override
        public OrderRtCltMapFragment build() {

            OrderRtCltMapFragment fragment = new OrderRtCltMapFragment();
            // args is the builder's bundle from the base builder, filled by the chained setters
            // below before build is called.
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder btnClickAble(boolean btnClickAble) {
            args.putBoolean(BTN_CLICK_ABLE, btnClickAble);
            return this;
        }

        public FragmentBuilder iteineraryOrderBean(ItineraryOrderBean bean) {
            args.putSerializable(ITINERARY_ORDER_BEAN, bean);
            return this;
        }

        public FragmentBuilder iteineraryBean(ItineraryBean bean) {
            args.putSerializable(ITINERARY_BEAN, bean);
            return this;
        }

        public FragmentBuilder arrangement(ArrangeInfoBean bean) {
            args.putSerializable(ARRANGEMENT_BEAN, bean);
            return this;
        }

    }

    @Override
    public void showConfirmDialog(String msg) {
        AppUtil.showConfirmDialog(getActivity(), msg);
    }

    /**
     * 刷新数据
     *
     * @param marker 订单的marker
     * @param order  订单对象
     */
    @Override
    public void refreshData(Marker marker, ItineraryOrderBean order) {
        // Posts the itinerary refresh message first, then rebinds and expands the card with the
        // updated order.
        activityResultOk();
        // 刷新 data
        dispatchListCardViewOper.bindData(order);
        dispatchListCardViewOper.showCardView();
    }

    /**
     * Same card update as refreshData, but without posting the refresh message.
     */
    public void changeData(ItineraryOrderBean order) {
        dispatchListCardViewOper.bindData(order);
        dispatchListCardViewOper.showCardView();
    }

    /**
     * 发送刷新消息
     */
    private void activityResultOk() {
        PushMsg pushMsg = new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY);
        // Sent through PushUtil's shared instance so that other listeners for
        // SUB_MSG_REFRESH_ITINERARY can reload the itinerary.
        PushUtil.getInstance().postAllMainThread(pushMsg);
    }

    @Override
    public void startCameraActivity(Intent intent) {
        // Camera screens are started with RC_TAKE_PHOTO_MORE, so their results arrive in the
        // multi-photo branch of onActivityResult.
        startActivityForResult(intent, RC_TAKE_PHOTO_MORE);
    }

    @Override
    public void startPreviewActivity(Intent intent) {
        // 3847 must match the preview case in onActivityResult.
        startActivityForResult(intent, 3847);
    }

    /**
     * Both codes fit in 16 bits, which fragment request codes must do on the support library.
     */
    public static final int RC_TAKE_PHOTO = 0xffff;
    public static final int RC_TAKE_PHOTO_MORE = 0xfff1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before any extras are read. Because of this,
        // data is only used for RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // 拍照返回
            case RC_TAKE_PHOTO:
                LogUtil.d("onActivityResult.take_photo.result_ok");
                // The single-photo branch reads the image path and the request parameters bundle
                // that travelled with the intent.
                String filePath = data.getStringExtra("img_local_path");
                Bundle bundle = data.getBundleExtra("extra_rq_params");
                receiptHelper.takeSignReceiptImgResult(filePath, bundle);
                break;

            // 多图拍照返回
            case RC_TAKE_PHOTO_MORE:
                String compressedPath = data.getStringExtra("img_local_path");
                // Only the image path is needed for the multi-photo result.
                receiptHelper.takeMoreSignReceiptImgResult(compressedPath);
                break;

            // 查看单张大图返回
            case 3847:
                // The preview returns the image bean. Its local path tells the receipt helper
                // which receipt image to delete.
                YnImageBean ynImageBean = (YnImageBean) data.getSerializableExtra("extra_data");
                String localPath = ynImageBean.getLocalAddr();
                receiptHelper.deleteSignReceiptImgResult(localPath);
                break;

            default:
                break;
        }
    }


    @Override
    public void addLocalOrderSuccess() {
        // ignore
    }

    /**
     * 修改订单
     * @param orderId 订单 id
     * @param latLonPoints 经纬度
     * @param isPrompt 是否提示
     */
    public void modifyOrder(String orderId, double[] latLonPoints, boolean isPrompt) {
        checkInHelper.modifyOrder(orderId, latLonPoints, isPrompt);
    }

    @Override
    public void onDestroyView() {
        // The marker is removed from the map, pending work is cancelled, and the helpers are
        // released. Fields are nulled so these steps run at most once.
        super.onDestroyView();

        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }
        if (itineraryControl != null) {
            itineraryControl.cancelAllTasks();
            itineraryControl = null;
        }
        if (receiptHelper != null) {
            receiptHelper.release();
            receiptHelper = null;
        }
        if (checkInHelper != null) {
            checkInHelper.release();
            checkInHelper = null;
        }
    }

    @Override
    public void orderFinished(ItineraryOrderBean order) {
        // The icon is recomputed from the finished order's new status, the existing marker is
        // restyled rather than replaced, and then refreshData posts the refresh and rebinds the
        // card.
        int resid = orderBitmap(order);
        // 更新 marker 显示
        iBaseMapView.updateMarker(currentMarker, resid);
        // 更新 card view 里面 data
        refreshData(currentMarker, order);
    }
}
