/*
 * Runs the screen where a driver reviews and edits identity-verification data: avatar, citizen ID
 * number, ID and driving-licence validity dates, and four document photos. initData loads cached
 * values from Session, and initView shows them and wires the listeners. Camera, album, crop,
 * preview and date-picker actions come back through onActivityResult or the picker callbacks,
 * which upload images and record each change in mSubmitParams. Submit checks the fields in a fixed
 * order, asks for confirmation, and sends mSubmitParams with each ImageBean reduced to its origin
 * URL; on success it writes the values back to Session. Avatar changes are sent at once on their
 * own request, and status 200 locks every edit.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.ui.view.InfoItemLayout;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 司机信息认证界面
 */
public class IdentityApproveActivity extends ActivityBase {

    /**
     * Shared yyyy-MM-dd format. It formats the start dates derived in the picker callbacks and
     * parses validity text in checkValidDate; text that does not parse in this form counts as
     * expired.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * ViewUtils.inject in onCreate binds every ViewInject field, so these views are null until
     * that call has run.
     */
    @ViewInject(R.id.status_ll)
    private LinearLayout statusLl;

    @ViewInject(R.id.tv_status)
    private TextView mStatusTv;

    @ViewInject(R.id.tv_reason)
    private TextView mReasonTv;

    @ViewInject(R.id.titlebar_tv_title)
    private TextView mTitleTv;

    @ViewInject(R.id.avatar_rl)
    private RelativeLayout mAvatarLayout;

    @ViewInject(R.id.civ_avatar)
    private CircleImageView mAvatar;

    /**
     * The tap listener is set in initView and opens a sample-avatar dialog.
     */
    @ViewInject(R.id.avatar_tip_img)
    private ImageView avatarTipIv;
    
    /**
     * This arrow and the tip below are shown only while mAuthStatus is not 200.
     */
    @ViewInject(R.id.iv_right_arrow)
    private View avatarRightArrow;
    
    @ViewInject(R.id.driver_id_tips)
    private TextView avatorTipTv;

    @ViewInject(R.id.t_name)
    private InfoItemLayout mNameLayout;

    /**
     * 身份证号
     */
    @ViewInject(R.id.t_idncard)
    private InfoItemLayout mIdNumberLayout;

    /**
     * 身份证有效期
     */
    @ViewInject(R.id.t_idperiod)
    InfoItemLayout mIdPeriodLayout;

    /**
     * This row's content text is what onClickSubmit parses for the licence validity check.
     */
    @ViewInject(R.id.t_driver_license)
    InfoItemLayout mDriverLicenseLayout;

    @ViewInject(R.id.upload_img_idcard_front)
    private YnSampleAndUploadPhotoLayout idcardFrontLayout;

    /**
     * 当天日期(时间部分已清零)
     */
    private static final Date CUR_DATE;

    /**
     * 认证失败原因
     */
    String mAuthFailedReason;

    // 身份证和驾驶证有效期的显示文本
    private String mIdentityDisplay, mDriverLicenseDisplay;

    /**
     * 认证状态
     */
    int       mAuthStatus;
    /**
     * Loaded from the Session key "avatar", which has no UID prefix, unlike the document images.
     * It is created on first upload and refilled after each cropped or camera avatar upload.
     */
    ImageBean mAvatarImageUrl;

    /**
     * 姓名
     */
    private String mName;

    /**身份证号
     */
    private String mIdNumber;

    @ViewInject(R.id.upload_img_idcard_back)
    private YnSampleAndUploadPhotoLayout idcardBackLayout;

    @ViewInject(R.id.upload_img_idcard_inhand)
    private YnSampleAndUploadPhotoLayout idcardInhandLayout;

    @ViewInject(R.id.upload_img_driver_license)
    private YnSampleAndUploadPhotoLayout driverLicenseLayout;

    /**
     * Each document bean counts as present only when it is non-null with a non-empty origin (see
     * haveImageUrl). After an upload, refreshImageView puts the bean itself into mSubmitParams.
     */
    private ImageBean mFrontImageUrl;
    private ImageBean mBackImageUrl;
    private ImageBean mInHandImageUrl;

    /**提交按钮
     */
    @ViewInject(R.id.btn_submit)
    private TextView mSubmitBtn;

    /**
     * Holds the driving-licence photo; it goes under the key "driver_licence_image" in
     * mSubmitParams.
     */
    private ImageBean mDriverLicenseImageUrl;

    /**
     * 提交请求是否正在进行
     */
    boolean isRequesting = false;


    /**
     * 用户想提交的参数
     * */
    HashMap<String, Object> mSubmitParams;

    /**
     * Initial capacity of mSubmitParams: four image keys plus start and end keys for the two
     * validity periods make 8.
     */
    private static final int PARAM_COUNT            = 8;
    /**
     * Used only for ModifyCitizenIdActivity; an OK result reloads driver info from the server
     * instead of reading the returned intent.
     */
    private static final int REQUEST_CODE_DEFAULT   = 0;
    /**
     * Never sent to another activity; it only selects the citizen-ID branch in updateValidDate.
     */
    private static final int REQUEST_CODE_ID_DATE   = 1;
    /**
     * Codes 2 to 6 are passed directly to the camera or album activity, so their OK result comes
     * back under the same code and goes on to uploadImage and refreshImageView.
     */
    private static final int REQUEST_CODE_ID_FRONT  = 2;
    private static final int REQUEST_CODE_ID_BACK   = 3;
    private static final int REQUEST_CODE_ID_IN_HAND     = 4;
    private static final int REQUEST_CODE_DRIVER_LICENSE = 5;
    /**
     * The avatar camera flow uses this code and is uploaded without cropping; album picks for the
     * avatar use REQ_CODE_AVATAR_SELECT_IMG so they go through crop first.
     */
    private static final int REQUEST_CODE_MODIFY_AVATAR = 6;


    /**
     * An OK result from a preview code means the user chose to upload again, so onActivityResult
     * reopens the photo chooser for the matching upload code.
     */
    private static final int REQ_CODE_PREVIEW_AVATAR             = 9;
    private static final int REQ_CODE_PREVIEW_ID_FRONT           = 10;
    private static final int REQ_CODE_PREVIEW_ID_BACK            = 11;
    private static final int REQ_CODE_PREVIEW_ID_INHAND          = 12;
    private static final int REQ_CODE_PREVIEW_DRIVER_LICENCE     = 13;
    /**
     * An album result for the avatar is sent to the crop activity rather than uploaded.
     */
    private static final int REQ_CODE_AVATAR_SELECT_IMG          = 14;
    /**
     * The crop result carries no path; the file is read from avatarCutPath.
     */
    private static final int REQ_CODE_AVATAR_CUT_IMG             = 15;

    /**
     * Set once an avatar upload finishes; it decides whether mAvatarImageUrl is written back to
     * the Session key "avatar".
     */
    boolean       refreshAvatarUrl;
    /**
     * refreshDate leaves the view untouched when the text equals this string.
     */
    private String mHaveNo               = null;
    /**
     * The first entry of R.array.idperiods; checkValidDate treats text equal to it as not expired.
     */
    private String mForever              = null;
    private String[] mValidItems         = null;
    /**
     * Set by every image, date or avatar change. Back asks for confirmation while it is true, and
     * submit refuses while it is false.
     */
    boolean hasChanged                   = false;

    static {
        // Runs once when the class loads, so CUR_DATE keeps the date of that moment for the life
        // of the process.
        Calendar calendar = Calendar.getInstance();
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.MILLISECOND);
        CUR_DATE = calendar.getTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before inject so the ids resolve. initData must run before
        // initView, which reads the fields it fills, and mSubmitParams must exist before any image
        // result arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivers_identification);
        ViewUtils.inject(this);
        UIUtil.setViewBgSawtoothWave(statusLl);
        mTitleTv.setText(R.string.input_the_driver_indentity);

        initData();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled camera, album, crop or preview screens end here with nothing changed.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_DEFAULT) {
            loadDriverInfo();
            return;
        }

        // CameraActivity returns a file path in the extra "img_local_path". An album pick returns
        // a content Uri instead, which ImageUtil turns into a file path.
        String imgLocalPath = data == null ? null : data.getStringExtra("img_local_path");
        if (StringUtil.isEmpty(imgLocalPath) && data != null) {
            Uri imgUri = data.getData();
            if (imgUri != null) { // 从相册获取
                imgLocalPath = ImageUtil.getImagePath(this, imgUri);
            }
        }


        // Defaults to the picked path; only the crop case below replaces it.
        String imgLocalCutPath = imgLocalPath;
        switch (requestCode) {
            // 预览头像后重新选择
            case REQ_CODE_PREVIEW_AVATAR:
                // For the avatar, album picks are routed to code 14 so they pass through crop,
                // while camera shots keep code 6.
                showBottomButton(REQUEST_CODE_MODIFY_AVATAR, REQ_CODE_AVATAR_SELECT_IMG);
                return;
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
            // The picked image is not uploaded yet; the result comes back under code 15 once
            // cropping is done.
            case REQ_CODE_AVATAR_SELECT_IMG: // 头像裁剪
                requestCropImage(imgLocalPath);
                return;
            case REQ_CODE_AVATAR_CUT_IMG: // 头像裁剪图片
                // The crop activity wrote to the Uri given as "output", so the path is taken from
                // the field set in requestCropImage.
                imgLocalCutPath = avatarCutPath;
                break;

        }

        // Reached by codes 2 to 6 and 15. An empty path, for example an album Uri that resolved to
        // nothing, stops here with a toast.
        if (StringUtil.isEmpty(imgLocalCutPath)) {
            UIUtil.showToast("照片路径为空");
            return;
        }
        // The original request code is passed through so refreshImageView knows which slot the
        // uploaded URL belongs to.
        uploadImage(requestCode, imgLocalCutPath);
    }

    private void uploadImage(final int requestCode, String imgLocalCutPath) {
        // On success the returned URL goes to refreshImageView together with the slot's request
        // code, and only then is the progress dialog shown in onPreUpload dismissed.
        ImageUtil.uploadImageAli(this,imgLocalCutPath, "avatar", new ImageUtil.ImageUploadListen() {
            @Override
            public void onUploadSuccess(String url) {
                UIUtil.showToast(IdentityApproveActivity.this.getString(R.string.modify_avatar_success));
                refreshImageView(requestCode, url);
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {
                dismissOperatingProgressDialog();
            }

            @Override
            public void onProgress(float filesize) {

            }

            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.uploading));
            }
        });

    }

    /**
     * Gets a new timestamped name on each crop, so earlier crop files are not overwritten. It is
     * read back when code 15 returns.
     */
    private String avatarCutPath = null;

    /**
     * If imgLocalPath is null, new File throws NullPointerException. That, or a missing crop
     * handler at startActivityForResult, is caught and shown as a crop-failure toast.
     */
    protected void requestCropImage(String imgLocalPath) {
        try {
            Uri originalUri = Uri.fromFile(new File(imgLocalPath)); // 在指定路径创建File文件
            // Builds a name such as APP_IMAGE_TMP_DIR + "calterel_approve_crop_" + current millis
            // + ".jpg".
            avatarCutPath = FileUtil.APP_IMAGE_TMP_DIR
                            + "calterel_approve_crop_"
                            + String.valueOf(System.currentTimeMillis())
                            + ".jpg";
            Uri cropUri = Uri.fromFile(new File(avatarCutPath)); // 在指定路径创建File文件

            // 图片分割
            final Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(originalUri, "image/*");
            intent.putExtra("crop", true);
            intent.putExtra("scale", true); // 是否保留比例
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("aspectX", 1); // 方形裁剪框
            intent.putExtra("aspectY", 1);
            // Together with aspectX and aspectY of 1, this asks for a 300 by 300 square output.
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // The crop activity writes its JPEG to this Uri, so the result intent does not need to
            // carry image data.
            intent.putExtra("output", cropUri); // 保存到裁剪文件

            startActivityForResult(intent, REQ_CODE_AVATAR_CUT_IMG);
        } catch (Exception e) {
            e.printStackTrace();
            UIUtil.showToast("图片裁剪失败");
        }
    }

    /**
     *
     * @param requestCode 请求码
     * @param imgPath 图片路径
     */
    final void refreshImageView(int requestCode, String imgPath) {
        // Maps the request code to one image slot. Example: code 3 sets mBackImageUrl, the key
        // "citizen_id_back_image" and idcardBackLayout. For the avatar (codes 6 and 15),
        // currParamKey stays null, so the avatar never enters mSubmitParams and the block at the
        // end is skipped.
        String currParamKey = null;
        ImageBean imgUrl = null;
        YnSampleAndUploadPhotoLayout currView = null;
        switch(requestCode) {
            case REQUEST_CODE_MODIFY_AVATAR:
            case REQ_CODE_AVATAR_CUT_IMG:
                if (mAvatarImageUrl == null) {
                    mAvatarImageUrl = new ImageBean();
                }
                // Stores the uploaded URL in the bean through setAllPath.
                mAvatarImageUrl.setAllPath(imgPath);
                imgUrl = mAvatarImageUrl;
                refreshAvatarUrl = true;
                hasChanged = true;
                // The avatar goes to the server immediately, separately from the submit button.
                submitAvatar(imgPath);
                // 重新改变头像缩略图
                refreshImage(mAvatar, imgPath);
                break;
            case REQUEST_CODE_ID_FRONT:
                if (mFrontImageUrl == null) {
                    mFrontImageUrl = new ImageBean();
                }
                mFrontImageUrl.setAllPath(imgPath);
                currParamKey = "citizen_id_front_image";
                imgUrl = mFrontImageUrl;
                currView = idcardFrontLayout;
                break;
            case REQUEST_CODE_ID_BACK:
                if (mBackImageUrl == null) {
                    mBackImageUrl = new ImageBean();
                }
                mBackImageUrl.setAllPath(imgPath);
                currParamKey = "citizen_id_back_image";
                imgUrl = mBackImageUrl;
                currView = idcardBackLayout;
                break;
            case REQUEST_CODE_ID_IN_HAND:
                if (mInHandImageUrl == null) {
                    mInHandImageUrl = new ImageBean();
                }
                mInHandImageUrl.setAllPath(imgPath);
                currParamKey = "handled_citizen_id_image";
                imgUrl = mInHandImageUrl;
                currView = idcardInhandLayout;
                break;
            case REQUEST_CODE_DRIVER_LICENSE:
                if (mDriverLicenseImageUrl == null) {
                    mDriverLicenseImageUrl = new ImageBean();
                }
                mDriverLicenseImageUrl.setAllPath(imgPath);
                currParamKey = "driver_licence_image";
                imgUrl = mDriverLicenseImageUrl;
                currView = driverLicenseLayout;
                break;
            default:
                currParamKey = "";
                break;
        }

        // Records the bean for the next submit, shows the new image in its layout and re-evaluates
        // the submit button.
        if (currParamKey != null) {
            hasChanged = true;
            mSubmitParams.put(currParamKey, imgUrl);
            refreshImage(currView, imgPath);
            refreshSubmitBtn();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same unsaved-changes prompt as the title-bar
        // button.
        back(null);
    }

    private void initData() {
        // Reads cached state from Session. mValidItems must hold at least one entry, because index
        // 0 becomes mForever.
        hasChanged = false;

        mHaveNo      = getResources().getString(R.string.have_not);
        mValidItems  = getResources().getStringArray(R.array.idperiods);
        mForever     = mValidItems[0];

        // The avatar, name and citizen ID use plain keys. Status, validity text and document
        // images use keys built by AppUtil.concatUIDKey.
        mAvatarImageUrl = (ImageBean) Session.getSessionObject("avatar");
        // name
        mName           = Session.getSessionString("name", null);
        mIdNumber      = Session.getSessionString("citizenid", null);

        // authstatus, authfailedreason
        int defVal = -1;
        // -1 means no cached status; onClickSubmit treats it like 100 and 300.
        mAuthStatus     = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), defVal);
        mAuthFailedReason   = Session.getSessionString("citizen_group_memo", "");

        mIdentityDisplay    = Session.getSessionString(AppUtil.concatUIDKey("citizen_id_time_display"), "");
        mDriverLicenseDisplay   = Session.getSessionString(AppUtil.concatUIDKey("driver_licence_time_display"), "");

        mFrontImageUrl           = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("citizen_id_front_image"));
        mBackImageUrl            = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("citizen_id_back_image"));
        mInHandImageUrl          = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("handled_citizen_id_image"));
        mDriverLicenseImageUrl   = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("driver_licence_image"));

        mSubmitParams = new HashMap<String, Object>(PARAM_COUNT);
        // Every image key is preloaded, either with the cached bean or with null. submitModify
        // therefore sends all four image keys even when they are unchanged, with null for any
        // photo that has no origin.
        if (mFrontImageUrl == null || TextUtils.isEmpty(mFrontImageUrl.getOrigin())) {
            mSubmitParams.put("citizen_id_front_image", null);
        } else {
            mSubmitParams.put("citizen_id_front_image", mFrontImageUrl);
        }

        if (mBackImageUrl == null || TextUtils.isEmpty(mBackImageUrl.getOrigin())) {
            mSubmitParams.put("citizen_id_back_image", null);
        } else {
            mSubmitParams.put("citizen_id_back_image", mBackImageUrl);
        }

        if (mInHandImageUrl == null || TextUtils.isEmpty(mInHandImageUrl.getOrigin())) {
            mSubmitParams.put("handled_citizen_id_image", null);
        } else {
            mSubmitParams.put("handled_citizen_id_image", mInHandImageUrl);
        }

        if (mDriverLicenseImageUrl == null || TextUtils.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            mSubmitParams.put("driver_licence_image", null);
        } else {
            mSubmitParams.put("driver_licence_image", mDriverLicenseImageUrl);
        }

    }

    @Override
    public void initView() {
        refreshStatusView();

        // avatar(可修改)
        refreshImage(mAvatar, mAvatarImageUrl == null ? "" : mAvatarImageUrl.getLarge());

        // 不可修改
        mNameLayout.getContentView().setText(mName);
        if (StringUtil.isEmpty(mIdNumber)) {
            mIdNumberLayout.getContentView().setText(getString(R.string.hint_auth_default));
        } else {
            mIdNumberLayout.getContentView().setText(mIdNumber);
        }

        // 身份证有效期
        if (StringUtil.isEmpty(mIdentityDisplay)) {
            mIdPeriodLayout.getContentView().setText(getString(R.string.hint_auth_default));
        } else {
            // Colours the date gray if it is still valid and red if it has expired.
            refreshDate(mIdPeriodLayout.getContentView(), mIdentityDisplay);
        }

        // 更新驾驶证有效期截止时间
        if (StringUtil.isEmpty(mDriverLicenseDisplay)) {
            mDriverLicenseLayout.getContentView().setText(getString(R.string.hint_auth_idperiod_default));
        } else {
            refreshDate(mDriverLicenseLayout.getContentView(), mDriverLicenseDisplay);
        }

        // idcard 代表证件照
        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            refreshImage(idcardFrontLayout, mFrontImageUrl.getOrigin());
        }

        if (mBackImageUrl != null && !StringUtil.isEmpty(mBackImageUrl.getOrigin())) {
            refreshImage(idcardBackLayout, mBackImageUrl.getOrigin());
        }

        if (mInHandImageUrl != null && !StringUtil.isEmpty(mInHandImageUrl.getOrigin())) {
            refreshImage(idcardInhandLayout, mInHandImageUrl.getOrigin());
        }

        // driving license
        if (mDriverLicenseImageUrl != null && !StringUtil.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            refreshImage(driverLicenseLayout, mDriverLicenseImageUrl.getOrigin());
        }

        // Enabled here for every status; refreshSubmitBtn recalculates it after a change, and
        // onClickSubmit still blocks status 200 through checkModifyEnable.
        mSubmitBtn.setEnabled(true);
        // Any status other than 200 shows the avatar arrow and tip. Status 200 hides them and
        // changes the upload tips to preview tips.
        if (mAuthStatus != 200) {
            avatarRightArrow.setVisibility(View.VISIBLE);
            avatorTipTv.setVisibility(View.VISIBLE);
        } else {
            avatarRightArrow.setVisibility(View.GONE);
            avatorTipTv.setVisibility(View.GONE);
            
            // 修改tip
            idcardFrontLayout.setUploadTip(getString(R.string.click_to_preview_pic));
            idcardBackLayout.setUploadTip(getString(R.string.click_to_preview_pic));
            idcardInhandLayout.setUploadTip(getString(R.string.click_to_preview_pic));
            driverLicenseLayout.setUploadTip(getString(R.string.click_to_preview_pic));
        }
        avatarTipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(
                                IdentityApproveActivity.this,
                                R.drawable.sample_avatar_img,
                                getString(R.string.sample_approve_tip));
            }
        });

        // 身份证有效期示例
        mIdPeriodLayout.setTipIconClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(IdentityApproveActivity.this, R.drawable.identity_hint, null);
            }
        });

        mDriverLicenseLayout.setTipIconClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(IdentityApproveActivity.this, R.drawable.driver_license_hint, null);

            }
        });

        // Each document layout forwards upload taps to its onClicked method, which either opens
        // the chooser or shows a preview.
        idcardFrontLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickedIdcardFrontUpload(view);
            }
        });

        idcardBackLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickedIdcardBackUpload(view);
            }
        });

        idcardInhandLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickedIdcardInhandUpload(view);
            }
        });

        driverLicenseLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickedDriverLicenceUpload(view);
            }
        });
    }

    final void updateView(CurrDriverInfoBean bean) {
        // Only the citizen ID is taken from the server reply. A null bean is ignored, and
        // loadDriverInfo already shows a toast in that case.
        if (bean != null) {
            mIdNumber = bean.getCitizenid();
            mIdNumberLayout.getContentView().setText(mIdNumber);
            refreshSubmitBtn();
        }
    }

    /**
     * An empty URL keeps whatever the layout shows now, so a missing cached image does not blank
     * the slot.
     */
    private void refreshImage(YnSampleAndUploadPhotoLayout layout, String url) {
        if (!TextUtils.isEmpty(url)) {
            layout.displayUploadImageUrl(url);
        }
    }

    private void refreshImage(SimpleDraweeView avatar, String url) {
        if (!TextUtils.isEmpty(url)) {
            // This overload is for the Fresco avatar view, picked by the argument type.
            ImageLoaderByFresco.getInstance().display(avatar, url);
        }
    }

    final void refreshStatusView() {
        // The failure reason is shown only for status 300 or 400 with a non-empty reason. After a
        // successful submit the reason is null, so it is hidden.
        mStatusTv.setText(DriverInfoControl.getAuthStatusDisplayRid(mAuthStatus));
        if ((mAuthStatus == 300
                || mAuthStatus == 400) && !TextUtils.isEmpty(mAuthFailedReason)) {
            mReasonTv.setText(mAuthFailedReason);
            mReasonTv.setVisibility(View.VISIBLE);
        } else {
            mReasonTv.setVisibility(View.GONE);
        }
    }

    final void refreshSubmitBtn() {
        // Any single image with an origin, or any non-empty ID number or date text, enables the
        // button. Example: only mIdNumber is set, so the button is enabled, but status 200 then
        // forces it off.
        boolean enabled = (haveImageUrl(mAvatarImageUrl) || haveImageUrl(mBackImageUrl)
                        || haveImageUrl(mDriverLicenseImageUrl) || haveImageUrl(mFrontImageUrl)
                        || haveImageUrl(mInHandImageUrl) || !TextUtils.isEmpty(mIdNumber)
                        || !TextUtils.isEmpty(mIdentityDisplay)
                        || !TextUtils.isEmpty(mDriverLicenseDisplay));
        if (mAuthStatus == 200) {
            enabled = false;
        }
        mSubmitBtn.setEnabled(enabled);
    }

    private boolean haveImageUrl(ImageBean imgUrl) {
        // Null and an empty origin both count as no image.
        if (imgUrl == null || TextUtils.isEmpty(imgUrl.getOrigin())) {
            return false;
        }
        return true;
    }

    private void refreshDate(TextView textView, String dateAdapter) {
        // Empty text or the "none" string leaves the view's current text and colour as they are.
        if (TextUtils.isEmpty(dateAdapter) || dateAdapter.equals(mHaveNo)) {
            return;
        }

        int colorId;
        // Example: "2000-01-01" parses to a date before CUR_DATE, so the text is set in red.
        boolean isNotExpired = checkValidDate(dateAdapter);
        if (isNotExpired) {
            colorId = R.color.font_gray;
        } else {
            colorId = R.color.font_red;
        }

        textView.setText(dateAdapter);
        textView.setTextColor(getResources().getColor(colorId));
    }

    final void saveData() {
        // Writes each submitted value under its UID-prefixed key, including null for image keys
        // that had no photo.
        Set<Entry<String, Object>> entrySet = mSubmitParams.entrySet();
        for (Entry<String, Object> entry : entrySet) {
            Session.putSessionObject(AppUtil.concatUIDKey(entry.getKey()), (Serializable) entry.getValue());
        }

        // The ID display text is taken from mIdentityDisplay, while the licence text is taken from
        // the param value. updateValidDate stores the same string in both places.
        if (mSubmitParams.containsKey("citizen_id_end_time")) {
            Session.putSessionString(AppUtil.concatUIDKey("citizen_id_time_display"), mIdentityDisplay);
        }

        if (mSubmitParams.containsKey("driver_licence_end_time")) {
            Session.putSessionString(AppUtil.concatUIDKey("driver_licence_time_display"),
                    mSubmitParams.get("driver_licence_end_time").toString());
        }

        // Caches status 100 locally, so the next initData shows it without a server round trip.
        Session.putSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), 100);
        // After this clear, a later submit on this screen sends only the keys changed since then.
        mSubmitParams.clear();
        if (refreshAvatarUrl) {
            Session.putSessionObject("avatar", mAvatarImageUrl);
        }

    }

    @OnClick(R.id.btn_titlebar_left)
    protected void back(View view) {
        // In the dialog, confirm keeps the user on the screen and cancel leaves.
        if (hasChanged) {
            WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                }
                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    // The qualified super call skips this class's onBackPressed override, which
                    // would route through back and show the dialog again.
                    IdentityApproveActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_submit)
    protected void onClickSubmit(View view) {
        // Checks run in a fixed order, and the first failure shows its toast and returns. The
        // order is lock, avatar, ID number, ID validity, front, back, in-hand, licence validity,
        // licence photo, and finally whether anything changed.
        if (!checkModifyEnable()) {
            // 认证通过后, 不允许做任何修改
            hasChanged = false;
            return;
        }

        // 头像
        if (!haveImageUrl(mAvatarImageUrl)) {
            UIUtil.showToast(R.string.hint_toast_uploadavatar);
            return;
        }

        // 身份证号
        if (TextUtils.isEmpty(mIdNumber)) {
            UIUtil.showToast(R.string.hint_auth_default);
            return;
        }

        // 身份证有效期
        if (!checkValidDate(mIdPeriodLayout.getContentView().getText())) {
            UIUtil.showToast(R.string.hint_toast_idnumber_expired);
            return;
        }


        // 身份证正面、背面、手持
        if (!haveImageUrl(mFrontImageUrl)) {
            UIUtil.showToast(R.string.hint_id_card_front);
            return;
        }

        if (!haveImageUrl(mBackImageUrl)) {
            UIUtil.showToast(R.string.hint_id_card_back);
            return;
        }

        if (!haveImageUrl(mInHandImageUrl)) {
            UIUtil.showToast(R.string.hint_id_card_inhand);
            return;
        }

        // 驾驶证有效期
        if (!checkValidDate(mDriverLicenseLayout.getContentView().getText())) {
            UIUtil.showToast(R.string.hint_toast_driver_license_expired);
            return;
        }

        if (!haveImageUrl(mDriverLicenseImageUrl)) {
            UIUtil.showToast(R.string.hint_toast_driver_license);
            return;
        }

        if (!hasChanged) {
            UIUtil.showToast(R.string.hint_toast_nomodify);
            return;
        }

        String btnTip, title = null;
        // Picks the dialog wording by status: -1, 100 and 300 share one wording, 200 and 400 share
        // another, and any other value logs a warning and uses the first.
        switch (mAuthStatus) {
            case -1:
            case 100:
            case 300:
                title = getString(R.string.hint_confirm_modify);
                btnTip = getString(R.string.confirm);
                break;
            case 200:
            case 400:
                title = getString(R.string.hint_confirm_authed);
                btnTip = getString(R.string.submit);
                break;
            default:
                title = getString(R.string.hint_confirm_modify);
                btnTip = getString(R.string.confirm);
                LogUtil.w(getString(R.string.error_auth_status) + mAuthStatus);
                break;
        }
        final String txt = btnTip;
        WithImageDialogUtil.showConfirmDialog(this, null, title,
                       getString(R.string.cancel), txt, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        submitModify();
                    }
                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }

    final void  submitModify() {

        // Repeat taps while a request is running are ignored. The flag is set after the request is
        // started and cleared in onFinally.
        if (!isRequesting) {
            HashMap<String, Object> params_cache = new HashMap<String, Object>(mSubmitParams.size());
            Set<Entry<String, Object>> entrySet = mSubmitParams.entrySet();

            // Copies the params, replacing each ImageBean with its origin URL; strings and nulls
            // are sent unchanged.
            for (Entry<String, Object> entry : entrySet) {
                if (entry.getValue() instanceof ImageBean) {
                    params_cache.put(entry.getKey(), ((ImageBean) entry.getValue()).getOrigin());
                } else {
                    params_cache.put(entry.getKey(), entry.getValue());
                }
            }

            new DriverInfoControl().modifyDriverInfo(params_cache, new NetListener<BaseBean>(this) {
                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> ret) {

                    // On success, status becomes 100 and the reason is cleared before
                    // refreshStatusView runs, so the reason line is hidden. saveData then writes
                    // the params and clears them, and RESULT_OK tells the caller the data changed.
                    hasChanged = false;
                    mAuthStatus = 100;
                    mAuthFailedReason = null;

                    refreshSubmitBtn();
                    refreshStatusView();
                    saveData();

                    setResult(RESULT_OK);
                    UIUtil.showToast(ret.getDataMsg());
                }
                @Override
                protected void onControlResponseError(ResponseData<BaseBean> ret) {
                    UIUtil.showToast(ret.getDataMsg());
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> ret) {
                    isRequesting = false;
                }
            });

            isRequesting = true;
        }
    }

    private void submitAvatar(String avatarUrl) {
        // Sends only the "avatar" key with the uploaded URL.
        HashMap<String, Object> modifyParam = new HashMap<String, Object>(2);
        modifyParam.put("avatar", avatarUrl);
        new DriverInfoControl().modifyDriverInfo(modifyParam, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> ret) {
                // refreshImageView already set this flag before calling here, so the new avatar
                // bean is written to Session on success.
                if (refreshAvatarUrl) {
                    Session.putSessionObject("avatar", mAvatarImageUrl);
                }
                UIUtil.showToast(ret.getDataMsg());
            }
            @Override
            protected void onControlResponseError(ResponseData<BaseBean> ret) {
                UIUtil.showToast(ret.getDataMsg());
            }
        });
    }

    private void loadDriverInfo() {
        new DriverInfoControl().requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> ret) {
                // A reply with no data still counts as OK, so its message is shown instead.
                if (ret.getData() != null) {
                    CurrDriverInfoBean bean = ret.getData();
                    updateView(bean);
                } else {
                    UIUtil.showToast(ret.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> ret) {
                UIUtil.showToast(ret.getDataMsg());
            }
        });
    }

    // 如果认证成功, 就没有这个权限
    @OnClick(R.id.t_idncard)
    protected void onClickIdLayout(View view) {
        // checkModifyEnable shows the locked toast itself. Otherwise ModifyCitizenIdActivity
        // opens, and its OK result reloads driver info.
        if (checkModifyEnable()) {
            startActivityForResult(new Intent(this, ModifyCitizenIdActivity.class), REQUEST_CODE_DEFAULT);
        }
    }

    @OnClick(R.id.t_driver_license)
    protected void onClickDriverLicensePeriodLayout(View view) {
        if (checkModifyEnable()) {
            UIUtil.showBottomDatePickerDialog(this, getString(R.string.input_the_effection_period), true, null,
                           new YnDatePickerDialog.DateSelectedListener() {
                        @Override
                        public void onDateSelected(String dateStr) {
                            // The start date sent to the server is yesterday in yyyy-MM-dd.
                            Calendar curCal = Calendar.getInstance(Locale.CHINA);
                            // add moves back one day, carrying into the previous month on the 1st.
                            curCal.add(Calendar.DAY_OF_MONTH, -1);
                            String idNumbParamDate = DATE_FORMAT.format(curCal.getTime());
                            String txtToDisplay = dateStr;

                            // For "forever", the key first gets "永久", then updateValidDate
                            // overwrites it with yesterday plus 100 years. The row text is then
                            // reset to "永久" by setContent.
                            if ("forever".equals(dateStr)) {
                                txtToDisplay = "永久";
                                mSubmitParams.put("driver_licence_end_time", txtToDisplay);
                                curCal.add(Calendar.YEAR, 100);
                                dateStr = DATE_FORMAT.format(curCal.getTime());
                                updateValidDate(REQUEST_CODE_DRIVER_LICENSE, idNumbParamDate, dateStr);
                            } else {
                                // A picked date is shown as-is and sent as the end time; submit
                                // later parses it with DATE_FORMAT.
                                updateValidDate(REQUEST_CODE_DRIVER_LICENSE, idNumbParamDate, dateStr);
                            }

                            mDriverLicenseLayout.setContent(txtToDisplay);

                            hasChanged = true;
                            refreshSubmitBtn();
                        }
                    });
        }
    }

    @OnClick(R.id.t_idperiod)
    protected void onClickIdPeriodLayout(View view) {
            if (checkModifyEnable()) {
                UIUtil.showBottomDatePickerDialog(this, getString(R.string.input_identity_period), true, null,
                        new YnDatePickerDialog.DateSelectedListener() {
                            @Override
                            public void onDateSelected(String dateStr) {
                                // Same flow as the licence picker, but it writes the citizen-ID
                                // start and end keys.
                                Calendar curCal = Calendar.getInstance(Locale.CHINA);
                                curCal.add(Calendar.DAY_OF_MONTH, -1);
                                String idNumbParamDate = DATE_FORMAT.format(curCal.getTime());
                                String txtToDisplay = dateStr;
                                if ("forever".equals(dateStr)) {
                                    txtToDisplay = "永久";
                                    mSubmitParams.put("citizen_id_end_time", txtToDisplay);
                                    curCal.add(Calendar.YEAR, 100);
                                    dateStr = DATE_FORMAT.format(curCal.getTime());
                                    updateValidDate(REQUEST_CODE_ID_DATE, idNumbParamDate, dateStr);
                                } else {
                                    updateValidDate(REQUEST_CODE_ID_DATE, idNumbParamDate, dateStr);
                                }
                                mIdPeriodLayout.setContent(txtToDisplay);

                                hasChanged = true;
                                refreshSubmitBtn();
                            }
                        });
            }
    }

    final void updateValidDate(int requestCode, String queryParam, String displayParamValue) {
        // REQUEST_CODE_ID_DATE selects the citizen-ID keys; any other code writes the licence
        // keys.
        if (requestCode == REQUEST_CODE_ID_DATE) {
            mIdentityDisplay = displayParamValue;
            refreshDate(mIdPeriodLayout.getContentView(), mIdentityDisplay);
            mSubmitParams.put("citizen_id_start_time", queryParam);
            mSubmitParams.put("citizen_id_end_time", mIdentityDisplay);
        } else {
            mDriverLicenseDisplay = displayParamValue;
            refreshDate(mDriverLicenseLayout.getContentView(), mDriverLicenseDisplay);
            mSubmitParams.put("driver_licence_start_time", queryParam);
            mSubmitParams.put("driver_licence_end_time", mDriverLicenseDisplay);
        }

        hasChanged = true;
        refreshSubmitBtn();
    }

    public boolean checkValidDate(CharSequence charSequence) {
        // Text equal to mForever passes. Any other text must parse as yyyy-MM-dd to a date after
        // CUR_DATE. Example: a date equal to CUR_DATE is not after it, so it fails, and
        // unparseable text also fails.
        boolean isNotExpired = false;
        if (charSequence.equals(mForever)) {
            isNotExpired = true;
        } else {
            try {
                Date mBeginDate = DATE_FORMAT.parse(charSequence.toString());
                if (mBeginDate.after(CUR_DATE)) {
                    isNotExpired = true;
                }
            } catch (Exception e) {
                isNotExpired = false;
                e.printStackTrace();
            }

        }

        return isNotExpired;
    }

    private boolean checkModifyEnable() {

        // Shows the locked toast by default; preview callers pass false to check silently.
        return checkModifyEnable(true);
    }


    /**
     * 检查是否允许修改(认证通过后不允许)
     *
     * @param showToastIfDeny 没有权限时候是否显示提示语句
     * @return 是否允许修改
     */
    private boolean checkModifyEnable(boolean showToastIfDeny) {
        // 200 is the only locked status; every other value, including -1, allows edits.
        if (mAuthStatus == 200) {
            if (showToastIfDeny) {
                UIUtil.showToast(R.string.verify_success_can_not_modify);
            }
            return false;
        }


        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // -----------以下为调用本地照片和照相相关---------
    @OnClick(R.id.avatar_rl)
    protected void onClickAvatarLayout(View view) {

        // With no avatar, the chooser opens with album picks routed to crop. Otherwise a preview
        // opens that expects a result only when edits are allowed, so a locked profile gets no
        // re-upload path.
        if (mAvatarImageUrl == null || TextUtils.isEmpty(mAvatarImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_MODIFY_AVATAR, REQ_CODE_AVATAR_SELECT_IMG);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_AVATAR, mAvatarImageUrl.getOrigin(), checkModifyEnable(false));
        }

    }

    // 身份证正面
    final void onClickedIdcardFrontUpload(View v) {
        // Same pattern as the avatar: an empty slot opens the camera or album chooser, and a
        // filled slot opens a preview that can lead back to re-upload.
        if (mFrontImageUrl == null || StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_ID_FRONT);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_FRONT, mFrontImageUrl.getOrigin(), checkModifyEnable(false));
        }
    }

    // 身份证背面
    final void onClickedIdcardBackUpload(View v) {
        if (mBackImageUrl == null || StringUtil.isEmpty(mBackImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_ID_BACK);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_BACK, mBackImageUrl.getOrigin(), checkModifyEnable(false));
        }
    }

    // 身份证手持
    final void onClickedIdcardInhandUpload(View v) {
        if (mInHandImageUrl == null || StringUtil.isEmpty(mInHandImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_ID_IN_HAND);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_INHAND, mInHandImageUrl.getOrigin(), checkModifyEnable(false));
        }
    }

    // 驾驶证上传
    final void onClickedDriverLicenceUpload(View v) {
        if (mDriverLicenseImageUrl == null || StringUtil.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
        } else {
            toPreviewActivity(REQ_CODE_PREVIEW_DRIVER_LICENCE, mDriverLicenseImageUrl.getOrigin(), checkModifyEnable(false));
        }
    }



    private void showBottomButton(int requestCode) {
        // -1 means the album uses the same request code as the camera.
        showBottomButton(requestCode, -1);
    }

    private void showBottomButton(final int requestCode, final int albumRequestCode) {

        UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {

            @Override
            public void onItemClicked(View v, int index) {
                // Index 0 is the camera and index 1 is the album; any other index does nothing.
                if(index == 0) {
                    onTakePhoteClicked(requestCode);
                } else if(index == 1) {
                    if (albumRequestCode == -1) {
                        onSelectedAlbumClicked(requestCode);
                    } else {
                        onSelectedAlbumClicked(albumRequestCode);
                    }

                }
            }
        });
    }

    final void onTakePhoteClicked(int requestCode) {
        // Builds a camera config per slot: mask overlay, top tip, and for the ID front and back,
        // crop rates of 0.71 and 0.62 with forced rotation. An unknown code starts the camera with
        // a default config.
        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig cameraUIConfig = new CameraUIConfig();
        switch (requestCode) {
            case REQUEST_CODE_ID_FRONT:
                cameraUIConfig.setTakePicMode(1);
                cameraUIConfig.setMaskRes(R.drawable.front_overlay);
                cameraUIConfig.setWidthCutRate((float) 0.71);
                cameraUIConfig.setHeightCutRate((float) 0.62);
                cameraUIConfig.setForceTurnPic(true);
                cameraUIConfig.setTopTip(getString(R.string.tip_id_front));
                break;
            case REQUEST_CODE_ID_BACK:
                cameraUIConfig.setTakePicMode(1);
                cameraUIConfig.setMaskRes(R.drawable.back_overlay);
                cameraUIConfig.setWidthCutRate((float) 0.71);
                cameraUIConfig.setHeightCutRate((float) 0.62);
                cameraUIConfig.setForceTurnPic(true);
                cameraUIConfig.setTopTip(getString(R.string.tip_id_back));
                break;
            case REQUEST_CODE_ID_IN_HAND:
                cameraUIConfig.setTakePicMode(1);
                cameraUIConfig.setMaskRes(R.drawable.inhand_overlay);
                cameraUIConfig.setTopTip(getString(R.string.tip_id_inhand));
                break;
            case REQUEST_CODE_DRIVER_LICENSE:
                cameraUIConfig.setTakePicMode(1);
                cameraUIConfig.setMaskRes(R.drawable.driwing_license_overlay);
                cameraUIConfig.setTopTip(getString(R.string.tip_driver_license));
                break;
            case REQUEST_CODE_MODIFY_AVATAR:
                cameraUIConfig.setTakePicMode(1);
                cameraUIConfig.setMaskRes(R.drawable.avatar_overlay);
                cameraUIConfig.setWidthCutRate(0);
                // Adding 0.0 makes this float division. Example: a width of 1080 and height of
                // 1920 give 0.5625 instead of the integer result 0.
                cameraUIConfig.setHeightCutRate((UIUtil.getWith() + (float) 0.0) /UIUtil.getHeight());
                cameraUIConfig.setTopTip(getString(R.string.tip_avatar));
                break;
            default:
                break;
        }
        intent.putExtra("camera_ui_config", cameraUIConfig);
        startActivityForResult(intent, requestCode);
    }

    final void onSelectedAlbumClicked(int requestCode) {
        Intent photoIntent = new Intent(Intent.ACTION_PICK);
        photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // setAction replaces ACTION_PICK with ACTION_GET_CONTENT while keeping the data and image
        // type. The result is a content Uri resolved in onActivityResult.
        photoIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(photoIntent, requestCode);
    }

    private void toPreviewActivity(int code, String url, boolean needResult) {
        // needResult decides whether the preview can return OK and so lead back to the photo
        // chooser.
        PreviewImageOrReuploadActivity.lauchActivity(this, url,
                        1, needResult, code);
    }

}
