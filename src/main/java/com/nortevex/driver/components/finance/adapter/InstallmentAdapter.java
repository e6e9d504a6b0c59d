package com.nortevex.driver.components.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.finance.data.bean.BFInstallment;

/**
 * 白条-分期付款
 * 分期列表
 */
public class InstallmentAdapter extends BaseRecyclerViewAdapter<BFInstallment> {

    /**
     * Every row uses InstallmentAdapter$TermHolder, which also reads data.get(0) when a later
     * unpaid row is tapped.
     */
    public InstallmentAdapter(Context context, YnRefreshLinearLayout recyclerLayout) {
        super(context, recyclerLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ((InstallmentAdapter$TermHolder) holder).bindData(data.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Passing this lets each holder reach the full list, not only its own row.
        return new InstallmentAdapter$TermHolder(inflater.inflate(R.layout.item_installment, null), this);
    }
}
