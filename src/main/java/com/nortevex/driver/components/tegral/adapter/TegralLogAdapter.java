/*
 * Shows point log entries in a refreshable list. Each row gets the entry's name, date description
 * and earnings description as plain text, with no click handling.
 */
package com.nortevex.driver.components.tegral.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.tegral.bean.TegralLogBean;
import android.view.View;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public class TegralLogAdapter extends BaseRecyclerViewAdapter<TegralLogBean> {

    /**
     * 构造
     *
     * @param context   上下文Context
     * @param mRefreshL YnRefreshLinearLayout
     */
    public TegralLogAdapter(Context context, YnRefreshLinearLayout mRefreshL) {
        super(context, mRefreshL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // A null parent means the row root's XML layout params are not applied.
        return new TegeralLogItemHolder(inflater.inflate(R.layout.item_tegral_log_layout, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The list comes from the base adapter, and position indexes it directly.
        TegralLogBean item = data.get(position);
        TegeralLogItemHolder iHolder = (TegeralLogItemHolder) holder;
        iHolder.nameView.setText(item.getName());

        iHolder.dateView.setText(item.getDateDesc());
        iHolder.earnTegralTv.setText(item.getEarnDesc());
    }

    /**
     * The fields are filled by ButterKnife when the constructor runs, before any bind reads them.
     */
    static class TegeralLogItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameView;

        @BindView(R.id.tv_ex_date)
        TextView dateView;

        @BindView(R.id.tv_earn_tegral_desc)
        TextView earnTegralTv;

        public TegeralLogItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
