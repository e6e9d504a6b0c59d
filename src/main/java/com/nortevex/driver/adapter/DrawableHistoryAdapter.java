/*
 * Shows a list of withdrawal history records, one row each with a formatted date and the display
 * balance with its symbol added. Tapping a row's content area opens DrawableMoneyDetailActivity
 * with the record's log id, display balance, amount and raw time as extras. Row views are cached
 * through DrawableHistoryStateHolder, and the last row hides its bottom divider.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.ui.DrawableMoneyDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;

public class DrawableHistoryAdapter extends BaseAdapter {

    Context context;
    private List<DrawableHistoryListBean.DrawableHistoryBean> list;

    public DrawableHistoryAdapter(Context context, List<DrawableHistoryListBean.DrawableHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null and empty lists both count as zero rows, so a missing list draws nothing.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup arg2) {

        DrawableHistoryStateHolder holder = null;

        if (view == null) {
            holder = new DrawableHistoryStateHolder();

            view = LayoutInflater.from(context).inflate(R.layout.item_drawable_history, null);

            holder.moneyView = ((TextView) view
                    .findViewById(R.id.textView_drawable_money));
            holder.typeView = ((TextView) view
                    .findViewById(R.id.tv_type));
            holder.dateView = ((TextView) view
                    .findViewById(R.id.tv_date));
            holder.contentLayout = ((RelativeLayout) view.findViewById(R.id.layout_content));
            holder.bottomDivider = view.findViewById(R.id.bottom_divider);

            view.setTag(holder);
        } else {
            holder = (DrawableHistoryStateHolder) view
                    .getTag();
        }
        final DrawableHistoryListBean.DrawableHistoryBean bean = list.get(position);
        // The raw datetime string is parsed by DrawableMoneyLogBean.parseDate, reformatted with
        // TimeUtil.yearMonthDayFormat, then placed into the format_drawable_history_time string.
        holder.dateView.setText(String.format(context.getString(R.string.format_drawable_history_time),
                (TimeUtil.yearMonthDayFormat.format(DrawableMoneyLogBean.parseDate(bean.getDatetime())))));
        holder.moneyView.setText(AppUtil.addSymbol(bean.getBalance_display()));
        LogUtil.d("logId = " + bean.getLog_id());

        // A fresh listener is set on every bind and captures this row's final bean, so a recycled
        // view opens the record it now shows, not the one it first displayed.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(context, DrawableMoneyDetailActivity.class);
                intent.putExtra("log_id", bean.getLog_id());
                LogUtil.d("logId = " + bean.getLog_id());
                LogUtil.d("getMoney = " + bean.getMoney());
                // withdraw_money carries the display balance shown in the row, while money carries
                // getMoney().
                intent.putExtra("withdraw_money", bean.getBalance_display());
                intent.putExtra("money", bean.getMoney());
                intent.putExtra("time", bean.getDatetime());
                context.startActivity(intent);
            }
        });

        // Only the final row drops its divider: with 3 records, position 2 hides it and positions
        // 0 and 1 show it. Both states are set because views are reused.
        if(position == list.size() - 1) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
