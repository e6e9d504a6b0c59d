/*
 * Fills a list of customer evaluations for the hosting evaluation activity. Each entry shows
 * either as a pending row, whose button opens the evaluate-customer screen, or as a rated row with
 * stars, text, time and an optional reply. getView asks getItemViewType which kind a position is,
 * based on whether its score is zero. It then hands off to a builder that either inflates and tags
 * a new row or reuses the recycled one, and the matching holder's setData fills it. The activity
 * and list given to the constructor are kept by reference and read on every call.
 */
package com.nortevex.driver.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.personalcenter.ui.MyCustomerEvaluationActivity;

import java.util.ArrayList;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nortevex.driver.R;
import com.nortevex.driver.util.TimeUtil;
import android.content.Intent;
import com.nortevex.driver.components.personalcenter.ui.ToEvaluateCustomerActivity;
import com.nortevex.driver.util.AppUtil;

public class MyCustomerEvaluationAdapter extends BaseAdapter {

    /**
     * The hosting activity, used to inflate rows, to read resources and as the caller that starts
     * the evaluation screen.
     */
    MyCustomerEvaluationActivity con;
    Resources res;
    /**
     * This is the caller's own list, not a copy, so the caller's changes appear once the list view
     * refreshes; a null list fails on the first getCount.
     */
    ArrayList<MyCustomerEvaluationBean> evaluationList;
    /**
     * The two row kinds returned by getItemViewType must stay between 0 and TYPE_COUNT - 1,
     * because the list view keys its pools of recycled rows by them.
     */
    public final static int TYPE_WAIT_EVALUATE = 0;
    public final static int TYPE_HAS_EVALUATED = 1;
    public final static int TYPE_COUNT = 2;

    public MyCustomerEvaluationAdapter(MyCustomerEvaluationActivity con,
            ArrayList<MyCustomerEvaluationBean> list) {
        this.con = con;
        this.evaluationList = list;
        this.res = this.con.getResources();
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
        return position;
    }

    /**
     * A score of exactly 0 marks an entry as not yet rated and gives the pending row; any other
     * score, negative ones included, gives the rated row, so a score of 4 yields
     * TYPE_HAS_EVALUATED.
     */
    @Override
    public int getItemViewType(int position) {
        MyCustomerEvaluationBean evaluation = (MyCustomerEvaluationBean) getItem(position);
        int score = evaluation.getEvaluationScore();

        int viewType = TYPE_WAIT_EVALUATE;

        switch (score) {
        case 0:
            viewType = TYPE_WAIT_EVALUATE;
            break;
        default:
            viewType = TYPE_HAS_EVALUATED;
            break;
        }
        return viewType;
    }

    /**
     * Declaring two kinds keeps the list view from passing a row of one kind to the other kind's
     * builder, which the getTag cast and the single filled field in StateHolder depend on.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * A fresh pending row stores its holder as the view tag and a recycled one reads it back from
     * the tag; either way the entry at this position is bound anew.
     */
    private View getWaitEvaluateView(int position, View convertView) {
        StateHolder holder;
        View view = null;

        if (convertView == null) {
            holder = new StateHolder();

            holder.waitEvaluateHolder = new WaitEvaluateStateHolder(this, con);
            view = holder.waitEvaluateHolder.getView();

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StateHolder) view.getTag();
        }

        MyCustomerEvaluationBean evaluation = (MyCustomerEvaluationBean) getItem(position);
        holder.waitEvaluateHolder.setData(evaluation, position);

        return view;
    }

    /**
     * Works like the pending path but for rated rows; a recycled view that reaches here was built
     * by this method, so its tag's hasEvaluatedHolder is set.
     */
    private View getHasEvaluatedView(int position, View convertView) {
        StateHolder holder;
        View view = null;

        if (convertView == null) {
            holder = new StateHolder();

            holder.hasEvaluatedHolder = new HasEvaluatedStateHolder(this, con);
            view = holder.hasEvaluatedHolder.getView();

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StateHolder) view.getTag();
        }

        MyCustomerEvaluationBean evaluation = (MyCustomerEvaluationBean) getItem(position);
        holder.hasEvaluatedHolder.setData(evaluation, position);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);

        switch (type) {
        case TYPE_WAIT_EVALUATE:
            view = getWaitEvaluateView(position, convertView);
            break;

        case TYPE_HAS_EVALUATED:
            view = getHasEvaluatedView(position, convertView);
            break;

        // Cannot be reached while getItemViewType returns only the two known kinds; it would catch
        // a new kind added without a builder.
        default:
            throw new IllegalArgumentException("data invalid");
        }

        return view;
    }

    /**
     * 客户评价列表项的视图持有者
     */
    static class StateHolder {

        /**
         * Only the field for the row's own kind is filled, and the other stays null for the life
         * of that row.
         */
        public WaitEvaluateStateHolder waitEvaluateHolder;
        public HasEvaluatedStateHolder hasEvaluatedHolder;
    }

    /**
     * Holds the views of a rated row, inflated once from customer_evaluate_item, and refills them
     * on each bind.
     */
    static class HasEvaluatedStateHolder {

        /**
         * Gives setData the item count for the last-row check and the resources for the score
         * text.
         */
        final MyCustomerEvaluationAdapter adapter;

        private RelativeLayout container;
        public TextView customerNameView;
        public RatingBar ratingBar;
        public TextView scoreView;
        public TextView evaluateContentView;
        public TextView evaluateTimeView;
        public RelativeLayout replyLayout;
        public TextView replyContentView;
        public TextView replyTimeView;
        public View dividerBlock;

        public HasEvaluatedStateHolder(MyCustomerEvaluationAdapter adapter,
                                       MyCustomerEvaluationActivity con) {

            this.adapter = adapter;
            LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            container = (RelativeLayout) inflater.inflate(R.layout.customer_evaluate_item, null);

            customerNameView = (TextView) container.findViewById(R.id.customer_name);
            ratingBar = (RatingBar) container.findViewById(R.id.rating);
            scoreView = (TextView) container.findViewById(R.id.score);
            evaluateContentView = (TextView) container.findViewById(R.id.evaluate_content);
            evaluateTimeView = (TextView) container.findViewById(R.id.evaluate_time);
            replyLayout = (RelativeLayout) container.findViewById(R.id.reply_layout);
            replyContentView = (TextView) container.findViewById(R.id.reply_content);
            replyTimeView = (TextView) container.findViewById(R.id.reply_time);
            dividerBlock = container.findViewById(R.id.divider_block);
        }

        public View getView() {
            return container;
        }

        /**
         * A null entry returns at once, so the row keeps whatever a previous entry put in it.
         */
        public void setData(MyCustomerEvaluationBean evaluation, int position) {
            if (evaluation == null) {
                return;
            }

            /**
             * 最后一项不显示底部分隔块
             */
            if (position == adapter.getCount() - 1) {
                dividerBlock.setVisibility(View.GONE);
            } else {
                dividerBlock.setVisibility(View.VISIBLE);
            }

            customerNameView.setText(evaluation.getCustomerName());
            // The raw score drives both the stars and the formatted text; a score of 4 sets four
            // stars and fills the protocol_score template with 4.
            ratingBar.setRating(evaluation.getEvaluationScore());
            scoreView.setText(String.format(adapter.res.getString(R.string.protocol_score),
                    evaluation.getEvaluationScore()));
            evaluateContentView.setText(evaluation.getEvaluationContent());
            evaluateTimeView.setText(TimeUtil.getNormalTimeNoSecond2(evaluation.getEvaluationTime()));

            String replyContent = evaluation.getReplyContent();

            // The reply block collapses when the reply is null or empty; its old texts stay in the
            // hidden views until a later entry with a reply overwrites them.
            if (TextUtils.isEmpty(replyContent)) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
                replyContentView.setText(replyContent);
                replyTimeView.setText(evaluation.getReplyTime());
            }
        }
    }

    /**
     * 待评价的列表项,点击评价进入评价客户页面
     */
    static class WaitEvaluateStateHolder {

        /**
         * Supplies the item count for the last-row check and the activity used to start the
         * evaluation screen.
         */
        final MyCustomerEvaluationAdapter adapter;

        /**
         * The same object as the adapter's activity; here it serves as the intent's context.
         */
        MyCustomerEvaluationActivity evaluateActivity;
        private RelativeLayout container;
        public TextView customerNameView;
        public TextView whNameView;
        public TextView lineNameView;
        public TextView rangeView;
        public TextView workCountView;
        public TextView typeView;
        public TextView toEvaluateView;
        public View dividerBlock;

        public WaitEvaluateStateHolder(MyCustomerEvaluationAdapter adapter,
                MyCustomerEvaluationActivity con) {

            this.adapter = adapter;
            this.evaluateActivity = con;
            LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            container = (RelativeLayout) inflater.inflate(R.layout.to_evaluate_customer_list_item, null);

            customerNameView = (TextView) container.findViewById(R.id.customer_name);
            whNameView = (TextView) container.findViewById(R.id.storehouse_name);
            lineNameView = (TextView) container.findViewById(R.id.to_evaluate_line_name);
            rangeView = (TextView) container.findViewById(R.id.to_evaluate_range);
            workCountView = (TextView) container.findViewById(R.id.to_evaluate_work_times);
            typeView = (TextView) container.findViewById(R.id.job_type);
            toEvaluateView = (TextView) container.findViewById(R.id.to_evaluate);
            dividerBlock = container.findViewById(R.id.divider_block);
        }

        public View getView() {
            return container;
        }

        public void setData(final MyCustomerEvaluationBean evaluation, int position) {
            if (evaluation == null) {
                return;
            }

            /**
             * 最后一项不显示底部分隔块
             */
            if (position == adapter.getCount() - 1) {
                dividerBlock.setVisibility(View.GONE);
            } else {
                dividerBlock.setVisibility(View.VISIBLE);
            }

            customerNameView.setText(evaluation.getCustomerName());
            whNameView.setText(String.valueOf(evaluation.getWareHouseName()));
            lineNameView.setText(evaluation.getLineName());
            rangeView.setText(evaluation.getRange());
            // The count is turned into text first, because a bare int passed to setText would be
            // taken as a string resource id.
            workCountView.setText(String.valueOf(evaluation.getWorkTimes()));
            typeView.setText(evaluation.getType());

            // The listener is replaced on every bind so that a recycled row opens the entry it now
            // shows, not the one it held when first created.
            toEvaluateView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(evaluateActivity, ToEvaluateCustomerActivity.class);
                    // The whole entry goes to the evaluation screen under the key "evid", and the
                    // start goes through AppUtil with the hosting activity and request code 0.
                    intent.putExtra("evid", evaluation);
                    AppUtil.startActivityForResultWithRequestCode(adapter.con, intent, 0);
                }
            });
        }
    }
}
