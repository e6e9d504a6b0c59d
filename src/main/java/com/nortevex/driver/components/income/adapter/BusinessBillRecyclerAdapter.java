/*
 * Renders a RecyclerView list that mixes month header rows with bill rows, where each bean
 * supplies its own view type. getItemType reads that type from data, onCreateItemHolder maps it to
 * one of four layouts, and onBindItemHolder casts the holder back to the matching class and fills
 * it from the same bean. A bean's type must therefore stay the same between creation and binding.
 * The hasTotalMoney flag, set through setData, decides whether month headers show a monthly total.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.BusinessBillBean;
import com.nortevex.driver.components.income.bean.BusinessListBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *         业务明细适配器
 */
public class BusinessBillRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessBillBean> {

    /**
     * These are the values that BusinessBillBean.getViewType() returns; bill rows also use
     * VIEWTYPE_BILL + 2 and VIEWTYPE_BILL + 3 to pick other layouts with the same binding.
     */
    private static final int VIEWTYPE_BILL = 0;       //账户明细
    private static final int VIEWTYPE_MONTH = 1;      //月份

    /**
     * Starts as true, so month headers show their total unless setData passes false.
     */
    private boolean hasTotalMoney = true;

    public BusinessBillRecyclerAdapter(Context con, YnRefreshLinearLayout ynf) {
        super(con, ynf);
    }

    /**
     * Replaces the rows and records whether month headers show a total; the flag is read only when
     * month rows are bound.
     */
    public void setData(List<BusinessBillBean> list, boolean hasTotalMoney) {
        super.setData(list);
        this.hasTotalMoney = hasTotalMoney;
    }

    /**
     * Only the header at position 0 can read "本月". Every later header is the month number plus
     * "月", so month 3 gives "3月" even when it is the current month.
     */
    @NonNull
    private String getMonthText(int position) {
        BusinessBillBean bean = data.get(position);
        int month = bean.getMonth();
        String monthText;
        if (position > 0) {
            monthText = month + "月";
        } else {
            monthText = isCurMonth(bean.getBean().getLogCtsDisplay()) ? "本月" : month + "月";
        }
        return monthText;
    }

    /**
     * Takes the first seven characters of today's date formatted as yyyy-MM-dd, which is the
     * "yyyy-MM" prefix, and checks whether logCts starts with it. Any exception, including a null
     * logCts, yields false, so the header falls back to the plain month number.
     */
    private boolean isCurMonth(String logCts) {
        try {
            Date date = new Date();
            String curMonth = new SimpleDateFormat("yyyy-MM-dd").format(date).substring(0, 7);
            return logCts.startsWith(curMonth);

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemType(position)) {

            case VIEWTYPE_MONTH:
                BillMonthHolder monthHolder = (BillMonthHolder) holder;
                monthHolder.monthTv.setText(getMonthText(position));
                // The top header gets 9dp of top padding instead of 2dp. Padding is set on every
                // bind because recycled holders keep whatever padding they had before.
                if (position == 0) {
                    monthHolder.monthTv.setPadding(UIUtil.dip2px(20), UIUtil.dip2px(9), 0, UIUtil.dip2px(2));
                } else {
                    monthHolder.monthTv.setPadding(UIUtil.dip2px(20), UIUtil.dip2px(2), 0, UIUtil.dip2px(2));
                }

                if (hasTotalMoney) {
                    monthHolder.tvTotalMoney.setVisibility(View.VISIBLE);

                    String totalMonthMoney = data.get(position).getBean().getTotalMonthMoney();

                    // When the total is empty, the text view is cleared.
                    if (!StringUtil.isEmpty(totalMonthMoney)) {
                        String text;
                        // A total of zero or more gets a "+￥" prefix. A negative total already
                        // starts with its minus sign, so ￥ is inserted at index 1, which turns
                        // "-12.50" into "-￥12.50". Double.valueOf throws NumberFormatException on
                        // text that is not numeric.
                        if (Double.valueOf(totalMonthMoney) >= 0) {
                            text = "+￥" + totalMonthMoney;
                        } else {
                            StringBuilder builder = new StringBuilder(totalMonthMoney);
                            builder.insert(1, "￥");

                            text = builder.toString();
                        }
                        monthHolder.tvTotalMoney.setText(context.getString(R.string.total_money_business,
                                text));

                    } else {
                        monthHolder.tvTotalMoney.setText("");
                    }

                } else {
                    // GONE hides the total and frees its space when setData was called with false.
                    monthHolder.tvTotalMoney.setVisibility(View.GONE);
                }
                break;

            // All three bill view types share this binding; only the inflated layout differs.
            case VIEWTYPE_BILL:
            case VIEWTYPE_BILL + 2:
            case VIEWTYPE_BILL + 3:
                BillViewHolder billHolder = (BillViewHolder) holder;
                BusinessListBean.BusinessBean bean = data.get(position).getBean();
                String logCtsDisplay = bean.getLogCtsDisplay();
                // Only a 19-character timestamp of the shape yyyy-MM-dd HH:mm:ss is used.
                // Characters 5 to 10 give "MM-dd" for the day, and the first ten give the full
                // date for the weekday lookup. Any other length clears both views, so a recycled
                // row does not keep old text.
                if (logCtsDisplay.length() == 19) {
                    billHolder.dayTv.setText(logCtsDisplay.substring(5, 10));
                    billHolder.weekTv.setText(TimeUtil.getWeekByStringDate(logCtsDisplay.substring(0, 10), 0));
                } else {
                    billHolder.dayTv.setText("");
                    billHolder.weekTv.setText("");
                }

                String money = bean.getMoney();
                // A "-" anywhere in the string marks the amount as negative and colors it with
                // status_warn. substring(1) then drops the first character, so "-8.00" is shown as
                // "-¥8.00".
                if (money.contains("-")) {
                    billHolder.moneyTv.setTextColor(context.getResources().getColor(R.color.status_warn));
                    billHolder.moneyTv.setText("-¥" + money.substring(1));
                } else {
                    billHolder.moneyTv.setTextColor(context.getResources().getColor(R.color.green));
                    billHolder.moneyTv.setText("+¥" + money);
                }
                billHolder.resonTv.setText(bean.getTypeDisplay());

                // A new listener is attached on every bind. It reports the position captured at
                // bind time and does nothing if no onItemClickedListener is set.
                billHolder.itemRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickedListener != null) {
                            onItemClickedListener.onItemClick(position);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {

        // Types 0, 2 and 3 create a BillViewHolder over different layouts, and type 1 creates a
        // BillMonthHolder. Any other type returns null.
        switch (viewType) {

            case VIEWTYPE_BILL:
                return new BillViewHolder(this, inflater.inflate(R.layout.item_business_bill, null));

            case VIEWTYPE_MONTH:
                return new BillMonthHolder(this, inflater.inflate(R.layout.item_business_bill_month, null));
            case VIEWTYPE_BILL + 2:
                return new BillViewHolder(this, inflater.inflate(R.layout.item_business_bill_2, null));

            case VIEWTYPE_BILL + 3:
                return new BillViewHolder(this, inflater.inflate(R.layout.item_business_bill_3, null));

            default:
                return null;
        }
    }

    @Override
    public int getItemType(int position) {
        // Whoever builds the list decides which positions are headers and which are bills, by
        // setting the view type on each bean.
        return data.get(position).getViewType();
    }

    /**
     * Holds the views of a bill row, looked up once when the row is created. head_text receives
     * the weekday and middle_text the MM-dd day.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {
        final BusinessBillRecyclerAdapter adapter;
        TextView dayTv;
        TextView weekTv;
        TextView resonTv;
        TextView moneyTv;
        RelativeLayout itemRl;

        BillViewHolder(BusinessBillRecyclerAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            weekTv = (TextView) view.findViewById(R.id.head_text);
            dayTv = (TextView) view.findViewById(R.id.middle_text);
            moneyTv = (TextView) view.findViewById(R.id.bill_money);
            resonTv = (TextView) view.findViewById(R.id.bill_reson);
            itemRl = (RelativeLayout) view.findViewById(R.id.content_layout);
        }
    }

    /**
     * Holds a month header's label and its optional total, whose visibility is switched on every
     * bind.
     */
    static class BillMonthHolder extends RecyclerView.ViewHolder {
        final BusinessBillRecyclerAdapter adapter;
        TextView monthTv;

        TextView tvTotalMoney;  // 月总金额

        BillMonthHolder(BusinessBillRecyclerAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            monthTv = (TextView) view.findViewById(R.id.month_tv);

            tvTotalMoney = (TextView) view.findViewById(R.id.total_money_tv);  // 月总金额
        }
    }
}
