/*
 * Lets the driver pick how the received amount is paid, then opens the QR-code screen. onCreate
 * shows the actual amount and requests the payment types. When the response has any, the first is
 * marked selected and stored in the bean along with the list, and the list is drawn. Tapping a row
 * moves the selection and redraws the list. The next button passes the bean on with request 3844
 * and forwards any non-cancel result.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.ui.AgentFundQRCodeActivity;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.PayTypeBean;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class AgentFundPayTypeActivity extends ActivityBase {

	// 实收款金额
	@ViewInject(R.id.agent_fund_pay_type_actual_receive_tv)
	private TextView acturalRecMoneyTv;

	// 支付列表
	@ViewInject(R.id.agent_fund_paytype_ll)
	private LinearLayout payTypeLl;
	/**
	 * Bean from extra_data; it also holds the loaded list and the current selection.
	 */
	AfaItineraryBean data;
	private ItineraryControl control;
	private boolean isLoadedData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_pay_type);
		ViewUtils.inject(this);
		onIntent(getIntent());
		control = new ItineraryControl();
		getPayType();
		initUi();
	}

	private void onIntent(Intent intent) {
		data = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
	}

	private void initUi() {

		acturalRecMoneyTv.setText(StringUtil.getPriceStr(data.getActualRecMoney()) + "元");

	}

	private void getPayType() {
		control.queryAgentFundPayType(new NetListener<AfaItineraryBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<AfaItineraryBean> netData) {
				List<PayTypeBean> payTypes = netData.getData().getPayTypeList();
				// An empty or missing list leaves no row drawn and no selection set.
				if (payTypes != null && payTypes.size() > 0) {
					// 设置默认支付方式中 第一种支付方式选中显示
					payTypes.get(0).setSelected(true);
					data.setSelectedPayType(payTypes.get(0));
					data.setPayTypeList(payTypes);
					displayPayTypeList(); // 显示支持的支付方式列表


				}
			}
		});
	}

	final void displayPayTypeList() {
		if (payTypeLl != null) {
			// Rows are rebuilt from scratch on each call, so this runs both after loading and
			// after every selection change.
			payTypeLl.removeAllViews();
		}

		List<PayTypeBean> types = data.getPayTypeList();
		if (types != null) {
			int len = types.size();
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					PayTypeBean type = types.get(i);
					// 加载本地布局
					View view = LayoutInflater.from(this).inflate(R.layout.layoutitem_fund_pay_type, null);
					((TextView) view.findViewById(R.id.layoutitem_fund_pay_type_name_tv)).setText(type.getName()); // 支付方式名称
					((TextView) view.findViewById(R.id.layoutitem_fund_pay_type_friendly_tip_tv)).setText(type.getNote()); // 支付方式提示
					// 当前支付方式是否处于选中状态显示
					if(type.isSelected()){
						((ImageView)view.findViewById(R.id.layoutitem_fund_pay_type_select_img)).setImageResource(R.drawable.pay_select);
					} else {
						((ImageView)view.findViewById(R.id.layoutitem_fund_pay_type_select_img)).setImageResource(R.drawable.pay_unselect);
					}
					// 分割线是否显示，最后一条不显示
					if (i == len - 1) {
						view.findViewById(R.id.layoutitem_printer_divider_line).setVisibility(View.GONE);
					}

					// 点击选中该支付方式
					final int itemIndex = i;
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							onPayTypeItemClicked(itemIndex);
						}
					});

					// 支付方式图标
					SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.layoutitem_fund_pay_type_icon_img);
					ImageLoaderByFresco.getInstance().displayImageWidth(draweeView, type.getListImg());
					// Each row is full width and fixed at 60dp tall.
					view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(60.0F)));

					payTypeLl.addView(view);
				}
			}

		}
	}


	final void onPayTypeItemClicked(int position) {
		int max = data.getPayTypeList() != null ? data.getPayTypeList().size() : 0;
		// Last valid index; with 3 types max is 2, and with none it is -1, so every position is
		// rejected.
		max--;

		// 安全性检测
		if (position < 0 || position > max) {
			return;
		}

		PayTypeBean newType = data.getPayTypeList().get(position);
		// Tapping the row already selected changes nothing; otherwise the old selection, set when
		// the list loaded, is cleared so only one row stays selected.
		if (!newType.isSelected()) {
			newType.setSelected(true);
			data.getSelectedPayType().setSelected(false);
			data.setSelectedPayType(newType);

			displayPayTypeList();
		}
	}

	@OnClick(value = R.id.common_back_layout)
	private void closeActivity(View view) {
		// No result is set, so the caller receives RESULT_CANCELED.
		finish();
	}

	@OnClick(R.id.agent_fund_pay_select_payway_img)
	private void onNextClicked(View view) {
		Intent intent = new Intent(this, AgentFundQRCodeActivity.class);
		intent.putExtra("extra_data", data);
		startActivityForResult(intent, 3844);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 支付完后返回时,直接返回明细
			case 3844:
				// A non-cancel result after payment is passed back so the callers close too; a
				// cancel keeps this screen open to choose again.
				if (resultCode != RESULT_CANCELED) {
					resultData(resultCode, data);
				}
				break;

			default:
				break;
		}
	}

	private void resultData(int result, Intent data){
		setResult(result, data);
		finish();
	}
}
