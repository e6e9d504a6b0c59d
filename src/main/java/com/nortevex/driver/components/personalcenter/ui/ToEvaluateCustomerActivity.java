/*
 * Lets a customer be rated. It reads a MyCustomerEvaluationBean from the evid extra, shows the
 * customer name and loads tag choices into a grid. On submit it sends the evaluation id, the
 * whole-star score, the trimmed text and the selected tags joined by commas. Grid taps flip a tag
 * in the adapter's selection map, which selectedTags later reads. A successful submit sets
 * RESULT_OK and closes.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.components.personalcenter.adapter.EvaluationTagAdapter;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 评价客户：打分、选标签、写评价后提交。待评价的那一项在 "evid" 中传入。
 */
public class ToEvaluateCustomerActivity extends BaseActivity {

    TextView customerNameView;
    RatingBar ratingBar;
    TextView scoreDisplayView;
    EditText contentView;
    GridViewInScroll labelGridView;

    private MyCustomerEvaluationBean evaluation;
    private EvaluationControl control;
    private EvaluationTagAdapter tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_evaluate_customer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extra must be a MyCustomerEvaluationBean; the shown name and the submitted id both
        // come from it.
        evaluation = (MyCustomerEvaluationBean) getIntent().getSerializableExtra("evid");
        control = new EvaluationControl();
        customerNameView.setText(evaluation.getCustomerName());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // The float rating is cast to an int, so 3.5 shows as 3.
                scoreDisplayView.setText(getString(R.string.text_score_fivestar, (int) rating));
            }
        });
        labelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection lives in two places: the ViewHolder flag drives the row's look, and
                // the adapter's map, keyed by position, is what selectedTags reads. Both are
                // flipped together here.
                EvaluationTagAdapter.ViewHolder holder = (EvaluationTagAdapter.ViewHolder) view.getTag();
                holder.isChecked = !holder.isChecked;
                tagAdapter.getSelectedItem().put(position, holder.isChecked);
                holder.rightSymbolImg.setVisibility(holder.isChecked ? View.VISIBLE : View.GONE);
                holder.labelLayout.setBackgroundResource(holder.isChecked ? R.drawable.btn_label_selected : R.drawable.btn_label_default);
            }
        });
        // tagAdapter stays null until this reply arrives, and selectedTags allows for that.
        control.getEvaluationTags(new NetListener<ResultListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ResultListBean> response) {
                ArrayList<String> tags = response.getData().getResult();
                // A missing result becomes an empty list, so the adapter is always built once the
                // reply succeeds.
                tagAdapter = new EvaluationTagAdapter(tags != null ? tags : new ArrayList<String>(), ToEvaluateCustomerActivity.this);
                labelGridView.setAdapter(tagAdapter);
            }
        });
    }

    /**
     * 选中的标签，逗号分隔
     */
    final String selectedTags() {
        // Checks each position's entry in the selection map and joins the matching tag texts with
        // commas. Example: tags A, B and C with B and C selected give "B,C". No adapter yet, or
        // nothing selected, gives an empty string.
        StringBuilder tags = new StringBuilder();
        for (int i = 0; tagAdapter != null && i < tagAdapter.getCount(); i++) {
            if (tagAdapter.getSelectedItem().get(i)) {
                tags.append(tags.length() > 0 ? "," : "").append(tagAdapter.getItem(i));
            }
        }
        return tags.toString();
    }

    public void submitToCustomerEvaluation(View view) {
        // The rating is truncated to a whole number. Anything below one star, such as 0.5
        // truncating to 0, is refused with a toast before any request.
        int score = (int) ratingBar.getRating();
        if (score <= 0) {
            UIUtil.showToast(R.string.evaluate_customer_prompt);
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("evid", evaluation.getEvaluateId());
        params.put("score", score);
        // Text is trimmed, so whitespace-only content is sent as an empty string; empty content is
        // not blocked.
        params.put("content", contentView.getText().toString().trim());
        params.put("tags", selectedTags());
        control.evaluateCustomer(params, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(R.string.evaluate_success);
                // RESULT_OK is set only on success; a failed request sets no result here.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Public and View-taking for a layout onClick. It finishes without setting a result, so the
     * caller receives RESULT_CANCELED.
     */
    public void back(View view) {
        finish();
    }

    /**
     * 评价客户可选的标签
     */
    public static class ResultListBean extends BaseBean {

        private static final long serialVersionUID = 2816410377129580512L;

        /**
         * Binds by field name and is null when absent, which the tag callback turns into an empty
         * list.
         */
        private ArrayList<String> result;

        public ArrayList<String> getResult() {
            return result;
        }

        public void setResult(ArrayList<String> result) {
            this.result = result;
        }
    }
}
