/*
 * Fills the rows of customers waiting for an evaluation from MyCustomerEvaluationBean entries,
 * using the data list, context and inflater inherited from BaseRecyclerViewAdapter. Each row shows
 * the customer, warehouse, line, range, work count and vehicle type. Its to-evaluate button opens
 * ToEvaluateCustomerActivity with the bean under the "evid" extra.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.personalcenter.ui.ToEvaluateCustomerActivity;

public class MyCustomerWaitEvaluationRecyclerAdapter extends BaseRecyclerViewAdapter<MyCustomerEvaluationBean> {

    public MyCustomerWaitEvaluationRecyclerAdapter(Context context, YnRefreshLinearLayout swipeLayout) {
        super(context, swipeLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        MyCustomerWaitEvaluationViewHolder itemHolder = (MyCustomerWaitEvaluationViewHolder) holder;
        final MyCustomerEvaluationBean bean = data.get(position);
        itemHolder.customerNameView.setText(bean.getCustomerName());
        // Appending "" turns the value into a String; if the value is a number, setText(int) would
        // instead take it as a string resource id.
        itemHolder.whNameView.setText(bean.getWareHouseName() + "");
        itemHolder.lineNameView.setText(bean.getLineName());
        itemHolder.rangeView.setText(bean.getRange());
        itemHolder.workCountView.setText(bean.getWorkTimes() + "");
        itemHolder.typeView.setText(bean.getType());
        // The listener is replaced on each bind, so a recycled row starts the evaluation for the
        // bean it currently shows.
        itemHolder.toEvaluateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ToEvaluateCustomerActivity.class);
                intent.putExtra("evid", bean);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new MyCustomerWaitEvaluationViewHolder(this, inflater.inflate(R.layout.item_wait_destribution, null));
    }
}
