/*
 * Lets a driver fill in and submit identity and licence details: avatar, name, ID number and
 * period, licence number, level and period, and four document photos. initData loads the starting
 * values from Session and initView paints them, while loadDriverInfo fetches server info to fill
 * in the licence level. Each edit, whether it comes from a child activity result, an image upload
 * or a picker, is written to mSubmitParams and sets hasChanged. onClickSubmit checks the screen
 * and asks for confirmation, then submitModify converts and posts the map. On success saveData
 * writes the same map to Session and the screen closes; hasChanged also decides whether leaving
 * asks for confirmation.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog.DateSelectedListener;
import com.nortevex.driver.common.widget.dialog.DriverLicenseDialog;
import com.nortevex.driver.common.widget.dialog.DriverLicenseDialog.OnItemClick;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.InfoDialog.DialogCallback;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog.ItemClickedListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.finance.ui.EditNameActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLicenseBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLicensesBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.view.ImgWithDefaultTextView;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.ImageUtil.ImageUploadListen;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IdentityApproveActivity extends BaseActivity {

	/**
	 * Codes 1 to 6 name the upload slots and double as the camera and album request codes, so
	 * refreshImageView and onTakePhotoClicked switch on the same values. Code 1 is only passed to
	 * updateValidDate and never starts an activity. Codes 9 to 15 are for preview and crop, and 20
	 * to 22 are for the text editors. onActivityResult routes on all of them, so they must stay
	 * distinct.
	 */
	private static final int REQUEST_CODE_ID_DATE = 1;

	private static final int REQUEST_CODE_ID_FRONT = 2;

	private static final int REQUEST_CODE_ID_BACK = 3;

	private static final int REQUEST_CODE_ID_IN_HAND = 4;

	private static final int REQUEST_CODE_DRIVER_LICENSE = 5;

	private static final int REQUEST_CODE_MODIFY_AVATAR = 6;

	private static final int REQ_CODE_PREVIEW_ID_FRONT = 10;

	private static final int REQ_CODE_PREVIEW_ID_BACK = 11;

	private static final int REQ_CODE_PREVIEW_ID_INHAND = 12;

	private static final int REQ_CODE_PREVIEW_DRIVER_LICENCE = 13;

	/**
	 * 选择相册返回
	 */
	private static final int REQ_CODE_AVATAR_SELECT_IMG = 14;

	/**
	 * 编辑头像
	 */
	private static final int REQ_CODE_AVATAR_CUT_IMG = 15;

	/**
	 * Its value sits below the other preview codes, but it still must not clash with any code
	 * above.
	 */
	private static final int REQ_CODE_PREVIEW_AVATAR = 9;

    private static final int RC_ID_NUMBER = 20;

    private static final int RC_DL_NUMBER = 21;

    private static final int RC_EDIT_NAME = 22;

	/**
	 * Only the starting capacity of mSubmitParams; the map grows past it if more keys are put.
	 */
	private static final int PARAM_COUNT = 8;

	@BindView(R.id.top_tv)
	TextView mTitleTv;

	@BindView(R.id.layout_status)
	LinearLayout statusLl;

	@BindView(R.id.tv_check_status)
	TextView mStatusTv;

	@BindView(R.id.tv_failed_reason)
	TextView mReasonTv;

	@BindView(R.id.civ_avatar)
	CircleImageView mAvatar;

	@BindView(R.id.inl_driver_name)
	InfoItemLayout mNameLayout;

	@BindView(R.id.inl_id_no)
	InfoItemLayout mIdNumberLayout;

	@BindView(R.id.inl_id_period)
	InfoItemLayout mIdPeriodLayout;

	@BindView(R.id.inl_licence_no)
	InfoItemLayout mDriverLicenseNumberLayout;

	@BindView(R.id.inl_licence_level)
	InfoItemLayout mDriverTypeLayout;

	@BindView(R.id.inl_licence_period)
	InfoItemLayout mDriverLicenseLayout;

	@BindView(R.id.iwdtv_idcard_front)
	ImgWithDefaultTextView idCardFrontLayout;

	@BindView(R.id.iwdtv_idcard_back)
	ImgWithDefaultTextView idCardBackLayout;

	@BindView(R.id.iwdtv_driver_licence)
	ImgWithDefaultTextView driverLicenseLayout;

	@BindView(R.id.iwdtv_idcard_in_hand)
	ImgWithDefaultTextView idCardInHandLayout;

	@BindView(R.id.iaw_avatar_wrapper)
	RelativeLayout mAvatarLayout;

	@BindView(R.id.btn_certain)
	Button mSubmitBtn;

	/**
	 * Shown under the status only when mAuthStatus is 300 or 400 and this text is not empty; it is
	 * cleared after a successful submit.
	 */
	String mAuthFailedReason;

	/**
	 * Defaults to -1 when Session has no value. A value of 200 blocks every edit through
	 * checkModifyEnable, the value picks the confirm dialog text, and it is set to 100 after a
	 * successful submit.
	 */
	int mAuthStatus;

	/**
	 * Gates submission, because nothing can be sent unless it is true, and decides whether leaving
	 * shows the confirm dialog.
	 */
	private boolean hasChanged = false;

	/**
	 * Shared pattern used to format the start and forever dates and to parse period text in
	 * checkValidDate.
	 */
	static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	private DriverInfoControl driverInfoControl;

	/**
	 * Holds only the fields queued for sending, keyed by server parameter name. Values are Strings
	 * or ImageBean objects, and submitModify turns each ImageBean into its origin URL before
	 * sending.
	 */
	HashMap<String, Object> mSubmitParams;

	/**
	 * Period text equal to this is never painted by refreshDate.
	 */
	private String mHaveNo = null;

	/**
	 * First entry of R.array.title_valid; checkValidDate accepts this exact text as a valid
	 * period.
	 */
	private String mForever = null;

	private String[] mValidItems = null;

	/**
	 * Set before a modify request and reset in onFinally, so repeated confirms cannot start a
	 * second request while one is running.
	 */
	boolean isRequesting = false;

	/**
	 * Each image bean is null until loaded from Session or created on the first upload for its
	 * slot; haveImageUrl treats null and an empty origin alike.
	 */
	private ImageBean mFrontImageUrl;

	private ImageBean mBackImageUrl;

	private ImageBean mDriverLicenseImageUrl;

	private ImageBean mInHandImageUrl;

	private ImageBean mAvatarImageUrl;

	private String mName;

	private String mIdNumber;

	String mDriverLicenseNumber;

	/**
	 * Crop output path. It is chosen when the album result arrives and read back when the crop
	 * result arrives, so it must survive between those two results.
	 */
	private String avatarCutPath = null;

	/**
	 * Holds only the most recent upload, so that onDestroy can cancel it if it has not completed.
	 */
	private OSSAsyncTask ossAsyncTask;

	/**
	 * Server copy of the driver info; its licence code is compared with the user's level choice so
	 * an unchanged level is not queued.
	 */
	CurrDriverInfoBean mDriverInfoBean;

	/**
	 * A licence whose code equals this is not painted as the level in updateView.
	 */
	private static final int NO_CAR = 10000;

	/**
	 * Display text for the ID and licence periods; saveData persists the ID one, and refreshDate
	 * colours both.
	 */
	private String mIdentityDisplay;

	private String mDriverLicenseDisplay;

	@Override
	public void initView(Bundle savedInstanceState) {

		UIUtil.setViewBgSawtoothWave(statusLl);

		mTitleTv.setText(R.string.id_approve);
		// initData must run first because initView reads the fields it fills. loadDriverInfo runs
		// last because its callback writes into mSubmitParams, which initData creates.
		initData();
		initView();
		loadDriverInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);


		LogUtil.d("--onActivityResult--requestCode=" + requestCode + ";resultCode=" + resultCode);

		// Cancelled pickers, previews and editors leave everything unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Album results carry the picked image here; the crop result overrides it below with
		// avatarCutPath.
		String path = AppUtil.getImagePathFromIntent(this, data);
		switch (requestCode) {
		// An OK result from a preview means the user asked to re-upload, so the photo or album
		// chooser reopens for the same slot.
		case REQ_CODE_PREVIEW_ID_FRONT:
			showBottomButton(REQUEST_CODE_ID_FRONT, R.drawable.take_front, R.string.upload_front);
			return;
		case REQ_CODE_PREVIEW_ID_BACK:
			showBottomButton(REQUEST_CODE_ID_BACK, R.drawable.take_back, R.string.upload_back);
			return;
		case REQ_CODE_PREVIEW_ID_INHAND:
			showBottomButton(REQUEST_CODE_ID_IN_HAND, R.drawable.take_takeinhand, R.string.take_id_in_hand);
			return;
		case REQ_CODE_PREVIEW_DRIVER_LICENCE:
			showBottomButton(REQUEST_CODE_DRIVER_LICENSE, R.drawable.take_license,
					R.string.upload_driver_license);
			return;
		// The avatar chooser passes REQ_CODE_AVATAR_SELECT_IMG as the album code, so album picks
		// are cropped before upload.
		case REQ_CODE_PREVIEW_AVATAR:
			showBottomButton(REQUEST_CODE_MODIFY_AVATAR, REQ_CODE_AVATAR_SELECT_IMG, 0, 0);
			return;

		// The timestamp in the name keeps each crop output separate; the crop screen reports back
		// with REQ_CODE_AVATAR_CUT_IMG.
		case REQ_CODE_AVATAR_SELECT_IMG:
			avatarCutPath = FileUtil.APP_IMAGE_TMP_DIR + "calterel_approve_crop_"
					+ System.currentTimeMillis() + ".jpg";
			AppUtil.requestCropImage(IdentityApproveActivity.this, path, avatarCutPath, REQ_CODE_AVATAR_CUT_IMG);
			return;
		// Falls through to the upload with the cropped file instead of the picked one;
		// refreshImageView maps this code to the avatar.
		case REQ_CODE_AVATAR_CUT_IMG:
			path = avatarCutPath;
			break;
		// Each text editor result updates the field, the row and the queued parameter together, so
		// the display and what is sent agree.
		case RC_ID_NUMBER:
			mIdNumber = data.getStringExtra("extra_data");
			mIdNumberLayout.setContent(mIdNumber);
			mSubmitParams.put("citizenid", mIdNumber);
			setHasChanged(true);
			return;
        case RC_DL_NUMBER:
            mDriverLicenseNumber = data.getStringExtra("extra_data");
            mDriverLicenseNumberLayout.setContent(mDriverLicenseNumber);
            mSubmitParams.put("dlnum", mDriverLicenseNumber);
            setHasChanged(true);
            return;
        case RC_EDIT_NAME:
            mName = data.getStringExtra("name");
            mNameLayout.setContent(mName);
            mSubmitParams.put("name", mName);
            setHasChanged(true);
            return;
        default:
            break;
		}

		// Camera results and album results with a slot code arrive here unchanged, and the request
		// code picks the slot in refreshImageView.
		if (StringUtil.isEmpty(path)) {
			UIUtil.showToast("照片路径为空");
		} else {
			uploadImage(requestCode, resultCode, path);
		}
	}

	private void uploadImage(final int requestCode, final int resultCode, String path) {
		// Every slot passes the same "avatar" argument; only the request code captured here
		// decides where the returned URL goes.
		ossAsyncTask = ImageUtil.uploadImageAli(this, path, "avatar", new ImageUploadListen() {
            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.uploading_image));
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onUploadSuccess(String url) {

                UIUtil.showToast(getString(R.string.upload_success));
                // The URL is stored and shown before the progress dialog closes; a failed upload
                // only closes the dialog and leaves the slot as it was.
                refreshImageView(requestCode, resultCode, url);
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {

                dismissCustomProgress();
            }
        });
	}

	/**
	 * 上传完图片后刷新图片
	 */
	final void refreshImageView(int requestCode, int resultCode, String url) {
		// A request code with no case here leaves paramKey null, so nothing is queued and
		// hasChanged keeps its value.
		String paramKey = null;
		Object value = null;
		switch (requestCode) {
		case REQUEST_CODE_ID_FRONT:
			if (mFrontImageUrl == null) {
				mFrontImageUrl = new ImageBean();
			}
			mFrontImageUrl.setAllPath(url);
			paramKey = "citizen_id_front_image";
			value = mFrontImageUrl;
			idCardFrontLayout.setImageUrl(url);
			break;
		case REQUEST_CODE_ID_BACK:
			if (mBackImageUrl == null) {
				mBackImageUrl = new ImageBean();
			}
			mBackImageUrl.setAllPath(url);
			paramKey = "citizen_id_back_image";
			value = mBackImageUrl;
			idCardBackLayout.setImageUrl(url);
			break;
		case REQUEST_CODE_ID_IN_HAND:
			if (mInHandImageUrl == null) {
				mInHandImageUrl = new ImageBean();
			}
			mInHandImageUrl.setAllPath(url);
			paramKey = "handled_citizen_id_image";
			value = mInHandImageUrl;
			idCardInHandLayout.setImageUrl(url);
			break;
		case REQUEST_CODE_DRIVER_LICENSE:
			if (mDriverLicenseImageUrl == null) {
				mDriverLicenseImageUrl = new ImageBean();
			}
			mDriverLicenseImageUrl.setAllPath(url);
			paramKey = "driver_licence_image";
			value = mDriverLicenseImageUrl;
			driverLicenseLayout.setImageUrl(url);
			break;
		// Both the direct camera result and the crop result land here. The avatar is drawn with
		// Fresco through refreshImage, while the document slots use setImageUrl.
		case REQUEST_CODE_MODIFY_AVATAR:
		case REQ_CODE_AVATAR_CUT_IMG:
			if (mAvatarImageUrl == null) {
				mAvatarImageUrl = new ImageBean();
			}
			mAvatarImageUrl.setAllPath(url);
			paramKey = "avatar";
			value = mAvatarImageUrl;
			refreshImage(mAvatar, url);
			break;
		}

		// The bean itself is queued, not the URL, and submitModify reads its origin when building
		// the request.
		if (paramKey != null) {
			mSubmitParams.put(paramKey, value);
			setHasChanged(true);
		}

		LogUtil.d("mSubmitParams ==== " + mSubmitParams.toString());
	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same unsaved-changes check as the title back
		// button.
		back(null);
	}

	private void initData() {
		driverInfoControl = new DriverInfoControl();
		mHaveNo = getResources().getString(R.string.have_no);
		mValidItems = getResources().getStringArray(R.array.title_valid);
		// mForever is the first entry of the valid-period array, so changing the order of that
		// array changes which text counts as forever.
		mForever = mValidItems[0];
		mAvatarImageUrl = (ImageBean) Session.getSessionObject("avatar");
		mName = Session.getSessionString("name", null);
		mIdNumber = Session.getSessionString("citizenid", null);
		mDriverLicenseNumber = Session.getSessionString("dlnum", null);
		// Some keys go through AppUtil.concatUIDKey and others are read as plain keys. saveData
		// writes the edited fields back under the plain parameter names.
		mAuthStatus = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"),
				-1);
		mAuthFailedReason = Session.getSessionString("citizen_group_memo", "");
		mIdentityDisplay = Session.getSessionString(AppUtil.concatUIDKey("citizen_id_time_display"),
				"");
		mDriverLicenseDisplay = Session.getSessionString(
				AppUtil.concatUIDKey("driver_licence_time_display"), "");
		mFrontImageUrl = (ImageBean) Session.getSessionObject(AppUtil
				.concatUIDKey("citizen_id_front_image"));
		mBackImageUrl = (ImageBean) Session
				.getSessionObject(AppUtil.concatUIDKey("citizen_id_back_image"));
		mDriverLicenseImageUrl = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey(
				"driver_licence_image"));
		mInHandImageUrl = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey(
				"handled_citizen_id_image"));
		// Starts empty, so values loaded from Session are shown but not resent unless they are
		// edited again.
		mSubmitParams = new HashMap<String, Object>(PARAM_COUNT);
	}

	private void initView() {
		// Painting the starting values must not count as an edit.
		setHasChanged(false);

		refreshStatusView();
		// The avatar uses the large variant here, while the document slots below use the origin
		// URL.
		refreshImage(mAvatar, mAvatarImageUrl == null ? "" : mAvatarImageUrl.getLarge());
		mNameLayout.setContent(mName);
		if (!StringUtil.isEmpty(mIdNumber)) {
			mIdNumberLayout.setContent(mIdNumber);
		}
		if (!StringUtil.isEmpty(mIdentityDisplay)) {
			refreshDate(mIdPeriodLayout.getContentView(), mIdentityDisplay);
		}
		if (!StringUtil.isEmpty(mDriverLicenseNumber)) {
			mDriverLicenseNumberLayout.setContent(mDriverLicenseNumber);
		}
		if (!StringUtil.isEmpty(mDriverLicenseDisplay)) {
			refreshDate(mDriverLicenseLayout.getContentView(), mDriverLicenseDisplay);
		}

		// Slots without an origin URL keep the default add text set below.
		if (haveImageUrl(mFrontImageUrl)) {
			idCardFrontLayout.setImageUrl(mFrontImageUrl.getOrigin());
		}
		if (haveImageUrl(mBackImageUrl)) {
			idCardBackLayout.setImageUrl(mBackImageUrl.getOrigin());
		}
		if (haveImageUrl(mDriverLicenseImageUrl)) {
			driverLicenseLayout.setImageUrl(mDriverLicenseImageUrl.getOrigin());
		}
		if (haveImageUrl(mInHandImageUrl)) {
			idCardInHandLayout.setImageUrl(mInHandImageUrl.getOrigin());
		}
		idCardFrontLayout.setTipsText(R.string.idcard_front_tips);
		idCardBackLayout.setTipsText(R.string.idcard_back_tips);
		driverLicenseLayout.setTipsText(R.string.driverlicence_tips);
		idCardInHandLayout.setTipsText(R.string.idcard_inhand_tips);
		idCardFrontLayout.setDefaultAddText(R.string.click_to_add);
		idCardBackLayout.setDefaultAddText(R.string.click_to_add);
		driverLicenseLayout.setDefaultAddText(R.string.click_to_add);
		idCardInHandLayout.setDefaultAddText(R.string.click_to_add);
	}

    final void updateView(CurrDriverInfoBean bean) {

        if (bean == null) {
            return;
        }
        // If the user already chose a level in this screen, a server response that arrives later
        // does not overwrite it.
        if (!mSubmitParams.containsKey("driver_licence_level")) {

            DriverLicenseBean licenseBean = bean.getDriverLicenseBean();
            // A missing licence bean, or the NO_CAR code, leaves the level row as it is.
            if (licenseBean != null && licenseBean.getCode() != NO_CAR) {
                mDriverTypeLayout.setContent(licenseBean.getDesc());
            }
        }
    }

    private void refreshImage(SimpleDraweeView image, String url) {
		// An empty URL or a missing view leaves whatever image is already shown.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (image == null) {
			return;
		}
		ImageLoaderByFresco.getInstance().display(image, url);
	}

	final void refreshStatusView() {

		mStatusTv.setText(DriverInfoControl.getAuthStatusDisplayRid(mAuthStatus));
		// The reason row shows only for statuses 300 and 400, and only when there is reason text;
		// every other case hides it.
		if ((mAuthStatus == 300
				|| mAuthStatus == 400)
				&& !TextUtils.isEmpty(mAuthFailedReason)) {
			mReasonTv.setText(mAuthFailedReason);
			mReasonTv.setVisibility(View.VISIBLE);
		} else {
			mReasonTv.setVisibility(View.GONE);
		}
	}

	public void setHasChanged(boolean hasChanged) {
		this.hasChanged = hasChanged;
	}

	private boolean haveImageUrl(ImageBean image) {
		return (image != null && !TextUtils.isEmpty(image.getOrigin()));
	}

	private void refreshDate(TextView view, String dateString) {
		if (TextUtils.isEmpty(dateString)) {
			return;
		}
		// Valid dates are drawn green and invalid ones red, using checkValidDate. For example,
		// yesterday's date is red and mForever is green.
		if (!dateString.equals(mHaveNo)) {
			boolean validDate = checkValidDate(dateString);
			int colorId = (validDate) ? R.color.green : R.color.red;
			view.setText(dateString);
			view.setTextColor(getResources().getColor(colorId));
		}
	}

	final void saveData(Map<String, Object> paramMap) {
		// All writes go into one SharedPreferences transaction, committed by closeTransaction
		// below.
		SharedPreferences.Editor editor = Session.openSPTransaction();

		// The queued fields are stored under their parameter names, so ImageBean values are stored
		// as beans and the "永久" text is stored as is, not the converted map.
		Session.putSessionMap(editor, mSubmitParams);

		// The display keys are only rewritten when a period was edited; otherwise the values
		// already in Session stay.
		if (mSubmitParams.containsKey("citizen_id_end_time")) {
			Session.putSessionString(editor, AppUtil.concatUIDKey("citizen_id_time_display"),
					mIdentityDisplay);
		}
		if (mSubmitParams.containsKey("driver_licence_end_time")) {
			Session.putSessionString(editor,
					AppUtil.concatUIDKey("driver_licence_time_display"),
					mSubmitParams.get("driver_licence_end_time").toString());
		}
		// Matches the status of 100 that the success callback sets before calling here.
		AppUtil.saveCitizenGroupApprove(100);
		Session.closeTransaction(editor);
		// Clearing must come last because the checks above read the map.
		mSubmitParams.clear();
	}

	private void onClickedIdcardFrontUpload(View v) {
		// An existing photo opens the preview. checkModifyEnable(false) gives the mode flag
		// without a toast, so status 200 opens the preview without the upload option being
		// enabled.
		if (haveImageUrl(mFrontImageUrl)) {
			toPreviewActivity(REQ_CODE_PREVIEW_ID_FRONT, mFrontImageUrl.getOrigin(),
					checkModifyEnable(false));
		} else {
			this.showBottomButton(REQUEST_CODE_ID_FRONT, R.drawable.take_front, R.string.upload_front);
		}
	}

	private void onClickedIdcardBackUpload(View v) {
		if (haveImageUrl(mBackImageUrl)) {
			toPreviewActivity(REQ_CODE_PREVIEW_ID_BACK, mBackImageUrl.getOrigin(), checkModifyEnable(false));
		} else {
			this.showBottomButton(REQUEST_CODE_ID_BACK, R.drawable.take_back, R.string.upload_back);
		}
	}

	private void onClickedDriverLicenceUpload(View v) {
		if (haveImageUrl(mDriverLicenseImageUrl)) {
			toPreviewActivity(REQ_CODE_PREVIEW_DRIVER_LICENCE, mDriverLicenseImageUrl.getOrigin(),
					checkModifyEnable(false));
		} else {
			this.showBottomButton(REQUEST_CODE_DRIVER_LICENSE, R.drawable.take_license,
					R.string.upload_driver_license);
		}
	}

	private void onClickedInHandUpload(View v) {
		if (haveImageUrl(mInHandImageUrl)) {
			toPreviewActivity(REQ_CODE_PREVIEW_ID_INHAND, mInHandImageUrl.getOrigin(), checkModifyEnable(false));
		} else {
			this.showBottomButton(REQUEST_CODE_ID_IN_HAND, R.drawable.take_takeinhand,
					R.string.take_id_in_hand);
		}
	}

	/**
	 * Routes the four document taps; every slot follows the same pattern of previewing if it has a
	 * photo and choosing otherwise.
	 */
	@OnClick({ R.id.id_card_front, R.id.id_card_back, R.id.driver_license_image,
			R.id.id_card_in_hand })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_card_front:
			onClickedIdcardFrontUpload(v);
			break;
		case R.id.id_card_back:
			onClickedIdcardBackUpload(v);
			break;
		case R.id.driver_license_image:
			onClickedDriverLicenceUpload(v);
			break;
		case R.id.id_card_in_hand:
			onClickedInHandUpload(v);
			break;
		}

	}

	private void showBottomButton(final int requestCode, final int iconId, int textId) {
		// Passing -1 as the album code makes an album pick report back with the same request code
		// as the camera.
		this.showBottomButton(requestCode, -1, iconId, textId);
	}

	private void showBottomButton(final int requestCode, final int albumRequestCode, int iconId, int textId) {
		UIUtil.showPhotoBottomButton(this, iconId, textId, new ItemClickedListener() {
			@Override
			public void onItemClicked(View view, int position) {
				switch (position) {
				// action take a picture
				case 0:
					onTakePhotoClicked(requestCode);
					break;
				// action select album.
				case 1:
					// The -1 sentinel selects the slot's own code; any other value sends the album
					// result down a separate path, which for the avatar is cropping.
					if (albumRequestCode == -1) {
						AppUtil.onSelectedAlbumClicked(IdentityApproveActivity.this, requestCode);
					} else {
						AppUtil.onSelectedAlbumClicked(IdentityApproveActivity.this, albumRequestCode);
					}
					break;
				default:
					break;
				}
			}
		});
	}

    /**
     * 拍照处理
     *
     */
    final void onTakePhotoClicked(int requestCode) {

        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();
        // Each slot sets its own mask and top tip. The ID sides also crop and force a turn, while
        // the in-hand and licence photos keep the default crop rates.
        switch (requestCode) {
        case REQUEST_CODE_ID_FRONT:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.take_idcard_front);
            config.setWidthCutRate(0.71f);
            config.setHeightCutRate(0.62f);
            config.setForceTurnPic(true);
            config.setTopTip(getString(R.string.mask_text4));
            break;
        case REQUEST_CODE_ID_BACK:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.take_idcard_back);
            config.setWidthCutRate(0.71f);
            config.setHeightCutRate(0.62f);
            config.setForceTurnPic(true);
            config.setTopTip(getString(R.string.mask_text3));
            break;
        case REQUEST_CODE_ID_IN_HAND:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.take_idcard_inhand);
            config.setTopTip(getString(R.string.mask_text5));
            break;
        case REQUEST_CODE_DRIVER_LICENSE:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.take_driver_licence);
            config.setTopTip(getString(R.string.mask_text8));
            break;
        case REQUEST_CODE_MODIFY_AVATAR:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.take_avatar);
            config.setWidthCutRate(0f);
            // Width rate 0 and height rate equal to screen width over height. For example, 1080
            // and 1920 give 0.5625. The 0f term makes the division floating point, so integer
            // sizes do not give 0.
            config.setHeightCutRate((0f + UIUtil.getWith()) / UIUtil.getHeight());
            config.setTopTip(getString(R.string.string_avatar_take_upload));
            break;
        default:
            break;
        }
        // The camera result comes back with the slot's request code and is uploaded in
        // onActivityResult.
        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }

	@OnClick(R.id.info_avatar_layout)
	protected void onClickAvatarLayout(View view) {

		if (mAvatarImageUrl == null || TextUtils.isEmpty(mAvatarImageUrl.getOrigin())) {
			// REQ_CODE_AVATAR_SELECT_IMG sends an album pick through cropping, as on re-upload from
			// preview.
			this.showBottomButton(REQUEST_CODE_MODIFY_AVATAR, REQ_CODE_AVATAR_SELECT_IMG, 0, 0);
		} else {
			toPreviewActivity(REQ_CODE_PREVIEW_AVATAR, mAvatarImageUrl.getOrigin(), checkModifyEnable(false));
		}
	}

	@OnClick(R.id.info_name_layout)
	protected void onClickNameLayout(View view) {

		if (!checkModifyEnable()) {
			return;
		}
        // EditNameActivity returns the new name in the "name" extra, which RC_EDIT_NAME reads
        // back.
        Intent intent = new Intent(this, EditNameActivity.class);
        intent.putExtra("name", mName);
        startActivityForResult(intent, RC_EDIT_NAME);
	}

	/**
	 * The fixed 1 and the mode flag are passed straight to the preview screen; an OK result from
	 * it reopens the chooser for recode.
	 */
	private void toPreviewActivity(int recode, String imageUrl, boolean mode) {
		PreviewImageOrReuploadActivity.launchActivity(IdentityApproveActivity.this, imageUrl,
				1, mode, recode);
	}

	@OnClick(R.id.info_id_number_layout)
	protected void onClickIdLayout(View view) {

		if (!checkModifyEnable()) {
			return;
		}

		// The result comes back under RC_ID_NUMBER in the "extra_data" extra.
		ModifyCitizenIdActivity.startActivityForResult(this, RC_ID_NUMBER, mIdNumber, true);
	}

	@OnClick(R.id.info_driver_license_layout)
	protected void onClickDriverLicensePeriodLayout(View view) {

		if (!checkModifyEnable()) {
			return;
		}
        UIUtil.showBottomDatePickerDialog(this, getString(R.string.driver_license_overdue_date), false,
				null, new DateSelectedListener() {
					@Override
					public void onDateSelected(String date) {

						// 起始日期取昨天
						Calendar c = Calendar.getInstance(Locale.CHINA);
						// Today minus one day becomes the start date that is sent alongside the
						// chosen end date.
						c.add(Calendar.DATE, -1);

						String date2 = IdentityApproveActivity.DATE_FORMAT.format(c.getTime());

						// The picker's "forever" value is stored as the "永久" text; submitModify
						// later turns that text into a date one hundred years ahead.
						if ("forever".equals(date)) {
							date = "永久";
						}
						// Queues both start and end dates and colours the row. setContent then
						// writes the same text again.
						updateValidDate(REQUEST_CODE_DRIVER_LICENSE, date2, date);
						mDriverLicenseLayout.setContent(date);
						IdentityApproveActivity.this.setHasChanged(true);
					}
				});

	}

	@OnClick(R.id.info_driver_license_number_layout)
	protected void onClickDriverLicenseNumberLayout(View view) {

		if (!checkModifyEnable()) {
			return;
		}
		ModifyDriverNumberActivity.startActivityForResult(this, RC_DL_NUMBER, mDriverLicenseNumber, true);
	}

	@OnClick(R.id.info_driver_type_layout)
	protected void onClickDriverTypeLayout(View view) {

		if (!checkModifyEnable()) {
			return;
		}

		// The levels are fetched on first use; getDriverLicence calls back into this method on
		// success, so the dialog then opens without another tap.
		if (mDriverLicensesBean == null) {
			getDriverLicence();
			return;
		}
		final DriverLicensesBean licenses = mDriverLicensesBean;
		// The list shown is the cached bean, and the position picked indexes its getInfo() list.
		DriverLicenseDialog dialog = new DriverLicenseDialog(this, -1, licenses);

		dialog.setOnItemClick(new OnItemClick() {
			@Override
			public void onItemClickListener(DriverLicenseDialog dlg, int position) {

				DriverLicenseBean info = licenses.getInfo()
						.get(position);
				mDriverTypeLayout.setContent(info.getDesc());
				// The row always shows the pick, but the level is only queued when it differs from
				// the server's current code or when there is no server code to compare.
				if (mDriverInfoBean == null || mDriverInfoBean.getDriverLicenseBean() == null
						|| (mDriverInfoBean.getDriverLicenseBean().getCode() != info.getCode())) {
					mSubmitParams.put("driver_licence_level", String.valueOf(info.getCode()));
					setHasChanged(true);
				}
				dlg.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Turns a forever period into a concrete date: today plus 100 years, formatted with
	 * DATE_FORMAT.
	 */
	private String forever2Date() {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.add(Calendar.YEAR, 100);
		return IdentityApproveActivity.DATE_FORMAT.format(c.getTime());
	}

	@OnClick(R.id.info_id_period_layout)
	protected void onClickIdPeriodLayout(View view) {

		if (!checkModifyEnable()) {
			return;
		}
        UIUtil.showBottomDatePickerDialog(this, getString(R.string.citizen_id_overdue_date), true,
                null, new DateSelectedListener() {
					@Override
					public void onDateSelected(String date) {

						// 起始日期取昨天
						Calendar c = Calendar.getInstance(Locale.CHINA);
						c.add(Calendar.DATE, -1);
						String date2 = IdentityApproveActivity.DATE_FORMAT.format(c.getTime());
						if ("forever".equals(date)) {
							date = "永久";
						}
						updateValidDate(REQUEST_CODE_ID_DATE, date2, date);
						mIdPeriodLayout.setContent(date);
						IdentityApproveActivity.this.setHasChanged(true);
					}
				});
	}

	@OnClick(R.id.back_iv)
	protected void back(View view) {

		// With unsaved edits, a confirm dialog decides. The confirm callback only logs and stays
		// on the screen, while the cancel callback leaves.
		if (hasChanged) {
			StatisticsEvent.onEvent(this, "citizen_approve_leave", "show");
			DialogUtil.showConfirmDialog(this, R.string.exit_edit, null, R.string.leave, R.string.edit,
					new DialogCallback() {

						@Override
						public void confirmCallback(InfoDialog dialog) {
							StatisticsEvent.onEvent(IdentityApproveActivity.this, "citizen_approve_leave",
									"continue");
						}

						@Override
						public void cancelCallback(InfoDialog dialog) {
							// This calls the superclass method directly, because calling
							// this.onBackPressed would enter back() again and reopen the dialog.
							IdentityApproveActivity.super.onBackPressed();
							StatisticsEvent.onEvent(IdentityApproveActivity.this, "citizen_approve_leave",
									"leave");
						}
					});

			return;
		}

		super.onBackPressed();
	}

	@OnClick(R.id.btn_submit)
	protected void onClickSubmit(View v) {
		// Each check stops at the first failure with its own toast. The period checks read the
		// shown text, so a period painted from Session counts even if it was not edited.
		if (!haveImageUrl(mAvatarImageUrl)) {
			UIUtil.showToast(R.string.avatar_tip_new);
			return;
		}

		if (TextUtils.isEmpty(mIdNumber)) {
			UIUtil.showToast(R.string.citizen_id_tip);
			return;
		}

		if (TextUtils.isEmpty(mIdPeriodLayout.getContentView().getText())) {
			UIUtil.showToast(R.string.citizen_id_period_tip);
			return;
		}

		if (!checkValidDate(mIdPeriodLayout.getContentView().getText())) {
			UIUtil.showToast(R.string.citizen_id_overdue_tip);
			return;
		}

		if (TextUtils.isEmpty(mDriverLicenseNumber)) {
			UIUtil.showToast(R.string.driver_license_tip);
			return;
		}

		if (TextUtils.isEmpty(mDriverTypeLayout.getContentView().getText())) {
			UIUtil.showToast(R.string.driver_license_level_tip);
			return;
		}

		if (TextUtils.isEmpty(mDriverLicenseLayout.getContentView().getText())) {
			UIUtil.showToast(R.string.driver_license_period_tip);
			return;
		}

		if (!checkValidDate(mDriverLicenseLayout.getContentView().getText())) {
			UIUtil.showToast(R.string.driver_license_overdue_tip);
			return;
		}

		if (!haveImageUrl(mFrontImageUrl)) {
			UIUtil.showToast(R.string.citizen_id_front_tip);
			return;
		}

		if (!haveImageUrl(mBackImageUrl)) {
			UIUtil.showToast(R.string.citizen_id_back_tip);
			return;
		}

		if (!haveImageUrl(mInHandImageUrl)) {
			UIUtil.showToast(R.string.citizen_id_inhand_tip);
			return;
		}

		if (!haveImageUrl(mDriverLicenseImageUrl)) {
			UIUtil.showToast(R.string.driver_license_tip_new);
			return;
		}

		// 有修改才能提交
		if (!hasChanged) {
			UIUtil.showToast(R.string.nothing_been_changed);
			return;
		}

		// The status only picks the dialog text. Statuses -1, 100, 300 and any unknown value share
		// one pair, and 200 and 400 share the other; an unknown status also logs a warning.
		String title = null, str = null;
		switch (mAuthStatus) {
		case -1:
		case 100:
			title = getString(R.string.string_confirm_again_and_all_approve);
			str = getString(R.string.re_submit);
			break;
		case 200:
			title = getString(R.string.string_confirm_once_more_and_all_approve);
			str = getString(R.string.again_submit);
			break;
		case 300:
			title = getString(R.string.string_confirm_again_and_all_approve);
			str = getString(R.string.re_submit);
			break;
		case 400:
			title = getString(R.string.string_confirm_once_more_and_all_approve);
			str = getString(R.string.again_submit);
			break;
		default:
			title = getString(R.string.string_confirm_again_and_all_approve);
			str = getString(R.string.re_submit);
			LogUtil.w(getString(R.string.auth_status_error) + String.valueOf(mAuthStatus));
			break;
		}

		// The request is only sent from the confirm callback; cancelling keeps every queued edit.
		WithImageDialogUtil.showConfirmDialog(this, null, title, getString(R.string.think_again_sb), str,
				new WithImageDialog.DialogCallback() {
					@Override
					public void confirmCallback(WithImageDialog dialog) {
						submitModify();
					}

					@Override
					public void cancelCallback(WithImageDialog dialog) {
					}
				});

	}

	public void submitModify() {

		// Ignores taps while a request is running; onFinally clears the flag whether the request
		// succeeds or fails.
		if (isRequesting) {
			return;
		}
		isRequesting = true;
		// The copy leaves mSubmitParams untouched, so a failed request keeps the edits for a retry
		// and saveData can still store the original values.
		final Map<String, Object> map = new ArrayMap<String, Object>(mSubmitParams.size());
		for (Map.Entry<String, Object> entry : mSubmitParams.entrySet()) {
			// Image beans are sent as their origin URL and skip the log line below because of the
			// continue.
			if (entry.getValue() instanceof ImageBean) {
				map.put(entry.getKey(), ((ImageBean) entry.getValue()).getOrigin());
				continue;
			}
			// Only the exact "永久" text is replaced; ordinary dates pass through as yyyy-MM-dd
			// strings.
			if ("永久".equals(entry.getValue())) {
				map.put(entry.getKey(), forever2Date());
			} else {
				map.put(entry.getKey(), entry.getValue());
			}

			LogUtil.d(entry.getKey() + ":" + entry.getValue());
		}
		driverInfoControl.modifyDriverInfo(map, new NetListener<BaseBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> response) {

				// Clearing hasChanged before finish means the leave dialog will not appear.
				// saveData then persists the same status through saveCitizenGroupApprove.
				mAuthStatus = 100;
				mAuthFailedReason = null;
				IdentityApproveActivity.this.setHasChanged(false);
				IdentityApproveActivity.this.refreshStatusView();
				// Must run before finish. It clears mSubmitParams once stored, so it also has to
				// come after the map copy above.
				IdentityApproveActivity.this.saveData(map);
				setResult(RESULT_OK);
				UIUtil.showToast(response.getDataMsg());
				finish();
			}

			@Override
			protected void onControlResponseError(final ResponseData<BaseBean> response) {
				// Errors only show the server message; the queued edits and hasChanged remain, so
				// submitting again is possible.
				UIUtil.showToast(response.getDataMsg());
			}

			@Override
			protected void onFinally(ResponseData<BaseBean> response) {
				isRequesting = false;
			}
		});
	}

	private void loadDriverInfo() {
		driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
				// A missing payload only shows the message, and mDriverInfoBean keeps any earlier
				// value.
				if (response.getData() != null) {
					mDriverInfoBean = response.getData();
					IdentityApproveActivity.this.updateView(mDriverInfoBean);
				} else {
					UIUtil.showToast(response.getDataMsg());
				}
				// When Session has a licence number but the server has none, the number is queued
				// so the next submit sends it. This does not set hasChanged, so it alone does not
				// allow a submit.
				if (!StringUtil.isEmpty(mDriverLicenseNumber) && mDriverInfoBean != null
						&& StringUtil.isEmpty(mDriverInfoBean.getDlnum())) {
					mSubmitParams.put("dlnum", mDriverLicenseNumber);
				}
			}

			@Override
			protected void onControlResponseError(final ResponseData<CurrDriverInfoBean> response) {
				UIUtil.showToast(response.getDataMsg());
			}
		});
	}

	/**
	 * Cache of licence levels; it stays null until the first successful fetch.
	 */
	DriverLicensesBean mDriverLicensesBean;

	/**
	 * A failure or empty payload leaves the cache null, so the next tap on the level row tries the
	 * fetch again.
	 */
	private void getDriverLicence() {
		driverInfoControl.getDriverLicense(new NetListener<DriverLicensesBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<DriverLicensesBean> response) {
				if (response.getData() != null) {
					mDriverLicensesBean = response.getData();
					// The null view is never read by onClickDriverTypeLayout, which only checks
					// edit permission and the cache.
					IdentityApproveActivity.this.onClickDriverTypeLayout(null);
				}
			}
		});

	}

	/**
	 * 1 updates the citizen id period, any other value the driver licence period.
	 */
	final void updateValidDate(int choicedValue, String date, String realDate) {
		// Both branches store the display text, colour the row and queue start and end keys. The
		// end value may be the "永久" text, which submitModify converts.
		if (choicedValue == REQUEST_CODE_ID_DATE) {
			mIdentityDisplay = realDate;
			refreshDate(mIdPeriodLayout.getContentView(), realDate);
			mSubmitParams.put("citizen_id_start_time", date);
			mSubmitParams.put("citizen_id_end_time", realDate);
		} else {
			mDriverLicenseDisplay = realDate;
			refreshDate(mDriverLicenseLayout.getContentView(), realDate);
			mSubmitParams.put("driver_licence_start_time", date);
			mSubmitParams.put("driver_licence_end_time", realDate);
		}
		setHasChanged(true);
	}

	public boolean checkValidDate(CharSequence checkText) {
		// The exact mForever text is valid. Other text must parse as yyyy-MM-dd and be strictly
		// after today's midnight; a parse failure counts as invalid.
		if (checkText.equals(mForever)) {
			return true;
		} else {
			try {
				Date expDate = DATE_FORMAT.parse(checkText.toString());
				return expDate.after(new Date(TimeUtil.getTodayZeroTS()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 审核中不能进行编辑
	 *
	 * @return boolean
	 */
	private boolean checkModifyEnable() {
		return checkModifyEnable(true);
	}

	/**
	 * Only status 200 blocks edits. Tap handlers pass true to show the toast, while previews pass
	 * false just to get a mode flag.
	 */
	private boolean checkModifyEnable(boolean needShowToast) {
		if (mAuthStatus == 200) {
			if (needShowToast) {
				UIUtil.showToast(R.string.string_approving);
			}
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Queued edits that were not submitted are dropped when the screen is destroyed.
		if (mSubmitParams != null) {
			mSubmitParams.clear();
		}
		// Only an upload that is still running is cancelled; its callbacks would otherwise touch
		// this screen's views after destruction.
		if (ossAsyncTask != null && !ossAsyncTask.isCompleted()) {
			ossAsyncTask.cancel();
			ossAsyncTask = null;
		}
		// Runs last; driverInfoControl is created in initData, so this assumes initView(Bundle)
		// has run.
		driverInfoControl.cancelAllTasks();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_identity;
	}
}
