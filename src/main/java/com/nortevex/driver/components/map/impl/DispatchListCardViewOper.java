/*
 * Shows one itinerary stop on a map card: the contact, address, required arrival time and remarks,
 * plus check-in or receipt buttons chosen by the order's status. bindData fills the views and
 * stores the time and remark strings as row tags, which showCardView reads later to decide whether
 * those rows appear. showCardView, simpleCardView, showNaviView and hideCardView switch the card
 * between its expanded, one-line, navigation-only and hidden layouts, and onClick toggles between
 * expanded and one-line. Button taps go to a CheckBtnListener that holds the card and marker
 * weakly and forwards each tap to the ICheckListener given to setCheckListener. Warehouse stops
 * get the check-in button instead of the status-driven buttons, and an
 * ArrangementCheckClickHelper, when one is given, sets that button's state.
 */
package com.nortevex.driver.components.map.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.map.base.BaseCardViewOper;
import com.nortevex.driver.components.map.components.navi.AMapNaviActivity;
import com.nortevex.driver.components.map.inter.IMarkerViewOper;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;

import java.lang.ref.WeakReference;
import com.nortevex.driver.util.AppUtil;

public class DispatchListCardViewOper extends BaseCardViewOper implements IMarkerViewOper<ItineraryBean.ItineraryOrderBean> {

    /**
     * 关联marker的对象
     */
    private WeakReference<Marker> weakRefMarker;

    // 根布局
    private View mRootView;
    // 详细信息布局的显示和隐藏
    private LinearLayout llShowAndHide;

    // 方向的显示
    private ImageView imgShowHide;
    // 底部的收货人信息
    private LinearLayout llContact;

    // 收货人
    private TextView tvContactName;
    // 导航按钮
    private LinearLayout llAddress;
    // 两个线
    private View viewLine;
    // 地址
    private TextView tvAddress;

    // 拨打电话按钮
    private ImageView imgPhoneCall;

    // 需求到达时间行
    private View llTime;
    private TextView tvTime;
    // 备注行
    private View llBak;
    private TextView tvBak;
    // 操作布局
    private View llBottomOperator;
    // 导航入口和签收布局
    private View llCheckInAndGoto;
    private View layoutReceipt;
    // 签到按钮
    private TextView btnCheck;
    private TextView tvReceiptNot;
    private TextView tvReceiptAlready;

    /**
     * 调度列表签到操作的辅助类
     */
    private ArrangementCheckClickHelper arrangementHelper;

    // 签到、回单操作的回调
    private ICheckListener checkListener;

    // 操作按钮是否可点击
    private boolean isClickableBtn;

    // 是否正在显示详细信息
    private boolean isDetailCardShow = false;

    /**
     * Navigation id for the statistics call in onClick; -1, which the short constructor passes,
     * skips that call but still starts navigation.
     */
    private int transId;

    public DispatchListCardViewOper(Context context, ViewGroup cardViewContainer, Marker marker,
                                    boolean isClickableBtn) {
        // With a null helper and arrangement, bindData skips the helper step for warehouse stops,
        // and changeCheckView must not be called on this card because it uses the helper without a
        // null check.
        this(context, cardViewContainer, marker, -1, isClickableBtn, null, null);

    }

    /**
     * The context passed to this card's constructor. CheckBtnListener, bindData and onClick all
     * read it.
     */
    Context context;
    /**
     * Read by the helper in bindData whenever a helper is present, so it must be non-null then;
     * changeCheckView replaces it.
     */
    private ArrangeInfoBean arrangement;

    // 调度列表的构造函数
    public DispatchListCardViewOper(Context context, ViewGroup cardViewContainer, Marker marker,
            int transId, boolean isClickableBtn,
            ArrangementCheckClickHelper arrangementHelper,
            ArrangeInfoBean arrangement) {

        // The superclass is given the card layout, and initView runs right after so every view
        // field is set before any other method runs; initView runs before this.context is
        // assigned, so it must not read context.
        super(context, R.layout.layout_map_special_transit_card, cardViewContainer);
        this.initView();
        // The marker is held weakly, so a tap can hand a null marker to the listener after the
        // marker has been collected.
        this.weakRefMarker = new WeakReference<Marker>(marker);

        this.transId = transId;
        this.isClickableBtn = isClickableBtn;
        this.context = context;
        this.arrangementHelper = arrangementHelper;
        this.arrangement = arrangement;
    }

    ViewStub temp;

    private ItineraryBean.ItineraryOrderBean bean;

    View inflateView;

    /**
     * The views fetched with this as a second argument are the header row, contact row, phone icon
     * and address row, the same ids that onClick handles.
     */
    private void initView() {
        // 设置根节点
        mRootView = this.getView(R.id.layout_before_working_root);
        llShowAndHide = this.getView(R.id.ll_press_show_or_hide, this);
        // 显示和隐藏的icon
        imgShowHide = this.getView(R.id.img_show_or_hide);
        llContact = this.getView(R.id.ll_require_and_arrival, this);
        // 收件人和收件人电话
        tvContactName = this.getView(R.id.tv_contact_name);
        // 拨打电话按钮
        imgPhoneCall = this.getView(R.id.iv_special_transit_tel, this);
        llAddress = this.getView(R.id.ll_gotoaddress, this);
        tvAddress = this.getView(R.id.tv_to_port_address);
        // 图标后面的两条直线
        viewLine = this.getView(R.id.view_twolines);

        // 需求到达时间
        llTime = this.getView(R.id.ll_require_arrival_time);
        tvTime = this.getView(R.id.tv_time);

        // 备注行
        llBak = this.getView(R.id.ll_board_note);
        tvBak = this.getView(R.id.tv_board_need);

        // 底部的操作按钮,入口布局，签到布局，签收布局
        llBottomOperator = this.getView(R.id.ll_needtocheckinorsignature);

        temp = this.getView(R.id.vs_bottomcard_operator);
        // A ViewStub can be inflated only once, so initView must run once per card; the bottom
        // buttons are then looked up inside the inflated view rather than through getView.
        inflateView = temp.inflate();

        llCheckInAndGoto = inflateView
                .findViewById(R.id.ll_needtocheckin);
        layoutReceipt = inflateView
                .findViewById(R.id.ll_needtosignature);
        // 签到按钮
        btnCheck = (TextView) inflateView
                .findViewById(R.id.tv_btnCheckIn);

        // 签收 未回单 已回单
        tvReceiptNot = (TextView) inflateView
                .findViewById(R.id.btn_notreceipt);
        tvReceiptAlready = (TextView) inflateView
                .findViewById(R.id.btn_alreadyreceipt);
    }

    @Override
    public void bindData(ItineraryBean.ItineraryOrderBean point) {
        // The bound order is kept because showCardView and onClick dereference it, so bindData
        // must be called before either of them.
        this.bean = point;
        // 调度列表独特的处理,第一个设计签到,需要改变签到按钮的状态
        if (bean.isWarehouse()) {
            llContact.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            llBottomOperator.setVisibility(View.VISIBLE);
            layoutReceipt.setVisibility(View.GONE);
            llCheckInAndGoto.setVisibility(View.VISIBLE);
            btnCheck.setVisibility(View.VISIBLE);
        } else {
            setCheckInBtnStatus(point, weakRefMarker);
        }

        // 封装tag对象,用于当前页面跳转的数据对象
        LocalPoiItem poi = new LocalPoiItem();
        // The address row's tag carries this item, and onClick reads it back to pass to go2Address
        // when the address row is tapped.
        poi.setName(bean.getDpContactName());
        poi.setLat(bean.getDpLatitudeNumber());
        poi.setLng(bean.getDpLongitudeNumber());
        poi.setOrderId(bean.getId());
        llAddress.setTag(poi);

        // 收货人信息行的显示处理
        if (TextUtils.isEmpty(bean.getDpContactName())
                && TextUtils.isEmpty(bean.getDpContactMobile())) {
            // The row hides only when both name and mobile are empty, and this check runs after
            // the warehouse branch, so it also overrides the VISIBLE set there.
            llContact.setVisibility(View.GONE);
        } else {
            llContact.setVisibility(View.VISIBLE);
        }

        // The mobile number is stored as a tag on both the name and the phone icon;
        // CheckBtnListener reads that tag with String.valueOf to place the call. Example: name "A"
        // and mobile "123" display as "A  123".
        tvContactName.setText(bean.getDpContactName() + "  " + bean.getDpContactMobile());
        tvContactName.setTag(bean.getDpContactMobile());
        imgPhoneCall.setTag(bean.getDpContactMobile());
        // 地址信息
        LogUtil.i("bean.getAddress()=" + bean.getDpAddress() + ";bean.getContact()="
                + bean.getDpContactName() + ";bean.getContactPhone()=" + bean.getDpContactMobile());
        if (TextUtils.isEmpty(bean.getDpAddress())) {
            llAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(bean.getDpAddress());
        }

        // 备注
        String bak = bean.getBakInfo();
        if (TextUtils.isEmpty(bak)) {
            llBak.setVisibility(View.GONE);
        } else {
            llBak.setVisibility(View.VISIBLE);
            tvBak.setText(bean.getBakInfo());
        }
        // The tag is stored even when it is empty, so showCardView can decide the row's visibility
        // later without reading the order again.
        llBak.setTag(bak);

        // 到达时间
        String time = bean.getDistriTimeStr(context);
        if (TextUtils.isEmpty(time)) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvTime.setText(time);
        }
        // Same tag rule as the remark row; showCardView treats an empty or missing tag as "hide".
        llTime.setTag(time);
        // 当是调度的时候，初始化签到签收操作按钮的状态
        if (null != arrangementHelper && bean.isWarehouse()) {
            // 设置点击状态
            arrangementHelper.setCheckView(btnCheck, arrangement);
            // Here the order count comes from the arrangement itself, while changeCheckView takes
            // it from the size of the itinerary's schedule list.
            arrangementHelper.changeOrdersCount(arrangement.getItineraryCount(), arrangement);

        }

        // A new listener is built on every bind and replaces the old one on each of the five
        // views, so taps act on the order and marker reference from the latest bind.
        CheckBtnListener checkListener =
                new CheckBtnListener(this, bean, weakRefMarker);

        // 增加事件监听器
        btnCheck.setOnClickListener(checkListener);

        tvReceiptNot.setOnClickListener(checkListener);
        tvReceiptAlready.setOnClickListener(checkListener);
        imgPhoneCall.setOnClickListener(checkListener);
        tvContactName.setOnClickListener(checkListener);
    }

    /**
     * 更新调度的签到按钮状态和订单数
     * 
     */
    public void changeCheckView(ArrangeInfoBean arrangement, ItineraryBean itineraries) {
        // Requires a non-null helper, arrangement and itinerary. An event status of 800 sets
        // isClickableBtn to true and nothing here sets it back to false; the new value only
        // affects buttons laid out later by bindData or showCardView.
        this.arrangement = arrangement;
        if (this.arrangement.getEventStatus() == 800) {
            // 事件状态为800时按钮可点击
            isClickableBtn = true;
        }
        arrangementHelper.setCheckView(btnCheck, this.arrangement);
        arrangementHelper.changeOrdersCount(itineraries.getScheduleOrderList().size(),
                                            this.arrangement);
    }

    // 重新设置marker并绑定数据
    public void resetMarker(ItineraryBean.ItineraryOrderBean point, Marker marker) {
        // The marker reference is replaced before bindData, so the listener that bindData builds
        // captures the new marker.
        weakRefMarker = new WeakReference<>(marker);
        bindData(point);
    }

    /**
     * 显示详情布局，设置方向的图标
     */
    @Override
    public void showCardView() {
        // حالت نمایش جزئیات
        this.isDetailCardShow = true;
        // 如果原来是隐藏的，那么显示
        if (mRootView.getVisibility() != View.VISIBLE) {
            mRootView.setVisibility(View.VISIBLE);
        }
        // 地址不设计显示隐藏
        llAddress.setVisibility(View.VISIBLE);
        // 两条直线
        viewLine.setVisibility(View.VISIBLE);
        // 显示备注
        if (TextUtils.isEmpty((String) llBak.getTag())) {
            // Uses the tags stored by bindData; before any bind they are null, and
            // TextUtils.isEmpty treats null as empty, so both rows stay hidden.
            llBak.setVisibility(View.GONE);
        } else {
            llBak.setVisibility(View.VISIBLE);
        }
        // 显示到达时间
        if (TextUtils.isEmpty((String) llTime.getTag())) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }
        imgShowHide.setImageResource(R.drawable.map_card_bottom_down_icon);

        // Re-applies the same button layout as bindData, which brings the buttons back after
        // showNaviView or a status change has altered them.
        if (bean.isWarehouse()) {
            llContact.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            llBottomOperator.setVisibility(View.VISIBLE);
            layoutReceipt.setVisibility(View.GONE);
            llCheckInAndGoto.setVisibility(View.VISIBLE);
            btnCheck.setVisibility(View.VISIBLE);
        } else {
            setCheckInBtnStatus(bean, weakRefMarker);
        }
    }

    /**
     * Keeps only the bottom bar with its navigation entry; the check-in button and receipt layout
     * are hidden. isDetailCardShow is left unchanged.
     */
    public void showNaviView() {
        // 如果原来是隐藏的，那么显示
        if (mRootView.getVisibility() != View.VISIBLE) {
            mRootView.setVisibility(View.VISIBLE);
        }
        // 首先隐藏ll_press_show_or_hide根布局
        llShowAndHide.setVisibility(View.GONE);

        // 其他附属布局无视
        llContact.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llBak.setVisibility(View.GONE);

        // 显示导航布局
        llBottomOperator.setVisibility(View.VISIBLE);
        llCheckInAndGoto.setVisibility(View.VISIBLE);
        layoutReceipt.setVisibility(View.GONE);
        btnCheck.setVisibility(View.GONE);
    }

    /**
     * 隐藏详情布局，设置方向的icon
     */
    @Override
    public void simpleCardView() {
        // 进入单行显示详细地址模式
        this.isDetailCardShow = false;
        // 如果已经隐藏了就不在重复隐藏
        if (mRootView.getVisibility() != View.VISIBLE) {
            // The flag is cleared before this early return, so a hidden card still expands on the
            // next toggle.
            return;
        }
        // Only the divider, time and remark rows collapse; the contact row, address row and bottom
        // buttons keep their current visibility.
        viewLine.setVisibility(View.GONE);
        // 隐藏备注
        llTime.setVisibility(View.GONE);
        llBak.setVisibility(View.GONE);
        imgShowHide.setImageResource(R.drawable.map_card_top_down_icon);
    }

    /**
     * isDetailCardShow is left as it was, so after the card is shown again the next toggle follows
     * the mode that was last set.
     */
    public void hideCardView() {
        // 如果已经隐藏了就不在重复隐藏
        if (mRootView.getVisibility() != View.VISIBLE) {
            return;
        }
        mRootView.setVisibility(View.GONE);
    }

    /**
     * 设置签到签收按钮状态
     * 
     * @param point
     * @param weakRefMarker
     */
    private void setCheckInBtnStatus(ItineraryBean.ItineraryOrderBean point,
            WeakReference<Marker> weakRefMarker) {
        /**
         * 判断操作按钮状态
         */
        int checkStatus = point.getOrderStatus();
        // The order status picks the bottom layout: 400 and 430 show the receipt pair, 450 shows
        // only the second receipt button, 500 hides the whole bar, and every other value shows the
        // check-in button. A case changes only the views it names, and the rest keep the state
        // from earlier calls.
        switch (checkStatus) {

            case 400: {
                llBottomOperator.setVisibility(View.VISIBLE);
                llCheckInAndGoto.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
                layoutReceipt.setVisibility(View.VISIBLE);
                tvReceiptNot.setVisibility(View.VISIBLE);
                // 设置未回单
                tvReceiptNot.setText(R.string.flight_notreceipt);
                // A dealType of 10 labels the second button with flight_selfseparation instead of
                // flight_alreadyreceipt.
                if (point.getDealType() != 10) {
                    // 设置正常已回单
                    tvReceiptAlready.setText(R.string.flight_alreadyreceipt);
                } else {
                    // 设置自拆单
                    tvReceiptAlready.setText(R.string.flight_selfseparation);
                }
                // Example: isClickableBtn is true and the not-receipt action has already been
                // done, so the first button reads flight_dealing and both are disabled. If
                // isClickableBtn is false, both are disabled and keep their normal text.
                boolean enable = isClickableBtn;
                // 可点击且已操作过时显示处理中并禁用按钮
                if (isClickableBtn && (point.getIsOperateReceiptNot() || point.getIsOperateReceiptAlready())) {
                    // 设置处理中
                    tvReceiptNot.setText(R.string.flight_dealing);
                    enable = false;
                }
                tvReceiptNot.setEnabled(enable);
                tvReceiptAlready.setEnabled(enable);
                break;
            }
            case 500: {
                // Status 500 hides the bar and all three of its parts, whatever the sign status
                // is.
                llBottomOperator.setVisibility(View.GONE);
                if (point.getSignStatus() == 1) {
                    layoutReceipt.setVisibility(View.GONE);
                    btnCheck.setVisibility(View.GONE);
                    llCheckInAndGoto.setVisibility(View.GONE);
                } else {
                    layoutReceipt.setVisibility(View.GONE);
                    btnCheck.setVisibility(View.GONE);
                    llCheckInAndGoto.setVisibility(View.GONE);
                }
                break;

            }
            case 430: {
                llBottomOperator.setVisibility(View.VISIBLE);
                llCheckInAndGoto.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
                // Same as 400, except the not-receipt button is hidden when signStatus is 2 and
                // the second button is always labelled flight_selfseparation.
                layoutReceipt.setVisibility(View.VISIBLE);

                // 设置按钮状态
                tvReceiptNot.setVisibility(point.getSignStatus() != 2 ? View.VISIBLE : View.GONE);
                tvReceiptNot.setText(R.string.flight_notreceipt);
                tvReceiptAlready.setText(R.string.flight_selfseparation);
                boolean enable = isClickableBtn;
                if (isClickableBtn && (point.getIsOperateReceiptNot() || point.getIsOperateReceiptAlready())) {
                    // 设置处理中
                    tvReceiptNot.setText(R.string.flight_dealing);
                    enable = false;
                }
                tvReceiptNot.setEnabled(enable);
                tvReceiptAlready.setEnabled(enable);

                break;
            }
            case 450: {
                // 只显示已回单按钮
                llBottomOperator.setVisibility(View.VISIBLE);
                // Only the second button remains. It is enabled only when buttons are clickable
                // and that action has not been done, and flight_dealing appears only when both
                // isClickableBtn and the done flag are true.
                tvReceiptNot.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
                layoutReceipt.setVisibility(View.VISIBLE);
                llCheckInAndGoto.setVisibility(View.GONE);
                tvReceiptAlready.setText(R.string.flight_selfseparation);
                if (isClickableBtn && point.getIsOperateReceiptAlready()) {
                    // 设置处理中
                    tvReceiptAlready.setText(R.string.flight_dealing);
                }
                tvReceiptAlready.setEnabled(isClickableBtn && !point.getIsOperateReceiptAlready());
                break;
            }
            default:
                // 显示入口布局和签到布局
                llBottomOperator.setVisibility(View.VISIBLE);
                llCheckInAndGoto.setVisibility(View.VISIBLE);
                btnCheck.setVisibility(View.VISIBLE);
                layoutReceipt.setVisibility(View.GONE);
                // A stop that is already checking in gets a disabled button no matter what
                // isClickableBtn says.
                if (point.getIsCheckingIn()) {
                    btnCheck.setText(R.string.flight_already_check);
                    btnCheck.setEnabled(false);
                } else {
                    btnCheck.setText(R.string.flight_arrive_and_check);
                    btnCheck.setEnabled(isClickableBtn);
                }
                break;
        }
    }

    /**
     * Does the same as hideCardView: the root view ends up GONE whatever its current state.
     */
    public void disableCardView() {
        if (mRootView.getVisibility() != View.GONE) {
            mRootView.setVisibility(View.GONE);
        }
    }

    public void setMarker(Marker marker) {
        weakRefMarker = new WeakReference<>(marker);
    }

    /**
     * Does nothing until setCheckListener has been called; the same holds for the other two
     * callbacks below.
     */
    final void alreadyReceiptOn(ItineraryBean.ItineraryOrderBean bean) {
        if (null != checkListener) {
            checkListener.onReceipted(bean);
        }
    }

    final void notReceiptOn(ItineraryBean.ItineraryOrderBean bean, Marker marker) {
        if (null != checkListener) {
            checkListener.onUnReceipt(bean, marker);
        }
    }

    /**
     * Until a listener is set, the check-in and receipt buttons do nothing, while the phone taps
     * still place calls.
     */
    public void setCheckListener(ICheckListener checkListener) {
        this.checkListener = checkListener;
    }

    final void checkOn(ItineraryBean.ItineraryOrderBean bean, Marker marker) {
        // 调度列表的签到操作
        if (null != checkListener) {
            // Warehouse stops pass the button itself, so the listener can change its state
            // directly.
            if (bean.isWarehouse()) {
                checkListener.onWarehouse(btnCheck);
            } else {
                checkListener.onCheck(bean, marker);
            }

        }
    }

    /**
     * 展开收起详情，或跳转导航
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Both the header row and the contact row fall through to the expand/collapse toggle.
            case R.id.ll_press_show_or_hide:
                // 头部整个行点击，进行展开与收缩
            case R.id.ll_require_and_arrival:
                if (this.isDetailCardShow) {
                    simpleCardView();
                } else {
                    this.showCardView();
                }
                break;
            case R.id.ll_gotoaddress:
                // The statistics event needs a real navigation id; navigation below runs in either
                // case.
                if (transId != -1) {
                    LocalPoiItem poi = (LocalPoiItem) v.getTag();
                    go2Address(poi, transId, bean.getId());
                }

                // Navigation parses the order's latitude and longitude strings, while the tag item
                // uses the numeric getters. A null string throws NullPointerException and
                // non-numeric text throws NumberFormatException here.
                NaviLatLng end = new NaviLatLng(Double.valueOf(bean.getDpLatitude()),
                        Double.valueOf(bean.getDpLongitude()));
                // The start point is null and the order's address is passed along with the
                // destination.
                AMapNaviActivity.startNave(context, null, end, bean.getDpAddress());

                BeeperAspectHelper.navigationClick("NewNavigationPage_Navigation");
                break;

            default:
                break;
        }
        // The superclass's click handling runs after every click, including ids not matched above.
        super.onClick(v);
    }

    /**
     * Records the "map_order_goto" statistics event before handing the item, navigation id and
     * order id to the helper.
     */
    private void go2Address(LocalPoiItem local, int transId, long orderId) {
        StatisticsEvent.onEvent(context, "map_order_goto");
        BeeperAspectHelper.go2Address(local, transId, orderId);
    }

    /**
     * Static, and it holds the card weakly, so the views holding this listener do not keep the
     * card alive; once the card is collected, taps are ignored.
     */
    static class CheckBtnListener implements View.OnClickListener {

        private WeakReference<DispatchListCardViewOper> outClass;

        private ItineraryBean.ItineraryOrderBean bean;

        private WeakReference<Marker> weakRefMarker;

        /**
         * @param outClass
         */
        public CheckBtnListener(DispatchListCardViewOper outClass,
                ItineraryBean.ItineraryOrderBean bean, WeakReference<Marker> weakRefMarker) {
            this.outClass = new WeakReference<>(outClass);
            this.weakRefMarker = weakRefMarker;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            DispatchListCardViewOper cardViewOper = outClass.get();
            if (cardViewOper == null) {
                return;
            }
            // The marker may already be collected, and in that case null is passed on to the
            // callbacks.
            Marker m = weakRefMarker.get();
            switch (v.getId()) {
                case R.id.btn_notreceipt:
                    cardViewOper.notReceiptOn(bean, m);
                    break;
                case R.id.iv_special_transit_tel:
                case R.id.tv_contact_name:
                    // The tag is the mobile number set in bindData, so a call starts even when the
                    // number is empty.
                    AppUtil.callPhone(cardViewOper.context, String.valueOf(v.getTag()));
                    break;
                case R.id.tv_btnCheckIn:
                    cardViewOper.checkOn(bean, m);
                    break;
                case R.id.btn_alreadyreceipt:
                    cardViewOper.alreadyReceiptOn(bean);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Callbacks for the four bottom-bar actions; only the ones reached through CheckBtnListener
     * fire, and only after setCheckListener.
     */
    public interface ICheckListener {
        /**
         * 签到点击
         * 
         * @param bean
         * @param weakRefMarker
         */
        public void onCheck(ItineraryBean.ItineraryOrderBean bean, Marker weakRefMarker);

        /**
         * 仓库点击
         * 
         * @param btnCheck
         */
        public void onWarehouse(TextView btnCheck);

        /**
         * 未回单点击
         * 
         * @param bean
         * @param marker
         */
        public void onUnReceipt(ItineraryBean.ItineraryOrderBean bean, Marker marker);

        /**
         * 已回单点击
         * 
         * @param bean
         */
        public void onReceipted(ItineraryBean.ItineraryOrderBean bean);

    }
}
