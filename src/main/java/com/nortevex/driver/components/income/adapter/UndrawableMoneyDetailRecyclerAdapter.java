/*
 * Binds rows of undrawable money detail entries, each showing a signed amount, a source label, and
 * the day and time split out of a timestamp. Every row uses one layout. itemDisplayType is still
 * returned as the view type and also chooses which shadows and divider show. Tapping a row opens
 * the business detail screen, flagged as coming from this list and carrying the entry's business
 * id.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean;
import com.nortevex.driver.components.income.ui.BusinessDetailActivity;

public class UndrawableMoneyDetailRecyclerAdapter
        extends BaseRecyclerViewAdapter<UndrawableDetailBean.UndrawableDetailItemBean> {

    public UndrawableMoneyDetailRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is always valid because onCreateItemHolder builds this holder type for every
        // view type.
        final UndrawableMoneyDetailRecyclerAdapter.ItemViewHolder itemHolder =
                (UndrawableMoneyDetailRecyclerAdapter.ItemViewHolder) holder;

        final UndrawableDetailBean.UndrawableDetailItemBean bean = data.get(position);

        // Same sign rule as the brief list: a contained minus yields "-¥" plus the string without
        // its first character, and anything else gets "+¥".
        String moneyText;
        if (bean.getMoneyDisplay().contains("-")) {
            moneyText = "-¥" + bean.getMoneyDisplay().substring(1);
        } else {
            moneyText = "+¥" + bean.getMoneyDisplay();
        }
        itemHolder.moneyTv.setText(moneyText);
        itemHolder.tipTv.setText(bean.getSourceTypeDisplay());
        String logCtsDisplay = bean.getLogCtsDisplay();
        // Only a full "yyyy-MM-dd HH:mm:ss" timestamp is split into day and time
        if (logCtsDisplay.length() == 19) {
            // For "yyyy-MM-dd HH:mm:ss", index 5 to 10 yields "MM-dd" and index 11 to 16 yields
            // "HH:mm", dropping the year and seconds.
            itemHolder.timeDayTv.setText(logCtsDisplay.substring(5, 10));
            itemHolder.timeHourTv.setText(logCtsDisplay.substring(11, 16));
        } else {
            // Any other length clears both fields, so a reused holder does not keep the previous
            // row's time.
            itemHolder.timeDayTv.setText("");
            itemHolder.timeHourTv.setText("");
        }

        if (bean.getItemDisplayType() == 0) {
            // Type 0 shows the top shadow and divider, 1 the bottom shadow only, 2 the divider
            // only, and 3 both shadows without a divider. All three views are set in each branch
            // because holders are recycled.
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
                Intent businessIntent = new Intent(context, BusinessDetailActivity.class);

                // The "1" flag and the other id tell the business detail screen to load this entry
                // by business id rather than by the source id used from the brief list.
                businessIntent.putExtra("extra_undrawable_business_detail", "1");
                businessIntent.putExtra("extra_other_id", bean.getBusinessId());
                // Only source types 100 and 200 get a fixed title. For any other source type no
                // title extra is added, and the target screen sees it as absent.
                if (bean.getSourceType() == 100) {
                    businessIntent.putExtra("extra_title", "签约任务收入");
                } else if (bean.getSourceType() == 200) {
                    businessIntent.putExtra("extra_title", "业务流水未结算");
                }
                context.startActivity(businessIntent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // viewType is ignored, so the several display types all share one layout and differ only
        // in what onBindItemHolder shows.
        holder = new ItemViewHolder(this, inflater.inflate(R.layout.item_undrawable_money_detail_item, null));

        return holder;
    }

    @Override
    public int getItemType(int position) {
        // The returned type drives RecyclerView's holder reuse, so rows with the same
        // itemDisplayType recycle each other's holders.
        UndrawableDetailBean.UndrawableDetailItemBean item = data.get(position);
        return item.getItemDisplayType();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final UndrawableMoneyDetailRecyclerAdapter adapter;

        private LinearLayout rootLl;

        TextView moneyTv;
        TextView tipTv;
        ImageView topShadowIv;
        ImageView bottomShadowIv;
        View bottomLine;
        TextView timeDayTv;
        TextView timeHourTv;
        RelativeLayout contentRl;

        public ItemViewHolder(UndrawableMoneyDetailRecyclerAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            rootLl = (LinearLayout) itemView.findViewById(R.id.item_undrawable_money_brief);
            moneyTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_brief_tv_money);
            tipTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_brief_tv_tip);

            topShadowIv = (ImageView) itemView.findViewById(R.id.item_undrawable_money_brief_top_shadow);
            bottomShadowIv = (ImageView) itemView.findViewById(R.id.item_undrawable_money_brief_bottom_shadow);
            bottomLine = itemView.findViewById(R.id.item_order_old_bottom_line);
            timeDayTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_detail_tv_time_day);
            timeHourTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_detail_tv_time_hour);

            contentRl = (RelativeLayout) itemView.findViewById(R.id.item_undrawable_money_brief_rl);
        }
    }
}
