/*
 * Renders the evaluations a driver has received, one RecyclerView row each, inside a
 * pull-to-refresh layout. Each bind maps the bean's score to a star image and a score text, and
 * joins the period dates and the customer and warehouse names using string formats from resources.
 * It also fills a nested grid with the bean's tags through a new CategoryAdapter, hides the
 * comment when it is empty, and shows the evaluation date through TimeUtil. ItemViewHolder finds
 * the row views once, when the row is created.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;

public class DriverReceivedEvaluationRecyclerAdapter extends BaseRecyclerViewAdapter<DriverReceivedEvaluationBean> {


    public DriverReceivedEvaluationRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        DriverReceivedEvaluationBean bean = data.get(position);

        //评分对应星级
        float score = bean.getScore();
        // Only scores of exactly 5, 4, 3.8 and 3 set a star image; any other score clears the
        // image.
        if (score == 5) {
            viewHolder.ratingBarView.setImageResource(R.drawable.evaluate5);
        } else if (score == 4) {
            viewHolder.ratingBarView.setImageResource(R.drawable.evaluate4);
        } else if (score == 3.8f) {
            viewHolder.ratingBarView.setImageResource(R.drawable.evaluate38);
        } else if (score == 3) {
            viewHolder.ratingBarView.setImageResource(R.drawable.evaluate3);
        } else {
            // Clearing the drawable stops a reused holder from keeping the previous row's stars.
            viewHolder.ratingBarView.setImageDrawable(null);
        }

        //评分
        viewHolder.scoreView.setText(String.format(res.getString(R.string.star_level), score + ""));

        //时间区间
        viewHolder.rangeView.setText(bean.getPeriodStart() + res.getString(R.string.bill_date_range) + bean.getPeriodEnd());

        //评价类别
        ArrayList<String> tagsList = bean.getTags();
        // A new CategoryAdapter is built on every bind, so the grid always shows this bean's tags.
        // An empty list hides the grid instead of leaving an earlier adapter showing.
        if (tagsList.size() > 0) {
            CategoryAdapter cAdapter = new CategoryAdapter(context, tagsList);
            viewHolder.tagGridView.setAdapter(cAdapter);
            viewHolder.tagGridView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tagGridView.setVisibility(View.GONE);
        }

        //评价内容
        if (TextUtils.isEmpty(bean.getComment())) {
            viewHolder.commentView.setVisibility(View.GONE);
        } else {
            viewHolder.commentView.setVisibility(View.VISIBLE);
            viewHolder.commentView.setText(bean.getComment());
        }

        //派单人和仓库
        viewHolder.customerView.setText(bean.getCustomerName() + res.getString(R.string.warehouse_format) + bean.getWarehouseName());

        //评价时间
        viewHolder.evaluateTimeView.setText(String.format(res.getString(R.string.evaluate_time), TimeUtil.getYearMonthDay(bean.getEvaluatedAt())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_evaluation_received, null));
    }

    /**
     * Holds the seven row views, found by id once when the row is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);

            ratingBarView = (ImageView) itemView.findViewById(R.id.rating_bar);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score);
            rangeView = (TextView) itemView.findViewById(R.id.tv_time_range);
            tagGridView = (GridViewInScroll) itemView.findViewById(R.id.gv_tag);
            commentView = (TextView) itemView.findViewById(R.id.tv_details);
            customerView = (TextView) itemView.findViewById(R.id.tv_customer);
            evaluateTimeView = (TextView) itemView.findViewById(R.id.tv_evaluation_time);
        }

        ImageView ratingBarView;
        TextView scoreView;
        TextView rangeView;
        GridViewInScroll tagGridView;
        TextView commentView;
        TextView customerView;
        TextView evaluateTimeView;
    }
}
