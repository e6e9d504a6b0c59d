/*
 * Holds the content, customer-name and time text views of one feed-back row, plus the adapter that
 * created it; the views are looked up once from the inflated item view.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

class FeedBackItemViewHolder extends RecyclerView.ViewHolder {
    TextView contentView;
    TextView customerNameView;
    TextView timeView;

    final FeedBackRecyclerAdapter adapter;

    public FeedBackItemViewHolder(FeedBackRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each lookup returns null if the inflated layout lacks that id.
        contentView = (TextView) itemView.findViewById(R.id.item_feed_back_txt_content);
        customerNameView = (TextView) itemView.findViewById(R.id.item_feed_back_txt_customerName);
        timeView = (TextView) itemView.findViewById(R.id.item_feed_back_txt_time);

    }
}
