/*
 * Binds the rows of the pending-withdrawal detail list, using one holder class for every position.
 * Each bind formats a signed amount and splits the timestamp into a day part and a time part. It
 * also sets shadow and divider visibility from the item's display type and attaches a listener
 * that opens the business detail screen. getItemType returns that display type, but
 * onCreateItemHolder ignores the view type, so all display types share one layout.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.components.income.bean.UndrawableDetailBean.UndrawableDetailItemBean;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

/**
 * 待提现详情adapter
 */
public class UndrawableMoneyDetailRecyclerAdapter extends BaseRecyclerViewAdapter<UndrawableDetailItemBean> {

    public UndrawableMoneyDetailRecyclerAdapter(Context context, YnRefreshLinearLayout refreshView) {
        super(context, refreshView);

    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        UndrawableMoneyDetailItemViewHolder viewHolder = (UndrawableMoneyDetailItemViewHolder) holder;
        UndrawableDetailItemBean bean = data.get(position);

        String money = "";
        // Same sign handling as the brief list: "-8.00" shows as "-¥8.00" and "8.00" shows as
        // "+¥8.00".
        if (bean.getMoneyDisplay().contains("-")) {
            money = "-¥" + bean.getMoneyDisplay().substring(1);
        } else {
            money = "+¥" + bean.getMoneyDisplay();
        }

        viewHolder.moneyTv.setText(money);
        viewHolder.tipTv.setText(bean.getSourceTypeDisplay());
        // For any length other than 19 the day and hour texts are cleared, so a recycled row does
        // not keep the previous item's time.
        String timeStr = bean.getLogCtsDisplay();
        // full "yyyy-MM-dd HH:mm:ss" timestamp: show "MM-dd" and "HH:mm"
        if (timeStr.length() == 19) {
            viewHolder.timeDayTv.setText(timeStr.substring(5, 10));
            viewHolder.timeHourTv.setText(timeStr.substring(11, 16));
        } else {
            viewHolder.timeDayTv.setText("");
            viewHolder.timeHourTv.setText("");
        }

        // Type 0 shows the top shadow and divider, 1 only the bottom shadow, 2 only the divider,
        // and 3 both shadows. Any other value leaves the views as the recycled holder last had
        // them.
        if (bean.getItemDisplayType() == 0) {
            viewHolder.topShadowIv.setVisibility(View.VISIBLE);
            viewHolder.bottomShadowIv.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else if (bean.getItemDisplayType() == 1) {
            viewHolder.topShadowIv.setVisibility(View.GONE);
            viewHolder.bottomShadowIv.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else if (bean.getItemDisplayType() == 2) {
            viewHolder.topShadowIv.setVisibility(View.GONE);
            viewHolder.bottomShadowIv.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else if (bean.getItemDisplayType() == 3) {
            viewHolder.topShadowIv.setVisibility(View.VISIBLE);
            viewHolder.bottomShadowIv.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        // A new listener on each bind captures this position's item, so a recycled row opens the
        // detail for its current item.
        viewHolder.contentRl.setOnClickListener(new UndrawableMoneyDetailClickListener(this, bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not read, so every row is inflated from the same layout
        // whatever its display type.
        RecyclerView.ViewHolder holder = new UndrawableMoneyDetailItemViewHolder(this,
                inflater.inflate(2130968819, null));
        return holder;
    }

    @Override
    public int getItemType(int position) {
        return data.get(position).getItemDisplayType();
    }

}
