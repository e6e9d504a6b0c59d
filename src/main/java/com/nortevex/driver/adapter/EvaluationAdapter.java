/*
 * Binds a list of evaluation beans to rows built from item_evaluation, one row per bean. getView
 * inflates a row only when no recycled view is offered, caches its child views in a StateHolder
 * stored as the view's tag, and on reuse reads them back so each bind only sets values. Each bind
 * fills the rating, score text, period range, tag grid, comment, customer and warehouse line and
 * evaluation time, and hides the divider on the last row. The constructor keeps the caller's list
 * reference, so getCount and getView read whatever that list holds at bind time.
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
import com.nortevex.driver.bean.EvaluationListBean;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;

public class EvaluationAdapter extends BaseAdapter {
    private static final String TAG = EvaluationAdapter.class.getSimpleName();

    private Activity con;
    private ArrayList<EvaluationListBean.EvaluationBean> evaluationList;
    private Resources res;

    public EvaluationAdapter(Activity mConext,
                    ArrayList<EvaluationListBean.EvaluationBean> eList) {
        this.con = mConext;
        // Resources are looked up once here because every bind formats several string resources.
        res = con.getResources();
        this.evaluationList = eList;
    }

    @Override
    public int getCount() {
        return evaluationList.size();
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

        StateHolder hd;
        // Child views are found only when a row is first inflated; a recycled row brings its
        // holder back through getTag, so findViewById runs once per row view.
        if (convertView == null) {
            hd = new StateHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.item_evaluation, null);

            hd.ratingBarView = (RatingBar) convertView.findViewById(R.id.rating_bar);
            hd.scoreView = (TextView) convertView.findViewById(R.id.score);

            hd.rangeView = (TextView) convertView.findViewById(R.id.range);
            hd.tagGridView = (GridViewInScroll) convertView.findViewById(R.id.tag);

            hd.commentView = (TextView) convertView.findViewById(R.id.content);
            hd.customerView = (TextView) convertView.findViewById(R.id.customer);

            hd.evaluateTimeView = (TextView) convertView.findViewById(R.id.evaluate_time);

            hd.bottomBlockView = convertView.findViewById(R.id.divider_block);

            convertView.setTag(hd);
        } else {
            hd = (StateHolder) convertView.getTag();
        }

        // The divider separates a row from the next one, so only the last row hides it, e.g.
        // position 4 of 5 items; the else branch restores it because a recycled former last row
        // can come back at another position.
        if (position == getCount() - 1) {
            hd.bottomBlockView.setVisibility(View.GONE);
        } else {
            hd.bottomBlockView.setVisibility(View.VISIBLE);
        }

        EvaluationListBean.EvaluationBean evaluationBean = evaluationList.get(position);

        int score = evaluationBean.getScore();
        hd.ratingBarView.setRating(score);
        // The integer score drives both the rating bar and the score_display format string.
        hd.scoreView.setText(String.format(res.getString(R.string.score_display), score));

        hd.rangeView.setText(evaluationBean.getPeriod_start() + res.getString(R.string.to) + evaluationBean.getPeriod_end());

        // A new CategoryAdapter is built on each bind that has tags; with no tags the grid is only
        // hidden, so any adapter left from a recycled row stays attached but invisible.
        ArrayList<String> tagList = evaluationBean.getTags();
        LogUtil.i("tagList＝" + tagList.size());
        if(tagList.size() > 0){
            CategoryAdapter cadapter = new CategoryAdapter(con, tagList);
            hd.tagGridView.setAdapter(cadapter);
            hd.tagGridView.setVisibility(View.VISIBLE);
        }else{
            hd.tagGridView.setVisibility(View.GONE);
        }

        hd.commentView.setText(evaluationBean.getComment());
        // Customer name and warehouse name are joined by the center_line string resource.
        hd.customerView.setText(evaluationBean.getCustomer_name() + res.getString(R.string.center_line) + evaluationBean.getWarehouse_name());

        hd.evaluateTimeView.setText(String.format(res.getString(R.string.evaluate_time_string), evaluationBean.getEvaluated_at()));

        return convertView;
    }


    /**
     * Child views of one row, cached as the row's tag.
     */
    private class StateHolder {
        public RatingBar ratingBarView;
        public TextView scoreView;

        public TextView rangeView;
        public GridViewInScroll tagGridView;

        public TextView commentView;
        public TextView customerView;

        public TextView evaluateTimeView;

        public View  bottomBlockView;
    }


}
