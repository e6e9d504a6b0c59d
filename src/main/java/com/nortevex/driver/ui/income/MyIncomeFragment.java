/*
 * Shows a driver's income page. Each onResume requests income data through FinanceControl; the
 * response saves the bank card fields to Session, fills the balance, withdrawable and total-income
 * texts, and shows or hides the pay-fee and deposit entries. Click handlers then read the fields
 * that the last response left behind (incomeInfoBean, approveInfoBean, driverAccountInfoBean) and
 * the card number cached in Session, so the withdraw checks and detail pages act on the latest
 * loaded data. A nested subscriber receives push messages and shows or hides the banner. The
 * subscriber is created in onCreateView and unregistered in onDestroy, where pending requests are
 * also cancelled.
 */
package com.nortevex.driver.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean.ApproveInfoBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.components.income.ui.AmountDetailActivity;
import com.nortevex.driver.ui.DrawPledgeActivity;
import com.nortevex.driver.components.personalcenter.information.IdentityApproveActivity;
import com.nortevex.driver.components.income.ui.PayFeeOnlineActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.ui.base.BaseFragment;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.components.common.introview.IntroUtil;

/**
 * 我的收益
 */
public class MyIncomeFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout llBusiness;     // 业务明细
    private LinearLayout llDrawableMoney;    // 可提现金额
    private TextView tvCommonProblems;       // 常见问题
    private TextView tvBankInfo; // 银行卡
    private TextView tvDrawableMoney;
    private TextView tvTotalIncomeMoney;
    private TextView payFeeOnlineTv;    //在线缴费
    private TextView drawPledgeTv;       //提取押金
    private TextView tvTotalAccount;
    private LinearLayout amountTotalLl;
    private LinearLayout llWcarBanner;

    /**
     * Set from each response in initData and null until the first one arrives; judgeDrawableLimit
     * treats null as missing approval info and opens the perfect-info dialog.
     */
    private ApproveInfoBean approveInfoBean;
    private DriverAccountInfoBean driverAccountInfoBean;
    private FinanceControl control;
    /**
     * Kept between responses: when a response has no account info, the previous value is shown, or
     * 0.00 if there never was one.
     */
    private String moneyDrawable;   // 可提现金额金额
    private String totalAccountMoney;  // 账户余额
    /**
     * Last successful response. gotoAmountDetail checks it for null; goDrawPledge reads it
     * directly.
     */
    IncomeInfoBean incomeInfoBean;

    DriverBankCardInfo bankCardInfo;

    private MySubscriber mySubscriber;

    /**
     * Being static, it holds no implicit reference to the fragment; the fragment is handed in
     * through the constructor and comes back as the second argument of each callback.
     */
    private static class MySubscriber extends SimpleSubscriber<MyIncomeFragment> {

        public MySubscriber(MyIncomeFragment context) {
            super(context);
        }

        @Override
        public boolean onEventMainThread(PushMsg pushMsg, MyIncomeFragment myIncomeFrag) {
            boolean handled;
            // A null message goes straight to the base handler, so pushMsg.what is never read on
            // null.
            if (pushMsg == null) {
                handled = super.onEventMainThread(pushMsg, myIncomeFrag);
                return handled;
            }

            switch (pushMsg.what) {
                case 65523:   // 车管家入口显示状态变化
                    // The tag is applied only when it is a Boolean; any other tag is ignored, but
                    // the message still counts as handled.
                    if (pushMsg.tag instanceof Boolean) {
                        myIncomeFrag.setWcarBanner((Boolean) pushMsg.tag);
                    }
                    handled = true;
                    break;
                default:
                    // Any other message code is passed to the base class, and its return value is
                    // returned unchanged.
                    handled = super.onEventMainThread(pushMsg, myIncomeFrag);
                    break;
            }
            return handled;
        }
    }

    /**
     * 创建我的收益页面
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the controller and subscriber exist; the first request waits for
        // onResume.
        View view = inflater.inflate(R.layout.fragment_income, container, false);
        initVew(view);
        control = new FinanceControl();
        mySubscriber = new MySubscriber(this);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        // Runs on every resume, so coming back from the withdraw, card or pay-fee screens reloads
        // the figures.
        requestIncomeInfo();
    }

    /**
     * 初始化界面
     *
     * @param view 初始化好的界面
     */
    private void initVew(View view) {
        tvTotalAccount = (TextView) view.findViewById(R.id.tv_total_account);
        tvTotalIncomeMoney = (TextView) view.findViewById(R.id.tv_total_amount);
        // 业务明细
        llBusiness = (LinearLayout) view.findViewById(R.id.ll_business);
        llBusiness.setOnClickListener(this);
        // 可提现金额
        llDrawableMoney = (LinearLayout) view.findViewById(R.id.ll_drawable_money);
        llDrawableMoney.setOnClickListener(this);
        // 常见问题
        tvCommonProblems = (TextView) view.findViewById(R.id.tv_common_problems);
        tvCommonProblems.setOnClickListener(this);
        // 银行卡
        tvBankInfo = (TextView) view.findViewById(R.id.tv_bank_info);
        tvBankInfo.setOnClickListener(this);
        // 可提现金额
        tvDrawableMoney = (TextView) view.findViewById(R.id.tv_drawable_money);
        // 总收益
        amountTotalLl = (LinearLayout) view.findViewById(R.id.amount_total_ll);
        amountTotalLl.setOnClickListener(this);
        //在线缴费
        payFeeOnlineTv = (TextView) view.findViewById(R.id.tv_pay_fee_online);
        payFeeOnlineTv.setOnClickListener(this);
        //提取押金
        drawPledgeTv = (TextView) view.findViewById(R.id.tv_draw_pledge);
        drawPledgeTv.setOnClickListener(this);

        llWcarBanner = (LinearLayout) view.findViewById(R.id.ll_wcar_banner);
        llWcarBanner.setOnClickListener(this);
        // The starting banner state comes from CommonCache; later push messages change it through
        // setWcarBanner.
        setWcarBanner(CommonCache.isOpenedWcar());

        // The intro points at the withdrawable row and the balance text, so both must already be
        // bound.
        IntroUtil.showIntroInMyIncome(getActivity(), llDrawableMoney, tvTotalAccount);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden banner takes no layout space.
     */
    public void setWcarBanner(boolean isVisible) {
        if (isVisible) {
            llWcarBanner.setVisibility(View.VISIBLE);
        } else {
            llWcarBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Maps one response onto the views. When account info is null, the balance text keeps its old
     * value and the total-income line keeps the no_account_total text.
     */
    public void initData(IncomeInfoBean incomeInfoBean) {
        String totalIncomeMoney = getString(R.string.no_account_total);  // 总收益
        approveInfoBean = incomeInfoBean.getApproveInfo();
        driverAccountInfoBean = incomeInfoBean.getAccountInfo();
        if (driverAccountInfoBean != null) {
            moneyDrawable = driverAccountInfoBean.getWithdrawableDisplay();

            // Only a positive fen amount is formatted, with AppUtil.transformCentToYuan doing the
            // conversion; zero or a negative amount keeps the default text.
            if (driverAccountInfoBean.getTotalIncomeMoneyFen() > 0) {
                totalIncomeMoney = String.format(getString(R.string.total_account), AppUtil.transformCentToYuan(driverAccountInfoBean.getTotalIncomeMoneyFen()));
            }
            totalAccountMoney = driverAccountInfoBean.getTotalAccountDisplay();
            // An empty value and the literal text "null" both become 0.00, so the minus check
            // below never sees null.
            if (TextUtils.isEmpty(totalAccountMoney) || totalAccountMoney.equals("null")) {
                totalAccountMoney = "0.00";
            }

            // A value containing a minus sign is passed to AppUtil.addSymbol; any other value gets
            // a ¥ prefix through the rmb_account format.
            if (totalAccountMoney.contains("-")) {
                tvTotalAccount.setText(AppUtil.addSymbol(totalAccountMoney));
            } else {
                tvTotalAccount.setText(getString(R.string.rmb_account, "¥" + totalAccountMoney));
            }
        }

        // This check sits outside the account branch, so a missing withdrawable amount still shows
        // as 0.00.
        if (TextUtils.isEmpty(moneyDrawable) || moneyDrawable.equals("null")) {
            moneyDrawable = "0.00";
        }
        String moneyDisplay;
        if (moneyDrawable.contains("-")) {
            // Drops the first character, taken as the leading minus: "-12.50" becomes "-¥12.50",
            // while "12.50" becomes "¥12.50".
            String moneyWithoutSymbol = moneyDrawable.substring(1, moneyDrawable.length());
            moneyDisplay = "-¥" + moneyWithoutSymbol;
        } else {
            moneyDisplay = "¥" + moneyDrawable;
        }
        // Html.fromHtml lets the format string wrap markup around the amount.
        tvDrawableMoney.setText(Html.fromHtml(getString(R.string.my_income_drawable_money, moneyDisplay)));
        tvTotalIncomeMoney.setText(totalIncomeMoney);
        //在线缴费
        if (incomeInfoBean.getPayFeeInfo() != null && incomeInfoBean.getPayFeeInfo().getShowPayFeeOnline() == 1) {
            payFeeOnlineTv.setVisibility(View.VISIBLE);
        } else {
            payFeeOnlineTv.setVisibility(View.GONE);
        }
        //解押提押金
        if (incomeInfoBean.getPayFeeInfo() != null && incomeInfoBean.getPayFeeInfo().getShowRefund() == 1) {
            drawPledgeTv.setVisibility(View.VISIBLE);
        } else {
            drawPledgeTv.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void requestIncomeInfo() {
        // A new listener is built for each request. Only non-null data updates state, so an empty
        // response leaves the previous figures on screen.
        NetListener<IncomeInfoBean> incomeInfoListener = new NetListener<IncomeInfoBean>(getActivity()) {
            @Override
            protected void onControlResponseOk(ResponseData<IncomeInfoBean> data) {
                if (data.getData() != null) {
                    incomeInfoBean = data.getData();
                    bankCardInfo = incomeInfoBean.getBankInfo();
                    // Card fields go into Session, where judgeDrawableLimit later reads
                    // bank_card_num; a response without bank info leaves the earlier values in
                    // place.
                    saveBankInfo(bankCardInfo);
                    initData(incomeInfoBean);
                }
            }
        };
        control.requestIncomeInfo(incomeInfoListener);
    }

    final void saveBankInfo(DriverBankCardInfo bankCardInfo) {
        if (bankCardInfo != null) {
            Session.putSessionString("bank_pr", bankCardInfo.getProvince());
            Session.putSessionString("bank_city", bankCardInfo.getCity());
            Session.putSessionString("bank_card_num", bankCardInfo.getCardNumber());
            Session.putSessionString("opening_bank", bankCardInfo.getOpeningBank());
            Session.putSessionString("cardholder", bankCardInfo.getCardHolder());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy");
        // Pending FinanceControl requests are cancelled and the subscriber unregistered, pairing
        // with their creation in onCreateView.
        control.cancelAllTasks();
        mySubscriber.unRegisteredSelf();
    }

    @Override
    public void onClick(View view) {
        // Each of these ids was given this listener in initVew.
        switch (view.getId()) {
            case R.id.amount_total_ll:   // 收益详情
                gotoAmountDetail();
                break;
            case R.id.ll_business:  // 业务明细
                gotoBusiness();
                break;
            case R.id.ll_drawable_money:   // 提现
                judgeDrawableLimit();
                break;
            case R.id.tv_common_problems:  // 常见问题
                gotoCommonProblems();
                break;
            case R.id.tv_bank_info:   // 银行卡
                gotoBankInfo();
                break;
            case R.id.ll_wcar_banner:
                goWcarPage();
                break;
            case R.id.tv_pay_fee_online:   //在线缴费
                goPayFeeOnline();
                break;
            case R.id.tv_draw_pledge:   //提押金
                goDrawPledge();
                break;
        }
    }

    /**
     * 跳转车管家活动页面
     */
    private void goWcarPage() {
        StatisticsEvent.onEvent(getActivity(), "wcar_banner");
        WebViewActivity.launch(getActivity(), getString(R.string.wcar_guanjia), "https://u.wcar.net.cn/1eF");
    }

    public void gotoBusiness() {
        startActivity(new Intent(getActivity(), BusinessListActivity.class));
    }

    private void goPayFeeOnline() {
        startActivity(new Intent(getActivity(), PayFeeOnlineActivity.class));

    }

    private void goDrawPledge() {
        // Needs both account and pay-fee info from the last response; if either is missing, the
        // click is ignored.
        if (incomeInfoBean.getAccountInfo() == null || incomeInfoBean.getPayFeeInfo() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), DrawPledgeActivity.class);
        intent.putExtra("extra_data", incomeInfoBean.getAccountInfo().getYnDeposit());
        intent.putExtra("extra_param", incomeInfoBean.getAccountInfo().getYnDepositDisplay());
        intent.putExtra("extra_id", incomeInfoBean.getPayFeeInfo().getLogId());
        startActivity(intent);

    }

    /**
     * Runs the checks in a fixed order and the first failing one decides the result: white list,
     * approval info, approval state, bound card, then wallet status. Approval state 100 shows a
     * toast, 200 passes, and any other value opens the perfect-info dialog. When account info is
     * null, every check can pass and nothing happens.
     */
    private void judgeDrawableLimit() {
        if (!CommonCache.isInWhiteList()) {
            showNotOpenDialog();
        } else if (approveInfoBean == null) {
            showPerfectInfoDialog();
        } else if (approveInfoBean.getCitizenGroupApprove() == 100) {
            UIUtil.showToast(R.string.approving_and_not_draw);
        } else if (approveInfoBean.getCitizenGroupApprove() != 200) {
            showPerfectInfoDialog();
        } else if (TextUtils.isEmpty(Session.getSessionString("bank_card_num", ""))) {
            showPerfectBankCardDialog();
        } else if (driverAccountInfoBean != null && driverAccountInfoBean.getWalletStatus() == 0) {
            showFreezeDialog();
        } else if (driverAccountInfoBean != null) {
            gotoDrawableMoney();
        }
    }

    /**
     * Reached from judgeDrawableLimit only after driverAccountInfoBean is known to be non-null. It
     * passes the withdrawable amount both in fen and as display text, plus the deposit and actual
     * values.
     */
    public void gotoDrawableMoney() {
        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        intent.putExtra("withdrawable_fen", driverAccountInfoBean.getWithdrawableDisplayFen());
        intent.putExtra("withdraw_money", driverAccountInfoBean.getWithdrawableDisplay());
        intent.putExtra("deposit", driverAccountInfoBean.getDeposit());
        intent.putExtra("actual", driverAccountInfoBean.getActual());
        startActivity(intent);
    }

    public void gotoAmountDetail() {
        if (incomeInfoBean != null) {
            Intent intent = new Intent(getActivity(), AmountDetailActivity.class);
            // The whole response is sent as an extra, so IncomeInfoBean has to be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("extra_account_info", incomeInfoBean);
            startActivity(intent);
        }
    }

    public void gotoCommonProblems() {
        WebViewActivity.launch(getActivity(), res.getString(R.string.qa), Globals.URL_COMMON_QUESTION);
    }

    public void gotoBankInfo() {
        AppUtil.startActivity(getActivity(), BankCardActivity.class);
    }

    private void showPerfectInfoDialog() {
        // Confirm dismisses the dialog and opens identity approval; cancel only dismisses it.
        WithImageDialogUtil.showConfirmDialog(getActivity(), getString(R.string.kind_tips), getString(R.string.go_perfect_info), R.drawable.img_wallet_approve, getString(R.string.to_perfect), getString(R.string.not_perfect), new DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog alertDialog) {
                alertDialog.dismiss();
                gotoIdentityApprove();
            }

            @Override
            public void cancelCallback(WithImageDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    final void gotoIdentityApprove() {
        AppUtil.startActivity(getActivity(), IdentityApproveActivity.class);
    }

    final void gotoBindBankCard() {
        Intent intent = new Intent(getActivity(), VerifyIdentityActivity.class);
        // Starts the identity check with extra_first_edit set to true, as the entry point for
        // binding a card.
        intent.putExtra("extra_first_edit", true);
        startActivity(intent);
    }

    private void showPerfectBankCardDialog() {
        // Confirm dismisses the dialog and moves on to card binding through gotoBindBankCard;
        // cancel only dismisses it.
        WithImageDialogUtil.showConfirmDialog(getActivity(), getString(R.string.kind_tips), getString(R.string.go_bind_bank_card), R.drawable.img_bind_bank_card, getString(R.string.go_bind_card), getString(R.string.not_perfect), new DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog alertDialog) {
                alertDialog.dismiss();
                gotoBindBankCard();
            }

            @Override
            public void cancelCallback(WithImageDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 显示未开户人员提示dialog
     */
    private void showNotOpenDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(getActivity(), R.string.kind_tips, getString(R.string.not_open_and_not_draw), R.string.i_known);
    }

    /**
     * 显示账户冻结提示dialog
     */
    private void showFreezeDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(getActivity(), R.string.kind_tips, getString(R.string.account_freeze), R.string.i_known);
    }

    /**
     * 显示账户可提现余额为0
     */
    private void showMoneyLessDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(getActivity(), R.string.kind_tips, getString(R.string.less_money), R.string.i_known);
    }

}
