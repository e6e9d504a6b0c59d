package com.nortevex.driver.components.tegral.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.tegral.bean.TegralLogBean;

/**
 * Adapter for the points log. Rows are text only and have no click handling, so binding only
 * overwrites the three texts.
 */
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
    public RecyclerView$ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, like the other adapters here.
        return new TegralLogAdapter$TegeralLogItemHolder(inflater.inflate(R.layout.item_tegral_log_layout, null));
    }

    @Override
    public void onBindItemHolder(RecyclerView$ViewHolder holder, int position) {
        TegralLogBean item = data.get(position);
        TegralLogAdapter$TegeralLogItemHolder iHolder = (TegralLogAdapter$TegeralLogItemHolder) holder;
        iHolder.nameView.setText(item.getName());

        iHolder.dateView.setText(item.getDateDesc());
        iHolder.earnTegralTv.setText(item.getEarnDesc());
    }
}
