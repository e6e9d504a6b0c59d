/*
 * Binds rows of a withdrawal history list. Each row shows a debited amount, a source label and a
 * short two-line timestamp. One layout serves every row, while each bean's itemDisplayType chooses
 * the shadows and divider and is also returned as the view type. Tapping a row opens the
 * withdrawal detail screen for that entry's log id.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.WithdrawHistoryCollectListBean;
import com.nortevex.driver.components.income.ui.WithDrawHistoryDetailActivity;

public class WithDrawHistoryCollectRecyclerAdapter
        extends BaseRecyclerViewAdapter<WithdrawHistoryCollectListBean.WithdrawHistoryCollectItemBean> {

    public WithDrawHistoryCollectRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final WithDrawHistoryCollectRecyclerAdapter.ItemViewHolder itemHolder =
                (WithDrawHistoryCollectRecyclerAdapter.ItemViewHolder) holder;

        final WithdrawHistoryCollectListBean.WithdrawHistoryCollectItemBean bean = data.get(position);

        String moneyText;
        // Every row is shown as an outgoing amount: "-¥" is prefixed to the sum whatever its
        // value, so "30.00" displays as "-¥30.00".
        moneyText = "-¥" + bean.getSumDisplay();
        itemHolder.moneyView.setText(moneyText);
        itemHolder.itemTypeDisplay.setText(bean.getSourceTypeDisplay());
        // "MM-dd HH:mm" shown on two lines
        String dateText = bean.getDate().substring(5, 16);
        // For a date like "yyyy-MM-dd HH:mm:ss", index 5 to 16 keeps "MM-dd HH:mm", and replacing
        // the space puts the day above the time. The date must be at least 16 characters long or
        // substring throws.
        itemHolder.timeView.setText(dateText.replace(" ", "\n"));

        if (bean.getItemDisplayType() == 0) {
            // The mapping matches the other income lists: 0 gives top shadow plus divider, 1
            // bottom shadow only, 2 divider only, 3 both shadows without divider.
            itemHolder.topShadowIv.setVisibility(View.VISIBLE);
            itemHolder.bottomShadowIv.setVisibility(View.GONE);
            itemHolder.bottomLine.setVisibility(View.VISIBLE);
        } else if (bean.getItemDisplayType() == 1) {
            itemHolder.topShadowIv.setVisibility(View.GONE);
            itemHolder.bottomShadowIv.setVisibility(View.VISIBLE);
            itemHolder.bottomLine.setVisibility(View.GONE);
        } else if (bean.getItemDisplayType() == 2) {
            itemHolder.topShadowIv.setVisibility(View.GONE);
            itemHolder.bottomShadowIv.setVisibility(View.GONE);
            itemHolder.bottomLine.setVisibility(View.VISIBLE);
        } else if (bean.getItemDisplayType() == 3) {
            itemHolder.topShadowIv.setVisibility(View.VISIBLE);
            itemHolder.bottomShadowIv.setVisibility(View.VISIBLE);
            itemHolder.bottomLine.setVisibility(View.GONE);
        }

        itemHolder.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WithDrawHistoryDetailActivity.class);
                // Only the log id is passed, so the detail screen must load everything else
                // itself.
                intent.putExtra("extra_id", bean.getLogId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        WithDrawHistoryCollectRecyclerAdapter.ItemViewHolder holder;

        // One layout is inflated regardless of viewType, so the cast in onBindItemHolder always
        // holds.
        holder = new WithDrawHistoryCollectRecyclerAdapter.ItemViewHolder(this,
                inflater.inflate(R.layout.item_withdraw_history_collect, null));

        return holder;
    }

    @Override
    public int getItemType(int position) {
        // Returning the display type splits holder recycling by decoration style even though every
        // type uses the same layout.
        WithdrawHistoryCollectListBean.WithdrawHistoryCollectItemBean bean = data.get(position);
        return bean.getItemDisplayType();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final WithDrawHistoryCollectRecyclerAdapter adapter;

        TextView moneyView;
        TextView timeView;
        TextView itemTypeDisplay;
        RelativeLayout contentRl;

        ImageView topShadowIv;
        ImageView bottomShadowIv;
        View bottomLine;

        public ItemViewHolder(WithDrawHistoryCollectRecyclerAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            moneyView = (TextView) itemView.findViewById(R.id.item_withdraw_history_collect_tv_money);
            timeView = (TextView) itemView.findViewById(R.id.item_order_old_money_brief_bottom_time);
            itemTypeDisplay = (TextView) itemView.findViewById(R.id.item_withdraw_history_collect_tv);
            contentRl = (RelativeLayout) itemView.findViewById(R.id.item_withdraw_history_collect_rl);

            topShadowIv = (ImageView) itemView.findViewById(R.id.item_order_old_top_shadow);
            bottomShadowIv = (ImageView) itemView.findViewById(R.id.item_order_old_bottom_shadow);
            bottomLine = itemView.findViewById(R.id.item_withdraw_history_collect_bottom_line);
        }
    }
}
