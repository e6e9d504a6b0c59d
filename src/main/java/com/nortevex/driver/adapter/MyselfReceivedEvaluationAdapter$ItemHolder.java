package com.nortevex.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.custom.GridViewInScroll;
import com.nortevex.driver.datacenter.bean.DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;

/**
 * Builds and binds one evaluation row. One instance is kept per recycled view.
 */
class MyselfReceivedEvaluationAdapter$ItemHolder {

    private RelativeLayout container;
    private ImageView ratingBarView;
    private TextView scoreView;
    private TextView rangeView;
    private GridViewInScroll tagGridView;
    private TextView commentView;
    private TextView customerView;
    private TextView evaluateTimeView;
    private View bottomBlockView;

    final MyselfReceivedEvaluationAdapter adapter;

    public MyselfReceivedEvaluationAdapter$ItemHolder(MyselfReceivedEvaluationAdapter adapter, Context context) {
        this.adapter = adapter;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (RelativeLayout) inflater.inflate(R.layout.item_myself_received_evaluation, null);
        ratingBarView = (ImageView) container.findViewById(R.id.rb_score);
        scoreView = (TextView) container.findViewById(R.id.tv_score);
        rangeView = (TextView) container.findViewById(R.id.tv_time);
        tagGridView = (GridViewInScroll) container.findViewById(R.id.gv_costom_content);
        commentView = (TextView) container.findViewById(R.id.tv_content);
        customerView = (TextView) container.findViewById(R.id.tv_customer);
        evaluateTimeView = (TextView) container.findViewById(R.id.tv_evaluate_time);
        bottomBlockView = (View) container.findViewById(R.id.line_bottom_block);
    }

    public View getView() {
        return container;
    }

    public void setData(DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean evaluationBean,
            int currentPosition) {
        // Only the last row hides the bottom block. getCount() includes the header, so with 4 rows
        // position 3 is the last evaluation.
        if (currentPosition == adapter.getCount() - 1) {
            bottomBlockView.setVisibility(View.GONE);
        } else {
            bottomBlockView.setVisibility(View.VISIBLE);
        }

        // Each branch compares the float score for an exact match.
        float score = evaluationBean.getScore();
        LogUtil.d("score = " + score);
        if (score == 5) {
            ratingBarView.setImageResource(R.drawable.old5);
        } else if (score == 4) {
            ratingBarView.setImageResource(R.drawable.old4);
        } else if (score == 3.8f) {
            ratingBarView.setImageResource(R.drawable.old3);
        } else if (score == 3) {
            ratingBarView.setImageResource(R.drawable.old2);
        }

        // score is passed as a float into the format string.
        scoreView.setText(String.format(adapter.res.getString(R.string.driver_evaluation_score), score));
        rangeView.setText(evaluationBean.getPeriodStart() + adapter.res.getString(R.string.other_connector)
                + evaluationBean.getPeriodEnd());

        ArrayList tagList = evaluationBean.getTags();
        LogUtil.i(String.format("tagList＝%s", tagList.size()));

        // A new CategoryAdapter is built on every bind. An empty tag list hides the grid.
        if (tagList.size() > 0) {
            CategoryAdapter customerAdapter = new CategoryAdapter(adapter.con, tagList);
            tagGridView.setAdapter(customerAdapter);
            tagGridView.setVisibility(View.VISIBLE);
        } else {
            tagGridView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty is true for both null and "", so either hides the comment view.
        if (TextUtils.isEmpty(evaluationBean.getComment())) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(evaluationBean.getComment());
        }

        // Java string concatenation turns a null name into the text "null".
        customerView.setText(evaluationBean.getCustomerName() + adapter.res.getString(R.string.customer_warehouse_or)
                + evaluationBean.getWarehouseName());

        evaluateTimeView.setText(String.format(adapter.res.getString(R.string.driver_evaluation_warehouse_time),
                evaluationBean.getEvaluatedAt()));
    }

}
