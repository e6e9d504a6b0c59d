/*
 * Shows a loan repayment screen. It reads the amount and loan id from the launching Intent, asks
 * the server whether the platform balance can cover the repayment, and enables or disables the
 * platform payment option to match. Two checkboxes act as a one-of-two choice between WeChat and
 * platform payment, and the next button sends the matching request. Platform payment finishes in
 * its network callback. WeChat payment hands off to WXUtil, and its outcome arrives later as a
 * push message handled by the nested subscriber. Both paths end in showSuccess, and onDestroy
 * releases the network control and the subscriber.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.api.FinanceLoanControl;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.bean.RepaymentBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.wxapi.WXUtil;

public class RepaymentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Created in initView and used for all three requests; onDestroy cancels its outstanding
     * tasks.
     */
    private FinanceLoanControl control;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_calterel_pay)
    ImageView imgYnPay;
    @BindView(R.id.tv_calterel_pay_type)
    TextView tvYnPay;
    @BindView(R.id.tv_free)
    TextView tvFee;
    @BindView(R.id.cb_calterel_pay)
    CheckBox cbYnPay;
    @BindView(R.id.rlayout_wx)
    RelativeLayout rlayoutWx;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;

    /**
     * money is the amount text passed to startActivity. It is shown as given and parsed with
     * Double.valueOf before each request, so it must be a decimal string. id names the loan in
     * both payment requests.
     */
    private String money, id;
    /**
     * Created in initView and kept so onDestroy can unregister it and drop the reference.
     */
    private MySubscriber mySubscriber;
    /**
     * Last canRepay result. payYN reads its using money, so the platform path depends on that
     * response having arrived.
     */
    RepaymentBean bean;

    /**
     * The extra keys written here must match the ones initView reads.
     */
    public static void startActivity(Context context, String money, String id) {
        Intent intent = new Intent(context, RepaymentActivity.class);
        intent.putExtra("loan_money", money);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceLoanControl();
        money = getIntent().getStringExtra("loan_money");
        id = getIntent().getStringExtra("id");

        // The subscriber receives the WeChat payment result; onDestroy unregisters it.
        mySubscriber = new MySubscriber(this);
        // Both boxes share one listener that unchecks the other box, so they behave like a radio
        // pair.
        cbWxPay.setOnCheckedChangeListener(this);
        cbYnPay.setOnCheckedChangeListener(this);
        tvMoney.setText(money);
        // The eligibility check runs once per creation. Until it answers, the platform option
        // keeps the enabled state the layout gives it.
        getRepay();
    }

    private void getRepay() {
        // The amount is multiplied by 100 before sending, e.g. "12.5" becomes 1250.0.
        control.canRepay(Double.valueOf(money) * 100, new NetListener<RepaymentBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<RepaymentBean> data) {
                bean = data.getData();
                if (bean != null) {
                    // Only isEnough 1 enables the platform option and shows the fee line. Any
                    // other value, or a null body, disables the option and hides the fee.
                    int status = bean.getIsEnough();
                    if (status == 1) {
                        changeStatus(true);
                        tvFee.setText(getString(R.string.repaymen_charges, bean.getUsingFeeDisplay()));
                        tvFee.setVisibility(View.VISIBLE);
                    } else {
                        changeStatus(false);
                        tvFee.setVisibility(View.GONE);
                    }
                } else {
                    changeStatus(false);
                    tvFee.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Icon, label and checkbox are switched together so the platform option looks and acts as one
     * control.
     */
    final void changeStatus(boolean status) {
        imgYnPay.setEnabled(status);
        tvYnPay.setEnabled(status);
        cbYnPay.setEnabled(status);
    }

    @OnClick({ R.id.btn_back, R.id.btn_next })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
        }
    }

    /**
     * WeChat is checked first, and a missing WeChat app stops the flow before any request. With
     * neither box checked, only a prompt is shown and nothing is sent.
     */
    private void submit() {
        if (cbWxPay.isChecked()) {
            if (!SystemUtil.isWeChatInstalled(this)) {
                UIUtil.showToast(getString(R.string.str_uninstall_wechat));
                return;
            }
            payWX();
        } else if (cbYnPay.isChecked()) {
            payYN();
        } else {
            UIUtil.showToast(R.string.please_select_pay_method);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only a check clears the other box. When setChecked(false) calls back into this listener
        // it takes the unchecked branch and stops. Unchecking by hand can leave both boxes clear,
        // which submit answers with a prompt.
        if (buttonView.getId() == cbYnPay.getId()) {
            if (isChecked) {
                cbWxPay.setChecked(false);
            }
        } else if (buttonView.getId() == cbWxPay.getId()) {
            if (isChecked) {
                cbYnPay.setChecked(false);
            }
        }
    }

    /**
     * Shared end of both payment paths. It opens the success screen with the Intent amount, then
     * finishes this screen so back does not return to payment.
     */
    final void showSuccess() {
        LoanSuccessActivity.startActivity(this, LoanSuccessActivity.REPAYMENT_SUCCESS, money);
        finish();
    }

    final void showFailToast(String failMsg) {
        UIUtil.showToast(failMsg);
    }

    /**
     * Used by the push handler, which carries no server message, so a fixed failure text is shown.
     */
    final void showFailToast() {
        showFailToast(res.getString(R.string.repayment_failed));
    }

    /**
     * 平台还贷
     */
    private void payYN() {
        // Pays the using money from the eligibility response, not the Intent amount. Success goes
        // straight to showSuccess, and an error shows the server's message.
        control.ynPay(bean.getUsingMoney(), id, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> object) {
                showSuccess();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                showFailToast(response.getDataMsg());
            }
        });
    }

    /**
     * 微信还贷
     */
    private void payWX() {
        // Sends the loan id and the amount unscaled, e.g. 12.5. The response only starts
        // WXUtil.goWXPay; the payment result arrives later through MySubscriber.
        control.payment(id, Double.valueOf(money), new NetListener<PaymentBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<PaymentBean> object) {
                WXUtil.goWXPay(object.getData());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests this screen still has in flight.
        if (control != null) {
            control.cancelAllTasks();
        }
        if (mySubscriber != null) {
            // The field is nulled after unregistering, so this block runs at most once.
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
    }

    /**
     * Push messages arrive on the main thread together with the activity. Being a static nested
     * class, it holds no implicit reference to the activity.
     */
    static class MySubscriber extends SimpleSubscriber<RepaymentActivity> {

        public MySubscriber(RepaymentActivity activity) {
            super(activity);
        }

        @Override
        @SuppressWarnings("checkstyle:magicnumber")
        public boolean onEventMainThread(PushMsg pushMsg, RepaymentActivity activity) {
            // Null messages are left to the base handler.
            if (pushMsg == null) {
                return super.onEventMainThread(pushMsg, activity);
            }

            switch (pushMsg.what) {
                case Constant.SUB_MSG_PAY_SUCCESS:
                    // 微信还款结果
                    try {
                        // The tag is cast to int. Code 1 shows success, and any other code shows
                        // the fixed failure toast.
                        int errorCode = (int) pushMsg.tag;
                        // 微信支付成功
                        if (errorCode == 1) {
                            activity.showSuccess();
                        } else {
                            activity.showFailToast();
                        }
                    } catch (NumberFormatException e) {
                        // 错误数据
                    }
                    // Returns true for this message type whether or not the tag could be read.
                    return true;
                default:
                    // Other message types are left to the base handler.
                    return super.onEventMainThread(pushMsg, activity);
            }
        }

    }

}
