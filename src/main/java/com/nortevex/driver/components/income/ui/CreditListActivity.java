/*
 * Shows fee payment history entries in a paged, refreshing list and lets the user refund each
 * entry. The refresh layout asks for pages through loadData: the page 1 response replaces the
 * adapter data, and later pages are appended. A row's button calls back through IClickListener to
 * a confirmation dialog, and confirming sends the refund through FinanceControl. Success reloads
 * page 1, opens the result screen and sets the result flag, which onBackPressed turns into
 * RESULT_OK for the caller.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean;
import com.nortevex.driver.components.income.bean.RefundResultBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

public class CreditListActivity extends BaseActivity {

    @BindView(R.id.srl_container)
    YnRefreshLinearLayout refreshLayout;
    MyAdapter adapter;
    /**
     * Set only after a refund succeeds; once it is true, leaving the screen reports RESULT_OK
     * instead of the default back behaviour.
     */
    boolean result = false;

    private FinanceControl control;

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        // Row button clicks arrive here with the entry's id and balance and open the refund
        // confirmation.
        adapter = new MyAdapter(CreditListActivity.this, refreshLayout, new IClickListener() {
            @Override
            public void onRebund(int logId, int money) {
                //退款操作
                showRefundCreditDialog(logId, money);
            }
        });
        // The layout calls this with the page number it wants; loadData treats page 1 as a full
        // reload.
        refreshLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                loadData(pageNum);
            }
        });
        refreshLayout.setEmptyImgRes(R.drawable.common_empty);
        refreshLayout.setEmptyText(getString(R.string.text_no_draw_pledge_history));
        refreshLayout.setAdapter(adapter);
        // Fetches the first page straight away so the list fills when the screen opens.
        loadData(1);
    }

    final void loadData(final int i) {
        control.getPayFeeHistoryList(i, 200, 1, new NetListener<PayFeeHistoryListBean>(
                this) {
            @Override
            protected void onControlResponseOk(ResponseData<PayFeeHistoryListBean> data) {
                // This local result shadows the activity's result flag, which this method never
                // changes.
                PayFeeHistoryListBean result = data.getData();
                List<PayFeeHistoryListBean.PayFeeHistoryItemBean> list = result.getList();
                // Page 1 replaces everything shown, as after a refund; later pages extend the
                // list, so page 2 is appended after the items from page 1.
                if (i == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After a successful refund the caller gets RESULT_OK; otherwise back behaves as usual and
        // no result is set.
        if (result) {
            setResult(RESULT_OK);
            finish();
        } else {

            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_draw_deposit_history)
    public void toDrawDepositHistory(View view) {
        DrawPledgeHistoryActivity.startCreditTypeActivity(CreditListActivity.this);
    }

    /**
     * Confirming dismisses the dialog before the request is sent; cancelling only dismisses it.
     */
    public void showRefundCreditDialog(final int logId, final int money) {
        WithImageDialogUtil.showConfirmDialog(this, getString(R.string.draw_deposit_dialog_hint2), getString(R.string.draw_credit_tip),
                R.drawable.dialog_income, getString(R.string.cancel_draw_deposit), getString(R.string.action_cancel_draw_deposit_back), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        requestCreditRefund(logId, money);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    final void requestCreditRefund(int logId, int money) {
        // draPledge takes money before logId, the reverse of this method's parameter order.
        control.draPledge(money, logId, new NetListener<RefundResultBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<RefundResultBean> responseData) {
                // Reloads from page 1 so the refreshed entries replace the old list.
                loadData(1);
                result = true;
                // The result screen opens only when the response carries a body; the reload and
                // the flag happen regardless.
                if (responseData != null && responseData.getData() != null) {
                    RefundResultActivity.startSuccessActivity(CreditListActivity.this, 2, responseData.getData().getTitle(), responseData.getData().getContent());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<RefundResultBean> responseData) {
                // The message from the error response is shown in an info dialog.
                String errorMsg = responseData.getDataMsg();
                showErrorDialogToast(errorMsg);
            }
        });
    }

    final void showErrorDialogToast(String showText) {
        WithImageDialogUtil.showConfirmInfoDialog(this, getString(R.string.draw_deposit_dialog_hint2), showText,
                getString(R.string.known), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.credit_list;
    }

    /**
     * Carries a row's id and balance from the adapter to the activity when that row's refund
     * button is pressed.
     */
    interface IClickListener {
        /**
         * 退款数据
         *
         * @param id
         */
        void onRebund(int id, int balance);
    }

    static class MyAdapter extends BaseRecyclerViewAdapter<PayFeeHistoryListBean.PayFeeHistoryItemBean> {

        IClickListener listener;
        public MyAdapter(Context context, YnRefreshLinearLayout layout, IClickListener l) {
            super(context, layout);
            listener = l;
        }

        @Override
        public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
            CreditItemHolder itemHolder = (CreditItemHolder) holder;
            // bean is final so the click listener below captures the entry at this position.
            final PayFeeHistoryListBean.PayFeeHistoryItemBean bean = data.get(position);
            itemHolder.timeView.setText(context.getResources().getString(R.string.commmon_time, bean.getCreatedAt()));
            itemHolder.priceView.setText(bean.getBalanceDisplay());
            // A new listener is set on every bind because holders are reused for other positions;
            // keeping the old one would report the wrong entry.
            itemHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button does nothing.
                    if (listener != null) {
                        listener.onRebund(bean.getId(), bean.getBalance());
                    }
                }
            });
            itemHolder.tipsView.setText(bean.getRuleDesc());
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return new CreditItemHolder(inflater.inflate(R.layout.item_credit_list, null));
        }
    }

    static class CreditItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView timeView;
        @BindView(R.id.tv_price)
        TextView priceView;

        @BindView(R.id.tv_hint)
        TextView tipsView;

        @BindView(R.id.confirm_btn)
        TextView confirmBtn;

        CreditItemHolder(View itemView) {
            super(itemView);
            // Fills the four bound fields from itemView; a missing or mistyped view throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
