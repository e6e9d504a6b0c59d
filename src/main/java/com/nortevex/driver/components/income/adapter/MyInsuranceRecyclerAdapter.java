/*
 * Shows a driver's insurance applications as a refreshable list, with one row per
 * InsuranceDetailBean. The base adapter supplies the data list and the inflater.
 * onCreateItemHolder inflates a row whose ItemViewHolder binds the views, then onBindItemHolder
 * fills the plate, apply time and status from the bean at that position. Tapping a row opens
 * MyInsuranceDetailActivity for that bean through toMyInsuranceDetail.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.MyInsuranceListBean.InsuranceDetailBean;
import com.nortevex.driver.components.income.ui.MyInsuranceDetailActivity;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class MyInsuranceRecyclerAdapter extends BaseRecyclerViewAdapter<InsuranceDetailBean> {
    private Context context;

    public MyInsuranceRecyclerAdapter(Context context, YnRefreshLinearLayout ynLayout) {
        super(context, ynLayout);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this, inflater.inflate(R.layout.item_my_insurance_detail, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The bean is final so the click listener below captures this row's item. A recycled
        // holder gets a new listener on every bind, so a tap follows the bean currently shown
        // rather than an earlier one.
        final InsuranceDetailBean bean = data.get(position);

        itemHolder.tvLicensePlate.setText(bean.getLicense());
        itemHolder.tvApplyTime.setText(bean.getInsureTimeDisplay());
        itemHolder.tvStatus.setText(bean.getStatusDisplay());
        itemHolder.llayoutItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toMyInsuranceDetail(bean);
            }
        });
    }

    /**
     * 去投保详情页面
     */
    final void toMyInsuranceDetail(InsuranceDetailBean bean) {
        MyInsuranceDetailActivity.launch(context, bean);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llayout_item) LinearLayout llayoutItem;
        @BindView(R.id.tv_license_plate) TextView tvLicensePlate;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.tv_apply_time) TextView tvApplyTime;

        final MyInsuranceRecyclerAdapter adapter;

        public ItemViewHolder(MyInsuranceRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Fills the four @BindView fields from itemView, which must happen before
            // onBindItemHolder reads them.
            ButterKnife.bind(this, itemView);
        }

    }
}
