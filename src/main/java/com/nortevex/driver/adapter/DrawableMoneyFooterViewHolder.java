/*
 * Holds the footer views of the withdrawal-record list. They are looked up once from the inflated
 * footer layout, so the adapter's footer binding can set their text and visibility without
 * searching again.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * 负责实现提现记录尾布局显示UI
 *
 */
class DrawableMoneyFooterViewHolder extends RecyclerView.ViewHolder {

    // 已提现金额显示控件
    TextView tvDepositMoney;

    // 提现金额父布局，deposit不大于0时将该布局隐藏
    LinearLayout depositLayout;

    // 应提现显示控件
    TextView tvShouldDeposit;

    // 已提现显示控件
    TextView tvActualDeposit;

    DrawableMoneyRecyclerAdapter adapter;
    public DrawableMoneyFooterViewHolder(DrawableMoneyRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each id below must exist in the footer layout passed in. Otherwise findViewById returns
        // null, and the adapter's later setText or setVisibility call on that field fails.
        tvDepositMoney = (TextView) view
                .findViewById(R.id.tv_drawable_deposit_money);
        depositLayout = (LinearLayout) view
                .findViewById(R.id.rl_have_record);
        tvShouldDeposit = (TextView) view
                .findViewById(R.id.tv_should_deposit_money);
        tvActualDeposit = (TextView) view
                .findViewById(R.id.tv_actual_deposit_money);
    }
}
