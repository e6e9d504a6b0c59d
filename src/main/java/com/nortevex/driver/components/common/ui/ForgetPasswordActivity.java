/*
 * Resets a forgotten password. The user enters a phone number and requests a verification code,
 * then submits the code and the new password twice. Requests go through DriverInfoControl with
 * NetListener callbacks; a successful reset returns the phone number to the caller and closes the
 * page. The 60-second resend lock lives in static fields, so onCreateAppVariable must create
 * sHandler before this page opens, and the countdown resumes when the page is reopened.
 */
package com.nortevex.driver.components.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.components.common.util.LoginUtil;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

/**
 * 忘记密码: 手机号获取验证码后重置密码, 成功后把手机号带回登录页
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * 两次获取验证码的最小间隔(秒)
     */
    private static final int VERIFY_WAIT_SECONDS = 60;

    /**
     * 倒计时所用的主线程Handler, app启动时创建
     */
    private static Handler sHandler;

    /**
     * 上次验证码发送成功的时间; 离开页面后再进入继续倒计时
     */
    private static long sVerifySentTime;

    @BindView(R.id.btn_get_verify)
    TextView verifyView;

    @BindView(R.id.et_phone)
    EditText phoneEditText;

    @BindView(R.id.et_verify)
    EditText verifyEditText;

    @BindView(R.id.et_password)
    EditText passwordEditText;

    @BindView(R.id.et_re_password)
    EditText confirmPasswordEditText;

    @BindView(R.id.btn_ok)
    TouchEffectButton confirmBtn;

    @BindView(R.id.iv_input_eye)
    ImageView inputEye;

    @BindView(R.id.iv_re_input_eye)
    ImageView confirmEye;

    private DriverInfoControl control;

    /**
     * Each tick calls refreshVerifyView, which posts this runnable again while time remains. This
     * gives a one-second loop that stops once the wait is over.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            refreshVerifyView();
        }
    };

    /**
     * app启动时需要创建的实例
     */
    public static void onCreateAppVariable() {
        sHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new DriverInfoControl();
        // The same phone_conf key carries the phone number back in the result set by
        // clickOkButton.
        String phone = getIntent().getStringExtra("phone_conf");
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
        }
        refreshVerifyView();
    }

    /**
     * 倒计时中显示剩余秒数且不可点击, 结束后恢复
     */
    final void refreshVerifyView() {
        // Integer division drops the fraction of elapsed seconds: a code sent 15.4 s ago gives 60
        // - 15 = 45. Before any send sVerifySentTime is 0, so left is far below zero and the
        // button is enabled.
        long left = VERIFY_WAIT_SECONDS - (System.currentTimeMillis() - sVerifySentTime) / 1000;
        if (left > 0) {
            verifyView.setEnabled(false);
            verifyView.setText(getString(R.string.re_get_verify_code, String.valueOf(left)));
            // While left is positive, the button shows the remaining seconds and cannot be tapped.
            sHandler.postDelayed(countdown, 1000);
        } else {
            verifyView.setEnabled(true);
            verifyView.setText(R.string.get_verify_code);
        }
    }

    @OnClick(R.id.btn_get_verify)
    public void clickGetVerifyButton(View view) {
        String mobile = phoneEditText.getText().toString().trim();
        // The request is sent only when checkPhone accepts the number.
        if (!LoginUtil.checkPhone(this, mobile)) {
            return;
        }
        control.getVerifyCode(mobile, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                // The lock starts only after the server accepts the request, so a failed request
                // leaves the button usable.
                sVerifySentTime = System.currentTimeMillis();
                UIUtil.showSuccToast(ForgetPasswordActivity.this, data.getDataMsg());
                refreshVerifyView();
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void clickOkButton(View view) {
        final String mobile = phoneEditText.getText().toString().trim();
        String verifyCode = verifyEditText.getText().toString().trim();
        // The password is not trimmed, so spaces count and must match exactly in the confirm
        // field.
        String password = passwordEditText.getText().toString();
        if (!LoginUtil.checkPhone(this, mobile)) {
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            UIUtil.showFailedToast(this, R.string.input_verify_code_is_empty);
            return;
        }
        if (!LoginUtil.checkPassword(this, password)) {
            return;
        }
        // The checks run in this order and stop at the first failure: phone, non-empty code,
        // password rule, then confirmation match.
        if (!password.equals(confirmPasswordEditText.getText().toString())) {
            UIUtil.showFailedToast(this, R.string.password_must_match);
            return;
        }
        control.resetPassWord(mobile, verifyCode, password, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                UIUtil.showSuccToast(ForgetPasswordActivity.this, data.getDataMsg());
                // 登录页用新手机号填充并清空密码
                setResult(RESULT_OK, new Intent().putExtra("phone_conf", mobile));
                finish();
            }
        });
    }

    @OnClick(R.id.iv_input_eye)
    public void changePassInputType(View view) {
        togglePasswordVisible(passwordEditText, inputEye);
    }

    @OnClick(R.id.iv_re_input_eye)
    public void changeConfirmInputType(View view) {
        togglePasswordVisible(confirmPasswordEditText, confirmEye);
    }

    private void togglePasswordVisible(EditText editText, ImageView eye) {
        // An input type of exactly TYPE_CLASS_TEXT, with no variation, means the text is currently
        // shown; any other type is treated as hidden.
        if (editText.getInputType() == InputType.TYPE_CLASS_TEXT) {
            eye.setImageResource(R.drawable.login_eye_close);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            eye.setImageResource(R.drawable.login_eye_open);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    @OnClick(R.id.iv_close)
    public void closeActivity(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the static handler from calling into this destroyed
        // page. The send time is kept, so the next visit continues the countdown.
        sHandler.removeCallbacks(countdown);
        control.cancelAllTasks();
    }
}
