/*
 * Shows one loan installment and lets the driver pay it through WeChat. initView reads the
 * installment from the launching intent, fills the repayment texts, and blocks the pay button
 * unless WeChat is installed. pay requests WeChat payment parameters for that installment and
 * hands the response to WXUtil. The activity finishes only when MySubscriber receives the
 * pay-result push message, and it returns that result to the caller.
 */
package com.nortevex.driver.components.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity;
import com.nortevex.driver.components.finance.api.BFControl;
import com.nortevex.driver.components.finance.data.bean.BFInstallment;
import com.nortevex.driver.components.finance.utils.BFUtil;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.wxapi.WXUtil;

public class RepaymentActivity extends BaseTitleActivity {

    @BindView(R.id.repay_info_tv)
    protected TextView mRepayInfoTv;

    @BindView(R.id.repay_money_tv)
    protected TextView mRepayMoneyTv;

    @BindView(R.id.wechat_info_tv)
    protected TextView mWechatInfoTv;

    @BindView(R.id.stable_mask_view)
    protected View mMaskView;

    @BindView(R.id.pay_btn)
    protected Button mPayBtn;

    private BFInstallment mInstallment;

    private BFControl mBFControl;

    private RepaymentActivity.MySubscriber mySubscriber;

    /**
     * Receives push messages for this activity. Only the pay-result message is handled here; every
     * other message, or a null one, goes to the SimpleSubscriber default.
     */
    static class MySubscriber extends SimpleSubscriber<RepaymentActivity> {
        public MySubscriber(RepaymentActivity activity) {
            super(activity);
        }

        @Override
        public boolean onEventMainThread(PushMsg msg, RepaymentActivity self) {
            if (msg != null) {
                // pay result push message
                if (msg.what == Constant.SUB_MSG_PAY_SUCCESS) {
                    try {
                        // The message tag is read as the payment result code and answered with
                        // true without calling the base handler; finishWithPayRet treats 1 as
                        // success.
                        int type = (Integer) msg.tag;
                        self.finishWithPayRet(type);
                    } catch (NumberFormatException e) {
                    }
                    return true;
                } else {
                    return super.onEventMainThread(msg, self);
                }
            }

            return super.onEventMainThread(msg, self);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitle(BFUtil.getProductName());

        mBFControl = new BFControl();

        mySubscriber = new MySubscriber(this);

        // The launching intent must carry a BFInstallment under "installment", because setData
        // reads it straight away.
        setData((BFInstallment) getIntent().getSerializableExtra("installment"));

        // Without WeChat, the mask is shown and the button is disabled, so pay cannot be clicked;
        // with WeChat, both are reset.
        if (SystemUtil.isWeChatInstalled(this)) {
            mWechatInfoTv.setText(R.string.finance_repayment_wechat_no_error);
            mMaskView.setVisibility(View.GONE);
            mPayBtn.setEnabled(true);
        } else {
            mWechatInfoTv.setText(R.string.finance_repayment_wechat_error);
            // 遮罩 + 禁用按钮
            mMaskView.setVisibility(View.VISIBLE);
            mPayBtn.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mBFControl.cancelAllTasks();

        // The null check covers a subscriber that was never created; otherwise it is unregistered
        // and dropped.
        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
    }

    private void setData(BFInstallment installment) {
        this.mInstallment = installment;
        int term = mInstallment.getIdx();
        // The amount is formatted once from getShouldRepay and used in both texts, and the
        // installment index fills the term slot in each.
        String repaymentAmountString = AppUtil.transformCentToYuan(mInstallment.getShouldRepay());
        mRepayInfoTv.setText(getString(R.string.finance_repayment_info, BFUtil.getProductName(), term, repaymentAmountString));
        mRepayMoneyTv.setText(getString(R.string.finance_repay_money, mInstallment.getIdx(), repaymentAmountString));
    }

    final void finishWithPayRet(int type) {
        // Any type other than 1 shows the failure toast, but the result is RESULT_OK either way.
        // For example, type 0 gives pay_fail with "pay_result" = 0, so callers must read the
        // extra.
        UIUtil.showToast(type == 1 ? R.string.pay_success : R.string.pay_fail);

        Intent intent = new Intent();
        intent.putExtra("pay_result", type);
        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick(R.id.pay_btn)
    protected void pay(View button) {
        // Only a successful response is handled here, passed straight to WXUtil.goWXPay; this
        // method never finishes the activity, which happens only in MySubscriber.
        mBFControl.getWechatParams(mInstallment.getId(), new NetListener<PaymentBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<PaymentBean> responseData) {
                WXUtil.goWXPay(responseData.getData());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_repayment;
    }
}
