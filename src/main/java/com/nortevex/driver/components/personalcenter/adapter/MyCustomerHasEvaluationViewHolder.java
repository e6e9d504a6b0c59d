/*
 * Caches the views of one item_my_customer_has_evaluation row for
 * MyCustomerHasEvaluationRecyclerAdapter; they are looked up once when the row is created and kept
 * together with the adapter that created it.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * @title 我的点评
 */
class MyCustomerHasEvaluationViewHolder extends RecyclerView.ViewHolder {
    TextView replyTimeView;
    TextView replyContentView;
    /**
     * Group holding the reply content and time; the adapter hides it with GONE when there is no
     * reply, so the row shrinks.
     */
    RelativeLayout replyLayout;

    TextView evaluateTimeView;
    TextView evaluateContentView;
    TextView scoreView;
    RatingBar ratingBar;
    TextView customerNameView;

    final MyCustomerHasEvaluationRecyclerAdapter adapter;

    public MyCustomerHasEvaluationViewHolder(MyCustomerHasEvaluationRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        customerNameView = (TextView) itemView.findViewById(R.id.item_my_customer_evaluate_txt_name);
        ratingBar = (RatingBar) itemView.findViewById(R.id.item_my_customer_evaluate_ratingBar);
        scoreView = (TextView) itemView.findViewById(R.id.item_my_customer_evaluate_txt_score);
        // Content and time are found through the item_feed_back_* ids, which must also exist in
        // this row's layout.
        evaluateContentView = (TextView) itemView.findViewById(R.id.item_feed_back_txt_content);
        evaluateTimeView = (TextView) itemView.findViewById(R.id.item_feed_back_txt_time);
        replyLayout = (RelativeLayout) itemView.findViewById(R.id.reply_layout);
        replyContentView = (TextView) itemView.findViewById(R.id.item_my_customer_evaluate_has_reply_txt_content);
        replyTimeView = (TextView) itemView.findViewById(R.id.item_my_customer_evaluate_has_reply_txt_time);
    }
}
