/*
 * Looks up the views of one regular row of the pending-withdrawal brief list once, when the holder
 * is built, so binding only sets text, visibility and the click listener. The adapter uses it for
 * display types 0 to 3 and shows or hides the top shadow, bottom shadow and divider by that type.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

class UndrawableMoneyBriefItemViewHolder extends RecyclerView.ViewHolder {
    final UndrawableMoneyBriefRecyclerAdapter adapter;
    // 金额
    TextView moneyTv;
    // 说明
    TextView tipTv;
    // 阴影
    ImageView topShadowIv;
    // 阴影
    ImageView bottomShadowIv;
    // 分割线
    View bottomLine;
    private LinearLayout rootLl;
    /**
     * The adapter attaches the row's click listener to this content area, not to the whole row.
     */
    RelativeLayout contentRl;

    public UndrawableMoneyBriefItemViewHolder(UndrawableMoneyBriefRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        moneyTv = (TextView) view.findViewById(R.id.money_tv);
        tipTv = (TextView) view.findViewById(R.id.tip_tv);
        topShadowIv = (ImageView) view.findViewById(R.id.top_shadow_iv);
        bottomShadowIv = (ImageView) view.findViewById(R.id.bottom_shadow_iv);
        bottomLine = view.findViewById(R.id.bottom_shadow_line);
        contentRl = (RelativeLayout) view.findViewById(R.id.content_rl);
    }

}
