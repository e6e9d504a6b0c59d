/*
 * Feeds a list of customer evaluations to a list view and draws each entry with one of two row
 * layouts. Entries whose evaluation score is zero get a pending row with a button that opens the
 * evaluation screen. Scored entries get a finished row with stars, text, time and an optional
 * reply. getView takes the row kind from getItemViewType, then a per-kind builder either inflates
 * a new row or reuses one, and binds the data through a holder kept in the view's tag. The list is
 * kept by reference and read on every call, and both row kinds hide the divider on the last row.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.bean.CustomerEvaluation;
import com.nortevex.driver.ui.CustomerEvaluationActivity;
import com.nortevex.driver.components.personalcenter.ui.ToEvaluateCustomerActivity;

import java.util.ArrayList;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

/**
 * wait evaluate or has evaluated adapter
 * 待评价／已评价
 */
public class CustomerEvaluationAdapter extends BaseAdapter {

    private static final String TAG = CustomerEvaluationAdapter.class.getSimpleName();

    /**
     * Stored as the row view's tag; only the field matching the row kind is set, and reuse relies
     * on the list view handing back only rows of the same type, as getItemViewType and
     * getViewTypeCount declare.
     */
    private class StateHolder {
        public WaitEvaluateStateHolder waitEvaluateHolder;
        public HasEvaluatedStateHolder hasEvaluatedHolder;
    }

    private CustomerEvaluationActivity con;
    /**
     * Not copied, so getCount and getItem see the caller's current contents; it must not be null.
     */
    ArrayList<CustomerEvaluation> evaluationList;
    /**
     * Used by the finished row to load its score format string.
     */
    Resources res;

    /**
     * The type values must stay within 0 to TYPE_COUNT - 1, because the list view uses them to
     * sort rows into its recycling pools.
     */
    public static final int TYPE_WAIT_EVALUATE = 0;
    public static final int TYPE_HAS_EVALUATED = 1;

    public static final int TYPE_COUNT = 2;

    public CustomerEvaluationAdapter(CustomerEvaluationActivity context,
            ArrayList<CustomerEvaluation> evaluationList) {

        this.con = context;
        this.evaluationList = evaluationList;
        res = con.getResources();
    }

    @Override
    public int getCount() {
        return evaluationList.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Only a score of exactly zero counts as pending: a score of 4 gives TYPE_HAS_EVALUATED,
        // and so would any other nonzero value, negative included.
        CustomerEvaluation customerEvaluation = (CustomerEvaluation) getItem(position);
        int viewType = customerEvaluation.getEvaluationScore() == 0 ? TYPE_WAIT_EVALUATE : TYPE_HAS_EVALUATED;
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    private View getWaitEvaluateView(int pos, View convertView) {
        StateHolder holder;
        if (convertView == null) {
            holder = new StateHolder();
            holder.waitEvaluateHolder = new WaitEvaluateStateHolder(con);
            convertView = holder.waitEvaluateHolder.getView();
            convertView.setTag(holder);
        } else {
            // A recycled row here always came from this same branch, so its holder has
            // waitEvaluateHolder set; a row of the other kind would leave it null.
            holder = (StateHolder) convertView.getTag();
        }
        CustomerEvaluation customerEvaluation = (CustomerEvaluation) getItem(pos);
        holder.waitEvaluateHolder.setData(customerEvaluation, pos);
        return convertView;
    }

    private View getHasEvaluatedView(int pos, View convertView) {
        StateHolder holder;
        if (convertView == null) {
            holder = new StateHolder();
            holder.hasEvaluatedHolder = new HasEvaluatedStateHolder(con);
            convertView = holder.hasEvaluatedHolder.getView();
            convertView.setTag(holder);
        } else {
            // As above, a reused row of this type carries a holder whose hasEvaluatedHolder is
            // set.
            holder = (StateHolder) convertView.getTag();
        }
        CustomerEvaluation customerEvaluation = (CustomerEvaluation) getItem(pos);
        holder.hasEvaluatedHolder.setData(customerEvaluation, pos);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
        case TYPE_WAIT_EVALUATE:
            return getWaitEvaluateView(position, convertView);
        case TYPE_HAS_EVALUATED:
            return getHasEvaluatedView(position, convertView);
        default:
            // getItemViewType only returns the two handled values, so this branch is reached only
            // if a new type is added without a case.
            throw new IllegalArgumentException("data invalid");
        }
    }

    /**
     * 待评价实体UI类
     */
    private class WaitEvaluateStateHolder {

        public TextView customerNameView;
        public TextView whNameView;
        public TextView lineNameView;
        public TextView rangeView;
        public TextView workCountView;
        public TextView typeView;
        public TextView toEvaluateView;

        private RelativeLayout container;

        public View dividerBlock;

        private CustomerEvaluationActivity evaluateActivity;

        public WaitEvaluateStateHolder(CustomerEvaluationActivity con) {
            this.evaluateActivity = con;
            LayoutInflater mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied.
            container = (RelativeLayout) mInflater.inflate(R.layout.item_wait_evaluate, null);
            this.customerNameView = (TextView) this.container.findViewById(R.id.cname);
            this.whNameView = (TextView) this.container.findViewById(R.id.wh_name);
            this.lineNameView = (TextView) this.container.findViewById(R.id.line_name);
            this.rangeView = (TextView) this.container.findViewById(R.id.work_period);
            this.workCountView = (TextView) container.findViewById(R.id.work_time);
            this.typeView = (TextView) this.container.findViewById(R.id.type);

            this.toEvaluateView = (TextView) this.container.findViewById(R.id.to_evaluate);

            this.dividerBlock = container.findViewById(R.id.divider_block);

        }

        public View getView() {
            return this.container;
        }

        public void setData(final CustomerEvaluation waitEvaluateBean, int pos) {
            if (waitEvaluateBean != null) {
                // Compares with the adapter's size at bind time; the last row drops its divider,
                // and a recycled row must set it back to visible, which is why both branches are
                // needed.
                if (pos == getCount() - 1) {
                    dividerBlock.setVisibility(View.GONE);
                } else {
                    dividerBlock.setVisibility(View.VISIBLE);
                }
                this.customerNameView.setText(waitEvaluateBean.getCustomerName());
                // Concatenating with an empty string always yields a String, so setText takes text
                // rather than any other overload.
                this.whNameView.setText(waitEvaluateBean.getWareHouseName() + "");
                this.lineNameView.setText(waitEvaluateBean.getLineName());
                this.rangeView.setText(waitEvaluateBean.getRange());
                this.workCountView.setText(waitEvaluateBean.getWorkTimes() + "");
                this.typeView.setText(waitEvaluateBean.getType());

                // The listener is replaced on every bind, so a recycled row opens the entry it
                // currently shows, captured through the final parameter.
                this.toEvaluateView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(evaluateActivity, ToEvaluateCustomerActivity.class);
                        // The whole entry travels in the intent under the key "evid", so the
                        // evaluation screen reads it from there.
                        intent.putExtra("evid",
                                waitEvaluateBean);
                        // Launched from the adapter's activity with request code 0.
                        AppUtil.startActivityForResultWithRequestCode(con, intent, 0);
                    }
                });
            }

        }
    }

    /**
     * 已评价实体UI类
     */
    private class HasEvaluatedStateHolder {

        public TextView customerNameView;
        public RatingBar ratingBar;
        public TextView scoreView;
        public TextView evaluateTimeView;
        public TextView evaluateContentView;
        public RelativeLayout replyLayout;
        public TextView replyContentView;
        public TextView replyTimeView;

        private RelativeLayout container;
        public View dividerBlock;

        public HasEvaluatedStateHolder(CustomerEvaluationActivity con) {
            LayoutInflater mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.container = (RelativeLayout) mInflater.inflate(R.layout.item_has_evaluated, null);
            this.customerNameView = (TextView) container.findViewById(R.id.cname);
            this.ratingBar = (RatingBar) container.findViewById(R.id.score_ratingbar);
            this.scoreView = (TextView) container.findViewById(R.id.score);
            this.evaluateContentView = (TextView) container.findViewById(R.id.content);
            this.evaluateTimeView = (TextView) container.findViewById(R.id.time);

            this.replyLayout = (RelativeLayout) container.findViewById(R.id.reply_layout);
            this.replyContentView = (TextView) container.findViewById(R.id.reply_content);
            this.replyTimeView = (TextView) container.findViewById(R.id.reply_time);

            this.dividerBlock = container.findViewById(R.id.divider_block);
        }

        public View getView() {
            return this.container;
        }

        public void setData(CustomerEvaluation evaluatedBean, int pos) {

            if (evaluatedBean != null) {
                if (pos == getCount() - 1) {
                    dividerBlock.setVisibility(View.GONE);
                } else {
                    dividerBlock.setVisibility(View.VISIBLE);
                }
                customerNameView.setText(evaluatedBean.getCustomerName());
                // The score is passed as a float; how many stars can be filled is set by the
                // rating bar in the layout.
                ratingBar.setRating(evaluatedBean.getEvaluationScore());
                // The score is placed into the R.string.fen format string, so a score of 4
                // replaces its placeholder with 4.
                scoreView.setText(String.format(res.getString(R.string.fen), evaluatedBean.getEvaluationScore()));
                evaluateContentView.setText(evaluatedBean.getEvaluationContent());
                // The raw evaluation time is turned into display text by TimeUtil before it is
                // shown.
                evaluateTimeView.setText(TimeUtil.getNormalTimeNoSecond2(evaluatedBean.getEvaluationTime()));
                
                String replyContent = evaluatedBean.getReplyContent();
                
                // Null or empty replies hide the reply block; visibility is set in both branches
                // because recycled rows keep the last state.
                if (TextUtils.isEmpty(replyContent)) {
                    this.replyLayout.setVisibility(View.GONE);
                } else {
                    this.replyLayout.setVisibility(View.VISIBLE);
                    this.replyContentView.setText(replyContent);
                    // The reply time is shown as returned, unlike the evaluation time above, which
                    // is formatted.
                    this.replyTimeView.setText(evaluatedBean.getReplyTime());
                }
            }

        }
    }

}
