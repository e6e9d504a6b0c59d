/*
 * Caches the text views of one item_wait_destribution row. They are looked up once when
 * MyCustomerWaitEvaluationRecyclerAdapter creates the row, so binding only sets text and the
 * button's click listener.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * @title 待点评客户viewHolder
 */
class MyCustomerWaitEvaluationViewHolder extends RecyclerView.ViewHolder {
    TextView customerNameView; //客户
    TextView whNameView; //仓库
    TextView lineNameView;  //线路
    TextView rangeView; //范围
    TextView workCountView; //工次
    TextView typeView; //车型
    TextView toEvaluateView;  //去点评
    private View dividerBlock;

    final MyCustomerWaitEvaluationRecyclerAdapter adapter;

    /**
     * Each findViewById returns null if the layout has no view with that id, and the adapter's
     * later setText calls would then fail.
     */
    public MyCustomerWaitEvaluationViewHolder(MyCustomerWaitEvaluationRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        customerNameView = (TextView) itemView.findViewById(R.id.item_my_customer_evaluate_txt_name);
        whNameView = (TextView) itemView.findViewById(R.id.item_wait_destribution_txt_wh);
        lineNameView = (TextView) itemView.findViewById(R.id.item_wait_destribution_txt_line);
        rangeView = (TextView) itemView.findViewById(R.id.item_wait_destribution_txt_range);
        workCountView = (TextView) itemView.findViewById(R.id.item_wait_destribution_txt_work_count);
        typeView = (TextView) itemView.findViewById(R.id.item_wait_destribution_txt_type);
        // The to-evaluate button is a TextView; the adapter gives it a click listener on each
        // bind.
        toEvaluateView = (TextView) itemView.findViewById(R.id.item_my_customer_evaluate_button);
        dividerBlock = itemView.findViewById(R.id.divider_block);

    }
}
