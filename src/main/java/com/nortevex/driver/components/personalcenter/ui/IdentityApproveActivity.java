/*
 * Runs the driver identity verification screen: it shows the avatar, name, ID number, both
 * validity dates and three document photos cached in Session, lets the user replace them, and
 * submits them. A new photo comes from the camera or album (an avatar picked from the album
 * through the preview is cropped first), is uploaded with ImageUtil.uploadImageAli, and
 * refreshImageView files the returned URL into mSubmitParams under its server key. Submitting
 * starts a WelvaRexHelper chain whose results return to onTestSuccess and onTestFailed: avatar
 * against ID front (type 3), ID recognition (1), licence recognition (2), then a liveness activity
 * whose frame is uploaded and face-tested (0). submitModify sends mSubmitParams and saveData
 * writes them to Session; status 200 locks editing.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvarex.liveness.LFLivenessSDK.LFLivenessImageResult;
import com.welvarex.liveness.ui.LivenessActivity;
import com.welvarex.liveness.util.LFReturnResult;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog.DateSelectedListener;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.func.camera.CameraUIConfig;
import com.nortevex.driver.components.func.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.helper.WelvaRexHelper;
import com.nortevex.driver.components.personalcenter.helper.WelvaRexHelper.OnLKTestListener;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.ImageUtil.ImageUploadListen;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 身份认证
 */
public class IdentityApproveActivity extends BaseActivity implements OnLKTestListener {

    /**
     * Request codes for startActivityForResult, which onActivityResult and refreshImageView switch
     * on. The photo codes 2 to 6 serve both as the camera or album request and as the slot the
     * uploaded URL is filed under. REQUEST_CODE_DEFAULT marks the ID number edit screen, and
     * REQUEST_CODE_ID_DATE only selects the ID branch of updateValidDate.
     */
    private static final int REQUEST_CODE_ID_DATE = 1;
    private static final int REQUEST_CODE_DEFAULT = 0;
    private static final int REQUEST_CODE_ID_FRONT = 2;
    private static final int REQUEST_CODE_ID_BACK = 3;
    private static final int REQUEST_CODE_ID_IN_HAND = 4;
    private static final int REQUEST_CODE_DRIVER_LICENSE = 5;
    private static final int REQUEST_CODE_MODIFY_AVATAR = 6;

    /**
     * Avatar album pick, its crop step and the liveness activity; only an album result under
     * REQ_CODE_AVATAR_SELECT_IMG goes through the crop before upload.
     */
    private static final int REQ_CODE_AVATAR_SELECT_IMG = 14;
    private static final int REQ_CODE_AVATAR_CUT_IMG = 15;
    private static final int REQ_CODE_DETECT = 16;

    /**
     * Codes for the preview screen. An OK result from it means the user chose to re-upload, so the
     * photo chooser reopens for that slot.
     */
    private static final int REQ_CODE_PREVIEW_AVATAR = 9;
    private static final int REQ_CODE_PREVIEW_ID_FRONT = 10;
    private static final int REQ_CODE_PREVIEW_ID_BACK = 11;
    private static final int REQ_CODE_PREVIEW_ID_INHAND = 12;
    private static final int REQ_CODE_PREVIEW_DRIVER_LICENCE = 13;

    /**
     * 有效期日期格式
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Initial capacity of mSubmitParams; the map still grows when face test data is merged in.
     */
    private static final int PARAM_COUNT = 8;

    /**
     * Outcome of each automatic check, kept in the test*Passed fields. Those fields start at 0,
     * which equals TEST_IMG_SUCCESS, so a check that has not run counts as passed.
     * TEST_IMG_ARTIFICIAL in any of them sends the submission to manual review.
     */
    private static final int TEST_IMG_SUCCESS = 0;
    private static final int TEST_IMG_FAIL = 1;
    private static final int TEST_IMG_ARTIFICIAL = 2;

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_status)
    TextView mStatusTv;
    @Bind(R.id.tv_reason)
    TextView mReasonTv;
    @Bind(R.id.rl_avatar)
    RelativeLayout mAvatarLayout;
    @Bind(R.id.iv_avatar)
    CircleImageView mAvatar;
    @Bind(R.id.v_avatar_arrow)
    View avatarRightArrow;
    @Bind(R.id.item_name)
    InfoItemLayout mNameLayout;
    @Bind(R.id.item_id_number)
    InfoItemLayout mIdNumberLayout;
    @Bind(R.id.item_id_period)
    InfoItemLayout mIdPeriodLayout;
    @Bind(R.id.iv_avatar_tip)
    ImageView avatarTipIv;
    @Bind(R.id.ll_status)
    LinearLayout statusLl;
    @Bind(R.id.item_driver_license)
    InfoItemLayout mDriverLicenseLayout;
    @Bind(R.id.id_front_photo)
    YnSampleAndUploadPhotoLayout idcardFrontLayout;
    @Bind(R.id.id_back_photo)
    YnSampleAndUploadPhotoLayout idcardBackLayout;
    @Bind(R.id.driver_license_photo)
    YnSampleAndUploadPhotoLayout driverLicenseLayout;
    @Bind(R.id.btn_submit)
    TextView mSubmitBtn;
    @Bind(R.id.tv_avatar_tip)
    TextView avatorTipTv;

    /**
     * Verification status read from Session, -1 when none is stored. 200 locks editing, 300 and
     * 400 show mAuthFailedReason, and a successful submit sets 100.
     */
    int mAuthStatus;
    String mAuthFailedReason;
    private String mName;
    private String mIdNumber;
    private String mIdentityDisplay;
    private String mDriverLicenseDisplay;
    /**
     * Photo slots. An ImageBean is created on the first upload when Session had none, and
     * getOrigin is the value sent to the server.
     */
    ImageBean mFrontImageUrl;
    private ImageBean mBackImageUrl;
    ImageBean mAvatarImageUrl;
    private ImageBean mDriverLicenseImageUrl;
    private DriverInfoControl driverInfoControl;
    /**
     * Set once an avatar upload lands, so that saveData and submitAvatar also write the avatar to
     * Session.
     */
    boolean refreshAvatarUrl;
    /**
     * Pending changes keyed by server field name: an ImageBean for each photo, Strings for the
     * dates and the liveness image, plus whatever the face test returns. submitModify flattens the
     * map, and saveData clears it after a successful submit.
     */
    private HashMap<String, Object> mSubmitParams;

    /**
     * When true, back asks for confirmation before leaving. Every edit sets it and a successful
     * submit clears it.
     */
    boolean hasChanged = false;
    /**
     * Keeps submitModify from starting a second request while one is in flight; the request's
     * onFinally clears it.
     */
    boolean isRequesting = false;

    /**
     * Placeholder text from resources that refreshDate refuses to display. mForever is the first
     * entry of the validity options, and checkValidDate accepts it as valid.
     */
    private String mHaveNo = null;
    private String mForever = null;
    private String[] mValidItems = null;
    /**
     * Crop destination, chosen when the avatar album pick returns and read when the crop returns,
     * so it must survive between those two results.
     */
    private String avatarCutPath = null;
    private WelvaRexHelper helper;

    /**
     * Results of the ID, licence and avatar checks. Each is overwritten only when its own check
     * runs, so a value from an earlier submit attempt stays in effect if the chain stops before
     * that check.
     */
    private int testIDPassed = 0;
    private int testLicencePassed = 0;
    private int testAvatarPassed = 0;

    /**
     * Latest upload task; onDestroy cancels it if it is unfinished. Each new upload replaces the
     * reference.
     */
    private OSSAsyncTask ossAsyncTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_approve;
    }

    /**
     * initData must run before initView because initView reads the fields initData loads from
     * Session.
     */
    @Override
    public void initView(final Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(statusLl);
        mTitleTv.setText(R.string.app_name_identity_approve);
        initData();
        initView();
    }

    /**
     * Routes results. An OK from the ID number screen reloads driver info, the preview codes
     * reopen the chooser, and the avatar album pick goes on to cropping. Every other OK result
     * yields a local image path that is uploaded and filed by its request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("--onActivityResult--requestCode=" + requestCode + ";resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DEFAULT) {
                // 身份证修改回调
                loadDriverInfo();
            } else {
                // For camera and album results this is the picked file; the crop file or the
                // liveness frame may replace targetPath below.
                String path = AppUtil.getImagePathFromIntent(this, data);
                String targetPath = path;
                switch (requestCode) {
                    case REQ_CODE_AVATAR_SELECT_IMG:
                        // The timestamp makes each crop file name unique, so an earlier crop is
                        // never overwritten.
                        avatarCutPath = FileUtil.APP_IMAGE_TMP_DIR + "calterel_approve_crop_"
                                + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        AppUtil.requestCropImage(this, path, avatarCutPath, REQ_CODE_AVATAR_CUT_IMG);
                        // Returns without uploading; the upload happens when
                        // REQ_CODE_AVATAR_CUT_IMG comes back with the cropped file.
                        return;
                    case REQ_CODE_AVATAR_CUT_IMG:
                        targetPath = avatarCutPath;
                        break;
                    case REQ_CODE_DETECT:
                        // Uses the saved first liveness frame when one could be written; otherwise
                        // the path taken from the intent stays.
                        if (!StringUtil.isEmpty(detectSuccess(data))) {
                            targetPath = detectSuccess(data);
                        }
                        LogUtil.d("path = " + targetPath);
                        break;
                    case REQ_CODE_PREVIEW_ID_FRONT:
                        showBottomButton(REQUEST_CODE_ID_FRONT);
                        return;
                    case REQ_CODE_PREVIEW_ID_BACK:
                        showBottomButton(REQUEST_CODE_ID_BACK);
                        return;
                    case REQ_CODE_PREVIEW_DRIVER_LICENCE:
                        showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
                        return;
                    case REQ_CODE_PREVIEW_AVATAR:
                        // The avatar's album option uses REQ_CODE_AVATAR_SELECT_IMG so the picked
                        // image is cropped; the camera option still returns under
                        // REQUEST_CODE_MODIFY_AVATAR.
                        showBottomButton(REQUEST_CODE_MODIFY_AVATAR, REQ_CODE_AVATAR_SELECT_IMG);
                        return;
                    default:
                        break;
                }

                // An empty path stops here with a toast, and nothing is uploaded or changed.
                if (StringUtil.isEmpty(targetPath)) {
                    UIUtil.showToast("照片路径为空");
                } else {
                    // The request code travels through the upload so that refreshImageView can
                    // tell which slot the URL belongs to.
                    uploadImage(requestCode, targetPath);
                }
            }
        } else if (resultCode == 1004 || resultCode == 1005 || resultCode == 1001) {
            UIUtil.showToast(R.string.text_camera_permission_error);
        } else if (resultCode == -105) { /** 活检成功 */
            String path = data.getStringExtra("key_detect_image_result");
            LogUtil.d("path = " + path);
            uploadImage(requestCode, path);
        }
    }

    /**
     * Starts an asynchronous upload and keeps its task so it can be cancelled. The progress dialog
     * opens before the upload and closes on success or failure, and a failure leaves every field
     * unchanged.
     */
    private void uploadImage(final int requestCode, String path) {

        ossAsyncTask = ImageUtil.uploadImageAli(IdentityApproveActivity.this, path, "avatar", new ImageUploadListen() {

            @Override
            public void onPreUpload() {

                showCustomProgressDialog(getString(R.string.text_image_uploadding));

            }

            @Override
            public void onUploadSuccess(String url) {
                UIUtil.showToast(getString(R.string.text_image_upload_success));
                // refreshImageView runs before the dialog closes, so on the liveness path the face
                // test has already been requested when the dialog disappears.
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

    /**
     * Files an uploaded URL by request code, creating the matching ImageBean if it is missing and
     * setting all its sizes to the URL. For the three document photos key is set, so the bean goes
     * into mSubmitParams, the image is shown and the submit button is refreshed. Avatar and
     * liveness leave key null: the avatar is sent at once through submitAvatar, and the liveness
     * URL continues the verification chain.
     */
    final void refreshImageView(int requestCode, String path) {
        String key = null;
        YnSampleAndUploadPhotoLayout container = null;
        ImageBean imageBean = null;
        switch (requestCode) {
            case REQUEST_CODE_ID_FRONT:
                if (mFrontImageUrl == null) {
                    mFrontImageUrl = new ImageBean();
                }
                mFrontImageUrl.setAllPath(path);
                container = idcardFrontLayout;
                imageBean = mFrontImageUrl;
                key = "citizen_id_front_image";
                break;
            case REQUEST_CODE_ID_BACK:
                if (mBackImageUrl == null) {
                    mBackImageUrl = new ImageBean();
                }
                mBackImageUrl.setAllPath(path);
                container = idcardBackLayout;
                imageBean = mBackImageUrl;
                key = "citizen_id_back_image";
                break;
            case REQUEST_CODE_DRIVER_LICENSE:
                if (mDriverLicenseImageUrl == null) {
                    mDriverLicenseImageUrl = new ImageBean();
                }
                mDriverLicenseImageUrl.setAllPath(path);
                container = driverLicenseLayout;
                imageBean = mDriverLicenseImageUrl;
                key = "driver_licence_image";
                break;
            // Both the direct camera result and the crop result land here.
            case REQUEST_CODE_MODIFY_AVATAR:
            case REQ_CODE_AVATAR_CUT_IMG:
                if (mAvatarImageUrl == null) {
                    mAvatarImageUrl = new ImageBean();
                }
                mAvatarImageUrl.setAllPath(path);
                imageBean = mAvatarImageUrl;
                refreshAvatarUrl = true;
                hasChanged = true;
                submitAvatar(path);
                refreshImage(mAvatar, path);
                break;

            case REQ_CODE_DETECT:
                // Stored as a plain String, so submitModify sends the URL unchanged.
                mSubmitParams.put("handled_citizen_id_image", path);
                // If any earlier check was already sent to manual review, the face comparison is
                // skipped and the data is submitted with the review notice. Otherwise the liveness
                // frame is compared with the ID front photo as test type 0.
                if (testIDPassed == TEST_IMG_ARTIFICIAL || testLicencePassed == TEST_IMG_ARTIFICIAL
                        || testAvatarPassed == TEST_IMG_ARTIFICIAL) {

                    showArtificialDialog();
                    submitModify(false);
                } else {
                    // 人脸比对
                    testFace(0, path, mFrontImageUrl.getOrigin());
                }

                break;
            default:
                key = "";
                break;
        }

        // key is null for avatar and liveness, so those skip the map entry and the button refresh
        // here.
        if (key != null) {
            hasChanged = true;
            mSubmitParams.put(key, imageBean);
            refreshImage(container, path);
            refreshSubmitBtn();
        }
        LogUtil.d("mSubmitParams ==== " + mSubmitParams.toString());

    }

    /**
     * Hardware back goes through back, so unsaved edits get the same confirmation as the on-screen
     * back button.
     */
    @Override
    public void onBackPressed() {
        back(null);
    }

    /**
     * Loads cached state from Session. Most keys are prefixed per user with concatUIDKey, while
     * avatar, name, citizenid and the failure memo are read unprefixed.
     */
    private void initData() {
        // 初始化网络请求
        driverInfoControl = new DriverInfoControl();
        helper = new WelvaRexHelper(IdentityApproveActivity.this, driverInfoControl, IdentityApproveActivity.this);
        hasChanged = false;
        mHaveNo = getResources().getString(R.string.text_have_no_valid);
        mValidItems = getResources().getStringArray(R.array.item_valid_date);
        // checkValidDate treats a date field that shows exactly this entry as valid.
        mForever = mValidItems[0];

        mAvatarImageUrl = (ImageBean) Session.getSessionObject("avatar");
        mName = Session.getSessionString("name", null);
        mIdNumber = Session.getSessionString("citizenid", null);

        mAuthStatus = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), -1);
        mAuthFailedReason = Session.getSessionString("citizen_group_memo", "");

        mIdentityDisplay = Session.getSessionString(AppUtil.concatUIDKey("citizen_id_time_display"), "");
        mDriverLicenseDisplay = Session.getSessionString(AppUtil.concatUIDKey("driver_licence_time_display"), "");

        mFrontImageUrl = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("citizen_id_front_image"));
        mBackImageUrl = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("citizen_id_back_image"));
        mDriverLicenseImageUrl =
                (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("driver_licence_image"));

        // Each photo key is seeded, with null when no origin is cached, so the map holds all three
        // keys from the start and submitModify sends each of them.
        mSubmitParams = new HashMap<String, Object>(PARAM_COUNT);
        if (mFrontImageUrl != null && !TextUtils.isEmpty(mFrontImageUrl.getOrigin())) {
            mSubmitParams.put("citizen_id_front_image", mFrontImageUrl);
        } else {
            mSubmitParams.put("citizen_id_front_image", null);
        }

        if (mBackImageUrl != null && !TextUtils.isEmpty(mBackImageUrl.getOrigin())) {
            mSubmitParams.put("citizen_id_back_image", mBackImageUrl);
        } else {
            mSubmitParams.put("citizen_id_back_image", null);
        }
        if (mDriverLicenseImageUrl != null && !TextUtils.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            mSubmitParams.put("driver_licence_image", mDriverLicenseImageUrl);
        } else {
            mSubmitParams.put("driver_licence_image", null);
        }
    }

    public void initView() {

        // Shows the status first, then the cached values. Missing text falls back to the
        // no-message strings, and missing photos keep the layouts' defaults.
        refreshStatusView();

        refreshImage(mAvatar, mAvatarImageUrl == null ? "" : mAvatarImageUrl.getLarge());
        mNameLayout.getContentView().setText(mName);
        if (StringUtil.isEmpty(mIdNumber)) {
            mIdNumberLayout.getContentView().setText(getString(R.string.no_message));

        } else {
            mIdNumberLayout.getContentView().setText(mIdNumber);
        }

        if (StringUtil.isEmpty(mIdentityDisplay)) {
            mIdPeriodLayout.getContentView().setText(getString(R.string.no_message));

        } else {
            refreshDate(mIdPeriodLayout.getContentView(), mIdentityDisplay);
        }
        if (StringUtil.isEmpty(mDriverLicenseDisplay)) {
            mDriverLicenseLayout.getContentView().setText(getString(R.string.tip_have_no_driver_register));

        } else {
            refreshDate(mDriverLicenseLayout.getContentView(), mDriverLicenseDisplay);
        }

        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            refreshImage(idcardFrontLayout, mFrontImageUrl.getOrigin());
        }
        if (mBackImageUrl != null && !StringUtil.isEmpty(mBackImageUrl.getOrigin())) {
            refreshImage(idcardBackLayout, mBackImageUrl.getOrigin());
        }
        if (mDriverLicenseImageUrl != null && !StringUtil.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            refreshImage(driverLicenseLayout, mDriverLicenseImageUrl.getOrigin());
        }

        // Enabled unconditionally here; refreshSubmitBtn narrows this only after a later change or
        // reload.
        mSubmitBtn.setEnabled(true);

        // 审核通过 不可编辑
        if (mAuthStatus != 200) {
            // Only an unlocked status shows the avatar arrow and tip. Status 200 hides them and
            // swaps each photo's upload tip.
            avatarRightArrow.setVisibility(View.VISIBLE);
            avatorTipTv.setVisibility(View.VISIBLE);
        } else {
            avatarRightArrow.setVisibility(View.GONE);
            avatorTipTv.setVisibility(View.GONE);
            idcardFrontLayout.setUploadTip(getString(R.string.tip_condition_reupload_approve));
            idcardBackLayout.setUploadTip(getString(R.string.tip_condition_reupload_approve));
            driverLicenseLayout.setUploadTip(getString(R.string.tip_condition_reupload_approve));
        }

        // The tip icons only open example pictures and change no state.
        avatarTipIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(IdentityApproveActivity.this, R.drawable.pic_show_headimage,
                        getString(R.string.tip_condition_head));

            }
        });

        mIdPeriodLayout.setTipIconClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(IdentityApproveActivity.this, R.drawable.pic_show_id_data, null);
            }
        });

        mDriverLicenseLayout.setTipIconClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(IdentityApproveActivity.this, R.drawable.pic_show_jiashizheng, null);
            }
        });

        // Photo taps go to the onClicked*Upload methods, which choose between the chooser and the
        // preview.
        idcardFrontLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedIdcardFrontUpload(v);
            }
        });

        idcardBackLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedIdcardBackUpload(v);
            }
        });

        driverLicenseLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onClickedDriverLicenceUpload(v);
            }
        });

    }

    /**
     * Only the ID number is refreshed from the reloaded info; the other fields keep their values.
     */
    final void updateView(CurrDriverInfoBean driverInfoBean) {
        if (driverInfoBean != null) {
            mIdNumber = driverInfoBean.getCitizenid();
            mIdNumberLayout.getContentView().setText(mIdNumber);
            refreshSubmitBtn();
        }
    }

    /**
     * Both refreshImage overloads ignore an empty path or a null container, so a missing image
     * leaves the view as it was.
     */
    private void refreshImage(YnSampleAndUploadPhotoLayout container, String path) {
        if (!TextUtils.isEmpty(path) && container != null) {
            container.displayUploadImageUrl(path);
        }
    }

    /**
     * The avatar overload loads through the shared Fresco loader.
     */
    private void refreshImage(SimpleDraweeView container, String path) {
        if (!TextUtils.isEmpty(path) && container != null) {
            ImageLoaderByFresco.getInstance().display(container, path);
        }
    }

    /**
     * The failure reason is shown only for status 300 or 400 with a non-empty reason; every other
     * case hides the reason view.
     */
    final void refreshStatusView() {
        mStatusTv.setText(DriverInfoControl.getAuthStatusDisplayRid(mAuthStatus));
        if ((mAuthStatus == 300 || mAuthStatus == 400) && !TextUtils.isEmpty(mAuthFailedReason)) {
            // 审核失败显示失败原因
            mReasonTv.setText(mAuthFailedReason);
            mReasonTv.setVisibility(View.VISIBLE);
        } else {
            mReasonTv.setVisibility(View.GONE);
        }
    }

    /**
     * Any single photo with an origin, or any non-empty ID number or date text, enables submit;
     * for example, a cached ID number alone is enough. The full checks wait for onClickSubmit, and
     * status 200 always disables the button.
     */
    final void refreshSubmitBtn() {

        boolean canSubmit = haveImageUrl(mAvatarImageUrl) || haveImageUrl(mBackImageUrl)
                || haveImageUrl(mDriverLicenseImageUrl) || haveImageUrl(mFrontImageUrl)
                || !TextUtils.isEmpty(mIdNumber) || !TextUtils.isEmpty(mIdentityDisplay)
                || !TextUtils.isEmpty(mDriverLicenseDisplay);

        if (mAuthStatus == 200) {
            mSubmitBtn.setEnabled(false);
        } else {
            mSubmitBtn.setEnabled(canSubmit);
        }

    }

    private boolean haveImageUrl(ImageBean image) {
        return image != null && !TextUtils.isEmpty(image.getOrigin());
    }

    /**
     * Empty values and the placeholder leave the view untouched. Other values get one colour when
     * checkValidDate passes and another when it fails; for example, today's date or an earlier one
     * gets the failing colour.
     */
    private void refreshDate(TextView container, String value) {
        if (!TextUtils.isEmpty(value) && !value.equals(mHaveNo)) {
            int colorRes = checkValidDate(value) ? R.color.cpl_332 : R.color.cpl_450;
            container.setText(value);
            container.setTextColor(getResources().getColor(colorRes));
        }
    }

    /**
     * Writes all pending params and the display strings in one SharedPreferences transaction and
     * stores status 100. It then clears mSubmitParams, so the next submit on this screen sends
     * only entries added after that.
     */
    final void saveData() {
        SharedPreferences.Editor editor = Session.openSPTransaction();
        Session.putSessionMap(editor, mSubmitParams);
        // The display strings are written only when an end time was picked on this screen.
        if (mSubmitParams.containsKey("citizen_id_end_time")) {
            Session.putSessionString(editor, AppUtil.concatUIDKey("citizen_id_time_display"), mIdentityDisplay);
        }
        if (mSubmitParams.containsKey("driver_licence_end_time")) {
            Session.putSessionString(editor, AppUtil.concatUIDKey("driver_licence_time_display"), mSubmitParams
                    .get("driver_licence_end_time").toString());
        }

        AppUtil.saveCitizenGroupApprove(100);
        if (refreshAvatarUrl) {
            Session.putSessionObject(editor, "avatar", mAvatarImageUrl);
        }
        Session.closeTransaction(editor);
        mSubmitParams.clear();
    }

    /**
     * Without a cached photo this opens the camera or album chooser. Otherwise it opens the
     * preview, editable only when status is not 200, and shows no toast.
     */
    final void onClickedIdcardFrontUpload(View v) {
        if (mFrontImageUrl == null || StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_ID_FRONT);
        } else {
            // 预览，重新上传
            toPreviewActivity(REQ_CODE_PREVIEW_ID_FRONT, mFrontImageUrl.getOrigin(), checkModifyEnable(false));
        }
    }

    final void onClickedIdcardBackUpload(View v) {
        if (mBackImageUrl == null || StringUtil.isEmpty(mBackImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_ID_BACK);
        } else {
            // 预览，重新上传
            toPreviewActivity(REQ_CODE_PREVIEW_ID_BACK, mBackImageUrl.getOrigin(), checkModifyEnable(false));
        }
    }

    final void onClickedDriverLicenceUpload(View v) {
        if (mDriverLicenseImageUrl == null || StringUtil.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
        } else {
            // 预览，重新上传
            toPreviewActivity(REQ_CODE_PREVIEW_DRIVER_LICENCE, mDriverLicenseImageUrl.getOrigin(),
                    checkModifyEnable(false));
        }
    }

    private void showBottomButton(final int requestCode) {
        showBottomButton(requestCode, -1);
    }

    /**
     * Position 0 takes a photo with requestCode1. Position 1 opens the album with requestCode2, or
     * with requestCode1 when requestCode2 is -1. Example: the avatar preview passes 6 and 14, so
     * an album pick returns 14 and is cropped; onClickAvatarLayout passes only 6, so its album
     * pick is uploaded uncropped.
     */
    private void showBottomButton(final int requestCode1, final int requestCode2) {
        UIUtil.showPhotoBottomButton(IdentityApproveActivity.this, new LikeIosBottomButtonDialog.ItemClickedListener() {
            @Override
            public void onItemClicked(View item, int position) {
                if (position == 0) {
                    onTakePhotoClicked(requestCode1);
                } else if (position == 1) {
                    if (requestCode2 == -1) {
                        AppUtil.onSelectedAlbumClicked(IdentityApproveActivity.this, requestCode1);
                    } else {
                        AppUtil.onSelectedAlbumClicked(IdentityApproveActivity.this, requestCode2);
                    }
                }
            }
        });
    }

    /**
     * Builds the camera overlay for each slot and starts the camera with the slot's own code, so
     * the result reaches onActivityResult's upload path. Both ID sides use cut rates of 0.710 by
     * 0.62 and force rotation, while the licence keeps the default cut rates.
     */
    final void onTakePhotoClicked(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);

        CameraUIConfig config = new CameraUIConfig();
        switch (requestCode) {
            case REQUEST_CODE_ID_FRONT:
                config.setTakePicMode(1);
                config.setMaskRes(R.drawable.mask_id_front);
                config.setWidthCutRate(0.710f);
                config.setHeightCutRate(0.62f);
                config.setForceTurnPic(true);
                config.setTopTip(getString(R.string.text_front_tip));
                break;
            case REQUEST_CODE_ID_BACK:
                config.setTakePicMode(1);
                config.setMaskRes(R.drawable.mask_id_back);
                config.setWidthCutRate(0.710f);
                config.setHeightCutRate(0.62f);
                config.setForceTurnPic(true);
                config.setTopTip(getString(R.string.text_back_tip));
                break;
            case REQUEST_CODE_ID_IN_HAND:
                config.setTakePicMode(1);
                config.setMaskRes(R.drawable.mask_id_in_hand);
                config.setTopTip(getString(R.string.text_in_hand_tip));
                break;
            case REQUEST_CODE_DRIVER_LICENSE:
                config.setTakePicMode(1);
                config.setMaskRes(R.drawable.mask_driver_license);
                config.setTopTip(getString(R.string.text_takephoto_driverlicence_tip));
                break;
            case REQUEST_CODE_MODIFY_AVATAR:
                config.setTakePicMode(1);
                config.setMaskRes(R.drawable.mask_avatar);
                // The width rate is 0 and the height rate is screen width over screen height; for
                // example, 1080 by 1920 gives 0.5625.
                float w = 0f, h = (UIUtil.getWith() + 0.0f) / UIUtil.getHeight();
                config.setWidthCutRate(w);
                config.setHeightCutRate(h);
                config.setTopTip(getString(R.string.text_photo_avatar_tip));
                break;
            default:
                break;
        }
        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the document photos: with no avatar it opens the chooser with only the camera
     * code, otherwise the preview.
     */
    @OnClick(R.id.rl_avatar)
    protected void onClickAvatarLayout(View view) {
        if (mAvatarImageUrl == null || TextUtils.isEmpty(mAvatarImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_MODIFY_AVATAR);
        } else {
            // 预览，重新上传
            toPreviewActivity(REQ_CODE_PREVIEW_AVATAR, mAvatarImageUrl.getOrigin(), checkModifyEnable(false));
        }
    }

    /**
     * editable decides whether the preview offers re-upload; the preview's OK result comes back
     * under the given preview code.
     */
    private void toPreviewActivity(int request, String url, boolean editable) {
        PreviewImageOrReuploadActivity.launchActivity(IdentityApproveActivity.this, url,
                1, editable, request);
    }

    /**
     * Status 200 shows the locked toast instead. Otherwise the edit screen returns under
     * REQUEST_CODE_DEFAULT, which triggers loadDriverInfo.
     */
    @OnClick(R.id.item_id_number)
    protected void onClickIdLayout(View view) {
        if (checkModifyEnable()) {
            Intent intent = new Intent(this, ModifyCitizenIdActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DEFAULT);
        }
    }

    /**
     * Picking a date stores yesterday as the start and the picked value as the end. The picker's
     * "forever" value becomes "永久", which submitModify later turns into a date 100 years ahead.
     */
    @OnClick(R.id.item_driver_license)
    protected void onClickDriverLicensePeriodLayout(final View view) {
        if (checkModifyEnable()) {
            UIUtil.showBottomDatePickerDialog(this, getString(R.string.text_driver_license_valid_date), false, null,
                    new DateSelectedListener() {

                        @Override
                        public void onDateSelected(final String sDate) {
                            // The start date is the day before the current date, formatted with
                            // DATE_FORMAT.
                            Calendar calendar = Calendar.getInstance(Locale.CHINA);
                            calendar.add(Calendar.DATE, -1);
                            String oneDateBefore = DATE_FORMAT.format(calendar.getTime());
                            String sValidDate = sDate;
                            if ("forever".equals(sValidDate)) {
                                sValidDate = "永久";
                            }
                            updateValidDate(REQUEST_CODE_DRIVER_LICENSE, oneDateBefore, sValidDate);
                            mDriverLicenseLayout.setContent(sValidDate);
                            hasChanged = true;
                            refreshSubmitBtn();
                        }
                    });
        }
    }

    /**
     * The current date plus 100 years, formatted yyyy-MM-dd, sent in place of "永久".
     */
    private String forever2Date() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.YEAR, 100);
        return DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * Follows the same flow as the licence date, but passes true as the picker's third argument
     * and writes the values to the ID keys.
     */
    @OnClick(R.id.item_id_period)
    protected void onClickIdPeriodLayout(final View view) {
        if (checkModifyEnable()) {
            UIUtil.showBottomDatePickerDialog(this, getString(R.string.text_mine_idcard_validity), true, null,
                    new DateSelectedListener() {
                        @Override
                        public void onDateSelected(final String sDate) {
                            Calendar calendar = Calendar.getInstance(Locale.CHINA);
                            calendar.add(Calendar.DATE, -1);
                            String oneDateBefore = DATE_FORMAT.format(calendar.getTime());
                            String sValidDate = sDate;
                            if ("forever".equals(sValidDate)) {
                                sValidDate = "永久";
                            }
                            updateValidDate(REQUEST_CODE_ID_DATE, oneDateBefore, sValidDate);
                            mIdPeriodLayout.setContent(sValidDate);
                            hasChanged = true;
                            refreshSubmitBtn();
                        }
                    });
        }
    }

    /**
     * With unsaved changes, the dialog's confirm keeps the user here and cancel leaves.
     * super.onBackPressed is called directly because this class's onBackPressed calls back and
     * would loop.
     */
    @OnClick(R.id.tv_back)
    protected void back(View view) {
        if (hasChanged) {
            WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {

                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // Do nothing
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    IdentityApproveActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Status 200 only clears hasChanged after the locked toast. Otherwise the fields are checked
     * in order (avatar, ID number, ID validity, ID front, ID back, licence validity, licence
     * photo), and the first failure shows its toast. When all pass, a confirm dialog whose title
     * and button depend on the status starts the checks with the avatar comparison.
     */
    @OnClick(R.id.btn_submit)
    protected void onClickSubmit(View view) {
        if (!checkModifyEnable()) {
            hasChanged = false;
        } else if (!haveImageUrl(mAvatarImageUrl)) {
            UIUtil.showToast(R.string.text_person_upload_avatar);
        } else if (TextUtils.isEmpty(mIdNumber)) {
            UIUtil.showToast(R.string.no_message);
        } else if (!checkValidDate(mIdPeriodLayout.getContentView().getText())) {
            UIUtil.showToast(R.string.text_input_id_valid_end_time);
        } else if (!haveImageUrl(mFrontImageUrl)) {
            UIUtil.showToast(R.string.id_front_empty);
        } else if (!haveImageUrl(mBackImageUrl)) {
            UIUtil.showToast(R.string.id_back_empty);
        } else if (!checkValidDate(mDriverLicenseLayout.getContentView().getText())) {
            UIUtil.showToast(R.string.text_input_driver_license_valid_end_time);
        } else if (!haveImageUrl(mDriverLicenseImageUrl)) {
            UIUtil.showToast(R.string.text_photo_driver_license_empty);
        } else {

            int tipTitleId = R.string.text_warm_tip;
            int tipMessageId = R.string.text_face_test;
            int btnId = R.string.text_btn_submit_now;

            switch (mAuthStatus) {

                case 200:
                case 400:
                    tipTitleId = R.string.text_reup_approve;
                    btnId = R.string.text_reup;
                    break;
                case -1:
                case 100:
                case 300:
                    tipTitleId = R.string.text_warm_tip;
                    btnId = R.string.text_btn_submit_now;
                    break;

                default:
                    tipTitleId = R.string.text_warm_tip;
                    btnId = R.string.text_btn_submit_now;
                    LogUtil.w(getString(R.string.text_unkown_link_state) + mAuthStatus);
                    break;
            }

            WithImageDialogUtil.showConfirmDialog(this, null, getString(tipTitleId), getString(tipMessageId),
                    getString(btnId), new WithImageDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            // 先校验头像
                            testFace(3, mAvatarImageUrl.getOrigin(), mFrontImageUrl.getOrigin());
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {

                        }
                    });

        }
    }

    /**
     * Starts the liveness activity with four space-separated motions and asks for multiple images;
     * the result returns under REQ_CODE_DETECT. If the activity fails to start, the exception is
     * only printed and the chain stops there.
     */
    final void autoVerification() {

        try {
            Bundle initBundle = new Bundle();
            StringBuilder motion = new StringBuilder()
                    .append("BLINK ")
                    .append("MOUTH ")
                    .append("NOD ")
                    .append("YAW ");
            initBundle.putString("outType", "multiImg");
            initBundle.putString("com.welvarex.liveness.motionSequence", motion.toString());
            initBundle.putBoolean("soundNotice", true);
            initBundle.putString("complexity", "normal");

            Intent intent = new Intent();
            intent.setClass(IdentityApproveActivity.this, LivenessActivity.class);
            intent.putExtras(initBundle);
            intent.putExtra("key_detect_image_result", true);
            startActivityForResult(intent, REQ_CODE_DETECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 提交修改
    public void submitModify(final boolean showDialog) {
        if (!isRequesting) {
            ArrayMap<String, Object> params = new ArrayMap<String, Object>(mSubmitParams.size());
            for (Map.Entry<String, Object> entry : mSubmitParams.entrySet()) {
                if (entry.getValue() instanceof ImageBean) {
                    params.put(entry.getKey(), ((ImageBean) entry.getValue()).getOrigin());
                } else {
                    if ("永久".equals(entry.getValue())) {
                        params.put(entry.getKey(), this.forever2Date());
                    } else {
                        params.put(entry.getKey(), entry.getValue());
                    }
                    LogUtil.d(entry.getKey() + ":" + entry.getValue());
                }
            }
            driverInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> resp) {
                    // On success the screen switches to the submitted state: status 100, no
                    // reason, button and status refreshed. saveData then persists and clears the
                    // pending params.
                    hasChanged = false;
                    mAuthStatus = 100;
                    mAuthFailedReason = null;
                    refreshSubmitBtn();
                    refreshStatusView();
                    saveData();

                    // RESULT_OK tells the calling screen that the data changed.
                    setResult(RESULT_OK);

                    // When showDialog is true the manual-review notice is shown; otherwise the
                    // server message is toasted.
                    if (showDialog) {
                        showArtificialDialog();
                    } else {
                        UIUtil.showToast(resp.getDataMsg());
                    }

                }

                @Override
                protected void onControlResponseError(ResponseData<BaseBean> resp) {
                    UIUtil.showToast(resp.getDataMsg());
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> resp) {
                    isRequesting = false;
                }
            });
            params.clear();
            isRequesting = true;

        }
    }

    /**
     * Sends the avatar alone right after its upload, apart from the submit flow; on success the
     * avatar bean is also written to Session.
     */
    private void submitAvatar(String path) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("avatar", path);
        driverInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(IdentityApproveActivity.this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> resp) {
                if (refreshAvatarUrl) {
                    Session.putSessionObject("avatar", mAvatarImageUrl);
                }
                UIUtil.showToast(resp.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> resp) {
                UIUtil.showToast(resp.getDataMsg());
            }

        });
        params.clear();
    }

    /**
     * Fetches driver info after the ID number edit. When data comes back, the cached citizenid and
     * the number view are updated; otherwise the server message is toasted.
     */
    private void loadDriverInfo() {
        driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> resp) {
                if (resp.getData() != null) {
                    CurrDriverInfoBean currDriverInfoBean = resp.getData();
                    Session.putSessionString("citizenid", currDriverInfoBean.getCitizenid());

                    updateView(currDriverInfoBean);
                } else {
                    UIUtil.showToast(resp.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> resp) {
                UIUtil.showToast(resp.getDataMsg());
            }
        });
    }

    /**
     * Stores start and end as Strings under the ID or licence keys; any code other than
     * REQUEST_CODE_ID_DATE is treated as the licence.
     */
    final void updateValidDate(int requestCode, String start, String end) {
        if (requestCode == REQUEST_CODE_ID_DATE) {
            mIdentityDisplay = end;
            refreshDate(mIdPeriodLayout.getContentView(), mIdentityDisplay);
            mSubmitParams.put("citizen_id_start_time", start);
            mSubmitParams.put("citizen_id_end_time", end);
        } else {
            mDriverLicenseDisplay = end;
            refreshDate(mDriverLicenseLayout.getContentView(), mDriverLicenseDisplay);
            mSubmitParams.put("driver_licence_start_time", start);
            mSubmitParams.put("driver_licence_end_time", end);
        }
        hasChanged = true;
        refreshSubmitBtn();
    }

    /**
     * 检查有效期
     */
    public boolean checkValidDate(CharSequence valid) {
        // Returns true for the mForever text, or for a yyyy-MM-dd date strictly after today's
        // midnight. Today's date, other text, or a parse error gives false.
        if (valid.equals(mForever)) {
            return true;
        }
        try {
            Date date = DATE_FORMAT.parse(valid.toString());
            return date.after(new Date(TimeUtil.getTodayZeroTS()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean checkModifyEnable() {
        return checkModifyEnable(true);
    }

    /**
     * Only status 200 blocks edits. The toast appears only when showToast is true, so previews
     * open read-only without a message.
     */
    private boolean checkModifyEnable(boolean showToast) {
        boolean editable = true;
        if (mAuthStatus == 200) {
            editable = false;
            if (showToast) {
                UIUtil.showToast(R.string.text_reup_approve_tip);
            }
        }
        return editable;
    }

    /**
     * A null intent yields an empty result object. toDetectResult writes the first frame to
     * storage and returns its path, or null when there is no frame or writing fails.
     */
    private String detectSuccess(Intent data) {
        LFReturnResult result = new LFReturnResult();
        if (data != null) {
            result = (LFReturnResult) data.getSerializableExtra("key_detect_image_result");
        }

        return toDetectResult(result);
    }

    private String toDetectResult(LFReturnResult result) {
        if (result != null) {
            LFLivenessImageResult[] images = result.getImageResults();
            if (images != null && images.length > 0) {
                try {
                    return BitmapUtil.saveToSDCard(images[0].image);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The helper was created with this activity as its OnLKTestListener, so its answers for each
     * testType come back through onTestSuccess and onTestFailed.
     */
    final void testFace(int testType, String avatar, String idCardPic) {
        helper.testFace(testType, avatar, idCardPic);
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished upload, all DriverInfoControl tasks and the WelvaRex helper.
        super.onDestroy();
        if (mSubmitParams != null) {
            mSubmitParams.clear();
        }
        if (ossAsyncTask != null && !ossAsyncTask.isCompleted()) {
            ossAsyncTask.cancel();
            ossAsyncTask = null;
        }
        driverInfoControl.cancelAllTasks();
        helper.destroy();
    }

    /**
     * Advances the chain by test type. Type 1 passes only when the recognized name and number
     * equal the displayed text, and then checks the licence; a mismatch goes to liveness marked
     * for manual review and skips the licence check. Type 2 always goes to liveness, and only the
     * flag differs. Type 3 reads is_auto_cert_too_low; a missing or non-Float value counts as 0
     * and passes on to the ID check.
     */
    @Override
    public void onTestSuccess(Map<String, Object> data, int testType) {
        boolean flag = false;
        boolean pass = false;

        // 1：身份证识别 2：驾驶证识别 3：头像比对 其他：人脸识别
        if (testType == 1) {
            LogUtil.i("params = " + data.toString());
            String name = (String) data.get("driver_name");
            String num = (String) data.get("citizenid");

            if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(num)
                    && name.equals(mNameLayout.getContentView().getText().toString())
                    && num.equals(mIdNumberLayout.getContentView().getText().toString())) {
                helper.testLicence(mDriverLicenseImageUrl.getOrigin());
                testIDPassed = TEST_IMG_SUCCESS;
            } else {
                autoVerification();
                testIDPassed = TEST_IMG_ARTIFICIAL;
            }

        } else if (testType == 2) {
            LogUtil.i("params = " + data.toString());

            String num = (String) data.get("dlnum");
            String name = (String) data.get("name");

            if (!StringUtil.isEmpty(num) && num.equals(mIdNumberLayout.getContentView().getText().toString())
                    && !StringUtil.isEmpty(name) && name.equals(mNameLayout.getContentView().getText().toString())) {
                autoVerification();
                testLicencePassed = TEST_IMG_SUCCESS;
            } else {
                autoVerification();
                testLicencePassed = TEST_IMG_ARTIFICIAL;
            }
            LogUtil.i("testLicencePassed = " + testLicencePassed);

        } else if (testType == 3) {
            LogUtil.i("params = " + data.toString());
            Float testLevel =
                    (data.get("is_auto_cert_too_low") != null && data.get("is_auto_cert_too_low") instanceof Float) ? (Float) data
                            .get("is_auto_cert_too_low") : 0;
            // 0 passes. For example, 0.3 fails with a low-similarity toast and ends the chain,
            // while 0.7 marks manual review and goes to liveness.
            if (testLevel == 0) {
                testAvatarPassed = TEST_IMG_SUCCESS;
                helper.testID(mFrontImageUrl.getOrigin());
            } else if (testLevel < 0.5f) {
                testAvatarPassed = TEST_IMG_FAIL;
                UIUtil.showToast(R.string.pic_similarity_low);
            } else {
                testAvatarPassed = TEST_IMG_ARTIFICIAL;
                autoVerification();
            }

            LogUtil.i("testAvatarPassed = " + testAvatarPassed);

        } else {
            LogUtil.i("params = " + data.toString());
            // 人脸识别成功
            if (data.get("is_auto_cert_pass") != null) {
                // The mere presence of is_auto_cert_pass counts as a face pass, whatever its
                // value.
                flag = true;
            }

            // pass needs all three earlier checks to be at TEST_IMG_SUCCESS.
            if ((testIDPassed == TEST_IMG_SUCCESS) && (testLicencePassed == TEST_IMG_SUCCESS)
                    && (testAvatarPassed == TEST_IMG_SUCCESS)) {
                pass = true;
            }
            LogUtil.i("facePass = " + flag);
            LogUtil.i("infoPass = " + pass);
            // When both pass, the face data is merged into the params and submitted with a success
            // notice. When only the face check failed, the failure dialog offers a manual submit
            // or a retry. Any other combination submits with the manual-review notice.
            if (flag && pass) {
                mSubmitParams.putAll(data);

                WithImageDialogUtil.showConfirmInfoDialog(IdentityApproveActivity.this, R.drawable.sucess, null,
                        res.getString(R.string.text_submit_approve_success_tip), res.getString(R.string.text_ensure),
                        null);
                submitModify(false);
            } else if (!flag && pass) {
                showFailedDialog();
            } else {
                showArtificialDialog();
                submitModify(false);
            }
        }

    }

    /**
     * A failed check of type 1 to 3 marks manual review and still goes to liveness. A failed face
     * test submits for review when any check was already marked, and otherwise shows the failure
     * dialog.
     */
    @Override
    public void onTestFailed(int testType) {

        switch (testType) {

            case 0:
                LogUtil.i("onTestFailed TEST_FACE");
                if ((testIDPassed == TEST_IMG_ARTIFICIAL) || (testLicencePassed == TEST_IMG_ARTIFICIAL)
                        || (testAvatarPassed == TEST_IMG_ARTIFICIAL)) {
                    showArtificialDialog();
                    submitModify(false);
                } else {
                    showFailedDialog();

                }

                break;
            case 1:
                LogUtil.i("onTestFailed TEST_ID");
                testIDPassed = TEST_IMG_ARTIFICIAL;
                autoVerification();

                break;
            case 2:
                LogUtil.i("onTestFailed TEST_LICENCE");
                testLicencePassed = TEST_IMG_ARTIFICIAL;
                autoVerification();
                break;
            case 3:
                LogUtil.i("onTestFailed TEST_AVATAR");
                testAvatarPassed = TEST_IMG_ARTIFICIAL;
                autoVerification();
                break;
            default:

                break;
        }

    }

    /**
     * Confirm submits and then shows the manual-review notice; cancel runs liveness again.
     */
    private void showFailedDialog() {
        WithImageDialogUtil.showResultDialog(IdentityApproveActivity.this, "",
                res.getString(R.string.text_prompt_person_auto_auth_fail), R.drawable.fail,
                res.getString(R.string.auto_auth_tip), res.getString(R.string.text_auto_auth), new DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        submitModify(true);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        autoVerification();
                    }

                }).show();
    }

    /**
     * Only shows the manual-review notice; callers submit separately.
     */
    final void showArtificialDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(IdentityApproveActivity.this, R.drawable.sucess, null,
                res.getString(R.string.text_person_auth_tip), res.getString(R.string.text_ensure), null);
    }

}
