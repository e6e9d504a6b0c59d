/*
 * Second step of changing the driver's mobile number: the user types a new 11-character number,
 * requests a verification code, then submits the number, the code and the password that launch
 * passed in. A successful code request stores the current time in Session under
 * "modify_mobile_waiting". getLastSecond derives the remaining seconds from that time, a
 * once-a-second Timer posts them through mHandelr, and resetVerifyEnable turns them into the
 * button label and enabled state. onResume reads the stored time back to resume a countdown, and a
 * successful change clears user info and offers a forced logout.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.fenlavel.common.WeakRefHandler;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号 -- 第二步，输入新手机号，获取验证码
 */
public class ModifyMobileStep2Activity extends BaseActivity {
	/**
	 * Message what value shared by the Timer task and _Handler; the remaining seconds travel in
	 * arg1.
	 */
	public static final int WHAT_REFRESH_VERIFY_BUTTON = 257;

	@BindView(R.id.et_new_mobile)
	EditText newMobileEdit; // 新手机号码输入框

	@BindView(R.id.et_input_code)
	EditText inputVerifyCode; // 输入验证码

	@BindView(R.id.btn_get_input_code)
	TextView verifyView; // 验证码按钮

	@BindView(R.id.sure)
	TextView ok; // 确定按钮

	/**
	 * Created in initView; onDestroy cancels its tasks and drops it.
	 */
	DriverInfoControl driverInfoControl;

	/**
	 * Replaced by createTimer on every countdown start, which cancels the previous one first.
	 */
	Timer timer;

	/**
	 * Receives tick messages from the Timer thread and hands them to resetVerifyEnable.
	 */
	Handler mHandelr = new _Handler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_mobile_step2;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		driverInfoControl = new DriverInfoControl();

		// Editing the number re-evaluates both buttons; the code button is passed the current
		// remaining seconds, so a running countdown keeps it disabled even once 11 characters are
		// typed.
		newMobileEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				resetVerifyEnable(getLastSecond());
				resetConfirmEnable();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The code only affects the confirm button.
		inputVerifyCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				resetConfirmEnable();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * A value from 1 to 59, or 60 while a start time is stored, shows the countdown and disables
	 * the button. Any other value (0, negative, or 60 when nothing is stored) restores the label
	 * and enables the button only for an 11-character number.
	 */
	final void resetVerifyEnable(long secondLast) {
		if (null == newMobileEdit) {
			return;
		}

		// Example: a code sent 25.4 s ago gives 60 - 25 = 35, so the wait text shows 35 and the
		// button stays disabled; once 60 s have passed the value is 0 and the else branch runs.
		if (secondLast > 0 && (secondLast < 60
				|| (secondLast == 60 && Session.getTempValue("modify_mobile_waiting") != null))) {
			verifyView.setEnabled(false);
			verifyView.setText(getString(R.string.modify_bank_card_wait_receive, String.valueOf(secondLast)));
		} else {
			// 倒计时结束，恢复按钮文字，手机号满11位时可点击
			verifyView.setText(R.string.modify_bank_card_get_verifyitem);
			int mobileLength = newMobileEdit.getText().toString().length();
			verifyView.setEnabled(mobileLength == 11);
		}
	}

	final long getLastSecond() {
		// Null means no code has been requested; 60 is returned, and with nothing stored
		// resetVerifyEnable treats that as idle.
		Object startTime = Session.getTempValue("modify_mobile_waiting");
		if (startTime == null) {
			return 60;
		}

		long now = System.currentTimeMillis();
		long startTimeMillisecond = (Long) startTime;
		// Integer division truncates, so the value stays 60 for the first second and turns
		// negative after more than 60 s, e.g. 61.2 s elapsed gives 60 - 61 = -1.
		return (60L - (now - startTimeMillisecond) / 1000);
	}

	final void resetConfirmEnable() {
		if (null == newMobileEdit) {
			return;
		}
		int mobileLength = newMobileEdit.getText().toString().length();
		int verifyLength = inputVerifyCode.getText().toString().length();

		// Confirm needs exactly 11 characters in the number and any non-empty code; no other
		// format check happens here.
		ok.setEnabled(mobileLength == 11 && verifyLength > 0);
	}

	public static void launch(Context context, String originalPwd) {
		Intent intent = new Intent(context, ModifyMobileStep2Activity.class);
		// Read back under the same key in confirmModify and sent with the modify request.
		intent.putExtra("password", originalPwd);
		context.startActivity(intent);
	}

	@OnClick({
			R.id.sure, R.id.left, R.id.btn_get_input_code
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.left:
				onBackPressed();
				break;

			case R.id.sure:
				confirmModify();
				break;

			case R.id.btn_get_input_code:
				getVerifyCode();
				break;
		}
	}

	private void confirmModify() {
		String oriPwd = getIntent().getStringExtra("password");
		String newMobile = newMobileEdit.getText().toString();
		String verifyCode = inputVerifyCode.getText().toString();
		// Only onControlResponseOk is overridden, so modifySuccess runs only on a successful
		// response.
		driverInfoControl.modifyMobile(newMobile, verifyCode, oriPwd, new NetListener<BaseBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {
				modifySuccess();
			}
		});
	}

	final void modifySuccess() {
		// User info is cleared before the dialog opens, so it is gone whichever button the user
		// picks.
		LogoutHelper.clearUserInfo();

		WithImageDialogUtil.showConfirmInfoDialog(this, R.drawable.icon_check_alerm,
				getString(R.string.modify_mobile_confirm_info), getString(R.string.dialog_ok_logout),
				getString(R.string.modify_mobile_later_to_do), new WithImageDialog.DialogCallback() {
					@Override
					public void confirmCallback(WithImageDialog dialog) {
						LogoutHelper.forceLogout(ModifyMobileStep2Activity.this);
					}

					// Choosing later does nothing more; the user stays on this screen.
					@Override
					public void cancelCallback(WithImageDialog dialog) {

					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reads the start time from Session so a countdown begun earlier continues; only 1 to 59
		// remaining seconds restarts the timer.
		Object waiting = Session.getTempValue("modify_mobile_waiting");
		if (waiting != null) {
			long startTime = (Long) waiting;
			long now = System.currentTimeMillis();
			long secondLast = (60L - (now - startTime) / 1000);
			if (secondLast > 0 && secondLast < 60) {
				startCountingTimer(secondLast);
			}
		}
	}

	private void getVerifyCode() {
		String to = newMobileEdit.getText().toString();
		// The countdown starts only after the request succeeds; otherwise the button is left as it
		// was.
		driverInfoControl.createCaptchaCode(to, new NetListener<BaseBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {
				waitOneMinute();
			}
		});
	}

	final void waitOneMinute() {
		long now = System.currentTimeMillis();
		// Kept in Session rather than a field, so onResume and getLastSecond can work out the
		// remaining time from the clock.
		Session.putTempObject("modify_mobile_waiting", now);

		startCountingTimer(60);
	}

	private void startCountingTimer(long second) {
		// Values outside 0 to 60 start nothing.
		if (second < 0 || second > 60) {
			return;
		}

		createTimer();
		// A delay of 0 makes the first tick run immediately, then one tick per 1000 ms.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Recomputed from the stored start on each tick instead of counting down second,
				// so late ticks do not drift.
				long secondLast = getLastSecond();
				if (secondLast < 0) {
					// Stops this task once the value goes negative; the earlier tick that produced
					// 0 already restored the button.
					cancel();
				} else {
					// Posted through mHandelr instead of touching views from the Timer's own
					// thread.
					mHandelr.obtainMessage(WHAT_REFRESH_VERIFY_BUTTON, (int) secondLast, 0).sendToTarget();
				}
			}
		}, 0, 1000);
	}

	private void createTimer() {
		if (null != timer) {
			timer.cancel();
		}
		timer = new Timer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending requests and the countdown so neither runs against this screen after it is
		// destroyed.
		if (null != driverInfoControl) {
			driverInfoControl.cancelAllTasks();
			driverInfoControl = null;
		}

		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Routes WHAT_REFRESH_VERIFY_BUTTON ticks to resetVerifyEnable on the activity passed to
	 * handleMessage; a null activity or message is ignored.
	 */
	static class _Handler extends WeakRefHandler<ModifyMobileStep2Activity> {
		public _Handler(ModifyMobileStep2Activity act) {
			super(act);
		}

		@Override
		protected void handleMessage(ModifyMobileStep2Activity act, Message msg) {
			if (act == null || msg == null) {
				return;
			}

			switch (msg.what) {
				case ModifyMobileStep2Activity.WHAT_REFRESH_VERIFY_BUTTON:
					// arg1 carries the remaining seconds as an int, widened back to long.
					long second = msg.arg1;
					act.resetVerifyEnable(second);
					break;

				default:
					break;
			}
		}
	}
}
