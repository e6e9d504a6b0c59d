/*
 * Binds the withdrawal-record list. Each row shows the date, no-fee date, fee and signed amount,
 * switches between a failure state and a normal state by the amount's sign, and opens a detail
 * screen on tap. Tapping a failure label shows a dialog built from the question/answer reasons
 * passed in at construction. The footer sums up the deposit and actual amounts read from the
 * launching intent's extras, and hides itself when the deposit is not positive. Row shadows follow
 * each record's display type, matched against the four shadow constants.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean.Reason;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.ui.DrawableMoneyDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.List;

public class DrawableMoneyRecyclerAdapter extends BaseRecyclerViewAdapter<DrawableMoneyLogBean> {

    /**
     * Values of a record's display type, choosing which of the row's top and bottom shadow images
     * are shown; 3 shows both.
     */
    public static final int NO_SHADOW = 0;
    public static final int TOP_SHADOW = 1;
    public static final int BOTTOM_SHADOW = 2;
    public static final int BOTH_SHADOW = 3;

    /**
     * Raw amount strings from the intent extras "deposit" and "actual"; either is null when its
     * extra is absent. The footer binding may replace actual with "0.00".
     */
    private String deposit;
    private String actual;

    /**
     * Question/answer pairs shown when a failed row's status is tapped; null or empty means the
     * tap does nothing.
     */
    List<Reason> reasonList;

    public DrawableMoneyRecyclerAdapter(Context con, YnRefreshLinearLayout layout, List<Reason> reasonList, Intent intent) {
        super(con, layout);
        this.reasonList = reasonList;
        deposit = intent.getStringExtra("deposit");
        actual = intent.getStringExtra("actual");
    }

    @Override
    public void onBindItemHolder(ViewHolder viewholder, int position) {
        final DrawableMoneyViewHolder holder = (DrawableMoneyViewHolder) viewholder;
        // data and context come from the base adapter. The position indexes the record list
        // directly, while the footer is bound in its own method.
        final DrawableMoneyLogBean bean = data.get(position);
        holder.dateView.setText(String.format(context.getString(R.string.tv_drawable_money_date_hint),
                TimeUtil.yearMonthDayFormat.format(bean.getDebitDate())));
        holder.noFeeDateView.setText(String.format(context.getString(R.string.tv_withdraw_day_hint),
                TimeUtil.monthDayFormat.format(bean.getNoFeeDate())));
        holder.feeView.setText(String.format(context.getString(R.string.tv_drawable_money_fee_hint),
                bean.getFeeYuanDisplay()));
        String money = bean.getWithdrawMoney();
        holder.moneyView.setText(AppUtil.addSymbol(money));
        // A minus sign anywhere in the raw amount marks a failed withdrawal, e.g. "-100.00"; the
        // status label then replaces the type and fee views.
        if (money.contains("-")) {
            // 提现失败
            holder.negativeView.setVisibility(View.VISIBLE);
            holder.typeView.setVisibility(View.GONE);
            holder.feeView.setVisibility(View.GONE);
        } else {
            holder.negativeView.setVisibility(View.GONE);
            holder.typeView.setVisibility(View.VISIBLE);
            //手续费超过0，显示免手续费日期，显示手续费，隐藏免手续费项
            if (bean.getFeeYuan() > 0) {
                holder.withdrawNoFeeView.setVisibility(View.GONE);
                holder.noFeeDateView.setVisibility(View.VISIBLE);
                holder.feeView.setVisibility(View.VISIBLE);
            } else {
                holder.withdrawNoFeeView.setVisibility(View.VISIBLE);
                holder.noFeeDateView.setVisibility(View.GONE);
                holder.feeView.setVisibility(View.GONE);
            }
        }

        // 点击 提现失败
        holder.negativeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds one span of question and answer pieces, with a newline between pairs but
                // not after the last; e.g. two reasons give Q1 A1, newline, Q2 A2.
                if (reasonList != null && reasonList.size() > 0) {
                    SpannableStringBuilder allSpan = new SpannableStringBuilder();
                    SpannableStringBuilder perSpan;
                    SpannableStringBuilder perImageSpan;
                    for (int i = 0, size = reasonList.size(); i < size; i++) {
                        perSpan = SpanStringUtil.getDrawableMoneyRemind(context, context.getString(R.string.drawable_money_question), reasonList.get(i).getQ());
                        perImageSpan = SpanStringUtil.getDrawableMoneyRemind(context, context.getString(R.string.drawable_money_answer), reasonList.get(i).getA());
                        allSpan.append(perSpan).append(perImageSpan);
                        if (i < reasonList.size() - 1) {
                            allSpan.append('\n');
                        }
                    }
                    WithImageDialogUtil.showConfirmInfoDialog(context, R.drawable.dailog_logo_shenhe_icon_tishi, allSpan, R.string.ok);

                }
            }
        });

        // The bean is captured on each bind, so a recycled holder gets a new listener that opens
        // the record it now shows.
        holder.contentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoDrawableMoneyDetail(bean);
            }
        });

        // 控制layout的两个阴影，是否显示
        if (bean.getDisplayType() == NO_SHADOW) {
            holder.topShadowIv.setVisibility(View.GONE);
            holder.bottomShadowIv.setVisibility(View.GONE);
        } else if (bean.getDisplayType() == TOP_SHADOW) {
            holder.topShadowIv.setVisibility(View.VISIBLE);
            holder.bottomShadowIv.setVisibility(View.GONE);
        } else if (bean.getDisplayType() == BOTTOM_SHADOW) {
            holder.topShadowIv.setVisibility(View.GONE);
            holder.bottomShadowIv.setVisibility(View.VISIBLE);
        } else if (bean.getDisplayType() == BOTH_SHADOW) {
            holder.topShadowIv.setVisibility(View.VISIBLE);
            holder.bottomShadowIv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 跳转到详情页面
     */
    final void gotoDrawableMoneyDetail(DrawableMoneyLogBean bean) {
        // These keys must match what the detail activity reads; the type text goes under "reson"
        // as spelled here.
        Intent intent = new Intent(context, DrawableMoneyDetailActivity.class);
        intent.putExtra("log_id", bean.getLogId());
        intent.putExtra("money", bean.getMoneyYuanDisplay());
        intent.putExtra("withdraw_money", bean.getWithdrawMoney());
        intent.putExtra("time", bean.getDebitDateDisplay());
        intent.putExtra("reson", bean.getTypeDisplay());
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup viewgroup, int i) {
        // Inflated without a parent, so the layout_ params of the row's root in the XML are not
        // applied against the RecyclerView.
        DrawableMoneyViewHolder holder = new DrawableMoneyViewHolder(this, inflater.inflate(
                R.layout.item_drawable_money_record, null));
        return holder;
    }

    @Override
    public void onBindCustomerFooterViewHolder(ViewHolder vho, int i) {
        DrawableMoneyFooterViewHolder holder = (DrawableMoneyFooterViewHolder) vho;
        // The footer's deposit part shows only when the deposit parses to a positive amount; e.g.
        // deposit "0" hides the whole deposit layout.
        double depositValue = AppUtil.changeString2Double(deposit);
        if (depositValue <= 0) {
            holder.depositLayout.setVisibility(View.GONE);
        } else {
            holder.depositLayout.setVisibility(View.VISIBLE);
            double actualValue = AppUtil.changeString2Double(actual);
            // A non-positive actual amount is shown as "0.00" without the minus-yuan prefix.
            // Writing it back to the field means later binds and the comparison below see "0.00".
            if (actualValue <= 0) {
                actual = "0.00";
                holder.tvActualDeposit.setText(String.format(res.getString(R.string.already_drawable_money), actual));
                holder.tvDepositMoney.setText(actual);
            } else {
                holder.tvActualDeposit.setText(String.format(res.getString(R.string.already_drawable_money), actual));
                holder.tvDepositMoney.setText("-\u00a5" + actual);
            }
            // The remaining-deposit line hides when deposit and actual are equal as strings, e.g.
            // "50.00" and "50.00". "50" against "50.00" counts as different, so the line shows.
            if ((deposit == null && actual == null) || (deposit != null && deposit.equals(actual))) {
                holder.tvShouldDeposit.setVisibility(View.GONE);
            } else {
                holder.tvShouldDeposit.setText(deposit == null ? "" : String.format(res.getString(R.string.still_drawable_money),
                        deposit));
                holder.tvShouldDeposit.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public ViewHolder creatCustomerFooterViewHolder(View view, int i) {
        // The footer view arrives already created; only the holder whose fields the footer binding
        // uses is built here.
        return new DrawableMoneyFooterViewHolder(this, view);
    }

}
