/*
 * Shows one payment record's amount, type, time, method and number. When the launching intent
 * carries a PayFeeHistoryItemBean under "extra_data", the views are filled from it at once.
 * Otherwise FinanceControl is asked for undrawable detail, passing 1 and the "extra_param" code,
 * and the first returned item fills the same views.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean.PayFeeHistoryItemBean;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean.UndrawableDetailItemBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

public class PayFeeDetailActivity extends ActivityBase {

	private FinanceControl control;
	@ViewInject(R.id.money)
	TextView moneyTv;
	@ViewInject(R.id.type_tv)
	TextView typeTv;
	@ViewInject(R.id.time_tv)
	TextView timeTv;
	@ViewInject(R.id.pay_method_tv)
	TextView payMethodTv;
	@ViewInject(R.id.pay_fee_number_tv)
	TextView payFeeNumberTv;
	@ViewInject(R.id.title_center_txt)
	TextView titileTv;

	/**
	 * Read from the "extra_param" extra and 0 when it is absent; only the network request uses it.
	 */
	private int typeCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payfee_detail);
		ViewUtils.inject(this);
		control = new FinanceControl();

		Intent intent = getIntent();
		PayFeeHistoryItemBean bean = (PayFeeHistoryItemBean) intent.getSerializableExtra("extra_data");
		typeCode = intent.getIntExtra("extra_param", 0);
		// A bean passed in the intent takes priority, and the network request is made only when no
		// bean was passed.
		if (bean != null) {
			// The title and the type line both show the pay type text.
			titileTv.setText(bean.getPayTypeDisplay());
			moneyTv.setText("¥" + bean.getMoneyDisplay());
			typeTv.setText(bean.getPayTypeDisplay());
			// Only this path formats the time through StringUtil with this pattern; the network
			// path shows the createAt string as received.
			String showTime = StringUtil.getDateStrWithWeek(bean.getCreatedAt(), "yyyy-MM-dd hh:mm:ss", 10);
			timeTv.setText(showTime);
			payMethodTv.setText(bean.getPayWayDisplay());
			payFeeNumberTv.setText("" + bean.getThirdOid());
		} else {
			control.getUndrawableDetailInfo(new NetListener<UndrawableDetailBean>(this) {

				@Override
				protected void onControlResponseOk(ResponseData<UndrawableDetailBean> data) {
					UndrawableDetailBean bean = data.getData();
					List<UndrawableDetailItemBean> list = bean.getList();
					// A null or empty list leaves every view at its layout default, and items
					// after the first are ignored.
					if (null != list && list.size() > 0) {
						UndrawableDetailItemBean item = list.get(0);
						titileTv.setText(item.getPayTypeDisplay());
						moneyTv.setText("¥" + item.getMoneyDisplay());
						typeTv.setText(item.getPayTypeDisplay());
						timeTv.setText(item.getCreateAt());
						payMethodTv.setText(item.getPayWayDisplay());
						payFeeNumberTv.setText(item.getThirdOid() + "");

					}
				}
			}, 1, typeCode);
		}
	}

	@OnClick(R.id.title_close_btn)
	private void onBackClicked(View view) {
		finish();
	}
}
