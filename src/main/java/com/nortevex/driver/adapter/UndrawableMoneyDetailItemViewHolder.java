/*
 * Caches the views of one row of the pending-withdrawal detail list: amount, description, day and
 * time texts, the two shadow images, the divider and the clickable content area. It is the only
 * holder type the detail adapter creates, and that adapter sets each of these views on every bind.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

class UndrawableMoneyDetailItemViewHolder extends RecyclerView.ViewHolder {
    final UndrawableMoneyDetailRecyclerAdapter adapter;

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
    // 时间日
    TextView timeDayTv;
    // 时间时
    TextView timeHourTv;
    private LinearLayout rootLl;
    /**
     * The adapter attaches the click listener here, so taps on this area open the business detail
     * screen.
     */
    RelativeLayout contentRl;

    public UndrawableMoneyDetailItemViewHolder(UndrawableMoneyDetailRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        moneyTv = (TextView) view.findViewById(R.id.money_tv);
        tipTv = (TextView) view.findViewById(R.id.tip_tv);
        topShadowIv = (ImageView) view.findViewById(R.id.top_shadow_iv);
        bottomShadowIv = (ImageView) view.findViewById(R.id.bottom_shadow_iv);
        bottomLine = view.findViewById(R.id.bottom_shadow_line);
        timeDayTv = (TextView) view.findViewById(R.id.time_day_tv);
        timeHourTv = (TextView) view.findViewById(R.id.time_hour_tv);
        contentRl = (RelativeLayout) view.findViewById(R.id.content_rl);
    }

}
