/*
 * Binds the pending-withdrawal brief list, using each item's display type as the RecyclerView view
 * type. getItemType reads that type, onCreateItemHolder builds the regular row holder for 0 to 3
 * and the summary holder for 4, and onBindItemHolder casts back to the same holder. The three
 * switches must therefore stay in step. Regular rows get a signed amount, shadows and a divider
 * chosen by type, and a click listener. The summary row gets an unsigned amount. Item data is read
 * from the inherited data list by position.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.components.income.bean.UndrawableBriefBean.UndrawableBriefItemBean;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

/**
 * 待提现列表adapter
 */
public class UndrawableMoneyBriefRecyclerAdapter extends BaseRecyclerViewAdapter<UndrawableBriefItemBean> {

    public UndrawableMoneyBriefRecyclerAdapter(Context context, YnRefreshLinearLayout refreshView) {
        super(context, refreshView);

    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 0 to 3 share the regular row holder; the if chain below then sets their
        // decorations apart.
        switch (getItemType(position)) {
        case 0:
        case 1:
        case 2:
        case 3:
            UndrawableMoneyBriefItemViewHolder viewHolder = (UndrawableMoneyBriefItemViewHolder) holder;
            UndrawableBriefItemBean bean = data.get(position);

            String money = "";
            // Any "-" in the display string is taken as a leading minus sign and the first
            // character is dropped. So "-12.50" becomes "-¥12.50", and "12.50" becomes "+¥12.50".
            if (bean.getMoneyDisplay().contains("-")) {
                money = "-¥" + bean.getMoneyDisplay().substring(1);
            } else {
                money = "+¥" + bean.getMoneyDisplay();
            }

            viewHolder.moneyTv.setText(money);
            viewHolder.tipTv.setText(bean.getTypeName());

            // Type 0 shows the top shadow and divider, 1 only the bottom shadow, 2 only the
            // divider, and 3 both shadows. Each branch sets all three views, so a recycled holder
            // does not keep the previous row's decoration.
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

            // A fresh listener on each bind ties the click to the item now at this position.
            viewHolder.contentRl.setOnClickListener(new UndrawableMoneyBriefClickListener(this, bean));
            break;
        case 4:
            UndrawableMoneyBriefBottomViewHolder bottomViewHolder = (UndrawableMoneyBriefBottomViewHolder) holder;
            UndrawableBriefItemBean bottomBean = data.get(position);

            // The summary row gets no sign, only "¥" before the display amount.
            bottomViewHolder.moneyTv.setText("¥" + bottomBean.getMoneyDisplay());
            bottomViewHolder.tipTv.setText(bottomBean.getTypeName());
            break;
        default:
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
        case 0:
        case 1:
        case 2:
        case 3:
            holder = new UndrawableMoneyBriefItemViewHolder(this,
                    inflater.inflate(2130968818, null));
            break;
        case 4:
            holder = new UndrawableMoneyBriefBottomViewHolder(this,
                    inflater.inflate(2130968817, null));
            break;
        default:
            break;
        }
        return holder;
    }

    @Override
    public int getItemType(int position) {
        return data.get(position).getItemDisplayType();
    }

}
