/*
 * Holds the views of one withdrawal-history row for DrawableHistoryRecyclerAdapter. That adapter
 * sets the date and amount text, attaches the tap listener to contentLayout, and shows or hides
 * bottomDivider depending on position.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

class HistoryViewHolder extends RecyclerView.ViewHolder {
    final DrawableHistoryRecyclerAdapter adapter;
    TextView moneyView;
    private TextView typeView;
    TextView dateView;
    RelativeLayout contentLayout;
    View bottomDivider;

    public HistoryViewHolder(DrawableHistoryRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        moneyView = (TextView) itemView.findViewById(R.id.drawable_money);
        // typeView is looked up but kept private, so the adapter leaves its content as the layout
        // defines it.
        typeView = (TextView) itemView.findViewById(R.id.drawable_type);
        dateView = (TextView) itemView.findViewById(R.id.drawable_date);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
    }
}
