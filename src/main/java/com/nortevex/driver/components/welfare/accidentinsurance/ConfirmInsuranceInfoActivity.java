/*
 * Shows the insured person's details and the premium for confirmation, then creates an insurance
 * order and pays for it by wallet or WeChat. launch packs a RecognizeeBean and an
 * AccidentInsuranceConfig into the intent, and initView reads both back to fill the bound views
 * and the clause link. Submitting requires the agreement box to be ticked. createOrder then stores
 * the returned orderId, which both payment paths send, before the payment dialog opens. A wallet
 * payment reports its result directly, whereas a WeChat result arrives as a push event handled by
 * MySubscriber, which is created in initView and unregistered in onDestroy.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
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
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.welfare.accidentinsurance.api.AccidentInsuranceControl;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.AccidentInsuranceConfig;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.AccidentInsuranceOrderBean;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.RecognizeeBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;

import android.app.Dialog;

public class ConfirmInsuranceInfoActivity extends BaseActivity {

    @BindView(R.id.tvRecognizeeName)
    TextView tvRecognizeeName;

    @BindView(R.id.tvIdNumber)
    TextView tvIdNumber;

    @BindView(R.id.tvAge)
    TextView tvAge;

    @BindView(R.id.tvGender)
    TextView tvGender;

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvProtocol)
    LinkTextView tvProtocol;

    @BindView(R.id.tvTipsView)
    TextView tvTipsView;

    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    /**
     * Receives pay-result push events for this screen; it is kept in a field so onDestroy can
     * unregister it.
     */
    private MySubscriber mySubscriber;

    private RecognizeeBean recognizeeBean;

    private AccidentInsuranceControl control;
    /**
     * Product settings passed in by launch; the clause link, the tip text, order creation, the pay
     * dialog and both payments read it.
     */
    AccidentInsuranceConfig config;

    /**
     * Id of the order returned by createOrder; it stays null until an order is created, and both
     * pay methods send it.
     */
    String orderId;

    /**
     * Both beans go in under the keys that initView reads back with getSerializableExtra, so the
     * key strings in the two places must match.
     */
    public static void launch(Context context, RecognizeeBean recognizeeBean, AccidentInsuranceConfig config) {
        Intent intent = new Intent(context, ConfirmInsuranceInfoActivity.class);
        intent.putExtra("extra_data", recognizeeBean);
        intent.putExtra("config_bean", config);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_insurance_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        recognizeeBean = (RecognizeeBean) intent.getSerializableExtra("extra_data");

        config = (AccidentInsuranceConfig) intent.getSerializableExtra("config_bean");
        // Detail views are filled only when the person extra is present; otherwise they keep their
        // layout text.
        if (recognizeeBean != null) {
            tvPrice.setText(getString(R.string.insurance_payment_amount, recognizeeBean.getPrice()));
            tvMoney.setText(getString(R.string.pay_money, recognizeeBean.getPrice()));
            tvRecognizeeName.setText(recognizeeBean.getName());
            tvIdNumber.setText(recognizeeBean.getIdNumber());
            tvAge.setText(recognizeeBean.getAge());

            // Only code 1 shows male; any other value, including 0, shows female.
            int gender = recognizeeBean.getGender();
            if (gender == 1) {
                tvGender.setText(R.string.male);
            } else {
                tvGender.setText(R.string.female);
            }
            tvPhoneNumber.setText(recognizeeBean.getPhoneNumber());
        }
        String clause = getString(R.string.insurance_user_clause);

        // The link spans the first bracketed title, including both brackets. For a clause "Read
        // 《Terms》", startIndex is 5 and endIndex is 12.
        int startIndex = clause.indexOf("《");
        int endIndex = clause.indexOf("》") + 1;
        tvProtocol.setClickableText(clause);
        // Tapping the linked range opens the config's guarantee clause URL, resolved by
        // UrlConstant.getWebUrl, in WebViewActivity.
        tvProtocol.addClick(startIndex, endIndex, new LinkTextView.OnClickInLinkText() {

            @Override
            public void onLinkTextClick(String title, int pos, Object param) {
                WebViewActivity.launch(ConfirmInsuranceInfoActivity.this, getString(R.string.new_welfare_details),
                        UrlConstant.getWebUrl(config.getGuaranteeClauseUrl()));
            }
        }, null, false, getResources().getColor(R.color.black_text), getResources().getColor(R.color.blue_text),
                getResources().getColor(R.color.orange), getResources().getColor(R.color.orange));

        // The tip embeds the config's effective-day value into the protect_tips_dayof string.
        tvTipsView.setText(getString(R.string.protect_tips_dayof, config.getInsuranceEffectiveDay()));
        control = new AccidentInsuranceControl();

        mySubscriber = new MySubscriber(this);
    }

    @OnClick(R.id.back)
    void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tvBtnSubmit)
    void gotoPay() {
        // Nothing is sent until the agreement box is ticked; otherwise a toast asks the user to
        // read the protocol.
        if (!cbProtocol.isChecked()) {
            UIUtil.showToast(R.string.read_protocol_tips);
            return;
        }
        createOrder();
    }

    /**
     * Sends the person's fields plus the config's type and company to create an order. A response
     * without data shows a failure toast and leaves orderId unchanged, so no payment dialog
     * appears. An error response shows the server's message.
     */
    private void createOrder() {
        control.createOrder(recognizeeBean.getName(), recognizeeBean.getPhoneNumber(), recognizeeBean.getAge(), recognizeeBean
                .getIdNumber(), recognizeeBean.getGender(), recognizeeBean.getRelationshipCode(), config.getInsuranceType(),
                config.getInsuranceCompany(), new NetListener<AccidentInsuranceOrderBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<AccidentInsuranceOrderBean> response) {
                        final AccidentInsuranceOrderBean bean = response.getData();
                        if (bean != null) {
                            orderId = bean.getId();
                            showPayWayDialog();
                        } else {
                            UIUtil.showToast(R.string.search_failed);
                        }
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<AccidentInsuranceOrderBean> response) {
                        UIUtil.showToast(response.getDataMsg());
                    }
                });
    }

    final void showPayWayDialog() {
        // Opens the payment choice with the config's name and money. Only the WeChat and wallet
        // callbacks act; the other three do nothing.
        final PayWayDialog dialog = new PayWayDialog(ConfirmInsuranceInfoActivity.this);
        dialog.setPaymentInfo(config.getInsuranceName(), config.getInsuranceMoney(), 1);
        dialog.setCallback(new PayWayDialog.DialogCallback() {
            @Override
            public void onWechatPay() {
                // WeChat payment needs the WeChat app; without it a toast is shown and the dialog
                // stays open.
                if (!SystemUtil.isWeChatInstalled(ConfirmInsuranceInfoActivity.this)) {
                    UIUtil.showToast(getString(R.string.lbl_wrong_install_wechat));
                    return;
                }
                payWechat(dialog);
            }

            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onWalletPay() {
                payWallet(dialog);
            }

            @Override
            public void cancelCallback(Dialog dlg) {

            }

            @Override
            public void confirmCallback(Dialog dlg) {
            }
        });

        dialog.show();
    }

    final void gotoPolicyDetailActivity() {
    }

    /**
     * Confirming dismisses the dialog and then calls gotoPolicyDetailActivity; cancelling only
     * dismisses it.
     */
    final void showSuccessDialog() {
        WithImageDialogUtil.showConfirmDialog(ConfirmInsuranceInfoActivity.this, getString(R.string.pay_success),
                getString(R.string.insurance_pay_success_tips, config.getInsuranceName()), R.drawable.ic_accident_insurance_ensure,
                getString(R.string.view_insurance_detail), getString(R.string.look_later),
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        gotoPolicyDetailActivity();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shared by the wallet error path, which passes the server message, and by showPayFailToast
     * for the push result.
     */
    final void showFailToast(String msg) {
        UIUtil.showToast(msg);
    }

    final void showPayFailToast() {
        showFailToast(getString(R.string.pay_fail));
    }

    /**
     * Sends the amount scaled by 100, so an insurance money of 12.5 goes as 1250.0, while
     * payWechat sends the value unscaled. Success closes the pay dialog and shows the success
     * dialog. An error keeps the dialog open, shows the server message and resets its confirm
     * button. The (Activity) null cast selects the NetListener constructor that takes an Activity.
     */
    final void payWallet(final PayWayDialog dialog) {
        control.walletPay(orderId, Float.valueOf(config.getInsuranceMoney()) * 100, recognizeeBean.getIdNumber(),
                new NetListener<BaseBean>((Activity) null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> response) {
                        dialog.dismiss();
                        showSuccessDialog();
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<BaseBean> response) {
                        showFailToast(response.getDataMsg());
                        dialog.resetConfirmPayButton();
                    }
                });
    }

    final void payWechat(final PayWayDialog dialog) {
        // On success the dialog closes and the returned payment data goes to WXUtil.goWXPay. The
        // outcome comes back later as a SUB_MSG_PAY_SUCCESS push handled by MySubscriber.
        control.wechatPay(orderId, config.getInsuranceMoney(), recognizeeBean.getIdNumber(), new NetListener<PaymentBean>((Activity) null) {

            @Override
            protected void onControlResponseOk(ResponseData<PaymentBean> response) {
                dialog.dismiss();
                WXUtil.goWXPay(response.getData());
            }
        });
    }

    /**
     * Handles push messages on the main thread for the activity it was built with.
     */
    static class MySubscriber extends SimpleSubscriber<ConfirmInsuranceInfoActivity> {

        public MySubscriber(ConfirmInsuranceInfoActivity target) {
            super(target);
        }

        @Override
        public boolean onEventMainThread(PushMsg event, ConfirmInsuranceInfoActivity targetObject) {
            // Returns true for the pay-result event it handles; a null event and every other kind
            // go to the superclass, whose return value is passed back.
            if (event != null) {
                switch (event.what) {
                // WeChat pay result; tag 1 means success
                case Constant.SUB_MSG_PAY_SUCCESS:
                    try {
                        // The tag is cast to Integer and compared with 1; any other value shows
                        // the pay-failure toast.
                        if ((Integer) event.tag == 1) {
                            targetObject.showSuccessDialog();
                        } else {
                            targetObject.showPayFailToast();
                        }
                    } catch (NumberFormatException e) {
                        LogUtil.e(e);
                    }
                    break;
                default:
                    return super.onEventMainThread(event, targetObject);
                }
            } else {
                return super.onEventMainThread(event, targetObject);
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops pay events from reaching the closed screen,
        // and nulling the field makes any repeat call skip this block.
        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
        super.onDestroy();
    }
}
