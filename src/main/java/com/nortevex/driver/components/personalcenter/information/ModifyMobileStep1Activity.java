/*
 * Runs the first step of changing the phone number. The password typed here is sent to
 * DriverInfoControl.verifyPwd. Only in the OK callback does the screen open
 * ModifyMobileStep2Activity with that same password and then finish itself. The back and next
 * buttons share one click handler that switches on the view id.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

/**
 * 修改手机号 -- 第一步，验证当前登录密码，通过后进入第二步
 */
public class ModifyMobileStep1Activity extends BaseActivity {

	@BindView(R.id.et_original_pwd)
	EditText pwdEdit; // 当前登录密码

	/**
	 * Takes no extras; the screen needs no input to start.
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, ModifyMobileStep1Activity.class));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_mobile_step1;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
	}

	@OnClick({
			R.id.next, R.id.left
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.left:
				onBackPressed();
				break;

			case R.id.next:
				verifyPwd();
				break;
		}
	}

	private void verifyPwd() {
		// Captured once into a final local, so the callback passes on exactly the password that
		// was verified even if the field is edited meanwhile.
		final String pwd = pwdEdit.getText().toString();
		// Empty input is rejected locally with a toast, and no request is sent.
		if (TextUtils.isEmpty(pwd)) {
			UIUtil.showToast(R.string.please_input_original_pwd);
			return;
		}
		new DriverInfoControl().verifyPwd(pwd, new NetListener<BaseBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {
				// Step 2 receives the password, and this screen finishes, so going back from step
				// 2 does not return here.
				ModifyMobileStep2Activity.launch(ModifyMobileStep1Activity.this, pwd);
				finish();
			}
		});
	}
}
