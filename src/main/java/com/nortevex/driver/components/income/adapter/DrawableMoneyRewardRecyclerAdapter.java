/*
 * Shows reward items as rows in a refreshable list. onCreateItemHolder inflates a row and
 * onBindItemHolder fills it from data at the given position with the money text, the display text
 * and the shadow images. A tap on the content area passes the item to the listener set through
 * setListener. This adapter binds no footer of its own, and a tap only notifies the listener.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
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
import com.nortevex.driver.components.income.bean.RewardListBean;
import com.nortevex.driver.util.AppUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DrawableMoneyRewardRecyclerAdapter extends BaseRecyclerViewAdapter<RewardListBean.RewardItem> {

    /**
     * Values that getDisplayType returns. Each picks the shadow images shown, for example 1 shows
     * only the top shadow.
     */
    public static final int NO_SHADOW = 0;
    public static final int TOP_SHADOW = 1;
    public static final int BOTTOM_SHADOW = 2;
    public static final int BOTH_SHADOW = 3;
    private IItemClickListener listener;


    public DrawableMoneyRewardRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLayout) {
        super(context, refreshLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final DrawableMoneyViewHolder viewHolder = (DrawableMoneyViewHolder) holder;
        final RewardListBean.RewardItem reward = data.get(position);
        // AppUtil.addSymbol decorates the display amount the item already carries, so no number is
        // parsed here.
        viewHolder.moneyTv.setText(AppUtil.addSymbol(reward.getReward_money_display()));

        viewHolder.displayTv.setText(reward.getDisplayInfo());

        // A new click listener is attached on each bind, capturing this position's item.
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gotoDrawableMoneyDetail(reward);
            }
        });

        // With no default case, any value outside 0 to 3 leaves both shadows as they were.
        switch (reward.getDisplayType()) {
            case NO_SHADOW:
                viewHolder.topShadow.setVisibility(View.GONE);
                viewHolder.bottomShadow.setVisibility(View.GONE);
                break;
            case TOP_SHADOW:
                viewHolder.topShadow.setVisibility(View.VISIBLE);
                viewHolder.bottomShadow.setVisibility(View.GONE);
                break;
            case BOTTOM_SHADOW:
                viewHolder.topShadow.setVisibility(View.GONE);
                viewHolder.bottomShadow.setVisibility(View.VISIBLE);
                break;
            case BOTH_SHADOW:
                viewHolder.topShadow.setVisibility(View.VISIBLE);
                viewHolder.bottomShadow.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row uses the reward layout.
        return new DrawableMoneyViewHolder(inflater.inflate(R.layout.item_drawable_money_reward_list, null));
    }

    /**
     * Does nothing when no listener is set.
     */
    final void gotoDrawableMoneyDetail(RewardListBean.RewardItem bean) {
        if (null != listener) {
            listener.onItemClick(bean);
        }
    }

    public void setListener(IItemClickListener listener) {
        this.listener = listener;
    }

    public interface IItemClickListener {

        /**
         *
         * @param item 点击的奖励列表项,RewardListBean.RewardItem
         */
        void onItemClick(RewardListBean.RewardItem item);
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching _ViewBinding class, so the ids
     * here must agree with the ones it looks up.
     */
    static class DrawableMoneyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_shadow_iv)
        ImageView topShadow;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.display_tv)
        TextView displayTv;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;
        @BindView(R.id.bottom_line_view)
        View bottomLine;
        @BindView(R.id.bottom_shadow_iv)
        ImageView bottomShadow;
        @BindView(R.id.ll_layout)
        LinearLayout layout;

        DrawableMoneyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
