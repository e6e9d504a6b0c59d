/*
 * Shows received evaluations, one per row, in a refreshable RecyclerView list. Row holders are
 * built from the evaluation_item layout. Each bind reads the bean at that position from the
 * inherited data list and fills the rating, comment, formatted score and creation time. It then
 * gives the tag grid a fresh adapter over that evaluation's tags.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationBean;
import com.nortevex.driver.util.TimeUtil;

/**
 * Adapter for received evaluation.
 * 
 */
public class CustomerReceivedEvaluationRecyclerAdapter extends BaseRecyclerViewAdapter<CustomerReceivedEvaluationBean> {

    public CustomerReceivedEvaluationRecyclerAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout) {
        super(context, ynRefreshLinearLayout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new CustomerReceivedEvaluationItemViewHolder(this, inflater.inflate(R.layout.evaluation_item, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder tholder, int position) {
        CustomerReceivedEvaluationItemViewHolder holder = (CustomerReceivedEvaluationItemViewHolder) tholder;

        final CustomerReceivedEvaluationBean item = data.get(position);

        holder.ratingBar.setRating(item.getScore());
        holder.commentView.setText(item.getComment());
        // The score string resource is used as a format pattern with the score as its only
        // argument, so its placeholder must accept the score's type.
        holder.scoreView.setText(String.format(res.getString(R.string.score), item.getScore()));
        holder.timeView.setText(String.format(res.getString(R.string.sending_time), TimeUtil.getNormalTimeNoSecond2(item.getCreateTime())));

        // A new tags adapter is made on every bind, so a recycled row never keeps the tags of the
        // evaluation it showed before.
        holder.tagsGridView.setAdapter(new CustomerReceivedEvaluationTagsAdapter(this, context, item.getEvaluationTags()));

    }
}
