/*
 * Caches the views of one withdrawal-record row. The adapter's item binding can then set amounts,
 * dates, fee text, status, shadows and the tap target without searching the layout each time. All
 * lookups run once in the constructor, against the row the adapter inflates.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * 负责实现提现记录item项UI
 *
 */
class DrawableMoneyViewHolder extends ViewHolder {

    // 提现金额显示控件
    TextView moneyView;

    // 退回类型显示控件
    TextView typeView;

    // 提现时间显示控件
    TextView dateView;

    // 免手续费提现日显示控件
    TextView noFeeDateView;

    // 手续费显示控件
    TextView feeView;

    // 失败原因显示控件
    TextView negativeView;

    // 提现免手续费显示控件
    TextView withdrawNoFeeView;

    // 整条item布局view
    RelativeLayout contentLayout;

    // 顶部的阴影
    ImageView topShadowIv;

    // 底部的阴影
    ImageView bottomShadowIv;

    DrawableMoneyRecyclerAdapter adapter;

    /**
     * Every id must exist in the row layout; a missing one leaves its field null, and the
     * adapter's binding fails when it touches that field.
     */
    public DrawableMoneyViewHolder(DrawableMoneyRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        moneyView = (TextView) v.findViewById(R.id.tv_payment_record_positive_money);
        typeView = (TextView) v.findViewById(R.id.tv_payment_record_type);
        dateView = (TextView) v.findViewById(R.id.tv_payment_record_date);
        noFeeDateView = (TextView) v.findViewById(R.id.tv_no_fee_date);
        feeView = (TextView) v.findViewById(R.id.tv_payment_record_fee);
        // The status view also serves as the tap target that opens the failure-reason dialog.
        negativeView = (TextView) v.findViewById(R.id.tv_payment_record_status);

        withdrawNoFeeView = (TextView) v
                .findViewById(R.id.tv_withdraw_no_fee);

        contentLayout = (RelativeLayout) v.findViewById(R.id.ll_payment_record);
        topShadowIv = (ImageView) v.findViewById(R.id.item_top_shadow);
        bottomShadowIv = (ImageView) v.findViewById(R.id.item_bottom_shadow);

    }
}
