/*
 * Feeds a RecyclerView with the sub-orders of one itinerary and shows each one either as a short
 * summary row or as an expanded detail card. setData stores the parent itinerary and the order
 * list, and sets every order's expanded flag from the tab. getItemType turns that flag into the
 * holder type, and the unfold and collapse clicks flip the flag and refresh the list. The tab
 * fixed at construction decides which ViewStub layouts a detail card inflates: start and sign
 * buttons on the schedule tab, and sign result, receipt images and receipt buttons on the others.
 * Clicks are passed to the owning ItineraryActivity or to the two callbacks given to the
 * constructor. eventStatus and each order's status codes decide which buttons show and which are
 * enabled.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.dialog.ItineraryTelDialog;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.ui.DeleteModifyOrderApplyActivity;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;
import com.nortevex.driver.components.arrangement.ui.imgorder.TextOrderInputActivity;
import com.nortevex.driver.components.arrangement.view.FlowLayout;
import com.nortevex.driver.components.common.ui.PreviewImageActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;

/**
 * 运单详情里的派车单子单列表 Adapter
 */
public class DistrictPointAdapter extends BaseRecyclerViewAdapter<ItineraryOrderBean> {

    /**
     * View type for collapsed orders. getItemType returns it when isDisplayExpanded is false, and
     * onCreateItemHolder builds a DistriPointBriefHolder for it.
     */
    private static final int VIEW_TYPE_BRIEF = 1;
    /**
     * View type for expanded orders, built as a DistriPointDetailHolder.
     */
    private static final int VIEW_TYPE_DETAIL = 0;

    /**
     * Receives the order to modify or delete from the detail card's edit listeners set in isAudit,
     * when the order has no pending delete or modify request.
     */
    ChangeOrderCallback changeOrderCallback;
    /**
     * Receives the contact mobile when the user picks the one-key option in ItineraryTelDialog.
     */
    PhoneClickCallback callback;
    private ArrangeInfoBean arrangeInfoBean;

    /**
     * 签收单最多可上传3张
     */
    public static final int RECEIPT_SIGN_IMAGES_MAXIUM = 3;

    /**
     * Tab项：运单完成
     */
    public static final int TAB_COMPLETE             = 2;
    /**
     * Tab项：签收单提交
     */
    public static final int TAB_RECEIPT              = 3;
    /**
     * Tab项：行程安排
     */
    public static final int TAB_SCHEDULE             = 1;
    /**
     * 订单签收状态：待审核，审核通过，审核未通过
     */
    public static final int TO_BE_CONFIRMED          = 1, CONFIRMED = 2, NOT_PASSED = 3;
    /**
     * Implemented by the screen that owns the list. The adapter never changes the order itself; it
     * only passes the bean on.
     */
    public interface ChangeOrderCallback{
            void modify(ItineraryOrderBean bean);

        void delete(ItineraryOrderBean bean);
    }

    /**
     * Called with the order's contact mobile instead of opening the dialer, from the second button
     * of ItineraryTelDialog.
     */
    public interface PhoneClickCallback {
        void getPhone(String phone);
    }


    /**
     * Host screen. Holders call it for check-in, sign actions, navigation, receipt upload and
     * string resources.
     */
    ItineraryActivity itineraryActivity;
    /**
     * List that getItemType and both holders index by adapter position. It is replaced on every
     * setData call.
     */
    List<ItineraryOrderBean> itineraryOrderBeans;
    /**
     * Parent itinerary. Holders read from it the receipt-needed flag, the sign reason flag and the
     * contact shown in the audit tips. Rows that read it need setData to have run first.
     */
    ItineraryBean itineraryBean;
    /**
     * 子单列表所在TAB
     * <ul>
     * <li>{@link #TAB_SCHEDULE}：行程安排，</li>
     * <li>{@link #TAB_COMPLETE}：运单完成，</li>
     * <li>{@link #TAB_RECEIPT}：签收单提交</li>
     * </ul>
     */
    int tabType;
    /**
     * Passed to BeeperAspectHelper.receiptAlready together with itiId whenever the received button
     * is clicked.
     */
    int transId;
    long itiId;
    /**
     * Itinerary event status. Holders compare it with 400, 800 and 900 when they bind or are
     * clicked.
     */
    int eventStatus;


    /**
     * type must be one of TAB_SCHEDULE, TAB_COMPLETE or TAB_RECEIPT. It is kept for the adapter's
     * whole life and decides which stub layouts each detail card inflates.
     */
    public DistrictPointAdapter(ItineraryActivity itineraryActivity, YnRefreshLinearLayout refreshLayout, int type, int transId,
                                long itiId, int eventStatus, PhoneClickCallback callback, ChangeOrderCallback changeOrderCallback, ArrangeInfoBean arrangeInfoBean) {
        super(itineraryActivity, refreshLayout);
        this.itineraryActivity = itineraryActivity;
        tabType = type;
        this.transId = transId;
        this.itiId = itiId;
        this.eventStatus = eventStatus;
        this.callback = callback;
        this.changeOrderCallback = changeOrderCallback;
        this.arrangeInfoBean = arrangeInfoBean;
    }

    /**
     * The cast matches the holder that onCreateItemHolder built, because both switch on the values
     * from getItemType.
     */
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemType(position)){
            case VIEW_TYPE_DETAIL:
                ((DistriPointDetailHolder) holder).setData(position);
                break;
            case VIEW_TYPE_BRIEF:
                ((DistriPointBriefHolder) holder).setData(position);
                break;
            default:
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemType, so an expanded order gets the detail layout and a
        // collapsed one gets the brief layout.
        switch (viewType){
            case VIEW_TYPE_DETAIL:
                return new DistriPointDetailHolder(this, inflater.inflate(R.layout.list_item_itineray_districtpoints, parent, false));
            case VIEW_TYPE_BRIEF:
                return new DistriPointBriefHolder(this, inflater.inflate(R.layout.list_item_itineray_districtpoints_brief, parent, false));
            default:
               // Not reached for types from getItemType, which returns only 0 or 1.
               return null;
        }
    }

    @Override
    public int getItemType(int position) {
        // The flag is stored on the bean, so the type follows updateItemExpandFlag once the list
        // is refreshed.
        return itineraryOrderBeans.get(position).isDisplayExpanded() ? VIEW_TYPE_DETAIL : VIEW_TYPE_BRIEF;
    }

    /**
     * Call this before rows bind. Holders read itineraryBean and itineraryOrderBeans directly, and
     * the expanded flags set here decide every row's first layout.
     */
    public void setData(ItineraryBean itineraryBean, List<ItineraryOrderBean> orderBeans) {
        this.itineraryBean = itineraryBean;
        // A null list is treated as size 0, so no flags are touched, and the null is still stored
        // below.
        int size = orderBeans != null ? orderBeans.size() : 0;
        if (size != 0) {
            // Example: on TAB_COMPLETE (2) isExpaned is false, so every order opens as a summary
            // row. On TAB_SCHEDULE (1) or TAB_RECEIPT (3) every order opens as a detail card.
            // Flags the beans already carried are overwritten.
            boolean isExpaned = tabType != TAB_COMPLETE;
            for (ItineraryOrderBean orderBean : orderBeans) {
                orderBean.setDisplayExpanded(isExpaned);
            }
        }
        itineraryOrderBeans = orderBeans;

        // Logs each order's resulting expanded flag. This has no effect on the display.
        if (size > 0) {
            for (ItineraryOrderBean itineraryOrderBean : orderBeans) {
                LogUtil.d(itineraryOrderBean.isDisplayExpanded());
            }
        }
        // Passes the list to BaseRecyclerViewAdapter's own setData. getItemNum, used by the expand
        // helpers below, is read from the base adapter.
        setData(orderBeans);
    }

    /**
     * 收起子单
     *
     * @param bean
     */
    final void collapseItem(ItineraryOrderBean bean) {
        // Called by the detail card's collapse icon. The row comes back as a summary row after the
        // refresh.
        updateItemExpandFlag(bean, false);
    }

    /**
     * 展开子单
     *
     * @param bean
     */
    final void unfoldItem(ItineraryOrderBean bean) {
        // Called by the summary row's click. The row comes back as a detail card after the
        // refresh.
        updateItemExpandFlag(bean, true);
    }

    /**
     * Expands the first order whose id equals bean's id and returns its position. Returns -1 when
     * bean is null, the list is empty or no id matches. Example: ids [7, 9, 12] and a bean with id
     * 9 return 1, and that row is redrawn as a detail card.
     */
    public int unfoldItemById(ItineraryOrderBean bean) {

        if (bean == null) {
            return -1;
        }

        int count = getItemNum();
        if (count > 0) {
            int size = getItemNum();
            for (int i = 0; i < size; i++) {
                if (itineraryOrderBeans.get(i).getId() == bean.getId()) {
                    updateItemExpandFlag(itineraryOrderBeans.get(i), true);
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 更新子单的展开、收起标志
     *
     * @param bean
     * @param expanded
     */
    private void updateItemExpandFlag(ItineraryOrderBean bean, boolean expanded) {
        // The flag lives on the bean, so it survives view recycling. notifyDataSetChanged makes
        // RecyclerView call getItemType again, which swaps the row between the summary holder and
        // the detail holder.
        bean.setDisplayExpanded(expanded);
        notifyDataSetChanged();
        int count = getItemNum();
        if (count > 0) {
            boolean isExpand = itineraryOrderBeans.get(0).isDisplayExpanded();
            int size = getItemNum();
            for (int i = 1; i < size; i++) {
                //不一致，结束
                if (itineraryOrderBeans.get(i).isDisplayExpanded() != isExpand) {
                    return;
                }
            }
        }
    }

    /**
     * Only stores the value. Rows pick it up when they next bind, because this method does not
     * refresh the list.
     */
    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }



    /**
     * 显示签收单图片
     *
     * @param netUrl
     * @param displayView
     */
    final void displayImage(String netUrl, SimpleDraweeView displayView) {
        // The tag carries the URL so PreviewImageClickListener can open the full image from the
        // clicked view. The two drawables are passed to the loader together with the URL.
        displayView.setTag(netUrl);
        ImageLoaderByFresco.getInstance().displayRoundImg(displayView, netUrl, R.drawable.img_receipt_muban, R.drawable.img_receipt_huibi);
    }

    /**
     * 拨号
     *
     * @param mobile
     */
    final void callPhone(String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }

    /**
     * 行程概要，简略信息
     *
     */
    class DistriPointBriefHolder extends RecyclerView.ViewHolder {

        /**
         * The adapter that created this holder. setData reads the order list, the tab and the
         * itinerary from it.
         */
        final DistrictPointAdapter adapter;

        @BindView(R.id.rl_index)
        RelativeLayout indexLayout;
        @BindView(R.id.tv_index)
        TextView indexTv;
        @BindView(R.id.tv_itinerary_status)
        TextView tvItineraryStatus;
        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.lay_import)
        View importFlag;    //  重要订单标志
        @BindView(R.id.tv_label_distri_addr)
        TextView tvLabelDistriAddr;
        @BindView(R.id.tv_distri_addr)
        TextView tvDistriAddr;

        /**
         * Order bound by the last setData call; the unfold click expands this one.
         */
        private ItineraryOrderBean bean;

        DistriPointBriefHolder(DistrictPointAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            // Fills the @BindView fields and hooks the unfold click through
            // DistriPointBriefHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Visibility is set in each branch because a recycled holder would otherwise keep the
         * previous order's rows.
         */
        void setData(int position) {
            bean = adapter.itineraryOrderBeans.get(position);
            tvReceiver.setText(bean.getCustomerName());
            tvDistriAddr.setText(bean.getDpAddress());
            // Index 0 hides the sequence badge. Any other value is shown as the badge number; for
            // example, 3 shows "3".
            if (bean.getIndex() == 0) {
                indexLayout.setVisibility(View.GONE);
            } else {
                indexLayout.setVisibility(View.VISIBLE);
                indexTv.setText(String.valueOf(bean.getIndex()));
            }

            // The same address row is labelled as a picking point or a destination, depending on
            // isPickupPoint.
            tvLabelDistriAddr.setText(bean.isPickupPoint() ? R.string.picking_point
                    : R.string.destination);

            // 运单完成时，已完成子单展示签收状态
            if (adapter.tabType == TAB_COMPLETE && bean.getOrderStatus() == 500) {
                // This block applies only on TAB_COMPLETE for orders with status 500. Sign status
                // CONFIRMED (2) gets the cyan is_not_receipt badge. Otherwise the to_be_confirmed
                // badge shows only when the itinerary needs an order receipt, and the badge is
                // hidden when it does not.
                if (bean.getSignStatus() == CONFIRMED) {
                    tvItineraryStatus.setVisibility(View.VISIBLE);
                    tvItineraryStatus.setText(R.string.is_not_receipt);
                    tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_light_cyan);
                } else if (adapter.itineraryBean.getIsNeedOrderReceipt()) { // 判断订单签收单是否打开
                    tvItineraryStatus.setVisibility(View.VISIBLE);
                    tvItineraryStatus.setText(R.string.to_be_confirmed);
                    tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_non_selected);
                } else {
                    tvItineraryStatus.setVisibility(View.GONE);
                }
            } else if (adapter.tabType == TAB_RECEIPT) {
                // 签收单提交时，所有子单展示回单状态
                tvItineraryStatus.setVisibility(View.VISIBLE);

                // Receipt statuses 1, 2 and 3 each get their own text and background. Any other
                // value makes the badge visible but leaves the text and background from the view's
                // previous binding.
                switch (bean.getOrderReceiptStauts()) {
                    case 1:
                        // 待提交(司机)
                        tvItineraryStatus.setText(R.string.to_be_submit_driver);
                        tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_non_selected);
                        break;
                    case 2:
                        tvItineraryStatus.setText(R.string.confirmed);
                        tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_light_blue);
                        break;
                    case 3:
                        // 审核未通过
                        tvItineraryStatus.setText(R.string.confirmed_fail);
                        tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_light_cyan);
                        break;
                    default:
                        // 默认不处理
                        break;
                }
            } else {
                tvItineraryStatus.setVisibility(View.GONE);
            }
            // 重点订单标注
            if (bean.getIsImportant() == 1) {
                // Only the value 1 marks an important order; every other value hides the flag.
                importFlag.setVisibility(View.VISIBLE);
            } else {
                importFlag.setVisibility(View.GONE);
            }
        }

        /**
         * Expands the bound order. After the adapter refreshes, this position is rebuilt with the
         * detail holder type.
         */
        @OnClick(R.id.tl_district)
        void unfold(View view) {
            adapter.unfoldItem(bean);
        }
    }

    /**
     * 行程概要，简略信息的视图绑定
     *
     */
    public static class DistriPointBriefHolder_ViewBinding implements Unbinder {
        /**
         * Holder whose fields this binding filled. unbind clears it, so a second unbind throws.
         */
        private DistriPointBriefHolder target;

        /**
         * Kept so unbind can remove the click listener attached in the constructor.
         */
        private View unfoldView;

        /**
         * ButterKnife.bind looks up a class named after the holder plus _ViewBinding and calls
         * this (target, View) constructor.
         */
        @UiThread
        public DistriPointBriefHolder_ViewBinding(DistriPointBriefHolder target, View source) {
            this.target = target;

            // findRequiredViewAsType throws when the layout lacks the id or the view has another
            // type, and names the field in the message.
            target.indexLayout = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'indexLayout'", RelativeLayout.class);
            target.indexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'indexTv'", TextView.class);
            target.tvItineraryStatus = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_status, "field 'tvItineraryStatus'", TextView.class);
            target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
            target.tvLabelDistriAddr = Utils.findRequiredViewAsType(source, R.id.tv_label_distri_addr, "field 'tvLabelDistriAddr'", TextView.class);
            target.tvDistriAddr = Utils.findRequiredViewAsType(source, R.id.tv_distri_addr, "field 'tvDistriAddr'", TextView.class);
            target.importFlag = Utils.findRequiredView(source, R.id.lay_import, "field 'importFlag'");

            View view;
            // The whole tl_district row acts as the unfold button.
            view = Utils.findRequiredView(source, R.id.tl_district, "method 'unfold'");
            unfoldView = view;
            // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
            // unfold.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.unfold(p0);
                }
            });
        }

        /**
         * Nulls every bound field and detaches the listener. Bindings can be cleared only once.
         */
        @CallSuper
        @Override
        public void unbind() {
            DistriPointBriefHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.indexLayout = null;
            target.indexTv = null;
            target.tvItineraryStatus = null;
            target.tvReceiver = null;
            target.tvLabelDistriAddr = null;
            target.tvDistriAddr = null;
            target.importFlag = null;

            unfoldView.setOnClickListener(null);
            unfoldView = null;
        }
    }
    /**
     * 行程概要，详细信息
     */
    class DistriPointDetailHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        /**
         * Order bound by the last setData call. Click handlers read this field when clicked, so
         * they act on whatever order the holder shows at that moment.
         */
        ItineraryOrderBean bean;
        /**
         * Same object as the enclosing adapter instance, because onCreateItemHolder passes this.
         * The outer fields used below, such as context, callback and data, therefore belong to the
         * same adapter.
         */
        final DistrictPointAdapter adapter;

        // 标题按钮
        private TextView btnCheck;
        // 子单签收按钮
        private View layoutDelivered;
        private TextView tvDeliveredNot;//未签收
        private TextView tvDeliveredAlready;//已签收
        // 到达时间
        private TextView tvCheckTime;
        private View llCheckTime;

        // 签收时间
        private TextView tvReceiptTimestamp;
        // 签收状态
        private TextView tvCheckedResult;
        /**
         * Captured from tvCheckedResult right after its stub is inflated, before any binding
         * changes it. It stays null on TAB_SCHEDULE cards, which never read it.
         */
        private ColorStateList checkedResultDefaultColors;
        // 签收状态提示
        private TextView tvLabelSignReason;
        // 签收状态描述
        private TextView tvSignReason;
        // 回单上传
        private View labelReceiptForm;
        /**
         * Holds one SimpleDraweeView per receipt image. displaySignImages creates these views as
         * they are needed.
         */
        private FlowLayout receiptForm;
        /**
         * Add-image button. displaySignImages sets its tag to the bound order so that onClick
         * knows which order the new photo belongs to.
         */
        private View addView;
        // POD回收类型
        private View layoutPodResult;
        private TextView tvPodResult;
        private View layoutReceipt;
        private TextView notReceipt;
        private TextView receipt;
        private TextView tvToReceipt;
        private TextView tvReUpload;
        // 签收按钮上次点击时间，用于防止连续点击
        private long lastSignBtnClickTimeMills;


        // 设置数据
        void setData(int position) {
            // Fills the common rows first, then the tab-specific block, then the importance flag
            // and the status badge. The contact click listener is replaced on every bind.
            bean = adapter.itineraryOrderBeans.get(position);
            tvReceiver.setText(bean.getCustomerName());
            // 序列号
            if (bean.getIndex() == 0) {
                indexLayout.setVisibility(View.GONE);
            } else {
                indexLayout.setVisibility(View.VISIBLE);
                indexTv.setText(String.valueOf(bean.getIndex()));
            }
            // 备注信息
            if (TextUtils.isEmpty(bean.getBakInfo())) {
                bakLayout.setVisibility(View.GONE);
            } else {
                bakLayout.setVisibility(View.VISIBLE);
                bakTv.setText(bean.getBakInfo());
            }

            // 卸货时间
            String timeStr = bean.getDistriTimeStr(adapter.context);
            // A null time string and an empty one both hide the time row.
            if (TextUtils.isEmpty(timeStr)) {
                timeLayout.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                timeTv.setText(timeStr);
            }

            // 订单号
            boolean isShown = false;
            // isShown becomes true when any of the order id, order type, address or contact rows
            // is visible. It decides whether the whole block and the navigation icon can show.
            String originId = bean.getOriginId();
            if (TextUtils.isEmpty(originId)) {
                layoutOrderId.setVisibility(View.GONE);
            } else {
                layoutOrderId.setVisibility(View.VISIBLE);
                tvOrderId.setText(originId);
                isShown = true;
            }

            // 订单类型
            String orderTypeDisplay = bean.getOrderTypeDisplay();
            if (TextUtils.isEmpty(orderTypeDisplay)) {
                layoutOrderType.setVisibility(View.GONE);
            } else {
                layoutOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setText(orderTypeDisplay);
                isShown = true;
            }

            // 未通过
            String notPassStr = bean.getExceptionComment();
            // The not-passed row uses StringUtil.isEmpty instead of TextUtils, and shows the
            // exception comment only when that check reports text.
            if (StringUtil.isEmpty(notPassStr)) {
                layoutNotPass.setVisibility(View.GONE);
            } else {
                layoutNotPass.setVisibility(View.VISIBLE);
                tvNotPass.setText(notPassStr);
            }

            // 地址
            String address = bean.getDpAddress();
            // An address containing that marker text is hidden like an empty one. The address
            // label is set only when the row shows.
            if (TextUtils.isEmpty(address) || address.contains("未知")) {
                //未知地址的就过滤了
                layoutDistriAddr.setVisibility(View.GONE);
            } else {
                layoutDistriAddr.setVisibility(View.VISIBLE);
                tvDistriAddr.setText(address);
                tvLabelDistriAddr.setText(bean.isPickupPoint() ? R.string.picking_contact : R.string.receiver);
                isShown = true;
            }

            // 电话信息
            CharSequence phone = bean.getContactInfo();
            // The row shows getContactInfo, while the click listener below dials
            // getDpContactMobile, which is a different value.
            if (TextUtils.isEmpty(phone)) {
                layoutDistriContact.setVisibility(View.GONE);
            } else {
                layoutDistriContact.setVisibility(View.VISIBLE);
                tvDistriContact.setText(phone);
                isShown = true;
            }

            if (isShown) {
                layoutBlock.setVisibility(View.VISIBLE);
                // Coordinates count as present when either value, multiplied by 100 and truncated
                // to int, is non-zero. Example: longitude 116.40 gives 11640 and shows the icon.
                // Longitude 0.004 and latitude 0.009 both give 0, so the icon is made INVISIBLE
                // and not clickable but keeps its space.
                if(((int)(bean.getDpLongitudeNumber() * 100) != 0 ) || ((int)(bean.getDpLatitudeNumber() * 100) != 0)){
                    ivNavigation.setClickable(true);
                    ivNavigation.setVisibility(View.VISIBLE);
                }else{
                    ivNavigation.setClickable(false);
                    ivNavigation.setVisibility(View.INVISIBLE);
                }
            } else {
                layoutBlock.setVisibility(View.GONE);
            }



            // Only TAB_SCHEDULE cards have the start and sign buttons inflated; every other tab
            // goes to setCompleteData, whose views were inflated instead. The tab never changes
            // after construction, so each holder only touches the views it owns.
            if (adapter.tabType == TAB_SCHEDULE) {
                // 行程安排
                setScheduleData(position);
            } else {
                // 运单完成
                setCompleteData(isShown);
            }

            // 重点订单标注
            if (bean.getIsImportant() == 1) {
                importFlag.setVisibility(View.VISIBLE);
            } else {
                importFlag.setVisibility(View.GONE);
            }



            // 运单完成时，已完成子单展示签收状态
            if (adapter.tabType == TAB_COMPLETE && bean.getOrderStatus() == 500) {
                // Same badge rules as in DistriPointBriefHolder.setData, so the expanded and
                // collapsed forms of an order show the same status.
                if (bean.getSignStatus() == CONFIRMED) {
                    tvItineraryStatus.setVisibility(View.VISIBLE);
                    tvItineraryStatus.setText(R.string.is_not_receipt);
                    tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_light_cyan);
                } else if (adapter.itineraryBean.getIsNeedOrderReceipt()) { // 判断订单签收单是否打开
                    tvItineraryStatus.setVisibility(View.VISIBLE);
                    tvItineraryStatus.setText(R.string.to_be_confirmed);
                    tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_non_selected);
                } else {
                    tvItineraryStatus.setVisibility(View.GONE);
                }
            } else if (adapter.tabType == TAB_RECEIPT) {
                // 签收单提交时，所有子单展示回单状态
                tvItineraryStatus.setVisibility(View.VISIBLE);

                switch (bean.getOrderReceiptStauts()) {
                    case 1:
                        // 待提交(司机)
                        tvItineraryStatus.setText(R.string.to_be_submit_driver);
                        tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_non_selected);
                        break;
                    case 2:
                        tvItineraryStatus.setText(R.string.confirmed);
                        tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_light_blue);
                        break;
                    case 3:
                        // 审核未通过
                        tvItineraryStatus.setText(R.string.confirmed_fail);
                        tvItineraryStatus.setBackgroundResource(R.drawable.bg_table_light_cyan);
                        break;
                    default:
                        // 默认不处理
                        break;
                }
            } else {
                tvItineraryStatus.setVisibility(View.GONE);
            }

            // A new listener is set on every bind. It reads the bean field at click time, so it
            // always dials the currently bound order.
            tvDistriContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Without the in-app call option the dialer opens straight away. With it,
                    // ItineraryTelDialog offers either the dialer or handing the number to
                    // PhoneClickCallback.
                    if (!CommonCache.isUseEmicCall()) {
                        callPhone(bean.getDpContactMobile());
                    } else {
                        new ItineraryTelDialog(context, bean.getDpContactMobile(),
                                new ItineraryTelDialog.OnButtonClick() {
                                    @Override
                                    public void onPhoneClickListener(ItineraryTelDialog dialog) {
                                        callPhone(bean.getDpContactMobile());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onOneKeyClickListener(ItineraryTelDialog dialog) {
                                        // callback is the adapter's PhoneClickCallback. The dialog
                                        // is dismissed after either choice.
                                        callback.getPhone(bean.getDpContactMobile());
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            });

        }

        /**
         * 行程安排Tab相关数据设置
         *
         * @param position
         */
        private void setScheduleData(int position) {
            // 卸货点按钮数据设置
            if (adapter.eventStatus == 400) {
                // 子单“签收”、“不签收”按钮隐藏，标题按钮置灰
                layoutDelivered.setVisibility(View.GONE);
                // With itinerary event status 400 every schedule card shows a disabled start
                // button and the edit button, whatever the order's own status.
                llCheckTime.setVisibility(View.GONE);
                btnCheck.setVisibility(View.VISIBLE);
                setBtnDisabled(btnCheck);
                btnCheck.setText(R.string.start);
                // 显示修改按钮
                isAudit(position);
            } else {
                // 子单状态判断
                setOrderStatus(position);
            }
        }

        /**
         * 判断子单状态
         */
        private void setOrderStatus(int position) {

            // isStart is true only for event status 800. It gates whether any start or sign button
            // can be enabled.
            boolean isStart = adapter.eventStatus == 800;
            int status = bean.getOrderStatus();
            LogUtil.d("orderStatus = " + status);
            // Order statuses 400, 430, 450 and 500 each have their own layout. Every other value
            // goes to the default branch listed first, which shows the start button; matching does
            // not depend on the order of the cases.
            switch (status) {
                default:
                    // 显示“开始”，不提示“签收”或“不签收”
                    layoutDelivered.setVisibility(View.GONE);
                    llCheckTime.setVisibility(View.GONE);
                    btnCheck.setVisibility(View.VISIBLE);

                    // An order already checking in shows is_starting and is forced disabled even
                    // when isStart is true. Example: event status 800 and not checking in gives an
                    // enabled start button; event status 800 and checking in gives a disabled one.
                    if (bean.getIsCheckingIn()) {
                        isStart = false;
                        btnCheck.setText(R.string.is_starting);
                    } else {
                        btnCheck.setText(R.string.start);
                    }

                    if (isStart) {
                        setBtnEnabled(btnCheck);
                    } else {
                        setBtnDisabled(btnCheck);
                    }
                    // 显示修改按钮
                isAudit(position);
                    break;
                case 400:
                    // 标题“开始”按钮隐藏，显示签收按钮
                    orderStArrive(isStart);
                    break;
                case 430:
                    // 标题“开始”按钮隐藏，显示签收按钮
                    orderStInPod(isStart);
                    break;
                case 450:
                    orderStPodOk(isStart);
                    break;
                case 500:
                    // A sign status other than 1 keeps only the arrival time visible through
                    // orderStSignAbnormal. Sign status 1 hides the start, sign and time rows.
                    if (bean.getSignStatus() != 1) {

                        orderStSignAbnormal(isStart);

                    } else {
                        // 子单“签收”、“不签收”按钮隐藏，标题不显示“开始”按钮
                        layoutDelivered.setVisibility(View.GONE);
                        btnCheck.setVisibility(View.GONE);
                        llCheckTime.setVisibility(View.GONE);
                    }

                    break;
            }
        }

        /**
         * Shows the edit button. When the order has a pending delete or modify request, the button
         * opens DeleteModifyOrderApplyActivity. Otherwise the click hands the order to
         * ChangeOrderCallback.
         */
        private void isAudit(int position) {
            // A pending delete request takes precedence over a pending modify request in the click
            // handler below.
            if (bean.getWillBeDelete() != null||bean.getWillBeModify()!=null) {

                tvDeleteOrder.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.VISIBLE);
                tvChangeAddress.setText(R.string.quick_single_audit_edit);
                tvChangeAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int type;
                        long passedTime;
                        String tips;
                        if (bean.getWillBeDelete() != null) {
                            type = DeleteModifyOrderApplyActivity.DELETE;
                            // passedTime is getServerTimeByDiff minus the request time converted
                            // by getTimeMilliSecond. Example: a request at 1,000,000 ms with now
                            // at 1,600,000 ms passes 600,000.
                            passedTime = TimeUtil.getServerTimeByDiff() - TimeUtil.getTimeMilliSecond(bean.getWillBeDelete().getTime());
                            // The tips text is formatted from the itinerary's customer delivery
                            // setting, which is read at click time.
                            tips = adapter.context.getString(R.string.order_audit_contact_tips,
                                    adapter.itineraryBean.getCustomerDeliverySetting().getPrimaryOfficerName(),
                                    adapter.itineraryBean.getCustomerDeliverySetting().getPrimaryOfficerMobile());
                        } else {
                            type = DeleteModifyOrderApplyActivity.MODIFY;
                            passedTime = TimeUtil.getServerTimeByDiff() - TimeUtil.getTimeMilliSecond(bean.getWillBeModify().getTime());
                            tips = adapter.context.getString(R.string.order_audit_contact_tips,
                                    adapter.itineraryBean.getCustomerDeliverySetting().getPrimaryOfficerName(),
                                    adapter.itineraryBean.getCustomerDeliverySetting().getPrimaryOfficerMobile());
                        }
                        // type tells the launched screen whether the pending request is a delete
                        // or a modify.
                        DeleteModifyOrderApplyActivity.launch(adapter.context, type, passedTime, tips);
                    }
                });
            }else{
                tvDeleteOrder.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.VISIBLE);
                tvChangeAddress.setText(R.string.quick_single_edit);

                tvChangeAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Looks the order up in the base adapter's data list by the position
                        // captured at bind time, not through the bean field.
                        changeOrderCallback.modify((ItineraryOrderBean) data.get(position));
                    }
                });
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeOrderCallback.delete((ItineraryOrderBean) data.get(position));
                    }
                });

            }
        }

        /**
         * Order status 400 shows both sign buttons and hides the start button and the edit views.
         * With isStart, an order already marked not received disables both buttons and relabels
         * the not-received one; an order already marked received disables both and relabels the
         * received one; otherwise both are enabled. Without isStart both stay disabled.
         */
        private void orderStArrive(boolean isStart) {
            // 子单“签收”、“不签收”按钮显示
            layoutDelivered.setVisibility(View.VISIBLE);
            tvDeliveredNot.setVisibility(View.VISIBLE);
            tvChangeAddress.setVisibility(View.GONE);
            tvDeleteOrder.setVisibility(View.GONE);
            // 标题“开始”按钮隐藏
            btnCheck.setVisibility(View.GONE);

            // A blank or whitespace-only arrival time hides the time row.
            if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                llCheckTime.setVisibility(View.GONE);
            } else {
                llCheckTime.setVisibility(View.VISIBLE);
                tvCheckTime.setText(bean.getArrivedTimeDisplay());
            }

            tvDeliveredNot.setText(R.string.is_not_receipt);

            // Deal type 10 uses the is_already_payment_money string for the received button
            // instead of is_already_receipt.
            tvDeliveredAlready.setText(bean.getDealType() == 10 ? R.string.is_already_payment_money : R.string.is_already_receipt);

            // 子单按钮签收状态处理
            if (isStart) {

                if (bean.getIsOperateReceiptNot()) {
                    setBtnDisabled(tvDeliveredNot);
                    setBtnDisabled(tvDeliveredAlready);
                    tvDeliveredNot.setText(R.string.not_sign_text);
                } else if (bean.getIsOperateReceiptAlready()) {
                    setBtnDisabled(tvDeliveredNot);
                    setBtnDisabled(tvDeliveredAlready);
                    tvDeliveredAlready.setText(R.string.not_sign_text);
                } else {
                    setBtnEnabled(tvDeliveredNot);
                    setBtnEnabled(tvDeliveredAlready);
                }
            } else {
                setBtnDisabled(tvDeliveredNot);
                setBtnDisabled(tvDeliveredAlready);
            }
        }

        private void orderStInPod(boolean isStart) {
            // 子单“签收”提示显示

            layoutDelivered.setVisibility(View.VISIBLE);
            // 标题“开始”按钮隐藏
            btnCheck.setVisibility(View.GONE);

            // Sign status 2 hides the not-received button. The enable rules that follow are the
            // same as in orderStArrive.
            int signStatus = bean.getSignStatus();
            tvDeliveredNot.setVisibility(signStatus == 2
                    ? View.GONE : View.VISIBLE);

            if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                llCheckTime.setVisibility(View.GONE);
            } else {
                llCheckTime.setVisibility(View.VISIBLE);
                tvCheckTime.setText(bean.getArrivedTimeDisplay());
            }

            tvDeliveredNot.setText(R.string.is_not_receipt);

            tvDeliveredAlready.setText(bean.getDealType() == 10 ? R.string.is_already_payment_money : R.string.is_already_receipt);

            // 子单按钮签收状态处理
            if (isStart) {
                if (bean.getIsOperateReceiptNot()) {
                    setBtnDisabled(tvDeliveredNot);
                    setBtnDisabled(tvDeliveredAlready);
                    tvDeliveredNot.setText(R.string.not_sign_text);
                } else if (bean.getIsOperateReceiptAlready()) {
                    setBtnDisabled(tvDeliveredNot);
                    setBtnDisabled(tvDeliveredAlready);
                    tvDeliveredAlready.setText(R.string.not_sign_text);
                } else {
                    setBtnEnabled(tvDeliveredNot);
                    setBtnEnabled(tvDeliveredAlready);
                }
            } else {
                setBtnDisabled(tvDeliveredNot);
                setBtnDisabled(tvDeliveredAlready);
            }

        }


        /**
         * Status 450 offers only the received button, always with the is_already_payment_money
         * text. The button is enabled when isStart holds and the order has not been marked
         * received yet.
         */
        private void orderStPodOk(boolean isStart) {
            // 子单“签收”提示显示

            layoutDelivered.setVisibility(View.VISIBLE);
            // 子单“不签收”按钮隐藏
           tvDeliveredNot.setVisibility(View.GONE);
            // 标题“开始”按钮隐藏
            btnCheck.setVisibility(View.GONE);

            if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                llCheckTime.setVisibility(View.GONE);
            } else {
                llCheckTime.setVisibility(View.VISIBLE);
                tvCheckTime.setText(bean.getArrivedTimeDisplay());
            }
            // This text is set before the enable check, so the not_sign_text relabel below
            // overrides it for orders already operated.
            tvDeliveredAlready.setText(R.string.is_already_payment_money);

            // 子单按钮签收状态处理
            if (isStart) {
                if (bean.getIsOperateReceiptAlready()) {
                    setBtnDisabled(tvDeliveredAlready);
                    tvDeliveredAlready.setText(R.string.not_sign_text);
                } else {
                    setBtnEnabled(tvDeliveredAlready);
                }

            } else {
                setBtnDisabled(tvDeliveredAlready);
            }

        }

        /**
         * Status 500 with a sign status other than 1 shows no buttons, only the arrival time when
         * there is one. isStart is not read here.
         */
        private void orderStSignAbnormal(boolean isStart) {

            // 隐藏“签收”、“不签收”按钮
            layoutDelivered.setVisibility(View.GONE);
            // 隐藏标题按钮
            btnCheck.setVisibility(View.GONE);

            if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                llCheckTime.setVisibility(View.GONE);
            } else {
                llCheckTime.setVisibility(View.VISIBLE);
                tvCheckTime.setText(bean.getArrivedTimeDisplay());
            }
        }

        /**
         * 子单签收状态按钮 启用
         * @param btn
         */
        private void setBtnEnabled(TextView btn) {
            btn.setEnabled(true);
        }

        /**
         * 子单签收状态按钮 禁用
         * @param btn
         */
        private void setBtnDisabled(TextView btn) {
            // The click listeners stay attached, but Android does not deliver clicks to a disabled
            // view.
            btn.setEnabled(false);
        }

        /**
         * 运单完成相关数据设置
         */
        private void setCompleteData(boolean showAnutherData) {
            // 签收状态按钮
            layoutReceipt.setVisibility(View.GONE);
            // The receipt buttons start hidden on every bind. Only sign status 1 below may show
            // one of them.
            tvToReceipt.setVisibility(View.GONE);
            tvReUpload.setVisibility(View.GONE);

            // 签收时间
            tvReceiptTimestamp.setText(bean.getSignTimeDisplay());
            // Runs before the switch, so only the default branch leaves the text red.
            tvCheckedResult.setTextColor(checkedResultDefaultColors);

            // 签收原因
            tvSignReason.setText(bean.getRejectReason());

            // Deal type 10 shows the received amount, passed through AppUtil.transformCentToYuan
            // before it is formatted into is_already_payment_money_yuan.
            if (10 == bean.getDealType()) {
                // POD回收类型相关数据显示
                layoutPodResult.setVisibility(View.VISIBLE);
                tvPodResult.setText(adapter.itineraryActivity.getString(R.string.is_already_payment_money_yuan,
                        AppUtil.transformCentToYuan(bean.getReceivedMoney())));
            } else {
                layoutPodResult.setVisibility(View.GONE);
            }

            LogUtil.d("bean.getSignStatus() = " + bean.getSignStatus());
            switch (bean.getSignStatus()) {
                // Sign status 1: the reason row shows only when the itinerary turns on the sign
                // reason, and the images follow the deal type in displaySignImages.
                case 1:
                    // 已签收
                    // 签收状态描述
                    tvCheckedResult.setText(R.string.insurance_is_already_receipt);
                    // 签收状态提示
                    if (isShownSignReason()) {
                        tvLabelSignReason.setText(R.string.receipt_form_reason_text);
                        tvLabelSignReason.setVisibility(View.VISIBLE);
                        tvSignReason.setVisibility(View.VISIBLE);
                    } else {
                        tvLabelSignReason.setVisibility(View.GONE);
                        tvSignReason.setVisibility(View.GONE);
                    }

                    // 显示签收图片
                    displaySignImages();

                    // 回单上传按钮显示与否
                    if (adapter.itineraryBean.getIsNeedOrderReceipt()) {
                        // 回单上传按钮显示
                        if (adapter.tabType == TAB_RECEIPT) {
                            // 按钮类型判断：
                            if (!bean.getDriverOperationUnableReceipt()) {
                                // 司机点击"不可上传"后不在提示按钮
                                if (bean.getOrderReceiptStauts() == 3) {
                                    // “重新上传”按钮
                                    tvReUpload.setVisibility(View.VISIBLE);
                                } else {
                                    // “去回单”按钮
                                    tvToReceipt.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // When the itinerary needs an order receipt: on TAB_RECEIPT, unless
                            // the driver marked the order unable, receipt status 3 shows re-upload
                            // and any other status shows to-receipt. On the remaining tab,
                            // TAB_COMPLETE, this not-receipt and receipt button row shows instead.
                            layoutReceipt.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Sign status 2 hides the image area and the POD row even for deal type 10. The
                // reason row always shows here, under the store_busy_now label.
                case 2:
                    // 未签收
                    // 签收状态描述
                    tvCheckedResult.setText(R.string.insurance_is_not_receipt);
                    // 签收状态提示
                    tvLabelSignReason.setText(R.string.store_busy_now);
                    // 签收凭证显示
                    labelReceiptForm.setVisibility(View.GONE);
                    receiptForm.setVisibility(View.GONE);
                    // 签收描述显示
                    tvLabelSignReason.setVisibility(View.VISIBLE);
                    tvSignReason.setVisibility(View.VISIBLE);
                    layoutPodResult.setVisibility(View.GONE);
                    break;

                // Any other sign status logs the order id and the value, and prints the raw status
                // in the result text.
                default:
                    // 默认，签收状态异常
                    LogUtil.e("派车单订单签收状态异常：id=" + bean.getId() + "; sign_status=" + bean.getSignStatus());
                    // 签收状态描述
                    tvCheckedResult.setText("签收状态异常：sign_status=" + bean.getSignStatus());
                    // This red color is set only in this branch. Each bind restores the default color first.
                    tvCheckedResult.setTextColor(adapter.itineraryActivity.getResources().getColor(R.color.red));

                    // The image area is hidden so no receipt images or add button show for an
                    // order in this state.
                    labelReceiptForm.setVisibility(View.GONE);
                    receiptForm.setVisibility(View.GONE);
                    break;
            }
        }

        private boolean isShownSignReason() {

            // Null-safe: with no itinerary set, the reason row stays hidden.
            return adapter.itineraryBean != null && adapter.itineraryBean.isDeliverOkReasonOpen();
        }

        private boolean isShownSignImages() {
            // Only deal types 10 and 30 show the receipt image area.
            return 10 == bean.getDealType()
                    || 30 == bean.getDealType();
        }

        /**
         * The fields below are filled by DistriPointDetailHolder_ViewBinding when ButterKnife.bind
         * runs in the constructor. They exist on every tab, unlike the stub fields above.
         */
        @BindView(R.id.layout_block)
        View layoutBlock;
        // 标题行，第二行，订单号
        @BindView(R.id.layout_order_id)
        View layoutOrderId;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        // 标题行，第三行，订单类型
        @BindView(R.id.layout_order_type)
        View layoutOrderType;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        // 收货地址
        @BindView(R.id.layout_distri_addr)
        View layoutDistriAddr;
        @BindView(R.id.tv_label_distri_addr)
        TextView tvLabelDistriAddr;

        @BindView(R.id.layout_distri_contact)
        View layoutDistriContact;
        @BindView(R.id.tv_distri_contact)
        TextView tvDistriContact;

        @BindView(R.id.iv_navigation)
        View ivNavigation;

        @BindView(R.id.tv_distri_addr)
        TextView tvDistriAddr;

        /**
         * Remark row, shown with bakTv when getBakInfo has text.
         */
        @BindView(R.id.tl_index)
        View bakLayout;

        @BindView(R.id.tl_time)
        View timeLayout;

        @BindView(R.id.tv_baseinfo)
        TextView bakTv;

        @BindView(R.id.tv_time)
        TextView timeTv;

        @BindView(R.id.rl_index)
        RelativeLayout indexLayout;
        @BindView(R.id.tv_index)
        TextView indexTv;

        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.tv_itinerary_status)
        TextView tvItineraryStatus;
        @BindView(R.id.lay_import)
        View importFlag;    //  重要订单标志

        @BindView(R.id.tv_delete)
        TextView tvDeleteOrder;

        @BindView(R.id.tv_audit)
        TextView tvChangeAddress;

        @BindView(R.id.layout_not_pass)
        View layoutNotPass;
        @BindView(R.id.tv_not_pass)
        TextView tvNotPass;

        /**
         * Binds the shared fields first, then inflates the stub layouts for the tab.
         */
        public DistriPointDetailHolder(DistrictPointAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            // This must run before any setData call. Every common row read in setData comes from
            // this binding.
            ButterKnife.bind(this, itemView);

            // tabType never changes, so the choice made here fixes which stub fields are non-null
            // for this holder's whole life.
            if (adapter.tabType == TAB_SCHEDULE) {
                // 行程安排时，ViewStub填充
                ViewStub stub = (ViewStub) itemView.findViewById(R.id.view_stub_schedule);
                // ViewStub.inflate replaces the stub in the view tree. A holder is built once per
                // view, so each stub is inflated once.
                View stubView = stub.inflate();

                // Start button. check() sends the order to checkIn unless the event status is 400.
                btnCheck = (TextView) stubView.findViewById(R.id.btn_check);
                btnCheck.setOnClickListener(this);
                layoutDelivered = stubView.findViewById(R.id.layout_delivered);
                tvDeliveredNot = (TextView) stubView.findViewById(R.id.tv_delivered_not);
                tvDeliveredNot.setOnClickListener(this);
                // The received button has the id btn_check_time, and onClick dispatches on that
                // id.
                tvDeliveredAlready = (TextView) stubView.findViewById(R.id.btn_check_time);
                tvDeliveredAlready.setOnClickListener(this);
                tvCheckTime = (TextView) stubView.findViewById(R.id.tv_check_time);
                llCheckTime = stubView.findViewById(R.id.ll_check_time);
            } else {
                // 运单完成或回单上传时，ViewStub填充
                ViewStub stub = (ViewStub) itemView.findViewById(R.id.view_stub_receipt);
                // Sign result, reason, receipt images and POD row for TAB_COMPLETE and TAB_RECEIPT
                // cards.
                View stubView = stub.inflate();
                tvReceiptTimestamp = (TextView) stubView.findViewById(R.id.tv_receipt_timestamp);
                tvCheckedResult = (TextView) stubView.findViewById(R.id.tv_checked_result);
                // Read before any binding so later binds can restore it.
                checkedResultDefaultColors = tvCheckedResult.getTextColors();
                tvLabelSignReason = (TextView) stubView.findViewById(R.id.tv_label_sign_reason);
                tvSignReason = (TextView) stubView.findViewById(R.id.tv_sign_reason);
                labelReceiptForm = stubView.findViewById(R.id.label_receipt_form);
                receiptForm = (FlowLayout) stubView.findViewById(R.id.receipt_form);
                addView = stubView.findViewById(R.id.iv_add_receipt_form);
                // Only this holder's onClick handles the add button, using the tag that
                // displaySignImages sets.
                addView.setOnClickListener(this);
                layoutPodResult = stubView.findViewById(R.id.layout_pod_result);
                tvPodResult = (TextView) stubView.findViewById(R.id.tv_pod_result);
                // The schedule stub is inflated here too, because it supplies the receipt buttons
                // for these tabs.
                ViewStub stub1 = (ViewStub) itemView.findViewById(R.id.view_stub_schedule);
                // 回单按钮布局
                View stubView1 = stub1.inflate();
                // Receipt button row. setCompleteData shows it on TAB_COMPLETE when the itinerary
                // needs an order receipt.
                layoutReceipt = stubView1.findViewById(R.id.layout_receipt);
                notReceipt = (TextView) stubView1.findViewById(R.id.btn_not_receipt);
                receipt = (TextView) stubView1.findViewById(R.id.btn_receipt);
                tvToReceipt = (TextView) stubView1.findViewById(R.id.tv_to_receipt);
                tvReUpload = (TextView) stubView1.findViewById(R.id.tv_re_upload);
                notReceipt.setOnClickListener(this);
                receipt.setOnClickListener(this);
                tvToReceipt.setOnClickListener(this);
                tvReUpload.setOnClickListener(this);
                layoutDelivered = stubView1.findViewById(R.id.layout_delivered);
                llCheckTime = stubView1.findViewById(R.id.ll_check_time);
                // The delivered and check-time rows from that stub are hidden once here.
                // setCompleteData never touches them, so they stay hidden.
                layoutDelivered.setVisibility(View.GONE);
                llCheckTime.setVisibility(View.GONE);
            }
        }

        // 收起子项
        @OnClick(R.id.iv_collapse)
        void collapse(View view) {
            // Moves this order back to the summary row.
            adapter.collapseItem(bean);
        }

        // 导航
        @OnClick(R.id.iv_navigation)
        void navigation(View view) {
            // Opens navigation for the bound order. The icon is clickable only when the
            // coordinates pass the check in setData.
            adapter.itineraryActivity.navigation(bean);
        }


        /**
         * 按钮点击处理
         *
         * @param view 当前被点击的按钮
         */
        @Override
        public void onClick(View view) {
            // One listener serves all the stub buttons wired in the constructor. Which ids can
            // arrive depends on the tab, since only the views inflated for that tab got this
            // listener.
            switch (view.getId()) {
                case R.id.btn_check:
                    check(view);
                    break;
                case R.id.tv_delivered_not:
                    // 未签收
                    receiptNot(view);
                    break;
                case R.id.btn_check_time:
                    // 已签收
                    receiptAlready(view, adapter.transId, bean.getId(),
                            bean.getDpContactName(), adapter.itiId);
                    break;
                // The add button's tag, not the bean field, supplies the order; displaySignImages
                // sets it.
                case R.id.iv_add_receipt_form:
                    // 上传签收单图片
                    addSignReceiptPhoto((ItineraryOrderBean) view.getTag());
                    break;
                case R.id.btn_not_receipt:     // 不可上传
                    adapter.itineraryActivity.unableReceipt(bean);
                    break;
                case R.id.btn_receipt:         // 去回单
                    // To-receipt and re-upload both pass 257 and the bound order to toReceipt.
                    adapter.itineraryActivity.toReceipt(257, bean);
                    break;
                // tv_to_receipt opens TextOrderInputActivity with the mode "receipt" and the bound
                // order.
                case R.id.tv_to_receipt:       // 手动回单
                    TextOrderInputActivity.launchActivity(context, "receipt", bean);
                    break;
                case R.id.tv_re_upload:        // 重新上传
                    adapter.itineraryActivity.toReceipt(257, bean);
                    break;
            }
        }


        /**
         * 行程安排时 标题按钮点击
         *
         * @param view 标题按钮
         */
        public void check(View view) {

            // Ignored while the event status is 400, which matches the disabled start button shown
            // in that state.
            if (adapter.eventStatus != 400) {
                adapter.itineraryActivity.checkIn(bean);
            }
        }

        /**
         * 未签收
         *
         * @param view 未签收按钮
         */
        public void receiptNot(View view) {
            final long time = System.currentTimeMillis();
            // The sign buttons share one 800 ms debounce. The timestamp is updated even when a
            // click is dropped, so steady taps stay blocked. Example: taps at 0, 500, 1000 and
            // 1900 ms pass at 0, drop at 500 and 1000 (gaps of 500 ms), and pass at 1900 (gap of
            // 900 ms).
            if (time - lastSignBtnClickTimeMills > 800) {
                adapter.itineraryActivity.receiptNot(bean);
            }
            lastSignBtnClickTimeMills = time;
        }

        /**
         * 已签收
         *
         * @param view 已签收按钮
         */
        public void receiptAlready(View view, int transInfoId, long orderId, String contactName, long itinerayId) {
            // Shares lastSignBtnClickTimeMills with receiptNot, so a received tap within 800 ms of
            // a not-received tap is dropped too.
            final long time = System.currentTimeMillis();
            if (time - lastSignBtnClickTimeMills > 800) {
                adapter.itineraryActivity.receiptAlready(bean);
            }
            lastSignBtnClickTimeMills = time;
            // Called on every click, including clicks the debounce drops. It receives the
            // adapter's transId and itiId with the order's id and contact name.
            BeeperAspectHelper.receiptAlready(view, transInfoId, orderId, contactName, itinerayId);
        }


        /**
         * 运单提交Tab-回单上传，回单（签收图片）显示与查看
         */
        private void displaySignImages() {
            // Deal types other than 10 and 30 hide the whole image area. In that case the add
            // button is left as it was.
            if (!isShownSignImages()) {
                labelReceiptForm.setVisibility(View.GONE);
                receiptForm.setVisibility(View.GONE);
                return;
            }
            labelReceiptForm.setVisibility(View.VISIBLE);
            receiptForm.setVisibility(View.VISIBLE);

            // Count of images to show. Only the first RECEIPT_SIGN_IMAGES_MAXIUM (3) still leave
            // room for the add button.
            int displayCount = bean.getDisplayImagesCount();

            int index = 0;
            // Reuses the existing child views slot by slot and creates image views only where they
            // are missing.
            for (; index < displayCount; index++) {
                View view = receiptForm.getChildAt(index);
                // An empty slot, or the slot holding addView, gets a new image view inserted at
                // that index, which pushes addView one place to the right. Example: children
                // [addView] with 2 images become [img, img, addView].
                if (null == view || view == addView) {
                    // 不足的位置需要创建图片显示控件
                    view = createDisplayView(adapter.itineraryActivity);
                    receiptForm.addView(view, index);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                // Each image view gets its URL as a tag through displayImage, and the preview
                // listener reads that tag.
                adapter.displayImage(bean.getDisplayImage(index), (SimpleDraweeView) view);
            }
            // Hides every child after the shown images, including addView and image views left
            // from an order with more images.
            for (int count = receiptForm.getChildCount();
                 index < count; index++) {
                View view = receiptForm.getChildAt(index);
                view.setVisibility(View.GONE);
            }

            // The add button comes back only when the event status is not 900 and fewer than 3
            // images show. Example: 2 images show it again, while 3 images or event status 900
            // leave it hidden.
            if (adapter.eventStatus != 900 && displayCount < RECEIPT_SIGN_IMAGES_MAXIUM) {
                // 显示addView
                addView.setVisibility(View.VISIBLE);
                addView.setTag(bean);
            }
        }

        /**
         * Builds a square image view sized by receipt_image_size for the FlowLayout. All image
         * views share one preview listener.
         */
        private SimpleDraweeView createDisplayView(Context context) {
            SimpleDraweeView displayImage = new SimpleDraweeView(context);
            int imageWidth = context.getResources().getDimensionPixelSize(R.dimen.receipt_image_size);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(imageWidth, imageWidth);
            displayImage.setLayoutParams(lp);
            displayImage.setOnClickListener(PreviewImageClickListener.instance);
            return displayImage;
        }


        /**
         * 添加签收回单信息
         *
         * @param bean 子单对象
         */
        private void addSignReceiptPhoto(ItineraryOrderBean bean) {
            // Delegates to the activity with the order taken from addView's tag.
            adapter.itineraryActivity.addSignReceiptPhoto(bean);
        }
    }

    /**
     * 行程概要，详细信息的视图绑定
     */
    public static class DistriPointDetailHolder_ViewBinding implements Unbinder {
        /**
         * Holder whose fields this binding filled. It is cleared by unbind, so a second unbind
         * throws.
         */
        private DistriPointDetailHolder target;

        private View navigationView;
        private View collapseView;

        /**
         * ButterKnife.bind calls this for DistriPointDetailHolder. Only the common layout views
         * are bound here; the stub views are looked up in the holder's constructor.
         */
        @UiThread
        public DistriPointDetailHolder_ViewBinding(DistriPointDetailHolder target, View source) {
            this.target = target;

            target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
            target.tvItineraryStatus = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_status, "field 'tvItineraryStatus'", TextView.class);
            target.layoutBlock = Utils.findRequiredView(source, R.id.layout_block, "field 'layoutBlock'");
            target.layoutOrderId = Utils.findRequiredView(source, R.id.layout_order_id, "field 'layoutOrderId'");
            target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
            target.layoutOrderType = Utils.findRequiredView(source, R.id.layout_order_type, "field 'layoutOrderType'");
            target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
            target.layoutDistriAddr = Utils.findRequiredView(source, R.id.layout_distri_addr, "field 'layoutDistriAddr'");
            target.tvLabelDistriAddr = Utils.findRequiredViewAsType(source, R.id.tv_label_distri_addr, "field 'tvLabelDistriAddr'", TextView.class);
            target.tvDistriAddr = Utils.findRequiredViewAsType(source, R.id.tv_distri_addr, "field 'tvDistriAddr'", TextView.class);
            target.layoutDistriContact = Utils.findRequiredView(source, R.id.layout_distri_contact, "field 'layoutDistriContact'");
            target.tvDistriContact = Utils.findRequiredViewAsType(source, R.id.tv_distri_contact, "field 'tvDistriContact'", TextView.class);

            View view;
            // One lookup serves both the ivNavigation field and the navigation click, so the error
            // message names both.
            view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'navigation'");
            target.ivNavigation = view;
            navigationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.navigation(p0);
                }
            });
            target.bakLayout = Utils.findRequiredView(source, R.id.tl_index, "field 'bakLayout'");
            target.timeLayout = Utils.findRequiredView(source, R.id.tl_time, "field 'timeLayout'");
            target.bakTv = Utils.findRequiredViewAsType(source, R.id.tv_baseinfo, "field 'bakTv'", TextView.class);
            target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
            target.indexLayout = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'indexLayout'", RelativeLayout.class);
            target.indexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'indexTv'", TextView.class);
            target.importFlag = Utils.findRequiredView(source, R.id.lay_import, "field 'importFlag'");
            target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDeleteOrder'", TextView.class);
            target.tvChangeAddress = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvChangeAddress'", TextView.class);
            target.layoutNotPass = Utils.findRequiredView(source, R.id.layout_not_pass, "field 'layoutNotPass'");
            target.tvNotPass = Utils.findRequiredViewAsType(source, R.id.tv_not_pass, "field 'tvNotPass'", TextView.class);

            // Collapse icon. It is kept in collapseView so unbind can detach its listener.
            view = Utils.findRequiredView(source, R.id.iv_collapse, "method 'collapse'");
            collapseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.collapse(p0);
                }
            });
        }

        @CallSuper
        @Override
        public void unbind() {
            DistriPointDetailHolder target = this.target;
            // Bindings can be cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.tvReceiver = null;
            target.tvItineraryStatus = null;
            target.layoutBlock = null;
            target.layoutOrderId = null;
            target.tvOrderId = null;
            target.layoutOrderType = null;
            target.tvOrderType = null;
            target.layoutDistriAddr = null;
            target.tvLabelDistriAddr = null;
            target.tvDistriAddr = null;
            target.layoutDistriContact = null;
            target.tvDistriContact = null;
            target.ivNavigation = null;
            target.bakLayout = null;
            target.timeLayout = null;
            target.bakTv = null;
            target.timeTv = null;
            target.indexLayout = null;
            target.indexTv = null;
            target.importFlag = null;
            target.tvDeleteOrder = null;
            target.tvChangeAddress = null;
            target.layoutNotPass = null;
            target.tvNotPass = null;

            // Both listeners attached in the constructor are removed before the references are
            // dropped.
            navigationView.setOnClickListener(null);
            navigationView = null;
            collapseView.setOnClickListener(null);
            collapseView = null;
        }
    }

    /**
     * 签收图片点击预览
     */
    private static class PreviewImageClickListener implements View.OnClickListener {
        /**
         * One shared listener for every receipt image. It keeps no per-view state and reads the
         * URL from the clicked view's tag.
         */
        static PreviewImageClickListener instance = new PreviewImageClickListener();

        private PreviewImageClickListener() {

        }

        @Override
        public void onClick(View view) {
            // The tag is the URL that displayImage set when the image was loaded.
            String netAddr = String.valueOf(view.getTag());
            // A blank tag does nothing. Otherwise the URL is wrapped in a YnImageBean and
            // PreviewImageActivity is launched with false as its last argument.
            if (!StringUtil.isEmptyOrWhite(netAddr)) {
                YnImageBean previewImage = new YnImageBean();
                previewImage.setNetAddr(netAddr);
                PreviewImageActivity.launch(view.getContext(), previewImage, false);
            }
        }
    }
}
