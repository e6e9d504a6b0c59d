/*
 * Shows the outcome of a cash-on-delivery collection. onCreate reads the pod record, the
 * arrangement and the pay_result extras. Each onResume then shows either the success panel
 * (amount, paid time, customer and driver name) or the failure text. The back key, the back button
 * and the complete button all end in completePod, which returns RESULT_OK with the same pay_result
 * to the screen that started this one.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

/**
 *  代收款收款结果界面
 */
public class PodStepFourActivity extends ActivityBase {

	@ViewInject(R.id.paySucLl)
	private LinearLayout paySucLl;

	@ViewInject(R.id.moneyTx)
	private TextView moneyView;
	@ViewInject(R.id.timeTx)
	private TextView timeView;
	@ViewInject(R.id.customerTx)
	private TextView customerView;
	@ViewInject(R.id.driverTx)
	private TextView driverView;
	@ViewInject(R.id.completeTx)
	private TextView completeTx;
	@ViewInject(R.id.payFailTx)
	private TextView payFailTx;

	@ViewInject(R.id.payQuestCall)
	private LinkTextView payQuestCall;
	// 从上一个activity传过来的
	private PodListBean.PodInfoBean podInfoBean;
	/**
	 * 1 means paid and 0 means failed, which is also the default when the extra is absent; any
	 * other value leaves the layout as inflated.
	 */
	private int payResult = 0;
	private ArrangeListBean.ArrangeInfo arrange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_layout);
		ViewUtils.inject(this);

		Intent intent = getIntent();

		// Null on the failure path, because step three's failure intent carries no "pod" extra.
		podInfoBean = (PodListBean.PodInfoBean) getIntent().getSerializableExtra("pod");
		arrange = (ArrangeListBean.ArrangeInfo) intent.getSerializableExtra("arrangement");
		payResult = intent.getIntExtra("pay_result", 0);
		payQuestCall.setClickableText(getString(R.string.qrcode_quest_call));
		// 绑定点击事件到该TEXTVIEW
		AppUtil.addPhoneNumberTouchEffect(payQuestCall);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rendering happens here, so the views are filled again each time the screen returns to
		// the foreground.
		displayByPayResult();

	}

	private void displayByPayResult() {
		if (1 == payResult) {
			if (podInfoBean != null) {
				// 金额以分为单位，转换为元显示
				float money = ((float) podInfoBean.getMoney()) / 100;
				LogUtil.i("money=" + money);
				moneyView.setText(String.valueOf(money));
				timeView.setText(podInfoBean.getPaidAt());

			}

			completeTx.setText(R.string.complete);
			// The arrangement is read without a null check; the success intent from step three
			// puts it next to the pod record.
			customerView.setText(arrange.getCustomer().getCustomerName());
			// The driver name comes from the session, or is empty when it is not stored.
			driverView.setText(Session.getSessionString("name", ""));
			paySucLl.setVisibility(View.VISIBLE);
			payFailTx.setVisibility(View.GONE);
		} else if (payResult == 0) {
			paySucLl.setVisibility(View.GONE);
			payFailTx.setVisibility(View.VISIBLE);
			completeTx.setText(R.string.pod_fail);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat count must be zero, so holding the key closes the screen only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// Goes through the same completion path so the caller still gets a result; returning
			// true consumes the key.
			closeActivity(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*** 关闭按钮 **/
	@OnClick({ R.id.backBtn})
	private void closeActivity(View v) {
		completePod(v);
	}

	@OnClick(R.id.completeTx)
	public void completePod(View v) {
		Intent intent = new Intent();
		// Step three forwards this intent unchanged to its own caller in onActivityResult.
		intent.putExtra("pay_result", payResult);
		setResult(RESULT_OK, intent);
		finish();

	}

}
