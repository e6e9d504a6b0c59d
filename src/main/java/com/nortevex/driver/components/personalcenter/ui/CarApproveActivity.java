/*
 * Shows and edits a driver's vehicle details for approval: base fields, licence and insurance
 * expiry dates with photos, and three vehicle photos. Cached values come from Session after a
 * short delay. Camera, album, picker and upload results store values in mSubmitParams or
 * vehiclePhotos and set the matching changed flag. Car type, plate number and registration date
 * are sent to the server at once and reloaded. Submitting validates, confirms, then sends photos
 * and form fields as up to two chained requests guarded by isRequesting, caches accepted values in
 * Session and leaves.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.ObservableScrollView;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.func.camera.CameraUIConfig;
import com.nortevex.driver.components.func.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CarApproveActivity extends BaseActivity {

    /**
     * Shared yyyy-MM-dd format, used both to produce the start date sent with an expiry date and
     * to parse the expiry text in checkValidDate.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Initial capacity for mSubmitParams, which holds at most the two image keys and four
     * start/end date keys written in this class.
     */
    private static final int PARAM_COUNT = 6;
    private static final int CAR_PHOTO_COUNT = 3;           // 车辆图片参数数量
    /**
     * Request codes double as photo-slot ids. Codes 1, 2, 5, 6 and 7 go to the camera or album and
     * return to the default branch of onActivityResult for upload. Codes 8, 9 and 11 to 13 are
     * preview screens whose OK result reopens the chooser for slot 1, 2, 5, 6 or 7. Code 0 is the
     * plate-number screen, 3 the car-type screen, and 4 only selects the registration-date path in
     * the date picker.
     */
    private static final int REQUEST_CODE_DEFAULT = 0;      // 默认值
    private static final int REQUEST_CODE_MODIFY_CAR_TYPE = 3;
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 1;
    private static final int REQUEST_CODE_COMPULSORY_INSURANCE = 2;
    private static final int REQUEST_CODE_VEHICLE_LICENSE_PREVIEW = 8;
    private static final int REQUEST_CODE_COMPULSORY_INSURANCE_PREVIEW = 9;
    private static final int REQUEST_CODE_CAR_REG_DATE = 4;
    private static final int REQUEST_CODE_VEHICAL_IMAGE = 10;
    private static final int REQUEST_CODE_FRONT = 5;
    private static final int REQUEST_CODE_SIDE = 6;
    private static final int REQUEST_CODE_INSIDE = 7;
    private static final int REQ_CODE_FRONT_PREVIEW = 11;
    private static final int REQ_CODE_SIDE_PREVIEW = 12;
    private static final int REQ_CODE_INSIDE_PREVIEW = 13;

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_status)
    TextView mStatusTv;
    @Bind(R.id.tv_confirm_reason)
    TextView mReasonTv;
    @Bind(R.id.car_type)
    InfoItemLayout mCarTypeLayout;
    @Bind(R.id.car_num)
    InfoItemLayout mCarNumberLayout;
    @Bind(R.id.car_reg)
    InfoItemLayout mCarRegLayout;
    @Bind(R.id.btn_submit)
    TextView mSubmitBtn;
    @Bind(R.id.scroll_view)
    ObservableScrollView scrollView;
    @Bind(R.id.ll_status)
    LinearLayout statusLayout;
    @Bind(R.id.car_front_layout)
    YnSampleAndUploadPhotoLayout carFrontLayout;
    @Bind(R.id.car_side_layout)
    YnSampleAndUploadPhotoLayout carSideLayout;
    @Bind(R.id.car_inside_layout)
    YnSampleAndUploadPhotoLayout carInsideLayout;
    @Bind(R.id.car_license_layout)
    YnSampleAndUploadPhotoLayout carLicenseLayout;
    @Bind(R.id.car_compulsory_layout)
    YnSampleAndUploadPhotoLayout carCompulsoryLayout;

    /**
     * hasVehicleInfoChanged marks staged edits in mSubmitParams (licence or insurance images or
     * dates); back asks before discarding only when it is set. isRequesting blocks a second submit
     * while a request chain is in flight.
     */
    boolean hasVehicleInfoChanged = false;
    boolean isRequesting = false;

    /**
     * Display values for the three base fields, read from Session and replaced by the server's
     * values after each immediate modification.
     */
    private String mCarType;
    private String mCarNumber;
    private String mCarRegDate;
    private String mVehicleLicenseDisplay;
    private String mCompulsoryInsuranceDisplay;
    private ImageBean mVehicleLicenseImageUrl;
    private ImageBean mCompulsoryInsuranceImageUrl;
    private int mAuthStatus;        // 认证状态
    private String mAuthFailedReason;

    // 参数
    private HashMap<String, Object> mSubmitParams;
    /**
     * Localized texts read in initData. mHaveNo is a picker value that refreshDate refuses to show
     * as a tip. mForever is the first default-date entry, which checkValidDate accepts without
     * parsing.
     */
    private String mHaveNo = null;
    private String mForever = null;

    /**
     * Current vehicle photos; checkData requires all three, and each has a matching entry in
     * vehiclePhotos holding the URL to submit.
     */
    private ImageBean mFrontImageUrl;
    private ImageBean mSideImageUrl;
    private ImageBean mInsideImageUrl;
    private boolean hasVehiclePhotosChanged = false;
    /**
     * Vehicle photo URLs keyed by server field name, sent as a separate request from
     * mSubmitParams. It is seeded with the existing origins, so the request carries every existing
     * photo even if only one changed.
     */
    private HashMap<String, Object> vehiclePhotos = new HashMap<>(CAR_PHOTO_COUNT);

    private DriverInfoControl driverInfoControl;
    /**
     * Last started upload, cancelled in onDestroy if it is still running.
     */
    private OSSAsyncTask ossAsyncTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_approve;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(statusLayout);
        mTitleTv.setText(R.string.car_approve);
        // 延迟初始化数据和界面
        mTitleTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mTitleTv is nulled by the view binder's unbind, so this skips setup for an
                // activity whose views were released before the 500 ms elapsed. initData must run
                // first because initView reads the fields it fills.
                if (mTitleTv != null) {
                    initData();
                    initView();
                }
            }
        }, 500L);

        // Created here rather than in the delayed block, so clicks and results handled before that
        // block runs can still use it.
        driverInfoControl = new DriverInfoControl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 取消了不作处理
        if (resultCode != RESULT_OK) {
            return;
        }

        // Example: the camera started with code 5 returns here with code 5 and falls to the
        // default branch. Its image is then uploaded and stored as the front photo.
        switch (requestCode) {
            case REQUEST_CODE_DEFAULT:
                // 修改了车牌号，需要刷新界面
                loadCarInfo();
                break;
            case REQUEST_CODE_VEHICLE_LICENSE_PREVIEW:
                // 预览了图片，需要弹出选择需要重拍还是用相册上传
                showPhotoBottomButton(REQUEST_CODE_VEHICLE_LICENSE);
                break;
            case REQUEST_CODE_COMPULSORY_INSURANCE_PREVIEW:
                showPhotoBottomButton(REQUEST_CODE_COMPULSORY_INSURANCE);
                break;
            case REQUEST_CODE_MODIFY_CAR_TYPE:
                // The selected type arrives as an int extra, 0 if absent, and is sent at once as
                // the 'car' field instead of being staged for the later submit.
                int code = data.getIntExtra("code", 0);
                modifyCarInfo("car", String.valueOf(code));
                break;
            case REQ_CODE_FRONT_PREVIEW:
                showPhotoBottomButton(REQUEST_CODE_FRONT);
                break;
            case REQ_CODE_SIDE_PREVIEW:
                showPhotoBottomButton(REQUEST_CODE_SIDE);
                break;
            case REQ_CODE_INSIDE_PREVIEW:
                showPhotoBottomButton(REQUEST_CODE_INSIDE);
                break;
            default:
                // Every other code is a camera or album pick for one of the photo slots; the same
                // code is carried through the upload to refreshImageView to choose the slot.
                String imagePath = AppUtil.getImagePathFromIntent(this, data);
                uploadImage(requestCode, imagePath);
                break;
        }
    }

    /**
     * Uploads the local image through ImageUtil and shows a progress dialog meanwhile. On success
     * the returned URL is handed to refreshImageView with the original request code. On failure
     * the dialog just closes and nothing changes. Progress values are ignored.
     */
    private void uploadImage(final int requestCode, String imagePath) {
        ossAsyncTask = ImageUtil.uploadImageAli(this, imagePath, "avatar", new ImageUtil
                .ImageUploadListen() {
            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.dialog_msg_upload_avatar));
            }

            @Override
            public void onProgress(float progress) {}

            @Override
            public void onUploadSuccess(String imageUrl) {
                UIUtil.showToast(getString(R.string.upload_success));
                refreshImageView(requestCode, imageUrl);
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {
                dismissCustomProgress();
            }
        });
    }

    /**
     * 更新界面
     */
    final void refreshImageView(int requestCode, String imageUrl) {
        // Each case creates the ImageBean if needed, stores the new URL in it, and picks the
        // layout and server key. Licence and insurance images belong to the form fields; the three
        // vehicle photos belong to the separate photo request (isParam false).
        YnSampleAndUploadPhotoLayout layout = null;
        String key = "";
        boolean isParam = true;
        switch (requestCode) {
            case REQUEST_CODE_VEHICLE_LICENSE:
                if (mVehicleLicenseImageUrl == null) {
                    mVehicleLicenseImageUrl = new ImageBean();
                }
                mVehicleLicenseImageUrl.setAllPath(imageUrl);
                layout = carLicenseLayout;
                key = "vehicle_licence_image";
                break;
            case REQUEST_CODE_COMPULSORY_INSURANCE:
                if (mCompulsoryInsuranceImageUrl == null) {
                    mCompulsoryInsuranceImageUrl = new ImageBean();
                }
                mCompulsoryInsuranceImageUrl.setAllPath(imageUrl);
                layout = carCompulsoryLayout;
                key = "strong_risk_image";
                break;
            case REQUEST_CODE_FRONT:
                if (mFrontImageUrl == null) {
                    mFrontImageUrl = new ImageBean();
                }
                mFrontImageUrl.setAllPath(imageUrl);
                layout = carFrontLayout;
                key = "vehicle_positive_image";
                isParam = false;
                break;
            case REQUEST_CODE_SIDE:
                if (mSideImageUrl == null) {
                    mSideImageUrl = new ImageBean();
                }
                mSideImageUrl.setAllPath(imageUrl);
                layout = carSideLayout;
                key = "vehicle_side_image";
                isParam = false;
                break;
            case REQUEST_CODE_INSIDE:
                if (mInsideImageUrl == null) {
                    mInsideImageUrl = new ImageBean();
                }
                mInsideImageUrl.setAllPath(imageUrl);
                layout = carInsideLayout;
                key = "vehicle_inside_image";
                isParam = false;
                break;
            default:
                break;
        }

        if (key != null) {
            // 表单参数
            if (isParam) {
                hasVehicleInfoChanged = true;
                // mSubmitParams exists only after initData runs, so a form image arriving earlier
                // is shown and flagged but not staged.
                if (mSubmitParams != null) {
                    mSubmitParams.put(key, imageUrl);
                }
            }
            // 车辆照片
            else {
                hasVehiclePhotosChanged = true;
                // Overwrites the entry that initData seeded from the old photo.
                vehiclePhotos.put(key, imageUrl);
            }
            refreshImage(layout, imageUrl);
            // 刷新界面
            refreshSubmitBtn();
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same discard check as the on-screen back area.
        back(null);
    }

    /**
     * 初始化数据
     */
    final void initData() {
        // Reset so the freshly loaded cached values count as unchanged.
        hasVehicleInfoChanged = false;
        hasVehiclePhotosChanged = false;

        // 自己填写参数
        mHaveNo = getResources().getString(R.string.date_select_dialog_no);
        // Index 0 of the picker's default list is the entry that checkValidDate accepts as valid
        // without parsing.
        mForever = getResources().getStringArray(R.array.picker_default_date_list)[0];

        // 取出最新的数据填充界面
        mCarType = Session.getSessionString("car_type_display", null);
        mCarNumber = Session.getSessionString("car_num", null);
        mCarRegDate = Session.getSessionString("car_reg_date", null);

        // 车辆照片初始化
        mFrontImageUrl = (ImageBean) Session.getSessionObject("vehicle_positive_image");
        mSideImageUrl = (ImageBean) Session.getSessionObject("vehicle_side_image");
        mInsideImageUrl = (ImageBean) Session.getSessionObject("vehicle_inside_image");

        // 车辆照片用于表单提交
        if (mFrontImageUrl != null) {
            // Stored as the origin URL string, the same form refreshImageView later writes, so the
            // photo request carries every existing photo.
            vehiclePhotos.put("vehicle_positive_image", mFrontImageUrl.getOrigin());
        }
        if (mSideImageUrl != null) {
            vehiclePhotos.put("vehicle_side_image", mSideImageUrl.getOrigin());
        }
        if (mInsideImageUrl != null) {
            vehiclePhotos.put("vehicle_inside_image", mInsideImageUrl.getOrigin());
        }

        // The status is -1 when the session has none; onClickSubmit treats -1 like 100 and 300.
        mAuthStatus = Session.getSessionInt("vehicle_group_approve", -1);
        mAuthFailedReason = Session.getSessionString("vehicle_group_memo", "");

        mVehicleLicenseDisplay = Session.getSessionString("vehicle_licence_time_display", "");
        mCompulsoryInsuranceDisplay = Session.getSessionString("strong_risk_time_display", "");

        mVehicleLicenseImageUrl = (ImageBean) Session.getSessionObject("vehicle_licence_image");
        mCompulsoryInsuranceImageUrl = (ImageBean) Session.getSessionObject("strong_risk_image");

        // Staged form changes. Only keys present here are sent by submitVehicleInfo and saved by
        // saveVehicleInfoData.
        mSubmitParams = new HashMap<>(PARAM_COUNT);

        // 行驶证
        if (mVehicleLicenseImageUrl != null && !TextUtils.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            if (!isAuthorized()) {
                mSubmitParams.put("vehicle_licence_image", mVehicleLicenseImageUrl.getOrigin());
            }
        } else {
            mSubmitParams.put("vehicle_licence_image", null);
        }

        // 交强险
        if (mCompulsoryInsuranceImageUrl == null || TextUtils.isEmpty(mCompulsoryInsuranceImageUrl.getOrigin())) {
            mSubmitParams.put("strong_risk_image", null);
        }
    }

    /**
     * Fills every widget from the fields that initData set, then wires the photo layouts. Tapping
     * a photo area previews an existing image or asks for a new one, and tapping a licence or
     * insurance title opens its expiry date picker. Ends with refreshSubmitBtn so the button
     * matches the loaded data.
     */
    public void initView() {
        refreshStatusView();
        initCarBaseInfo();

        // 行驶证
        refreshDate(carLicenseLayout, mVehicleLicenseDisplay);
        // 交强险
        refreshDate(carCompulsoryLayout, mCompulsoryInsuranceDisplay);

        // 行驶证图片
        if (mVehicleLicenseImageUrl != null && !StringUtil.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            carLicenseLayout.displayUploadImageUrl(mVehicleLicenseImageUrl.getOrigin());
        }
        // 交强险图片
        if (mCompulsoryInsuranceImageUrl != null && !StringUtil.isEmpty(mCompulsoryInsuranceImageUrl.getOrigin())) {
            carCompulsoryLayout.displayUploadImageUrl(mCompulsoryInsuranceImageUrl.getOrigin());
        }
        // 车辆正面照片
        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            carFrontLayout.displayUploadImageUrl(mFrontImageUrl.getOrigin());
        }
        // 车辆侧面照片
        if (mSideImageUrl != null && !StringUtil.isEmpty(mSideImageUrl.getOrigin())) {
            carSideLayout.displayUploadImageUrl(mSideImageUrl.getOrigin());
        }
        // 车辆内部照片
        if (mInsideImageUrl != null && !StringUtil.isEmpty(mInsideImageUrl.getOrigin())) {
            carInsideLayout.displayUploadImageUrl(mInsideImageUrl.getOrigin());
        }

        // 点击车辆登记日期旁边的小问号，弹出例图界面
        mCarRegLayout.setTipIconClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(CarApproveActivity.this, R.drawable.car_reg_date, null);
            }
        });

        carFrontLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickedCarFrontUpload(view);
            }
        });

        carSideLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickedCarSideUpload(view);
            }
        });

        carInsideLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickedCarInsideUpload(view);
            }
        });

        carLicenseLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickVehicleLicense(view);
            }
        });

        carLicenseLayout.setOnTitleClickedListener(new YnSampleAndUploadPhotoLayout.OnTitleClickedListener() {
            @Override
            public void onTitleClicked(View view) {
                onClickVehicleLicenseLayout(view);
            }
        });

        carCompulsoryLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View view) {
                onClickcompulsory(view);
            }
        });

        carCompulsoryLayout.setOnTitleClickedListener(new YnSampleAndUploadPhotoLayout.OnTitleClickedListener() {
            @Override
            public void onTitleClicked(View view) {
                onClickCompulsoryInsuranceLayout(view);
            }
        });

        refreshSubmitBtn();
    }

    /**
     * 刷新界面
     */
    final void updateView(CurrDriverInfoBean driverInfo) {
        // Only base info is refreshed. The car int is cached so toSelectCarTypeActivity can pass
        // it to SelectCarTypeActivity.
        if (driverInfo != null) {
            Session.putSessionInt("car", driverInfo.getCar());
            mCarType = driverInfo.getCarTypeDisplay();
            mCarNumber = driverInfo.getCarNum();
            mCarRegDate = driverInfo.getCarRegDate();

            initCarBaseInfo();
            refreshSubmitBtn();
        }
    }

    private void initCarBaseInfo() {
        // An empty plate or date shows a placeholder string instead; an empty car type just shows
        // empty text.
        mCarTypeLayout.getContentView().setText(mCarType);
        if (StringUtil.isEmpty(mCarNumber)) {
            mCarNumberLayout.getContentView().setText(getString(R.string.empty_car_num_replace_text));
        } else {
            mCarNumberLayout.getContentView().setText(mCarNumber);
        }
        if (StringUtil.isEmpty(mCarRegDate)) {
            mCarRegLayout.getContentView().setText(getString(R.string.rx_hy_choose));
        } else {
            mCarRegLayout.getContentView().setText(mCarRegDate);
        }
    }

    /**
     * 刷新图片
     */
    private void refreshImage(YnSampleAndUploadPhotoLayout layout, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && layout != null) {
            layout.displayUploadImageUrl(imgUrl);
        }
    }

    /**
     * 刷新状态栏
     */
    private void refreshStatusView() {
        mStatusTv.setText(DriverInfoControl.getAuthStatusDisplayRid(mAuthStatus));

        // 认证失败，显示具体错误信息
        if ((mAuthStatus == 300 || mAuthStatus == 400) && !TextUtils.isEmpty(mAuthFailedReason)) {
            mReasonTv.setText(mAuthFailedReason);
            mReasonTv.setVisibility(View.VISIBLE);
        } else {
            mReasonTv.setVisibility(View.GONE);
        }
    }

    private void refreshSubmitBtn() {
        // 车辆信息和车辆照片都有变化
        if (hasVehicleInfoChanged && hasVehiclePhotosChanged) {
            mSubmitBtn.setEnabled(true);
        } else {
            mSubmitBtn.setEnabled(!(TextUtils.isEmpty(mCarNumber) && TextUtils.isEmpty(mCarRegDate) &&
                    TextUtils.isEmpty(mCarType) && TextUtils
                            .isEmpty(mCompulsoryInsuranceDisplay) && TextUtils.isEmpty(mVehicleLicenseDisplay) && !
                            haveImageUrl(mCompulsoryInsuranceImageUrl) && !haveImageUrl(mVehicleLicenseImageUrl)));
        }
    }

    /**
     * An image counts only when it has a non-empty origin URL; a bean with an empty origin is
     * treated as missing.
     */
    private boolean haveImageUrl(ImageBean imageUrl) {
        return (imageUrl != null && !TextUtils.isEmpty(imageUrl.getOrigin()));
    }

    /**
     * Shows the expiry date as the layout's title tip unless it is empty or equals the picker's
     * 'no' value, in which case the previous tip stays.
     */
    private void refreshDate(YnSampleAndUploadPhotoLayout layout, String tip) {
        if (!TextUtils.isEmpty(tip) && !tip.equals(mHaveNo)) {
            layout.setTitleTip(tip);
        }
    }

    @OnClick(R.id.car_type)
    void onClickCarTypeLayout(View v) {
        // With a type already set, a confirmation dialog comes first and only its confirm button
        // opens the selector. The statistics event is recorded either way, even if the user
        // cancels.
        if (!StringUtil.isEmpty(mCarType)) {
            // 弹窗提示
            WithImageDialogUtil.showCommonDialog(this, R.string.car_type_tip, R.string.vehicle_type_hint, R.string
                    .cancel, R.string.change, new WithImageDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            toSelectCarTypeActivity();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                        }
                    });
        } else {
            toSelectCarTypeActivity();
        }
        StatisticsEvent.onEvent(this, "revise_cartype");
    }

    final void toSelectCarTypeActivity() {
        Intent intent = new Intent(this, SelectCarTypeActivity.class);
        // The cached car int, 0 if never stored, is passed along as the 'car' extra; the result
        // returns as code 3.
        intent.putExtra("car", Session.getSessionInt("car", 0));
        AppUtil.startActivityForResultWithRequestCode(this, intent, REQUEST_CODE_MODIFY_CAR_TYPE);
    }

    @OnClick(R.id.car_num)
    void onClickCarNumberLayout(View v) {
        // Returns as code 0, which reloads the driver info from the server.
        ModifyCarNumberActivity.startActivityForResult(this, REQUEST_CODE_DEFAULT);
    }

    @OnClick(R.id.car_reg)
    void onClickCarRegLayout(View v) {
        showDatePickerDialog(REQUEST_CODE_CAR_REG_DATE, getString(R.string.registration_date));
    }

    protected void onClickVehicleLicenseLayout(View v) {
        // updateValidDate stages the chosen licence expiry date with a start date of yesterday.
        showDatePickerDialog(REQUEST_CODE_VEHICLE_LICENSE, getString(R.string.car_approve_activity_tip_4));
    }

    protected void onClickCompulsoryInsuranceLayout(View v) {
        showDatePickerDialog(REQUEST_CODE_COMPULSORY_INSURANCE, getString(R.string.car_approve_activity_tip_1));
    }

    protected void onClickVehicleLicense(View v) {
        // With an existing image, the preview screen opens first (code 8), and an OK return from
        // it offers reupload. Without an image, the camera/album chooser opens directly for code
        // 1.
        if (mVehicleLicenseImageUrl != null && !StringUtil.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            toPreviewActivity(REQUEST_CODE_VEHICLE_LICENSE_PREVIEW, mVehicleLicenseImageUrl.getOrigin());
        } else {
            // 没有预览图片，则上传图片
            showPhotoBottomButton(REQUEST_CODE_VEHICLE_LICENSE);
        }
    }

    protected void onClickcompulsory(View v) {
        // Same preview-or-upload choice as the licence, with codes 9 and 2.
        if (mCompulsoryInsuranceImageUrl != null && !StringUtil.isEmpty(mCompulsoryInsuranceImageUrl.getOrigin())) {
            toPreviewActivity(REQUEST_CODE_COMPULSORY_INSURANCE_PREVIEW, mCompulsoryInsuranceImageUrl.getOrigin());
        } else {
            // 没有预览图片，则上传图片
            showPhotoBottomButton(REQUEST_CODE_COMPULSORY_INSURANCE);
        }
    }

    /**
     * 车辆前方照片点击事件
     */
    final void onClickedCarFrontUpload(View v) {
        // Same preview-or-upload choice as the licence, with codes 11 and 5.
        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_FRONT_PREVIEW, mFrontImageUrl.getOrigin());
        } else {
            // 没有预览图片，则上传图片
            showPhotoBottomButton(REQUEST_CODE_FRONT);
        }
    }

    /**
     * 车辆侧面照片点击事件
     */
    final void onClickedCarSideUpload(View v) {
        // Same preview-or-upload choice as the licence, with codes 12 and 6.
        if (mSideImageUrl != null && !StringUtil.isEmpty(mSideImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_SIDE_PREVIEW, mSideImageUrl.getOrigin());
        } else {
            // 没有预览图片，则上传图片
            showPhotoBottomButton(REQUEST_CODE_SIDE);
        }
    }

    /**
     * 车厢内部照片点击事件
     */
    final void onClickedCarInsideUpload(View v) {
        // Same preview-or-upload choice as the licence, with codes 13 and 7.
        if (mInsideImageUrl != null && !StringUtil.isEmpty(mInsideImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_INSIDE_PREVIEW, mInsideImageUrl.getOrigin());
        } else {
            // 没有预览图片，则上传图片
            showPhotoBottomButton(REQUEST_CODE_INSIDE);
        }
    }

    /**
     * 点击照片图标时进入图片预览界面
     */
    private void toPreviewActivity(int requestCode, String imgUrl) {
        // The preview screen's OK result is what onActivityResult maps back to the photo chooser
        // for the matching slot.
        PreviewImageOrReuploadActivity.launchActivity(this, imgUrl, 1, true,
                requestCode);
    }

    /**
     * 在界面底部弹出一个按钮为拍照和从相册选取的dialog，然后进相应的页面
     */
    private void showPhotoBottomButton(final int requestCode) {
        UIUtil.showPhotoBottomButton(this, new LikeIosBottomButtonDialog.ItemClickedListener() {
            @Override
            public void onItemClicked(View view, int which) {
                // Index 0 takes a photo and 1 picks from the album; any other index does nothing.
                // Both start activities with the same request code, so the result uploads into the
                // same slot.
                if (which == 0) {
                    // 拍照
                    onTakePhoteClicked(requestCode);
                } else if (which == 1) {
                    // 从相册选取
                    onSelectedAlbumClicked(requestCode);
                }
            }
        });
    }

    final void onTakePhoteClicked(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig cameraUIConfig = new CameraUIConfig();
        // Sets the camera's on-screen hint for the slot; an unlisted code leaves the default
        // config.
        switch (requestCode) {
            case REQUEST_CODE_VEHICLE_LICENSE:
                cameraUIConfig.setTopTip(getString(R.string.vehicle_license_positive));
                break;
            case REQUEST_CODE_COMPULSORY_INSURANCE:
                cameraUIConfig.setTopTip(getString(R.string.compulsory_insurance_positive));
                break;
            case REQUEST_CODE_FRONT:
                cameraUIConfig.setTopTip(getString(R.string.car_front_tip));
                break;
            case REQUEST_CODE_INSIDE:
                cameraUIConfig.setTopTip(getString(R.string.car_inside_tip));
                break;
            case REQUEST_CODE_SIDE:
                cameraUIConfig.setTopTip(getString(R.string.car_side_tip));
                break;
            default:
                break;
        }
        intent.putExtra("camera_ui_config", cameraUIConfig);
        startActivityForResult(intent, requestCode);
    }

    final void onSelectedAlbumClicked(int requestCode) {
        Intent dialogIntent = new Intent(Intent.ACTION_PICK);
        dialogIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        dialogIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(dialogIntent, requestCode);
    }

    @OnClick(R.id.ll_driver_approve_back)
    protected void back(View v) {
        // Only staged form changes trigger the leave-anyway dialog; pending photo changes alone
        // exit without asking. In that dialog the cancel button leaves and confirm stays.
        if (hasVehicleInfoChanged) {
            WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // do nothing
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    CarApproveActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_submit)
    protected void onClickSubmit(View v) {
        // checkData shows its own toast on failure, so nothing else happens here.
        if (checkData()) {
            String title;
            String submit;

            // Picks the dialog wording by status: -1, 100 and 300 share one text, and 200 and 400
            // another. Any other value falls back to the first text and logs the status.
            switch (mAuthStatus) {
                case -1:
                case 100:
                case 300:
                    title = getString(R.string.confirm_modify_tip);
                    submit = getString(R.string.car_approve_dialog_submit_1);
                    break;
                case 200:
                case 400:
                    title = getString(R.string.car_approve_dialog_title);
                    submit = getString(R.string.car_approve_dialog_submit_2);
                    break;
                default:
                    title = getString(R.string.confirm_modify_tip);
                    submit = getString(R.string.car_approve_dialog_submit_1);
                    LogUtil.w(getString(R.string.error_empty_car_type) + mAuthStatus);
                    break;
            }

            WithImageDialogUtil.showConfirmDialog(this, null, title, getString(R.string.car_approve_dialog_msg_1), submit, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    submitModify();
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    // do nothing
                }
            });
        }
    }

    /**
     * 校验数据
     *
     * @return true : 校验通过
     */
    private boolean checkData() {
        // Checks run in on-screen order and stop at the first failure, so only one toast appears.
        // Expiry dates are read back from the layouts' title tips, so a cached date counts even if
        // it was not re-picked. The last check rejects a submit that would send nothing.
        boolean result = true;
        if (TextUtils.isEmpty(mCarType)) {
            result = false;
            UIUtil.showToast(R.string.text_empty_car_type);
        } else if (TextUtils.isEmpty(mCarNumber)) {
            result = false;
            UIUtil.showToast(R.string.empty_car_num_text);
        } else if (TextUtils.isEmpty(mCarRegDate)) {
            result = false;
            UIUtil.showToast(R.string.empty_car_reg_date_text);
        } else if (!haveImageUrl(mFrontImageUrl)) {
            result = false;
            UIUtil.showToast(R.string.empty_car_front_image);
        } else if (!haveImageUrl(mSideImageUrl)) {
            result = false;
            UIUtil.showToast(R.string.empty_car_side_image);
        } else if (!haveImageUrl(mInsideImageUrl)) {
            result = false;
            UIUtil.showToast(R.string.empty_car_compartment_image);
        } else if (!checkValidDate(carLicenseLayout.getTitleTip())) {
            result = false;
            UIUtil.showToast(R.string.car_approve_activity_tip_9);
        } else if (!haveImageUrl(mVehicleLicenseImageUrl)) {
            result = false;
            UIUtil.showToast(R.string.rx_xsz_upload);
        } else if (!checkValidDate(carCompulsoryLayout.getTitleTip())) {
            result = false;
            UIUtil.showToast(R.string.car_approve_activity_tip_8);
        } else if (!haveImageUrl(mCompulsoryInsuranceImageUrl)) {
            result = false;
            UIUtil.showToast(R.string.rx_jqx_upload);
        } else if (!hasVehicleInfoChanged && !hasVehiclePhotosChanged) {
            result = false;
            UIUtil.showToast(R.string.text_common_there_is_no_change);
        }
        return result;
    }

    /**
     * Status 200 is the only one treated as authorized; initData uses it to skip restaging the
     * cached licence image.
     */
    private boolean isAuthorized() {
        return mAuthStatus == 200;
    }

    final void submitModify() {
        // Photos go first. If form fields also changed, their request starts only after the photo
        // request succeeds, and the chained flag stops the first onFinally from clearing
        // isRequesting, so submit stays blocked until the second request ends. If the photo
        // request fails, the form fields are not sent.
        if (!isRequesting) {
            if (hasVehiclePhotosChanged) {
                final Map<String, Object> vehiclePhotoParams = new ArrayMap<>(CAR_PHOTO_COUNT + 1);
                // Sends the full photo map, not just the changed photo.
                vehiclePhotoParams.putAll(vehiclePhotos);
                driverInfoControl.modifyDriverInfo(vehiclePhotoParams, new NetListener<BaseBean>(this) {
                    private boolean chained = false;

                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> response) {
                        // 更新车辆照片数据
                        saveVehicleImgsData();
                        if (hasVehicleInfoChanged) {
                            // 更新车辆信息
                            chained = true;
                            submitVehicleInfo();
                        } else {
                            // 变更界面数据
                            resetAfterSubmit(response.getDataMsg());
                        }
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<BaseBean> response) {
                        UIUtil.showToast(response.getDataMsg());
                    }

                    @Override
                    protected void onFinally(ResponseData<BaseBean> response) {
                        if (!chained) {
                            isRequesting = false;
                        }
                    }
                });

                vehiclePhotoParams.clear();
            } else if (hasVehicleInfoChanged) {
                submitVehicleInfo();
            }
            // Set after the requests are started. Reaching here through onClickSubmit means
            // checkData saw at least one flag set, so a request was started.
            isRequesting = true;
        }
    }

    /**
     * 更新缓存中车辆照片数据
     */
    final void saveVehicleImgsData() {
        // Saves the ImageBeans that refreshImageView updated with the new URLs, so the next
        // initData reads them back.
        Session.putSessionObject("vehicle_positive_image", mFrontImageUrl);
        Session.putSessionObject("vehicle_side_image", mSideImageUrl);
        Session.putSessionObject("vehicle_inside_image", mInsideImageUrl);
    }

    /**
     * 提交车辆信息
     */
    final void submitVehicleInfo() {
        // Sends every staged key, including null values for a missing licence or insurance image.
        // isRequesting is cleared in onFinally whatever the outcome.
        Map<String, Object> params = new ArrayMap<>();
        params.putAll(mSubmitParams);
        driverInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                // 更新车辆数据
                saveVehicleInfoData();
                // 变更界面数据
                resetAfterSubmit(response.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                // 失败
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> response) {
                // 请求完成
                isRequesting = false;
            }
        });

        params.clear();
    }

    /**
     * 提交修改后界面重置
     */
    final void resetAfterSubmit(String dataMsg) {
        // The change flags are cleared before back is called, so the screen leaves without the
        // discard prompt. The status shown becomes 100, and RESULT_OK is set before finishing so
        // the caller receives it.
        hasVehicleInfoChanged = false;
        hasVehiclePhotosChanged = false;
        mAuthStatus = 100;
        mAuthFailedReason = null;
        refreshSubmitBtn();
        refreshStatusView();
        setResult(RESULT_OK);
        back(null);
        UIUtil.showToast(dataMsg);
    }

    final void saveVehicleInfoData() {
        // modify session
        SharedPreferences.Editor editor = Session.openSPTransaction();
        // All staged keys are written in one SharedPreferences transaction. The display strings
        // are then derived from the end dates so a reopened screen shows them, and the approval
        // status is cached as 100.
        Session.putSessionMap(editor, mSubmitParams);
        if (mSubmitParams.containsKey("strong_risk_end_time")) {
            Session.putSessionString(editor, "strong_risk_time_display", mSubmitParams.get(
                    "strong_risk_end_time").toString());
        }
        if (mSubmitParams.containsKey("vehicle_licence_end_time")) {
            Session.putSessionString(editor, "vehicle_licence_time_display", mSubmitParams.get
                    ("vehicle_licence_end_time").toString());
        }
        Session.putSessionInt(editor, "vehicle_group_approve", 100);
        Session.closeTransaction(editor);
    }

    private void showDatePickerDialog(final int buttonId, String title) {
        // Only the registration date picker gets a list of years up to the current one; the expiry
        // pickers pass null.
        UIUtil.showBottomDatePickerDialog(this, title, false, buttonId == REQUEST_CODE_CAR_REG_DATE ? YnDatePickerDialogUtil
                        .getYearListBeforeCur() : null,
                new YnDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // 开始日期取当前日期的前一天
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        calendar.add(Calendar.DATE, -1);
                        // Formatted with DATE_FORMAT to match the picker's yyyy-MM-dd end date,
                        // and passed as the start time.
                        String subDate = DATE_FORMAT.format(calendar.getTime());

                        updateValidDate(buttonId, subDate, date);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pending driver-info requests and an unfinished upload are cancelled first; the maps are
        // cleared after the superclass teardown.
        driverInfoControl.cancelAllTasks();
        if (ossAsyncTask != null && !ossAsyncTask.isCompleted()) {
            ossAsyncTask.cancel();
            ossAsyncTask = null;
        }
        super.onDestroy();
        clearHashMap();
    }

    private void clearHashMap() {
        if (vehiclePhotos != null) {
            vehiclePhotos.clear();
        }
        if (mSubmitParams != null) {
            mSubmitParams.clear();
        }
    }

    final void updateValidDate(int requestCode, String startTime, String endTime) {
        // 车辆注册时间
        if (requestCode == REQUEST_CODE_CAR_REG_DATE) {
            // The registration date must lie before the server-adjusted current time. A valid one
            // is sent to the server immediately rather than staged; an invalid one only shows a
            // notice.
            if (TimeUtil.getServerTimeByDiff() > TimeUtil.dateToTimeStamp(endTime)) {
                modifyCarInfo("car_reg_date", endTime);
            } else {
                AppUtil.showConfirmDialog(this, R.string.car_reg_date_tip);
            }
        } else {
            // 强险截至日期
            if (requestCode == REQUEST_CODE_COMPULSORY_INSURANCE) {
                mCompulsoryInsuranceDisplay = endTime;
                refreshDate(carCompulsoryLayout, endTime);
                mSubmitParams.put("strong_risk_start_time", startTime);
                mSubmitParams.put("strong_risk_end_time", endTime);
            } else {
                // 行驶证截至日期
                mVehicleLicenseDisplay = endTime;
                refreshDate(carLicenseLayout, endTime);
                mSubmitParams.put("vehicle_licence_start_time", startTime);
                mSubmitParams.put("vehicle_licence_end_time", endTime);
            }
            hasVehicleInfoChanged = true;
            refreshSubmitBtn();
        }
    }

    /**
     * 从服务器获取当前司机信息
     */
    final void loadCarInfo() {
        // Saves the fresh info through AppUtil, then refreshes only the base fields; errors show
        // the server message.
        driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
                CurrDriverInfoBean driverInfo = response.getData();
                AppUtil.saveCarInfo(driverInfo);
                updateView(driverInfo);
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    /**
     * 修改车辆信息（车型、登记日期）
     */
    public void modifyCarInfo(String key, String value) {
        // Sends one key immediately and reloads on success, bypassing the staged submit and the
        // change flags. Both outcomes show the server's message in a dialog.
        Map<String, Object> params = new ArrayMap<>();
        params.put(key, value);
        driverInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                // 用对话框显示返回信息
                AppUtil.showConfirmDialog(CarApproveActivity.this, response.getDataMsg());
                // 刷新界面数据
                loadCarInfo();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                // 显示具体的错误信息
                AppUtil.showConfirmDialog(CarApproveActivity.this, response.getDataMsg());
            }
        });

        params.clear();
    }

    /**
     * 检查日期是否有效
     *
     * @param dateStr yyyy-MM-dd
     */
    public boolean checkValidDate(CharSequence dateStr) {
        // The mForever text is accepted first. Anything else must parse as yyyy-MM-dd and be later
        // than today's midnight, so today itself fails and tomorrow passes. Text that fails to
        // parse returns false.
        if (dateStr.equals(mForever)) {
            return true;
        }
        boolean result;
        try {
            Date date = DATE_FORMAT.parse(dateStr.toString());
            result = date.after(new Date(TimeUtil.getTodayZeroTS()));
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
