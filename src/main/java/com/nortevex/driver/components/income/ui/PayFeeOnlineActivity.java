/*
 * Lets the user pay a fee online, in one of two modes chosen by the money extra. With no money,
 * initView fetches fee items through FinanceControl, and updateUI shows them in a RecyclerView.
 * The user picks an item and a pay way (WeChat, reconciliation or amount), and confirm sends
 * control.payment after a dialog. With a money extra, the fixed repayment amount is shown instead
 * of the list. The fields payItem, payWay and defaultPayMoney are shared by the click handlers,
 * updateUI and confirm. A WeChat result comes back as a push message to MySubscriber, which calls
 * finishWithPayRet.
 */
package com.nortevex.driver.components.income.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.adapter.PayFeeRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.PayFeeListBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;

import java.util.List;

public class PayFeeOnlineActivity extends BaseActivity {

    /**
     * Money extra, read as cents: setRepaymentUI divides it by 100 for display. Any nonzero value
     * switches the screen into repayment mode.
     */
    private static final String EXTRA_DEFAULT_MONEY = "extra_default_money";

    /**
     * Type extra, matched against PayFeeItemBean.getPayType() to preselect an item, or sent as
     * payType in repayment mode.
     */
    private static final String EXTRA_DEFAULT_TYPE = "extra_default_type";

    /**
     * Pay type codes compared with item.getPayType(). 200 and 400 add extra lines to the tip text,
     * and 500 enables the reconciliation and amount rows.
     */
    public static final int YN_CREDIT = 200;
    public static final int YN_CONTRACT = 400;
    public static final int YN_DEPOSIT = 100;
    public static final int YN_CUMSTOMER = 500;

    @BindView(R.id.unusable_mask_reconciliation)
    View unusableMaskReconciliation;
    @BindView(R.id.unusable_mask_amount)
    View unusableMaskAmount;
    @BindView(R.id.rlayout_amount)
    RelativeLayout rlayoutAmount;
    @BindView(R.id.rlayout_reconciliation)
    RelativeLayout rlayoutReconciliation;
    @BindView(R.id.llayout_money)
    LinearLayout llayoutMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.llayout_pay)
    LinearLayout llayoutPay;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.tv_reconciliation_info)
    TextView tvReconciliationInfo;
    @BindView(R.id.tv_reconciliation)
    TextView tvReconciliation;
    @BindView(R.id.img_amount_selector)
    ImageView imgAmountSelector;
    @BindView(R.id.img_reconciliation_selector)
    ImageView imgReconciliationSelector;
    @BindView(R.id.wxpay_way_iv)
    ImageView wxPayWayIv;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.fee_tv)
    TextView feeTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.wxpay_way)
    RelativeLayout wxPayWay;
    @BindView(R.id.tv_wx_tip)
    TextView tvWXTip;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    FinanceControl control;
    PayFeeRecyclerAdapter adapter;
    PayFeeListBean.PayFeeItemBean payItem;
    private MySubscriber mySubscriber;
    /**
     * Starts as 30 (WeChat). If WeChat is missing it stays 30 anyway, so confirm stops with the
     * not-installed toast until another way is picked.
     */
    int payWay = 30;
    /**
     * Yuan string set in confirm and read later by finishWithPayRet, so it holds the amount of the
     * last confirmed payment.
     */
    String payMoney;
    int payType;
    int defaultPayType;
    double defaultPayMoney;
    boolean isFreeDeposit;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. It delivers WeChat pay results to
        // finishWithPayRet.
        mySubscriber = new MySubscriber(this);

        defaultPayType = getIntent().getIntExtra(EXTRA_DEFAULT_TYPE, 0);
        // Math.abs makes a negative extra count as the same amount, so -12399 and 12399 both give
        // 12399 cents.
        defaultPayMoney = Math.abs(getIntent().getDoubleExtra(EXTRA_DEFAULT_MONEY, 0));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        control = new FinanceControl();
        // The total reads 0.00 until an item is selected or repayment mode overwrites it.
        feeTv.setText(getString(R.string.pay_fee_money, "0.00"));
        updateWxInstalledUI();

        // An exact zero means no money was passed, so the selectable list is loaded. Any other
        // value skips the network call.
        if (defaultPayMoney == 0) {
            getPayFeeList();
        } else {
            setRepaymentUI();
        }
    }

    private void setRepaymentUI() {
        // Cents to yuan, so 12399 becomes 123.99 before AppUtil.saveTwoDecimals is applied. The
        // same value fills both the amount line and the bottom total.
        double payMoney = AppUtil.saveTwoDecimals(defaultPayMoney / 100);
        tvPayType.setVisibility(View.INVISIBLE);
        llayoutMoney.setVisibility(View.VISIBLE);
        tvPayTip.setVisibility(View.GONE);
        recyclerView.setVisibility(View.INVISIBLE);
        tvPayMoney.setText(getString(R.string.pay_fee_money, String.valueOf(payMoney)));
        feeTv.setText(getString(R.string.repayment_money, String.valueOf(payMoney)));
    }

    // 30: WeChat, 50: reconciliation, otherwise the amount row
    private void changePayWay(int payWay) {
        this.payWay = payWay;

        if (this.payWay == 30) {
            imgReconciliationSelector.setImageResource(R.drawable.btn_selector_normal);
            imgAmountSelector.setImageResource(R.drawable.btn_selector_normal);
            wxPayWayIv.setImageResource(R.drawable.btn_selector_checked);
        } else if (this.payWay == 50) {
            imgReconciliationSelector.setImageResource(R.drawable.btn_selector_checked);
            imgAmountSelector.setImageResource(R.drawable.btn_selector_normal);
            wxPayWayIv.setImageResource(R.drawable.btn_selector_normal);
        } else {
            imgReconciliationSelector.setImageResource(R.drawable.btn_selector_normal);
            imgAmountSelector.setImageResource(R.drawable.btn_selector_checked);
            wxPayWayIv.setImageResource(R.drawable.btn_selector_normal);
        }

        // Parsed as (payWay != -1 && payItem != null) || defaultPayMoney > 0. Repayment mode
        // always enables confirm, because it has no item to select.
        if (this.payWay != -1 && payItem != null || defaultPayMoney > 0) {
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setEnabled(false);
        }
    }

    private void updateWxInstalledUI() {
        // Only the installed case selects WeChat and hides the mask. Otherwise the mask covers the
        // row, and wxpay_way taps are also ignored in onViewClick.
        if (SystemUtil.isWeChatInstalled(this)) {
            tvWXTip.setText(getString(R.string.pay_fee_wx_is_installed));
            maskView.setVisibility(View.GONE);

            changePayWay(30);
        } else {
            tvWXTip.setText(getString(R.string.pay_fee_wx_not_installed));
            maskView.setVisibility(View.VISIBLE);
        }
    }

    private void getPayFeeList() {
        control.getPayFeeList(new NetListener<PayFeeListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<PayFeeListBean> data) {
                // Item list and finance info come from the same response. Both go to updateUI,
                // which accepts null lists.
                List<PayFeeListBean.PayFeeItemBean> list = data.getData().getList();
                List<PayFeeListBean.PayFeeFinanceInfo> financeInfos = data.getData().getFinanceInfo();
                updateUI(list, financeInfos);
            }
        });
    }

    final void updateUI(List<PayFeeListBean.PayFeeItemBean> list, final List<PayFeeListBean.PayFeeFinanceInfo> financeInfos) {

        if (list != null && list.size() > 0) {
            // Preselects the first item whose pay type equals the type extra. The break stops at
            // the first match, so later duplicates stay unselected.
            if (defaultPayType > 0) {
                for (PayFeeListBean.PayFeeItemBean item : list) {
                    if (item.getPayType() == defaultPayType) {
                        item.setSelected(true);
                        payItem = item;
                        feeTv.setText(getString(R.string.pay_fee_money, item.getMoneyDisplay()));
                        confirmTv.setEnabled(true);
                        break;
                    }
                }
            }

            // The free-deposit flag comes from the first item and decides the tip below. A click
            // in the two-finance branch can overwrite it later.
            isFreeDeposit = list.get(0).getIsFreeYndeposit();

            adapter = new PayFeeRecyclerAdapter(this, list);
            adapter.setItemClickedListener(new PayFeeRecyclerAdapter.OnItemClickedListener() {
                @Override
                public void onItemClicked(PayFeeListBean.PayFeeItemBean bean) {

                    // The previous item is cleared before bean is checked. So a second tap on the
                    // selected item leaves it unselected, payItem becomes null and the total goes
                    // back to 0.00.
                    if (payItem != null) {
                        payItem.setSelected(false);
                    }

                    if (bean.isSelected()) {
                        payItem = bean;
                        feeTv.setText(getString(R.string.pay_fee_money, bean.getMoneyDisplay()));
                        confirmTv.setEnabled(true);
                    } else {
                        payItem = null;
                        feeTv.setText(getString(R.string.pay_fee_money, "0.00"));

                        if (payWay != -1) {
                            confirmTv.setEnabled(true);
                        } else {
                            confirmTv.setEnabled(false);
                        }
                    }

                    // Redraws all rows so the cleared and the new selection both show.
                    adapter.notifyDataSetChanged();

                    // Only pay type 500 can use the reconciliation and amount rows. Any other
                    // item, or no item, hides them and puts the way back to WeChat (30).
                    if (payItem == null || payItem.getPayType() != YN_CUMSTOMER) {
                        rlayoutReconciliation.setVisibility(View.GONE);
                        rlayoutAmount.setVisibility(View.GONE);
                        if (payWay != 30) {
                            changePayWay(30);
                        }
                        return;
                    }

                    // The size of the finance list picks the rows. With none, or in repayment
                    // mode, both rows are hidden. With one, only reconciliation is shown, from
                    // index 0. With two or more, both are shown, and the amount comes from index
                    // 1.
                    if (financeInfos == null || financeInfos.size() == 0 || defaultPayMoney > 0) {
                        rlayoutReconciliation.setVisibility(View.GONE);
                        rlayoutAmount.setVisibility(View.GONE);
                    } else if (financeInfos.size() == 1) {
                        rlayoutAmount.setVisibility(View.GONE);
                        showReconciliation(financeInfos);
                    } else {
                        showReconciliation(financeInfos);
                        showAmount(financeInfos);
                        isFreeDeposit = payItem.getIsFreeYndeposit();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

        // Decided after the optional preselection. With an empty or null list, payItem stays unset
        // and confirm is disabled.
        if (payItem != null && payWay != -1) {
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setEnabled(false);
        }

        // Tip text is tip1, then one tip2 for each credit item and one type3 for each contract
        // item. Two credit items add tip2 twice.
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.pay_fee_pay_tip1));
        if (list != null) {
            for (PayFeeListBean.PayFeeItemBean bean : list) {
                if (bean.getPayType() == YN_CREDIT) {
                    builder.append(getString(R.string.pay_fee_pay_tip2));
                }
                if (bean.getPayType() == YN_CONTRACT) {
                    builder.append(getString(R.string.pay_fee_pay_type3));
                }
            }
        }
        // A free-deposit flag replaces the whole tip with the free-deposit text and hides the pay
        // layout.
        if (isFreeDeposit) {
            tvPayTip.setText(R.string.pay_fee_free_deposit);
            llayoutPay.setVisibility(View.GONE);
        } else {
            tvPayTip.setText(builder.toString());
            llayoutPay.setVisibility(View.VISIBLE);
        }
    }

    final void showAmount(List<PayFeeListBean.PayFeeFinanceInfo> financeInfos) {
        rlayoutAmount.setVisibility(View.VISIBLE);
        // Index 1 is read, so the caller calls this only when the finance list has two or more
        // entries. payItem must be non-null, and the click handler ensures this before it gets
        // here.
        PayFeeListBean.PayFeeFinanceInfo amountInfo = financeInfos.get(1);
        tvAmount.setText(amountInfo.getPayWayName() + "(" + amountInfo.getMoney() + "元)");
        // Finance money is compared in yuan, while payItem money is in cents and divided as a
        // double, which keeps the cents. 12399 becomes 123.99, so a balance of 123 is not usable. A lower
        // balance shows the mask, which takes taps and shows a toast instead.
        if (amountInfo.getMoney() < (payItem.getMoney() / 100.0)) {
            unusableMaskAmount.setVisibility(View.VISIBLE);
        } else {
            unusableMaskAmount.setVisibility(View.GONE);
        }
    }

    final void showReconciliation(List<PayFeeListBean.PayFeeFinanceInfo> financeInfo) {
        // Index 0 is the reconciliation entry in both the one-entry and the two-entry cases.
        PayFeeListBean.PayFeeFinanceInfo reconInfo = financeInfo.get(0);
        rlayoutReconciliation.setVisibility(View.VISIBLE);
        tvReconciliation.setText(reconInfo.getPayWayName() + "(" + reconInfo.getMoney() + "元)");
        tvReconciliationInfo.setText("(" + reconInfo.getDesc() + ")");
        // Same yuan check as showAmount. 12399 cents compares as 123.99.
        if (reconInfo.getMoney() < (payItem.getMoney() / 100.0)) {
            unusableMaskReconciliation.setVisibility(View.VISIBLE);
        } else {
            unusableMaskReconciliation.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.confirm_tv, R.id.iv_right, R.id.iv_back, R.id.wxpay_way,
            R.id.reconciliation_pay_way, R.id.amount_pay_way, R.id.unusable_mask_reconciliation, R.id.unusable_mask_amount})
    void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_right://跳转到账单缴费历史

                startActivity(new Intent(getApplicationContext(), PayFeeHistoryActivity.class));
                break;

            case R.id.wxpay_way:
                // The mask already covers this row when WeChat is missing. This check also stops
                // programmatic or leftover clicks from selecting way 30.
                if (!SystemUtil.isWeChatInstalled(this)) {
                    return;
                }
                changePayWay(30);
                break;

            case R.id.reconciliation_pay_way:
                changePayWay(50);
                break;

            case R.id.unusable_mask_reconciliation:
                UIUtil.showToast(R.string.toast_reconciliation_unusable);
                break;

            case R.id.amount_pay_way:
                // 40 stands for the amount row, because changePayWay treats any value other than
                // 30 and 50 as the amount way.
                changePayWay(40);
                break;

            case R.id.unusable_mask_amount:
                UIUtil.showToast(R.string.toast_amount_unusable);
                break;

            case R.id.confirm_tv:// 点击确认

                confirm();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with an item selected whose pay count has not reached its maximum first asks for
        // confirmation. In repayment mode payItem is null, so back closes at once.
        if (payItem != null && payItem.getPayCount() != payItem.getMaxPayCount()) {
            shoRemindDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void confirm() {
        // Checks run in order: WeChat present, something to pay, a way chosen, then the pay count
        // limit. The first failure shows its toast and stops.
        if (!SystemUtil.isWeChatInstalled(this) && payWay == 30) {//判断微信是否存在
            UIUtil.showToast(getString(R.string.pay_fee_wx_not_installed));
            return;
        }
        if (payItem == null && defaultPayMoney == 0) {
            UIUtil.showToast(getString(R.string.pay_fee_please_select));
            return;
        }

        if (payWay == -1) {
            UIUtil.showToast(getString(R.string.pay_fee_pay_way_select));
            return;
        }

        if (payItem != null && payItem.getPayCount() == payItem.getMaxPayCount()) {
            UIUtil.showToast(getString(R.string.max_pay_count, payItem.getTypeDisplay()));
            return;
        }

        String dialogTitle;
        String dialogConfirm;
        String dialogCancel;

        // WeChat gets the pay dialog text. The reconciliation and amount ways use the invoice
        // reminder texts instead.
        if (payWay == 30) {
            dialogTitle = getString(R.string.pay_fee_dialog_context);
            dialogConfirm = getString(R.string.pay_fee_dialog_confirm);
            dialogCancel = getString(R.string.string_cancel);
        } else {
            dialogTitle = getString(R.string.dlg_remind_invoice_content);
            dialogConfirm = getString(R.string.dlg_remind_invoice_confirm);
            dialogCancel = getString(R.string.dlg_remind_invoice_cancel);
        }

        WithImageDialogUtil.showConfirmDialog(this,

                getString(R.string.dlg_remind_title),

                dialogTitle,

                R.drawable.contract_no_signing,

                dialogCancel,

                dialogConfirm,

                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {

                        dialog.dismiss();
                        long waitPayMon;
                        // The amount is in cents in both branches. A repayment extra of 12399.0 is
                        // cast to 12399, and any fraction of a cent is dropped.
                        if (payItem != null) {
                            waitPayMon = payItem.getMoney();
                            // The item's getType is sent, not its getPayType, while repayment mode
                            // sends the type extra as is.
                            payType = payItem.getType();
                        } else {
                            waitPayMon = (long) defaultPayMoney;
                            payType = defaultPayType;
                        }
                        // The yuan passed to the result screen keeps the cents, the same price
                        // string that is sent with the payment.
                        payMoney = String.valueOf(StringUtil.getPriceStr(waitPayMon));
                        control.payment(new Float(StringUtil.getPriceStr(waitPayMon)), payType, payWay,

                                new NetListener<PaymentBean>(PayFeeOnlineActivity.this) {

                                    @Override
                                    protected void onControlResponseOk(ResponseData<PaymentBean> data) {
                                        // WeChat hands the returned order to WXUtil and keeps the
                                        // screen open, because the result comes back through
                                        // MySubscriber. Other ways are done on the server
                                        // response, so the screen toasts and closes.
                                        if (payWay == 30) {
                                            WXUtil.goWXPay(data.getData());
                                        } else {
                                            UIUtil.showToast(R.string.dlg_remind_invoice_toast);
                                            finish();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        UIUtil.showToast(getString(R.string.pay_fee_cancel));
                    }
                });
    }

    private void shoRemindDialog() {
        // Records show, continue and leave under the same event name, so the three outcomes of the
        // dialog can be compared.
        StatisticsEvent.onEvent(this, "pay_online_leave", "show");
        DialogUtil.showConfirmDialog(this,
                R.string.cancel_pay_title,
                null,
                R.string.continue_pay,
                R.string.string_confirm,

                new InfoDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        StatisticsEvent.onEvent(PayFeeOnlineActivity.this, "pay_online_leave", "continue");
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {
                        StatisticsEvent.onEvent(PayFeeOnlineActivity.this, "pay_online_leave", "leave");
                        // Calls the superclass directly, so the overridden onBackPressed does not
                        // ask again and the dialog cannot reopen in a loop.
                        PayFeeOnlineActivity.super.onBackPressed();
                    }
                });
    }


    @OnClick(R.id.iv_pay_money_tip)
    public void onTipClicked(View v) {
        // Shows the repayment amount in yuan. In list mode this is 0, because defaultPayMoney is
        // only nonzero in repayment mode.
        WithImageDialogUtil.showConfirmInfoLeftDialog(PayFeeOnlineActivity.this, getString(R.string.dlg_info_input_repayment,
                defaultPayMoney / 100));
    }

    /**
     * Passes only a type, so the screen opens in list mode with that type preselected when the
     * list contains it.
     */
    public static void startActivityForResult(Activity ctx, int payType , int requestCode) {
        Intent intent = new Intent(ctx, PayFeeOnlineActivity.class);
        intent.putExtra(EXTRA_DEFAULT_TYPE, payType);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * A nonzero money value here opens repayment mode. A zero value falls back to list mode, with
     * the type still used for preselection.
     */
    public static void startActivity(Activity ctx, double payMoney, int payType) {
        Intent intent = new Intent(ctx, PayFeeOnlineActivity.class);
        intent.putExtra(EXTRA_DEFAULT_MONEY, payMoney);
        intent.putExtra(EXTRA_DEFAULT_TYPE, payType);
        ctx.startActivity(intent);
    }

    final void finishWithPayRet(int payResult) {
        // Only list mode opens the result screen. Repayment mode just closes, whatever the result
        // code.
        if (defaultPayMoney == 0) {
            LogUtil.d("TESTfinishWithPayRet");
            // -2 is treated as a user cancel: the toast shows and the return skips finish, so the
            // user can pick again.
            if (payResult == -2) {
                UIUtil.showToast(R.string.pay_result_cancel);
                return;
            }

            Intent intent = new Intent(PayFeeOnlineActivity.this, PayFeeOnlineResultActivity.class);
            intent.putExtra("pay_result", payResult);
            intent.putExtra("pay_type", payType);
            intent.putExtra("pay_money", payMoney);
            startActivity(intent);
            // The same intent that opened the result screen is returned to a caller that used
            // startActivityForResult, so it carries pay_result, pay_type and pay_money.
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before dropping the reference, so no push message reaches this activity
        // after it is destroyed.
        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_fee_online;
    }

    /**
     * Gets the activity through SimpleSubscriber, which passes it to onEventMainThread, so the
     * handler calls the instance it was built with.
     */
    private static class MySubscriber extends SimpleSubscriber<PayFeeOnlineActivity> {

        public MySubscriber(PayFeeOnlineActivity activity) {
            super(activity);
        }

        @Override
        public boolean onEventMainThread(PushMsg pushMsg, PayFeeOnlineActivity activity) {

            if (pushMsg != null) {

                // payment result message, tag holds the result code
                if (pushMsg.what == Constant.SUB_MSG_PAY_SUCCESS) {
                    try {
                        // The tag is cast to Integer and passed as the result code, where -2 means
                        // cancelled in finishWithPayRet.
                        activity.finishWithPayRet(((Integer) pushMsg.tag).intValue());
                    } catch (NumberFormatException e) {
                        LogUtil.e(e);
                    }

                    // Returning true marks the message as handled. Any other message goes to the
                    // superclass.
                    return true;
                }

            }

            return super.onEventMainThread(pushMsg, activity);
        }
    }

}
