/*
 * Shows the signed-in driver's vehicle profile and lets the driver edit parts of it. onCreate
 * injects the views and asks the server for driver info. The response is kept in mCarInfoBean,
 * saved through AppUtil and drawn by updateView. Tapping a row either opens an editor screen or
 * the registration date picker. Car type and registration date are submitted here through
 * modifyCarInfo, which reloads on success. Editors started with REQUEST_CODE_DEFAULT cause a
 * reload when they return RESULT_OK. The certificate and condition rows stay closed until
 * isBaseInfoComplete holds.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.MyDatePickerDialog;
import com.nortevex.driver.common.widget.ValidDateTextView;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.CarRegTipsHelper;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.ui.view.InfoItemLayout;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CarInfoActivity extends ActivityBase {

	/**
	 * Request codes route onActivityResult. DEFAULT marks an editor that changed the data on the
	 * server itself, so only a reload is needed. MODIFY_CAR_TYPE brings back a selection that this
	 * screen must still submit.
	 */
	private static final int REQUEST_CODE_DEFAULT = 0;
	private static final int REQUEST_CODE_MODIFY_CAR_TYPE = 100;

	@ViewInject(R.id.activity_title)
	TextView mTitleTv;

	@ViewInject(R.id.driver_carinfo_layout_cartype)
	InfoItemLayout mCarTypeLayout;

	@ViewInject(R.id.driver_carinfo_layout_carnumber)
	InfoItemLayout mCarNumberLayout;

	@ViewInject(R.id.driver_carinfo_layout_carreg)
	InfoItemLayout mCarRegLayout;

	@ViewInject(R.id.driver_carinfo_layout_carapprove)
	InfoItemLayout mCarApproveLayout;

	@ViewInject(R.id.driver_carinfo_layout_commercialinsurance)
	InfoItemLayout mCommercialInsuranceLayout;

	@ViewInject(R.id.driver_carinfo_layout_roadtransportcertificate)
	InfoItemLayout mRoadTransportCertificateLayout;

	@ViewInject(R.id.driver_carinfo_layout_passcertificate)
	InfoItemLayout mPassCertificateLayout;

	@ViewInject(R.id.driver_carinfo_layout_carcondition)
	InfoItemLayout mCarConditionLayout;
	
	/**
	 * Latest driver info from the server, null until the first successful loadCarInfo. Every click
	 * handler that reads it first passes isBaseInfoComplete, which returns false while it is null.
	 */
	CurrDriverInfoBean mCarInfoBean = null;

	@ViewInject(R.id.driver_carinfo_carreg_tips)
	View carRegDateTipsView;
	/**
	 * Created lazily on the first tip request. It stays null until then, which is why
	 * onBackPressed checks it.
	 */
	private CarRegTipsHelper carRegTipsHelper;

	/**
	 * Shared with ValidDateTextView, so the registration date is formatted and submitted in the
	 * same text form used there.
	 */
	static final SimpleDateFormat DATE_FORMAT = ValidDateTextView.SIMPLE_DATE_FORMAT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.driver_carinfo_view);
		
		//注入view和事件
		ViewUtils.inject(this);
		
		mTitleTv.setText(R.string.title_my_car);

		loadCarInfo();

		//初始化view
		initializeView();
	}

	private void initializeView() {
		TextView labelTv = mCarRegLayout.getLabelTv();
		if (labelTv != null) {
			if (labelTv.getLayoutParams() != null) {
				// Wrap-content width makes the right-hand tip drawable sit right after the label
				// text, and the label itself becomes the tap target for the tip.
				labelTv.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
			}
			labelTv.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.driver_carinfo_carreg_label_image_padding));
			labelTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.driver_cash_charge_tips, 0);
			labelTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showRegTip();
				}
			});
		}
	}

	final void showRegTip() {
		// A single helper wraps the tip view, so repeated taps reuse it instead of creating a new
		// one each time.
		if (carRegTipsHelper == null) {
			carRegTipsHelper = new CarRegTipsHelper(carRegDateTipsView);
		}
		carRegTipsHelper.show();

		StatisticsEvent.onEvent(this, "vehicle_register_tips");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results act, so a cancelled editor leaves the screen unchanged. The tag
		// refresh below runs for every result, cancelled ones included.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_MODIFY_CAR_TYPE:
				// The selection screen returns a list, and only the first item's value is
				// submitted, under the key "car". A null or empty list submits nothing.
				List<SelectItemValue> sle = (List<SelectItemValue>) data
						.getSerializableExtra("select_intent_selected_data");
				if (sle != null && sle.size() > 0) {
					modifyCarInfo("car", "" + sle.get(0).getValue());
				}
				break;
			case REQUEST_CODE_DEFAULT:
				loadCarInfo();
				break;

			default:
				break;
			}
		}
		
		//更新司机标签
		new DriverInfoControl().getTagAliasTypesAndSet(null);
	}

	/**
	 * Requires mCarInfoBean to be non-null. It is only reached from loadCarInfo's success path,
	 * right after the field is assigned.
	 */
	public void updateView() {
		CurrDriverInfoBean carInfoBean = mCarInfoBean;

		updateInfoItemContent(mCarTypeLayout, carInfoBean.getCarTypeDisplay(), R.string.driver_modify_car_cartype);

		updateInfoItemContent(mCarNumberLayout, carInfoBean.getCarNum(), R.string.driver_modify_car_number);

		updateInfoItemContent(mCarRegLayout, carInfoBean.getCarRegDate(), R.string.driver_modify_car_reg);

		updateInfoItemContent(mCarConditionLayout, carInfoBean.getCarInfo(), R.string.driver_modify_car_condition);

		updateInfoItemAuthStatus(mCarApproveLayout, carInfoBean.getVehicleGroupApprove());
		updateInfoItemAuthStatus(mCommercialInsuranceLayout, carInfoBean.getCommercialInsuranceApprove());
		updateInfoItemAuthStatus(mRoadTransportCertificateLayout, carInfoBean.getRoadTransportApprove());
		updateInfoItemAuthStatus(mPassCertificateLayout, carInfoBean.getPassCertificateApprove());
	}

	private void updateInfoItemContent(InfoItemLayout layout, String value, int noSetTextRid) {
		updateTextViewContent(layout.getContentView(), value, noSetTextRid);
	}
	
	/**
	 * A null or empty value shows the placeholder string in the third text color. Any other value
	 * is shown as-is in the fourth color state list. Example: an empty car number shows
	 * driver_modify_car_number.
	 */
	public void updateTextViewContent(TextView contentTxtView, String value, int noSetTextRid) {
		if (TextUtils.isEmpty(value)) {
			contentTxtView.setText(noSetTextRid);
			contentTxtView.setTextColor(getResources().getColor(R.color.driver_text_third));
		} else {
			contentTxtView.setText(value);
			contentTxtView.setTextColor(getResources().getColorStateList(R.color.driver_text_fourth));
		}
	}
	

	/**
	 * A status of -1 shows the not-uploaded text, which matches the -1 default the click handlers
	 * use for Session lookups. Any other status takes its text from getAuthStatusDisplayRid. Only
	 * 100, 200, 300 and 400 get the fourth color; every other status, -1 included, gets the third.
	 */
	private void updateInfoItemAuthStatus(InfoItemLayout layout, int status) {
		TextView textView = layout.getContentView();
		textView.setText(status == -1 ? R.string.driver_credit_info_auth_status_not_upload : DriverInfoControl
				.getAuthStatusDisplayRid(status));

		if (status == 100 || status == 200
				|| status == 300
				|| status == 400) {
			textView.setTextColor(getResources().getColorStateList(R.color.driver_text_fourth));
		} else {
			textView.setTextColor(res.getColor(R.color.driver_text_third));
		}
	}

	/**
	 * Each call builds a new control and request. A response with null data keeps the previous
	 * bean and only shows the server message.
	 */
	final void loadCarInfo() {
		DriverInfoControl carInfoControl = new DriverInfoControl();
		carInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {

				if (response.getData() != null) {
					mCarInfoBean = response.getData();

					// 保存司机信息
					AppUtil.saveCarInfo(mCarInfoBean);
					// The bean is saved before the redraw, so the stored copy and the screen show
					// the same data.
					updateView();
				} else {
					UIUtil.showToast(response.getDataMsg());
				}

			}

			@Override
			protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {
				UIUtil.showToast(response.getDataMsg());
			}
		});
	}

	@OnClick(R.id.activity_title_btn)
	protected void onClickBackBtn(View view) {
		// Calls the superclass directly, which skips this class's override, so an open
		// registration tip does not get closed first.
		super.onBackPressed();
	}

	@OnClick(R.id.driver_carinfo_layout_cartype)
	private void onClickCarTypeLayout(View view) {
		Intent intent = new Intent(this, SelectFilterCarTypeActivity.class);
		// The current car id is read from Session key "car", defaulting to 0, and is passed to the
		// selector as a string.
		intent.putExtra("car_id",
				String.valueOf(Session.getSessionInt("car", 0)));

		SelectActivityConfig config = new SelectActivityConfig();
		config.setTitle(res.getString(R.string.driver_modify_car_cartype_help));
		intent.putExtra("select_intent_config", config);
		
		startActivityForResult(intent, REQUEST_CODE_MODIFY_CAR_TYPE);

		StatisticsEvent.onEvent(this, "revise_cartype");
	}

	@OnClick(R.id.driver_carinfo_layout_carnumber)
	private void onClickCarNumberLayout(View view) {
		Intent intent = new Intent(this, ModifyCarNumberActivity.class);
		startActivityForResult(intent, REQUEST_CODE_DEFAULT);
	}

	@OnClick(R.id.driver_carinfo_layout_carreg)
	private void onClickCarRegLayout(View view) {
		showDatePickerDialog();
	}

	@OnClick(R.id.driver_carinfo_layout_carapprove)
	private void onClickCarApproveLayout(View view) {
		// This same guard opens the approval, insurance, transport, pass certificate and condition
		// rows. It also keeps mCarInfoBean non-null for the memo reads below.
		if (!isBaseInfoComplete()) {
			UIUtil.showToast(R.string.driver_car_approve_error2);
			return;
		}

		Intent intent = new Intent(this, CarApproveActivity.class);
		startActivityForResult(intent, REQUEST_CODE_DEFAULT);
	}

	@OnClick(R.id.driver_carinfo_layout_commercialinsurance)
	private void onClickCommercialInsuranceLayout(View view) {
		if (!isBaseInfoComplete()) {
			UIUtil.showToast(R.string.driver_car_approve_error2);
			return;
		}
		
		// The status comes from Session rather than mCarInfoBean and defaults to -1 when absent.
		// The remaining string keys name the image, approval and validity-period fields the credit
		// screen works with for this certificate.
		int authStatus = Session.getSessionInt("commercial_insurance_approve", -1);
		CreditInfoActivity.CreditInfoData authData = new CreditInfoActivity.CreditInfoData(authStatus, "commercial_insurance_image",
				"commercial_insurance_approve");
		authData.setTitleTextRid(R.string.driver_authdata_title_commercial_insurance);
		authData.setTipImageRid(R.drawable.driver_authdata_tip_commercialinsurance);
		authData.setTipTextRid(R.string.driver_car_approve_tip_commercial_insurance);
		authData.setCreditValidPeriodStartKey("commercial_insurance_start_time");
		authData.setCreditValidPeriodEndKey("commercial_insurance_end_time");
		authData.setCreditValidPeriodDisplayKey("commercial_insurance_time_display");
		authData.setCreditAuthMemo(mCarInfoBean.getCommercialInsuranceMemo());

		Intent intent = new Intent(this, CreditInfoActivity.class);
		intent.putExtra("name_creditinfodata", (Parcelable) authData);
		// Unlike the rows below, this one starts its editor through AppUtil's helper rather than
		// startActivityForResult with REQUEST_CODE_DEFAULT.
		AppUtil.startActivityForResultWithIntent(this, intent);
	}

	@OnClick(R.id.driver_carinfo_layout_roadtransportcertificate)
	private void onClickRoadTransportCertificateLayout(View view) {
		if (!isBaseInfoComplete()) {
			UIUtil.showToast(R.string.driver_car_approve_error2);
			return;
		}

		// Same setup as commercial insurance, but with the road transport keys, texts and tip
		// image.
		int authStatus = Session.getSessionInt("road_transport_approve", -1);
		CreditInfoActivity.CreditInfoData authData = new CreditInfoActivity.CreditInfoData(authStatus, "road_transport_image",
				"road_transport_approve");
		authData.setTitleTextRid(R.string.driver_carinfo_layout_roadtransportcertificate);
		authData.setTipImageRid(R.drawable.driver_authdata_tip_roadtransport);
		authData.setTipTextRid(R.string.driver_road_transport_authdata_tips);
		authData.setCreditValidPeriodStartKey("road_transport_start_time");
		authData.setCreditValidPeriodEndKey("road_transport_end_time");
		authData.setCreditValidPeriodDisplayKey("road_transport_time_display");
		authData.setCreditAuthMemo(mCarInfoBean.getRoadTransportMemo());

		Intent intent = new Intent(this, CreditInfoActivity.class);
		intent.putExtra("name_creditinfodata", (Parcelable) authData);
		startActivityForResult(intent, REQUEST_CODE_DEFAULT);
	}

	@OnClick(R.id.driver_carinfo_layout_passcertificate)
	private void onClickPassCertificateLayout(View view) {
		if (!isBaseInfoComplete()) {
			UIUtil.showToast(R.string.driver_car_approve_error2);
			return;
		}

		// Same setup again, with the pass certificate keys, texts and tip image.
		int authStatus = Session.getSessionInt("pass_certificate_approve", -1);
		CreditInfoActivity.CreditInfoData authData = new CreditInfoActivity.CreditInfoData(authStatus, "pass_certificate_image",
				"pass_certificate_approve");
		authData.setTitleTextRid(R.string.driver_horizotanl_pass_certificate);
		authData.setTipImageRid(R.drawable.driver_authdata_tip_passcertificate);
		authData.setTipTextRid(R.string.driver_car_approve_tip_pass_certificate);
		authData.setCreditValidPeriodStartKey("pass_certificate_start_time");
		authData.setCreditValidPeriodEndKey("pass_certificate_end_time");
		authData.setCreditValidPeriodDisplayKey("pass_certificate_time_display");
		authData.setCreditAuthMemo(mCarInfoBean.getPassCertificateMemo());

		Intent intent = new Intent(this, CreditInfoActivity.class);
		intent.putExtra("name_creditinfodata", (Parcelable) authData);
		startActivityForResult(intent, REQUEST_CODE_DEFAULT);
	}

	@OnClick(R.id.driver_carinfo_layout_carcondition)
	private void onClickCarConditionLayout(View view) {
		if (!isBaseInfoComplete()) {
			UIUtil.showToast(R.string.driver_car_approve_error2);
			return;
		}

		Intent intent = new Intent(this, ModifyCarConfigActivity.class);
		startActivityForResult(intent, REQUEST_CODE_DEFAULT);
	}

	/**
	 * Returns false when no data has loaded, or when the car type, car number or registration date
	 * is null or empty.
	 */
	public boolean isBaseInfoComplete() {
		return mCarInfoBean != null && !TextUtils.isEmpty(mCarInfoBean.getCarTypeDisplay())
				&& !TextUtils.isEmpty(mCarInfoBean.getCarNum()) && !TextUtils.isEmpty(mCarInfoBean.getCarRegDate());
	}

	private void showDatePickerDialog() {
		// The picker opens on the current date. Calendar.MONTH is zero-based, which is the form
		// DatePickerDialog expects.
		final Calendar calendar = Calendar.getInstance(Locale.CHINA);
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DAY_OF_MONTH);

		MyDatePickerDialog dialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Formats the calendar before it is overwritten, so this is whatever date it last
				// held, first today's date. It is only logged.
				String beginTime = DATE_FORMAT.format(calendar.getTime());
				// The captured calendar is changed in place, so a later date set from the same
				// dialog logs the previous pick as its start date.
				calendar.set(year, monthOfYear, dayOfMonth);
				String endTime = DATE_FORMAT.format(calendar.getTime());
				LogUtil.i("startDate=" + beginTime + ";selectedDate=" + endTime);

				long serverTime = TimeUtil.getServerTimeByDiff();
				long maxTime = TimeUtil.dateToTimeStamp(endTime);

				// The picked date is submitted only when the server-adjusted current time is
				// strictly later than the timestamp dateToTimeStamp gives for it. Otherwise a
				// confirm dialog shows the registration date error.
				if (serverTime > maxTime) {
					modifyCarInfo("car_reg_date", endTime);
				} else {
					AppUtil.showConfirmDialog(CarInfoActivity.this, R.string.driver_car_reg_error);
				}
			}

		}, y, m, d);

		dialog.show();
	}

	/**
	 * 修改司机信息
	 */
	public void modifyCarInfo(String key, String value) {
		// Sends a single key and value per request. The server message is shown on both outcomes,
		// and success triggers a reload so updateView shows the new value.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put(key, value);

		DriverInfoControl carInfoControl = new DriverInfoControl();
		carInfoControl.modifyDriverInfo(param, new NetListener<BaseBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> response) {
				AppUtil.showConfirmDialog(CarInfoActivity.this, response.getDataMsg());
				loadCarInfo();
			}

			@Override
			protected void onControlResponseError(ResponseData<BaseBean> response) {
				AppUtil.showConfirmDialog(CarInfoActivity.this, response.getDataMsg());
			}
		});
	}

	@Override
	public void onBackPressed() {
		// While the registration tip is showing, back only hides it, and a second back leaves the
		// screen.
		if (carRegTipsHelper != null && carRegTipsHelper.isShowing()) {
			carRegTipsHelper.hide();
		} else {
			super.onBackPressed();
		}
	}

}
