/*
 * Gates a bank-info change behind an SMS code: the driver requests a code, types it, and after the
 * server accepts it is sent on to ModifyBankInfoActivity with that code. initView reads the launch
 * extras and attaches the text watcher. getVerifyCode and verifyIdentity each go through
 * DriverInfoControl with a NetListener whose callbacks update this screen. A successful send
 * starts a 60-second TimeCountDown that locks the resend button and rewrites its label each tick,
 * then resets it; the timer is cancelled before a new one starts, on successful verification and
 * in onDestroy.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.lang.ref.WeakReference;

public class VerifyIdentityActivity extends BaseActivity implements TextWatcher {

    /**
     * Passed on unchanged to ModifyBankInfoActivity and also picks which tip text is shown; it
     * defaults to false when the extra is absent.
     */
    boolean isFirstEdit = false;

    /**
     * Launch-source value read from the "from" extra (0 when missing); this screen only forwards
     * it to the next one.
     */
    int from;

    @BindView(R.id.btn_next)
    TouchEffectButton btnNext;

    @BindView(R.id.tv_code_is_sent)
    TextView tvCodeIsSent;

    @BindView(R.id.bind_verify_tips)
    TextView tips;

    @BindView(R.id.bt_verify_get)
    TextView verifyView;

    @BindView(R.id.et_verify)
    EditText verifyEditText;

    /**
     * Null whenever no countdown is running, because cancelTimer nulls it after cancelling.
     */
    public TimeCountDown timeCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_verify_identity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isFirstEdit = intent.getBooleanExtra("extra_first_edit", false);
        from = intent.getIntExtra("from", 0);
        if (isFirstEdit) {
            tips.setText(R.string.modify_bank_tip3);
        } else {
            tips.setText(R.string.modify_bank_tip1);
        }
        verifyEditText.addTextChangedListener(this);
    }

    @OnClick(R.id.iv_close)
    public void closeActivity(View view) {
        onBackPressed();
    }

    @OnClick(R.id.bt_verify_get)
    public void clickGetVerifyButton(View view) {
        getVerifyCode();
    }

    @OnClick(R.id.btn_next)
    public void clickNextButton(View view) {
        // Trimmed, so a code made only of spaces fails the emptiness check below instead of being
        // sent.
        String verifyText = verifyEditText.getText().toString().trim();
        if (TextUtils.isEmpty(verifyText)) {
            UIUtil.showToast(R.string.input_verify_code);
            return;
        }
        verifyIdentity(verifyText);
    }

    public void getVerifyCode() {
        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.getModifyBankInfoVerifyCode(new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
                // The sent-to line changes only when the session holds a mobile number, and that
                // number is shown masked through AppUtil.hidePhoneMiddleNumber.
                String mobile = Session.getSessionString("mobile", "");
                if (!TextUtils.isEmpty(mobile)) {
                    tvCodeIsSent.setText(String.format(getString(R.string.code_is_sent_to_phone), AppUtil.hidePhoneMiddleNumber(mobile)));
                }
                // The countdown starts only after the server accepts the send request, so a failed
                // request leaves the button clickable.
                startCountTimer();
            }
        });
    }

    final void startCountTimer() {
        // Cancels any earlier countdown first; otherwise two timers would tick against the same
        // button after a repeated send.
        cancelTimer();
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about once a
        // second for one minute.
        timeCountDown = new TimeCountDown(this, 60000L, 1000L);
        timeCountDown.start();
        verifyView.setBackgroundResource(R.drawable.geth5_bg);
    }

    public void verifyIdentity(final String captcha) {
        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.verifyIdentity(captcha, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                // Stops the countdown before leaving, since this screen finishes right after
                // starting the next one.
                cancelTimer();
                Intent intent = new Intent(VerifyIdentityActivity.this, ModifyBankInfoActivity.class);
                // The accepted code travels with the intent so the next screen can submit it
                // together with the new bank details.
                intent.putExtra("captcha", captcha);
                intent.putExtra("extra_first_edit", isFirstEdit);
                intent.putExtra("from", from);
                AppUtil.startActivityWithIntent(VerifyIdentityActivity.this, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching the views of a destroyed activity.
        cancelTimer();
    }

    final void cancelTimer() {
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the passed Editable: a non-empty value highlights the
        // next button, and an empty one greys it out.
        if (!StringUtil.isEmpty(verifyEditText.getText().toString())) {
            btnNext.setTriggered(true);
            btnNext.setTextColor(res.getColor(R.color.text_highlight));
        } else {
            btnNext.setTriggered(false);
            btnNext.setTextColor(res.getColor(R.color.text_gray));
        }
    }

    final void updateProcess(int seconds) {
        // Clicks are blocked while the countdown runs; resetGetVerifyButton makes the button
        // clickable again.
        verifyView.setClickable(false);
        verifyView.setText(String.format(res.getString(R.string.resend_second), String.valueOf(seconds)));
    }

    final void resetGetVerifyButton() {
        verifyView.setClickable(true);
        verifyView.setText(R.string.get_verify_code);
        verifyView.setBackgroundResource(R.drawable.geth4_bg);
    }

    // Holds the activity weakly so a running timer does not keep it alive.
    static class TimeCountDown extends CountDownTimer {

        WeakReference<VerifyIdentityActivity> weakActivity;

        public TimeCountDown(VerifyIdentityActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            // The activity may already have been collected, and then there is nothing to reset.
            VerifyIdentityActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            activity.resetGetVerifyButton();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 45500 ms gives 45, and the % 60 keeps the value below
            // 60.
            int second = (int) (millisUntilFinished / 1000L % 60L);
            VerifyIdentityActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            activity.updateProcess(second);
        }
    }

}
