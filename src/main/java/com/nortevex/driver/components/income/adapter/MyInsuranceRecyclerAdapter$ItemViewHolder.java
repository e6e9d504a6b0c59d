package com.nortevex.driver.components.income.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the row views. ButterKnife fills these fields, so they must stay non-private and match the
 * IDs in item_my_insurance_detail.
 */
public class MyInsuranceRecyclerAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.llayout_item) LinearLayout llayoutItem;
    @BindView(R.id.tv_license_plate) TextView tvLicensePlate;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_apply_time) TextView tvApplyTime;

    final MyInsuranceRecyclerAdapter adapter;

    public MyInsuranceRecyclerAdapter$ItemViewHolder(MyInsuranceRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Runs after super so itemView is set. Every bound ID must exist in the layout, or binding
        // fails.
        ButterKnife.bind(this, itemView);
    }

}
