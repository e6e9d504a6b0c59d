/*
 * Lists the detail blocks of one withdrawable entry in a ListView, showing each block's time, type
 * label and amount, plus an extra tip line for type 100. The last row also carries a footer with
 * the entry's own time, amount and serial number. The footer values come from setFooterData, which
 * must run before the last row is bound because money and time are read there. Rows are recycled
 * through a DrawableMoneyDetailStateHolder tag.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean.DrawableDetailBlockBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;

/**
 * 可提现明细列表
 */
public class DrawableMoneyDetailAdapter extends BaseAdapter {

    private Context context;
    private List<DrawableDetailBlockBean> list;
    private String time, money;
    private long logId;

    public DrawableMoneyDetailAdapter(Context context, List<DrawableDetailBlockBean> list) {

        this.context = context;
        this.list = list;
    }

    /**
     * Stores the footer's time string, amount and log id. They are read only when the last row is
     * bound, so new values appear on the next bind of that row.
     */
    public void setFooterData(String time, String money, long logId) {
        this.time = time;
        this.money = money;
        this.logId = logId;
        LogUtil.d("time = " + time);
    }

    @Override
    public int getCount() {

        int result = 0;
        // A null or empty list yields zero rows.
        if (list != null && list.size() > 0) {
            result = list.size();
        }

        LogUtil.d("result = " + result);

        return result;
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

        DrawableMoneyDetailStateHolder holder;

        if (convertView == null) {
            holder = new DrawableMoneyDetailStateHolder();
            // The cast requires the context to be an Activity; any other Context type throws
            // ClassCastException here.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_drawable_money_detail,
                    null);
            holder.timeView = (TextView) convertView.findViewById(R.id.drawable_money_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.week_day_title);
            holder.tipsView = (TextView) convertView.findViewById(R.id.week_day_tips);
            holder.moneyView = (TextView) convertView.findViewById(R.id.drawable_money);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.footer_layout);
            holder.bottomLine = convertView.findViewById(R.id.bottom_view);
            convertView.setTag(holder);

        } else {
            holder = (DrawableMoneyDetailStateHolder) convertView.getTag();
        }

        DrawableDetailBlockBean bean = list.get(position);

        // Each block's own date string is parsed and rendered with the month-day-time pattern.
        holder.timeView.setText(TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(bean.getDate())));
        holder.titleView.setText(bean.getType_display());
        holder.moneyView.setText(AppUtil.addSymbol(bean.getMoney()));

        // Only type 100 shows the tips line. Every other type hides it, which also resets recycled
        // rows.
        if (bean.getType() == 100) {
            holder.tipsView.setVisibility(View.VISIBLE);
        } else {
            holder.tipsView.setVisibility(View.GONE);
        }

        // The footer lives inside the last row rather than as a separate view type. Existing
        // children are removed first so that a recycled row never ends up with two footers.
        if (position == list.size() - 1) {
            holder.footerLayout.removeAllViews();
            View view = LayoutInflater.from(context).inflate(R.layout.list_footer_drawable_detail, null);
            holder.footerLayout.addView(view);
            TextView timeView = (TextView) view.findViewById(R.id.footer_time);
            TextView moneyView = (TextView) view.findViewById(R.id.footer_money);
            TextView logIdView = (TextView) view.findViewById(R.id.footer_serial);
            timeView.setText(TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(time)));
            // An amount of exactly "0" or "0.00" is shown as is, skipping AppUtil.addSymbol; "0.0"
            // or "15.00" still goes through it.
            if (money.equals("0") || money.equals("0.00")) {
                moneyView.setText(money);
            } else {
                moneyView.setText(AppUtil.addSymbol(money));
            }
            logIdView.setText(String.format(context.getString(R.string.serial_number), logId));
            holder.bottomLine.setVisibility(View.GONE);

        } else {
            // Clearing the footer here matters when a row that was once last is reused at another
            // position.
            holder.footerLayout.removeAllViews();
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
