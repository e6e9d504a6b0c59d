/*
 * Asks the driver for a verification code before opening the bank-info change screen. The get-code
 * button requests a code from the server. On success it starts a 60-second countdown that disables
 * the button and shows the seconds left. The next button sends the entered code for checking. When
 * the server accepts it, this screen closes and ModifyBankInfoActivity starts with the code and
 * the "operate" value received at launch. The countdown is shared state: an earlier one is
 * cancelled before a new one starts, and onDestroy cancels it.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.income.ui.ModifyBankInfoActivity;

/**
 * 验证身份
 *
 */
public class VerifyIdentityActivity extends ActivityBase {

    @ViewInject(R.id.modify_tip)
    private TextView modifyTipView;
    @ViewInject(R.id.get_verify_code)
    TextView verifyView;
    @ViewInject(R.id.edit_verify_code)
    private EditText verifyEditText;

    String operate = "";

    public TimeCountDown timeCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_verify_identity);
        ViewUtils.inject(this);
        // Passed through unchanged to the next screen.
        operate = getIntent().getStringExtra("operate");
        // The tip shows the session's mobile number in masked form. With no number stored, the
        // layout's own tip stays.
        String intent = Session.getSessionString("mobile", "");
        if (!TextUtils.isEmpty(intent)) {
            modifyTipView.setText(SpanStringUtil.getModifyBankTip(res, R.string.modify_bankinfo_tip,
                    AppUtil.getMaskMobile(intent), R.string.title_modify_bankinfo_btn));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views after the screen is gone.
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.sub_activity_back)
    private void closeActivity(View v) {
        finish();
    }

    /**
     * 获取验证码的按钮
     * 
     * @param v
     */
    @OnClick(R.id.get_verify_code)
    public void clickGetVerifyButton(View v) {
        getVerifyCode();
    }

    /**
     * 下一步
     * 
     * @param v
     */
    @OnClick(R.id.verifyIdentityBtn)
    public void clickNextButton(View v) {
        String verifyCode = verifyEditText.getText().toString().trim();
        // Blank input, after trimming, only shows a tip and sends nothing to the server.
        if (TextUtils.isEmpty(verifyCode)) {
            UIUtil.showToast(R.string.verify_identity_tip);
            return;
        }
        verifyIdentity(verifyCode);
    }

    public void getVerifyCode() {
        new DriverInfoControl().getModifyBankInfoVerifyCode(new NetListener<BaseBean>(VerifyIdentityActivity.this) {

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
                // Cancels a running countdown so a second request does not leave two timers
                // updating the same button.
                if (timeCountDown != null) {
                    timeCountDown.cancel();
                }
                // Runs for 60 seconds in total, with one tick per second.
                timeCountDown = new TimeCountDown(60000, 1000);
                timeCountDown.start();
            }
        });
    }

    public void verifyIdentity(final String verifyCode) {
        new DriverInfoControl().verifyIdentity(verifyCode, new NetListener<BaseBean>(VerifyIdentityActivity.this) {
            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                // This screen finishes before the next one starts, so going back from there does
                // not return here.
                VerifyIdentityActivity.this.finish();
                Intent intent = new Intent(VerifyIdentityActivity.this, ModifyBankInfoActivity.class);
                // The accepted code is carried as "captcha", together with the launch "operate"
                // value.
                intent.putExtra("captcha", verifyCode);
                intent.putExtra("operate", operate);
                AppUtil.startActivityWithIntent(VerifyIdentityActivity.this, intent);
            }
        });
    }

    /**
     * As an inner class it updates verifyView and res of the enclosing activity.
     */
    class TimeCountDown extends CountDownTimer {

        public TimeCountDown(final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out, the button is clickable again, with the get-again text and its
            // normal color.
            verifyView.setClickable(true);
            verifyView.setText(R.string.modify_bankinfo_get_verify_again);
            verifyView.setBackgroundColor(res.getColor(R.color.base_bg_color_one));
        }

        @Override
        public void onTick(final long finishedTime) {
            // Remaining whole seconds taken mod 60, so the shown value stays in 0–59; 45300 ms
            // gives 45.
            long seconds = finishedTime / 1000;
            int second = (int) (seconds % 60);

            // The button stays unclickable and grey for the whole countdown.
            verifyView.setClickable(false);
            verifyView.setBackgroundColor(res.getColor(R.color.font_grey));
            verifyView.setText(String.format(res.getString(R.string.register_get_verify_code2),
                    String.valueOf(second)));
        }

    }

}
