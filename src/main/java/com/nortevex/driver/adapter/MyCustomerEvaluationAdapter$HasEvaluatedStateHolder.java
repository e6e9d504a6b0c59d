package com.nortevex.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.ui.MyCustomerEvaluationActivity;
import com.nortevex.driver.util.TimeUtil;

/**
 * Caches the views of an evaluated row, so findViewById runs once per row view rather than on
 * every bind.
 */
class HasEvaluatedStateHolder {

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
        // Inflated without a parent, so the layout_* attributes on the XML root are not applied.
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
     * A null evaluation returns early, and the recycled view keeps whatever it last showed.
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
        // The same score drives both the stars and the text. For example, a score of 4 gives four
        // stars, and 4 is put into the protocol_score format.
        ratingBar.setRating(evaluation.getEvaluationScore());
        scoreView.setText(String.format(adapter.res.getString(R.string.protocol_score),
                evaluation.getEvaluationScore()));
        evaluateContentView.setText(evaluation.getEvaluationContent());
        evaluateTimeView.setText(TimeUtil.getNormalTimeNoSecond2(evaluation.getEvaluationTime()));

        String replyContent = evaluation.getReplyContent();

        // A null or empty reply hides the reply block. Both branches set visibility, so a recycled
        // row never keeps the previous row's state.
        if (TextUtils.isEmpty(replyContent)) {
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            replyContentView.setText(replyContent);
            replyTimeView.setText(evaluation.getReplyTime());
        }
    }
}
