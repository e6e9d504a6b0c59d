/*
 * Edits and submits a driver's vehicle details: the plate, licence fields, the registration and
 * licence-expiry dates, and five photos. initData reads the saved values from Session and keeps a
 * copy of each as the "Old" snapshot. initView fills the form and then attaches the text watcher,
 * so any later edit sets hasVehicleInfoChanged. Photos go through a camera or album pick, then an
 * upload in onActivityResult and uploadImage, and the returned key is stored by refreshImageView.
 * On submit, only fields that differ from the snapshot go into mSubmitParams. After the server
 * accepts them, those values are written back to Session.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.view.ImgWithDefaultTextView;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 功能描述：车辆认证
 */

public class CarApproveActivity extends BaseActivity implements TextWatcher {

    /**
     * Request codes for the camera or album pick of each photo. REQUEST_CODE_VEHICLE_LICENSE is
     * also passed to the date picker to mean the licence-expiry date; that value is compared only
     * inside updateValidDate and is never used with startActivityForResult.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 1;
    private static final int REQUEST_CODE_ROAD_TRANSPORT = 2;

    /**
     * Used only as the date-picker type for the registration date. It selects the year list and
     * the past-date check in updateValidDate.
     */
    private static final int REQUEST_CODE_CAR_REG_DATE = 4;

    /* 拍照正前方 */
    private static final int REQUEST_CODE_FRONT = 5;
    /* 拍侧面 */
    private static final int REQUEST_CODE_SIDE = 6;
    /* 车厢内部 */
    private static final int REQUEST_CODE_INSIDE = 7;

    /**
     * Request codes for the preview screen of each photo that already exists. A RESULT_OK from one
     * of them reopens the photo chooser for the matching upload code.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE_PREVIEW = 8;
    private static final int REQUEST_CODE_ROAD_TRANSPORT_PREVIEW = 9;
    private static final int REQ_CODE_FRONT_PREVIEW = 11;
    private static final int REQ_CODE_SIDE_PREVIEW = 12;
    private static final int REQ_CODE_INSIDE_PREVIEW = 13;

    /**
     * The first entry of R.array.valid_time. checkValidDate accepts this text as a valid date
     * without parsing it.
     */
    private String mForever = null;
    /**
     * Text from R.string.have_no. refreshDate and submitVehicleInfo treat it the same as an empty
     * date.
     */
    private String mHaveNo;

    /**
     * A static formatter shared by the date picker callback and checkValidDate. Its pattern gives
     * strings of exactly 10 characters, which the length check in submitVehicleInfo depends on.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String carNumber;
    private String carRegDate;
    /**
     * The approval status read from Session, or -1 when nothing is stored. Only the values 300 and
     * 400 make refreshStatusView show the failure reason.
     */
    private int mAuthStatus;
    private String mAuthFailedReason;

    /* 车辆认证信息 */
    private ImageBean mVehicleLicenseImageUrl;
    /**
     * An ImageBean is null until Session holds one or an upload for that slot succeeds. Every
     * reader checks for null and for an empty getOrigin() before using it.
     */
    private ImageBean mRoadTransportImageUrl;
    /* 车正面照 */
    private ImageBean mFrontImageUrl;
    /* 车侧面 */
    private ImageBean mSideImageUrl;
    /* 车内部 */
    private ImageBean mInsideImageUrl;
    /**
     * Working copies of the form text. They are loaded from Session and overwritten with the
     * trimmed EditText values at submit time.
     */
    private String vehicleLicenceOwner;// 车辆所有人
    private String vehicleLicenceModel;// 车辆品牌型号
    private String vehicleLicenceVIN;// 车辆识别码
    private String vehicleLicenceEngineNO;// 发动机号
    /**
     * The licence expiry as shown in the form. It is set from Session or from the date picker and
     * is validated in submitVehicleInfo.
     */
    private String vehicleLicenseTimeDisplay; // 行驶证有效期 显示用

    /* 备份 */
    private String vehicleLicenceOwnerOld = "";
    /**
     * Snapshots taken in initData. They default to "" so that equals() in submitVehicleInfo works
     * even when Session had no value. A field goes into mSubmitParams only if it differs from its
     * snapshot.
     */
    private String vehicleLicenceModelOld = "";
    private String vehicleLicenceVINOld = "";
    private String vehicleLicenceEngineNOOld = "";
    private String oldCarNum = "";
    private String carRegDateOld = "";
    private String mVehicleLicenseImageUrlOld = "";
    private String mRoadTransportImageUrlOld = "";
    private String mFrontImageUrlOld = "";
    private String mSideImageUrlOld = "";
    private String mInsideImageUrlOld = "";

    /**
     * Sends the modify request in submitInfo. onDestroy cancels its pending tasks.
     */
    private DriverInfoControl driverInfoControl;
    /**
     * Collects the changed fields to send. The licence start and end times are added when a date
     * is picked, and the other keys are added by the diff in submitVehicleInfo.
     * saveVehicleInfoData writes the same map back to Session after success.
     */
    HashMap<String, Object> mSubmitParams;
    /**
     * Holds the latest upload task so that onDestroy can cancel it if it has not finished.
     */
    private OSSAsyncTask ossAsyncTask;
    /**
     * Set by any text change, a licence date pick or a photo upload. It is cleared by initData and
     * on a successful submit. It blocks submitting with no changes and makes back() ask before
     * leaving.
     */
    boolean hasVehicleInfoChanged;

    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.vehicle_license_view)
    LinearLayout carLicenseView;

    @BindView(R.id.et_car_num)
    EditText editCarNum;
    @BindView(R.id.et_car_owner)
    EditText editOwner;
    @BindView(R.id.et_car_brand_type)
    EditText editCarBrandType;
    @BindView(R.id.et_car_recognition_code)
    EditText editCarRecognitionCode;
    @BindView(R.id.et_car_engine_no)
    EditText editCarEngineNo;
    @BindView(R.id.tv_car_reg_date)
    TextView tvCarRegDate;
    @BindView(R.id.tv_vehicle_valid_period)
    TextView tvValidPeriodVehicleLicense;

    @BindView(R.id.img_car_license)
    ImgWithDefaultTextView imgCarLicense;
    @BindView(R.id.img_car_left_front)
    ImgWithDefaultTextView imgCarLeftFront;
    @BindView(R.id.img_car_side)
    ImgWithDefaultTextView imgCarSide;
    @BindView(R.id.img_car_inside)
    ImgWithDefaultTextView imgCarInside;
    @BindView(R.id.img_road_transport_licence)
    ImgWithDefaultTextView imgRoadTransportLicence;


    /**
     * Data and form setup waits 500 ms after the layout is bound. The view fields are then used
     * inside the posted runnable.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        // UIUtil.setViewBgSawtoothWave is applied to the status area background.
        UIUtil.setViewBgSawtoothWave(statusLayout);
        driverInfoControl = new DriverInfoControl();
        mSubmitParams = new HashMap<>();

        // The order inside the runnable matters: initData must fill the fields before
        // refreshStatusView and initView read them.
        editCarNum.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips all setup if the bound EditText field is null by the time the delayed
                // runnable runs.
                if (editCarNum != null) {
                    initData();
                    refreshStatusView();// 刷新状态栏
                    initView();
                }
            }
        }, 500);
    }

    /**
     * Loads every vehicle value from Session and records the "Old" snapshots that the submit diff
     * compares against. It must run before initView.
     */
    final void initData() {

        // Starts unchanged. The watcher is attached only later in initView, so filling the form
        // does not count as an edit.
        hasVehicleInfoChanged = false;
        mHaveNo = getResources().getString(R.string.have_no);
        // Takes index 0 of the valid_time string array as the "forever" text.
        mForever = getResources().getStringArray(R.array.valid_time)[0];

        // Missing session values default to "". Each one is copied into its "Old" snapshot right
        // after it is read.
        carNumber = Session.getSessionString("car_num", "");
        oldCarNum = carNumber;
        LogUtil.d("carNumber = " + carNumber);

        carRegDate = Session.getSessionString("car_reg_date", "");
        carRegDateOld = carRegDate;

        vehicleLicenceOwner = Session.getSessionString("vehicle_licence_owner", "");
        vehicleLicenceOwnerOld = vehicleLicenceOwner;
        LogUtil.d("vehicleLicenceOwner = " + vehicleLicenceOwner);

        vehicleLicenceModel = Session.getSessionString("vehicle_licence_model", "");
        vehicleLicenceModelOld = vehicleLicenceModel;

        vehicleLicenceVIN = Session.getSessionString("vehicle_licence_VIN", "");
        vehicleLicenceVINOld = vehicleLicenceVIN;

        vehicleLicenceEngineNO = Session.getSessionString("vehicle_licence_engine_NO", "");
        vehicleLicenceEngineNOOld = vehicleLicenceEngineNO;

        vehicleLicenseTimeDisplay = Session.getSessionString("vehicle_licence_time_display", "");

        // -1 is the default when no status is stored. In that case refreshStatusView still looks
        // up a display resource for it but hides the reason.
        mAuthStatus = Session.getSessionInt("vehicle_group_approve", -1);
        mAuthFailedReason = Session.getSessionString("vehicle_group_memo", "");

        // The cast assumes Session stored an ImageBean under this key. A snapshot is kept only
        // when the bean exists and has a non-empty origin; otherwise the snapshot stays "".
        mVehicleLicenseImageUrl = (ImageBean) Session.getSessionObject("vehicle_licence_image");
        if (null != mVehicleLicenseImageUrl
                && !TextUtils.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            mVehicleLicenseImageUrlOld = mVehicleLicenseImageUrl.getOrigin();
        }

        mRoadTransportImageUrl = (ImageBean) Session.getSessionObject("road_transport_image");
        if (null != mRoadTransportImageUrl
                && !TextUtils.isEmpty(mRoadTransportImageUrl.getOrigin())) {
            mRoadTransportImageUrlOld = mRoadTransportImageUrl.getOrigin();
        }

        mFrontImageUrl = (ImageBean) Session.getSessionObject("vehicle_positive_image");
        if (null != mFrontImageUrl &&
                !TextUtils.isEmpty(mFrontImageUrl.getOrigin())) {
            mFrontImageUrlOld = mFrontImageUrl.getOrigin();
        }
        mSideImageUrl = (ImageBean) Session.getSessionObject("vehicle_side_image");
        if (null != mSideImageUrl &&
                !TextUtils.isEmpty(mSideImageUrl.getOrigin())) {
            mSideImageUrlOld = mSideImageUrl.getOrigin();
        }
        mInsideImageUrl = (ImageBean) Session.getSessionObject("vehicle_inside_image");
        if (null != mInsideImageUrl &&
                !TextUtils.isEmpty(mInsideImageUrl.getOrigin())) {
            mInsideImageUrlOld = mInsideImageUrl.getOrigin();
        }
    }

    /**
     * Fills the form from the loaded fields, then registers this activity as the TextWatcher on
     * every input. It must run after initData.
     */
    final void initView() {
        imgCarLicense.setTipsText(R.string.car_approve_preview_car_license);
        imgCarLicense.setDefaultAddText(R.string.car_approve_car_img_default2);
        imgCarLeftFront.setTipsText(R.string.car_approve_preview_car_front);
        imgCarLeftFront.setDefaultAddText(R.string.car_approve_car_img_default2);
        imgCarSide.setTipsText(R.string.car_approve_preview_car_side);
        imgCarInside.setTipsText(R.string.car_approve_preview_car_inside);
        imgRoadTransportLicence.setTipsText(R.string.car_approve_road_transport_licence);

        // Each photo view is given a URL only when its bean has a non-empty origin, so empty slots
        // keep their default add text.
        if (mVehicleLicenseImageUrl != null && !TextUtils.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            imgCarLicense.setImageUrl(mVehicleLicenseImageUrl.getOrigin());
        }

        // The plate is always shown. The other licence fields and both dates are filled only if at
        // least one of owner, model, VIN or engine number is non-empty.
        editCarNum.setText(carNumber);
        if (!TextUtils.isEmpty(vehicleLicenceOwner) ||
                !TextUtils.isEmpty(vehicleLicenceModel) ||
                !TextUtils.isEmpty(vehicleLicenceVIN) ||
                !TextUtils.isEmpty(vehicleLicenceEngineNO)) {
            editOwner.setText(vehicleLicenceOwner);
            editCarBrandType.setText(vehicleLicenceModel);
            editCarRecognitionCode.setText(vehicleLicenceVIN);
            editCarEngineNo.setText(vehicleLicenceEngineNO);
            tvCarRegDate.setText(carRegDate);
            tvValidPeriodVehicleLicense.setText(vehicleLicenseTimeDisplay);
        }

        if (mFrontImageUrl != null && !TextUtils.isEmpty(mFrontImageUrl.getOrigin())) {
            imgCarLeftFront.setImageUrl(mFrontImageUrl.getOrigin());
        }

        if (mSideImageUrl != null && !TextUtils.isEmpty(mSideImageUrl.getOrigin())) {
            imgCarSide.setImageUrl(mSideImageUrl.getOrigin());
        }

        if (mInsideImageUrl != null && !TextUtils.isEmpty(mInsideImageUrl.getOrigin())) {
            imgCarInside.setImageUrl(mInsideImageUrl.getOrigin());
        }

        if (mRoadTransportImageUrl != null && !TextUtils.isEmpty(mRoadTransportImageUrl.getOrigin())) {
            imgRoadTransportLicence.setImageUrl(mRoadTransportImageUrl.getOrigin());
        }

        // The listeners are added after all setText calls above, so the initial values do not set
        // hasVehicleInfoChanged.
        editCarNum.addTextChangedListener(this);
        editOwner.addTextChangedListener(this);
        editCarBrandType.addTextChangedListener(this);
        editCarRecognitionCode.addTextChangedListener(this);
        editCarEngineNo.addTextChangedListener(this);

        // The two date TextViews are watched too, so a date set by refreshDate also marks the form
        // as changed.
        tvCarRegDate.addTextChangedListener(this);
        tvValidPeriodVehicleLicense.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LogUtil.i("beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LogUtil.i("onTextChanged");
    }

    /**
     * Any change to a watched field marks the form as changed, even if the text ends up the same
     * as before.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        hasVehicleInfoChanged = true;
    }

    /**
     * 更新状态
     */
    final void refreshStatusView() {
        // Shows the text resource that DriverInfoControl maps to the status code. The failure
        // reason is visible only for statuses 300 or 400 with a non-empty reason, and is hidden in
        // every other case.
        tvStatus.setText(DriverInfoControl.getAuthStatusDisplayRid(mAuthStatus));
        if (mAuthStatus == 300
                || mAuthStatus == 400) {
            if (TextUtils.isEmpty(mAuthFailedReason)) {
                tvReason.setVisibility(View.GONE);
            } else {
                tvReason.setText(mAuthFailedReason);
                tvReason.setVisibility(View.VISIBLE);
            }
        } else {
            tvReason.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler for all clickable views: date fields open the date picker, photo views open
     * preview or upload, and tv_submit runs validation and submit.
     */
    @OnClick({R.id.img_car_license, R.id.img_car_left_front, R.id.img_car_side, R.id.img_car_inside,
            R.id.img_road_transport_licence, R.id.tv_car_reg_date, R.id.tv_valid_period_vehicle_license,
            R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_car_reg_date:
                showDatePickerDialog(REQUEST_CODE_CAR_REG_DATE, getString(R.string.car_reg_date));
                break;
            case R.id.tv_valid_period_vehicle_license:
                showDatePickerDialog(REQUEST_CODE_VEHICLE_LICENSE, getString(R.string.vehicle_valid_period));
                break;
            case R.id.img_car_license:
                onClickVehicleLicense();
                break;
            case R.id.img_car_left_front:
                onClickedCarFrontUpload();
                break;
            case R.id.img_car_side:
                onClickedCarSideUpload();
                break;
            case R.id.img_car_inside:
                onClickedCarInsideUpload();
                break;
            case R.id.img_road_transport_licence:
                onClickRoadTransportLicence();
                break;
            case R.id.tv_submit:
                submitVehicleInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Only the registration-date picker gets a year list, from getYearListBeforeCur. The
     * licence-expiry picker passes null for the year list.
     */
    private void showDatePickerDialog(final int type, String title) {
        ArrayList<String> yearList = null;
        if (type == REQUEST_CODE_CAR_REG_DATE) {
            yearList = YnDatePickerDialogUtil.getYearListBeforeCur();
        }
        // The chosen date string comes back as endStr, together with a computed start date, in
        // updateValidDate.
        UIUtil.showBottomDatePickerDialog(this, title, false, yearList,
                new YnDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        Calendar instance = Calendar.getInstance(Locale.CHINA);
                        // Yesterday's date, moving into the previous month on the 1st. The result is
                        // sent as the licence start time.
                        instance.add(Calendar.DAY_OF_MONTH, -1);
                        String startDate = DATE_FORMAT.format(instance.getTime());
                        updateValidDate(type, startDate, dateStr);
                    }
                });
    }

    /**
     * For the registration date, the chosen date is kept only if the server-adjusted current time
     * is later than its timestamp; otherwise a dialog is shown and carRegDate is unchanged. For
     * every other type, the date becomes the licence expiry and both times are put straight into
     * mSubmitParams.
     */
    final void updateValidDate(int type, String startStr, String endStr) {
        LogUtil.d(startStr + ":" + endStr);
        if (type == REQUEST_CODE_CAR_REG_DATE) {
            // Example: picking the current day yields that day's timestamp from TimeUtil. It is
            // accepted only if the server-adjusted time is already past it.
            if (TimeUtil.getServerTimeByDiff() > TimeUtil.dateToTimeStamp(endStr)) {
                carRegDate = endStr;
                refreshDate(tvCarRegDate, carRegDate);
            } else {
                AppUtil.showConfirmDialog(this, R.string.register_time_tip);
            }
        } else {
            // Expiry is not range-checked here. submitVehicleInfo checks it later against the
            // server-adjusted time.
            vehicleLicenseTimeDisplay = endStr;
            refreshDate(tvValidPeriodVehicleLicense, endStr);

            // These two keys are added at pick time instead of by the snapshot diff, and they stay
            // in the map until a failed submit or onDestroy clears it.
            mSubmitParams.put("vehicle_licence_start_time", startStr);
            mSubmitParams.put("vehicle_licence_end_time", endStr);
            hasVehicleInfoChanged = true;
        }
    }

    //行驶证上传
    protected void onClickVehicleLicense() {
        // With an existing licence photo, it opens the preview screen, whose RESULT_OK leads back
        // to the chooser. With no photo, it shows the camera/album chooser directly.
        if (mVehicleLicenseImageUrl != null
                && !StringUtil.isEmpty(mVehicleLicenseImageUrl.getOrigin())) { //查看并重新上传
            toPreviewActivity(REQUEST_CODE_VEHICLE_LICENSE_PREVIEW, mVehicleLicenseImageUrl.getOrigin());
        } else { // 弹出拍照选择框框
            showPhotoBottomButton(R.drawable.img_car_license, R.string.upload_vehicle_license, REQUEST_CODE_VEHICLE_LICENSE);
        }
    }

    //车辆正前方
    private void onClickedCarFrontUpload() {
        // Same preview-or-upload choice as the licence, for the front photo slot and its request
        // codes.
        if (mFrontImageUrl != null
                && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_FRONT_PREVIEW, mFrontImageUrl.getOrigin());
        } else {
            showPhotoBottomButton(R.drawable.car_front, R.string.upload_car_positive, REQUEST_CODE_FRONT);
        }
    }

    //车辆整个侧面
    private void onClickedCarSideUpload() {
        if (mSideImageUrl != null
                && !StringUtil.isEmpty(mSideImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_SIDE_PREVIEW, mSideImageUrl.getOrigin());
        } else {
            showPhotoBottomButton(R.drawable.car_side, R.string.upload_car_side, REQUEST_CODE_SIDE);
        }
    }

    //车厢内部
    private void onClickedCarInsideUpload() {
        if (mInsideImageUrl != null
                && !StringUtil.isEmpty(mInsideImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_INSIDE_PREVIEW, mInsideImageUrl.getOrigin());
        } else {
            showPhotoBottomButton(R.drawable.car_inside, R.string.upload_car_inner, REQUEST_CODE_INSIDE);
        }
    }

    /**
     * Same preview-or-upload choice for the road transport photo.
     */
    protected void onClickRoadTransportLicence() {
        if (mRoadTransportImageUrl != null
                && !StringUtil.isEmpty(mRoadTransportImageUrl.getOrigin())) { // 查看重新上传
            toPreviewActivity(REQUEST_CODE_ROAD_TRANSPORT_PREVIEW, mRoadTransportImageUrl.getOrigin());
        } else {
            showPhotoBottomButton(R.drawable.img_road_transport_licence, R.string.upload_road_transport, REQUEST_CODE_ROAD_TRANSPORT);
        }
    }

    /**
     * The preview result returns to onActivityResult under requestCode, which is one of the
     * *_PREVIEW codes.
     */
    private void toPreviewActivity(int requestCode, String url) {
        // 查看重新上传
        PreviewImageOrReuploadActivity.launchActivity(this, url,
                1, true, requestCode);
    }

    /**
     * 选择图片圆角dialog
     */
    private void showPhotoBottomButton(int drawableRid, int titleRid, final int requestCode) {
        // Position 0 starts the camera and position 1 opens the album, both with the same
        // requestCode. Any other position does nothing.
        UIUtil.showPhotoBottomButton(this, drawableRid, titleRid, new LikeIosBottomButtonDialog.ItemClickedListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (position == 0) {
                    onTakePhotoClicked(requestCode);
                } else if (position == 1) {
                    onSelectedAlbumClicked(requestCode);
                }
            }
        });

    }

    /**
     * 拍照
     */
    final void onTakePhotoClicked(int requestCode) {
        // Builds a camera UI config per photo type. Only the vehicle licence also sets take-pic
        // mode 1 and a mask drawable; the others set just a top tip. An unknown code gets a
        // default config.
        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();
        switch (requestCode) {
            case REQUEST_CODE_VEHICLE_LICENSE: //行驶证
                config.setTopTip(getString(R.string.car_approve_preview_take_vehicle_license));
                config.setTakePicMode(1);
                config.setMaskRes(R.drawable.take_pic_vehicle_lisence_mask);
                break;
            case REQUEST_CODE_ROAD_TRANSPORT: //道路运输
                config.setTopTip(getString(R.string.car_approve_road_transport_licence_tip));
                break;
            case REQUEST_CODE_FRONT: //车头
                config.setTopTip(getString(R.string.car_approve_preview_car_front_top_tip));
                break;
            case REQUEST_CODE_SIDE: //侧面
                config.setTopTip(getString(R.string.car_approve_preview_car_side_top_tip));
                break;
            case REQUEST_CODE_INSIDE: //车内部
                config.setTopTip(getString(R.string.car_approve_preview_car_inside_top_tip));
                break;
            default:
                break;
        }

        // The config travels as an Intent extra under "camera_ui_config". The result comes back to
        // onActivityResult with the same request code.
        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择图片
     */
    final void onSelectedAlbumClicked(int requestCode) {
        // Album selection is delegated to AppUtil with the same request code. Its result also
        // arrives in onActivityResult.
        AppUtil.onSelectedAlbumClicked(this, requestCode);
    }


    /**
     * Results other than RESULT_OK are ignored. Preview codes reopen the chooser for the matching
     * upload code. Every other code is treated as a camera or album result whose image path is
     * uploaded under that code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VEHICLE_LICENSE_PREVIEW:
                    showPhotoBottomButton(R.drawable.img_car_license, R.string.upload_vehicle_license, REQUEST_CODE_VEHICLE_LICENSE);
                    break;
                case REQUEST_CODE_ROAD_TRANSPORT_PREVIEW:
                    showPhotoBottomButton(R.drawable.img_road_transport_licence, R.string.upload_road_transport, REQUEST_CODE_ROAD_TRANSPORT);
                    break;
                case REQ_CODE_FRONT_PREVIEW:
                    showPhotoBottomButton(R.drawable.car_front, R.string.upload_car_positive, REQUEST_CODE_FRONT);
                    break;
                case REQ_CODE_SIDE_PREVIEW:
                    showPhotoBottomButton(R.drawable.car_side, R.string.upload_car_side, REQUEST_CODE_SIDE);
                    break;
                case REQ_CODE_INSIDE_PREVIEW:
                    showPhotoBottomButton(R.drawable.car_inside, R.string.upload_car_inner, REQUEST_CODE_INSIDE);
                    break;
                default:
                    // The request code is copied into a final local because uploadImage's listener
                    // later passes it to refreshImageView to pick the photo slot.
                    final int reqCode = requestCode;
                    String path = AppUtil.getImagePathFromIntent(this, data);
                    uploadImage(reqCode, path);
                    break;
            }
        }
    }

    /**
     * 上传图片到阿里云
     */
    private void uploadImage(final int requestCode, String path) {
        // The upload runs asynchronously. A progress dialog shows from onPreUpload until success
        // or failure. On success, the returned key is handed to refreshImageView; on failure, only
        // the dialog is dismissed.
        ossAsyncTask = ImageUtil.uploadImageAli(this, path, "avatar", new ImageUtil.ImageUploadListen() {
            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.uploading));
            }

            @Override
            public void onUploadSuccess(String imageKey) {
                UIUtil.showToast(getString(R.string.upload_success));
                // The image is applied before the progress dialog is dismissed. The stored value
                // is the key passed to onUploadSuccess.
                refreshImageView(requestCode, imageKey);
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {
                dismissCustomProgress();
            }

            @Override
            public void onProgress(float p) {

            }
        });
    }

    /**
     * 根据请求码刷新imageView
     */
    final void refreshImageView(int reqCode, String imageUrl) {

        // Maps a request code to its photo slot, creating the ImageBean if needed, storing the key
        // through setAllPath and showing it in the view. Only a recognised code sets
        // hasVehicleInfoChanged.
        LogUtil.d("reqCode = " + reqCode);
        LogUtil.d("url = " + imageUrl);
        String key = null;
        switch (reqCode) {
            case REQUEST_CODE_VEHICLE_LICENSE:
                if (mVehicleLicenseImageUrl == null) {
                    mVehicleLicenseImageUrl = new ImageBean();
                }
                mVehicleLicenseImageUrl.setAllPath(imageUrl);
                key = "vehicle_licence_image";
                imgCarLicense.setImageUrl(imageUrl);
                break;
            case REQUEST_CODE_ROAD_TRANSPORT:
                if (mRoadTransportImageUrl == null) {
                    mRoadTransportImageUrl = new ImageBean();
                }
                mRoadTransportImageUrl.setAllPath(imageUrl);
                imgRoadTransportLicence.setImageUrl(imageUrl);
                key = "road_transport_image";
                break;
            case REQUEST_CODE_FRONT:
                if (mFrontImageUrl == null) {
                    mFrontImageUrl = new ImageBean();
                }
                mFrontImageUrl.setAllPath(imageUrl);
                key = "vehicle_positive_image";
                imgCarLeftFront.setImageUrl(imageUrl);
                break;
            case REQUEST_CODE_SIDE:
                if (mSideImageUrl == null) {
                    mSideImageUrl = new ImageBean();
                }
                mSideImageUrl.setAllPath(imageUrl);
                key = "vehicle_side_image";
                imgCarSide.setImageUrl(imageUrl);
                break;
            case REQUEST_CODE_INSIDE:
                if (mInsideImageUrl == null) {
                    mInsideImageUrl = new ImageBean();
                }
                mInsideImageUrl.setAllPath(imageUrl);
                key = "vehicle_inside_image";
                imgCarInside.setImageUrl(imageUrl);
                LogUtil.d("url = " + imageUrl);
                break;
            default:
                break;
        }
        // key is non-null only for the five photo codes. An unrecognised code therefore changes no
        // state and leaves the changed flag alone.
        if (key != null) {
            hasVehicleInfoChanged = true;
        }
        // Passes a null view, so refreshImage returns before loading anything.
        refreshImage(null, imageUrl);
    }

    /**
     * Loads the URL into the given Fresco view through ImageLoaderByFresco. It does nothing if the
     * URL is empty or the view is null.
     */
    private void refreshImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (view == null) {
            return;
        }
        ImageLoaderByFresco.getInstance().display(view, url);
    }

    /**
     * Leaves the TextView unchanged when the date is empty or equals the "have no" text.
     */
    private void refreshDate(TextView editText, String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        if (date.equals(mHaveNo)) {
            return;
        }
        editText.setText(date);
    }

    /**
     * 有效日期是否正确
     */
    public boolean checkValidDate(CharSequence date) {
        // The "forever" text is valid without parsing. Otherwise, the date must parse as
        // yyyy-MM-dd and fall strictly after today's midnight, so today's date gives false and
        // tomorrow's gives true. Any parse error also returns false.
        if (date.equals(mForever)) {
            return true;
        }
        try {
            Date parse = DATE_FORMAT.parse(date.toString());
            return parse.after(new Date(TimeUtil.getTodayZeroTS()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 提交车辆信息
     */
    private void submitVehicleInfo() {

        // Each field is trimmed, stored back into its working field, then checked in turn. The
        // first empty one shows its toast and stops the submit, and later fields are not read.
        carNumber = editCarNum.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            UIUtil.showToast(R.string.no_car_plate_num);
            return;
        }
        vehicleLicenceOwner = editOwner.getText().toString().trim();
        if (TextUtils.isEmpty(vehicleLicenceOwner)) {
            UIUtil.showToast(R.string.no_car_owner);
            return;
        }
        vehicleLicenceModel = editCarBrandType.getText().toString().trim();
        if (TextUtils.isEmpty(vehicleLicenceModel)) {
            UIUtil.showToast(R.string.no_car_brand_model);
            return;
        }
        vehicleLicenceVIN = editCarRecognitionCode.getText().toString().trim();
        if (TextUtils.isEmpty(vehicleLicenceVIN)) {
            UIUtil.showToast(R.string.no_car_vin);
            return;
        }
        vehicleLicenceEngineNO = editCarEngineNo.getText().toString().trim();
        if (TextUtils.isEmpty(vehicleLicenceEngineNO)) {
            UIUtil.showToast(R.string.no_car_engine_no);
            return;
        }
        // The registration date comes from carRegDate, which is set only by initData or an
        // accepted pick, not from the TextView.
        if (TextUtils.isEmpty(carRegDate)) {
            UIUtil.showToast(R.string.no_car_reg_date);
            return;
        }

        LogUtil.d("vehicleLicenseTimeDisplay = " + vehicleLicenseTimeDisplay);
        // An empty value or the "have no" text means no expiry has been chosen.
        if (TextUtils.isEmpty(vehicleLicenseTimeDisplay) || vehicleLicenseTimeDisplay.equals(mHaveNo)) {
            UIUtil.showToast(R.string.no_car_valid_tiem);
            return;
        }

        // A yyyy-MM-dd date is exactly 10 characters. Longer text is rejected before any timestamp
        // conversion.
        if (vehicleLicenseTimeDisplay.length() > 10) {
            UIUtil.showToast(R.string.car_approve_licence_valid_time_wrong);
            return;
        } else {
            // Rejects an expiry whose timestamp is earlier than the server-adjusted current time.
            if (TimeUtil.getServerTimeByDiff() > TimeUtil.dateToTimeStamp(vehicleLicenseTimeDisplay)) {
                UIUtil.showToast(R.string.car_approve_licence_valid_time_wrong);
                return;
            }
        }

        // 检查图片是否上传：行驶证正面照、车辆正前方照
        if (mVehicleLicenseImageUrl == null
                || TextUtils.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            UIUtil.showToast(R.string.no_car_license_photo);
            return;
        }

        // Only the licence photo and the front photo are required. Side, inside and road transport
        // photos are optional.
        if (mFrontImageUrl == null
                || TextUtils.isEmpty(mFrontImageUrl.getOrigin())) {
            UIUtil.showToast(R.string.no_car_positive_photo);
            return;
        }

        //检查修改过没有
        if (!hasVehicleInfoChanged) {
            // Stops here if nothing was edited, picked or uploaded since loading or the last
            // successful submit.
            UIUtil.showToast(R.string.no_car_info_modify);
            return;
        }

        // From here on, each field is added only if it differs from its "Old" snapshot. Example:
        // if only the engine number changed, just vehicle_licence_engine_NO joins any date entries
        // already in the map.
        if (!oldCarNum.equals(carNumber)) {
            mSubmitParams.put("car_num", carNumber); // 车牌号码
        }
        if (!carRegDateOld.equals(carRegDate)) {
            mSubmitParams.put("car_reg_date", carRegDate); // 注册日期
        }
        if (!vehicleLicenceOwnerOld.equals(vehicleLicenceOwner)) {
            mSubmitParams.put("vehicle_licence_owner", vehicleLicenceOwner);// 车辆所有人
        }
        if (!vehicleLicenceModelOld.equals(vehicleLicenceModel)) {
            mSubmitParams.put("vehicle_licence_model", vehicleLicenceModel);// 车辆品牌型号
        }

        if (!vehicleLicenceVINOld.equals(vehicleLicenceVIN)) {
            mSubmitParams.put("vehicle_licence_VIN", vehicleLicenceVIN);// 车辆识别码
        }

        if (!vehicleLicenceEngineNOOld.equals(vehicleLicenceEngineNO)) {
            mSubmitParams.put("vehicle_licence_engine_NO", vehicleLicenceEngineNO);// 发动机号
        }

        // mFrontImageUrl is non-null here because the required-photo check above returned
        // otherwise.
        LogUtil.d(mFrontImageUrl.getOrigin());
        // 车辆正面照
        if (!mFrontImageUrlOld.equals(mFrontImageUrl.getOrigin())) {
            mSubmitParams.put("vehicle_positive_image", mFrontImageUrl.getOrigin());
        }

        // 行驶证正页
        if (mVehicleLicenseImageUrl != null
                && !TextUtils.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            // An image key is sent only if its origin differs from the one loaded from Session. A
            // newly filled slot always differs, because its snapshot is "".
            if (!mVehicleLicenseImageUrlOld.equals(mVehicleLicenseImageUrl.getOrigin())) {
                mSubmitParams.put("vehicle_licence_image", mVehicleLicenseImageUrl.getOrigin());
            }
        }

        // 车辆侧面照
        if (mSideImageUrl != null
                && !TextUtils.isEmpty(mSideImageUrl.getOrigin())) {
            if (!mSideImageUrlOld.equals(mSideImageUrl.getOrigin())) {
                mSubmitParams.put("vehicle_side_image", mSideImageUrl.getOrigin());
            }
        }

        // 车内照片
        if (mInsideImageUrl != null
                && !TextUtils.isEmpty(mInsideImageUrl.getOrigin())) {
            if (!mInsideImageUrlOld.equals(mInsideImageUrl.getOrigin())) {
                mSubmitParams.put("vehicle_inside_image", mInsideImageUrl.getOrigin());
            }
        }

        // 道路运输证
        if (mRoadTransportImageUrl != null
                && !TextUtils.isEmpty(mRoadTransportImageUrl.getOrigin())) {
            if (!mRoadTransportImageUrlOld.equals(mRoadTransportImageUrl.getOrigin())) {
                mSubmitParams.put("road_transport_image", mRoadTransportImageUrl.getOrigin());
            }
        }


        // A changed plate needs user confirmation before sending. Any other change is sent at
        // once. Cancelling the dialog leaves the entries in mSubmitParams for the next attempt.
        if (!oldCarNum.equals(carNumber)) {
            // 弹出提示
            showConfirmDialog();
        } else { // 直接发接口
            submitInfo();
        }
    }

    private void showConfirmDialog() {
        // Shows a confirmation dialog whose message contains the new plate. Confirm dismisses it
        // and submits; cancel only dismisses it.
        WithImageDialogUtil.showConfirmDialog(
                this,
                null,
                getString(R.string.modify_car_num, carNumber),
                getString(R.string.submit),
                getString(R.string.calcel),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        submitInfo();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends mSubmitParams through DriverInfoControl. The NetListener callbacks decide whether the
     * values are saved to Session or the form stays editable.
     */
    final void submitInfo() {
        driverInfoControl.modifyDriverInfo(mSubmitParams, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                // The flag is cleared before onBackPressed, so back() closes the screen without
                // asking to discard changes.
                hasVehicleInfoChanged = false;
                saveVehicleInfoData();
                UIUtil.showToast(R.string.edit_success_tip);
                // Goes through the overridden onBackPressed and back(), which with the flag now
                // false calls super.onBackPressed().
                onBackPressed();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                // Shows the server message and re-marks the form as changed, so a retry passes the
                // no-change check.
                UIUtil.showToast(data.getDataMsg());
                hasVehicleInfoChanged = true;
                // Empties the map, so the next submit rebuilds it from the snapshot diff.
                mSubmitParams.clear();
            }
        });
    }

    /**
     * 保存修改过的车辆信息数据
     */
    final void saveVehicleInfoData() {
        // Writes the submitted map to Session in one transaction. The five image keys are skipped
        // by the putString loop because their values are stored as ImageBeans by
        // saveVehicleImgsData.
        SharedPreferences.Editor editor = Session.openSPTransaction();
        Session.putSessionMap(editor, mSubmitParams);

        // Every non-image value in the map is cast to String. That holds for the entries this
        // activity adds: text fields and date strings.
        for (Map.Entry<String, Object> entry : mSubmitParams.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("road_transport_image")
                    && !key.equals("vehicle_licence_image")
                    && !key.equals("vehicle_positive_image")
                    && !key.equals("vehicle_side_image")
                    && !key.equals("vehicle_inside_image")
                    ) {
                editor.putString(entry.getKey(), (String) entry.getValue());
            }
            LogUtil.d(entry.getKey() + ":" + entry.getValue());
        }

        // The approval status 100 is written in the same transaction, so refreshStatusView shows
        // it the next time this screen loads.
        Session.putSessionInt(editor, "vehicle_group_approve", 100);
        Session.closeTransaction(editor);
        // The image beans are saved after the transaction is closed, each with its own
        // putSessionObject call.
        saveVehicleImgsData();
    }

    /**
     * Saves all five beans, including unchanged or null ones, under the keys initData reads them
     * from.
     */
    private void saveVehicleImgsData() {
        Session.putSessionObject("road_transport_image", mRoadTransportImageUrl);
        Session.putSessionObject("vehicle_licence_image", mVehicleLicenseImageUrl);
        Session.putSessionObject("vehicle_positive_image", mFrontImageUrl);
        Session.putSessionObject("vehicle_side_image", mSideImageUrl);
        Session.putSessionObject("vehicle_inside_image", mInsideImageUrl);
    }

    /**
     * 显示车辆信息界面
     */
    private void displayVehicleInfoView(Map<String, Object> resultMap) {
        // Copies the values from resultMap into the working fields and the form. The casts assume
        // each entry is a String. Because the watcher is attached in initView, these setText calls
        // also set hasVehicleInfoChanged.
        carNumber = (String) resultMap.get("car_num");
        editCarNum.setText(carNumber);
        vehicleLicenceOwner = (String) resultMap
                .get("vehicle_licence_owner");
        editOwner.setText(vehicleLicenceOwner);
        vehicleLicenceModel = (String) resultMap
                .get("vehicle_licence_model");
        editCarBrandType.setText(vehicleLicenceModel);
        vehicleLicenceVIN = (String) resultMap
                .get("vehicle_licence_VIN");
        editCarRecognitionCode.setText(vehicleLicenceVIN);
        vehicleLicenceEngineNO = (String) resultMap
                .get("vehicle_licence_engine_NO");
        editCarEngineNo.setText(vehicleLicenceEngineNO);
        carRegDate = (String) resultMap.get("car_reg_date");
        tvCarRegDate.setText(carRegDate);
    }

    /**
     * Hardware back and the return button share one path, so unsaved changes are checked in both
     * cases.
     */
    @Override
    public void onBackPressed() {
        back(null);
    }

    /**
     * With no pending changes it closes at once. Otherwise it logs a statistics event and shows
     * the discard dialog.
     */
    @OnClick(R.id.tv_return)
    protected void back(View view) {
        if (hasVehicleInfoChanged) {
            StatisticsEvent.onEvent(this, "car_approve_leave", "show");
            DialogUtil.showConfirmDialog(this,
                    R.string.is_exit_edit, null,
                    R.string.yes, R.string.no,
                    new InfoDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(InfoDialog dialog) {
                            // The confirm button only records "continue" and keeps the screen
                            // open.
                            StatisticsEvent.onEvent(CarApproveActivity.this, "car_approve_leave", "continue");
                        }

                        @Override
                        public void cancelCallback(InfoDialog dialog) {
                            StatisticsEvent.onEvent(CarApproveActivity.this, "car_approve_leave", "leave");
                            // CarApproveActivity.super calls the base onBackPressed directly,
                            // skipping this class's override so the dialog is not shown again.
                            CarApproveActivity.super.onBackPressed();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancels network tasks and any unfinished upload before destruction, so no callback touches
     * the views afterwards. The submit map is cleared after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        driverInfoControl.cancelAllTasks();
        // The task is cancelled only if it exists and has not completed, and the reference is then
        // dropped.
        if (ossAsyncTask != null && !ossAsyncTask.isCompleted()) {
            ossAsyncTask.cancel();
            ossAsyncTask = null;
        }
        super.onDestroy();
        clearHashMap();
    }

    /**
     * Guards against a null map, because onDestroy can run before initView has created
     * mSubmitParams.
     */
    private void clearHashMap() {
        if (mSubmitParams != null) {
            mSubmitParams.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carapprove_layout;
    }

}
