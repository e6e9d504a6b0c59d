/*
 * Lets the driver pick one fee item from a server-fetched list and pay its amount through WeChat.
 * Two pieces of shared state drive the screen: payItem, the selected fee item, and payWay, the
 * pay-way code. The list click handler, the WeChat row toggle and each list reload all recompute
 * the confirm button from this state. Confirm re-checks everything, asks in a dialog, requests a
 * payment from FinanceControl and hands the returned bean to WXUtil.goWXPay. A WeChat result
 * stored as an application parameter is picked up in onResume, returned as the activity result,
 * and closes the screen.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.adapter.PayFeeRecyclerAdapter;
import com.nortevex.driver.components.income.adapter.PayFeeRecyclerAdapter.OnItemClickedListener;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.income.bean.PayFeeListBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;

import java.util.List;

public class PayFeeOnlineActivity extends ActivityBase implements OnClickListener {

    @ViewInject(R.id.pay_fee_online_recycler_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.pay_fee_online_fee_tv)
    TextView feeTv;
    @ViewInject(R.id.pay_fee_online_confirm_tv)
    TextView confirmTv;
    @ViewInject(R.id.pay_fee_wx_pay_way_rl)
    private RelativeLayout wxPayWay;
    @ViewInject(R.id.pay_fee_online_wx_pay_way_tip_tv)
    private TextView WXTipTv;
    @ViewInject(R.id.pay_fee_online_wx_pay_way_mask_view)
    private View maskView;
    @ViewInject(R.id.pay_fee_online_wx_pay_way_iv)
    private ImageView wxPayWayIv;

    /**
     * Currently selected fee item, or null when none is chosen; it is replaced by the matching
     * item from each reloaded list.
     */
    PayFeeListBean.PayFeeItemBean payItem;

    // 30: WeChat pay selected, -1: no pay way selected
    int payWay = 30;

    /**
     * Issues both the fee-list request and the payment request; it is created once in onCreate.
     */
    FinanceControl control;
    /**
     * Rebuilt on every successful list response, so it always wraps the latest list.
     */
    PayFeeRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee_online);
        ViewUtils.inject(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        control = new FinanceControl();

        wxPayWay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only works with WeChat installed; otherwise the mask stays visible
                // and clicks change nothing.
                if (SystemUtil.isWeChatInstalled(PayFeeOnlineActivity.this)) {
                    if (payWay == 30) {
                        payWay = -1;
                    } else {
                        payWay = 30;
                    }
                    updateWxPayUI();
                }
            }
        });

        // Shows a zero amount until a list item is selected.
        feeTv.setText(getString(R.string.pay_fee_paid_amount, "0.00"));
        confirmTv.setOnClickListener(this);

        if (SystemUtil.isWeChatInstalled(this)) {
            WXTipTv.setText(getString(R.string.pay_fee_current_wx_installed));
            maskView.setVisibility(View.GONE);

            // Shows WeChat as selected, since payWay starts at 30, and sets the initial button
            // state.
            updateWxPayUI();
        } else {
            WXTipTv.setText(getString(R.string.pay_fee_current_wx_uninstalled));
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Syncs the WeChat check icon with payWay and enables confirm when an item or the WeChat way
     * is chosen. For example, payWay -1 with payItem null disables it.
     */
    final void updateWxPayUI() {
        if (payWay == 30) {
            wxPayWayIv.setImageResource(R.drawable.select_on);
        } else {
            wxPayWayIv.setImageResource(R.drawable.select_off);
        }

        if (payItem != null || payWay == 30) {
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        DriverApplication app = (DriverApplication) getApplication();
        // The value is removed before finishing, so a stored result is delivered to the caller
        // only once.
        Integer payResult = (Integer) app.getAppParam("wx_pay_result");
        if (payResult != null) {
            app.removeAppParam("wx_pay_result");

            Intent intent = new Intent();
            intent.putExtra("wx_pay_result", payResult);
            setResult(RESULT_OK, intent);
            finish();
        }

        // Reloads the list on every resume, so counts and amounts stay current after returning
        // from other screens.
        getPayFeeList();
    }

    private void getPayFeeList() {
        control.getPayFeeList(new NetListener<PayFeeListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<PayFeeListBean> response) {
                List<PayFeeListBean.PayFeeItemBean> list = response.getData().getList();
                if (list != null && list.size() > 0) {
                    // Keeps the selection across reloads by matching on type, then points payItem
                    // at the new list's object so later clicks act on the shown item.
                    if (payItem != null) {
                        for (PayFeeListBean.PayFeeItemBean item : list) {
                            if (item.getType() == payItem.getType()) {
                                item.setSelected(true);
                                payItem = item;

                                break;
                            }
                        }
                    }

                    adapter = new PayFeeRecyclerAdapter(getApplicationContext(), list);
                    adapter.setItemClickedListener(new OnItemClickedListener() {
                        @Override
                        public void onItemClicked(PayFeeListBean.PayFeeItemBean data) {
                            // Clears the old item's flag before looking at the clicked one, so at
                            // most one item stays marked.
                            if (payItem != null) {
                                payItem.setSelected(false);
                            }

                            // The clicked item's own selected flag decides the outcome. If set,
                            // the item becomes payItem and its display amount is shown; if not,
                            // the selection is cleared and the amount falls back to 0.00.
                            if (data.isSelected()) {
                                payItem = data;
                                feeTv.setText(getString(R.string.pay_fee_paid_amount,
                                        data.getMoneyDisplay()));
                                confirmTv.setEnabled(true);
                            } else {
                                payItem = null;
                                feeTv.setText(getString(R.string.pay_fee_paid_amount, "0.00"));

                                if (payWay == 30) {
                                    confirmTv.setEnabled(true);
                                } else {
                                    confirmTv.setEnabled(false);
                                }
                            }

                            // Redraws every row because the old item and the new item may both
                            // have changed.
                            adapter.notifyDataSetChanged();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }

                // Runs even when the list is empty or null, so the button still reflects the
                // current state.
                if (payItem == null && payWay == -1) {
                    confirmTv.setEnabled(false);
                } else {
                    confirmTv.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.pay_fee_online_history_ll)
    private void onHistoryClicked(View v) {
        // Opens the payment history screen.
        LogUtil.i("TEST_YN", "in start");
        Intent intent = new Intent(getApplicationContext(), PayFeeHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.header_back_tv)
    private void onBackClicked(View v) {
        // Closes the screen without setting a result.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pay_fee_online_confirm_tv:
            // The checks run in this order: WeChat installed, an item chosen, a pay way chosen,
            // then the per-item limit. Each failure shows its own toast and stops.
            if (!SystemUtil.isWeChatInstalled(this)) {
                UIUtil.showToast(getString(R.string.pay_fee_current_wx_uninstalled));
                return;
            }

            if (payItem == null) {
                UIUtil.showToast(getString(R.string.pay_fee_failed_for_pay_item_null));
                return;
            }

            if (payWay == -1) {
                UIUtil.showToast(getString(R.string.pay_fee_failed_for_pay_way_null));
                return;
            }

            // Blocks payment once the item's pay count equals its maximum. For example, a count of
            // 3 with a maximum of 3 shows a toast naming the item type.
            if (payItem.getPayCount() == payItem.getMaxPayCount()) {
                String payError = getString(R.string.pay_fee_failed_for_max_pay_reached,
                        payItem.getTypeDisplay());
                UIUtil.showToast(payError);
                return;
            }

            WithImageDialogUtil.showConfirmDialog(this, getString(R.string.dialog_title),
                    getString(R.string.pay_fee_confirm_msg), R.drawable.pop_wenhao,
                    getString(R.string.cancel_pay), getString(R.string.confirm_pay),
                    new DialogCallback() {

                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            // The dialog is closed before the request starts.
                            dialog.dismiss();
                            // The item's money goes through StringUtil.getPriceStr and is then
                            // parsed as a Float. The request also carries the item type and the
                            // current payWay code.
                            control.payment(new Float(StringUtil.getPriceStr(payItem.getMoney())),
                                    payItem.getType(), payWay,
                                    new NetListener<PaymentBean>(PayFeeOnlineActivity.this) {
                                        @Override
                                        protected void onControlResponseOk(
                                                ResponseData<PaymentBean> response) {
                                            PaymentBean bean = response.getData();
                                            // The server's payment data launches the WeChat
                                            // payment. The outcome is read later in onResume from
                                            // the application parameter.
                                            WXUtil.goWXPay(bean);
                                        }
                                    });
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            // Cancelling only dismisses the dialog and shows a toast, leaving the
                            // selection as it was.
                            UIUtil.showToast(getString(R.string.alert_dialog_cancel));
                        }
                    });
            break;

        default:
            break;
        }
    }

}
