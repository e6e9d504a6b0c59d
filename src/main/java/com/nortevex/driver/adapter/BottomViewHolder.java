/*
 * Holds the footer row views that DrawableMoneyDetailRecyclerAdapter creates for item type 3. Each
 * view is looked up once, when the holder is built, so binding needs no further view searches.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

class BottomViewHolder extends RecyclerView.ViewHolder {
    final DrawableMoneyDetailRecyclerAdapter adapter;
    TextView dateTv, timeTv, moneyTv, tipTv, logIdTv;

    public BottomViewHolder(DrawableMoneyDetailRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The adapter rewrites all five of these views (logIdTv, dateTv, timeTv, tipTv and
        // moneyTv) every time a type 3 row is bound.
        logIdTv = (TextView) itemView.findViewById(2131493958);
        dateTv = (TextView) itemView.findViewById(R.id.footer_date);
        timeTv = (TextView) itemView.findViewById(2131493955);
        moneyTv = (TextView) itemView.findViewById(2131493956);
        tipTv = (TextView) itemView.findViewById(R.id.footer_tips);
    }
}
