/*
 * Collects or confirms the cash-on-delivery amount for one order and sends the driver to the next
 * step. The static launcher packs itinerary and order fields into an AfaItineraryBean, sent as
 * "extra_data" with request 3845. When the bean's amount owed is -1, the driver types a yuan
 * amount, which a text watcher checks and keeps in priceTmp; otherwise the fixed amount is shown
 * read-only. nextStep turns typed text into fen and opens either the detail-filling screen or the
 * payment-type screen. Results other than cancel or re-collect are passed straight back to the
 * caller.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.arrangement.ui.AgentFundFillDetailActivity;

public class AgentFundAmountActivity extends ActivityBase {

	/**
	 * Bundle key under which the last accepted typed amount is saved when the screen is recreated.
	 */
	public static final String PRICE_DATA = "price_data";
	// 入口activity返回时，需要退出去，重新填写用到
	public static final int RESULT_CODE_RECOLLECT = 4112;

	@ViewInject(R.id.agent_fund_ensure_company_name_tv)
	private TextView companyNameTv;

	@ViewInject(R.id.agent_fund_ensure_money_tv)
	private TextView moneyRecTv;

	@ViewInject(R.id.agent_fund_ensure_money_et)
	EditText moneyRecEt;
	private AfaItineraryBean data;
	/**
	 * Last accepted amount text in yuan, or null when the field is empty; initUi puts it back into
	 * the field and nextStep converts it.
	 */
	String priceTmp;
	/**
	 * Stops a second watcher from being added, since initUi runs on every onResume.
	 */
	private boolean priceWatcherAdded;

	/**
	 * Upper limit in fen, copied from the bean in onIntent and checked on each edit.
	 */
	int maxPrice;

	public static void lauchActivity(ActivityBase act, ItineraryBean bean,
			ItineraryOrderBean orderBean, String notOkReason) {
		Intent intent = new Intent(act, AgentFundAmountActivity.class);

		AfaItineraryBean itineray = new AfaItineraryBean(bean.getId(),
				orderBean);
		itineray.setNotOkReson(notOkReason);
		itineray.setCustomId(bean.getCuid());
		itineray.setReductionReasons(bean.getReductionReason());
		itineray.setPayName(bean.getPayName());
		itineray.setThirdPlatId(orderBean.getOriginId());

		intent.putExtra("extra_data", itineray);
		act.startActivityForResult(intent, 3845);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_fund_ensure_money);
		ViewUtils.inject(this);
		// onIntent below replaces data with the intent's bean, so of the saved values only
		// priceTmp is kept.
		if (savedInstanceState != null) {
			data = (AfaItineraryBean) savedInstanceState
					.getSerializable("extra_data");
			priceTmp = savedInstanceState.getString(PRICE_DATA);
		}

		onIntent(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initUi runs here rather than in onCreate so the field is rebuilt each time a child
		// screen returns, after onActivityResult may have reset the amount to -1.
		initUi();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("extra_data", data);
		outState.putString(PRICE_DATA, priceTmp);
	}

	protected void onIntent(Intent intent) {
		data = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
		maxPrice = data.getMaxMoneyRec();
	}

	protected void initUi() {
		companyNameTv.setText(data.getOrderBean().getCustomerName());
		long m = data.getMoneyShouldRec();

		if (m == -1) { // 代收点配置为可以更改代收款时
			moneyRecTv.setVisibility(View.GONE);
			// 返回时，恢复原填写信息
			if (!StringUtil.isEmpty(priceTmp)) {
				moneyRecEt.setText(priceTmp);

			}
			moneyRecEt.setVisibility(View.VISIBLE);
			moneyRecEt.requestFocus();
			// 为了获取焦点时弹出键盘
			moneyRecEt.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0,
							InputMethodManager.SHOW_FORCED);
				}
			}, 200);
			if (!priceWatcherAdded) {
			priceWatcherAdded = true;
			moneyRecEt.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable text) {
					// Each setText call below fires this watcher again, so the shortened text is
					// checked once more on that nested pass.
					String chars = text.toString();
					if (StringUtil.isEmpty(chars)) {
						priceTmp = null;
						return;
					}
					// 小数点开始
					if (chars.startsWith(".")) {
						UIUtil.showToast("金额不能以小数点开始");
						moneyRecEt.setText("");
					} else {
						priceTmp = chars;
						// 小数点2位
						int index = chars.indexOf('.');
						// Counts the characters after the dot; for "12.345" the dot is at 2, so
						// len is 6 - 2 - 1 = 3 and the last digit is dropped, giving "12.34".
						int len = chars.length() - index - 1;
						if (index != -1 && len > 2) {
							priceTmp = chars.substring(0, chars.length() - 1);
							moneyRecEt.setText(priceTmp);
							UIUtil.showToast("最多2位小数点");
							toEndText();
							return;
						}

						// 金额不允许高于上限
						if (StringUtil.getFenPrice(chars) > maxPrice) {
							priceTmp = chars.substring(0, chars.length() - 1);
							moneyRecEt.setText(priceTmp);

							UIUtil.showToast("代收款最大金额为"
									+ maxPrice / 100 + "元");
							toEndText();
						}
					}

				}
			});
			}

		} else {
			moneyRecTv.setVisibility(View.VISIBLE);
			moneyRecEt.setVisibility(View.GONE);
			moneyRecTv.setText(StringUtil.getPriceStr(m));
			moneyRecTv.setEnabled(false);
		}

	}

	/**
	 * Places the cursor after the last character once the watcher has replaced the text.
	 */
	final void toEndText() {
		Editable etext = moneyRecEt.getText();
		Selection.setSelection(etext, etext.length());
	}

	@OnClick(value = R.id.common_back_layout)
	public void onBack(View view) {
		resultData(256, null);
		finish();
	}

	@OnClick(R.id.agent_fund_ensure_money_diff_tv)
	public void onDiffClick(View view) {
		nextStep(1);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns result 256 and finishes, and the event is consumed so the default back
		// handling does not also run.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 异常返回
			resultData(256, null);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void nextStep(int type) {
		SystemUtil.hideKeyboard(this, moneyRecEt);
		// An amount of -1 means the driver must type one; a fixed amount passes even with no typed
		// text.
		long m = data.getMoneyShouldRec();

		if (m != -1 || !StringUtil.isEmpty(priceTmp)) {

			if (m == -1) {
				// Yuan text becomes fen by ×100 and rounding. For example, "12.5" becomes 1250.
				// After this the amount is no longer -1.
				data.setMoneyShouldRec(Math.round(Float.valueOf(priceTmp)
						* 100.0F));
			}

			if (type == 1) {
				Intent intent = new Intent(this, AgentFundFillDetailActivity.class);
				intent.putExtra("extra_data", data);
				startActivityForResult(intent, 3843);

			} else if (type == 2) {

				// 实收款，不减免
				Intent intent = new Intent(this, AgentFundPayTypeActivity.class);
				// With no reduction, the actual amount received equals the amount owed.
				data.setActualRecMoney(data.getMoneyShouldRec());

				intent.putExtra("extra_data", data);
				startActivityForResult(intent, 3851);
			}

		} else {
			UIUtil.showToast(res.getString(R.string.toast_input_money_tip));
		}


	}

	@OnClick(value = R.id.agent_fund_ensure_money_save_img)
	public void onNoDiffClick(View view) {
		nextStep(2);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Success codes are forwarded so the whole chain closes; on cancel or re-collect with a
		// typed amount, the owed amount goes back to -1 so onResume shows the editable field
		// again, filled from priceTmp.
		if (resultCode != RESULT_CANCELED
				&& resultCode != RESULT_CODE_RECOLLECT) {
			resultData(resultCode, data);
		} else if (!StringUtil.isEmpty(priceTmp)) {
			this.data.setMoneyShouldRec(-1);
		}
	}

	private void resultData(int result, Intent data){
		setResult(result, data);
		finish();
	}



}
