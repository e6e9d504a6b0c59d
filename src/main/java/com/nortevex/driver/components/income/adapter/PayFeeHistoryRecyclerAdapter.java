/*
 * Lists a payment history grouped by month in a refreshable list. Each PayFeeHistoryViewBean is
 * either a month header (view type 0) or a payment entry (view type 1), as reported by its
 * getViewType. getItemType feeds that value to onCreateItemHolder, which builds a MonthViewHolder
 * or a PayFeeItemViewHolder, and onBindItemHolder fills the matching holder. The adapter-wide
 * type, TYPE_PAY_FEE or TYPE_DRAW_DEPOSIT, plays no part in layout; it is only passed to
 * PayFeeDetailActivity when an entry is tapped.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryViewBean;
import com.nortevex.driver.components.income.ui.PayFeeDetailActivity;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayFeeHistoryRecyclerAdapter extends BaseRecyclerViewAdapter<PayFeeHistoryViewBean> {

    public static final int TYPE_PAY_FEE = 0;
    public static final int TYPE_DRAW_DEPOSIT = 1;

    int type;

    public PayFeeHistoryRecyclerAdapter(Context context, YnRefreshLinearLayout ynLayout, int type) {
        super(context, ynLayout);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int itemType) {
        // The cases match the values returned by getItemType, and any other value yields no
        // holder.
        switch (itemType) {
            case 0:
                return new MonthViewHolder(this, inflater.inflate(R.layout.item_month, null));
            case 1:
                return new PayFeeItemViewHolder(this, inflater.inflate(R.layout.item_pay_fee_history, null));
            default:
                return null;
        }
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemType(position)) {
            case 0:
                MonthViewHolder monthItem = (MonthViewHolder) holder;
                int month = data.get(position).getMonth();
                // Shows "本月" when the year and month equal the current ones. Otherwise it shows year
                // and month as "<year>年<month>月".
                if (month == getCurMonth()
                        && String.valueOf(data.get(position).getYear()).equals(String.valueOf(getCurYear()))) {
                    monthItem.monthTv.setText("本月");
                } else {
                    String text = data.get(position).getYear() + "年" + data.get(position).getMonth() + "月";
                    monthItem.monthTv.setText(text);
                }
                break;
            case 1:
                final PayFeeHistoryListBean.PayFeeHistoryItemBean bean = data.get(position).getBean();
                PayFeeItemViewHolder payFeeItem = (PayFeeItemViewHolder) holder;
                // For a createdAt laid out as yyyy-MM-dd HH:mm:ss, characters 5 to 9 give MM-dd
                // and characters 11 to 15 give HH:mm. A string shorter than 16 characters throws
                // StringIndexOutOfBoundsException.
                payFeeItem.dateTv.setText(bean.getCreatedAt().substring(5, 10));
                payFeeItem.timeTv.setText(bean.getCreatedAt().substring(11, 16));
                String moneyStr = bean.getMoneyDisplay();
                // A negative amount keeps its sign in front of the ¥ sign, so -12.50 shows as
                // -¥12.50, while 12.50 shows as +¥12.50.
                if (moneyStr.startsWith("-")) {
                    payFeeItem.moneyTv.setText("-\u00a5" + moneyStr.substring(1));
                }
                else {
                    payFeeItem.moneyTv.setText("+\u00a5" + bean.getMoneyDisplay());
                }
                payFeeItem.typeTv.setText(bean.getPayTypeDisplay());
                // Both shadow views are set on every bind, so a recycled holder never keeps the
                // previous entry's shadows.
                if (bean.isShowTopShadow()) {
                    payFeeItem.topShadowIv.setVisibility(View.VISIBLE);
                } else {
                    payFeeItem.topShadowIv.setVisibility(View.GONE);
                }
                if (bean.isShowBottomShadow()) {
                    payFeeItem.bottomShadowIv.setVisibility(View.VISIBLE);
                } else {
                    payFeeItem.bottomShadowIv.setVisibility(View.GONE);
                }
                payFeeItem.contentRl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tapped entry's bean and the adapter's type go to
                        // PayFeeDetailActivity as the extras extra_data and extra_type. putExtra
                        // accepts the bean only as a Serializable or Parcelable.
                        Intent intent = new Intent(context, PayFeeDetailActivity.class);
                        intent.putExtra("extra_data", bean);
                        intent.putExtra("extra_type", type);
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Formats today as yyyy-MM-dd and parses characters 5 and 6, so a month written 07 gives 7. If
     * parsing fails it returns -1, which matches only a header whose month is -1, so the other
     * headers show in year-month form.
     */
    private int getCurMonth() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = format.format(date);
        int month = -1;
        try {
            month = Integer.valueOf(currentTime.substring(5, 7));
        } catch (Exception e) {
        }
        return month;

    }

    /**
     * Returns the current year in the default time zone.
     */
    private int getCurYear() {
        return Integer.valueOf(new SimpleDateFormat("yyyy").format(new Date()));
    }

    @Override
    public int getItemType(int position) {
        // The view type is stored on each data bean, so whoever builds the list decides where
        // headers go. The value must be 0 or 1 for onCreateItemHolder to build a holder.
        return data.get(position).getViewType();
    }

    static class PayFeeItemViewHolder extends RecyclerView.ViewHolder {
        final PayFeeHistoryRecyclerAdapter adapter;

        TextView dateTv;
        TextView timeTv;
        RelativeLayout contentRl;
        ImageView topShadowIv;
        ImageView bottomShadowIv;
        TextView moneyTv;
        TextView typeTv;

        public PayFeeItemViewHolder(PayFeeHistoryRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Every view comes from item_pay_fee_history by id. findViewById returns null if the
            // layout lacks that id, and this shows up only when onBindItemHolder uses the field.
            topShadowIv = (ImageView) itemView.findViewById(R.id.iv_item_shadow_top);
            bottomShadowIv = (ImageView) itemView.findViewById(R.id.iv_item_shadow_bottom);
            dateTv = (TextView) itemView.findViewById(R.id.tv_date);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
            typeTv = (TextView) itemView.findViewById(R.id.tv_type);
            contentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }

    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        final PayFeeHistoryRecyclerAdapter adapter;
        TextView monthTv;

        public MonthViewHolder(PayFeeHistoryRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            monthTv = (TextView) itemView.findViewById(R.id.tv_month);
        }

    }
}
