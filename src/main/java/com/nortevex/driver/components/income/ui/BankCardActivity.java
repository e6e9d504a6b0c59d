/*
 * Shows the driver's bound bank card from values stored in Session, or an add-card entry when no
 * card number is stored. At creation, a stored bank name that is non-empty and not listed by
 * BankCardBean triggers a dialog whose confirm button starts the modify flow. Each onResume
 * reloads the per-user approval status and redraws the card section. Adding or modifying a card
 * goes through judgeCitizenGroupApprove: status 200 opens VerifyIdentityActivity, 100 shows a
 * waiting toast, and any other value offers a dialog that leads to IdentityApproveActivity.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.bean.BankCardBean;
import com.nortevex.driver.components.personalcenter.information.IdentityApproveActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 银行卡页面
 * 界面就一个银行卡信息 判断是否有卡信息显示有/无界面 卡信息包括持卡人姓名、开户行、银行卡
 */

public class BankCardActivity extends BaseActivity {

    @BindView(R.id.cardInfoWrap)
    LinearLayout cardInfoWrap;

    @BindView(R.id.rl_no_card)
    RelativeLayout noCardRl;

    @BindView(R.id.myHolderName)
    TextView myHolderName;

    @BindView(R.id.myCardNumber)
    TextView myCardNumber;

    @BindView(R.id.myAccountLine)
    TextView myAccountLine;

    @BindView(R.id.myBankCity)
    TextView myBankCityView;

    /**
     * Approval status loaded in onResume, or -1 when nothing is stored; 100 and 200 are the values
     * judgeCitizenGroupApprove acts on.
     */
    private int approveStatus;


    /**
     * 当前所使用的银行卡名称
     */
    private String currentBankName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Read only once here, so the check below uses the bank name stored when the activity was
        // created.
        currentBankName = Session.getSessionString("opening_bank", "");
        if(!checkValidBankName()) {
            WithImageDialogUtil.showForceChangeBankCardDialog(this, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // Called without a view because no click happened; the approval check inside
                    // toModify still applies.
                    BankCardActivity.this.toModify(null);
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                }
            }, currentBankName);
        }

    }

    /**
     * 判断已经绑定的银行卡是否合法
     */
    private boolean checkValidBankName() {
        // An empty name passes, so a driver with no stored bank name never sees the change-card
        // dialog.
        return TextUtils.isEmpty(currentBankName) || BankCardBean.isBankNameInList(this, currentBankName);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // concatUIDKey makes the key per-user. Reading it again on every resume picks up a status
        // changed on another screen, such as the approval flow.
        approveStatus = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), -1);

        // Calls the no-argument overload below, not the lifecycle initView(Bundle).
        initView();
    }

    public void initView() {
        // Only the stored card number decides which layout shows; the other card fields fall back
        // to empty text.
        String sCardNumber = Session.getSessionString("bank_card_num", "");
        // 已绑卡显示卡信息，未绑卡显示添加入口
        if (!TextUtils.isEmpty(sCardNumber)) {
            cardInfoWrap.setVisibility(View.VISIBLE);
            noCardRl.setVisibility(View.GONE);
            // rl_card_info is not a bound field, so it is looked up here and toggled together with
            // cardInfoWrap.
            findViewById(R.id.rl_card_info).setVisibility(View.VISIBLE);

            myHolderName.setText(Session.getSessionString("cardholder", ""));
            myCardNumber.setText(formatBankNumber(sCardNumber));
            myAccountLine.setText(Session.getSessionString("opening_bank", ""));
            String bankProvince = Session.getSessionString("bank_pr", "");
            String bankCity = Session.getSessionString("bank_city", "");
            myBankCityView.setText(AppUtil.getBankProvinceCity(bankProvince, bankCity));
        } else {
            cardInfoWrap.setVisibility(View.GONE);
            noCardRl.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_card_info).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_close)
    public void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.addCardBtn)
    public void addCardActivity(View view) {
        if (judgeCitizenGroupApprove(getString(R.string.citizen_group_authentication_msg_add_bank_card), R.string.citizen_safe_center_approve_wait)) {
            Intent intent = new Intent(this, VerifyIdentityActivity.class);
            // The add path marks this as the first edit and tags the bank card page as the source;
            // the modify path sends false and no source.
            intent.putExtra("extra_first_edit", true);
            intent.putExtra("from", ModifyBankInfoActivity.FROM_BANKCARD);
            startActivity(intent);
        }
    }

    // 修改银行卡信息
    @OnClick(R.id.rl_card_info)
    public void toModify(View view) {
        if (judgeCitizenGroupApprove(getString(R.string.citizen_group_authentication_msg_modify_bank_card), R.string.citizen_safe_center_approve_wait)) {
            Intent intent = new Intent(this, VerifyIdentityActivity.class);
            intent.putExtra("extra_first_edit", false);
            startActivity(intent);
        }

        // Runs whether or not the approval check passed, and gets a null view when reached from
        // the change-card dialog.
        BeeperAspectHelper.toModifyBank(view);
    }

    /**
     * Returns true only for status 200. Status 100 shows toastMsg, and any other value, including
     * the unset -1, shows the dialog with msg; both of these return false.
     */
    private boolean judgeCitizenGroupApprove(String msg, int toastMsg) {
        LogUtil.d("approveStatus = " + approveStatus);

        if (approveStatus == 100) { //待审核
            UIUtil.showToast(toastMsg);

            return false;
        } else if (approveStatus != 200) { //未通过
            showPerfectInfoDialog(msg);

            return false;
        }

        return true;
    }

    private void showPerfectInfoDialog(String msg) {
        String title = getString(R.string.citizen_safety_center_authentication_not_complete);

        WithImageDialogUtil.showConfirmDialog(this, title, msg, R.drawable.icon_approve_dialog, getString(R.string.goto_authentication), getString(R.string.dialog_confirm),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed before moving to the approval screen; cancel
                        // only dismisses it.
                        gotoIdentityApprove();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    final void gotoIdentityApprove() {
        AppUtil.startActivity(this, IdentityApproveActivity.class);
    }

    // 格式化显示银行账号
    private String formatBankNumber(String bankCardNumber) {
        // Inserts a space after every four characters unless that group ends the string.
        // "1234567890123456789" becomes "1234 5678 9012 3456 789", and a 16-digit number gets no
        // trailing space.
        return bankCardNumber.replaceAll(".{4}(?!$)", "$0 ");
    }
}
