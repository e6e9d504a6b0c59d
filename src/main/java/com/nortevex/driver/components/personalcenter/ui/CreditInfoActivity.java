/*
 * Lets a driver view and change one credential: its photo and, for the kind flagged
 * isNormalCredit, a validity end date. initialize reads a CreditInfoData from the launching intent
 * and seeds the page from values cached in Session, then updateUI shows the auth state and sets
 * the submit button. A photo taken or picked is uploaded through ImageUtil, and the returned key
 * plus any chosen date build up in requestParams. Submit checks the date, image and change flags,
 * asks for confirmation, sends requestParams through DriverInfoControl, and on success writes the
 * new values back into Session before finishing with RESULT_OK.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.ValidDateTextView;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.func.camera.CameraUIConfig;
import com.nortevex.driver.components.func.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import com.calterel.android.netframework.ResponseData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * desc ：上传证件信息/证件有效期
 */

public class CreditInfoActivity extends BaseActivity {

	/**
	 * Intent extra key under which the caller must put a Parcelable CreditInfoData; initialize
	 * reads it and uses it at once without a null check.
	 */
	public static final String NAME_DATA = "name_creditinfodata";

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_auth_state)
	TextView tvAuthState; 
	@Bind(R.id.tv_auth_state_desc)
	TextView tvAuthStateDesc;  // 认证状态未通过时，要显示未通过的原因

	@Bind(R.id.layout_idcard)
	YnSampleAndUploadPhotoLayout itemLayout;

	@Bind(R.id.btn_submit)
	Button btnSubmit;

	/**
	 * Used here only to format today's date as the validity start value.
	 */
	final SimpleDateFormat simpleDateFormat = ValidDateTextView.SIMPLE_DATE_FORMAT;

	/**
	 * Fields sent to the server, keyed by names that CreditInfoData supplies; filled by the date
	 * picker and the upload callback, read back after a successful save, and cleared in onDestroy.
	 */
	Map<String, Object> requestParams = new ArrayMap<String, Object>();

	/**
	 * Placeholder values until initialize loads both colors from resources.
	 */
	int validColor = Integer.MIN_VALUE;
	int notValidColor = Integer.MIN_VALUE;

	private static final int REQ_CODE_TAKE_PHOTO = 1;  // 拍照上传
	private static final int REQ_CODE_FROM_PREVIEW = 2; // 从预览页面过来

	/**
	 * True once the shown end date passes the check against today; submit for a normal credential
	 * is refused while false.
	 */
	boolean isValidDate = false;  // 有效期位true
	/**
	 * Set after modifyDriverInfo is called and reset in onFinally, so taps on submit are ignored
	 * while a request is running.
	 */
	boolean isRequesting;
	boolean isNormalCredit;
	/**
	 * Set only by a date pick or a successful upload; submit shows hint_no_change while it is
	 * false.
	 */
	boolean isChangedData = false;  // 默认是未修改状态

	CreditInfoData creditInfoData;  // 包含的是本页面和服务器交互需要的一些数据

	int authStateCode;

	/**
	 * Image cached in Session when the page opens; creditImagePath starts as its origin and is
	 * later replaced by an uploaded key.
	 */
	ImageBean creditImageBean;
	String creditImagePath;

	/**
	 * Resolved preview tip resource, also the fallback top tip for the camera page.
	 */
	private int tipRes;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_l_credit_info;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		// initialize must run first, because updateUI reads creditInfoData, authStateCode and
		// creditImagePath, which are set there.
		initialize();
		updateUI();

	}

	private void initialize() {
		creditInfoData = getIntent().getParcelableExtra(NAME_DATA);

		validColor = res.getColor(R.color.color_3c9efa);
		notValidColor = res.getColor(R.color.color_ff615b);

		// 拍照提示词有两种
		// 拍照页面顶部提示词优先使用该界面的拍照顶部提示词，如果没有则使用图片上提示词
		tipRes = creditInfoData.getPreviewTipTextRes() == 0 ?
				creditInfoData.getTipTextRid() : creditInfoData.getPreviewTipTextRes();

		isNormalCredit = creditInfoData.isNormalCredit;
		authStateCode = creditInfoData.creditAuthStateCode;
		creditImageBean = getSessionCreditImageBean();
		if (creditImageBean != null) {
			creditImagePath = creditImageBean.getOrigin();
		}
		String title = getString(creditInfoData.getTitleTextRid());
		tvTitle.setText(title);

		itemLayout.setSampleImgRes(creditInfoData.getTipImageRid());
		itemLayout.setSampleTip(getString(creditInfoData.getTipTextRid()));
		itemLayout.setUploadDefImgRes(creditInfoData.getSampleUploadImageRes());
		itemLayout.setSamplePreviewTip(getString(tipRes));

		itemLayout.setOnTitleClickedListener(new YnSampleAndUploadPhotoLayout.OnTitleClickedListener() {

			@Override
			public void onTitleClicked(View view) {
				showYnDatePickerDialog();
			}

		});

		itemLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {

			@Override
			public void onUploadClicked(View view) {
				// With no image yet, a tap offers camera or album; otherwise the preview page
				// opens, and its RESULT_OK brings the chooser back (see onActivityResult).
				if (StringUtil.isEmpty(creditImagePath)) {
					showPhotoBottomButton(REQ_CODE_TAKE_PHOTO);  // 拍照上传
					return;
				}
				toPreviewActivity(REQ_CODE_FROM_PREVIEW, creditImagePath);  // 查看并修改图片
			}
		});

		int labelRid = creditInfoData.getValidLabelTextRid();
		if (labelRid != 0) {
			itemLayout.getTitleLayout().setLabel(getString(labelRid));
		}

		// Only normal credentials show the date row; it is prefilled from the session display
		// string unless that is empty or equals any_end_date, and only then is isValidDate true,
		// so a page with no stored date cannot submit until a date is picked.
		if (isNormalCredit) {
			String datePeriod = Session.getSessionString(creditInfoData.getCreditValidPeriodDisplayKey(), "");
			// 有效日期只有在不是无证件期限的情况下才显示
			if (!TextUtils.isEmpty(datePeriod) && !getString(R.string.any_end_date).equals(datePeriod)) {
				itemLayout.getTitleLayout().setContent(datePeriod);
				isValidDate = true;
			}
		} else {
			itemLayout.getTitleLayout().setVisibility(View.GONE);
		}
	}

	final void toPreviewActivity(int requestCode, String imageUrl) {
        // The requestCode passed here comes back to onActivityResult when the preview page closes.
        PreviewImageOrReuploadActivity.launchActivity(this, imageUrl, 1, true, requestCode);
	}

	// 证件有效期类型动态显示3种：当前日期之后的某日期、当前日期之前的某日期，或不区分日期
	final void showYnDatePickerDialog() {

		// 显示日期的提示
		int tipRes = creditInfoData.getTipDatePickerRes();
		// Falls back to a generic hint when CreditInfoData gives resource 0.
		String datePickerTip = getString(tipRes == 0 ? R.string.hint_credit_info_valid_date : tipRes);
		// When dateFromNow is false the picker gets the list of years before the current year;
		// otherwise null is passed.
		List dataListBefore = !creditInfoData.dateFromNow ? YnDatePickerDialogUtil.getYearListBeforeCur() : null;
		UIUtil.showBottomDatePickerDialog(this, datePickerTip, false, dataListBefore, new YnDatePickerDialog.DateSelectedListener() {

			@Override
			public void onDateSelected(String dateSelected) {
				/*
				 * 点击了“回调”，判断dateSelected是否符合要求
				 * 和后台的约定，当我们记录idCard有效期的时候，idCard有效开始日期是当前日期
				 */
				String startDateKey = creditInfoData.getCreditValidPeriodStartKey();
				// The start date is set once, to today, on the first pick; the containsKey check
				// keeps it on later picks.
				if (startDateKey != null && !requestParams.containsKey(startDateKey)) {
					// 设置有效期开始日期：服务器说当前日期
					requestParams.put(startDateKey, simpleDateFormat.format(new Date()));
				}

				// 设置idCard—有效期
				requestParams.put(creditInfoData.getCreditValidPeriodEndKey(), dateSelected);

				// 判断有效期是否依据当前日期而言
				boolean isDateAfterNow = StringUtil.isDateAfterNow(dateSelected);
				// Valid when the direction matches: a date after today for dateFromNow, otherwise
				// a date not after today. Example: with dateFromNow true, picking a past date sets
				// false and shows the date in notValidColor.
				if ((creditInfoData.dateFromNow && isDateAfterNow) || (!creditInfoData.dateFromNow && !isDateAfterNow)) {
					isValidDate = true;
				} else {
					isValidDate = false;
				}

				itemLayout.getTitleLayout().setContent(dateSelected, isValidDate ? validColor : notValidColor);

				isChangedData = true;
				// Enabling the button does not skip the checks; btnSubmitClick still tests
				// isValidDate.
				btnSubmit.setEnabled(true);
			}
		});
	}

	final void showPhotoBottomButton(final int requestCode) {
		UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {

			@Override
			public void onItemClicked(View view, int index) {
				// Index 0 opens the camera and 1 the album; any other index does nothing. Both
				// routes use the same requestCode, so their results reach the same branch of
				// onActivityResult.
				if (index == 0) {
					// 点击了拍照上传
					onTakePhoteClicked(requestCode);
				} else if (index == 1) {
					// 点击了从相册选择
					onSelectedAlbumClicked(requestCode);
				}
			}
		});
	}

	final void onTakePhoteClicked(int requestCode) {
        // The local tipRes shadows the field, so this.tipRes is needed for the fallback used when
        // getTipCameraTopRes returns 0.
        int tipRes = creditInfoData.getTipCameraTopRes();
        Intent i = new Intent(this, CameraActivity.class);
        CameraUIConfig uiConfig = new CameraUIConfig();
        uiConfig.setTopTip(getString(tipRes == 0 ? this.tipRes : tipRes));
        i.putExtra("camera_ui_config", uiConfig);
        startActivityForResult(i, requestCode);
	}

	final void onSelectedAlbumClicked(int requestCode) {
		Intent i = new Intent(Intent.ACTION_PICK);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(i, requestCode);
	}

	private ImageBean getSessionCreditImageBean() {
		// Returns null when Session holds nothing, or holds another type, under creditImageKey.
		Object obj = Session.getSessionObject(creditInfoData.creditImageKey);
		if (!(obj instanceof ImageBean)) {
			return null;
		}
		return (ImageBean) obj;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so no upload starts and no chooser reopens.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_TAKE_PHOTO:  // 从拍照页面过来
                // The returned intent is turned into a file path for both camera and album results
                // before uploading.
                uploadImage(AppUtil.getImagePathFromIntent(CreditInfoActivity.this, data));
                break;
            case REQ_CODE_FROM_PREVIEW:  // 从预览页面过来
                // An OK result from the preview means re-upload; the chooser uses
                // REQ_CODE_TAKE_PHOTO, so the new image goes through uploadImage.
                showPhotoBottomButton(REQ_CODE_TAKE_PHOTO);  // 重新上传
                break;
            default:
                break;
        }
	}

	private void uploadImage(String imgPath) {
		// The progress dialog shown in onPreUpload is dismissed in both onUploadSuccess and
		// onUploadFail.
		ImageUtil.uploadImageAli(this, imgPath, "avatar", new ImageUtil.ImageUploadListen() {

			@Override
			public void onPreUpload() {
				showCustomProgressDialog(getString(R.string.loading_upload_image));
			}

			@Override
			public void onUploadSuccess(String ossImgKey) {
				UIUtil.showToast(getString(R.string.success_upload_image));
				// The upload key goes into requestParams and also becomes creditImagePath, so the
				// shown image and the close check both use it.
				requestParams.put(creditInfoData.creditImageKey, ossImgKey);  // 要上传给服务器数据
				creditImagePath = ossImgKey;
				refreshUploadImage();
				isChangedData = true;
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

	/**
	 * With an empty path nothing changes, so the button keeps its current state.
	 */
	final void refreshUploadImage() {
		if (!StringUtil.isEmpty(creditImagePath)) {
			itemLayout.displayUploadImageUrl(creditImagePath);
			btnSubmit.setEnabled(true);
		}
	}

	final void updateUI() {

		// Hidden first so that a stale reason does not stay visible when updateUI runs again after
		// a save.
		tvAuthStateDesc.setVisibility(View.GONE);

		if (isNormalCredit) {  // 需要将认证状态上传服务器，目前只有身份证我们才使用这个
			tvAuthState.setText(DriverInfoControl.getAuthStatusDisplayRid(authStateCode));
			switch (authStateCode) {
				// For codes 300 and 400 the memo from CreditInfoData is shown, but only when it is
				// non-empty.
				case 300:
				case 400:
					if (!TextUtils.isEmpty(creditInfoData.getCreditAuthMemo())) {
						tvAuthStateDesc.setText(creditInfoData.getCreditAuthMemo());
						tvAuthStateDesc.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
			}
		} else {
			// Non-normal credentials take their state from isAuthentication, mapped to code 200 or
			// -111 for the display resource.
			tvAuthState.setText(DriverInfoControl.getAuthStatusDisplayRid(
				creditInfoData.isAuthentication ? 200 : -111));

			// Enabled only when not authenticated and requestParams has at least one entry with no
			// null values; on first display the map is empty, so the button starts disabled.
			boolean enabled = !(creditInfoData.isAuthentication)
				&& requestParams != null && requestParams.size() > 0 && !requestParams.containsValue(null);

			btnSubmit.setEnabled(enabled);

			if (creditInfoData.isAuthentication) {  // 驾驶证提示：审核成功，不可修改
				tvAuthStateDesc.setText(R.string.hint_auth_success_cannot_modify);
				tvAuthStateDesc.setVisibility(View.VISIBLE);
			}

		}
		// For a normal credential this is what enables submit at start, when a cached image path
		// exists.
		refreshUploadImage();
	}

	@OnClick(R.id.btn_close)
	protected void btnCloseClick(View v) {
		ImageBean oldImageBean = getSessionCreditImageBean();
		String oldImagePath = oldImageBean != null ? oldImageBean.getOrigin() : "";

		// Warns only when the current path is non-empty and differs from the session origin, as
		// after an unsaved upload; the exit button runs cancelCallback, which dismisses and
		// finishes.
		if (!TextUtils.isEmpty(creditImagePath) && !creditImagePath.equals(oldImagePath)) {
			// 如果当前界面信息及图片信息与sesssion上的信息不一致，提示
			WithImageDialogUtil.showConfirmDialog(this, null, getString(R.string.key_exit_content), R.string.modify,
				R.string.exit, new WithImageDialog.DialogCallback() {
					@Override
					public void confirmCallback(WithImageDialog dialog) {

					}

					@Override
					public void cancelCallback(WithImageDialog dialog) {
						dialog.dismiss();
						CreditInfoActivity.this.finish();
					}
				});

		} else {
			finish();
		}
	}

	@OnClick(R.id.btn_submit)
	protected void btnSubmitClick(View v) {

		// A tap while a save request is running is ignored.
		if (isRequesting) {
			return;
		}
		// 只有在状态是未认证和未通过，才可以去请求提交
		if (isNormalCredit || !(creditInfoData.isAuthentication)) {

			// Checks run in order: date (normal credentials only), then image, then change flag;
			// the first failure shows a toast and stops.
			if (isNormalCredit && !isValidDate) {
				UIUtil.showToast(R.string.hint_date_incorrect);
				return;
			}

			if (StringUtil.isEmpty(creditImagePath)) {  // 没有check图片路径要上传哪个key了
				UIUtil.showToast(R.string.hint_credit_pic_empty);
				return;
			}

			if (!isChangedData) {
				UIUtil.showToast(R.string.hint_no_change);
				return;
			}

			// Code 300 gets its own confirmation text; return keeps the general dialog below from
			// also showing.
			if (authStateCode == 300) {
				WithImageDialogUtil.showConfirmDialog(this, null, getString(R.string.tip_please_modify_after_exam_result), R.string.confirm,
						R.string.cancel, new WithImageDialog.DialogCallback() {
							@Override
							public void confirmCallback(WithImageDialog dialog) {
								saveToServer();
							}

							@Override
							public void cancelCallback(WithImageDialog dialog) {
							}
						});
				return;
			}
			// The message depends on the credential kind; cancel does nothing, confirm saves.
			WithImageDialogUtil.showConfirmDialog(this, null, getString(isNormalCredit ? R.string.tip_case_two : R.string.tip_case_one),
				getString(R.string.confirm), getString(R.string.not), new WithImageDialog.DialogCallback() {
				@Override
				public void confirmCallback(WithImageDialog dialog) {
					saveToServer();
				}

				@Override
				public void cancelCallback(WithImageDialog dialog) {
				}
			});
		}
	}

	final void saveToServer() {
		DriverInfoControl driverControl = new DriverInfoControl();

		driverControl.modifyDriverInfo(requestParams, new NetListener<BaseBean>(this) {

			// 此处该取得restMessage
			@Override
			protected void onControlResponseError(ResponseData<BaseBean> data) {
				UIUtil.showToast(data.getDataMsg());
			}

			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {
				String restMessage = data.getDataMsg();

				String creditValidPeriodEndKey = creditInfoData.getCreditValidPeriodEndKey();
				String creditValidPeriodDisplayKey = creditInfoData.getCreditValidPeriodDisplayKey();
				String creditImageKey = creditInfoData.creditImageKey;

				// 保存该页面数据到session
				// 证件有效期
				if (creditValidPeriodEndKey != null && creditValidPeriodDisplayKey != null) {
					// The display string is updated only when a date was picked in this session of
					// the page.
					if (requestParams.containsKey(creditValidPeriodEndKey)) {
						Session.putSessionString(creditValidPeriodDisplayKey,
							String.valueOf(requestParams.get(creditValidPeriodEndKey)));
					}
				}
				// 证件图片
				if (creditImageKey != null && requestParams.containsKey(creditImageKey)) {

					// Reuses the cached bean so its other sizes are kept; a new bean gets empty
					// size strings.
					ImageBean imageBeanSave = creditImageBean;
					if (imageBeanSave == null) {
						imageBeanSave = new ImageBean();
						imageBeanSave.setLarge("");
						imageBeanSave.setMiddle("");
						imageBeanSave.setSmall("");
					}
					imageBeanSave.setOrigin(String.valueOf(requestParams.get(creditImageKey)));

					Session.putSessionObject(creditImageKey, imageBeanSave);
				}

				// 一般的证件信息（身份证）额外的处理：更新本地保存的认证状态
				if (isNormalCredit) {  // 身份证状态
					// A normal credential's state becomes code 100 both locally and in Session,
					// and updateUI redraws before the page finishes.
					authStateCode = 100;

					Session.putSessionInt(creditInfoData.creditAuthStateKey, authStateCode);

					updateUI();
				}

				// 表明该页面执行了修改动作，并且有返回该修改结果信息
				setResult(RESULT_OK);

				// 上传成功，提示上传成功
				String tip = isNormalCredit ? restMessage : getString(R.string.driver_license_submit_waiting_for_check);

				finish();
				UIUtil.showToast(tip);

			}

			@Override
			protected void onFinally(ResponseData<BaseBean> data) {
				isRequesting = false;
			}
		});
		// Set after the call is made; onFinally clears it when the request ends.
		isRequesting = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Entries are dropped when the page is destroyed.
		if (requestParams != null) {
			requestParams.clear();
		}
	}
}
