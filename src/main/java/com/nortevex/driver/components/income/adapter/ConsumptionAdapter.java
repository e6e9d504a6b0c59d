/*
 * Shows consumption records as rows with a type, a colored status, an amount, and a time or fee
 * line, and opens a detail screen when a row is tapped. The type string passed to the
 * three-argument constructor changes binding: with "500", the line shows the fee instead of the
 * update time, and rows with status 200 hide it. toNotificationDetail picks the destination from
 * each bean's consume type. Every row uses one layout and one holder class.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.ui.OilCardRecordDetailActivity;
import com.nortevex.driver.components.welfare.ConsumptionRecordDetailActivity;
import com.nortevex.driver.components.welfare.bean.ConsumptionBean;
import com.nortevex.driver.util.StringUtil;

public class ConsumptionAdapter extends BaseRecyclerViewAdapter<ConsumptionBean>{

    /**
     * Stays null when the two-argument constructor is used; both checks pass it to
     * StringUtil.isEmpty before calling equals.
     */
    private String type;

    public ConsumptionAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout) {
        super(context, ynRefreshLinearLayout);
    }

    public ConsumptionAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout,
        String type) {
        super(context, ynRefreshLinearLayout);
        this.type = type;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

        final ConsumptionBean bean = data.get(position);

        notificationViewHolder.tvType.setText(bean.getConsumeTypeDisplay());
        notificationViewHolder.tvTypeStatus.setText(bean.getDealStatusDisplay());

        notificationViewHolder.tvTime.setVisibility(View.VISIBLE);
        // Status 300 uses the warning color, 200 the low color and 100 the normal color. Any other
        // code leaves the color that the recycled view already had.
        switch (bean.getConsumeStatus()) {

            case 300:
                notificationViewHolder.tvTypeStatus.setTextColor(
                    context.getResources().getColor(R.color.status_warn));

                break;

            case 200:
                notificationViewHolder.tvTypeStatus.setTextColor(
                    context.getResources().getColor(R.color.status_low));

                // With type "500", status 200 rows hide the time row. It is made visible again
                // for other rows above.
                if (!StringUtil.isEmpty(type) && type.equals("500")) {
                    notificationViewHolder.tvTime.setVisibility(View.GONE);
                }

                break;

            case 100:
                notificationViewHolder.tvTypeStatus.setTextColor(
                    context.getResources().getColor(R.color.status_normal));

            default:
                break;
        }

        // The yuan4 format string wraps the display amount of the actual money.
        notificationViewHolder.tvMoney.setText(context.getString(R.string.yuan4,
            bean.getActualMoneyDisplay()));

        // With type "500" the line shows the fee through the oil_card_fee string; otherwise it
        // shows the update time. For a status 200 row the text is still set but stays hidden.
        if (!StringUtil.isEmpty(type) && type.equals("500")) {
            notificationViewHolder.tvTime.setText(res.getString(R.string.oil_card_fee,
                bean.getFeeDisplay()));
        } else {
            notificationViewHolder.tvTime.setText(bean.getUpdatedAt());
        }

        // The click reads data.get(position) when the row is tapped, using the position captured
        // at bind time.
        notificationViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toNotificationDetail(data.get(position));
            }
        });

        // The divider is hidden only on the last row. Both branches set visibility because holders
        // are recycled.
        if (position == data.size() - 1) {
            notificationViewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            notificationViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Every position shares this one holder type, so getItemType is not overridden.
        return new NotificationViewHolder(this,inflater.inflate(R.layout.item_consumption, null));
    }

    /**
     * A consume type of 500 opens OilCardRecordDetailActivity with only the record id. Every other
     * type passes the whole bean to ConsumptionRecordDetailActivity.
     */
    final void toNotificationDetail(ConsumptionBean bean) {

        if (bean.getConsumeType() != 500) {

            ConsumptionRecordDetailActivity.launch(context, bean);

        } else {
            // 加油卡消费记录
            OilCardRecordDetailActivity.launch(context, bean.getId());
        }
    }

    /**
     * Caches the row's views once at creation; notification_title shows the deal status and
     * notification_time shows the time or fee line.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final ConsumptionAdapter adapter;
        TextView tvType;
        TextView tvTypeStatus;
        TextView tvMoney;
        TextView tvTime;
        LinearLayout itemLayout;
        View bottomLine;
        
        public NotificationViewHolder(ConsumptionAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvTypeStatus = (TextView) itemView.findViewById(R.id.notification_title);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.notification_time);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_layout);
            bottomLine = itemView.findViewById(R.id.v_line2);
        }
    }
}
