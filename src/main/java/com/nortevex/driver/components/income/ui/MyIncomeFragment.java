/*
 * Shows the driver's wallet screen: account total, withdrawable amount, total income, points
 * balance, and optional loan and insurance entry rows. Each onResume sends four requests: income
 * info, which flows through saveBankInfo into initData; the current points; the loan whitelist
 * flag; and insurance info. Each response updates only its own views. Network callbacks fill
 * incomeInfoBean, approveInfoBean, driverAccountInfoBean and currentBankName, and the click
 * handlers read those fields. Until the first income response arrives they are null, so the gated
 * actions (withdraw, loan, refund, amount detail) show a prompt or do nothing. Withdraw and loan
 * clicks pass through ordered checks (whitelist, approval status, bound card number) before any
 * activity opens.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.common.introview.IntroUtil;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.api.CarInsuranceControl;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.api.FinanceLoanControl;
import com.nortevex.driver.components.income.bean.BankCardBean;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean.ApproveInfoBean;
import com.nortevex.driver.components.income.bean.FinanceLoan.FinanceLoanBean;
import com.nortevex.driver.components.income.bean.InsuranceInfoBean;
import com.nortevex.driver.components.tegral.bean.CPointBean;
import com.nortevex.driver.components.personalcenter.information.IdentityApproveActivity;
import com.nortevex.driver.components.tegral.TegralMainActivity;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.components.welfare.ConsumptionRecordActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.model.SessionManager;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class MyIncomeFragment extends HomeBaseFragment {
  @BindView(R.id.tv_total_account)
  TextView tvTotalAccount;

  @BindView(R.id.tv_drawable_money)
  TextView tvDrawableMoney;

  @BindView(R.id.tv_total_income_money)
  TextView tvTotalIncomeMoney;

  @BindView(R.id.rlayout_loan)
  RelativeLayout rlayoutLoan;

  @BindView(R.id.rlayout_oilCard)
  RelativeLayout rlayoutOilCard;

  @BindView(R.id.rlayout_insurance)
  RelativeLayout rlayoutInsurance;

  @BindView(R.id.pay_fee_online_tv)
  TextView payFeeOnlineTv;

  @BindView(R.id.draw_pledge_tv)
  TextView drawPledgeTv;

  @BindView(R.id.tv_tegral_value)
  TextView tegralValueTv;

  @BindView(R.id.tv_consumption_record)
  TextView tvConsumptionRecord;

  /**
   * Created in onCreateView after the views are bound; control, carInsuranceControl and
   * loanControl have their tasks cancelled in onDestroy.
   */
  private FinanceControl control;
  private CarInsuranceControl carInsuranceControl;
  private FinanceLoanControl loanControl;
  private TegralControl tegralControl;

  private DriverAccountInfoBean driverAccountInfoBean;
  private ApproveInfoBean approveInfoBean;
  private String moneyDrawable;
  /**
   * Set true in onResume and false in onPause; it only gates the pause log line.
   */
  private boolean isResume = false;
  /**
   * Null until the first successful income response. Its nullness also decides whether
   * requestIncomeInfo hands the activity or null to its listener.
   */
  IncomeInfoBean incomeInfoBean;
  DriverBankCardInfo bankCardInfo;
  /**
   * Seeded from the session in onResume and overwritten by saveBankInfo; checkValidBankName tests
   * it before a withdrawal.
   */
  private String currentBankName;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fagment_driver_wallet, container, false);
    // Binding must come before initVew and before any bound view field is touched, or those fields
    // are still null.
    ButterKnife.bind(this, rootView);
    initVew(rootView);
    tegralControl = new TegralControl();
    control = new FinanceControl();
    carInsuranceControl = new CarInsuranceControl();
    loanControl = new FinanceLoanControl();
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Shows the cached points value at once; refreshCurrentTegral overwrites it when its response
    // arrives.
    tegralValueTv.setText(String.valueOf(SessionManager.getCurrentPoint()));
    // Reads the value an earlier saveBankInfo call stored, so the bank-name check has something to
    // test before the new income response lands.
    currentBankName = Session.getSessionString("opening_bank", "");
    LogUtil.i("onResume");
    // The four requests run independently, so their responses can arrive in any order.
    refreshData();
    isHideLoan();
    isHideInsurance();
    isResume = true;
    StatisticsEvent.onEvent(getActivity(), "tab_my_income");
  }

  @Override
  public void onPause() {
    super.onPause();
    if (isResume) {
      LogUtil.i("----onPause---");
      isResume = false;
    }
  }

  private void isHideLoan() {
    // The loan row shows only when the whitelist flag is exactly 1 and the driver's phone number
    // is not the fixed number compared here. Null data or an error response hides it.
    loanControl.inWhiteList(new NetListener<FinanceLoanBean>(getActivity()) {
      @Override
      protected void onControlResponseOk(ResponseData<FinanceLoanBean> res) {
        if (res.getData() != null) {
          if (res.getData().getInWhitelist() == 1
              && !AppUtil.getDriverPhoneNumber().equals("13900000000")) {
            rlayoutLoan.setVisibility(View.VISIBLE);
          } else {
            rlayoutLoan.setVisibility(View.GONE);
          }
        } else {
          rlayoutLoan.setVisibility(View.GONE);
        }
      }

      @Override
      protected void onControlResponseError(ResponseData<FinanceLoanBean> res) {
        rlayoutLoan.setVisibility(View.GONE);
      }
    });
  }

  private void refreshData() {
    requestIncomeInfo();
    refreshCurrentTegral();
  }

  private void refreshCurrentTegral() {
    // Only the success path is overridden here. With null data, the cached value set in onResume
    // stays on screen.
    tegralControl.getCurrentPoint(new NetListener<CPointBean>(null) {

      @Override
      protected void onControlResponseOk(ResponseData<CPointBean> responseData) {
        if (responseData.getData() == null) {
          return;
        }
        long currentPoint = responseData.getData().getPoint();
        // Persisted so the next onResume can show it before the request completes.
        SessionManager.setCurrentPoint(currentPoint);
        tegralValueTv.setText(String.valueOf(currentPoint));
      }
    });
  }

  private void initVew(View rootView) {
    LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.llayout_acount);
    IntroUtil.showIntroInMyIncome(getActivity(), layout, tvTotalAccount);
  }

  /**
   * Fills the wallet views from one income response. Total income falls back to the plain label
   * unless totalIncomeMoneyFen is above 0, in which case the fen amount goes through
   * transformCentToYuan and into the wallet_total_income format.
   */
  public void initData(IncomeInfoBean bean) {
    String totalIncomeMoney = this.getString(R.string.wallet_total_income_money);
    approveInfoBean = bean.getApproveInfo();
    this.driverAccountInfoBean = bean.getAccountInfo();
    if (driverAccountInfoBean != null) {
      // When account info is absent this assignment is skipped, so moneyDrawable keeps the value
      // from the previous call (null on the first call, which becomes "0.00" below), and
      // tvTotalAccount is left unchanged.
      moneyDrawable = driverAccountInfoBean.getWithdrawableDisplay();
      if (driverAccountInfoBean.getTotalIncomeMoneyFen() > 0) {
        totalIncomeMoney = String.format(this.getString(R.string.wallet_total_income),
            AppUtil.transformCentToYuan(driverAccountInfoBean.getTotalIncomeMoneyFen()));
      }

      String totalAccount = driverAccountInfoBean.getTotalAccountDisplay();
      // Treats the literal string "null" the same as an empty value.
      totalAccount =
          TextUtils.isEmpty(totalAccount) || totalAccount.equals("null") ? "0.00" : totalAccount;
      tvTotalAccount.setText(totalAccount);
    }

    moneyDrawable = TextUtils.isEmpty(moneyDrawable) || moneyDrawable.equals("null") ? "0.00"
        : moneyDrawable;
    String moneyDisplay;
    // A "-" anywhere in the string triggers this branch, which drops the first character and puts
    // the sign before the currency mark. For example, "-12.50" becomes "-¥12.50", "12.50" becomes
    // "¥12.50", and an empty value becomes "¥0.00".
    if (moneyDrawable.contains("-")) {
      moneyDisplay = "-¥" + moneyDrawable.substring(1, moneyDrawable.length());
    } else {
      moneyDisplay = "¥" + moneyDrawable;
    }
    // The amount is inserted into the drawable_money resource, and the result is parsed as HTML
    // before display.
    tvDrawableMoney.setText(Html.fromHtml(getString(R.string.drawable_money, moneyDisplay)));
    tvTotalIncomeMoney.setText(totalIncomeMoney);

    // Both pay-fee flags must equal exactly 1. A missing payFeeInfo hides both the online-payment
    // and refund entries.
    if (bean.getPayFeeInfo() != null && bean.getPayFeeInfo().getShowPayFeeOnline() == 1) {
      payFeeOnlineTv.setVisibility(View.VISIBLE);
    } else {
      payFeeOnlineTv.setVisibility(View.GONE);
    }

    if (bean.getPayFeeInfo() != null && bean.getPayFeeInfo().getShowRefund() == 1) {
      drawPledgeTv.setVisibility(View.VISIBLE);
    } else {
      drawPledgeTv.setVisibility(View.GONE);
    }

    if (approveInfoBean != null) {
      // Caches the approval status through AppUtil whenever approval info is present; the loan and
      // withdraw checks in this class read approveInfoBean directly.
      AppUtil.saveCitizenGroupApprove(approveInfoBean.getCitizenGroupApprove());
    }
  }

  private void requestIncomeInfo() {
    // The activity is passed only while no income info has been loaded; later refreshes on resume
    // pass null.
    control.requestIncomeInfo(new NetListener<IncomeInfoBean>(
        incomeInfoBean == null ? getActivity() : null) {
      @Override
      protected void onControlResponseOk(ResponseData<IncomeInfoBean> res) {
        if (res.getData() != null) {
          // saveBankInfo runs before initData, so the session card number and currentBankName are
          // updated by the time the views reflect the new data.
          incomeInfoBean = res.getData();
          bankCardInfo = incomeInfoBean.getBankInfo();
          saveBankInfo(bankCardInfo);
          initData(incomeInfoBean);
        }
      }
    });
  }

  /**
   * Writes five bank fields to the session. A null card info leaves the earlier session values and
   * currentBankName as they were.
   */
  final void saveBankInfo(DriverBankCardInfo bankCardInfo) {
    if (bankCardInfo != null) {
      Session.putSessionString("bank_pr", bankCardInfo.getProvince());
      Session.putSessionString("bank_city", bankCardInfo.getCity());
      Session.putSessionString("bank_card_num", bankCardInfo.getCardNumber());
      Session.putSessionString("opening_bank", bankCardInfo.getOpeningBank());
      Session.putSessionString("cardholder", bankCardInfo.getCardHolder());
      currentBankName = bankCardInfo.getOpeningBank();
    }
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LogUtil.d("onDestroy");
    // These fields are assigned only in onCreateView, so they can still be null here if the view
    // was never created.
    if (control != null) {
      control.cancelAllTasks();
    }
    if (carInsuranceControl != null) {
      carInsuranceControl.cancelAllTasks();
    }
    if (loanControl != null) {
      loanControl.cancelAllTasks();
    }
  }

  /**
   * One handler serves every listed view and dispatches on the view id.
   */
  @OnClick({ R.id.tv_consumption_record, R.id.llayout_acount, R.id.tv_amount_detail,
      R.id.tv_common_problems, R.id.tv_business, R.id.pay_fee_online_tv, R.id.draw_pledge_tv,
      R.id.rl_tegral, R.id.rlayout_oilCard, R.id.tv_bank_card,
      R.id.rlayout_insurance, R.id.rlayout_loan, R.id.rlayout_repayment })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.llayout_acount:
        judgeDrawableLimit();
        break;
      case R.id.tv_amount_detail:
        this.gotoAmountDetail();
        break;
      case R.id.tv_common_problems:
        this.gotoCommonProblems();
        break;
      case R.id.tv_business:
        this.gotoBusiness();
        break;
      case R.id.tv_bank_card:
        // A cardholder change is forced when the cache flag is set and the driver's name differs
        // from the stored cardholder name. Passing true makes the dialog's confirm go through
        // toModify, which checks approval status again.
        if (CommonCache.isForceChangeBankCardHolder()
            && !AppUtil.getDriverName().equals(AppUtil.getBankCardholderName())) {
          showForceChangeBankHolderDialog(true);
        } else {
          this.gotoBankInfo();
        }
        break;
      case R.id.draw_pledge_tv:
        goDrawPledge();
        break;
      case R.id.pay_fee_online_tv:
        goPayFeeOnline();
        break;
      case R.id.rl_tegral:
        goMyTegralActivity();
        break;
      case R.id.rlayout_oilCard:
        goOilCardActivity();
        break;
      case R.id.tv_consumption_record:
        goConsumptionRecord();
        break;
      case R.id.rlayout_insurance:
        CarInsuranceActivity.startActivity(getActivity());
        break;
      case R.id.rlayout_loan:
        toLoan();
        StatisticsEvent.onEvent(getActivity(), "finance_app_newloan");
        break;
      case R.id.rlayout_repayment:
        RepaymentListActivity.startActivity(getActivity());
        break;
      default:
        break;
    }
  }

  /**
   * Checks run in order: no approval info shows the fill-in dialog; status 100 shows the approving
   * toast; any status other than 200 shows the dialog; status 200 without a session card number
   * shows the bank-card dialog. Only when every check passes does the loan screen open with the
   * last loaded bankCardInfo.
   */
  private void toLoan() {
    if (approveInfoBean == null) {
      showPerfectInfoDialog(this.getString(R.string.dialog_perfect_information_xd));
      return;
    }
    if (approveInfoBean.getCitizenGroupApprove() == 100) {
      UIUtil.showToast(R.string.notify_approving_xd);
      return;
    } else if (approveInfoBean.getCitizenGroupApprove() != 200) {
      showPerfectInfoDialog(this.getString(R.string.dialog_perfect_information_xd));
      return;
    } else {
      if (TextUtils.isEmpty(Session.getSessionString("bank_card_num", ""))) {
        showPerfectBankCardDialog(getString(R.string.warn_bankcard_info_lack_xd));

        return;
      }
    }
    DriverLoanServiceActivity.startActivity(getActivity(), bankCardInfo);
  }

  private void goOilCardActivity() {
    OilServiceActivity.startActivity(getActivity());
  }

  /**
   * The insurance row shows only when the display flag is exactly 1 and the phone differs from the
   * fixed number. Unlike the loan check, null data leaves the row's visibility unchanged, and an
   * error hides the row and toasts the server message.
   */
  private void isHideInsurance() {
    carInsuranceControl.getInsuranceInfo(new NetListener<InsuranceInfoBean>(null) {
      @Override
      protected void onControlResponseOk(ResponseData<InsuranceInfoBean> res) {
        if (res.getData() != null) {
          if (res.getData().getIriguchiDisplay() == 1
              && !AppUtil.getDriverPhoneNumber().equals("13900000000")) {
            rlayoutInsurance.setVisibility(View.VISIBLE);
          } else {
            rlayoutInsurance.setVisibility(View.GONE);
          }
        }
      }

      @Override
      protected void onControlResponseError(ResponseData<InsuranceInfoBean> res) {
        rlayoutInsurance.setVisibility(View.GONE);
        if (res != null) {
          UIUtil.showToast(res.getDataMsg());
        }
      }
    });
  }

  private void goMyTegralActivity() {
    Intent intent = new Intent(getActivity(), TegralMainActivity.class);
    startActivity(intent);
    // The tracking call runs after the activity starts and regardless of where the user goes next.
    BeeperAspectHelper.gotoMyTegralActivity();
  }

  public void gotoBusiness() {
    startActivity(new Intent(getActivity(), BusinessListActivity.class));
    BeeperAspectHelper.gotoBusiness();
  }

  private void goPayFeeOnline() {
    startActivity(new Intent(getActivity(), PayFeeOnlineActivity.class));
  }

  private void goConsumptionRecord() {
    StatisticsEvent.onEvent(getActivity(), "consumption_record");
    ConsumptionRecordActivity.launch(getActivity());
  }

  /**
   * Opens the refund screen only when income, account and pay-fee info are all loaded; otherwise
   * the click does nothing.
   */
  private void goDrawPledge() {
    if (incomeInfoBean != null && incomeInfoBean.getAccountInfo() != null
        && incomeInfoBean.getPayFeeInfo() != null) {
      RefundActivity.startActivity(getActivity(),
          incomeInfoBean.getPayFeeInfo().getLogId(),
          incomeInfoBean.getAccountInfo().getYnDepositDisplay(),
          incomeInfoBean.getAccountInfo().getWithdrawableDisplayFen(),
          incomeInfoBean.getAccountInfo().getAccountBalance());
    }
  }

  /**
   * Gates withdrawal in this order: whitelist, approval info present, status 100 (toast), status
   * not 200 (dialog), session card number. After that, a wallet status of 0 shows the freeze
   * dialog, a forced holder change shows its dialog with isBank false, and only then does the
   * withdrawal flow open. It opens only if account info exists, so a null driverAccountInfoBean
   * makes the click do nothing.
   */
  private void judgeDrawableLimit() {
    if (!CommonCache.isInWhiteList()) {
      showNotOpenDialog();
      return;
    }
    if (approveInfoBean == null) {
      showPerfectInfoDialog();
      return;
    }
    if (approveInfoBean.getCitizenGroupApprove() == 100) {
      UIUtil.showToast(R.string.notify_approving_tx);
      return;
    } else if (approveInfoBean.getCitizenGroupApprove() != 200) {
      showPerfectInfoDialog();
      return;
    } else {
      if (TextUtils.isEmpty(Session.getSessionString("bank_card_num", ""))) {
        showPerfectBankCardDialog();
        return;
      }
    }

    if (driverAccountInfoBean != null && driverAccountInfoBean.getWalletStatus() == 0) {
      showFreezeDialog();
    } else if (CommonCache.isForceChangeBankCardHolder()
        && !AppUtil.getDriverName().equals(AppUtil.getBankCardholderName())) {
      showForceChangeBankHolderDialog(false);
    } else if (driverAccountInfoBean != null) {
      gotoDrawableMoney();
    }
  }

  public void gotoDrawableMoney() {
    if (!checkValidBankName()) {// if current bank name is invalid, show a dialog to let user choose toModify a bank card
      showModifyBankCardDialog(new WithImageDialog.DialogCallback() {

        @Override
        public void confirmCallback(WithImageDialog dialog) {
          // Confirming opens identity verification without the extra_first_edit extra that
          // gotoModifyBankCard sets.
          Intent intent = new Intent(getActivity(), VerifyIdentityActivity.class);
          startActivity(intent);
        }

        @Override
        public void cancelCallback(WithImageDialog dialog) {
          // Cancelling still goes on to withdraw unless the cache demands a forced bank-card
          // change, in which case nothing further happens.
          if (!CommonCache.isForceChangeBankCard()) {
            gotoDrawActivityDo();
          }
        }
      });
    } else {
      gotoDrawActivityDo();
    }
    // Recorded as soon as the flow starts, before the user answers any dialog.
    BeeperAspectHelper.gotoDrawableMoney();
  }

  final void gotoDrawActivityDo() {
    // Passes the account info loaded by the last income response; judgeDrawableLimit only reaches
    // this path when it is non-null.
    WithDrawTypesActivity.startActivity(getActivity(), driverAccountInfoBean);
  }

  private void showModifyBankCardDialog(DialogCallback callback) {
    WithImageDialogUtil.showForceChangeBankCardDialog(getActivity(), callback, currentBankName);
  }

  private boolean checkValidBankName() {
    // An empty bank name counts as valid, so no stored opening bank means no modify dialog.
    // Otherwise the name must be found by BankCardBean.isBankNameInList.
    return TextUtils.isEmpty(currentBankName) || BankCardBean.isBankNameInList(getActivity(), currentBankName);
  }

  public void gotoAmountDetail() {
    // Does nothing until the first income response has loaded; the whole bean goes to the detail
    // screen as an extra.
    if (incomeInfoBean != null) {
      Intent intent = new Intent(getActivity(), AmountDetailActivity.class);
      intent.putExtra("extra_account_info", incomeInfoBean);
      startActivity(intent);
    }
  }

  public void gotoCommonProblems() {
    // The URL is the web path for the common-questions page with the cached adcid added as a query
    // parameter.
    WebViewActivity.launch(getActivity(), getString(R.string.common_problem),
        UrlConstant.getWebUrl("/questions/often")
            + "?adcid=" + CommonCache.getAdcId());
    BeeperAspectHelper.gotoCommonProblems();
  }

  public void gotoBankInfo() {
    AppUtil.startActivity(getActivity(), BankCardActivity.class);
    BeeperAspectHelper.gotoBankInfo();
  }

  private void showPerfectInfoDialog() {
    showPerfectInfoDialog(this.getString(R.string.dialog_apply_a_draw));
  }

  final void gotoIdentityApprove() {
    AppUtil.startActivity(getActivity(), IdentityApproveActivity.class);
    BeeperAspectHelper.gotoIdentityApprove();
  }

  final void gotoBindBankCard() {
    startActivity(new Intent(getActivity(), BankCardActivity.class));
    BeeperAspectHelper.gotoBindBankCard();
  }

  final void gotoModifyBankCard() {
    Intent intent = new Intent(getActivity(), VerifyIdentityActivity.class);
    // Marks this launch as not the first edit, which distinguishes it from the launch in
    // gotoDrawableMoney that sets no such extra.
    intent.putExtra("extra_first_edit", false);
    startActivity(intent);
  }

  private void showPerfectBankCardDialog(String title) {
    WithImageDialogUtil.showConfirmDialog(getActivity(), getString(R.string.popup_tips), title, R.drawable.icon_info15,
        getString(R.string.dialog_perfect_information), getString(R.string.dialog_apply_later),
        new DialogCallback() {
          @Override
          public void confirmCallback(WithImageDialog dialog) {
            dialog.dismiss();
            gotoBindBankCard();
          }

          @Override
          public void cancelCallback(WithImageDialog dialog) {
            dialog.dismiss();
          }
        });
  }

  private void showPerfectBankCardDialog() {
    // The no-argument form uses the empty-bank-card message, for the withdraw path; toLoan passes
    // its own loan-specific message.
    showPerfectBankCardDialog(getString(R.string.dialog_bankcard_empty));
  }

  private void showNotOpenDialog() {
    WithImageDialogUtil.showConfirmInfoDialog(getActivity(), R.string.popup_tips,
        getString(R.string.dialog_not_open), R.string.known);
  }

  private void showFreezeDialog() {
    WithImageDialogUtil.showConfirmInfoDialog(getActivity(), R.string.popup_tips,
        getString(R.string.freeze_desc), R.string.known);
  }

  private void showMoneyLessDialog() {
    WithImageDialogUtil.showConfirmInfoDialog(getActivity(), R.string.popup_tips,
        getString(R.string.money_less), R.string.known);
  }

  /**
   * isBank is true when the bank-card entry was clicked and false on the withdraw path. On false,
   * confirm goes straight to gotoModifyBankCard with no approval check. The dialog is created with
   * an extra false argument, and its cancel button (contact service) only dismisses it.
   */
  private void showForceChangeBankHolderDialog(final boolean isBank) {
    WithImageDialogUtil.showConfirmDialog(getActivity(),
        getString(R.string.change_bank_card_holder_title),
        getString(R.string.change_bank_card_holder_desc), R.drawable.icon_info16,
        false,
        getString(R.string.get_it),
        getString(R.string.contact_service),
        new DialogCallback() {
          @Override
          public void confirmCallback(WithImageDialog dialog) {
            dialog.dismiss();
            if (isBank) {
              toModify();
            } else {
              gotoModifyBankCard();
            }
          }

          @Override
          public void cancelCallback(WithImageDialog dialog) {
            dialog.dismiss();
          }
        });
  }

  /**
   * Opens the modify flow only when judgeCitizenGroupApprove returns true, i.e. the stored status
   * is 200.
   */
  public void toModify() {
    if (judgeCitizenGroupApprove(
        this.getString(R.string.dialog_perfect_complete_information),
        R.string.notify_approving_xd)) {
      gotoModifyBankCard();
    }
  }

  private boolean judgeCitizenGroupApprove(String dialogMessage, int toastStringId) {
    // Reads a per-user session key built by concatUIDKey. A missing value defaults to -1, which is
    // neither 100 nor 200, so the fill-in dialog is shown.
    int approveStatus = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"),
        -1);
    LogUtil.d("approveStatus = " + approveStatus);
    // Status 100 shows the given toast, any status other than 200 shows the dialog with the given
    // message, and only 200 returns true.
    if (approveStatus == 100) {
      UIUtil.showToast(toastStringId);
      return false;
    } else if (approveStatus != 200) {
      showPerfectInfoDialog(dialogMessage);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shared fill-in prompt used by the loan, withdraw and modify paths; confirm dismisses it and
   * opens identity approval, cancel only dismisses.
   */
  private void showPerfectInfoDialog(String message) {
    WithImageDialogUtil.showConfirmDialog(getActivity(), getString(R.string.popup_tips), message,
        R.drawable.icon_info14,
        getString(R.string.go_to_perfect), getString(R.string.dialog_apply_later), new DialogCallback() {

          @Override
          public void confirmCallback(WithImageDialog dialog) {
            dialog.dismiss();
            gotoIdentityApprove();
          }

          @Override
          public void cancelCallback(WithImageDialog dialog) {
            dialog.dismiss();
          }
        });
  }
}
