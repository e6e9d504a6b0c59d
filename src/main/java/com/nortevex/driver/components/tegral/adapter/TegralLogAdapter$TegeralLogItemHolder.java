package com.nortevex.driver.components.tegral.adapter;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;

/**
 * Row views of item_tegral_log_layout. ButterKnife.bind fills these fields, so they must stay
 * non-private and non-final.
 */
class TegralLogAdapter$TegeralLogItemHolder extends RecyclerView$ViewHolder {

    @BindView(R.id.tv_name)
    TextView nameView;

    @BindView(R.id.tv_ex_date)
    TextView dateView;

    @BindView(R.id.tv_earn_tegral_desc)
    TextView earnTegralTv;

    public TegralLogAdapter$TegeralLogItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
