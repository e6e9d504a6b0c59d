package com.nortevex.driver.components.arrangement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the one label of a delivery point row. ButterKnife.bind fills tvOrderName from the
 * inflated row view.
 */
public class OrderMapviewDeliveryPointAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    final OrderMapviewDeliveryPointAdapter adapter;

    @BindView(2131822656)
    TextView tvOrderName;

    public OrderMapviewDeliveryPointAdapter$ItemViewHolder(OrderMapviewDeliveryPointAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}
