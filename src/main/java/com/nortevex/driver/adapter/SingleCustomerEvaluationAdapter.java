/*
 * Shows a header row followed by one row per evaluation bean. Position 0 is the header type and is
 * filled from headerBean; any position p above 0 binds evaluationList.get(p - 1). getViewTypeCount
 * reports two types, so the list keeps header and item views in separate recycle pools and getView
 * can cast a recycled view's tag to the holder of the same type. The header bind reads headerBean,
 * so setHeaderBean must be called before row 0 is shown. Each item row gets a nested TagsAdapter
 * for its tag grid, and the header gets a TotalEvaTagsAdapter for the summary tags.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.EvaTagBean;
import com.nortevex.driver.bean.EvaluationHeaderBean;
import com.nortevex.driver.bean.EvaluationToCustomerBean;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.common.widget.ListViewInScroll;

import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.util.TimeUtil;

/**
 * 到某个客户的评价列表
 */
public class SingleCustomerEvaluationAdapter extends BaseAdapter {

    private static final String TAG = SingleCustomerEvaluationAdapter.class.getSimpleName();

    private ArrayList<EvaluationToCustomerBean> evaluationList; // 评价Bean对象
    private Activity con;
    private Resources res;

    private final int TYPE_HEADER = 0; // header类型(包括顶部统计信息和总体评价标签)
    private final int TYPE_COMMON = 1; // 普通类型

    /**
     * Must equal the number of distinct values getItemViewType returns (header and common), since
     * the list sizes its recycle pools from it.
     */
    private final int VIEW_TYPE = 2;

    private EvaluationHeaderBean headerBean;

    public SingleCustomerEvaluationAdapter(Activity conext,
            ArrayList<EvaluationToCustomerBean> eList) {
        super();
        this.con = conext;
        this.evaluationList = eList;
        this.res = con.getResources();

    }

    @Override
    public int getCount() {

        // Row 0 is the header and row p (p > 0) shows evaluationList.get(p - 1). For example, a
        // size of 3 binds the header plus items 0, 1 and 2.
        return evaluationList.size() + 1;
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is assigned below; the other stays null and is
        // not read in that branch.
        StateHolder sh = null;
        HeaderHolder hh = null;

        final int type = getItemViewType(position);
        if (convertView == null) {
            if (type == TYPE_HEADER) {
                hh = new HeaderHolder();
                convertView = con.getLayoutInflater().inflate(
                        R.layout.header_2customer_evaluationlist, null);

                // 从一个客户发出评价时，这里是顶部头
                hh.averageView = (TextView) convertView.findViewById(R.id.average);
                hh.totalCountView = (TextView) convertView.findViewById(R.id.totalcount);

                hh.evaluationView = (TextView) convertView.findViewById(R.id.to_customer_evaluation);
                hh.totalTagsGridView = (ListViewInScroll) convertView.findViewById(R.id.tagsGridView);

                convertView.setTag(hh);
            } else {
                sh = new StateHolder();
                convertView = con.getLayoutInflater().inflate(R.layout.item_cutomer_s_evaluation,
                        null);
                sh.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                sh.scoreView = (TextView) convertView.findViewById(R.id.score);
                sh.commentView = (TextView) convertView.findViewById(R.id.content);

                sh.timeView = (TextView) convertView.findViewById(R.id.time);
                sh.tagsGridView = (GridViewInScroll) convertView.findViewById(R.id.tagsGridView);

                convertView.setTag(sh);
            }

        } else {
            // Because view types are pooled separately, a recycled view passed in here was built
            // for the same type, so its tag is the matching holder.
            if (type == TYPE_HEADER) {
                hh = (HeaderHolder) convertView.getTag();
            } else {
                sh = (StateHolder) convertView.getTag();
            }

        }

        if (type == TYPE_HEADER) {
            // The average score is shown as given by the bean, with no formatting applied.
            hh.averageView.setText(String.valueOf(headerBean.getAverageScore()));
            hh.totalCountView.setText(String.format(
                    res.getString(R.string.total_evaluation_count),
                    headerBean.getTotalCount()));

            // The tag list may be null; it goes to TotalEvaTagsAdapter unchanged, while the
            // overall evaluation label is shown only when at least one tag exists.
            List<EvaTagBean> tagBeans = headerBean.getTagList();

            TotalEvaTagsAdapter totalEvaTagsAdapter = new TotalEvaTagsAdapter(con, tagBeans);
            hh.totalTagsGridView.setAdapter(totalEvaTagsAdapter);

            totalEvaTagsAdapter.notifyDataSetChanged();

            if (tagBeans != null && tagBeans.size() > 0) {
                hh.evaluationView.setVisibility(View.VISIBLE);
            } else {
                hh.evaluationView.setVisibility(View.GONE);
            }

        } else {

            EvaluationToCustomerBean eBean;
            // Subtracting one skips the header row, e.g. position 1 shows item 0 and position 3
            // shows item 2.
            eBean = evaluationList.get(position - 1);

            // Records which position this recycled row was last bound to.
            sh.pos = position;

            sh.ratingBar.setRating(eBean.getScore());
            sh.commentView.setText(eBean.getComment());
            // The same score feeds the rating bar and the fen format string.
            sh.scoreView.setText(String.format(res.getString(R.string.fen), eBean.getScore()));

            // The creation time is formatted by TimeUtil without seconds and then placed into the
            // evaluate_time_string template.
            sh.timeView.setText(String.format(res.getString(R.string.evaluate_time_string), TimeUtil.getNormalTimeNoSecond2(eBean.getCreateTime())));

            // A fresh TagsAdapter is created on every bind, so a recycled row never shows the
            // previous evaluation's tags.
            sh.tagsGridView.setAdapter(new TagsAdapter(con, eBean.getEvaluationTags()));

        }

        return convertView;
    }

    /**
     * Turns one evaluation's tag strings into one item_evaluationtags view per tag.
     */
    private class TagsAdapter extends BaseAdapter {
        private Context context;
        private List<String> tagsList;

        public TagsAdapter(Context context, List<String> tagsList) {
            this.context = context;
            this.tagsList = tagsList;
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero rows, so getItem and getView are never asked for a
            // position and never touch the list.
            int result = 0;
            if (tagsList != null && tagsList.size() > 0) {
                result = tagsList.size();
            }
            return result;
        }

        @Override
        public Object getItem(int position) {
            return tagsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the outer StateHolder as its row holder and fills only scoreView with the tag
            // text.
            StateHolder hd;
            if (convertView == null) {
                hd = new StateHolder();
                convertView = con.getLayoutInflater().inflate(R.layout.item_evaluationtags, null);

                hd.scoreView = (TextView) convertView.findViewById(R.id.item_evtag);

                convertView.setTag(hd);
            } else {
                hd = (StateHolder) convertView.getTag();
            }
            hd.scoreView.setText(tagsList.get(position));

            return convertView;
        }

    }

    @Override
    public int getViewTypeCount() {

        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {

        // Only the first position is the header; every later position is a plain evaluation row.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_COMMON;
        }
    }

    private class StateHolder {
        public RatingBar ratingBar;
        public TextView scoreView;
        public TextView commentView;
        public TextView timeView;
        public GridViewInScroll tagsGridView;
        public int pos;
    }

    private class HeaderHolder {
        public TextView averageView;
        public TextView totalCountView;
        public TextView evaluationView;
        public ListViewInScroll totalTagsGridView;
    }

    public EvaluationHeaderBean getHeaderBean() {

        return headerBean;
    }

    /**
     * Only stores the reference; the header row reads it the next time row 0 is bound.
     */
    public void setHeaderBean(EvaluationHeaderBean headerBean) {

        this.headerBean = headerBean;
    }
}
