/*
 * Shows one accident insurance policy fetched from the server and lets the driver cancel it, pay
 * for it by WeChat or wallet, open its protocol page, and reach the claims flow or dial a call
 * number. initView reads the intent extras and starts requestDetail, whose response goes through
 * setData, which fills the views and stores detailBean and configBean. The dialog and payment
 * methods read those two fields. A successful wallet payment, or a SUB_MSG_PAY_SUCCESS event
 * handled by MySubscriber, shows the success dialog, and closing that dialog reloads the details.
 * onDestroy unregisters the subscriber and cancels outstanding requests.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.PayWayDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.welfare.accidentinsurance.api.AccidentInsuranceControl;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.InsuranceDetailBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;

public class PolicyDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar_tv_title)
    TextView tvPolicyInfo;
    @BindView(R.id.tv_policy_status)
    TextView tvPolicyStatus;
    @BindView(R.id.tv_policy_id)
    TextView tvPolicyId;
    @BindView(R.id.tv_insurance_company)
    TextView tvInsuranceCompany;
    @BindView(R.id.tv_insurance_recognizee)
    TextView tvInsuranceRecognizee;
    @BindView(R.id.tv_injury_compensation_amount)
    TextView tvInjuryCompensationAmount;
    @BindView(R.id.tv_insurance_payment_amount)
    TextView tvInsurancePaymentAmount;
    @BindView(R.id.ll_insurance_expiry)
    LinearLayout llInsuranceExpiry;
    @BindView(R.id.tv_insurance_expiry)
    TextView tvInsuranceExpiry;
    @BindView(R.id.llayout_customer_evaluation)
    LinearLayout llayoutCustomerEvaluation;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_claims_flow)
    TextView tvClaimsFlow;

    /**
     * Issues every network request on this screen (detail, cancel, wallet and WeChat payment); its
     * tasks are cancelled in onDestroy.
     */
    private AccidentInsuranceControl control;

    /**
     * Read from the "extra_data" extra; it goes into the detail request and is also the subject id
     * sent with both payment calls.
     */
    private String id;
    private String orderId;
    /**
     * Defaults to 0 when the "insurance_type" extra is absent.
     */
    private int type;
    /**
     * Stays null until the first detail response with data arrives; showCancelPreDialog checks it,
     * while the payment and success paths read it directly.
     */
    InsuranceDetailBean detailBean;
    /**
     * Assigned in setData from the detail response; the protocol link and the pay dialog do
     * nothing while it is null.
     */
    InsuranceDetailBean.InsuranceConfigBean configBean;

    /**
     * Receives PushMsg events for this activity; it is created here and released in onDestroy.
     */
    private MySubscriber mySubscriber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("extra_data");
        orderId = this.getIntent().getStringExtra("order_id");
        type = this.getIntent().getIntExtra("insurance_type", 0);
        control = new AccidentInsuranceControl();
        // The request runs asynchronously, and its success callback fills the views through
        // setData.
        requestDetail();
        mySubscriber = new MySubscriber(this);

    }

    @OnClick(R.id.top_bar_l_btn)
    void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.btn_cancel)
    void cancel(){
        showCancelPreDialog();
    }

    @OnClick(R.id.btn_pay_now)
    void payRightNow(){
        showPayWayDialog();
    }

    @OnClick(R.id.tv_protocol)
    void viewProtocol(){
        if (configBean != null){
            // The guarantee clause path from the config is turned into a full address by
            // UrlConstant.getWebUrl before it is opened.
            WebViewActivity.launch(this,getString(R.string.insurance_protocol),UrlConstant.getWebUrl(configBean.getGuaranteeClauseUrl()));
        }
    }




    @Override
    protected void onDestroy() {
        if (mySubscriber != null){
            // Unregistered and nulled so that events are no longer passed to this destroyed
            // activity.
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
        // Pending requests are cancelled before super.onDestroy runs.
        control.cancelAllTasks();
       super.onDestroy();
    }

    /**
     * Called from initView, after a successful cancellation and after the success dialog is
     * confirmed. A response with null data leaves the previous screen state untouched, and an
     * error only shows the server's message.
     */
    void requestDetail(){
        control.requestMyInsuranceDetail(id, orderId, type, new NetListener<InsuranceDetailBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<InsuranceDetailBean> responseData) {
                detailBean = responseData.getData();
                if (detailBean != null){
                    setData(detailBean);
                }

            }

            @Override
            protected void onControlResponseError(ResponseData<InsuranceDetailBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }
    /**
     * Cancels by the server-side id held in detailBean, not the id extra. It is reached only
     * through showCancelPreDialog, which returns early while detailBean is null. On success the
     * details are reloaded so the new status is displayed.
     */
    void cancelInsurance(){
        control.cancelAccidentInsurance(detailBean.getId(), new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
                requestDetail();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }

    private void showCancelPreDialog() {
        if (detailBean == null) {
            return;
        }
        // The button roles are reversed from what they look like: confirmCallback only dismisses,
        // while cancelCallback dismisses and then cancels the policy.
        WithImageDialogUtil.showConfirmDialog(this,
                getString(R.string.dialog_warn),
                getString(R.string.dialog_insurance_cancel_reserve, detailBean.getInsuranceTypeDisplay()),
                R.drawable.dialog_warn_img,
                getString(R.string.button_xiao_bao_yi_jian),
                getString(R.string.button_jue_ren),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        cancelInsurance();
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name, so the anonymous listeners below capture
     * the bean passed to this call.
     */
    void setData(InsuranceDetailBean detailBean){

        tvPolicyInfo.setText(detailBean.getInsuranceTypeDisplay());
        tvPolicyStatus.setText(detailBean.getStatusDisplay());
        int status = detailBean.getStatus();
        // Status codes 400 and 200 use the main colour, 600 and 300 red, and any other code black;
        // for example 500 is shown in black.
        if (status == 400 || status == 200){
            tvPolicyStatus.setTextColor(res.getColor(R.color.uds_main_color));
        }else if (status == 600 || status == 300){
            tvPolicyStatus.setTextColor(res.getColor(R.color.uds_red_index));
        }else {
            tvPolicyStatus.setTextColor(res.getColor(R.color.uds_black));
        }
        // only these statuses carry a policy number
        if (status == 400 || status == 700){
            // Even for status 400 or 700, an empty policy number falls back to the same data_empty
            // placeholder used for every other status.
            if (StringUtil.isEmpty(detailBean.getInsurancePolicyNumber())){
                tvPolicyId.setText(R.string.data_empty);
            }else {
                tvPolicyId.setText(detailBean.getInsurancePolicyNumber());
            }
        }else {
            tvPolicyId.setText(R.string.data_empty);
        }

        tvInsuranceCompany.setText(detailBean.getInsuranceCompanyDisplay());
        tvInsuranceRecognizee.setText(detailBean.getInsuredName());
        // Both amounts are server-formatted display strings placed into the money_unit template.
        tvInjuryCompensationAmount.setText(getString(R.string.money_unit,detailBean.getInjuryCompensationAmountDisplay()));
        tvInsurancePaymentAmount.setText(getString(R.string.money_unit,detailBean.getInsuredAmountDisplay()));
        String time1 = detailBean.getInsuranceBeginAt();
        String time2 = detailBean.getInsuranceFinishAt();
        // The expiry row needs both dates for the from_date_to_date text, so it is hidden if
        // either one is empty.
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)){
            llInsuranceExpiry.setVisibility(View.GONE);
        }else {
            llInsuranceExpiry.setVisibility(View.VISIBLE);
            tvInsuranceExpiry.setText(getString(R.string.from_date_to_date,time1,time2));
        }
        // Replaced on every load; when it is null there is no else branch, so the protocol and
        // claims views keep whatever visibility they had before.
        configBean =  detailBean.getInsuranceConfig();
        if (configBean != null){
            tvClaimsFlow.setVisibility(View.VISIBLE);
            tvProtocol.setVisibility(View.VISIBLE);
            LogUtil.d(getString(R.string.insurance_protocol_content,configBean.getInsuranceName()));
            // The protocol text is built from a string resource containing markup and the
            // insurance name, then rendered as HTML.
            tvProtocol.setText(Html.fromHtml(getString(R.string.insurance_protocol_content,configBean.getInsuranceName())));

            tvClaimsFlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checked at click time because configBean is reassigned on each reload.
                    if (configBean != null) {
                        ClaimFlowActivity.launch(PolicyDetailActivity.this,configBean.getInsuranceCompensationProcedure());
                    }
                }
            });

        }
        // When a call number is present, this listener replaces the claims-flow listener set
        // above. A tap then opens the dialer instead of ClaimFlowActivity, and the row is shown
        // even if there is no config.
        if (!StringUtil.isEmpty(detailBean.getCallNumber())){
            tvClaimsFlow.setVisibility(View.VISIBLE);
            tvClaimsFlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:"
                            + detailBean.getCallNumber()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }






    /**
     * The pay dialog needs configBean for the insurance name and price, so it is not shown before
     * the details have loaded.
     */
    private void showPayWayDialog() {
        if (configBean == null) {
            return;
        }
        final PayWayDialog dialog = new PayWayDialog(this);
        dialog.setPaymentInfo(configBean.getInsuranceName(),
                configBean.getInsuranceMoney(), 1);
        dialog.setCallback(new PayWayDialog.DialogCallback() {
            @Override
            public void onWechatPay() {
                // WeChat payment is refused with a toast if WeChat is not installed, and the
                // dialog stays open.
                if (!SystemUtil.isWeChatInstalled(PolicyDetailActivity.this)) {
                    UIUtil.showToast(getString(R.string.dialog_wechat_uninstall_msg));
                    return;
                }
                payWechat(dialog);
            }

            @Override
            public void onWalletPay() {
                payWallet(dialog);
            }

            @Override
            public void confirmCallback(Dialog dialog) {

            }

            @Override
            public void cancelCallback(Dialog dialog) {

            }

            @Override
            public void onPaySuccess() {

            }
        });
        dialog.show();
    }

    /**
     * Reached after a wallet payment succeeds and when MySubscriber receives a payment tag of 1.
     * Only the confirm button reloads the details; cancel just closes the dialog.
     */
    void showSuccessDialog(){
        WithImageDialogUtil.showConfirmInfoDialog(this,
                R.drawable.dialog_success_img,
                getString(R.string.dialog_pay_success),
                getString(R.string.dialog_insurance_buy_success_msg,detailBean.getInsuranceTypeDisplay()),
                getString(R.string.button_guan_bi),
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        requestDetail();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    void showFailToast(String msg){

        UIUtil.showToast(msg);

    }

    /**
     * Shares the toast path used for server failure messages, using the pay-cancel text.
     */
    void showPayCancelToast() {
        showFailToast(getString(R.string.dialog_pay_cancel_msg));

    }

    void payWallet(final PayWayDialog dialog){
        // The wallet call sends the price scaled by 100 as a float, so an insurance money value of
        // "12.5" becomes 1250.0. The WeChat call passes the same value as the unchanged string.
        control.walletPay(String.valueOf(id), (Float.valueOf(configBean.getInsuranceMoney()) * 100),
                detailBean.getInsuredCitizenId(), new NetListener<BaseBean>(null) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                        dialog.dismiss();
                        showSuccessDialog();
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                        showFailToast(responseData.getDataMsg());
                    }
                });
    }

    void payWechat(final PayWayDialog dialog) {

        // This only obtains a PaymentBean and hands it to WXUtil.goWXPay. The success dialog or
        // cancel toast comes from the SUB_MSG_PAY_SUCCESS event handled in MySubscriber, and no
        // error callback is overridden here.
        control.wechatPay(String.valueOf(id), configBean.getInsuranceMoney(), detailBean.getInsuredCitizenId(),
                new NetListener<PaymentBean>(null) {
                    @Override
                    protected void onControlResponseOk(ResponseData<PaymentBean> responseData) {
                        dialog.dismiss();
                        WXUtil.goWXPay(responseData.getData());
                    }

                });
    }

    /**
     * Static, so it holds no implicit outer reference; the activity arrives as the ctx argument of
     * each event callback.
     */
    static class MySubscriber extends SimpleSubscriber<PolicyDetailActivity> {
        public MySubscriber(final PolicyDetailActivity ctx) {
            super(ctx);
        }


        @Override
        public boolean onEventMainThread(PushMsg event, PolicyDetailActivity ctx) {
            if (event != null) {
                int msgType = event.what;

                switch (msgType) {
                    // payment result; a tag of 1 means success
                    case Constant.SUB_MSG_PAY_SUCCESS:

                        try {
                            // The tag is cast to int. A value of 1 shows the success dialog, and
                            // any other value, for example 0, shows the pay-cancel toast.
                            int value = ((int) event.tag);

                            if (value == 1) {
                                ctx.showSuccessDialog();
                            } else {
                                ctx.showPayCancelToast();
                            }

                        } catch (NumberFormatException e) {
                            LogUtil.e(e);
                        }

                        // Returning true marks the payment event as handled, while all other event
                        // types and null events go to the SimpleSubscriber handling.
                        return true;

                    default:
                        return super.onEventMainThread(event, ctx);
                }
            } else {
                return super.onEventMainThread(event, ctx);
            }
        }
    }

}
