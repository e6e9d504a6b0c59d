package com.nortevex.driver.components.arrangement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Binds the five row views through ButterKnife. Each id must exist in the inflated layout as a
 * TextView, or binding throws.
 */
public class TextOrdersAdapter$ItemViewHolder extends RecyclerView.ViewHolder{
    final TextOrdersAdapter adapter;

    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;

    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;

    @BindView(R.id.tv_order_edit)
    TextView tvOrderEdit;

    @BindView(R.id.tv_order_delete)
    TextView tvOrderDelete;

    public TextOrdersAdapter$ItemViewHolder(TextOrdersAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}
