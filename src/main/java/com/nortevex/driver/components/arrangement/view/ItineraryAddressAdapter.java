/*
 * Draws an itinerary as a vertical timeline of address rows, each with a dot, a top connector line
 * and a bottom connector line. setData joins the incomplete list, a null separator row (only if
 * completed items exist) and the completed list, and keeps both counts. onBindItemHolder uses
 * those counts to hide connectors at the ends of each group. It colours the top line from the
 * previous row's colorStatus, and the dot and bottom line from the row's own. In the NOW mode,
 * status and completed rows also show order-receipt and abnormity controls built from the shared
 * arrangement.
 */
package com.nortevex.driver.components.arrangement.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.components.abnormity.AbnormityListActivity;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryAddressBean;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ItineraryAddressAdapter extends BaseRecyclerViewAdapter<ItineraryAddressBean> {

    /**
     * The three allowed values of type. The shown code only tests for NOW and COM.
     */
    public static final int COM = 1;
    public static final int NOW = 2;
    public static final int PRE = 3;
    /**
     * Set by setData and used only for the position arithmetic that hides connector lines.
     */
    private int completeCount;
    private int incompleteCount;

    private int type;

    ArrangeInfoBean arrangement;

    public ItineraryAddressAdapter(Context cotnext, RecyclerView view, ArrangeInfoBean arrangement, int type) {
        super(cotnext, view);

        this.type = type;
        this.arrangement = arrangement;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards against binding while the list is empty.
        if (data.size() < 1) {
            return;
        }
        final ItineraryAddressBean bean = data.get(position);
        ItineraryAddressBean prevBean = null;
        if ((position - 1) >= 0) {
            prevBean = data.get(position - 1);
        }

        final ItineraryAddressViewHolder h = (ItineraryAddressViewHolder) holder;
        // A null entry is the separator added by setData. It shows only the divider and skips all
        // later styling.
        if (bean == null) { // 历史和未来之间的分隔线
            h.view.setVisibility(View.VISIBLE);

            h.layout.setVisibility(View.GONE);
            h.tvAddress.setVisibility(View.GONE);
            return;
        } else {
            h.view.setVisibility(View.GONE);

            h.layout.setVisibility(View.VISIBLE);
            h.tvAddress.setVisibility(View.VISIBLE);

        }

        if (type == NOW && bean.isStatusItem()) {
            h.llayoutOrder.setVisibility(View.VISIBLE);
        } else {
            h.llayoutOrder.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled holder always opens the
        // arrangement currently held.
        h.llayoutOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ItineraryActivity.toItineraryActivity(context, arrangement);
            }
        });
        // With receipts on, the count reads "received/total". For example, 3/3 turns orange, while
        // 0/0 and 2/3 keep the brief colour.
        if (arrangement.getIsNeedOrderReceipt()) {
            h.tvOrderCount.setText(context.getString(R.string.shipment_work_order,
                    (arrangement.getOrderReceiptNumber() + "/" + arrangement.getOrderNumber())));

            // 如果所有点都已回单，或者未回单数为0 则变色
            if (arrangement.getOrderReceiptNumber() == arrangement.getOrderNumber()
                    && arrangement.getOrderNumber() != 0) {
                h.tvOrderCount.setTextColor(context.getResources().getColor(R.color.orange_stage_neo));
            } else {
                h.tvOrderCount.setTextColor(context.getResources().getColor(R.color.common_text_brief));
            }
        } else {
            h.tvOrderCount.setText(context.getString(R.string.shipment_work_order,
                    String.valueOf(arrangement.getOrderNumber())));
        }

        // The abnormity link needs all four conditions: NOW mode, a completed row, event status
        // 900 and the exception flag equal to 1.
        if (type == NOW && bean.isCompleteItem() && arrangement.getEventStatus() == 900
                && arrangement.getTransEventHaveException() == 1) {
            h.tvAbnormity.setVisibility(View.VISIBLE);
        } else {
            h.tvAbnormity.setVisibility(View.GONE);
        }
        h.tvAbnormity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AbnormityListActivity.launch(context, arrangement.getTransEventId());
            }
        });

        if (StringUtil.isEmpty(bean.getAddress())) {
            h.tvAddress.setVisibility(View.GONE);
        } else {
            h.tvAddress.setText(bean.getAddress());
        }

        if (StringUtil.isEmpty(bean.getEndSendTime())) {
            h.tvTime.setText(bean.getSignTime());
        } else {
            // When an end send time is present, signTime must hold whole seconds as digits. It is
            // multiplied by 1000 into milliseconds, and Long.valueOf throws on anything else.
            h.tvTime.setText(TimeUtil.getHourMinute(Long.valueOf(bean.getSignTime()) * 1000));
        }

        h.tvStatus.setText(bean.getStatusDisplay());
        if (!StringUtil.isEmpty(bean.getTimeOutDisplay())) {
            h.tvWarning.setVisibility(View.VISIBLE);
            h.tvWarning.setText(bean.getTimeOutDisplay());
        } else {
            h.tvWarning.setVisibility(View.GONE);
        }

        // With 3 incomplete and 2 complete items, rows are 0–2, separator 3, and 4–5. The top line
        // is hidden at 0 and at 4, the first row after the separator.
        if (position == 0 || (position == incompleteCount + 1)) {
            h.lineTop.setVisibility(View.GONE);
        } else {
            h.lineTop.setVisibility(View.VISIBLE);
        }

        // In COM mode, with the same counts, the bottom line is hidden at 2 (last incomplete) and
        // 5 (last complete).
        if ((position == (incompleteCount - 1) || position == (incompleteCount + completeCount)) && type == COM) {

            h.lineBottom.setVisibility(View.GONE);
        } else {
            h.lineBottom.setVisibility(View.VISIBLE);
        }

        // A row whose status text matches the service-end string never shows a bottom line,
        // whatever the checks above decided.
        if (bean.getStatusDisplay().equals(res.getString(R.string.itinerary_service_end))) { // 服务结束
            h.lineBottom.setVisibility(View.GONE);
        }

        // The row after the separator has a null prevBean, so its top line keeps its old
        // background. It is hidden by the position check anyway.
        if (prevBean != null) {
            switch (prevBean.getColorStatus()) {
                case 1:
                    setColor(R.drawable.bg_grey_line, h.lineTop);
                    break;
                case 2:
                    setColor(R.drawable.bg_orange_line, h.lineTop);
                    break;
                case 3:
                    setColor(R.drawable.bg_green_line, h.lineTop);
                    break;
                default:
                    break;
            }
        }
        // colorStatus values outside 1–3 leave the dot, bottom line and status colour as a
        // recycled holder last had them.
        switch (bean.getColorStatus()) {
            case 1:
                setColor(R.drawable.bg_grey_line, h.lineBottom);
                h.imgDot.setImageResource(R.drawable.bg_grey_circle);
                h.tvStatus.setTextColor(res.getColor(R.color.common_blue_normal));
                break;

            case 2:
                setColor(R.drawable.bg_orange_line, h.lineBottom);
                h.imgDot.setImageResource(R.drawable.bg_orange_circle);
                h.tvStatus.setTextColor(res.getColor(R.color.common_text_brief));
                break;

            case 3:
                setColor(R.drawable.bg_green_line, h.lineBottom);
                h.imgDot.setImageResource(R.drawable.bg_green_circle);
                // Among green rows, order status 500 turns the status text red instead of blue.
                if (bean.getOrderStatus() == 500) {
                    h.tvStatus.setTextColor(res.getColor(R.color.red_refuse));
                } else {
                    h.tvStatus.setTextColor(res.getColor(R.color.common_blue));
                }
                break;
            default:
                break;
        }

    }

    @SuppressWarnings("deprecation")
    private void setColor(int resId, View view) {
        // The drawable replaces the view's background, which is how the connector lines get their
        // colour.
        view.setBackgroundDrawable(res.getDrawable(resId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItineraryAddressViewHolder(
                LayoutInflater.from(context).inflate(R.layout.itinerary_address_item, parent, false));
    }

    /**
     * Appends the separator and the completed items to the caller's incompleteList, so that list
     * is changed in place and then handed to the base setData.
     */
    public void setData(List<ItineraryAddressBean> incompleteList, List<ItineraryAddressBean> completeList) {

        incompleteCount = incompleteList.size();
        completeCount = completeList.size();

        // 添加分割线
        if (completeCount > 0) {
            incompleteList.add(null);
        }

        incompleteList.addAll(completeList);
        setData(incompleteList);
    }

    public class ItineraryAddressViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.line_top)
        View lineTop;
        @BindView(R.id.img_dot)
        ImageView imgDot;
        @BindView(R.id.line_bottom)
        View lineBottom;

        @BindView(R.id.layout)
        LinearLayout layout;

        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_warning)
        TextView tvWarning;

        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.view)
        View view;


        @BindView(R.id.llayout_order)
        LinearLayout llayoutOrder;
        @BindView(R.id.tv_order_count)
        TextView tvOrderCount;
        @BindView(R.id.tv_abnormity)
        TextView tvAbnormity;

        public ItineraryAddressViewHolder(View itemView) {
            super(itemView);

            // `context` is the enclosing adapter's field, reset here to the context of the
            // inflated row.
            context = itemView.getContext();


            // Fills the @BindView fields through the generated binding; it must follow super so
            // itemView is set.
            ButterKnife.bind(this, itemView);

        }

    }

}
