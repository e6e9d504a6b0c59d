/*
 * Compound view for a driver's basic profile: ID number, address, car type and car number. It
 * inflates driver_base_info into itself and routes row clicks to editing Activities started for a
 * result through the hosting Activity. The car-type row first checks a session value and may show
 * a no-car dialog instead. setData fills the rows from a driver bean plus session values, and must
 * run before clicks that depend on the address bean, the approval state or the car type. The
 * update methods let the caller push edited values back into the rows, and OnModifySuccessListener
 * reports a no-car choice.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.common.widget.dialog.YnLoadingProgressDialog;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.components.personalcenter.bean.AddressBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLicenseBean;
import com.nortevex.driver.components.personalcenter.information.ModifyAddressActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyCarNumberActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyCitizenIdActivity;
import com.nortevex.driver.components.task.ui.SelectFilterCarTypeActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class DriverBaseInfoViewNew extends LinearLayout implements
		View.OnClickListener {

	/** 没有车 */
	public static final int NO_CAR = 10000;

	/**
	 * Request codes passed to startActivityForResult for the address, car-number and ID editors.
	 * Car-type selection uses the literal 100 instead.
	 */
	public static final int REQ_CODE_ADDRESS = 3346;

	public static final int REQ_CODE_CAR_NUMBER = 3347;

	public static final int REQ_CODE_ID_NUMBER = 3348;

	private RelativeLayout rlAddress;

	private RelativeLayout rlId;

	/** 身份证号 */
	private TextView tvIdCard;

	private TextView tvAddress;

	/** 车牌号 */
	private InfoItemLayoutNew carNumLayout;

	/** 车型 */
	private InfoItemLayoutNew carTypeLayout;

	/**
	 * The Activity used to launch editors and dialogs. It is assigned only when the constructing
	 * Context is an Activity.
	 */
	private Activity context;

	/**
	 * Passed to the address editor as its starting value. It is replaced by setData and by
	 * updateAddress.
	 */
	private AddressBean addressBean;

	/** 是否初始化数据 */
	private boolean isDataInitialize = false;

	/** 头像，身份证审核状态 */
	private int avatarApprove;

	/**
	 * Car type and number as read from the session in setData. updateCarType and updateCarNumber
	 * change only the displayed text, not these fields, so isCarInfoPerfected reflects the last
	 * setData.
	 */
	private String carType;

	private String carNumber;

	/**
	 * Created on the first showCustomProgressDialog call and reused afterwards.
	 */
	protected ProgressDialog loadingDialog;

	/**
	 * 司机认证状态
	 */
	private int mAuthStatus;

	/**
	 * Optional. While it is null, cancelling the no-car dialog reports nothing and leaves the row
	 * unchanged.
	 */
	OnModifySuccessListener modifySuccessListener;

	public DriverBaseInfoViewNew(Context context) {
		super(context);
		initialize(context);
	}

	public DriverBaseInfoViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DriverBaseInfoViewNew(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	/**
	 * All three constructors route here, so the layout is inflated and the listeners are wired
	 * however the view is created.
	 */
	private void initialize(Context context) {
		if (context instanceof Activity) {
			this.context = (Activity) context;
		}
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		// Inflating with this view as root attaches the layout's children directly, which is what
		// lets the findViewById calls below find them.
		LayoutInflater.from(getContext()).inflate(R.layout.driver_base_info,
				this);

		rlId = (RelativeLayout) findViewById(R.id.rl_id);
		rlId.setOnClickListener(this);
		rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
		rlAddress.setOnClickListener(this);
		tvIdCard = (TextView) findViewById(R.id.tv_id);
		tvAddress = (TextView) findViewById(R.id.tv_address);

		carTypeLayout = (InfoItemLayoutNew) findViewById(R.id.car_type_layout);
		carTypeLayout.setOnClickListener(this);

		carNumLayout = (InfoItemLayoutNew) findViewById(R.id.car_number_layout);
		carNumLayout.setOnClickListener(this);
	}

	public void setData(CurrDriverInfoBean driverInfo) {
		// Unpacks the bean and delegates to the longer overload. The avatar URL falls back to an
		// empty string when the bean has no avatar object.
		String city = driverInfo.getCity();
		String district = driverInfo.getDistrict();
		String addr = driverInfo.getAddr();
		String avatarLarge = "";
		if (driverInfo.getAvatar() != null) {
			avatarLarge = driverInfo.getAvatar().getLarge();
		}
		// 驾驶证号为空时使用身份证号
		String dlNum = StringUtil.isEmpty(driverInfo.getDlnum()) ? driverInfo
				.getCitizenid() : driverInfo.getDlnum();
		setData(avatarLarge, driverInfo.getName(), driverInfo.getCitizenid(),
				dlNum, city, district, addr, driverInfo.getAddrJw(),
				driverInfo.getCitizenGroupApprove(),
				driverInfo.getDriverLicenseBean(),
				driverInfo.getDriverLicenceName());
	}

	public void setData(String avatarLarge, String name,
			String citizenId, String dlnum, String city, String district, String addr,
			double[] addrJw, int avatarApprove, DriverLicenseBean driverLicenseBean,
			String driverLicenceName) {
		// Coordinates are taken only from a two-element array, index 0 then index 1. A null array
		// or one of any other length gives 0.0, 0.0 instead.
		if (addrJw == null || addrJw.length != 2) {
			addressBean = new AddressBean(city, district, addr, "2", 0.0, 0.0);
		} else {
			addressBean = new AddressBean(city, district, addr, "2", addrJw[0],
					addrJw[1]);
		}
		this.avatarApprove = avatarApprove;
		tvIdCard.setText(citizenId);

		// If any part is empty or contains the text "null", the prompt setting_tip7 is shown.
		// Otherwise the parts are joined with no separator; for example "A", "B", "C" displays as
		// "ABC".
		if (TextUtils.isEmpty(city) || city.contains("null")
				|| TextUtils.isEmpty(district) || district.contains("null")
				|| TextUtils.isEmpty(addr) || addr.contains("null")) {
			tvAddress.setText(R.string.setting_tip7);
		} else {
			tvAddress.setText(city + district + addr);
		}


		// Car data comes from the session, not from the bean. A missing key yields an empty
		// string, which setViewContent replaces with the placeholder text.
		carType = getSessionString("car_display");
		carNumber = getSessionString("car_num");
		setViewContent(carTypeLayout.getContentView(), carType,
				R.string.please_select_car_type);
		setViewContent(carNumLayout.getContentView(), carNumber,
				R.string.please_input_car_number);

		// Read under a UID-scoped key with default -1, separately from avatarApprove. Only
		// checkModifyEnable uses this value.
		mAuthStatus = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), -1);

		isDataInitialize = true;
	}

	public void updateAddress(AddressBean addressBean) {
		this.addressBean = addressBean;
		// Unlike setData, this joins the parts without checking for empty or "null" values.
		tvAddress.setText(addressBean.getCity() + addressBean.getDistrict()
				+ addressBean.getAddr());
	}

	public void updateCarType(String type) {
		setViewContent(carTypeLayout.getContentView(), type,
				R.string.please_select_car_type);
	}

	public void updateCarNumber(String number) {
		setViewContent(carNumLayout.getContentView(), number,
				R.string.please_input_car_number);
	}

	public void updateIdNumber(String number) {
		this.tvIdCard.setText(number);
	}

	@Override
	public void onClick(View v) {
		// Each case matches one of the four rows given this listener in initView. Any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.rl_id:
			toModifyCitizenIdActivity();
			break;

		case R.id.rl_address:
			toModifyAddressActivity();
			break;

		case R.id.car_type_layout:
			onClickCarTypeLayout();
			break;

		case R.id.car_number_layout:
			onClickCarNumberLayout();
			break;
		default:
			break;
		}
	}

	public void onActivityResult(int requestCode, Intent intent) {
		String imagePath = AppUtil.getImagePathFromIntent(context, intent);
		if (StringUtil.isEmpty(imagePath)) {
			UIUtil.showToast("照片路径为空");
			return;
		}
	}

	private void toModifyCitizenIdActivity() {
		// 200：已认证，不可修改
		if (avatarApprove != 200) {
			ModifyCitizenIdActivity.startActivityForResult(context, REQ_CODE_ID_NUMBER, tvIdCard.getText().toString(), true);
		} else {
			UIUtil.showToast(R.string.approve_already);
		}
		// The tracking call runs whether or not the editor was opened.
		BeeperAspectHelper.toModifyCitizenIdActivity();
	}

	private void toModifyAddressActivity() {
		Intent intent = new Intent(context, ModifyAddressActivity.class);
		intent.putExtra("extra_data", addressBean);
		startForResult(intent, REQ_CODE_ADDRESS);
		BeeperAspectHelper.toModifyAddressActivity();
	}

	private void onClickCarTypeLayout() {
		// Read under the plain "car" key, without the UID prefix used for citizen_group_approve. A
		// value of 0 or less counts as having no car, including the -1 default for a missing key.
		int car = Session.getSessionInt(
				"car", -1);
		if (car <= 0) {
			showNoCarDialog();
		} else {
			goSelectCarActivity();
		}
	}

	private void showNoCarDialog() {
		WithImageDialogUtil.showCommonDialog(context, R.string.no_have_car_tip,
				-1, R.string.no_have_car, R.string.have_car, new DialogCallback() {

					// 确认
					@Override
					public void confirmCallback(WithImageDialog dialog) {
						goSelectCarActivity();
					}

					// 取消
					@Override
					public void cancelCallback(WithImageDialog dialog) {
						if (modifySuccessListener != null) {
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("car", "0");
							modifySuccessListener.onModifySuccess(params);
							// Runs after the listener has been told the car value is "0", so the
							// row shows the no-car label only once the change has been reported.
							setNoCar();
						}
					}
				});
	}

	/**
	 * 没车
	 */
	public void setNoCar() {
		// Shows the no-car label as the content. The placeholder argument applies only if that
		// resource string is empty.
		setViewContent(carTypeLayout.getContentView(), getResources().getString(R.string.no_have_car), R.string.please_select_car_type);
	}

	/**
	 * 进入选择车型页面
	 */
	final void goSelectCarActivity() {
		Intent intent = new Intent(context, SelectFilterCarTypeActivity.class);
		// Before setData has run, carType is null and String.valueOf turns it into the text
		// "null". After setData it is the session string, which is empty when unset.
		intent.putExtra("car_id", String.valueOf(carType));
		SelectActivityConfig config = new SelectActivityConfig();
		config.setTitle(context.getResources().getString(R.string.select_car_type_title));
		intent.putExtra("select_intent_config", config);
		// Request code 100 is a literal, not one of the REQ_CODE constants. The result is
		// delivered to the hosting Activity, not to this view.
		context.startActivityForResult(intent, 100);
		StatisticsEvent.onEvent(context, "revise_cartype");
	}

	/**
	 * 车牌处理
	 */
	public void setCarNumVisible(boolean vistible) {
		if (vistible) {
			carNumLayout.setVisibility(View.VISIBLE);
		} else {
			carNumLayout.setVisibility(View.GONE);
		}
	}

	private void onClickCarNumberLayout() {
		ModifyCarNumberActivity.startActivityForResult(context, REQ_CODE_CAR_NUMBER, true);
	}

	private void startForResult(Intent intent, int request_code) {
		context.startActivityForResult(intent, request_code);
	}

	private String getSessionString(String key) {
		return Session.getSessionString(key, "");
	}

	/**
	 * Falls back to the placeholder resource for both a null and an empty string, so callers can
	 * pass session values unchecked.
	 */
	public void setViewContent(TextView view, String content, int defDsc) {
		if (TextUtils.isEmpty(content)) {
			view.setText(defDsc);
		} else {
			view.setText(content);
		}
	}

	public boolean checkModifyEnable(boolean needToast) {
		// 200 is the same approved value that blocks ID editing. Here it is compared with
		// mAuthStatus from the session rather than with avatarApprove.
		if (mAuthStatus == 200) {
			if (needToast) {
				UIUtil.showToast(R.string.approve_already);
			}
			return false;
		}
		return true;
	}

	public void setOnModifySuccessListener(
			OnModifySuccessListener modifySuccessListener) {
		this.modifySuccessListener = modifySuccessListener;
	}

	public boolean isCarInfoPerfected() {
		// Both fields must be non-empty for true. Before setData has run they are null.
		if (StringUtil.isEmpty(carType)) {
			return false;
		}
		if (StringUtil.isEmpty(carNumber)) {
			return false;
		}
		return true;
	}

	public void showCustomProgressDialog(String message) {
		// The dialog is built once and cannot be dismissed by touching outside it.
		if (loadingDialog == null) {
			loadingDialog = new YnLoadingProgressDialog(context);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		// Returns early if the dialog is already visible, so a new message does not replace the
		// text on screen.
		if (loadingDialog.isShowing()) {
			return;
		}
		((CustomProgressDialog) loadingDialog).setLoadingText(message);
		loadingDialog.show();
	}

	public void dismissCustomProgress() {
		// Does nothing if the dialog was never created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Implemented by the view's owner. In this view it is called only from the no-car dialog's
	 * cancel path, with the map {"car": "0"}.
	 */
	public interface OnModifySuccessListener {

		/**
		 * 车型、车牌修改成功的回调函数
		 * @param params 修改的字段
		 */
		public void onModifySuccess(Map<String, Object> params);
	}

}
