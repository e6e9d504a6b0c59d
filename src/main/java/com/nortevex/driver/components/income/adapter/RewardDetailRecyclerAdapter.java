/*
 * Lists reward detail entries, each showing the entry's time split into a date part and a clock
 * part, the reward amount with a sign added by AppUtil.addSymbol, and the type display text. Row
 * clicks are forwarded with the row position to the base adapter's item click listener.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.bean.RewardDetailBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

/**
 * 奖励详情
 */
public class RewardDetailRecyclerAdapter extends BaseRecyclerViewAdapter<RewardDetailBean.DetialItem> {

    public RewardDetailRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        RewardDetailBean.DetialItem detialItem = data.get(position);

        // The raw time is parsed with DrawableMoneyLogBean.parseDate and then formatted as month,
        // day and time.
        String time = TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(detialItem.getTime()));

        // The text before the first space becomes the date and the next part becomes the time, so
        // the formatted string must contain a space or index 1 is out of range.
        String[] timeSplit = time.split(" ");
        detailViewHolder.dateTv.setText(timeSplit[0]);
        detailViewHolder.timeTv.setText(timeSplit[1]);
        detailViewHolder.moneyTv.setText(AppUtil.addSymbol(detialItem.getRewardMoneyDisplay()));
        detailViewHolder.tipTv.setText(detialItem.getTypeDisplay());

        // 添加监听器
        if (onItemClickedListener != null) {
            // The position is captured when the row is bound, and the inner null check covers a
            // listener removed after binding.
            detailViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(inflater.inflate(R.layout.item_rewardmoney_detail, null));
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView dateTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.tv_money)
        TextView moneyTv;
        @BindView(R.id.tv_tip)
        TextView tipTv;
        @BindView(R.id.rl_layout)
        View itemLayout;

        public DetailViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields by id from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
