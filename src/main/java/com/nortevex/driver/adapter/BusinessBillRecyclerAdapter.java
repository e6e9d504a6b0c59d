/*
 * Shows a business bill list that mixes month header rows with bill rows. Each item's getViewType
 * picks the row kind. Types 0, 2 and 3 share BillViewHolder but inflate different layouts, and
 * type 1 uses BillMonthHolder. Binding formats the day, weekday, signed amount and reason of a
 * bill, and passes a tapped row's position to onItemClickedListener. Month headers are compared
 * with the device's current month from getCurMonth.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.BusinessBillBean;
import com.nortevex.driver.components.income.bean.BusinessListBean.BusinessBean;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BusinessBillRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessBillBean> {

    public BusinessBillRecyclerAdapter(Context context, YnRefreshLinearLayout parentView) {
        super(context, parentView);
    }

    @Override
    public int getItemType(int postion) {
        // The type comes from the data item, so onCreateItemHolder and onBindItemHolder must use
        // the same type numbers for the casts in binding to hold.
        return data.get(postion).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
       // Any view type other than 0 to 3 leaves the holder null.
       RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new BillViewHolder(inflater.inflate(R.layout.item_business_bill, null));
                break;
            case 1:
                holder = new BillMonthHolder(inflater.inflate(R.layout.item_business_bill_month, null));
                break;
            case 2:
                // Types 2 and 3 inflate layouts given by raw resource ids but bind through
                // BillViewHolder, so those layouts must contain the same view ids as
                // item_business_bill.
                holder = new BillViewHolder(inflater.inflate(2130968760, null));
                break;
            case 3:
                holder = new BillViewHolder(inflater.inflate(2130968759, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is read again from the data so the cast below matches the holder built for this
        // position.
        int viewType = getItemType(position);
        switch (viewType) {
            case 0:
            case 2:
            case 3:
                BillViewHolder billHolder = (BillViewHolder) holder;
                BusinessBean bean = data.get(position).getBean();
                String cts = bean.getLogCtsDisplay();
                // Only a 19-character "yyyy-MM-dd HH:mm:ss" value is split. Characters 5-10 give
                // "MM-dd" for the day, and 0-10 give the date used for the weekday. Any other
                // length clears the day and week text.
                if (cts.length() == 19) {
                    billHolder.dayTv.setText(cts.substring(5, 10));
                    billHolder.weekTv.setText(TimeUtil.getWeekByStringDate(cts.substring(0, 10), 1));
                } else {
                    billHolder.dayTv.setText("");
                    billHolder.weekTv.setText("");
                }
                String money = bean.getMoney();
                // Any "-" in the amount marks an outflow. The first character is dropped and "-¥"
                // is added in orange, so "-12.50" shows as "-¥12.50". Other amounts get "+¥" in
                // green, so "8" shows as "+¥8".
                if (money.contains("-")) {
                    billHolder.moneyTv.setTextColor(context.getResources().getColor(R.color.light_orage));
                    billHolder.moneyTv.setText("-¥" + money.substring(1));
                } else {
                    billHolder.moneyTv.setTextColor(context.getResources().getColor(R.color.green));
                    billHolder.moneyTv.setText("+¥" + money);
                }
                billHolder.resonTv.setText(bean.getTypeDisplay());

                // The listener captures this bind's position and passes it on only when a listener
                // has been set.
                billHolder.itemRl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onItemClickedListener != null) {
                            onItemClickedListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 1:
                BillMonthHolder monthHolder = (BillMonthHolder) holder;
                int month = data.get(position).getMonth();
                // If the current month is 3, an item month of 3 shows "本月" and 11 shows "11月".
                // When getCurMonth fails it returns -1, so real months fall back to the number
                // form.
                monthHolder.monthTv.setText(month == getCurMonth() ? "本月" : month + "月");
                // Only the header at the top of the list gets 9dp of top padding instead of 2dp.
                // The left and bottom padding are the same in both branches.
                if (position == 0) {
                    monthHolder.monthTv.setPadding(UIUtil.dip2px(20), UIUtil.dip2px(9), 0, UIUtil.dip2px(2));
                } else {
                    monthHolder.monthTv.setPadding(UIUtil.dip2px(20), UIUtil.dip2px(2), 0, UIUtil.dip2px(2));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Looks up the bill row's views once per holder, so binding can reuse them on recycled rows.
     */
    class BillViewHolder extends RecyclerView.ViewHolder {
        TextView weekTv;
        TextView dayTv;
        TextView moneyTv;
        TextView resonTv;
        RelativeLayout itemRl;

        BillViewHolder(View view) {
            super(view);
            weekTv = (TextView) view.findViewById(R.id.business_bill_item_week_tv);
            dayTv = (TextView) view.findViewById(R.id.business_bill_item_day_tv);
            moneyTv = (TextView) view.findViewById(R.id.business_bill_item_money_tv);
            resonTv = (TextView) view.findViewById(R.id.business_bill_item_reason_tv);
            itemRl = (RelativeLayout) view.findViewById(R.id.business_bill_item_rl);
        }
    }

    class BillMonthHolder extends RecyclerView.ViewHolder {
        TextView monthTv;

        BillMonthHolder(View view) {
            super(view);
            monthTv = (TextView) view.findViewById(R.id.business_bill_item_month_tv);
        }
    }

    /**
     * Formats today as yyyy-MM-dd and parses characters 5 to 7, which are the two month digits, so
     * "07" gives 7. Any exception leaves the result at -1.
     */
    private int getCurMonth() {
        int month = -1;
        try {
            Date curDate = new Date();//获取当前日期 
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            String curTimeStr = sd.format(curDate);
            month = Integer.valueOf(curTimeStr.substring(5, 7));
        } catch (Exception e) {
        }
        return month;
    }
}
