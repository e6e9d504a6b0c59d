/*
 * Holds the two text views of the summary row that closes the pending-withdrawal brief list. The
 * adapter builds it for display type 4 and fills it with the amount behind a plain "¥" and the
 * item's type name.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

class UndrawableMoneyBriefBottomViewHolder extends RecyclerView.ViewHolder {
    final UndrawableMoneyBriefRecyclerAdapter adapter;
    // 金额
    TextView moneyTv;
    // 说明
    TextView tipTv;

    public UndrawableMoneyBriefBottomViewHolder(UndrawableMoneyBriefRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        moneyTv = (TextView) view.findViewById(R.id.money_tv);
        tipTv = (TextView) view.findViewById(R.id.tip_tv);
    }

}
