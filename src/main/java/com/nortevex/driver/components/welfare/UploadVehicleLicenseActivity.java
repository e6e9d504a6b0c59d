/*
 * Lets the user take or pick one vehicle license photo, uploads it, and returns the resulting URL
 * to the caller. Tapping the upload layout opens a camera or album chooser when no URL is held, or
 * a preview screen when one is. A preview that returns OK reopens the chooser so the photo can be
 * replaced. Camera and album results go to ImageUtil's upload, whose success callback stores the
 * URL, displays it and updates the submit button. Submit finishes with RESULT_OK and the URL under
 * KEY_PHOTO, and destroying the activity cancels an unfinished upload.
 */
package com.nortevex.driver.components.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

/**
 *  行驶证
 */
public class UploadVehicleLicenseActivity extends BaseActivity {

	/**
	 * Result extra key the caller reads to get the uploaded URL held in mUrl.
	 */
	public static final String KEY_PHOTO = "key_photo";

	/**
	 * 行驶证
	 */
	private static final int REQUEST_CODE_VEHICLE_LICENSE = 1;
	/**
	 * A separate code lets onActivityResult tell a preview's reupload request apart from a new
	 * photo.
	 */
	private static final int REQUEST_CODE_VEHICLE_LICENSE_PREVIEW = 8;

	@BindView(R.id.car_license_layout)
	YnSampleAndUploadPhotoLayout carLicenseLayout;

	@BindView(R.id.btn_submit)
	TextView btnSubmit;

	/**
	 * Uploaded URL; whether it is empty decides if a tap opens the chooser or the preview, and it
	 * drives the submit button's enabled state.
	 */
	private String mUrl;

	/**
	 * Held only so onDestroy can cancel an upload that is still running.
	 */
	private OSSAsyncTask ossAsyncTask;

	@OnClick({R.id.ll_go_back, R.id.btn_submit})
	public void onViewClick(View view){
		switch (view.getId()) {
			case R.id.ll_go_back:
				finish();
				break;
			// Returns whatever URL is held at that moment; nothing here checks it.
			case R.id.btn_submit:
				Intent intent = new Intent();
				intent.putExtra(KEY_PHOTO, mUrl);
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		//车辆行驶证
		carLicenseLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
			@Override
			public void onUploadClicked(View view) {
				onClickVehicleLicense(view);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_upload_vehicle_license;
	}

	/**
	 * 车辆行驶证
	 */
	protected void onClickVehicleLicense(View v) {
		if (StringUtil.isEmpty(mUrl)) {
			showPhotoBottomButton(REQUEST_CODE_VEHICLE_LICENSE);
		} else {
			toPreviewActivity(REQUEST_CODE_VEHICLE_LICENSE_PREVIEW,mUrl);
		}
	}

	private void showPhotoBottomButton(final int requestCode) {
		UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {
			@Override
			public void onItemClicked(View clickView, int position) {
				// 0: take photo, 1: pick from album
				if (position == 0) {
					onTakePhotoClicked(requestCode);
				} else if (position == 1) {
					onSelectedAlbumClicked(requestCode);
				}
			}
		});
	}

	final void onTakePhotoClicked(int requestCode) {
		Intent intent = new Intent(this, CameraActivity.class);
		CameraUIConfig config = new CameraUIConfig();
		// Only the license code sets a top tip; any other code would open the camera without one.
		if (requestCode == REQUEST_CODE_VEHICLE_LICENSE) {
			//行驶证
			config.setTopTip(getString(R.string.vehicle_driving_license_front_side));
		}
		intent.putExtra("camera_ui_config", config);
		// The request code is passed through unchanged so the result reaches uploadImage with it.
		startActivityForResult(intent, requestCode);
	}

	final void onSelectedAlbumClicked(int requestCode){
		AppUtil.onSelectedAlbumClicked(this,requestCode);
	}

	private void toPreviewActivity(int requestCode, String imgUrl) {
		PreviewImageOrReuploadActivity.launchActivity(this, imgUrl, 1,true, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, leaving mUrl and the image unchanged.
		if (resultCode == RESULT_OK) {
			// A preview returning OK means the user chose to replace the photo, so the chooser is
			// shown again instead of uploading.
			if (requestCode == REQUEST_CODE_VEHICLE_LICENSE_PREVIEW) {
				showPhotoBottomButton(REQUEST_CODE_VEHICLE_LICENSE);
				return;
			}

			// Camera and album results both arrive here under REQUEST_CODE_VEHICLE_LICENSE.
			String imagePath = AppUtil.getImagePathFromIntent(this,data);
			uploadImage(requestCode,imagePath);
		}
	}

	private void uploadImage(final int requestCode, String imagePath) {
		ossAsyncTask = ImageUtil.uploadImageAli(UploadVehicleLicenseActivity.this, imagePath, "avatar", new ImageUtil.ImageUploadListen(){

			@Override
			public void onPreUpload() {
				showCustomProgressDialog(getString(R.string.start_upload_img));
			}

			@Override
			public void onUploadSuccess(String url) {
				// The toast and refresh run before the progress dialog is dismissed; on failure
				// only the dialog is dismissed, so mUrl keeps its previous value.
				UIUtil.showToast(getString(R.string.upload_img_success));
				refreshImageView(requestCode, url);
				dismissCustomProgress();
			}

			@Override
			public void onUploadFail() {
				dismissCustomProgress();
			}

			@Override
			public void onProgress(float progress) {
			}

		});
	}

	final void refreshImageView(int requestCode, String imgUrl) {
		String imgType = "";
		YnSampleAndUploadPhotoLayout uploadPhotoLayout = null;
		// Only the license code sets imgType, so any other request code leaves mUrl, the image and
		// the button untouched.
		switch (requestCode) {
			case REQUEST_CODE_VEHICLE_LICENSE:
				mUrl = imgUrl;
				uploadPhotoLayout = carLicenseLayout;
				imgType = "vehicle_licence_image";
				break;
		}
		if (!StringUtil.isEmpty(imgType)) {
			refreshImage(uploadPhotoLayout, imgUrl);
			refreshSubmitBtn();
		}
	}

	private void refreshImage(YnSampleAndUploadPhotoLayout uploadPhotoLayout, String imgUrl) {
		if (TextUtils.isEmpty(imgUrl)) {
			return;
		}
		if (uploadPhotoLayout == null) {
			return;
		}
		uploadPhotoLayout.displayUploadImageUrl(imgUrl);
	}

	private void refreshSubmitBtn() {
			// Submit is enabled exactly when a URL is held, for example after the first successful
			// upload.
			boolean enable = !StringUtil.isEmpty(mUrl);
		btnSubmit.setEnabled(enable);
	}

	@Override
	protected void onDestroy() {
		// An upload still running is cancelled before the activity is torn down; a finished task
		// is left as it is.
		if (ossAsyncTask != null && !ossAsyncTask.isCompleted()) {
			ossAsyncTask.cancel();
			ossAsyncTask = null;
		}
		super.onDestroy();
	}
}
