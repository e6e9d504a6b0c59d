/*
 * Shows the result of an online fee payment, read from the pay_result, pay_type and pay_money
 * extras of the launching intent. From here the driver can close the screen, open the payment
 * history, or go to the base info screen. setPayResult chooses the icon, the text and which bottom
 * control is shown. After a successful payment of type 4, getDriverInfo also fetches the driver's
 * record, saves it, and decides again between the confirm button and the perfect-info panel when
 * the reply arrives.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.information.BaseInfoActivity;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;

public class PayFeeOnlineResultActivity extends BaseActivity {
    @BindView(R.id.pay_fee_result_icon)
    ImageView payIcon;
    @BindView(R.id.pay_fee_result_txt)
    TextView retText;
    @BindView(R.id.pay_fee_result_tip_txt)
    TextView retTipText;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.pay_result_perfect_info)
    LinearLayout llPerfectInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fee_online_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras default to 0, which setPayResult treats as failure, since only 1 counts
        // as success.
        int payResult = intent.getIntExtra("pay_result", 0);
        int payType = intent.getIntExtra("pay_type", 0);
        // May be null; it is used only when formatting the success text.
        String payMoney = intent.getStringExtra("pay_money");
        // Fills the screen from the extras first, so it has content before the asynchronous driver
        // request below answers.
        setPayResult(payResult, payType, payMoney);

        getDriverInfo(payResult, payType);
    }

    @OnClick(R.id.iv_back)
    void cancel(View v) {
        finish();
    }

    @OnClick(R.id.tv_pay_history)
    void goPayHistory(View v) {

        startActivity(new Intent(getApplicationContext(), PayFeeHistoryActivity.class));

    }

    @OnClick(R.id.pay_result_high_concurrency_btn)
    void goPerfectInfo(View v) {

        startActivity(new Intent(getApplicationContext(), BaseInfoActivity.class));

        // Records the deposit_to_basic statistics event, then finishes so this result screen is
        // removed from the back stack.
        StatisticsEvent.onEvent(PayFeeOnlineResultActivity.this, "deposit_to_basic");
        finish();
    }

    @OnClick(R.id.tv_confirm)
    void onConfirmClicked(View v) {
        finish();
    }

    /**
     * Example: result 1, payType 4, money "50" gives the success icon, the success text formatted
     * with "50", the tip shown, confirm hidden and the perfect-info panel shown. Result 0 gives
     * the fail icon and text with the tip hidden, and the bottom controls stay as the layout sets
     * them.
     */
    public void setPayResult(int result, int payType, String money) {

        if (result == 1) {
            payIcon.setImageResource(R.mipmap.success_icon);
            retText.setText(getString(R.string.online_pay_sucess, money));
            retTipText.setVisibility(View.VISIBLE);

            // For type 4 the perfect-info panel is only a first guess; getDriverInfo may switch
            // back to the confirm button once the server reply shows no info is needed.
            if (payType == 4) {
                tvConfirm.setVisibility(View.GONE);
                llPerfectInfo.setVisibility(View.VISIBLE);
            } else {
                tvConfirm.setVisibility(View.VISIBLE);
                llPerfectInfo.setVisibility(View.GONE);
            }


        } else {
            payIcon.setImageResource(R.mipmap.fail_icon);
            retText.setText(getString(R.string.online_pay_fail_tip));
            retTipText.setVisibility(View.GONE);

        }
    }

    /**
     * 获取司机信息,是否需要完善信息
     */
    private void getDriverInfo(int payResult, int payType) {
        // Same condition as the type-4 success branch in setPayResult, so the request runs only
        // when that default panel was shown.
        if (payResult == 1 && payType == 4) {
            DriverInfoControl control = new DriverInfoControl();
            control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {
                @Override
                protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {

                    // A reply with null data leaves the visibility chosen by setPayResult as it
                    // is.
                    if (null != response.getData()) {
                        CurrDriverInfoBean bean = response.getData();
                        // Saves the fresh record through AppUtil before the visibility decision is
                        // made from the same bean.
                        AppUtil.saveDriverInfo(bean);

                        if (AppUtil.isNeedPerfectInfo(bean)) {
                            tvConfirm.setVisibility(View.GONE);
                            llPerfectInfo.setVisibility(View.VISIBLE);
                        } else {
                            tvConfirm.setVisibility(View.VISIBLE);
                            llPerfectInfo.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                protected void onFinally(ResponseData<CurrDriverInfoBean> response) {

                }
            });
        }
    }
}
