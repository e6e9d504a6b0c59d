package com.nortevex.driver.components.tegral.adapter;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.CircleImageView;

/**
 * Row views bound from item_product_tegral_layout by ButterKnife. The root must be a LinearLayout
 * there, or binding fails. The holder also keeps the adapter that created it.
 */
public class ProductAdapter$ProductViewHolder extends RecyclerView$ViewHolder {

    @BindView(R.id.iv_image)
    CircleImageView imageView;

    @BindView(R.id.tv_shown_over)
    TextView shownOverFlag;

    @BindView(R.id.tv_name)
    TextView nameView;

    @BindView(R.id.tv_shown_price)
    TextView priceView;

    @BindView(R.id.root)
    LinearLayout rootView;

    final ProductAdapter adapter;

    public ProductAdapter$ProductViewHolder(ProductAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

}
