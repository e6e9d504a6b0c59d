/*
 * Shows a BFInstallment list in a refreshable recycler, with every row drawn by TermHolder.
 * onCreateItemHolder inflates the row and hands the holder this adapter, so its click handler can
 * read the adapter's data list. onBindItemHolder passes each term and its position to bindData.
 * Unpaid and overdue rows show the amount due and due date and react to taps. Repaid rows show the
 * amount and date actually paid and ignore taps.
 */
package com.nortevex.driver.components.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.finance.data.bean.BFInstallment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 白条-分期付款
 * 分期列表
 */
public class InstallmentAdapter extends BaseRecyclerViewAdapter<BFInstallment> {

    /**
     * Every row uses TermHolder, which also reads data.get(0) when a later
     * unpaid row is tapped.
     */
    public InstallmentAdapter(Context context, YnRefreshLinearLayout recyclerLayout) {
        super(context, recyclerLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ((TermHolder) holder).bindData(data.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new TermHolder(inflater.inflate(R.layout.item_installment, null), this);
    }

    static class TermHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root_layout)
        protected View mRootLayout;
        @BindView(R.id.select_iv)
        protected ImageView mSelectedIv;

        @BindView(R.id.repay_tv)
        protected TextView mTermRepayTv;
        @BindView(R.id.date_tv)
        protected TextView mRepaymentDateTv;
        @BindView(R.id.money_tv)
        protected TextView mTermMoneyTv;
        @BindView(R.id.status_tv)
        protected TextView mTermStatusTv;

        @BindColor(R.color.registration_num)
        protected int mUnpaidColor;
        @BindColor(R.color.green_43)
        protected int mRepaidColor;
        @BindColor(R.color.overdue_red)
        protected int mOverdueColor;

        @BindString(R.string.installment_repay_format)
        protected String mRepayFormat;
        @BindString(R.string.installment_date_format)
        protected String mDateFormat;
        @BindString(R.string.installment_money_format)
        protected String mMoneyFormat;
        @BindString(R.string.installment_overdue_format)
        protected String mOverdueFormat;
        @BindString(R.string.installment_repay_in_order_format)
        protected String mRepayInOrderFormat;

        /**
         * Equals 24 × 60 × 60 × 1000 milliseconds.
         */
        private static final long MILLIS_PER_DAY = 86400000L;

        InstallmentAdapter mAdapter;

        TermHolder(View itemView, InstallmentAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
            // Binding runs after super(itemView), so the view, colour and string fields are ready
            // before any bindData call.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(BFInstallment instm, int position) {
            // Puts the term's index into the repay format, for example idx 3 fills the format's
            // placeholder with 3.
            mTermRepayTv.setText(String.format(mRepayFormat, instm.getIdx()));

            boolean isUnpaid = true;
            // Status 1 is unpaid, 2 and 4 are repaid, and 3 is overdue with a day count. Any other
            // value changes no status text and is treated as unpaid.
            switch (instm.getStatus()) {
                case 1: {
                    mTermStatusTv.setText(R.string.installment_status_unpaid);
                    mTermStatusTv.setTextColor(mUnpaidColor);
                    isUnpaid = true;
                    break;
                }
                case 2:
                case 4: {
                    mTermStatusTv.setText(R.string.Repaid);
                    mTermStatusTv.setTextColor(mRepaidColor);
                    isUnpaid = false;
                    break;
                }
                case 3: {
                    // The day count is truncated. A due date 2.5 days before server time gives
                    // 216000000 / 86400000 = 2.
                    mTermStatusTv.setText(String.format(mOverdueFormat, dateDiffWithToday(instm.getDueDate())));
                    mTermStatusTv.setTextColor(mOverdueColor);
                    isUnpaid = true;
                    break;
                }
            }
            if (isUnpaid) { // 未还款状态
                mTermMoneyTv.setText(String.format(mMoneyFormat,
                        AppUtil.transformCentToYuan(instm.getShouldRepay())));
                mRepaymentDateTv.setText(String.format(mDateFormat, instm.getDueDate()));
                // The position is stored as an Integer tag so the shared listener can tell rows
                // apart. It is unboxed back to int in onClick.
                mRootLayout.setTag(position);
                mRootLayout.setOnClickListener(mOnClickListener);
                // Only the row at position 0 shows its icon in the selected state. Other unpaid
                // rows show it unselected.
                mSelectedIv.setSelected(position == 0);
                mSelectedIv.setVisibility(View.VISIBLE);
            } else { // 已还款状态
                mTermMoneyTv.setText(String.format(mMoneyFormat,
                        AppUtil.transformCentToYuan(instm.getRepaidAmount())));
                String dateTime = instm.getRepaymentTime();
                // "yyyy-MM-dd" has 10 characters, so a 19-character "yyyy-MM-dd HH:mm:ss" value is
                // cut to just its date part. Empty or short values are shown unchanged.
                int length = "yyyy-MM-dd".length();
                if (!TextUtils.isEmpty(dateTime) && dateTime.length() > length) {
                    dateTime = dateTime.substring(0, length);
                }
                mRepaymentDateTv.setText(String.format(mDateFormat, dateTime));
                // Clearing the listener matters because a recycled holder may still carry the one
                // set by an earlier unpaid binding.
                mRootLayout.setOnClickListener(null);
                mSelectedIv.setVisibility(View.GONE);
            }
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Taps on position 0 do nothing here. A tap on any later unpaid row shows a toast
                // built from the first item's idx in the adapter's data.
                if (position != 0) {
                    /**
                     * 白条-分期付款
                     * 未选中当前分期
                     */
                    UIUtil.showToast(String.format(mRepayInOrderFormat, mAdapter.data.get(0).getIdx()));
                }
            }
        };

        /**
         * Returns whole days from the given date to the server-adjusted current time. A positive
         * result means the date has passed.
         */
        private int dateDiffWithToday(String dateTime) {
            return (int) ((TimeUtil.getServerTimeByDiff() - TimeUtil.dateToTimeStamp(dateTime))
                    / MILLIS_PER_DAY);
        }
    }
}
