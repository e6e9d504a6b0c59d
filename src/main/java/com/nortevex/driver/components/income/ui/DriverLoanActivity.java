/*
 * Runs the loan application screen for the bank card passed in the launching Intent. On each
 * resume it fetches the loan limits, which set the amount hint, the fee tip and the list of days
 * to pick from. The loan button is enabled only while the protocol box is ticked. Pressing it
 * validates the input, asks for a budget, shows a confirm dialog, then submits the loan and opens
 * the success screen. The protocol link validates the same way and opens a web page built from
 * session or freshly fetched driver details. checkInfo fills money and day, which every later
 * request reads, so it must run before them.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.datepicker.YnOnePickerDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.api.FinanceLoanControl;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanBudgetBean;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanLimitBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;

public class DriverLoanActivity extends BaseActivity {

	@BindView(R.id.edt_money)
	EditText edtMoney;
	@BindView(R.id.layout_time)
	InfoItemLayout iLayoutTime;
	@BindView(R.id.tv_bank)
	TextView tvBank;
	@BindView(R.id.cb_loan_protocol)
	CheckBox cbLoanProtocol;
	@BindView(R.id.tv_loan_protocol)
	LinkTextView tvLoanProtocol;
	@BindView(R.id.btn_loan)
	Button btnLoan;
	@BindView(R.id.tv_tip)
	TextView tvTip;

	/**
	 * Result of splitting the picked time text on "天"; day[0] is the number of days sent to the
	 * server, and it is set only by checkInfo.
	 */
	String[] day;

	private YnOnePickerDialog timeDialog;
	private DriverBankCardInfo driverBankCardInfo;

	/**
	 * Trimmed amount text captured by checkInfo, then reused by the budget request, the loan
	 * request and the success screen.
	 */
	String money;

	FinanceLoanControl control;

	/**
	 * Display label made of the opening bank, "****" and the card's last four digits; it is also
	 * passed to the success screen.
	 */
	String bankNumber;

	LoanLimitBean moneyLimitBean;
	/**
	 * Built from the budget response and shown only in the confirmation message.
	 */
	String totalMoney;

	/**
	 * The bank info must not be null, because initView reads it straight away.
	 */
	public static void startActivity(Context context, DriverBankCardInfo bankInfo) {
		Intent intent = new Intent(context, DriverLoanActivity.class);
		intent.putExtra("loan_bank", bankInfo);
		context.startActivity(intent);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		cbLoanProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateBtnLoanEnabled();
			}
		});

		control = new FinanceLoanControl();
		driverBankCardInfo = (DriverBankCardInfo) getIntent().getSerializableExtra("loan_bank");
		bankNumber = driverBankCardInfo.getCardNumber();
		// 获取银行卡的后4位
		bankNumber = bankNumber.substring(bankNumber.length() - 4);
		// A bank "B" with the card above gives "B****5678".
		bankNumber = new StringBuilder(driverBankCardInfo.getOpeningBank()).append("****").append(bankNumber).toString();

		String str = getString(R.string.loan_accept_protocol);
		int startPos = str.indexOf("《");
		// The span runs from 《 up to and including 》, hence the +1 on an exclusive end index.
		int endPos = str.indexOf("》") + 1;
		tvLoanProtocol.setClickableText(str);
		tvLoanProtocol.addClick(startPos, endPos, new LinkTextView.OnClickInLinkText() {

			@Override
			public void onLinkTextClick(String attrTag, int index, Object itemBean) {
				// Validation runs first so the protocol page gets an amount and day[0].
				if (checkInfo()) {
					gotoLoanProtocol();
				}
			}
		}, null, false, getResources().getColor(R.color.gray_666666),
				getResources().getColor(R.color.blue_4872dc),
				getResources().getColor(R.color.blue_3272d9), getResources().getColor(R.color.blue_3272d9));

		// Small size suits the hint; the watcher switches to 34 once text is typed.
		edtMoney.setTextSize(13.0f);

		edtMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (s.length() > 0) {
					edtMoney.setTextSize(34.0f);
				} else {
					edtMoney.setTextSize(13.0f);
				}

				String temp = s.toString();
				int posDot = temp.indexOf(".");
				// 第一位是小数点的处理方式
				if (posDot == 0) {
					s.delete(0, 1);
					return;
				}
				if (posDot < 0) {
					return;
				}
				// 最多保留两位小数
				if (temp.length() - posDot - 1 > 2) {
					s.delete(posDot + 3, posDot + 4);
				}
			}
		});
		tvBank.setText(bankNumber);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Limits are fetched again on every resume, for example after returning from the protocol
		// page, so the day picker is rebuilt each time.
		getLimitMoney();
	}

	private void getLimitMoney() {
		control.getLoanLimit(new NetListener<LoanLimitBean>(DriverLoanActivity.this) {

			@Override
			protected void onControlResponseOk(ResponseData<LoanLimitBean> respData) {
				moneyLimitBean = respData.getData();
				if (moneyLimitBean == null) {
					UIUtil.showToast(R.string.data_error);
					// The time row and the amount checks need the limits, so the screen closes
					// rather than staying open without them.
					finish();
				} else {
					// The hint shows the credit limit as the maximum amount, the same bound
					// checkInfo enforces.
					edtMoney.setHint(getString(R.string.max_loan_money, moneyLimitBean
							.getCreditLimit()));
					initTimeDialog(moneyLimitBean.getMinLoanDay(), moneyLimitBean
							.getMaxLoanDay());
					tvTip.setText(getString(R.string.yn_finance_loan_text_interest_day,
							moneyLimitBean.getDayFeeRate()));
				}
			}

			@Override
			protected void onControlResponseError(ResponseData<LoanLimitBean> respData) {
				UIUtil.showToast(R.string.data_error);
				finish();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_yuniao;
	}

	@OnClick({ R.id.btn_back, R.id.btn_loan, R.id.layout_time, R.id.tv_bank })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.layout_time:
			// Nothing opens until the limits have loaded. A maximum below one day means there is
			// nothing to pick.
			if (moneyLimitBean == null) {
				return;
			}
			if (moneyLimitBean.getMaxLoanDay() < 1) {
				UIUtil.showToast(R.string.loan_money_tip);
				return;
			}
			// timeDialog exists here because it is built only once limits have arrived, and the
			// checks above return without them.
			timeDialog.show();
			break;
		case R.id.tv_bank:
			// 不支持银行卡选择
			UIUtil.showToast(R.string.bank_info_toast);
			return;
		case R.id.btn_loan:
			if (!checkInfo()) {
				return;
			}

			// checkInfo has just refreshed money and day, so the budget uses the values on screen.
			control.budget(money, day[0], new NetListener<LoanBudgetBean>(DriverLoanActivity.this) {

				@Override
				protected void onControlResponseOk(ResponseData<LoanBudgetBean> respData) {

					if (respData.getData() != null) {
						LoanBudgetBean budgetBean = respData.getData();
						totalMoney = String.valueOf(budgetBean.getLoanMoney() + budgetBean.getLoanFee());
						WithImageDialogUtil
								.showConfirmDialog(
										DriverLoanActivity.this,
										getString(R.string.loan_confirm_title),
										getString(R.string.loan_confirm_message1, money,
												day[0], totalMoney, budgetBean.getStartDate()),
										R.string.loan_confirm_positive,
										R.string.loan_confirm_negative, new WithImageDialog.DialogCallback() {

											@Override
											public void confirmCallback(WithImageDialog dialog) {
												// Submits the same amount and days the user has just
												// confirmed.
												control.loanMoney(money, day[0],
														new NetListener<BaseBean>(DriverLoanActivity.this) {

															@Override
															protected void onControlResponseOk(ResponseData<BaseBean> respData) {
																// Only data code 0 moves on; any other code leaves
																// this screen open with nothing shown.
																if (respData.getDataCode() == 0) {
																	LoanSuccessActivity.startActivity(DriverLoanActivity.this,
																			LoanSuccessActivity.APPLY_SUCCESS, money, bankNumber);
																	finish();
																}
															}
														});
											}

											@Override
											public void cancelCallback(WithImageDialog dialog) {
												// nothing to do
											}
										});
					}
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: empty amount or leading dot, limits not loaded (silent false), below
	 * the minimum, above the credit limit, then missing days. money and day are assigned before
	 * any check, even when it fails. A picked "7天" splits to ["7"]; before a pick the row text has
	 * no "天", so the last check fails.
	 */
	final boolean checkInfo() {
		money = edtMoney.getText().toString().trim();
		String num = iLayoutTime.getContentView().getText().toString();
		day = num.split("天");
		if (StringUtil.isEmpty(money) || money.startsWith(".")) {
			UIUtil.showToast(R.string.no_empty_money);
			return false;
		} else if (moneyLimitBean == null) {
			return false;
		} else if (Double.valueOf(money) < moneyLimitBean.getMinLoanMoney()) {
			UIUtil.showToast(R.string.loan_money_less);
			return false;
		} else if (Double.valueOf(money) > moneyLimitBean.getCreditLimit()) {
			UIUtil.showToast(R.string.loan_money_most);
			return false;
		} else if (!num.contains("天") || StringUtil.isEmpty(day[0])) {
			UIUtil.showToast(R.string.loan_day_tip);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (control != null) {
			// Pending requests on control are asked to stop, since the budget and loan callbacks
			// use this activity.
			control.cancelAllTasks();
		}
	}

	final void gotoLoanProtocol() {
		// Six cached session values are needed; if any is empty the driver info is fetched again.
		String name = Session.getSessionString("name", null);
		String idCard = Session.getSessionString("citizenid", null);
		String phone = Session.getSessionString("mobile", null);
		String city = Session.getSessionString("city", null);
		String district = Session.getSessionString("district", null);
		String addr = Session.getSessionString("addr", null);

		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(phone)
				|| TextUtils.isEmpty(city) || TextUtils.isEmpty(district) || TextUtils.isEmpty(addr)) {
			// 缓存信息不完整时重新获取司机信息
			DriverInfoControl control = new DriverInfoControl();
			control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {

				@Override
				protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> respData) {
					CurrDriverInfoBean currDriverInfoBean = respData.getData();
					// The response is saved before the null check; with no data nothing opens.
					AppUtil.saveDriverInfo(currDriverInfoBean);
					if (currDriverInfoBean == null) {
						return;
					}

					// City, district and address are joined with no separator, as in the cached
					// branch.
					StringBuilder adress = new StringBuilder(currDriverInfoBean.getCity())
							.append(currDriverInfoBean.getDistrict())
							.append(currDriverInfoBean.getAddr());
					gotoPaymentRuleInner(currDriverInfoBean.getName(), currDriverInfoBean.getCitizenid(),
							currDriverInfoBean.getMobile(), adress.toString());
				}
			});

		} else {
			StringBuilder adress = new StringBuilder(city).append(district).append(addr);
			gotoPaymentRuleInner(name, idCard, phone, adress.toString());
		}
	}

	final void gotoPaymentRuleInner(String name, String idCard, String phone, String address) {
		// Pairs of key and value for the query string. The amount is read from the box again,
		// while days come from the last checkInfo, and the full card number is included.
		String params[] = {
				"name", name,
				"id_card", idCard,
				"amount", edtMoney.getText().toString().trim(),
				"day", day[0],
				"date", TimeUtil.getCurrentTime(),
				"address", address,
				"account", driverBankCardInfo.getCardNumber(),
				"account_bank", driverBankCardInfo.getOpeningBank(),
				"username", driverBankCardInfo.getCardHolder(),
				"mobile", phone };
		String url = UrlConstant.getWebUrl("/driver/finance_loan");
		url = NetUtil.addQueryUrl(url, params);
		WebViewActivity.launch(DriverLoanActivity.this, getString(R.string.loan_protocol_title), url);
	}

	/**
	 * Builds one item for each day from min to max inclusive, so 7 and 30 give 24 items; if min is
	 * above max the list is empty.
	 */
	final void initTimeDialog(int min, int max) {
		ArrayList<String> days = new ArrayList<String>();
		for (int i = min; i <= max; i++) {
			days.add(getString(R.string.loan_time_item, i));
		}

		timeDialog = new YnOnePickerDialog(this, days);
		timeDialog.setSelectedListener(new YnOnePickerDialog.PickerSelectedListener() {

			@Override
			public void onSelected(String text) {
				// Writing the text here is what later lets checkInfo find "天" and split out the
				// days.
				iLayoutTime.getContentView().setText(text);
				iLayoutTime.getContentView().setTextColor(res.getColor(R.color.gray_333333));

			}
		});

	}

	/**
	 * Keeps the button's enabled state equal to the protocol box; it is called on every checkbox
	 * change.
	 */
	final void updateBtnLoanEnabled() {
		if (cbLoanProtocol.isChecked()) {
			btnLoan.setEnabled(true);
		} else {
			btnLoan.setEnabled(false);
		}
	}
}
