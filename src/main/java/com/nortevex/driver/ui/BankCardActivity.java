/*
 * Displays the bank card details stored in Session values. They are re-read on every onResume, so
 * values updated while the user was away appear on return. The change button opens
 * VerifyIdentityActivity.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.ui.VerifyIdentityActivity;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.AppUtil;

public class BankCardActivity extends ActivityBase {

	@ViewInject(R.id.my_bank_user_name_tv)
	private TextView myHolderName;

	@ViewInject(R.id.my_bank_user_card_tv)
	private TextView myCardNumber;

	@ViewInject(R.id.my_bank_user_account_line_tv)
	private TextView myAccountLine;

	@ViewInject(R.id.my_bank_city_tv)
	private TextView myBankCityView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		ViewUtils.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}

	@Override
	public void initView() {
		// Each key falls back to "" when nothing is stored, so missing data shows as blank text.
		myHolderName.setText(Session.getSessionString("cardholder",
				""));
		myCardNumber.setText(Session.getSessionString("bank_card_num", ""));
		myAccountLine.setText(Session.getSessionString(
				"opening_bank", ""));
		// AppUtil.getBankProvinceCity combines the province and city into one displayed line.
		String bankProvince = Session.getSessionString(
				"bank_pr", "");
		String bankCity = Session.getSessionString(
				"bank_city", "");
		myBankCityView.setText(AppUtil.getBankProvinceCity(bankProvince,
				bankCity));

	}

	@OnClick(R.id.dc_back_layout)
	public void closeActivity(View view) {
		finish();
	}

	@OnClick(R.id.my_bank_change_btn)
	public void toModify(View view) {
		// Changing the card first goes through identity verification; this screen refreshes only
		// when onResume runs again.
		AppUtil.startActivity(this, VerifyIdentityActivity.class);
	}
}
