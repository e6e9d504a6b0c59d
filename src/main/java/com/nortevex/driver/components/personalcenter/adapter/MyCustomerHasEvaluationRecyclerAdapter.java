/*
 * Fills the rows of the already-evaluated list from MyCustomerEvaluationBean entries through
 * BaseRecyclerViewAdapter, using the data list, resources and inflater it inherits from that
 * class. Each row shows the customer name, a star rating with score text, and the evaluation
 * content and time. A reply section appears only when a reply exists.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.util.TimeUtil;

/**
 * @title 我的点评页--已评价列表
 */
public class MyCustomerHasEvaluationRecyclerAdapter extends BaseRecyclerViewAdapter<MyCustomerEvaluationBean> {

    public MyCustomerHasEvaluationRecyclerAdapter(Context context, YnRefreshLinearLayout swipeLayout) {
        super(context, swipeLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {

        MyCustomerHasEvaluationViewHolder itemHolder = (MyCustomerHasEvaluationViewHolder) holder;
        MyCustomerEvaluationBean bean = data.get(position);
        itemHolder.customerNameView.setText(bean.getCustomerName());
        // The same score drives both the rating bar and the text formatted from
        // text_score_fivestar.
        itemHolder.ratingBar.setRating(bean.getEvaluationScore());
        itemHolder.scoreView.setText(String.format(res.getString(R.string.text_score_fivestar), bean.getEvaluationScore()));
        itemHolder.evaluateContentView.setText(bean.getEvaluationContent());
        itemHolder.evaluateTimeView.setText(TimeUtil.getNormalTimeNoSecond2(bean.getEvaluationTime()));
        String replyText = bean.getReplyContent();

        // TextUtils.isEmpty treats null and "" alike, so rows without a reply lose the section;
        // visibility is set in both branches, so a recycled row never keeps the previous row's
        // state.
        if (TextUtils.isEmpty(replyText)) {
            itemHolder.replyLayout.setVisibility(View.GONE);
        } else {
            itemHolder.replyLayout.setVisibility(View.VISIBLE);
            itemHolder.replyContentView.setText(replyText);
            itemHolder.replyTimeView.setText(bean.getReplyTime());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new MyCustomerHasEvaluationViewHolder(this, inflater.inflate(R.layout.item_my_customer_has_evaluation, null));
    }
}
