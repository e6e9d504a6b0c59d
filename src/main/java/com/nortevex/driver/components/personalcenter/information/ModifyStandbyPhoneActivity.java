/*
 * Edits the driver's standby phone: the field starts with the Session value "standby_phone" and
 * the cursor at its end. Saving validates the trimmed number and passes it to preSubmit under the
 * key "tels".
 */
package com.nortevex.driver.components.personalcenter.information;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 备用电话
 */
public class ModifyStandbyPhoneActivity extends ModifyBaseActivity {
	@BindView(R.id.tv_content)
	EditText content;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_standby_phone;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		content.setText(Session.getSessionString("standby_phone", ""));
		// Cursor moves to the end so typing continues after the existing number.
		content.setSelection(content.getText().toString().length());
	}

	@OnClick(R.id.tv_close)
	void closeActivity(View v) {
		finish();
	}

	@OnClick(R.id.tv_save)
	void submit(View v) {
		String phone = content.getText().toString().trim();
		// An invalid number only shows a toast; nothing is submitted.
		if (!AppUtil.isCorrectMobileNumber(phone)) {
			UIUtil.showToast(res.getString(R.string.mobile_number_not_match));
			return;
		}

		LogUtil.i("备用电话：" + phone);
		preSubmit("tels", phone, R.string.modify_nothing_success, false);
	}
}
