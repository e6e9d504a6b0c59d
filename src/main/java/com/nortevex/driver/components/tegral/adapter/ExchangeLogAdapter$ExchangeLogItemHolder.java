package com.nortevex.driver.components.tegral.adapter;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;

/**
 * Row views of item_tegral_exchange_layout. ButterKnife.bind fills these fields, so they must stay
 * non-private and non-final.
 */
class ExchangeLogAdapter$ExchangeLogItemHolder extends RecyclerView$ViewHolder {

    @BindView(R.id.tv_name)
    TextView nameView;

    @BindView(R.id.tv_cost)
    TextView costView;

    @BindView(R.id.tv_ex_date)
    TextView dateView;

    @BindView(R.id.tv_status_use_des)
    TextView statusView;

    @BindView(R.id.root)
    View rootView;

    public ExchangeLogAdapter$ExchangeLogItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
