package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.ui.MyCustomerEvaluationActivity;
import com.nortevex.driver.ui.ToEvaluateCustomerActivity;
import com.nortevex.driver.util.AppUtil;

/**
 * 待评价的列表项,点击评价进入评价客户页面
 */
class WaitEvaluateStateHolder {

    final MyCustomerEvaluationAdapter adapter;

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
        // Inflated without a parent, so the layout_* attributes on the XML root are not applied.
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

    /**
     * A null evaluation returns early, and the recycled view keeps its old content.
     */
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
        // String.valueOf turns a null warehouse name into the text "null", not an empty string.
        whNameView.setText(String.valueOf(evaluation.getWareHouseName()));
        lineNameView.setText(evaluation.getLineName());
        rangeView.setText(evaluation.getRange());
        // Converted to text first. Passing an int straight to setText would make it look up a
        // string resource id.
        workCountView.setText(String.valueOf(evaluation.getWorkTimes()));
        typeView.setText(evaluation.getType());

        // The listener is replaced on every bind, so a recycled row opens the evaluation it shows
        // now, not the one it showed before.
        toEvaluateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(evaluateActivity, ToEvaluateCustomerActivity.class);
                // The whole bean goes to the evaluation screen under the key "evid", with request
                // code 0.
                intent.putExtra("evid", evaluation);
                AppUtil.startActivityForResultWithRequestCode(adapter.con, intent, 0);
            }
        });
    }
}
