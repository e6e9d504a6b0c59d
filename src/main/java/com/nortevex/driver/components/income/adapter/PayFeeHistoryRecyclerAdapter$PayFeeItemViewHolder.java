package com.nortevex.driver.components.income.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Holder for fee rows (view type 1), built from item_pay_fee_history. Every ID must be present,
 * because binding uses each field without a null check. contentRl is the tap area that opens the
 * detail screen.
 */
class PayFeeHistoryRecyclerAdapter$PayFeeItemViewHolder extends RecyclerView.ViewHolder {
    final PayFeeHistoryRecyclerAdapter adapter;

    TextView dateTv;
    TextView timeTv;
    RelativeLayout contentRl;
    ImageView topShadowIv;
    ImageView bottomShadowIv;
    TextView moneyTv;
    TextView typeTv;

    public PayFeeHistoryRecyclerAdapter$PayFeeItemViewHolder(PayFeeHistoryRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        topShadowIv = (ImageView) itemView.findViewById(R.id.iv_item_shadow_top);
        bottomShadowIv = (ImageView) itemView.findViewById(R.id.iv_item_shadow_bottom);
        dateTv = (TextView) itemView.findViewById(R.id.tv_date);
        timeTv = (TextView) itemView.findViewById(R.id.tv_time);
        moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
        typeTv = (TextView) itemView.findViewById(R.id.tv_type);
        contentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
    }

}
