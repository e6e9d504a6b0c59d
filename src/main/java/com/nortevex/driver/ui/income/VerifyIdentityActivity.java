/*
 * Gates bank-account editing behind a verification code. onCreate reads the first-edit flag and
 * the caller id from the intent and picks the tip text. Tapping tvVerify requests a code through
 * DriverInfoControl. On success it starts a TimeCountDown that keeps that button unclickable while
 * it runs. The text watcher only restyles the Next button, while clickNextButton rejects blank
 * input before verifyIdentity submits the code; an accepted code, the flag and the caller id go on
 * to ModifyBankInfoActivity and this screen finishes.
 */
package com.nortevex.driver.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 验证身份
 */
public class VerifyIdentityActivity extends ActivityBase implements TextWatcher {

    @ViewInject(R.id.tips)
    private TextView tips;
    @ViewInject(R.id.verifyEditText)
    private EditText verifyEditText;

    @ViewInject(R.id.btnNext)
    private TouchEffectButton btnNext;

    /**
     * Read from extra_first_edit in onCreate; it picks the tip text and is forwarded unchanged to
     * the next screen.
     */
    boolean isFirstEdit = false;

    /**
     * Holds the running countdown so a new send and onDestroy can cancel it; null until the first
     * successful code request.
     */
    public TimeCountDown timeCountDown;

    @ViewInject(R.id.tvVerify)
    TextView verifyView;

    @ViewInject(R.id.tvCodeIsSent)
    TextView tvCodeIsSent;

    /** 从哪个界面打开修改银行卡页面 */
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_verify_identity);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        isFirstEdit = intent.getBooleanExtra("extra_first_edit", false);
        from = intent.getIntExtra("from", 0);
        if (isFirstEdit) {
        	tips.setText(R.string.you_have_not_set_bank_account);
        } else {
        	tips.setText(R.string.set_bank_before_verify);
        }
        verifyEditText.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to this activity's views after it is
        // destroyed.
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.imgClose)
    private void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.tvVerify)
    public void clickGetVerifyButton(View view) {
        getVerifyCode();
    }

    @OnClick(R.id.btnNext)
    public void clickNextButton(View view) {
        // The text is trimmed, so whitespace-only input counts as empty here even though
        // afterTextChanged has already styled Next as triggered.
        String verifyCode = verifyEditText.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            UIUtil.showToast(R.string.error_verify_empty);
        } else {
            verifyIdentity(verifyCode);
        }
    }

    // 获取验证码
    public void getVerifyCode() {
    	new DriverInfoControl().getModifyBankInfoVerifyCode(new NetListener<BaseBean>(VerifyIdentityActivity.this) {

    		@Override
    		protected void onControlResponseOk(ResponseData<BaseBean> resp) {
    			UIUtil.showToast(resp.getDataMsg());
    			// The masked-number line is updated only when the session holds a non-empty
    			// mobile; otherwise tvCodeIsSent keeps its old text.
    			String mobile = Session.getSessionString("mobile", "");
    			if (!TextUtils.isEmpty(mobile)) {
    				tvCodeIsSent.setText(String.format(getString(R.string.verift_sef_use_phone_number), AppUtil.hidePhoneMiddleNumber(mobile)));
    			}
    			// Starts a 60 second countdown that ticks every 1000 ms. A new timer is created on
    			// every successful send; the previous one is cancelled first.
    			if (timeCountDown != null) {
    				timeCountDown.cancel();
    			}
    			timeCountDown = new TimeCountDown(VerifyIdentityActivity.this, 60000, 1000);
    			timeCountDown.start();

    			// Switches tvVerify to the sending style; onFinish restores geth4_bg.
    			verifyView.setBackgroundResource(R.drawable.geth5_bg);
    		}

    		@Override
    		protected void onControlResponseError(ResponseData<BaseBean> resp) {
    			// On failure no timer starts, so tvVerify stays clickable for another attempt.
    			UIUtil.showToast(resp.getDataMsg());
    		}
    	});
    }


    // 验证身份
    public void verifyIdentity(final String captchaId) {
    	// captchaId is the code the user typed, not an id from the server; on success it travels
    	// on as the captcha extra.
    	new DriverInfoControl().verifyIdentity(captchaId, new NetListener<BaseBean>(VerifyIdentityActivity.this) {

    		@Override
    		protected void onControlResponseOk(ResponseData<BaseBean> resp) {
    			// 验证成功到绑定页面
    			Intent intent = new Intent(VerifyIdentityActivity.this, ModifyBankInfoActivity.class);
    			intent.putExtra("captcha", captchaId);
    			intent.putExtra("extra_first_edit", isFirstEdit);
    			intent.putExtra("from", from);
    			AppUtil.startActivityWithIntent(VerifyIdentityActivity.this, intent);
    			// Finishing removes this screen after the edit screen is started.
    			finish();
    		}

    		@Override
    		protected void onControlResponseError(ResponseData<BaseBean> resp) {
    			UIUtil.showToast(resp.getDataMsg()); // 验证失败, 显示错误信息
    		}
    	});

    }

    /**
     * Non-static inner timer that also keeps an explicit activity reference for updating tvVerify.
     */
    class TimeCountDown extends CountDownTimer {
        final VerifyIdentityActivity activity;

        public TimeCountDown(VerifyIdentityActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // Re-enables tvVerify, which onTick disabled, so the user can request another code.
            activity.verifyView.setClickable(true);
            activity.verifyView.setText(R.string.have_retrieved_now_update);
            activity.verifyView.setBackgroundResource(R.drawable.geth4_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left: for example, 45300 ms gives 45300 / 1000 = 45, and 45 % 60 = 45.
            int seconds = (int) (millisUntilFinished / 1000 % 60);
            // Set on every tick, so the button stays unclickable for the whole countdown.
            activity.verifyView.setClickable(false);

            activity.verifyView.setText(String.format(res.getString(R.string.have_retrieve), String.valueOf(seconds)));
        }
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {	
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checks the raw, untrimmed field text, so a single space already marks Next as triggered.
		if(!StringUtil.isEmpty(verifyEditText.getText().toString())){
			btnNext.setTriggered(true);
        	btnNext.setTextColor(res.getColor(R.color.general_trigger_text_color));
		}else{
			btnNext.setTriggered(false);
        	btnNext.setTextColor(res.getColor(R.color.color_1));
		}
	}
}
