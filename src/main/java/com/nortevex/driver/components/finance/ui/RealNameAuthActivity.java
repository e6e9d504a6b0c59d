/*
 * Android screen where a driver enters and submits identity details: name, ID number, ID and
 * driving-licence expiry dates, an avatar, three ID-card photos and a licence photo. On start it
 * reads a process-info extra and uses its ID-card id to decide whether identity is already
 * authenticated, which locks editing. It then loads the stored details over the network into a
 * BFIdentityInfo model. Photos go from a bottom sheet to the camera or album, with an extra crop
 * step for an avatar picked from the album, and then to an upload; refreshImageView writes the
 * remote URL back into the model, chosen by request code. Each edit sets hasChanged and
 * re-evaluates the submit button. Submit validates the fields, asks for confirmation, turns a
 * "forever" expiry into a date a century ahead, sends the model and returns the result to the
 * caller.
 */
package com.nortevex.driver.components.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.finance.api.BFControl;
import com.nortevex.driver.components.finance.data.bean.BFAuthResult;
import com.nortevex.driver.components.finance.data.bean.BFDriverLicense;
import com.nortevex.driver.components.finance.data.bean.BFIdCard;
import com.nortevex.driver.components.finance.data.bean.BFIdentityInfo;
import com.nortevex.driver.components.finance.data.bean.BFProcessInfo;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RealNameAuthActivity extends BaseActivity {
    /**
     * Request codes for the photo slots. Camera and album results come back with these values, and
     * the same values tell refreshImageView which model field to write, so they must stay distinct
     * from every other code here.
     */
    private static final int REQUEST_CODE_ID_FRONT = 2;
    private static final int REQUEST_CODE_ID_BACK = 3;
    private static final int REQUEST_CODE_ID_IN_HAND = 4;
    private static final int REQUEST_CODE_DRIVER_LICENSE = 5;
    private static final int REQUEST_CODE_MODIFY_AVATAR = 6;

    /**
     * Codes for the preview screen of an already uploaded photo. A RESULT_OK return from preview
     * reopens the photo-source sheet for the matching slot instead of uploading anything.
     */
    private static final int REQ_CODE_PREVIEW_ID_FRONT = 10;
    private static final int REQ_CODE_PREVIEW_ID_BACK = 11;
    private static final int REQ_CODE_PREVIEW_ID_INHAND = 12;
    private static final int REQ_CODE_PREVIEW_DRIVER_LICENCE = 13;
    private static final int REQ_CODE_PREVIEW_AVATAR = 9;

    /**
     * Codes used only by the avatar. An album pick arrives as REQ_CODE_AVATAR_SELECT_IMG and is
     * sent to cropping. The crop result arrives as REQ_CODE_AVATAR_CUT_IMG, which refreshImageView
     * treats like REQUEST_CODE_MODIFY_AVATAR.
     */
    private static final int REQ_CODE_AVATAR_SELECT_IMG = 14;
    private static final int REQ_CODE_AVATAR_CUT_IMG = 15;

    /**
     * Codes for the name and ID-number editor screens. Their results are read from the "name" and
     * "number" extras before any image path handling runs.
     */
    private static final int RC_EDIT_ID_NUMBER = 16;
    private static final int RC_EDIT_NAME = 17;

    /**
     * Shared by checkValidDate and forever2Date, so expiry dates are parsed and produced with the
     * same yyyy-MM-dd pattern.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Value the date pickers report for an open-ended period. The picker callbacks replace it with
     * the localized mForever text before storing it.
     */
    private static final String FOREVER = "forever";

    @BindView(R.id.civ_head_portrait)
    CircleImageView mAvatar;

    @BindView(R.id.avatar_tip_iv)
    ImageView avatarTipIv;

    @BindView(R.id.tv_avatar_tip)
    TextView avatorTipTv;

    @BindView(R.id.rl_upload_head_portrait)
    RelativeLayout mAvatarLayout;

    @BindView(R.id.avatar_right_arrow)
    View avatarRightArrow;

    @BindView(R.id.layout_name)
    InfoItemLayout mNameLayout;

    @BindView(R.id.layout_id)
    InfoItemLayout mIdNumberLayout;

    @BindView(R.id.layout_id_period)
    InfoItemLayout mIdPeriodLayout;

    @BindView(R.id.layout_driver_license_period)
    InfoItemLayout mDriverLicenseLayout;

    @BindView(R.id.idcard_front_layout)
    YnSampleAndUploadPhotoLayout idcardFrontLayout;

    @BindView(R.id.idcard_back_layout)
    YnSampleAndUploadPhotoLayout idcardBackLayout;

    @BindView(R.id.idcard_inhand_layout)
    YnSampleAndUploadPhotoLayout idcardInhandLayout;

    @BindView(R.id.driver_license_layout)
    YnSampleAndUploadPhotoLayout driverLicenseLayout;

    @BindView(R.id.ll_status)
    LinearLayout statusLl;

    @BindView(R.id.tv_status)
    TextView mStatusTv;

    @BindView(R.id.tv_reason)
    TextView mReasonTv;

    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Model that every handler edits in place and that is sent as-is on submit. setData replaces
     * it with the loaded object.
     */
    BFIdentityInfo mIdentityInfo;

    /**
     * Set by any accepted edit or upload. It is cleared after a successful submit, or when a
     * submit is refused because identity is already authenticated. It gates the submit button and
     * the leave-without-saving prompt.
     */
    boolean hasChanged = false;
    /**
     * Blocks a second submitModify request while one is in flight. onFinally resets it whether the
     * call succeeded or failed.
     */
    boolean isRequesting = false;
    /**
     * True once identity is authenticated, either from the incoming process info or after a
     * successful submit. While it is true, checkModifyEnable refuses every edit.
     */
    boolean hasIdentityAuth = false;

    /**
     * Localized text shown for an open-ended expiry. checkValidDate and submitModify compare
     * against it with equals, so the stored value must be exactly this string.
     */
    String mForever = null;
    /**
     * Destination of the avatar crop. It is chosen when the album pick returns and read back when
     * the crop result returns, so those two results must arrive in that order.
     */
    private String avatarCutPath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_real_name_auth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled camera, album, crop or editor leaves
        // the model untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_EDIT_ID_NUMBER) {
                updateIdNumber(data.getStringExtra("number"));
                return;
            } else if (requestCode == RC_EDIT_NAME) {
                updateName(data.getStringExtra("name"));
                return;
            }

            // Read before the switch so the avatar-select case can hand the picked file to
            // cropping; the preview cases ignore it.
            String imgFilePath = AppUtil.getImagePathFromIntent(this, data);
            switch (requestCode) {
                case REQ_CODE_PREVIEW_ID_FRONT:
                    showBottomButton(REQUEST_CODE_ID_FRONT);
                    return;
                case REQ_CODE_PREVIEW_ID_BACK:
                    showBottomButton(REQUEST_CODE_ID_BACK);
                    return;
                case REQ_CODE_PREVIEW_ID_INHAND:
                    showBottomButton(REQUEST_CODE_ID_IN_HAND);
                    return;
                case REQ_CODE_PREVIEW_DRIVER_LICENCE:
                    showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
                    return;
                case REQ_CODE_PREVIEW_AVATAR:
                    showBottomButton(REQUEST_CODE_MODIFY_AVATAR, REQ_CODE_AVATAR_SELECT_IMG);
                    return;
                case REQ_CODE_AVATAR_SELECT_IMG:
                    // The timestamp gives each crop its own file, so two crops a few seconds apart
                    // write to different paths.
                    avatarCutPath = FileUtil.APP_IMAGE_TMP_DIR + "calterel_approve_crop_"
                            + String.valueOf(System.currentTimeMillis()) +".jpg";
                    AppUtil.requestCropImage(this, imgFilePath, avatarCutPath, REQ_CODE_AVATAR_CUT_IMG);
                    return;
                case REQ_CODE_AVATAR_CUT_IMG:
                    // The path is not taken from the crop result intent; the path chosen when
                    // cropping was requested is used instead.
                    imgFilePath = avatarCutPath;
                    break;
                default:
                    break;
            }

            // Camera returns and direct album picks for the ID and licence slots fall through to
            // here with their slot code, so an empty path stops before any upload starts.
            if (StringUtil.isEmpty(imgFilePath)) {
                UIUtil.showToast("照片路径为空");
                return;
            }
            uploadImage(requestCode, imgFilePath);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same unsaved-changes check as the toolbar back
        // button.
        back(null);
    }

    @Override
    public void initView(Bundle state) {
        UIUtil.setViewBgSawtoothWave(statusLl);
        mTitleTv.setText(R.string.real_name_authentication);
        // Order matters: initData sets mBFControl, mProcessInfo and hasIdentityAuth, which
        // initView and loadIdentityInfo then read.
        initData();
        initView();
        initEvent();
        loadIdentityInfo();
    }

    private void initData() {
        mBFControl = new BFControl();
        // The "process_info" extra is required. Its id-card id decides the auth state, and both of
        // its ids drive the load request.
        mProcessInfo = (BFProcessInfo) getIntent().getSerializableExtra("process_info");
        hasChanged = false;
        mForever = getString(R.string.forever);
        // Empty model used until loadIdentityInfo replaces it through setData.
        mIdentityInfo = new BFIdentityInfo();

        // A non-empty id-card id means identity is already authenticated, which locks all fields.
        hasIdentityAuth = !TextUtils.isEmpty(mProcessInfo.getIdCardId());
    }

    public void initView() {
        // When authenticated, the avatar arrow and tip are hidden and each photo slot shows a
        // cannot-modify tip. Photos can still be previewed, but re-upload is not offered.
        if (hasIdentityAuth) {
            avatarRightArrow.setVisibility(View.GONE);
            avatorTipTv.setVisibility(View.GONE);
            idcardFrontLayout.setUploadTip(getString(R.string.can_not_modify));
            idcardBackLayout.setUploadTip(getString(R.string.can_not_modify));
            idcardInhandLayout.setUploadTip(getString(R.string.can_not_modify));
            driverLicenseLayout.setUploadTip(getString(R.string.can_not_modify));
        } else {
            avatarRightArrow.setVisibility(View.VISIBLE);
            avatorTipTv.setVisibility(View.VISIBLE);
        }
        refreshStatusView();

        // Starts disabled; refreshSubmitBtn enables it only after a change, and only when all
        // required fields are present.
        mSubmitBtn.setEnabled(false);
    }

    private void initEvent() {
        // Shows a sample picture for the avatar in either auth state.
        avatarTipIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 头像示例图
                DialogUtil.showSamplePicDialog(RealNameAuthActivity.this, R.drawable.head, getString(
                        R.string.you_can_modify_photo_access_to_audit));
            }
        });

        // These clicks come through the custom layout's own upload listener rather than @OnClick,
        // and each one forwards to its slot's handler.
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

        idcardInhandLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View v) {
                onClickedIdcardInhandUpload(v);
            }
        });

        driverLicenseLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View v) {
                onClickedDriverLicenceUpload(v);
            }
        });
    }

    final void setData(final BFIdentityInfo info) {
        // A null response body leaves the placeholder model and the views unchanged.
        if (null == info)
            return;

        mIdentityInfo = info;
        BFIdCard idCard = info.getIdCard();
        BFDriverLicense driverLicense = info.getDriverLicense();
        // Missing sub-objects are replaced with empty ones and attached to the model, so later
        // handlers can use getIdCard() and getDriverLicense() directly.
        if (idCard == null) {
            idCard = new BFIdCard();
            info.setIdCard(idCard);
        }
        if (driverLicense == null) {
            driverLicense = new BFDriverLicense();
            info.setDriverLicense(driverLicense);
        }

        {   // 姓名
            String name = idCard.getChineseName();
            // Empty fields show a placeholder or hint string instead of blank text, while the
            // model keeps the empty value.
            mNameLayout.setContent(StringUtil.isEmpty(name) ? getString(R.string.no_need_modify) : name);
        }{  // 身份证号码
            String number = idCard.getNumber();
            mIdNumberLayout.setContent(StringUtil.isEmpty(number) ? getString(R.string.pay_id_number_hint) : number);
        }{  // 身份证固定期限
            String date = idCard.getExpiryDate();
            if (StringUtil.isEmpty(date)) {
                mIdPeriodLayout.setContent(getString(R.string.please_select_id_period));
            } else {
                // A stored date is colored by validity through refreshDate, so an expired date
                // loaded from the server appears in red.
                refreshDate(mIdPeriodLayout.getContentView(), date);
            }
        }{  // 驾驶证固定期限
            String date = driverLicense.getExpiryDate();
            if (StringUtil.isEmpty(date)) {
                mDriverLicenseLayout.setContent(getString(R.string.driver_license_period_hint));
            } else {
                refreshDate(mDriverLicenseLayout.getContentView(), date);
            }
        }

        // refreshImage skips empty URLs, so slots with no stored photo keep whatever they showed
        // before.
        refreshImage(mAvatar, idCard.getUserHeadImg());
        refreshImage(idcardFrontLayout, idCard.getFrontImg());
        refreshImage(idcardBackLayout, idCard.getBackImg());
        refreshImage(idcardInhandLayout, idCard.getHandHoldingImg());
        refreshImage(driverLicenseLayout, driverLicense.getImg());
    }

    private void uploadImage(final int requestCode, String imagePath) {
        // The same "avatar" tag is passed for every slot. The slot itself travels as requestCode
        // through the listener to refreshImageView.
        ImageUtil.uploadImageAli(this, imagePath, "avatar", new ImageUtil.ImageUploadListen(){

            @Override
            public void onUploadSuccess(String remoteImagePath) {
                // The progress dialog opened in onPreUpload is dismissed on both success and
                // failure; progress updates are ignored.
                UIUtil.showToast(getString(R.string.upload_success));
                refreshImageView(requestCode, remoteImagePath);
                dismissCustomProgress();
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onPreUpload() {
                // 上传之前
                showCustomProgressDialog(getString(R.string.uploading));
            }

            @Override
            public void onUploadFail() {
                // On failure the model and views stay as they were and no change is recorded.
                dismissCustomProgress();
            }
        });
    }

    final void refreshImageView(int type, String remoteImagePath) {
        // Writes the uploaded URL into the matching model field and displays it.
        // REQUEST_CODE_MODIFY_AVATAR comes from a camera shot and REQ_CODE_AVATAR_CUT_IMG from a
        // cropped album pick.
        switch (type) {
            case REQUEST_CODE_ID_FRONT:
                mIdentityInfo.getIdCard().setFrontImg(remoteImagePath);
                refreshImage(idcardFrontLayout, remoteImagePath);
                break;
            case REQUEST_CODE_ID_BACK:
                mIdentityInfo.getIdCard().setBackImg(remoteImagePath);
                refreshImage(idcardBackLayout, remoteImagePath);
                break;
            case REQUEST_CODE_ID_IN_HAND:
                mIdentityInfo.getIdCard().setHandHoldingImg(remoteImagePath);
                refreshImage(idcardInhandLayout, remoteImagePath);
                break;
            case REQUEST_CODE_DRIVER_LICENSE:
                mIdentityInfo.getDriverLicense().setImg(remoteImagePath);
                refreshImage(driverLicenseLayout, remoteImagePath);
                break;
            case REQUEST_CODE_MODIFY_AVATAR:
            case REQ_CODE_AVATAR_CUT_IMG:
                mIdentityInfo.getIdCard().setUserHeadImg(remoteImagePath);
                refreshImage(mAvatar, remoteImagePath);
                break;
            default:
                break;
        }

        // Every completed upload counts as a change, whatever the request code.
        hasChanged = true;
        refreshSubmitBtn();
    }

    private void updateName(String name) {
        BFIdCard idCard = mIdentityInfo.getIdCard();
        // Returning the same value from the editor is not a change, so confirming the editor
        // without edits leaves submit as it was.
        if (!StringUtil.equals(name, idCard.getChineseName())) {
            idCard.setChineseName(name);
            mNameLayout.setContent(name);

            hasChanged = true;
            refreshSubmitBtn();
        }
    }

    private void updateIdNumber(String idNumber) {
        BFIdCard idCard = mIdentityInfo.getIdCard();
        if (!StringUtil.equals(idNumber, idCard.getNumber())) {
            idCard.setNumber(idNumber);
            mIdNumberLayout.setContent(idNumber);

            hasChanged = true;
            refreshSubmitBtn();
        }
    }

    private void refreshImage(YnSampleAndUploadPhotoLayout view, String url) {
        // An empty URL leaves the view as it was rather than clearing it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.displayUploadImageUrl(url);
    }

    private void refreshImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoaderByFresco.getInstance().display(view, url);
    }

    final void refreshStatusView() {
        // The reason line is always hidden here, and the status text depends only on
        // hasIdentityAuth.
        mReasonTv.setVisibility(View.GONE);
        mStatusTv.setText(hasIdentityAuth ? R.string.approve_status_ok_hint : R.string.please_submit);
    }

    final void refreshSubmitBtn() {
        // Both parts must hold. For example, after loading a complete record hasChanged is false,
        // so submit stays disabled until some field or photo is edited.
        boolean hasRequiredField = (null != mIdentityInfo)
                && mIdentityInfo.getIdCard().hasAllRequiredField()
                && mIdentityInfo.getDriverLicense().hasAllRequiredField();

        boolean enable = hasRequiredField && hasChanged;
        mSubmitBtn.setEnabled(enable);
    }

    final void refreshDate(TextView tv, String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }

        // Valid dates, including the forever text, use the gray hint color; expired or unparseable
        // ones use red.
        int textColor = checkValidDate(date) ? R.color.bg_gray_hint_color : R.color.text_red;
        tv.setText(date);
        tv.setTextColor(getResources().getColor(textColor));
    }

    final void onClickedIdcardFrontUpload(View v) {
        // With no photo yet, the camera/album sheet opens directly. With an existing photo,
        // preview opens, and re-upload is offered only before auth, with no toast.
        String url = mIdentityInfo.getIdCard().getFrontImg();
        if (StringUtil.isEmpty(url)) {
            showBottomButton(REQUEST_CODE_ID_FRONT);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_FRONT, url, checkModifyEnable(false));
        }
    }

    final void onClickedIdcardBackUpload(View v) {
        String url = mIdentityInfo.getIdCard().getBackImg();
        if (StringUtil.isEmpty(url)) {
            showBottomButton(REQUEST_CODE_ID_BACK);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_BACK, url, checkModifyEnable(false));
        }
    }

    final void onClickedIdcardInhandUpload(View v) {
        String url = mIdentityInfo.getIdCard().getHandHoldingImg();
        if (StringUtil.isEmpty(url)) {
            showBottomButton(REQUEST_CODE_ID_IN_HAND);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_INHAND, url, checkModifyEnable(false));
        }
    }

    final void onClickedDriverLicenceUpload(View v) {
        String url = mIdentityInfo.getDriverLicense().getImg();
        if (StringUtil.isEmpty(url)) {
            showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_DRIVER_LICENCE, url, checkModifyEnable(false));
        }
    }

    /**
     * 底部选择拍照栏
     *
     * @param requestCode1
     *            相机功能调用int
     * @param requestCode2
     *            相册请求码
     */
    private void showBottomButton(final int requestCode1, final int requestCode2){
        // Index 0 starts the camera with requestCode1. Index 1 opens the album with requestCode2,
        // or with requestCode1 when requestCode2 is -1, as the single-argument overload passes.
        UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {

            @Override
            public void onItemClicked(View view, int index) {
                if (index == 0) {
                    // 拍照按钮
                    onTakePhoteClicked(requestCode1);
                } else if (index == 1) {
                    // 相册按钮
                    if(requestCode2 == -1) {
                        // For the ID and licence slots the album result carries the slot code and
                        // goes straight to upload. The avatar passes REQ_CODE_AVATAR_SELECT_IMG so
                        // its pick is cropped first.
                        AppUtil.onSelectedAlbumClicked(RealNameAuthActivity.this, requestCode1);
                    } else{
                        AppUtil.onSelectedAlbumClicked(RealNameAuthActivity.this, requestCode2);
                    }
                }
            }
        });
    }

    private void showBottomButton(final int requestCode) {
        showBottomButton(requestCode, -1);
    }


    final void onTakePhoteClicked(int requestType) {
        // The camera result returns with requestType itself, so onActivityResult treats it as a
        // finished photo for that slot and uploads it.
        final Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();

        // Each slot gets its own overlay and top hint. The ID front and back also set cut rates
        // and forced turning; the in-hand and licence shots keep the config defaults for those.
        switch (requestType) {
        case REQUEST_CODE_ID_FRONT:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.camera_mask_id_front);
            config.setWidthCutRate(0.71F);
            config.setHeightCutRate(0.62F);
            config.setForceTurnPic(true);
            config.setTopTip(getString(R.string.take_photo_hint_front));
            break;
        case REQUEST_CODE_ID_BACK:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.camera_mask_id_back);
            config.setWidthCutRate(0.71F);
            config.setHeightCutRate(0.62F);
            config.setForceTurnPic(true);
            config.setTopTip(getString(R.string.take_photo_hint_back));
            break;
        case REQUEST_CODE_ID_IN_HAND:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.camera_mask_id_inhand);
            config.setTopTip(getString(R.string.take_photo_hint_in_hand));
            break;
        case REQUEST_CODE_DRIVER_LICENSE:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.camera_mask_driver_license);
            config.setTopTip(getString(R.string.take_driver_licence_tip));
            break;
        case REQUEST_CODE_MODIFY_AVATAR:
            config.setTakePicMode(1);
            config.setMaskRes(R.drawable.camera_mask_one_to_one);
            config.setWidthCutRate(0.0F);
            // The height cut rate is screen width over screen height. The + 0.0F makes this a
            // float division, so integer sizes such as 1080 and 1920 give 0.5625 rather than 0.
            config.setHeightCutRate((UIUtil.getWith() + 0.0F) / UIUtil.getHeight());
            config.setTopTip(getString(R.string.take_photo_avatar_hint));
            break;
        default:
            break;
        }
        // The config is passed to the camera screen as the "camera_ui_config" extra.
        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestType);
    }

    private String forever2Date() {
        // Takes the current date, raises its year by 100 and formats it as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.YEAR, 100);
        return DATE_FORMAT.format(calendar.getTime());
    }

    private void toPreviewActivity(int requestCode, String url, boolean canReUpload) {
        // The REQ_CODE_PREVIEW_* cases in onActivityResult handle the preview's RESULT_OK;
        // canReUpload comes from checkModifyEnable(false).
        PreviewImageOrReuploadActivity.launchActivity(this, url, 1, canReUpload,
            requestCode);
    }

    @OnClick(R.id.rl_upload_head_portrait)
    protected void onClickAvatarLayout(View v) {
        // This click is not gated by checkModifyEnable. With a photo present it opens preview, and
        // without one it offers capture.
        String url = mIdentityInfo.getIdCard().getUserHeadImg();
        if (TextUtils.isEmpty(url)) {
            showBottomButton(REQUEST_CODE_MODIFY_AVATAR, REQ_CODE_AVATAR_SELECT_IMG);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_AVATAR, url, checkModifyEnable(false));
        }
    }

    @OnClick(R.id.layout_name)
    protected void onClickNameLayout(View v) {
        // Blocked with a toast once authenticated.
        if (!checkModifyEnable()) {
            return;
        }
        Intent i = new Intent(this, EditNameActivity.class);
        // The current value is passed so the editor starts from it; the edited value comes back
        // under the same "name" key.
        i.putExtra("name", mIdentityInfo.getIdCard().getChineseName());
        startActivityForResult(i, RC_EDIT_NAME);
    }

    @OnClick(R.id.layout_id)
    protected void onClickIdLayout(View v) {
        if (!checkModifyEnable()) {
            return;
        }
        Intent i = new Intent(this, EditIdNumberActivity.class);
        i.putExtra("number", mIdentityInfo.getIdCard().getNumber());
        startActivityForResult(i, RC_EDIT_ID_NUMBER);
    }

    @OnClick(R.id.layout_driver_license_period)
    protected void onClickDriverLicensePeriodLayout(View v) {
        if (!checkModifyEnable()) {
            return;
        }
        UIUtil.showBottomDatePickerDialog(this, getString(R.string.driver_license_period_title), false, null,
            new YnDatePickerDialog.DateSelectedListener() {

                @Override
                public void onDateSelected(String period) {
                    // Storing mForever instead of FOREVER keeps the field equal to the text that
                    // checkValidDate and submitModify compare against.
                    String text = FOREVER.equals(period) ? mForever : period;
                    mIdentityInfo.getDriverLicense().setExpiryDate(text);
                    refreshDate(mDriverLicenseLayout.getContentView(), text);
                    // Any picked date counts as a change, even one equal to the old value.
                    hasChanged = true;
                    refreshSubmitBtn();
                }
            });
    }

    @OnClick(R.id.layout_id_period)
    protected void onClickIdPeriodLayout(View v) {
        if (!checkModifyEnable()) {
            return;
        }
        UIUtil.showBottomDatePickerDialog(this, getString(R.string.id_period_hint), true, null,
            new YnDatePickerDialog.DateSelectedListener() {

                @Override
                public void onDateSelected(String period) {
                    String text = FOREVER.equals(period) ? mForever : period;
                    mIdentityInfo.getIdCard().setExpiryDate(text);
                    refreshDate(mIdPeriodLayout.getContentView(), text);
                    hasChanged = true;
                    refreshSubmitBtn();
                }
            });
    }

    @OnClick(R.id.iv_back)
    protected void back(View v) {
        // With unsaved changes a dialog is shown: its cancel action leaves the screen and its
        // confirm action keeps the user here.
        if (hasChanged) {
            WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {

                @Override
                public void confirmCallback(WithImageDialog dialog) {
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    // Calls the superclass directly, because this.onBackPressed would route back
                    // into back() and show the dialog again.
                    RealNameAuthActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_submit)
    protected void onClickSubmit(View v) {
        // Once authenticated, submit is refused with a toast and pending changes are discarded, so
        // the back prompt no longer appears.
        if (!checkModifyEnable()) {
            hasChanged = false;
            return;
        }

        BFIdCard idCard = mIdentityInfo.getIdCard();

        // Checks run in a fixed order and stop at the first failure, showing that field's toast;
        // for example, a missing avatar is reported before a missing ID number.
        if (TextUtils.isEmpty(idCard.getUserHeadImg())) {
            UIUtil.showToast(R.string.head_hint);
            return;
        }
        if (TextUtils.isEmpty(idCard.getNumber())) {
            UIUtil.showToast(R.string.pay_id_number_hint);
            return;
        }
        // Each expiry must be the forever text or a date after today's midnight.
        if (!checkValidDate(idCard.getExpiryDate())) {
            UIUtil.showToast(R.string.id_period_invalid);
            return;
        }

        if (TextUtils.isEmpty(idCard.getFrontImg())) {
            UIUtil.showToast(R.string.id_front);
            return;
        }

        if (TextUtils.isEmpty(idCard.getBackImg())) {
            UIUtil.showToast(R.string.id_back);
            return;
        }

        if (TextUtils.isEmpty(idCard.getHandHoldingImg())) {
            UIUtil.showToast(R.string.id_with_hand);
            return;
        }

        BFDriverLicense driverLicense = mIdentityInfo.getDriverLicense();
        if (!checkValidDate(driverLicense.getExpiryDate())) {
            UIUtil.showToast(R.string.driver_license_period_invalid);
            return;
        }
        if (TextUtils.isEmpty(driverLicense.getImg())) {
            UIUtil.showToast(R.string.driver_license);
            return;
        }

        // Reached only when every field passes; without a change, nothing is sent.
        if (!hasChanged) {
            UIUtil.showToast(R.string.modify_hint);  // 需要修改内容
            return;
        }

        // The request is sent only after the user confirms this dialog; cancel does nothing.
        WithImageDialogUtil.showConfirmDialog(this, null, getString(R.string.noneedupdatetip),
                getString(R.string.sure), getString(R.string.i_want_change), new DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                submitModify();
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
            }
        });

    }

    final void submitModify() {
        // Taps made while a request is pending are dropped.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // The forever text is replaced in the model itself with a date a century ahead, so the
        // request carries a real date. The replacement stays in the model even if the request
        // fails.
        if (mForever.equals(mIdentityInfo.getIdCard().getExpiryDate())) {
            mIdentityInfo.getIdCard().setExpiryDate(forever2Date());
        }

        if (mForever.equals(mIdentityInfo.getDriverLicense().getExpiryDate())) {
            mIdentityInfo.getDriverLicense().setExpiryDate(forever2Date());
        }

        // The product id comes from the process info passed in at start.
        mIdentityInfo.setProductId(mProcessInfo.getProduct().getId());

        mBFControl.identityAuthThenCreate(mIdentityInfo, new NetListener<BFAuthResult>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BFAuthResult> response) {
                UIUtil.showToast(response.getDataMsg());

                // The returned ids are written into the model, and the screen switches to the
                // authenticated state before the result is handed back.
                BFAuthResult result = response.getData();
                mIdentityInfo.getIdCard().setId(result.getIdCardId());
                mIdentityInfo.getDriverLicense().setId(result.getDriverLicenseId());
                hasIdentityAuth = true;
                refreshStatusView();

                hasChanged = false;
                refreshSubmitBtn();

                // The caller receives the BFAuthResult under "identity_auth_result" with
                // RESULT_OK, and then this screen closes.
                Intent intent = new Intent();
                intent.putExtra("identity_auth_result", result);
                setResult(RESULT_OK, intent);
                RealNameAuthActivity.this.finish();
            }

            @Override
            protected void onControlResponseError(ResponseData<BFAuthResult> response) {
                // On error the model keeps its edits and hasChanged stays set, so the user can
                // submit again.
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BFAuthResult> response) {
                // Runs after either success or error, which lets submitModify be called again.
                isRequesting = false;
            }
        });
    }

    /**
     * 加载认证详情
     */
    private void loadIdentityInfo() {
        // Uses both ids from the process info. On success setData fills the model and views; on
        // error only a toast is shown and the empty model remains.
        mBFControl.getIdentityInfo(
                mProcessInfo.getIdCardId(),
                mProcessInfo.getDriverLicenseId(),
                new NetListener<BFIdentityInfo>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BFIdentityInfo> response) {
                        setData(response.getData());
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<BFIdentityInfo> response) {
                        UIUtil.showToast(response.getDataMsg());
                    }
                });
    }

    /**
     * 检查日期是否合法
     */
    public boolean checkValidDate(CharSequence cs) {
        // The localized "forever" text is always valid. Any other value must parse as yyyy-MM-dd
        // and fall after today's midnight; text that fails to parse counts as invalid.
        if (cs.equals(mForever)) {
            return true;
        }
        try {
            Date date = DATE_FORMAT.parse(cs.toString());
            // Example: an expiry of today parses to today's midnight, which is not after itself,
            // so it is invalid, while tomorrow's date is valid.
            return date.after(new Date(TimeUtil.getTodayZeroTS()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean checkModifyEnable(){
        return checkModifyEnable(true);
    }

    private boolean checkModifyEnable(boolean showToast) {
        // Every edit path checks this. The no-argument form shows a toast, while the preview
        // launches pass false so the re-upload flag is decided silently.
        if (hasIdentityAuth) {
            if (showToast) {
                UIUtil.showToast(R.string.has_auth_can_not_modify);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Controller that issues the load and submit requests; initData creates it.
     */
    private BFControl mBFControl;
    /**
     * Process context from the launching intent, read for the auth state, the load ids and the
     * product id.
     */
    private BFProcessInfo mProcessInfo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs cancelAllTasks on the controller that issued both the load and submit requests,
        // after the superclass teardown.
        mBFControl.cancelAllTasks();
    }
}
