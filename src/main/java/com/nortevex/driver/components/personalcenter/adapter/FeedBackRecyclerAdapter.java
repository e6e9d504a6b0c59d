/*
 * Binds FeedBackBean entries to feed-back rows on top of BaseRecyclerViewAdapter, using the data
 * list, resources and inflater it inherits from that class. onCreateItemHolder builds each row
 * from item_feed_back. onBindItemHolder fills in the comment and the customer name, and puts the
 * creation time, formatted by TimeUtil as year-month-day, into the move_time string.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean;
import com.nortevex.driver.util.TimeUtil;

public class FeedBackRecyclerAdapter extends BaseRecyclerViewAdapter<FeedBackBean> {


    public FeedBackRecyclerAdapter(Context context, YnRefreshLinearLayout swipeLayout) {
        super(context,swipeLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemHolder only ever builds FeedBackItemViewHolder
        // instances.
        FeedBackItemViewHolder feedBackItemViewHolder= (FeedBackItemViewHolder) holder;
        FeedBackBean feedBackBean = data.get(position);
        feedBackItemViewHolder.contentView.setText(feedBackBean.getComment());
        feedBackItemViewHolder.customerNameView.setText(feedBackBean.getCustomerName());
        feedBackItemViewHolder.timeView.setText(String.format(res.getString(R.string.move_time),
                TimeUtil.getYearMonthDay(feedBackBean.getCreateTime())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new FeedBackItemViewHolder(this,inflater.inflate(R.layout.item_feed_back,null));
    }
}
