/*
 * Shows one finance application's progress: title, status message, status image, amounts, term,
 * repayment account and an action button, all chosen from the integer status code. initView reads
 * the "process_info" extra, then fetches fresh details from the server, and setData repaints every
 * view from the response. The confirm button and the repayment account row lead to three flows:
 * confirming the loan through BFControl and reloading, editing the bank card through
 * ModifyBankInfoActivity (loading identity info first), or moving to LoanActivity. mProcessInfo
 * and mIdentityInfo are the state these flows share; mBFControl's pending tasks are cancelled in
 * onDestroy.
 */
package com.nortevex.driver.components.finance.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.finance.api.BFControl;
import com.nortevex.driver.components.finance.data.bean.BFBankCardInfo;
import com.nortevex.driver.components.finance.data.bean.BFIdentityInfo;
import com.nortevex.driver.components.finance.data.bean.BFProcessInfo;
import com.nortevex.driver.components.finance.data.constant.BFHost;
import com.nortevex.driver.components.finance.utils.BFUtil;
import com.nortevex.driver.components.finance.view.FinanceItemView;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class ProcessActivity extends BaseTitleActivity {
    @BindView(R.id.ui_process_msg_tv)
    protected TextView mMsgTv;

    @BindView(R.id.ui_process_agreement_tv)
    protected TextView mAgreementTv;

    @BindView(R.id.ui_process_apply_time_tv)
    protected TextView mApplyTimeTv;

    @BindView(R.id.ui_process_status_iv)
    protected ImageView mStatusIv;
    @BindView(R.id.ui_process_loan_amount_fiv)
    protected FinanceItemView mLoanAmountFiv;
    @BindView(R.id.ui_process_loan_term_fiv)
    protected FinanceItemView mLoanTermFiv;
    @BindView(R.id.ui_process_repayment_amount_fiv)
    protected FinanceItemView mRepaymentAmountFiv;
    @BindView(R.id.ui_process_repayment_account_fiv)
    protected FinanceItemView mRepaymentAccountFiv;

    @BindView(R.id.ui_process_confirm_btn)
    protected Button mConfirmBtn;

    private BFControl mBFControl;
    /**
     * Starts as the intent extra and is replaced by each server response passed to setData.
     */
    private BFProcessInfo mProcessInfo;
    /**
     * Loaded on demand the first time the bank info screen is requested, then reused.
     */
    BFIdentityInfo mIdentityInfo;

    /**
     * Request code matched in onActivityResult to pick up the edited bank card.
     */
    private static final int RC_EDIT_BANK_CARD = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ui_process;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(BFUtil.getProductName());
        // initData must run before getProcessDetail, because the request reads mProcessInfo's id
        // and uses mBFControl, both created there.
        initAgreement();

        initData();

        getProcessDetail(mProcessInfo.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so their callbacks do not update views of a destroyed
        // activity.
        mBFControl.cancelAllTasks();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_EDIT_BANK_CARD) {
                BFBankCardInfo bankCardInfo = (BFBankCardInfo) data
                        .getSerializableExtra("bank_info");
                // Only the repayment account row is refreshed, because the other views do not
                // depend on the bank card.
                mProcessInfo.setBankCard(bankCardInfo);

                updateRepaymentAccountInfo(mProcessInfo);
            }
        }
    }

    private void initData() {
        mBFControl = new BFControl();
        mProcessInfo = (BFProcessInfo) getIntent().getSerializableExtra("process_info");
    }

    private void initAgreement() {
        SpannableString ss = new SpannableString(getString(R.string.bank_finance_apply_loan_success_tips));
        String agreementTitle = getString(R.string.bank_finance_agreement);

        // The clickable range is the agreement title plus two characters before the string's end;
        // for example, a 20-character tips text with a 4-character title spans indices 14 to 20.
        int startIndex = ss.length() - agreementTitle.length() - 2;
        int endIndex = ss.length();

        ss.setSpan(new ClickableSpan() {
            @Override
                   public void onClick(View widget) {
                       toAgreement();
                   }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline so the link is styled only by the text view's link colour.
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mAgreementTv.setText(ss);
        // 设置高亮色为透明，以去除Android中文本点击事件的背景颜色
        mAgreementTv.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the ClickableSpan would never receive the tap.
        mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    final void setData(BFProcessInfo processInfo) {
        // A missing response leaves the screen as it was, with no error shown.
        if (processInfo == null) {
            return;
        }

        this.mProcessInfo = processInfo;
        String title = this.mProcessInfo.getProduct().getDisplayName();
        setTitle(title);
        // Stores the server's product name, which initView reads through BFUtil.getProductName for
        // the initial title.
        BFUtil.setProductName(title);

        mMsgTv.setText(processInfo.getStatusMsg());

        mAgreementTv.setVisibility(
                processInfo.getStatus() == 3 ? View.VISIBLE : View.GONE);

        updateApplyTime(processInfo);
        updateStatusFlag(processInfo);
        updateLoanAmountInfo(processInfo);
        updateLoanTermInfo(processInfo);
        updateRepaymentAmountInfo(processInfo);
        updateRepaymentAccountInfo(processInfo);
        updateConfirmBtn(processInfo);
    }

    private void updateApplyTime(BFProcessInfo processInfo) {
        String applyTime = processInfo.getSubmittedAt();
        // Keeps only the first 16 characters; for example, a 19-character timestamp loses its last
        // 3. Empty or short values pass through unchanged into the formatted string.
        if (!TextUtils.isEmpty(applyTime) && applyTime.length() > 16) {
            applyTime = applyTime.substring(0, 16);
        }

        mApplyTimeTv.setText(getString(R.string.bank_finance_apply_at, applyTime));
    }

    private void updateStatusFlag(BFProcessInfo processInfo) {
        // Status codes not listed leave the previous image in place.
        switch (processInfo.getStatus()) {
            case 2:
                mStatusIv.setImageResource(R.drawable.bank_finance_apply_flag_checking);
                break;
            case 3:
                mStatusIv.setImageResource(R.drawable.bank_finance_apply_flag_audit_success);
                break;
            case 4:
                mStatusIv.setImageResource(R.drawable.bank_finance_apply_flag_loaning);
                break;
            case 5:
            case 6:
            case 7:
                mStatusIv.setImageResource(R.drawable.bank_finance_apply_flag_waiting_repayment);
                break;
            case 8:
                mStatusIv.setImageResource(R.drawable.bank_finance_apply_flag_canceled);
                break;
            case 9:
                mStatusIv.setImageResource(R.drawable.bank_finance_apply_flag_fail_repeal);
                break;
            case 10:
                mStatusIv.setImageResource(R.drawable.bank_finance_apply_flag_finished_repayment);
                break;
            default:
                break;
        }
    }

    private void updateLoanAmountInfo(BFProcessInfo processInfo) {
        String amount;
        // Statuses 2 and 4 show the applied amount, all others the approved amount; the value is
        // converted from cents to yuan before formatting.
        if (processInfo.getStatus() == 2
                || processInfo.getStatus() == 4) {
            amount = getString(R.string.yuan, AppUtil.transformCentToYuan(processInfo.getAmountApplied()));
        } else {
            amount = getString(R.string.yuan, AppUtil.transformCentToYuan(processInfo.getAmountApproved()));
        }

        mLoanAmountFiv.getContentView().setText(amount);
    }

    private void updateLoanTermInfo(BFProcessInfo processInfo) {
        String termInfo;
        if (processInfo.getStatus() == 2
                || processInfo.getStatus() == 4) {

            // The term count is passed twice because the format string takes it in two positions,
            // with the unit between.
            termInfo = getString(R.string.bank_finance_term, processInfo.getTermsApplied(), processInfo.getTermUnit(), processInfo.getTermsApplied());
        } else {

            termInfo = getString(R.string.bank_finance_term, processInfo.getTermsApproved(), processInfo.getTermUnit(), processInfo.getTermsApproved());
        }
        mLoanTermFiv.getContentView().setText(termInfo);
    }

    private void updateRepaymentAmountInfo(BFProcessInfo processInfo) {
        // Hidden for statuses 2, 4 and 10; every other status shows a per-term amount.
        if (processInfo.getStatus() == 2
                || processInfo.getStatus() == 4
                || processInfo.getStatus() == 10) {
            mRepaymentAmountFiv.setVisibility(View.GONE);
        } else {
            // Reads mProcessInfo rather than the parameter; setData assigns it first, so both are
            // the same object. The amount is computed in fen from the approved amount, term count,
            // interest rate and service charge rate.
            long repaymentAmount = BFUtil.amountPerTermInFen(mProcessInfo.getAmountApproved(), mProcessInfo.getTermsApproved(),
                    mProcessInfo.getProduct().getInterestRate(), mProcessInfo.getProduct()
                            .getServiceChargeRate());
            mRepaymentAmountFiv.getContentView().setText(getString(R.string.yuan, AppUtil
                    .transformCentToYuan(repaymentAmount)));
            mRepaymentAmountFiv.setVisibility(View.VISIBLE);
        }
    }

    private void updateRepaymentAccountInfo(BFProcessInfo processInfo) {
        if (processInfo.getStatus() == 2
                || processInfo.getStatus() == 4
                || processInfo.getStatus() == 10) {
            mRepaymentAccountFiv.setVisibility(View.GONE);
        } else {
            BFBankCardInfo bankCardInfo = processInfo.getBankCard();
            if (bankCardInfo != null) {
                mRepaymentAccountFiv.getContentView()
                        .setText(getString(R.string.bank_finance_repayment_account,
                                bankCardInfo.getBankName(), bankCardInfo.getBankCardNumber()));
            } else {
                // With no bank card, only status 3 shows the edit prompt; other statuses keep
                // whatever text the row already had while it is made visible.
                if (processInfo.getStatus() == 3) {
                    mRepaymentAccountFiv.getContentView().setText(Html.fromHtml(getString(R.string.bank_finance_tips_edit_repayment_account)));
                }
            }
            mRepaymentAccountFiv.setVisibility(View.VISIBLE);
        }
    }

    private void updateConfirmBtn(BFProcessInfo processInfo) {
        // The three visible cases match the branches onClick takes for the confirm button; any
        // other status hides it.
        if (processInfo.getStatus() == 3) {
            mConfirmBtn.setText(R.string.bank_finance_confirm_loan);
            mConfirmBtn.setVisibility(View.VISIBLE);
        } else if (processInfo.getStatus() == 10) {
            mConfirmBtn.setText(R.string.bank_finance_apply_again);
            mConfirmBtn.setVisibility(View.VISIBLE);
        } else if (processInfo.getStatus() == 8) {
            mConfirmBtn.setText(R.string.bank_finance_apply_loan);
            mConfirmBtn.setVisibility(View.VISIBLE);
        } else {
            mConfirmBtn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ui_process_repayment_account_fiv, R.id.ui_process_confirm_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_process_repayment_account_fiv:
                // The account row opens bank editing only in status 3 and only while no card is
                // set, the same case that shows the edit prompt.
                if (mProcessInfo.getStatus() == 3 &&
                        mProcessInfo.getBankCard() == null) {
                    toBankInfo();
                }
                break;
            case R.id.ui_process_confirm_btn:
                if (mProcessInfo.getStatus() == 3) {
                    // Confirming needs a bank card, so without one the user is first asked to bind
                    // a card.
                    if (mProcessInfo.getBankCard() == null) {
                        showBindBankCardDialog();
                    } else {
                        confirm(mProcessInfo.getId());
                    }
                } else if (mProcessInfo.getStatus() == 10) {
                    reapply();
                } else if (mProcessInfo.getStatus() == 8) {
                    applyAgain();
                }
                break;
            default:
                break;
        }
    }

    final void toAgreement() {
        WebViewActivity.launch(this, getString(R.string.bank_finance_agreement),
                BFHost.getHost() + "/rule");
    }

    final void toBankInfo() {
        // Identity info is fetched first; getIdentityInfo calls back into this method, which then
        // takes the else branch and opens the bank info screen.
        if (mIdentityInfo == null) {
            getIdentityInfo();
        } else {
            Intent intent = new Intent(ProcessActivity.this, ModifyBankInfoActivity.class);
            // The edit screen receives the process id and ID card number; its result comes back to
            // onActivityResult under RC_EDIT_BANK_CARD.
            intent.putExtra("process_id", mProcessInfo.getId());
            intent.putExtra("id_card", mIdentityInfo.getIdCard());
            startActivityForResult(intent, RC_EDIT_BANK_CARD);
        }
    }

    private void toLoan() {
        // RESULT_OK tells the activity that launched this one that the user moved on to a new
        // application.
        setResult(Activity.RESULT_OK);
        startActivity(new Intent(ProcessActivity.this, LoanActivity.class));
        // The process screen is closed so going back does not return to the finished application.
        finish();
    }

    private void reapply() {
        // Status 10 and status 8 currently take the same route to LoanActivity.
        toLoan();
    }

    private void applyAgain() {
        toLoan();
    }

    private void showBindBankCardDialog() {
        WithImageDialogUtil.showConfirmDialog(this, getString(R.string.bank_finance_bind_card_tips), getString(R.string.bank_finance_bind_card_tips_detail),
                R.drawable.common_success, true, getString(R.string.bank_finance_to_bind_card), getString(R.string.cancel), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // Takes the same path as tapping the repayment account row, including the
                        // identity info fetch when needed.
                        toBankInfo();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    private void confirm(final String processId) {
        mBFControl.confirmLoan(processId, new NetListener<Void>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<Void> response) {
                // Reloads the details on success so the status, image and button reflect the
                // confirmed loan.
                getProcessDetail(processId);
            }
        });
    }

    final void getProcessDetail(String processId) {
        mBFControl.getProcessDetail(processId, new NetListener<BFProcessInfo>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BFProcessInfo> response) {
                // setData ignores a null body, so an empty successful response changes nothing.
                setData(response.getData());
            }
        });
    }

    private void getIdentityInfo() {
        mBFControl.getIdentityInfo(mProcessInfo.getIdCardId(), mProcessInfo.getDriverLicenseId(),
                new NetListener<BFIdentityInfo>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BFIdentityInfo> response) {
                        mIdentityInfo = response.getData();
                        // If the server returns no identity data, nothing opens and mIdentityInfo
                        // stays null, so the next tap fetches again.
                        if (mIdentityInfo != null) {
                            toBankInfo();
                        }
                    }
                });
    }
}
