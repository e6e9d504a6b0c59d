/*
 * Shows a list of withdrawal log entries as rows, followed by a footer that summarises the
 * deposit. onCreateItemHolder inflates a row and onBindItemHolder fills it from data at the given
 * position. Tapping a row goes through gotoDrawableMoneyDetail to the optional listener and
 * BeeperAspectHelper. The negative-amount label opens a dialog built from reasonList, which
 * setReasonList supplies. The footer reads the deposit and actual strings passed to the
 * constructor, and footer binding may overwrite actual.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DrawableMoneyRecyclerAdapter extends
        BaseRecyclerViewAdapter<DrawableMoneyLogBean> {

    /**
     * Values that getDisplayType returns, each picking which shadow images a row shows. For
     * example, 2 shows only the bottom shadow and 3 shows both.
     */
    public static final int NO_SHADOW = 0;
    public static final int TOP_SHADOW = 1;
    public static final int BOTTOM_SHADOW = 2;
    public static final int BOTH_SHADOW = 3;
    private IItemClickListener listener;
    /**
     * Read at click time, not at bind time, so a list set after rows are bound still applies to
     * the next tap. A null or empty list makes the negative label do nothing.
     */
    List<DrawableMoneyBean.Reason> reasonList;

    public void setReasonList(List<DrawableMoneyBean.Reason> reasonList) {
        this.reasonList = reasonList;
    }

    /**
     * Money amounts kept as text and parsed with AppUtil.changeString2Double when the footer is
     * bound.
     */
    private String deposit;
    private String actual;

    public DrawableMoneyRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLayout, String deposit, String actual) {
        super(context, refreshLayout);
        this.deposit = deposit;
        this.actual = actual;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final DrawableMoneyViewHolder viewHolder = (DrawableMoneyViewHolder) holder;
        // The date and fee texts are set on every row, whether or not those views end up visible.
        final DrawableMoneyLogBean bean = data.get(position);
        viewHolder.dateView.setText(String.format(context.getString(R.string.unit_date_symbol),
                TimeUtil.yearMonthDayFormat.format(bean.getDebitDate())));
        viewHolder.noFeeDateView.setText(String.format(context.getString(R.string.no_withdraw_fee_str),
                TimeUtil.monthDayFormat.format(bean.getNoFeeDate())));
        viewHolder.feeView.setText(String.format(context.getString(R.string.withdraw_yuan), bean.getFeeYuanDisplay()));
        String withdrawMonet = bean.getWithdrawMoney();
        viewHolder.moneyView.setText(AppUtil.addSymbol(withdrawMonet));

        // A row counts as negative if the amount text contains a minus sign anywhere. For example,
        // "-12.50" shows negativeView and hides the type and fee views, while "12.50" goes on to
        // the fee check.
        if (withdrawMonet.contains("-")) {
            viewHolder.negativeView.setVisibility(View.VISIBLE);
            viewHolder.typeView.setVisibility(View.GONE);
            viewHolder.feeView.setVisibility(View.GONE);
        } else {
            viewHolder.negativeView.setVisibility(View.GONE);
            viewHolder.typeView.setVisibility(View.VISIBLE);
            // A positive fee shows the fee and the date from which withdrawal is free, for example
            // a fee of 2. A zero or negative fee shows only the no-fee label.
            if (bean.getFeeYuan() > 0) {
                viewHolder.withdrawNoFeeView.setVisibility(View.GONE);
                viewHolder.noFeeDateView.setVisibility(View.VISIBLE);
                viewHolder.feeView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.withdrawNoFeeView.setVisibility(View.VISIBLE);
                viewHolder.noFeeDateView.setVisibility(View.GONE);
                viewHolder.feeView.setVisibility(View.GONE);
            }
        }

        // A new listener is attached on each bind, replacing the one left on a reused holder.
        viewHolder.negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reasonList != null && reasonList.size() > 0 ) {

                    SpannableStringBuilder submitContent = new SpannableStringBuilder();
                    int count = reasonList.size();
                    // Each reason adds a question span, then an answer span. A newline goes only
                    // between reasons, so three reasons give two line breaks.
                    for (int index =0; index < count; index++) {
                        SpannableStringBuilder spanQString = SpanStringUtil.getDrawableMoneyRemind(context,
                                context.getString(R.string.drawable_money_q_str), reasonList.get(index).getQ());
                        SpannableStringBuilder spanAString = SpanStringUtil.getDrawableMoneyRemind(context,
                                context.getString(R.string.drawable_money_a_str), reasonList.get(index).getA());

                        submitContent.append(spanQString).append(spanAString);
                        if (index < reasonList.size() - 1) {
                            submitContent.append('\n');
                        }
                    }

                    WithImageDialogUtil.showConfirmInfoDialog(context, R.string.title_drawable_money, submitContent, R.string.str_i_konw);
                }
            }
        });

        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The row's own bean is captured, so a tap reports the entry bound to this holder
                // at the time of the last bind.
                gotoDrawableMoneyDetail(bean);
            }
        });

        // Any value outside 0 to 3 falls to default and leaves both shadows as they were.
        switch (bean.getDisplayType()) {
            case NO_SHADOW:
                viewHolder.topShadowIv.setVisibility(View.GONE);
                viewHolder.bottomShadowIv.setVisibility(View.GONE);
                break;
            case TOP_SHADOW:
                viewHolder.topShadowIv.setVisibility(View.VISIBLE);
                viewHolder.bottomShadowIv.setVisibility(View.GONE);
                break;
            case BOTTOM_SHADOW:
                viewHolder.topShadowIv.setVisibility(View.GONE);
                viewHolder.bottomShadowIv.setVisibility(View.VISIBLE);
                break;
            case BOTH_SHADOW:
                viewHolder.topShadowIv.setVisibility(View.VISIBLE);
                viewHolder.bottomShadowIv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so every item row uses the same layout.
        return new DrawableMoneyViewHolder(inflater.inflate(R.layout.item_drawable_money_list, null));
    }

    /**
     * The listener is optional, while the BeeperAspectHelper call runs on every tap whether or not
     * a listener is set.
     */
    final void gotoDrawableMoneyDetail(DrawableMoneyLogBean bean) {
        if (null != listener) {
            listener.onItemClick(bean);
        }

        BeeperAspectHelper.gotoDrawableMoneyDetail(bean);
    }

    public void setListener(IItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindCustomerFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        // If the deposit parses to zero or less, the whole deposit block is hidden and nothing
        // below is set.
        if (AppUtil.changeString2Double(this.deposit) <= 0) {
            viewHolder.depositLayout.setVisibility(View.GONE);
        } else {
            viewHolder.depositLayout.setVisibility(View.VISIBLE);
            // If the actual amount parses to zero or less, the field itself is replaced with
            // "0.00" and shown without a sign. A positive amount such as "50" is shown as "-¥50".
            if (AppUtil.changeString2Double(this.actual) <= 0) {
                this.actual = "0.00";
                viewHolder.tvActualDeposit.setText(String.format(res.getString(R.string.label_deposit_org), this.actual));
                viewHolder.tvDepositMoney.setText(this.actual);
            } else {
                viewHolder.tvActualDeposit.setText(String.format(res.getString(R.string.label_deposit_org), this.actual));
                viewHolder.tvDepositMoney.setText("-\u00a5" + this.actual);
            }
            // The expected deposit line is hidden when both strings are null, or when deposit and
            // actual match as exact text. "100" against "100" hides it, but "100" against "100.00"
            // still shows it.
            if ((null == deposit && null == actual) || (null != this.deposit && this.deposit.equals(this.actual))) {
                viewHolder.tvShouldDeposit.setVisibility(View.GONE);
            } else {
                // A null deposit shows empty text rather than a formatted amount.
                viewHolder.tvShouldDeposit.setText(deposit == null ? "" : String.format(res.getString(R.string.label_deposit_yuan_display), this.deposit));
                viewHolder.tvShouldDeposit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createCustomerFooterViewHolder(View view, int type) {
        return new FooterViewHolder(view);
    }

    public interface IItemClickListener {

        /**
         *
         * @param item 点击的提现列表项,DrawableMoneyLogBean
         */
        void onItemClick(DrawableMoneyLogBean item);
    }

    /**
     * Field ids must match the ones looked up in the companion
     * DrawableMoneyViewHolder_ViewBinding, which ButterKnife.bind uses to fill these fields.
     */
    static class DrawableMoneyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.money_view)
        TextView moneyView;
        @BindView(R.id.withdraw_type_view)
        TextView typeView;
        @BindView(R.id.withdraw_date_view)
        TextView dateView;
        @BindView(R.id.withdraw_no_fee_date_view)
        TextView noFeeDateView;
        @BindView(R.id.withdraw_no_fee_view)
        TextView withdrawNoFeeView;
        @BindView(R.id.withdraw_fee_view)
        TextView feeView;
        @BindView(R.id.withdraw_negative_view)
        TextView negativeView;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;
        @BindView(R.id.top_shadow_iv)
        ImageView topShadowIv;
        @BindView(R.id.bottom_shadow_iv)
        ImageView bottomShadowIv;

        DrawableMoneyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the deposit summary views. ButterKnife.bind fills them from the footer view through
     * FooterViewHolder_ViewBinding.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deposit_money)
        TextView tvDepositMoney;
        @BindView(R.id.ll_deposit)
        LinearLayout depositLayout;
        @BindView(R.id.tv_should_deposit_money)
        TextView tvShouldDeposit;
        @BindView(R.id.tv_actual_deposit)
        TextView tvActualDeposit;

        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
