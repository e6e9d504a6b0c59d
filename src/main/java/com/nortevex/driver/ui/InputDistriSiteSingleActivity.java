/*
 * Lets a driver enter a receiver, contact phone and address for a delivery point and then depart
 * from the current transport event. All three EditTexts use this activity as their TextWatcher, so
 * every edit re-runs updateCommitBtnState to enable or disable the leave button. Pressing that
 * button validates the fields and calls leaveArrangement, which posts location, time and optional
 * contact fields to the server. The history page, started with RC_DISTRI_SITE_HISTORY, can return
 * a DistriSiteBean that onActivityResult fills into the fields. The ArrangeInfoBean passed through
 * launch supplies the event id, the customer id and the bean handed to the itinerary screen after
 * a successful departure.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.datacenter.bean.DistriSiteBean;
import com.nortevex.driver.datacenter.conctrol.ArrangementControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.HashMap;
import java.util.Map;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;

public class InputDistriSiteSingleActivity extends ActivityBase implements TextWatcher {

	public static final int RC_DISTRI_SITE_HISTORY = 1;			//本地配送点历史页面

	@ViewInject(R.id.et_distri_site_receiver)
	private EditText	etReceiver;

	@ViewInject(R.id.et_distri_site_contract)
	private EditText	etContract;

	@ViewInject(R.id.et_distri_site_address)
	private EditText	etAddr;

	@ViewInject(R.id.tv_leave_on_road)
	private View		tvLeaveOnRoad;

	ArrangeInfoBean		arrangeInfo;				//本地配送点相关信息

	/**
	 * Builds the intent but does not start it; the caller chooses how to start it. The bean
	 * travels as a Serializable extra under "extra_data" and is read back in onCreate.
	 */
	public static Intent launch(Context context, ArrangeInfoBean arrangeInfo) {

		Intent intent = new Intent(context, InputDistriSiteSingleActivity.class);
		intent.putExtra("extra_data", arrangeInfo);

		return intent;
	}

	@SuppressWarnings("javadoc")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_distri_site_single);
		ViewUtils.inject(this);

		arrangeInfo = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");

		// TOP_BEAN_ID is reset only on a fresh start, so an activity recreated from saved state
		// keeps whatever value the history page set.
		if (savedInstanceState == null) {
			DistriSiteHistoryActivity.TOP_BEAN_ID = 0;		//恢复默认值
		}

		// updateCommitBtnState runs only on edits, so the leave button keeps its layout state
		// until the first change in any field.
		etReceiver.addTextChangedListener(this);
		etContract.addTextChangedListener(this);
		etAddr.addTextChangedListener(this);
	}

	@OnClick(R.id.header_finish_activity_layout)
	private void close(View v) {
		onBackPressed();
	}

	//有一个值或者一个以上的值不为空白时激活提交按钮
	private void updateCommitBtnState() {

		// Each field is trimmed before the check, e.g. a receiver of three spaces with the other
		// two fields empty gives three empty strings and disables the button.
		String receiver = this.etReceiver.getText().toString().trim();
		String contract = this.etContract.getText().toString().trim();
		String addr = this.etAddr.getText().toString().trim();

		boolean flag = false;
		if (!StringUtil.isEmptyOrWhite(receiver) || !StringUtil.isEmptyOrWhite(contract)
				|| !StringUtil.isEmptyOrWhite(addr)) {
			flag = true;
		}

		this.tvLeaveOnRoad.setEnabled(flag);
	}

	//离开：校验填写的配送点信息
	@OnClick(R.id.tv_leave_on_road)
	private void leaveOnRoad(View v) {

		//统计事件
		StatisticsEvent.onEvent(this, "checkout_from_write_dp");

		String receiver = this.etReceiver.getText().toString().trim();
		String contract = this.etContract.getText().toString().trim();
		String addr = this.etAddr.getText().toString().trim();

		// Fields are checked in the order receiver, contact, address; the first blank one shows
		// its own toast and returns, and nothing is sent.
		if (StringUtil.isEmptyOrWhite(receiver)) {
			UIUtil.showToast(R.string.arrangement_please_input_receiver);
			return;
		} else if (StringUtil.isEmptyOrWhite(contract)) {
			UIUtil.showToast(R.string.arrangement_please_input_contract);
			return;
		} else if (StringUtil.isEmptyOrWhite(addr)) {
			UIUtil.showToast(R.string.arrangement_please_input_address);
			return;
		} else if (StringUtil.isEmptyOrWhite(receiver) || StringUtil.isEmptyOrWhite(contract) || StringUtil.isEmptyOrWhite(addr)) {

			// 弹出提示框
			WithImageDialogUtil
					.showConfirmDialog(this, getString(R.string.you_really_dont_want_notice), getString(R.string.leave_on_road_perfect_notice),
							R.string.input, R.string.leave,
							new WithImageDialog.WithImageDialogCallback() {

								@Override
								public void cancelCallback(WithImageDialog dialog) {
									// The cancel callback departs with all three contact values
									// null and isContactDisplay false, so no contact fields are
									// sent.
									leaveArrangement(null, null, null, false);
								}
							});
		} else if (contract.length() < 5) {
			// Reached only when all three fields are filled; a contact of four characters such as
			// "1234" fails this length check and focus moves to that field.
			UIUtil.showToast(R.string.arrangement_contract_wrong);
			this.etContract.requestFocus();
			return;
		} else {
			leaveArrangement(receiver, contract, addr, true);
		}
	}

	final void leaveArrangement(String receiver, String contract, String addr, boolean isContactDisplay) {

		//获得当前位置
		final DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();

		HashMap<String, Object> reqParams = new HashMap<String, Object>();
		// Server time in milliseconds is divided by 1000 and sent as whole seconds in a string,
		// e.g. 1500123 ms becomes "1500".
		reqParams.put("collect_time", String.valueOf(TimeUtil.getServerTimeByDiff()
				/ 1000L));
		reqParams.put("loc_type", String.valueOf(location.getLocType()));// 地址类型 (gps,network)
		reqParams.put("lng", String.valueOf(location.getLongitudeDouble()));
		reqParams.put("lat", String.valueOf(location.getLatitudeDouble()));
		reqParams.put("coord_sys", location.getCoordSys());// 坐标系类型

		reqParams.put("trans_event_id", arrangeInfo.getTransEventId());		//事件id,需要此值

		// When false, contact_name, contact_mobile and address are left out of the request
		// entirely rather than sent as empty values.
		if (isContactDisplay) {
			reqParams.put("contact_name", receiver);		//联系人姓名
			reqParams.put("contact_mobile", contract);		//联系人电话
			reqParams.put("address", addr);				//地址
		}

		ArrangementControl control = new ArrangementControl();
		control.arrangeCheckIn("/api/v2/trans_event/do_departure", reqParams, new NetListener<Alert4ExamBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<Alert4ExamBean> response) {

				//该trans_event离开成功
				setResult(Activity.RESULT_OK);			//传递结果

				//刷新数据
				arrangeInfo.setEventStatus(800);
				// The local bean's status is set to 800 before it is passed to ItineraryActivity,
				// so that screen receives the updated status.
				ItineraryActivity.toItineraryActivity(InputDistriSiteSingleActivity.this, arrangeInfo);

				// Closing goes through onBackPressed after setResult, so the activity that started
				// this one receives RESULT_OK.
				InputDistriSiteSingleActivity.this.onBackPressed();
			}
		});
	}

	//查看本地配送点历史
	@OnClick(R.id.tv_distri_site_history)
	private void viewDistriSiteHistory(View v) {

		//统计事件
		StatisticsEvent.onEvent(this, "distribution_point_history");

		Intent intent = new Intent(this, DistriSiteHistoryActivity.class);
		// The customer id selects which history the next page lists; its answer returns through
		// onActivityResult with RC_DISTRI_SITE_HISTORY.
		intent.putExtra("customer_id", arrangeInfo.getCustomer().getCustomerId());
		this.startActivityForResult(intent, RC_DISTRI_SITE_HISTORY);
	}

	//回填本地配送点的信息
	private void backFill(DistriSiteBean distriSiteBean) {
		// Each setText fires the TextWatcher, so the leave button state is recomputed as the
		// fields are filled.
		this.etReceiver.setText(distriSiteBean.getReceiver());
		this.etContract.setText(distriSiteBean.getContract());
		this.etAddr.setText(distriSiteBean.getAddr());
	}

	@SuppressWarnings("javadoc")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent uncheckedIntent) {
		// Results for other request codes go to the superclass; the history result is handled only
		// here, and a cancelled result or one without a bean changes nothing.
		if (requestCode == RC_DISTRI_SITE_HISTORY) {
			if (resultCode == Activity.RESULT_OK && uncheckedIntent != null) {
				//回填本地配置点数据
				DistriSiteBean distriSiteBean = (DistriSiteBean) uncheckedIntent.getSerializableExtra("extra_data");
				if (distriSiteBean != null) {
					this.backFill(distriSiteBean);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, uncheckedIntent);
		}
	}

	@SuppressWarnings("javadoc")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only this watcher callback does any work; the before and after callbacks are left empty.
		updateCommitBtnState();
	}

	@SuppressWarnings("javadoc")
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@SuppressWarnings("javadoc")
	@Override
	public void afterTextChanged(Editable s) {

	}

}
