/*
 * Collects the photo documents for one step of a compensation claim: ID card front and back,
 * driving licence and vehicle licence. The launch extras supply the event id, accident date and
 * check-in time. initView then fetches the claim detail and the driver's verification status in
 * parallel: the first fills the photo slots, the second can hide three of them. Tapping a slot
 * opens either a camera/album chooser or a preview, results come back through onActivityResult,
 * and picked images are uploaded so the returned URL fills the slot's field. nextStep checks the
 * fields, packs them into submitBean and opens the next step for a result; an OK return from it
 * closes this page too.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.api.TransportInsuranceControl;
import com.nortevex.driver.components.arrangement.bean.CompensationSubmitBean;
import com.nortevex.driver.components.arrangement.bean.DriverTransportBean;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensationBean;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensationBean.StatusBean;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 理赔流程: 基本信息(证件照片)
 * 如果已经实名认证了，就不显示身份证照片和驾驶证照片
 */
public class CompensationBasicInfoActivity extends BaseActivity {

	/**
	 * Codes 1 to 4 are used for both camera and album requests, and refreshImageView maps them
	 * back to a slot; codes 5 to 8 are preview requests. All must stay distinct, because
	 * onActivityResult switches on them and sends any unlisted code to the upload branch.
	 */
	private static final int REQUEST_CODE_ID_FRONT = 1;
	private static final int REQUEST_CODE_ID_BACK = 2;
	private static final int REQUEST_CODE_DRIVER_LICENSE = 3;
	private static final int REQUEST_CODE_VEHICLE_LICENSE = 4;
	private static final int REQ_CODE_PREVIEW_ID_FRONT = 5;
	private static final int REQ_CODE_PREVIEW_ID_BACK = 6;
	private static final int REQ_CODE_PREVIEW_DRIVER_LICENSE = 7;
	private static final int REQ_CODE_PREVIEW_VEHICLE_LICENSE = 8;
	private static final int REQ_CODE_NEXT_STEP = 99;

	/**
	 * Set only by the getDriverCert response. Until that arrives it is false, so nextStep demands
	 * all four photos.
	 */
	boolean isCert = false; // 是否实名认证通过

	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.btn_action) TouchEffectTextView btnAction;
	@BindView(R.id.layout_status_msg) LinearLayout layoutStatusMsg;
	@BindView(R.id.tv_tip_title) TextView tvTipTitle;

	@BindView(R.id.idcard_front_layout) YnSampleAndUploadPhotoLayout idcardFrontLayout;
	@BindView(R.id.idcard_back_layout) YnSampleAndUploadPhotoLayout idcardBackLayout;
	@BindView(R.id.driving_licence_layout) YnSampleAndUploadPhotoLayout drivingLicenceLayout;
	@BindView(R.id.vehicle_license_layout) YnSampleAndUploadPhotoLayout vehicleLicenseLayout;

	/**
	 * The four URL fields come from the claim detail in setData or from a finished upload. Empty
	 * or null means the slot has no image, which decides both onLayoutClick's branch and
	 * nextStep's checks.
	 */
	String mIDCardFrontImageUrl;
	String mIDCardBackImageUrl;
	String mDriverLicenseImageUrl;
	String mVehicleLicenseImageUrl;
	TransportInsuranceCompensationBean compensationBean;
	private CompensationSubmitBean submitBean;
	private TransportInsuranceControl control;
	/**
	 * Set as soon as any picked image is handled, before its upload ends, and never reset in this
	 * class.
	 */
	private boolean isFilledIn; // true: 已经填写了资料, 按返回键要提示用户
	private int transEventId;
	private String date;	// 事故日期
	private String checkInTime;	// 签到时间
	/**
	 * Holds only the most recent upload; a new upload replaces the reference, so onDestroy can
	 * cancel only the latest one.
	 */
	private OSSAsyncTask ossAsyncTask;	// 阿里云
	/**
	 * Becomes false when the detail status code is 3. It is passed only to the preview screen.
	 */
	private boolean editable = true; // 控制当前流程图片是否可以修改

	/**
	 * The extra keys written here must match the ones initView reads. The page is started with
	 * plain startActivity, not for a result.
	 */
	public static void launch(Context context, int transEventId, String date, String checkInTime) {
		Intent intent = new Intent(context, CompensationBasicInfoActivity.class);
		intent.putExtra("trans_event_id", transEventId);
		intent.putExtra("date", date);
		intent.putExtra("check_in", checkInTime);	// 签到时间, 提交的时候用到
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.a_compensation_basic_info;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		control = new TransportInsuranceControl();
		// -1 is the default when no id extra exists. The early return then skips the slot
		// listeners, both requests and the creation of submitBean.
		transEventId = getIntent().getIntExtra("trans_event_id", -1);
		date = getIntent().getStringExtra("date");
		checkInTime = getIntent().getStringExtra("check_in");

		if (transEventId == -1) {
			LogUtil.e("transEventId is null");
			return;
		}

		tvTitle.setText(R.string.compensation_submit_experience);
		btnAction.setVisibility(View.GONE);

		// Each listener reads the slot's URL field at click time, not at registration, so a later
		// upload or the detail response changes what the next tap does.
		idcardFrontLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
			@Override
			public void onUploadClicked(View view) {
				onLayoutClick(mIDCardFrontImageUrl, REQUEST_CODE_ID_FRONT, REQ_CODE_PREVIEW_ID_FRONT);
			}
		});
		idcardBackLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
			@Override
			public void onUploadClicked(View view) {
				onLayoutClick(mIDCardBackImageUrl, REQUEST_CODE_ID_BACK, REQ_CODE_PREVIEW_ID_BACK);
			}
		});
		drivingLicenceLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
			@Override
			public void onUploadClicked(View view) {
				onLayoutClick(mDriverLicenseImageUrl, REQUEST_CODE_DRIVER_LICENSE, REQ_CODE_PREVIEW_DRIVER_LICENSE);
			}
		});
		vehicleLicenseLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
			@Override
			public void onUploadClicked(View view) {
				onLayoutClick(mVehicleLicenseImageUrl, REQUEST_CODE_VEHICLE_LICENSE, REQ_CODE_PREVIEW_VEHICLE_LICENSE);
			}
		});


		// The two requests run independently, so either response may arrive first. setData writes
		// into submitBean, which is created just below, after the requests are issued.
		requestDetail(transEventId);

		getDriverCert();

		submitBean = new CompensationSubmitBean();
	}

	/**
	 * 没有图片时弹出拍照/相册选择, 有图片先预览
	 */
	final void onLayoutClick(String imageUrl, final int requestCode, int previewCode) {
		// With no image, the chooser opens with the camera code. With an image, the preview opens
		// with the preview code, and an OK result from it reopens the chooser in onActivityResult.
		if (StringUtil.isEmpty(imageUrl)) {
			showBottomButton(requestCode);
		} else {
			toPreviewActivity(previewCode, imageUrl, editable);
		}
	}

	/**
	 * 点击底部向上弹出的按钮(拍照, 相册)
	 */
	private void showBottomButton(int requestCode) {
		// -1 makes the album use the same code as the camera, so both routes reach the same upload
		// branch and the same slot.
		showBottomButton(requestCode, -1);
	}

	/**
	 * 底部向上弹出的按钮
	 * @param requestCode1 拍照的requestCode, requestCode2 为 -1 时也用作相册的requestCode
	 * @param requestCode2 相册的requestCode, -1 表示使用 requestCode1
	 */
	private void showBottomButton(final int requestCode1, final int requestCode2) {
		UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {
			@Override
			public void onItemClicked(View view, int position) {
				// Position 0 opens the camera and position 1 the album; any other position does
				// nothing.
				if (position == 0) { // 拍照
					onTakePhotoClicked(requestCode1);
				} else if (position == 1) {
					if (requestCode2 == -1) {
						AppUtil.onSelectedAlbumClicked(CompensationBasicInfoActivity.this, requestCode1);
					} else {
						AppUtil.onSelectedAlbumClicked(CompensationBasicInfoActivity.this, requestCode2);
					}

				}
			}
		});
	}

	/**
	 * 跳转到图片预览重新上传页面
	 */
	private void toPreviewActivity(int previewCode, String imagePath, boolean isEditable) {
		// Started for a result with previewCode, so only an OK return from the preview leads to a
		// re-pick.
		PreviewImageOrReuploadActivity.launchActivity(this, imagePath, 1, isEditable, previewCode);
	}

	@OnClick(R.id.back)
	protected void back() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Once any image has been picked, back goes through the reminder dialog instead of closing
		// at once.
		if (isFilledIn) { // 如果已经填写了资料
			showRemindDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void showRemindDialog() {
		// The cancel button leaves the page through the parent's back handling; confirm does
		// nothing, so the user stays.
		WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {
			@Override
			public void cancelCallback(WithImageDialog dialog) {
				CompensationBasicInfoActivity.super.onBackPressed();
			}

			@Override
			public void confirmCallback(WithImageDialog dialog) {

			}
		});
	}

	@OnClick(R.id.btn_next_step)
	protected void nextStep() {
		// A verified driver has the ID and driving licence slots hidden, so only the vehicle
		// licence is required. Example: isCert true, vehicle URL set, ID front empty, and the
		// claim still proceeds.
		if (!isCert) {
			if (TextUtils.isEmpty(mIDCardFrontImageUrl)) {
				UIUtil.showToast(R.string.compensation_insurant_idcard_front);
				return;
			}
			if (TextUtils.isEmpty(mIDCardBackImageUrl)) {
				UIUtil.showToast(R.string.compensation_insurant_idcard_back);
				return;
			}
			if (TextUtils.isEmpty(mDriverLicenseImageUrl)) {
				UIUtil.showToast(R.string.compensation_insurant_driver_license);
				return;
			}
		}
		if (TextUtils.isEmpty(mVehicleLicenseImageUrl)) {
			UIUtil.showToast(R.string.compensation_insurant_license);
			return;
		}

		submitBean.setTransEventId(transEventId);
		submitBean.setAccidentDate(date);
		submitBean.setCheckInTime(checkInTime);
		// For a verified driver the three hidden URLs may still be null here, unless the claim
		// detail supplied them.
		submitBean.setBasicInfo(mIDCardFrontImageUrl, mIDCardBackImageUrl, mDriverLicenseImageUrl, mVehicleLicenseImageUrl);
		LogUtil.d(submitBean.toString());

		// Started with code 99. When it returns OK, onActivityResult finishes this page as well.
		CompensationCarInfoActivity.launch(this, submitBean, compensationBean, REQ_CODE_NEXT_STEP);

	}

	/**
	 * 显示已上传的图片
	 */
	private void showImage(YnSampleAndUploadPhotoLayout layout, String imageUrl) {

		// An empty URL or a null layout leaves whatever image the slot already shows.
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		if (layout == null) {
			return;
		}

		layout.displayUploadImageUrl(imageUrl);
	}

	/**
	 * 拍照
	 *
	 * @param requestCode
	 */
	final void onTakePhotoClicked(int requestCode) {
		Intent intent = new Intent(this, CameraActivity.class);
		CameraUIConfig config = new CameraUIConfig();
		// Both ID card codes add crop rates of 0.71 by 0.62 and forced rotation. The two licence
		// codes set only a mask and a tip, and any other code keeps the default config.
		switch (requestCode) {
		case REQUEST_CODE_ID_FRONT:	// 身份证人像面
			config.setTakePicMode(1);
			config.setMaskRes(R.drawable.id_card_mask);
			config.setWidthCutRate(0.71f);
			config.setHeightCutRate(0.62f);
			config.setForceTurnPic(true);
			config.setTopTip(getString(R.string.hint_taking_picture_id_card_front_for_identification));
			break;
		case REQUEST_CODE_ID_BACK:	// 身份证国徽面
			config.setTakePicMode(1);
			config.setMaskRes(R.drawable.id_card_mask_back);
			config.setWidthCutRate(0.71f);
			config.setHeightCutRate(0.62f);
			config.setForceTurnPic(true);
			config.setTopTip(getString(R.string.hint_taking_picture_id_card_for_identification));
			break;
		case REQUEST_CODE_DRIVER_LICENSE:	// 驾驶证
			config.setTakePicMode(1);
			config.setMaskRes(R.drawable.take_picture_credential_mask);
			config.setTopTip(getString(R.string.hint_taking_picture_driver_license));
			break;
		case REQUEST_CODE_VEHICLE_LICENSE:	// 行驶证
			config.setTakePicMode(1);
			config.setMaskRes(R.drawable.take_picture_credential_mask);
			config.setTopTip(getString(R.string.upload_insurance_take_credential_top));
			break;
		default:
			break;
		}
		intent.putExtra("camera_ui_config", config);
		// The camera result comes back under the same code 1 to 4, so it falls to the upload
		// branch.
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled returns are dropped, including a canceled preview, pick or next step.
		if (resultCode != Activity.RESULT_OK) { // 非成功返回不处理
			return;
		}

		switch (requestCode) {
		case REQ_CODE_PREVIEW_ID_FRONT: // 预览----拍照/相册
			showBottomButton(REQUEST_CODE_ID_FRONT);
			break;
		case REQ_CODE_PREVIEW_ID_BACK:
			showBottomButton(REQUEST_CODE_ID_BACK);
			break;
		case REQ_CODE_PREVIEW_DRIVER_LICENSE:
			showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
			break;
		case REQ_CODE_PREVIEW_VEHICLE_LICENSE:
			showBottomButton(REQUEST_CODE_VEHICLE_LICENSE);
			break;
		case REQ_CODE_NEXT_STEP:
			finish();
			break;
		// This branch handles codes 1 to 4 from camera or album. isFilledIn is set before the
		// upload outcome is known, so it stays true even if the upload fails.
		default: 	// 照片已经选好---->上传--->显示
			String imagePath = AppUtil.getImagePathFromIntent(this, data); 	// 图片路径
			uploadImage(requestCode, imagePath);
			isFilledIn = true;
			break;
		}
	}

	private void uploadImage(final int reqCode, String imagePath) {
		// reqCode is captured so the URL returned by a successful upload fills the slot that
		// started it. A success toasts, stores the URL, then closes the progress dialog; a failure
		// only closes the dialog and toasts; progress updates are ignored.
		ossAsyncTask = ImageUtil.uploadImageAli(this, imagePath, "avatar", new ImageUtil.ImageUploadListen() {
			@Override
			public void onPreUpload() {
				showCustomProgressDialog(getString(R.string.dialog_uploading));
			}

			@Override
			public void onUploadSuccess(String s) {
				UIUtil.showToast(getString(R.string.uplaod_image_succ));
				refreshImageView(reqCode, s);
				dismissCustomProgress();
			}

			@Override
			public void onUploadFail() {
				dismissCustomProgress();
				UIUtil.showToast("图片上传失败，请重试");
			}

			@Override
			public void onProgress(float v) {

			}
		});
	}

	/**
	 * An unknown code changes no field and leaves layoutView null, so showImage returns without
	 * drawing.
	 */
	final void refreshImageView(int requestCode, String imageUrl) {
		YnSampleAndUploadPhotoLayout layoutView = null;
		switch (requestCode) {
		case REQUEST_CODE_ID_FRONT:
			mIDCardFrontImageUrl = imageUrl;
			layoutView = idcardFrontLayout;
			break;
		case REQUEST_CODE_ID_BACK:
			mIDCardBackImageUrl = imageUrl;
			layoutView = idcardBackLayout;
			break;
		case REQUEST_CODE_DRIVER_LICENSE:
			mDriverLicenseImageUrl = imageUrl;
			layoutView = drivingLicenceLayout;
			break;
		case REQUEST_CODE_VEHICLE_LICENSE:
			mVehicleLicenseImageUrl = imageUrl;
			layoutView = vehicleLicenseLayout;
			break;
		default:
			break;
		}
		showImage(layoutView, imageUrl);
	}

	/**
	 * Only the read-only case sets a tip; an editable state leaves the current tips unchanged.
	 */
	private void initUploadTips(boolean isEditable) {
		if (!isEditable) {
			idcardFrontLayout.setUploadTip(getString(R.string.compensation_insurant_uploaded));
			idcardBackLayout.setUploadTip(getString(R.string.compensation_insurant_uploaded));
			drivingLicenceLayout.setUploadTip(getString(R.string.compensation_insurant_uploaded));
			vehicleLicenseLayout.setUploadTip(getString(R.string.compensation_insurant_uploaded));
		}
	}

	private void requestDetail(final int eventId) {
		control.requestCompensationDetail(eventId, new NetListener<TransportInsuranceCompensationBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<TransportInsuranceCompensationBean> response) {
				// A null body does nothing, and the error callback is empty, so the slots keep
				// their local state.
				compensationBean = response.getData();

				if (compensationBean != null) {
					setData(eventId, compensationBean);
				}
			}

			@Override
			protected void onControlResponseError(ResponseData<TransportInsuranceCompensationBean> response) {
			}
		});
	}

	/**
	 * 是否实名认证
	 */
	private void getDriverCert() {
		control.getDriverCert(new NetListener<DriverTransportBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<DriverTransportBean> resp) {
				DriverTransportBean driverBean = resp.getData();
				if (driverBean != null && driverBean.getCitizenGroupApprove() != null) {
					// Only code 200 counts as verified. A missing driver or approval object leaves
					// isCert unchanged.
					isCert = (driverBean.getCitizenGroupApprove().getCode() == 200);
				}

				// 实名认证通过, 就不显示身份证照片和驾驶证照片
				if (isCert) {
					idcardFrontLayout.setVisibility(View.GONE);
					idcardBackLayout.setVisibility(View.GONE);
					drivingLicenceLayout.setVisibility(View.GONE);
				}

			}

			@Override
			protected void onControlResponseError(ResponseData<DriverTransportBean> response) {
			}
		});
	}

	final void setData(int eventId, TransportInsuranceCompensationBean data) {
		// Server values replace the local fields outright, including with null. Example: if the
		// user uploads an ID front before this response arrives, the server's value, possibly
		// null, then replaces that URL.
		submitBean.setData(eventId, data);
		mIDCardFrontImageUrl = data.getCitizenidFrontPhoto();
		mIDCardBackImageUrl = data.getCitizenidBackPhoto();
		mDriverLicenseImageUrl = data.getDriverLicencePhoto();
		mVehicleLicenseImageUrl = data.getVehicleLicencePhoto();

		showImage(idcardFrontLayout, mIDCardFrontImageUrl);
		showImage(idcardBackLayout, mIDCardBackImageUrl);
		showImage(drivingLicenceLayout, mDriverLicenseImageUrl);
		showImage(vehicleLicenseLayout, mVehicleLicenseImageUrl);

		// The status text is shown only when a status object is present.
		StatusBean status = data.getStatus();
		if (status != null) {
			tvTipTitle.setText(status.getDesc());
			layoutStatusMsg.setVisibility(View.VISIBLE);
			UIUtil.setViewBgSawtoothWave(layoutStatusMsg);
		}

		// status.code==3 时图片不可修改, 并提示已上传
		if (status != null && status.getCode() == 3) {
			editable = false;
		} else {
			editable = true;
		}
		initUploadTips(editable);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the pending network tasks, and cancels the latest upload only if it has not
		// completed.
		control.cancelAllTasks();
		if (ossAsyncTask != null && !ossAsyncTask.isCompleted()) {
			ossAsyncTask.cancel();
			ossAsyncTask = null;
		}
	}
}
