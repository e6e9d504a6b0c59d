/*
 * Caches the views of one detail row that DrawableMoneyDetailRecyclerAdapter uses for item types 0
 * to 2. The adapter writes only dateTv, timeTv, moneyTv and tipTv.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

class DetailViewHolder extends RecyclerView.ViewHolder {
    final DrawableMoneyDetailRecyclerAdapter adapter;
    private LinearLayout rootLl;
    TextView dateTv;
    TextView tipTv;
    TextView timeTv;
    TextView moneyTv;
    private View bottomLine;

    /**
     * Expects itemView to be the detail row layout. If an id is missing from that layout, the
     * matching field is left null and binding that view would fail.
     */
    public DetailViewHolder(DrawableMoneyDetailRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootLl = (LinearLayout) itemView.findViewById(R.id.list_item_root_ll);
        dateTv = (TextView) itemView.findViewById(2131493954);
        timeTv = (TextView) itemView.findViewById(R.id.drawable_money_date);
        moneyTv = (TextView) itemView.findViewById(2131493956);
        tipTv = (TextView) itemView.findViewById(2131493957);
        bottomLine = itemView.findViewById(R.id.bottom_view);
    }
}
