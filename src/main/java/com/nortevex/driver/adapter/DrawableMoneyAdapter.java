/*
 * Fills a ListView with withdrawable entries, one DrawableMoneyLogBean per row, and reuses
 * inflated rows through a DrawableMoneyStateHolder stored as the view tag. Each row shows the
 * debit date, no-fee date, fee and withdraw amount. A negative amount replaces the type label with
 * a negative marker; tapping the marker builds a question-and-answer dialog from the shared reason
 * list. Tapping the row itself opens DrawableMoneyDetailActivity with the entry's log id, amounts
 * and debit time.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean.Reason;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.ui.DrawableMoneyDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

/**
 * 可提现列表
 */
public class DrawableMoneyAdapter extends BaseAdapter {

    Context context;
    private List<DrawableMoneyLogBean> list;
    /**
     * Question-and-answer pairs shown for every negative row. The list may be null or empty, and
     * then tapping the marker does nothing.
     */
    List<Reason> reasonList;

    public DrawableMoneyAdapter(Context context, List<DrawableMoneyLogBean> list, List<Reason> reasonList) {
        this.context = context;
        this.list = list;
        this.reasonList = reasonList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing. getItem still
        // needs a non-null list.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawableMoneyStateHolder holder;

        // 未使用缓存
        if (convertView == null) {
            // A fresh row is inflated and its views are found once. They are then kept on the tag
            // so later reuse skips the lookups.
            holder = new DrawableMoneyStateHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_drawable_money, null);
            holder.moneyView = (TextView) convertView.findViewById(2131493964);
            holder.typeView = (TextView) convertView.findViewById(R.id.drawable_type);
            holder.dateView = (TextView) convertView.findViewById(R.id.drawable_date);
            holder.noFeeDateView = (TextView) convertView.findViewById(R.id.drawable_task_end_time_without_charge);
            holder.feeView = (TextView) convertView.findViewById(R.id.drawable_task_charge);
            holder.negativeView = (TextView) convertView.findViewById(R.id.drawable_task_negative);
            holder.withdrawNoFeeView =
                (TextView) convertView.findViewById(R.id.drawable_task_end_time_without_date);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        } else {
            // Reused rows come back with the visibility states left by the entry they showed
            // before.
            holder = (DrawableMoneyStateHolder) convertView.getTag();
        }

        final DrawableMoneyLogBean bean = list.get(position);
        holder.dateView.setText(String.format(context.getString(R.string.drawable_money_date),
                TimeUtil.yearMonthDayFormat.format(bean.getDebitDate())));
        holder.noFeeDateView.setText(String.format(context.getString(R.string.noFeeDrawableDate),
                TimeUtil.monthDayFormat.format(bean.getNoFeeDate())));
        holder.feeView.setText(String.format(context.getString(R.string.fee_yuan), bean.getFeeYuanDisplay()));
        String withdraw_money = bean.getWithdrawMoney();
        holder.moneyView.setText(AppUtil.addSymbol(withdraw_money));
        // A minus sign anywhere in the display string marks the entry as negative. For example,
        // "-12.50" shows the negative marker instead of the type label, while "12.50" goes on to
        // the fee check.
        if (withdraw_money.contains("-")) {
            holder.negativeView.setVisibility(View.VISIBLE);
            holder.typeView.setVisibility(View.GONE);
        } else {
            holder.negativeView.setVisibility(View.GONE);
            holder.typeView.setVisibility(View.VISIBLE);
            // A positive fee shows the no-fee date and the fee amount. A fee of 0.0 or below shows
            // the no-fee label instead.
            if (bean.getFeeYuan() > 0.0) {
                holder.withdrawNoFeeView.setVisibility(View.GONE);
                holder.noFeeDateView.setVisibility(View.VISIBLE);
                holder.feeView.setVisibility(View.VISIBLE);
            } else {
                holder.withdrawNoFeeView.setVisibility(View.VISIBLE);
                holder.noFeeDateView.setVisibility(View.GONE);
                holder.feeView.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind and reads reasonList when tapped, not when bound.
        holder.negativeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (reasonList != null && reasonList.size() > 0) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    int size = reasonList.size();
                    // Each pair becomes a question span followed by an answer span. A newline goes
                    // between pairs but not after the last one, so three pairs produce two
                    // newlines.
                    for (int i = 0; i < size; i++) {
                        SpannableStringBuilder sQuestion = SpanStringUtil.getDrawableMoneyRemind(context,
                                context.getString(R.string.question),
                                reasonList.get(i).getQ());
                        SpannableStringBuilder sAnser = SpanStringUtil.getDrawableMoneyRemind(context,
                                context.getString(R.string.answer),
                                reasonList.get(i).getA());
                        ssb.append(sQuestion).append(sAnser);
                        if (i < reasonList.size() - 1) {
                            ssb.append('\n');
                        }
                    }

                    // The dialog has the negative-reason title and a single confirm button, and it
                    // appears only when at least one reason exists.
                    WithImageDialogUtil.showConfirmInfoDialog(context, R.string.withdraw_negative_reason, ssb,
                            R.string.sure);
                }
            }
        });

        LogUtil.d("logid = " + bean.getLogId());

        // The extras passed are the log id, display amount, withdraw amount and display debit
        // time, all read from the bean bound to this row when it was last bound.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DrawableMoneyDetailActivity.class);
                intent.putExtra("log_id", bean.getLogId());
                intent.putExtra("money", bean.getMoneyYuanDisplay());
                intent.putExtra("withdraw_money", bean.getWithdrawMoney());
                intent.putExtra("time", bean.getDebitDateDisplay());
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
