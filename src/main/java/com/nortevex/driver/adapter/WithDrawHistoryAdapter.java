/*
 * Shows withdrawal history entries, one row per WithdrawHistoryBean, with type text, amount,
 * formatted time and a tip shown for only one type. The constructor keeps the caller's list
 * itself, so the adapter reads the caller's later changes to it directly.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean.WithdrawHistoryBean;
import com.nortevex.driver.util.AppUtil;

import java.util.List;
import com.nortevex.driver.util.TimeUtil;

public class WithDrawHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<WithdrawHistoryBean> list;

    public WithDrawHistoryAdapter(Context context, List<WithdrawHistoryBean> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so the list view asks for no rows to
        // draw.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        StateHolder holder;

        // Child views are looked up once per inflated row and kept in its tag, so recycled rows
        // skip the lookups.
        if (convertView == null) {
            holder = new StateHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_history_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.withdraw_tv_typedisplay);
            holder.moneyView = (TextView) convertView.findViewById(R.id.withdraw_count);
            holder.timeView = (TextView) convertView.findViewById(R.id.withdraw_tv_time);
            holder.tipsView = (TextView) convertView.findViewById(R.id.withdraw_tv_tips);

            holder.layout = (RelativeLayout) convertView.findViewById(R.id.card_bank);
            convertView.setTag(holder);
        } else {
            holder = (StateHolder) convertView.getTag();
        }

        WithdrawHistoryBean item = list.get(position);

        holder.titleView.setText(item.getTypeDisplay());
        // The raw date string goes through DrawableMoneyLogBean.parseDate, then TimeUtil's
        // month-day-time format. The money string is shown as received.
        holder.timeView.setText(TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(item.getDate())));
        String money = item.getMoney();
        holder.moneyView.setText(money);
        // 仅类型100展示提示
        if (item.getType() == 100) {
            holder.tipsView.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still show the tip from an earlier type-100 entry, so every other
            // type hides it explicitly.
            holder.tipsView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class StateHolder {

        // 标题,比如 提现
        public TextView titleView;
        // 时间
        public TextView timeView;
        // 金额
        public TextView moneyView;
        // 提示
        public TextView tipsView;
        // 整个布局
        public RelativeLayout layout;

    }

}
