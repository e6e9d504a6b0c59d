package com.nortevex.driver.components.income.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Holder for header rows (view type 0). tv_month must exist in item_month.
 */
class PayFeeHistoryRecyclerAdapter$MonthViewHolder extends RecyclerView.ViewHolder {
    final PayFeeHistoryRecyclerAdapter adapter;
    TextView monthTv;

    public PayFeeHistoryRecyclerAdapter$MonthViewHolder(PayFeeHistoryRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Null if tv_month is absent, and binding then throws on setText.
        monthTv = (TextView) itemView.findViewById(R.id.tv_month);
    }

}
