/*
 * Shows loan records in one of two modes, picked by the type given to the constructor. With type
 * 100, each row is a repayment entry showing the amount due, the due date and a repay button that
 * opens RepaymentActivity. Any other type, including the 0 left by the two-argument constructor,
 * shows loan history with creation time, loan amount and loan days. Both modes end in setStatus,
 * which writes and colors the status text from the loan and repay status codes.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanListBean;
import com.nortevex.driver.components.income.ui.RepaymentActivity;

public class RepaymentAdapter extends BaseRecyclerViewAdapter<LoanListBean.ListBean> {
    /**
     * Display mode: 100 selects repayment rows, and every other value, including the default 0,
     * selects loan-history rows.
     */
    private int type;
    /**
     * Status codes share values, so 100, 200 and 300 each have two names. The checks below compare
     * loan and repay status against these numbers.
     */
    private final static int LOANING = 100;
    private final static int LOANED = 200;
    private final static int OVERDUE = 200;
    private final static int REPAYING = 100;
    private final static int REPAYED = 300;
    private final static int LOAN_FAIL = 300;

    public RepaymentAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    public RepaymentAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout, int type) {
        super(context, refreshLinearLayout);
        this.type = type;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        RepaymentViewHolder itemHolder = (RepaymentViewHolder) holder;
        final LoanListBean.ListBean bean = data.get(position);
        // In repay mode, the repay button shows only when the loan status is 200 and the repay
        // status is 100 or 200. Other rows hide it.
        if (type == LOANING) {
            // For example, loan status 200 with repay status 200 shows the button, while repay
            // status 300 or loan status 100 hides it.
            boolean canRepay = bean.getLoanStatus() == LOANED && (bean.getRepayStatus() == REPAYING || bean.getRepayStatus() == OVERDUE);
            itemHolder.tvToRepayment.setVisibility(canRepay ? View.VISIBLE : View.GONE);
            // Each branch sets the time line's visibility explicitly, hidden here and shown in
            // history mode, because holders are reused between rows.
            itemHolder.tvTime.setVisibility(View.GONE);
            itemHolder.tvTitle1.setText(R.string.re_money_sum);
            itemHolder.tvInfo1.setText(context.getResources().getString(R.string.yuan_money, bean.getRepayMoneyDisplay()));
            itemHolder.tvTitle2.setText(R.string.re_time);
            itemHolder.tvInfo2.setText(bean.getRepayDate());
            // A new listener is set on every bind, so a reused holder opens the loan of its
            // current row, passing that bean's display amount and id.
            itemHolder.tvToRepayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepaymentActivity.startActivity(context, bean.getRepayMoneyDisplay(), bean.getId());
                }
            });
            setStatus(itemHolder, bean);
        } else {
            itemHolder.tvToRepayment.setVisibility(View.GONE);
            itemHolder.tvTime.setVisibility(View.VISIBLE);
            itemHolder.tvTime.setText(bean.getCreatedAt());
            itemHolder.tvTitle1.setText(R.string.loaned_sum);
            itemHolder.tvInfo1.setText(context.getResources().getString(R.string.yuan_money, bean.getLoanMoneyDisplay()));
            itemHolder.tvTitle2.setText(R.string.loan_time);
            // Loan days are formatted through the days string resource, just as amounts go through
            // the yuan_money resource.
            itemHolder.tvInfo2.setText(context.getResources().getString(R.string.days, bean.getLoanDays()));
            setStatus(itemHolder, bean);
        }
    }

    /**
     * When the loan status is 200, the text is the repay status display, colored highlight for
     * repay status 100, yellow for 200 and gray for 300; any other repay status sets no color. For
     * every other loan status, the loan status display is shown in gray_999.
     */
    private void setStatus(RepaymentViewHolder itemHolder, LoanListBean.ListBean bean) {
        if (bean.getLoanStatus() == LOANED) {
            itemHolder.tvStatus.setText(bean.getRepayStatusDisplay());
            switch (bean.getRepayStatus()) {
                case LOANING:
                    itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_highlight));
                    break;
                case OVERDUE:
                    itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.yellow));
                    break;
                case REPAYED:
                    itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_gray));
                    break;
            }
        } else {
            itemHolder.tvStatus.setText(bean.getLoanStatusDisplay());
            itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_999));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new RepaymentViewHolder(inflater.inflate(R.layout.item_repayment_list, null));
    }

    public class RepaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_to_repayment)
        TextView tvToRepayment;
        @BindView(R.id.tv_title_1)
        TextView tvTitle1;
        @BindView(R.id.tv_info_1)
        TextView tvInfo1;
        @BindView(R.id.tv_title_2)
        TextView tvTitle2;
        @BindView(R.id.tv_info_2)
        TextView tvInfo2;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public RepaymentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
