/*
 * Binds withdrawal-history entries from the base adapter's data list into HistoryViewHolder rows,
 * showing each entry's formatted date and balance with AppUtil.addSymbol applied. Tapping a row
 * opens DrawableMoneyDetailActivity with that entry's log id, amounts and time. The base class
 * supplies data, context and inflater, and calls onCreateItemHolder before onBindItemHolder. The
 * last row hides its divider.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean.DrawableHistoryBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.ui.DrawableMoneyDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

/**
 * 提现记录
 */
public class DrawableHistoryRecyclerAdapter extends BaseRecyclerViewAdapter<DrawableHistoryBean> {

    public DrawableHistoryRecyclerAdapter(Context context, YnRefreshLinearLayout containerView) {
        super(context, containerView);
    }

    @Override
    public void onBindItemHolder(final RecyclerView.ViewHolder holderParam, int pos) {

        // The cast holds because onCreateItemHolder only ever returns a HistoryViewHolder.
        HistoryViewHolder holder = (HistoryViewHolder) holderParam;

        final DrawableHistoryBean bean = data.get(pos);
        // The raw datetime string is parsed by DrawableMoneyLogBean.parseDate, then re-rendered as
        // year-month-day inside the localized date template.
        holder.dateView.setText(String.format(context.getString(R.string.drawable_money_date),
                TimeUtil.yearMonthDayFormat.format(DrawableMoneyLogBean.parseDate(bean.getDatetime()))));
        holder.moneyView.setText(AppUtil.addSymbol(bean.getBalance_display()));
        LogUtil.d("logId = " + bean.getLog_id());

        // A new listener is set on every bind, so a recycled holder always opens the entry it
        // currently shows. The bean is declared final so the listener can capture it.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DrawableMoneyDetailActivity.class);
                intent.putExtra("log_id", bean.getLog_id());
                LogUtil.d("logId = " + bean.getLog_id());
                LogUtil.d("getMoney = " + bean.getMoney());
                intent.putExtra("withdraw_money", bean.getBalance_display());
                intent.putExtra("money", bean.getMoney());
                intent.putExtra("time", bean.getDatetime());
                context.startActivity(intent);
            }
        });

        // Both branches are needed because holders are reused: a holder that once showed the last
        // entry would otherwise keep its divider hidden. With 5 items, only position 4 hides it.
        if (pos == data.size() - 1) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(this, inflater.inflate(R.layout.item_drawable_history, null));
    }

}
