/*
 * Feeds a list of evaluations received from customers, with one summary row placed before them.
 * Position 0 is the header type and shows headerBean's average score, total count and tag list;
 * position n (n ≥ 1) shows evaluationList element n-1 as a rating, score text, comment, time and
 * tag grid. Each type inflates its own layout once and caches its views in a holder stored as the
 * view's tag, so a recycled view is only refilled. setHeaderBean has to be called before the
 * header row is drawn, since getView reads headerBean without a null check.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.common.widget.ListViewInScroll;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationBean;
import com.nortevex.driver.datacenter.bean.CustomerReceivedEvaluationHeaderBean;
import com.nortevex.driver.components.task.bean.EvaTagBean;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerReceivedEvaluationAdapter extends BaseAdapter {
    /**
     * Type values run from 0 to VIEW_TYPE-1, as the framework requires of getItemViewType when
     * getViewTypeCount returns VIEW_TYPE.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMON = 1;
    private static final int VIEW_TYPE = 2;
    /**
     * Package-visible so EvaluationTagsAdapter can reach its layout inflater.
     */
    Activity con;
    private ArrayList<CustomerReceivedEvaluationBean> evaluationList;
    /**
     * Summary shown in row 0; stays null until setHeaderBean is called.
     */
    private CustomerReceivedEvaluationHeaderBean headerBean;

    private Resources res;

    public CustomerReceivedEvaluationAdapter(
            Activity context,
            ArrayList<CustomerReceivedEvaluationBean> list)

    {
        this.con = context;
        res = con.getResources();
        this.evaluationList = list;
    }

    @Override
    public int getCount() {
        // One extra row for the header: 0 evaluations give 1 row, 5 give 6.
        return evaluationList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup arg2) {

        EvaluationHeaderHolder evaluationHeaderHolder = null;
        EvaluationStateHolder evaluationStateHolder = null;

        int type = getItemViewType(pos);

        // The framework only hands back a view built for the same type from getItemViewType, so
        // the tag cast below matches the holder made for that type.
        if (view == null) {
            if (type == TYPE_HEADER) {
                evaluationHeaderHolder = new EvaluationHeaderHolder();
                view = con.getLayoutInflater().inflate(
                        R.layout.customer_received_evaluation_header, null);
                evaluationHeaderHolder.averageView = ((TextView) view
                        .findViewById(R.id.textView_avg_score));
                evaluationHeaderHolder.totalCountView = ((TextView) view
                        .findViewById(R.id.textView_total_count));
                evaluationHeaderHolder.evaluationView = ((TextView) view
                        .findViewById(R.id.textViewForEvaluation));
                // The header's tag list is cast to ListViewInScroll, while the item layout's view
                // with the same id is a GridViewInScroll; each holder field matches its own
                // layout.
                evaluationHeaderHolder.totalTagsGridView = (ListViewInScroll) view
                        .findViewById(R.id.gridViewForEvaluation);

                view.setTag(evaluationHeaderHolder);
            } else {
                evaluationStateHolder = new EvaluationStateHolder();

                view = con.getLayoutInflater().inflate(
                        R.layout.customer_received_evaluation_item, null);
                evaluationStateHolder.ratingBar = ((RatingBar) view
                        .findViewById(R.id.evaluation_scrore));
                evaluationStateHolder.scoreView = ((TextView) view
                        .findViewById(R.id.tv_evaluation_scrore));
                evaluationStateHolder.commentView = ((TextView) view
                        .findViewById(R.id.evaluationTextView));
                evaluationStateHolder.timeView = ((TextView) view
                        .findViewById(R.id.timeTextView));
                evaluationStateHolder.tagsGridView = (GridViewInScroll) view
                        .findViewById(R.id.gridViewForEvaluation);
                view.setTag(evaluationStateHolder);
            }
        } else {

            if (type == TYPE_HEADER) {
                evaluationHeaderHolder = (EvaluationHeaderHolder) view
                        .getTag();
            } else {

                evaluationStateHolder = (EvaluationStateHolder) view
                        .getTag();
            }
        }

        if (type == TYPE_HEADER) {

            evaluationHeaderHolder.averageView.setText(String
                    .valueOf(headerBean.getAverageScore()));
            evaluationHeaderHolder.totalCountView.setText(String.format(res
                    .getString(R.string.received_evaluation_count), headerBean
                    .getTotalCount()));
            // A null tag list leaves the grid's previous adapter in place and only hides the
            // evaluation label; an empty list sets an empty adapter and also hides it.
            List<EvaTagBean> mTags = headerBean.getTagList();
            if(null != mTags) {
                TotalEvaTagsAdapter totalTagsAdapter = new TotalEvaTagsAdapter(
                        con, mTags);
                evaluationHeaderHolder.totalTagsGridView.setAdapter(totalTagsAdapter);
                totalTagsAdapter.notifyDataSetChanged();

                if (mTags.size() > 0) {
                    evaluationHeaderHolder.evaluationView.setVisibility(View.VISIBLE);
                } else {
                    evaluationHeaderHolder.evaluationView.setVisibility(View.GONE);
                }
            } else {
                evaluationHeaderHolder.evaluationView.setVisibility(View.GONE);
            }


        } else {

            // Shift by one past the header: pos 3 reads evaluationList index 2.
            CustomerReceivedEvaluationBean bean = evaluationList.get(pos - 1);

            evaluationStateHolder.pos = pos;
            evaluationStateHolder.ratingBar.setRating(bean.getScore());
            evaluationStateHolder.commentView.setText(bean.getComment());
            // The same score drives both the rating bar and the received_evaluation_score format
            // string.
            evaluationStateHolder.scoreView.setText(String.format(res.getString(R.string.received_evaluation_score), bean.getScore()));
            evaluationStateHolder.timeView.setText(String.format(res.getString(R.string.evaluation_time),
                    (TimeUtil.getNormalTimeNoSecond2(bean.getCreateTime()))));

            // The tag grid's adapter is rebuilt on each bind and gets this adapter so it can
            // inflate through con.
            EvaluationTagsAdapter tagsAdapter = new EvaluationTagsAdapter(
                    this, bean.getEvaluationTags());
            evaluationStateHolder.tagsGridView.setAdapter(tagsAdapter);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a common row.
        return position == 0 ? TYPE_HEADER : TYPE_COMMON;
    }

    @Override
    public int getViewTypeCount() {

        return VIEW_TYPE;
    }


    public CustomerReceivedEvaluationHeaderBean getHeaderBean() {
        return headerBean;
    }

    /**
     * Does not refresh the list by itself; the new bean shows the next time getView draws position
     * 0.
     */
    public void setHeaderBean(CustomerReceivedEvaluationHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

}
