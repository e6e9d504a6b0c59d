/*
 * Lets a driver review and edit the vehicle record: car type, plate number, registration date,
 * three vehicle photos, and the licence and compulsory insurance end dates with their images.
 * initData loads fields and two pending-change maps from Session, and initView renders them and
 * wires the layout callbacks. Car type, plate and registration date are saved to the server at
 * once and then reloaded through loadCarInfo. Photos and document dates or images instead build up
 * in vehiclePhotos and mSubmitParams behind two change flags. Submitting runs checkData, sends the
 * photo map first and the document map only after it succeeds, writes each to Session and leaves
 * through resetAfterSubmit.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.ui.view.InfoItemLayout;
import com.nortevex.driver.common.widget.ObservableScrollView;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout.OnTitleClickedListener;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout.OnUploadClickedListener;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog.ItemClickedListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.ImageUtil.ImageUploadListen;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog.DateSelectedListener;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("PMD")
public class CarApproveActivity extends ActivityBase {

    // 预定义车辆几种请求code
    private static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * Codes 1, 2, 5, 6 and 7 also name image slots: the same value starts the camera or album, is
     * read back by the default branch of onActivityResult, and tells refreshImageView which image
     * was replaced.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 1;
    private static final int REQUEST_CODE_COMPULSORY_INSURANCE = 2;
    private static final int REQUEST_CODE_MODIFY_CAR_TYPE = 3;
    /**
     * Passed as a date-picker type, not as an activity request code; updateValidDate branches on
     * it to save the registration date directly.
     */
    private static final int REQUEST_CODE_CAR_REG_DATE = 4;
    private static final int REQUEST_CODE_FRONT = 5;
    private static final int REQUEST_CODE_SIDE = 6;
    private static final int REQUEST_CODE_INSIDE = 7;
    /**
     * Preview codes are used only to launch the full-size preview; an OK result from that screen
     * reopens the camera/album chooser for the matching slot code.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE_PREVIEW = 8;
    private static final int REQUEST_CODE_COMPULSORY_INSURANCE_PREVIEW = 9;
    private static final int REQUEST_CODE_VEHICAL_IMAGE = 10;
    private static final int REQ_CODE_FRONT_PREVIEW = 11;
    private static final int REQ_CODE_SIDE_PREVIEW = 12;
    private static final int REQ_CODE_INSIDE_PREVIEW = 13;

    /**
     * Sizes the photo maps, which refreshImageView fills only with the keys
     * vehicle_positive_image, vehicle_side_image and vehicle_inside_image.
     */
    private static final int CAR_PHOTO_COUNT = 3; // 车辆照片有3个
    /**
     * Initial capacity for mSubmitParams, matching the six document keys this class writes: an
     * image key plus start and end times for each of the two documents.
     */
    private static final int PARAM_COUNT = 6;

    @ViewInject(R.id.car_approve_status_tv)
    private TextView mStatusTv;

    @ViewInject(R.id.car_approve_reason_tv)
    private TextView mReasonTv;

    @ViewInject(R.id.car_type_item_layout)
    private InfoItemLayout mCarTypeLayout;

    @ViewInject(R.id.car_number_item_layout)
    private InfoItemLayout mCarNumberLayout;

    @ViewInject(R.id.car_register_item_layout)
    private InfoItemLayout mCarRegLayout;

    @ViewInject(R.id.car_front_layout)
    private YnSampleAndUploadPhotoLayout carFrontLayout;

    @ViewInject(R.id.car_side_layout)
    private YnSampleAndUploadPhotoLayout carSideLayout;

    @ViewInject(R.id.car_inside_layout)
    private YnSampleAndUploadPhotoLayout carInsideLayout;

    @ViewInject(R.id.car_license_layout)
    private YnSampleAndUploadPhotoLayout carLicenseLayout;

    @ViewInject(R.id.car_compulsory_layout)
    private YnSampleAndUploadPhotoLayout carCompulsoryLayout;

    @ViewInject(R.id.btn_submit_car)
    private TextView mSubmitBtn;

    @ViewInject(R.id.title_tv)
    private TextView mTitleTv;

    @ViewInject(R.id.scrollview)
    private ObservableScrollView scrollView;

    @ViewInject(R.id.layout_status_view)
    private LinearLayout statusLayout;

    /**
     * Set when a document date or image changes; with hasVehiclePhotosChanged it decides whether
     * back asks before leaving, whether checkData lets a submit through, and which requests
     * submitModify sends.
     */
    boolean hasVehicleInfoChanged = false; // 车辆信息是否已改
    /**
     * Raised by submitModify and lowered in the onFinally of the last request in the chain, so a
     * repeat tap while requests run returns early.
     */
    boolean isRequesting = false; // 是否正在网络请求中

    /**
     * Set when a front, side or inside photo is replaced; makes submitModify send the photo
     * request first.
     */
    private boolean hasVehiclePhotosChanged = false; // 修改车辆照片

    /**
     * Text values for the three items saved directly to the server; updateView replaces them with
     * the server's values after each change, and checkData requires all three.
     */
    private String mCarType;
    private String mCarNumber;
    private String mCarRegDate;

    /**
     * Beans for the three vehicle photos, read from Session; haveImageUrl treats a null bean and a
     * bean with an empty origin alike as no photo.
     */
    private ImageBean mFrontImageUrl;
    private ImageBean mSideImageUrl;
    private ImageBean mInsideImageUrl;

    /**
     * The display strings hold the chosen end dates and the beans the current document images;
     * both feed refreshSubmitBtn and checkData.
     */
    private String mVehicleLicenseDisplay;
    private ImageBean mVehicleLicenseImageUrl;
    private String mCompulsoryInsuranceDisplay;
    private ImageBean mCompulsoryInsuranceImageUrl;

    private String mAuthFailedReason;
    /**
     * Read from Session key vehicle_group_approve with -1 when absent; drives the status text,
     * whether the reason line shows, and the dialog wording in onClickSubmit.
     */
    private int mAuthStatus; // 认证状态

    /**
     * Filled in initData from resources: mForever is the first entry of year_array and passes
     * checkValidDate without parsing, and mHaveNo is a text that refreshDate never puts into a
     * tip.
     */
    private String mForever = null;
    private String mHaveNo = null;

    // 用于提交认证修改的参数
    private HashMap<String, Object> vehiclePhotos = new HashMap<String, Object>(CAR_PHOTO_COUNT);
    /**
     * Together with vehiclePhotos these maps are the pending request bodies: vehiclePhotos starts
     * with every photo already known, so a photo request resends unchanged ones too, while
     * mSubmitParams carries document dates and images and may hold null values for image keys.
     */
    private HashMap<String, Object> mSubmitParams;

    // 有效期格式
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Current time with the second, hour-of-day, minute and millisecond fields cleared, taken once
     * when the class loads and fixed from then on; checkValidDate requires end dates after it.
     */
    private static final Date CUR_DATE;
    static {
        Calendar calendar = Calendar.getInstance();
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.MILLISECOND);
        CUR_DATE = calendar.getTime();
    }

    /**
     * Injection has to run before anything touches the annotated views, and initData has to fill
     * the fields before initView renders them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_car);
        ViewUtils.inject(this);
        UIUtil.setViewBgSawtoothWave(statusLayout);
        mTitleTv.setText(R.string.change_car_info);
        initData();
        initView();
    }

    /**
     * Any non-OK result, including a cancelled camera or picker, is ignored. Code 0 comes back
     * from the plate screen and reloads the record, the car-type result is saved at once, preview
     * results reopen the chooser for that slot, and every other code is taken as a new image for
     * the slot it names.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case REQUEST_CODE_DEFAULT:
            loadCarInfo();
            break;
        case REQUEST_CODE_MODIFY_CAR_TYPE:
            // The selector returns the chosen kind in the code extra, with 0 when it is missing;
            // the value is sent to the server as the car field.
            int carKind = data.getIntExtra("code", 0);
            modifyCarInfo("car", String.valueOf(carKind));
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
        case REQUEST_CODE_VEHICLE_LICENSE_PREVIEW:
            showPhotoBottomButton(REQUEST_CODE_VEHICLE_LICENSE);
            break;
        case REQUEST_CODE_COMPULSORY_INSURANCE_PREVIEW:
            showPhotoBottomButton(REQUEST_CODE_COMPULSORY_INSURANCE);
            break;
        default:
            // The camera screen returns a file path in img_local_path; the album returns a content
            // URI instead, which ImageUtil.getImagePath turns into a path.
            String imgLocalPath = data.getStringExtra("img_local_path");
            if (StringUtil.isEmpty(imgLocalPath)) { // 选择本地图库的图片
                Uri selectedImg = data.getData();
                if (selectedImg != null) {
                    imgLocalPath = ImageUtil.getImagePath(this, selectedImg);
                }
            }
            uploadImage(requestCode, imgLocalPath); // 上传图片
            break;
        }
    }

    /**
     * Uploads the local file and on success hands the returned URL to refreshImageView under the
     * same request code, which is final so the callback can use it. A failed upload only closes
     * the progress dialog, leaving images and flags as they were.
     */
    private void uploadImage(final int requestCode, String imgLocalPath) {
        ImageUtil.uploadImageAli(this, imgLocalPath, "avatar", new ImageUploadListen() {

            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.upload_begin));
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onUploadFail() {
                dismissOperatingProgressDialog();
            }

            @Override
            public void onUploadSuccess(String imageUrl) {

                UIUtil.showToast(getString(R.string.upload_succ));
                refreshImageView(requestCode, imageUrl);
                dismissCustomProgress();
            }

        });
    }

    /**
     * Records an uploaded URL for one slot and marks the change. Licence and insurance images go
     * into mSubmitParams under their server keys and set hasVehicleInfoChanged; front, side and
     * inside photos go into vehiclePhotos and set hasVehiclePhotosChanged. For example
     * REQUEST_CODE_SIDE creates mSideImageUrl if needed, puts vehicle_side_image into
     * vehiclePhotos and redraws carSideLayout.
     */
    final void refreshImageView(int requestCode, String filePath) {
        YnSampleAndUploadPhotoLayout photoLayout = null;
        String type = "";
        boolean isInfoOrPhoto = false; // true表示修改车辆认证信息，false表示修改车辆照片
        switch (requestCode) {
        // 上传本地图片
        case REQUEST_CODE_VEHICLE_LICENSE:
            if (mVehicleLicenseImageUrl == null) {
                mVehicleLicenseImageUrl = new ImageBean();
            }
            mVehicleLicenseImageUrl.setAllPath(filePath);
            photoLayout = carLicenseLayout;
            type = "vehicle_licence_image";
            isInfoOrPhoto = true;
            break;
        case REQUEST_CODE_COMPULSORY_INSURANCE:
            if (mCompulsoryInsuranceImageUrl == null) {
                mCompulsoryInsuranceImageUrl = new ImageBean();
            }
            mCompulsoryInsuranceImageUrl.setAllPath(filePath);
            photoLayout = carCompulsoryLayout;
            type = "strong_risk_image";
            isInfoOrPhoto = true;
            break;
        case REQUEST_CODE_FRONT:
            if (mFrontImageUrl == null) {
                mFrontImageUrl = new ImageBean();
            }
            mFrontImageUrl.setAllPath(filePath);
            photoLayout = carFrontLayout;
            type = "vehicle_positive_image";
            break;
        case REQUEST_CODE_SIDE:
            if (mSideImageUrl == null) {
                mSideImageUrl = new ImageBean();
            }
            mSideImageUrl.setAllPath(filePath);
            photoLayout = carSideLayout;
            type = "vehicle_side_image";
            break;
        case REQUEST_CODE_INSIDE:
            if (mInsideImageUrl == null) {
                mInsideImageUrl = new ImageBean();
            }
            mInsideImageUrl.setAllPath(filePath);
            photoLayout = carInsideLayout;
            type = "vehicle_inside_image";
            break;
        default:
            isInfoOrPhoto = true;
            break;
        }
        if (type != null) {
            if (isInfoOrPhoto) {
                hasVehicleInfoChanged = true;
                mSubmitParams.put(type, filePath);
            } else {
                hasVehiclePhotosChanged = true;
                vehiclePhotos.put(type, filePath);
            }
            refreshImage(photoLayout, filePath);
            refreshSubmitBtn();
        }
    }

    /**
     * Routes the system back key through back, so it gets the same unsaved-change prompt as the
     * title bar button.
     */
    @Override
    public void onBackPressed() {
        back(null);
    }

    /**
     * Clears both change flags and loads every value from Session, so the screen opens from the
     * last saved state.
     */
    private void initData() {
        hasVehicleInfoChanged = false;
        hasVehiclePhotosChanged = false;

        mHaveNo = getResources().getString(R.string.havent);
        // Index 0 of year_array is kept as a special end-date text that checkValidDate accepts as
        // it is.
        mForever = getResources().getStringArray(R.array.year_array)[0];

        mCarType = Session.getSessionString("car_type_display", null);
        mCarNumber = Session.getSessionString("car_num", null);
        mCarRegDate = Session.getSessionString("car_reg_date", null);

        // 车辆照片
        mFrontImageUrl = (ImageBean) Session.getSessionObject("vehicle_positive_image");
        mSideImageUrl = (ImageBean) Session.getSessionObject("vehicle_side_image");
        mInsideImageUrl = (ImageBean) Session.getSessionObject("vehicle_inside_image");

        // Existing photo URLs seed vehiclePhotos so the photo request carries every known photo
        // even when only one was replaced.
        if (mFrontImageUrl != null) {
            vehiclePhotos.put("vehicle_positive_image", mFrontImageUrl.getOrigin());
        }
        if (mSideImageUrl != null) {
            vehiclePhotos.put("vehicle_side_image", mSideImageUrl.getOrigin());
        }
        if (mInsideImageUrl != null) {
            vehiclePhotos.put("vehicle_inside_image", mInsideImageUrl.getOrigin());
        }

        // -1 is the fallback when Session has no status; onClickSubmit treats it the same as 100
        // and 300.
        mAuthStatus = Session.getSessionInt("vehicle_group_approve", -1);
        mAuthFailedReason = Session.getSessionString("vehicle_group_memo", "");

        mVehicleLicenseDisplay = Session.getSessionString("vehicle_licence_time_display", "");
        mCompulsoryInsuranceDisplay = Session.getSessionString("strong_risk_time_display", "");
        mVehicleLicenseImageUrl = (ImageBean) Session.getSessionObject("vehicle_licence_image");
        mCompulsoryInsuranceImageUrl = (ImageBean) Session.getSessionObject("strong_risk_image");

        // Seeds the document request: a missing licence image is queued as an explicit null, an
        // existing one is queued again unless the status is 200, and a missing insurance image is
        // queued as null; an existing insurance image is not preloaded here.
        mSubmitParams = new HashMap<String, Object>(PARAM_COUNT);
        if (mVehicleLicenseImageUrl == null || TextUtils.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            mSubmitParams.put("vehicle_licence_image", null);
        } else if (!isAuthorized()) {
            mSubmitParams.put("vehicle_licence_image", mVehicleLicenseImageUrl.getOrigin());
        }
        if (mCompulsoryInsuranceImageUrl == null || TextUtils.isEmpty(mCompulsoryInsuranceImageUrl.getOrigin())) {
            mSubmitParams.put("strong_risk_image", null);
        }
    }

    /**
     * Shows stored values, using prompt strings when plate or registration date is empty, shows
     * document dates and any existing images, attaches the layout callbacks, then computes the
     * first button state.
     */
    @Override
    public void initView() {
        refreshStatusView();

        mCarTypeLayout.getContentView().setText(mCarType);
        if (StringUtil.isEmpty(mCarNumber)) {
            mCarNumberLayout.getContentView().setText(getString(R.string.input_car_number));
        } else {
            mCarNumberLayout.getContentView().setText(mCarNumber);
        }
        if (StringUtil.isEmpty(mCarRegDate)) {
            mCarRegLayout.getContentView().setText(getString(R.string.tips_select_reg_date));
        } else {
            mCarRegLayout.getContentView().setText(mCarRegDate);
        }

        refreshDate(carLicenseLayout, mVehicleLicenseDisplay);
        refreshDate(carCompulsoryLayout, mCompulsoryInsuranceDisplay);

        if (mVehicleLicenseImageUrl != null && !StringUtil.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            carLicenseLayout.displayUploadImageUrl(mVehicleLicenseImageUrl.getOrigin());
        }
        if (mCompulsoryInsuranceImageUrl != null && !StringUtil.isEmpty(mCompulsoryInsuranceImageUrl.getOrigin())) {
            carCompulsoryLayout.displayUploadImageUrl(mCompulsoryInsuranceImageUrl.getOrigin());
        }

        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            carFrontLayout.displayUploadImageUrl(mFrontImageUrl.getOrigin());
        }
        if (mSideImageUrl != null && !StringUtil.isEmpty(mSideImageUrl.getOrigin())) {
            carSideLayout.displayUploadImageUrl(mSideImageUrl.getOrigin());
        }
        if (mInsideImageUrl != null && !StringUtil.isEmpty(mInsideImageUrl.getOrigin())) {
            carInsideLayout.displayUploadImageUrl(mInsideImageUrl.getOrigin());
        }

        // The tip icon on the registration row opens a sample image dialog.
        mCarRegLayout.setTipIconClickedListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.showSamplePicDialog(CarApproveActivity.this, R.drawable.driver_licence_pic, null);
            }
        });

        // On every photo and document layout the upload area previews an existing image or offers
        // camera and album; the document titles open the end-date picker.
        carFrontLayout.setOnUploadClickedListener(new OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onClickedCarFrontUpload(view);
            }
        });

        carSideLayout.setOnUploadClickedListener(new OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onClickedCarSideUpload(view);
            }
        });

        carInsideLayout.setOnUploadClickedListener(new OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onClickedCarInsideUpload(view);
            }
        });

        carLicenseLayout.setOnUploadClickedListener(new OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onClickVehicleLicense(view);
            }
        });

        carLicenseLayout.setOnTitleClickedListener(new OnTitleClickedListener() {

            @Override
            public void onTitleClicked(View view) {
                onClickVehicleLicenseLayout(view);
            }
        });

        carCompulsoryLayout.setOnUploadClickedListener(new OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onClickcompulsory(view);
            }
        });

        carCompulsoryLayout.setOnTitleClickedListener(new OnTitleClickedListener() {

            @Override
            public void onTitleClicked(View view) {
                onClickCompulsoryInsuranceLayout(view);
            }
        });

        refreshSubmitBtn();
    }

    /**
     * 刷新修改后的车辆信息
     * 
     * @param data
     */
    final void updateView(CurrDriverInfoBean data) {
        // Receives the server record from loadCarInfo; a null record leaves the screen unchanged.
        // The car kind goes back into Session so the next selector opens on it, and the three
        // texts are shown as received, without the prompt fallbacks used in initView.
        if (data == null) {
            return;
        }
        Session.putSessionInt("car", data.getCar());
        mCarType = data.getCarTypeDisplay();
        mCarNumber = data.getCarNum();
        mCarRegDate = data.getCarRegDate();
        mCarTypeLayout.getContentView().setText(mCarType);
        mCarNumberLayout.getContentView().setText(mCarNumber);
        mCarRegLayout.getContentView().setText(mCarRegDate);
        refreshSubmitBtn();
    }

    /**
     * An empty path leaves the layout's current image untouched.
     */
    private void refreshImage(YnSampleAndUploadPhotoLayout photoLayout, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        photoLayout.displayUploadImageUrl(filePath);
    }

    /**
     * Status text comes from DriverInfoControl; the reason line shows only for status 300 or 400
     * with a non-empty reason and is hidden otherwise, including after resetAfterSubmit clears the
     * reason.
     */
    private void refreshStatusView() {
        mStatusTv.setText(DriverInfoControl.getAuthStatusDisplayRid(mAuthStatus));

        if (mAuthStatus == 300 || mAuthStatus == 400) {
            if (!TextUtils.isEmpty(mAuthFailedReason)) {
                mReasonTv.setText(mAuthFailedReason);
                mReasonTv.setVisibility(View.VISIBLE);
                return;
            }
        }
        mReasonTv.setVisibility(View.GONE);
    }

    /**
     * Enabled when both kinds of change are pending; otherwise enabled as soon as any one of
     * plate, registration date, car type, either document date or either document image is
     * present. With none of these the button stays disabled; checkData still does the full check
     * on tap.
     */
    private void refreshSubmitBtn() {
        if (hasVehicleInfoChanged && hasVehiclePhotosChanged) {
            mSubmitBtn.setEnabled(true);
            return;
        }

        // 否则只要已有任一车辆信息、有效期或证件图片即可提交
        boolean enabled = !(TextUtils.isEmpty(mCarNumber) && TextUtils.isEmpty(mCarRegDate) && TextUtils
                .isEmpty(mCarType) && TextUtils.isEmpty(mCompulsoryInsuranceDisplay)
                && TextUtils.isEmpty(mVehicleLicenseDisplay) && !haveImageUrl(mCompulsoryInsuranceImageUrl) && !haveImageUrl(mVehicleLicenseImageUrl));
        mSubmitBtn.setEnabled(enabled);
    }

    /**
     * A bean counts as an image only when it exists and its origin URL is non-empty.
     */
    private boolean haveImageUrl(ImageBean image) {
        return image != null && !TextUtils.isEmpty(image.getOrigin());
    }

    /**
     * An empty date or the mHaveNo text leaves the layout's tip as it was; checkData later reads
     * that tip back through getTitleTip.
     */
    private void refreshDate(YnSampleAndUploadPhotoLayout layout, String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        if (!date.equals(mHaveNo)) {
            layout.setTitleTip(date);
        }
    }

    /**
     * 选择车辆类型
     * 
     * @param v
     */
    @OnClick(R.id.car_type_item_layout)
    private void onClickCarTypeLayout(View v) {
        // With a car type already set, a warning dialog comes first and only its confirm button
        // opens the selector. The statistics event is logged on every tap, whatever the dialog
        // outcome.
        if (!StringUtil.isEmpty(mCarType)) {
            WithImageDialogUtil.showCommonDialog(this, R.string.tip, R.string.modify_car_type_warning, R.string.confirm,
                    R.string.modify_later, new DialogCallback() {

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

    /**
     * Passes the current car kind from Session, or 0 when absent, and uses
     * REQUEST_CODE_MODIFY_CAR_TYPE so onActivityResult saves the returned code.
     */
    final void toSelectCarTypeActivity() {
        Intent intent = new Intent(this, SelectCarTypeActivity.class);
        intent.putExtra("car", Session.getSessionInt("car", 0));
        AppUtil.startActivityForResultWithRequestCode(this, intent, REQUEST_CODE_MODIFY_CAR_TYPE);
    }

    /**
     * 打开修改车牌号页面
     * 
     * @param v
     */
    @OnClick(R.id.car_number_item_layout)
    private void onClickCarNumberLayout(View v) {
        // The plate screen does its own saving; an OK result under code 0 makes onActivityResult
        // reload the record from the server.
        startActivityForResult(new Intent(this, ModifyCarNumberActivity.class), REQUEST_CODE_DEFAULT);
    }

    /**
     * 选择车辆上牌日期
     * 
     * @param v
     */
    @OnClick(R.id.car_register_item_layout)
    private void onClickCarRegLayout(View v) {
        // The registration date uses the same picker, but updateValidDate saves it directly
        // instead of queuing it.
        showDatePickerDialog(REQUEST_CODE_CAR_REG_DATE, getString(R.string.car_reg_date_title));
    }

    /**
     * 选择有效期
     * 
     * @param v
     */
    protected void onClickVehicleLicenseLayout(View v) {
        // The request code here only tells updateValidDate which document the chosen end date
        // belongs to.
        showDatePickerDialog(REQUEST_CODE_VEHICLE_LICENSE, getString(R.string.tips_select_valid_date));
    }

    protected void onClickCompulsoryInsuranceLayout(View v) {
        showDatePickerDialog(REQUEST_CODE_COMPULSORY_INSURANCE, getString(R.string.tips_select_compulsory_end_date));
    }

    /**
     * 点击上传行驶证
     */
    protected void onClickVehicleLicense(View v) {
        // With an image present, a tap opens the full-size preview under the matching preview
        // code, and an OK result from it reopens the chooser so the image can be replaced; with no
        // image the chooser opens at once.
        if (mVehicleLicenseImageUrl != null && !StringUtil.isEmpty(mVehicleLicenseImageUrl.getOrigin())) {
            // 进入大图预览
            toPreviewActivity(REQUEST_CODE_VEHICLE_LICENSE_PREVIEW, mVehicleLicenseImageUrl.getOrigin());
            return;
        }
        // 底部弹出上传图片方式的按钮
        showPhotoBottomButton(REQUEST_CODE_VEHICLE_LICENSE);
    }

    /**
     * 点击上传强险
     */
    protected void onClickcompulsory(View v) {
        if (mCompulsoryInsuranceImageUrl != null && !StringUtil.isEmpty(mCompulsoryInsuranceImageUrl.getOrigin())) {
            toPreviewActivity(REQUEST_CODE_COMPULSORY_INSURANCE_PREVIEW, mCompulsoryInsuranceImageUrl.getOrigin());
            return;
        }
        showPhotoBottomButton(REQUEST_CODE_COMPULSORY_INSURANCE);
    }

    /**
     * Same preview-or-choose rule as the document slots, using the front slot's codes; the side
     * and inside handlers below differ only in their codes and beans.
     */
    final void onClickedCarFrontUpload(View v) {
        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_FRONT_PREVIEW, mFrontImageUrl.getOrigin());
            return;
        }
        showPhotoBottomButton(REQUEST_CODE_FRONT);
    }

    final void onClickedCarSideUpload(View v) {
        if (mSideImageUrl != null && !StringUtil.isEmpty(mSideImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_SIDE_PREVIEW, mSideImageUrl.getOrigin());
            return;
        }
        showPhotoBottomButton(REQUEST_CODE_SIDE);
    }

    final void onClickedCarInsideUpload(View v) {
        if (mInsideImageUrl != null && !StringUtil.isEmpty(mInsideImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_INSIDE_PREVIEW, mInsideImageUrl.getOrigin());
            return;
        }
        showPhotoBottomButton(REQUEST_CODE_INSIDE);
    }

    /**
     * The preview code passed here is what onActivityResult uses to tell which slot the preview
     * came from.
     */
    private void toPreviewActivity(int requeseCode, String filePath) {
        PreviewImageOrReuploadActivity.lauchActivity(this, filePath, 1, true, requeseCode);
    }

    /**
     * Item 0 opens the camera and item 1 the album, both with the slot's request code so the
     * picked image lands in that slot; other indexes are ignored.
     */
    private void showPhotoBottomButton(final int requestCode) {
        UIUtil.showPhotoBottomButton(this, new ItemClickedListener() {
            @Override
            public void onItemClicked(View view, int itemIndex) {
                if (itemIndex == 0) {
                    onTakePhoteClicked(requestCode);
                } else if (itemIndex == 1) {
                    onSelectedAlbumClicked(requestCode);
                }
            }
        });
    }

    /**
     * Only the top tip text differs between slots, and an unknown code gets the default config.
     * The camera starts under the slot code itself, so its result reaches the default branch of
     * onActivityResult.
     */
    final void onTakePhoteClicked(int requestCode) {
        Intent intent = new Intent(CarApproveActivity.this, CameraActivity.class);
        CameraUIConfig uiConfig = new CameraUIConfig();
        switch (requestCode) {
        case REQUEST_CODE_FRONT:
            uiConfig.setTopTip(getString(R.string.tips_car_front));
            break;
        case REQUEST_CODE_SIDE:
            uiConfig.setTopTip(getString(R.string.tips_car_side));
            break;
        case REQUEST_CODE_INSIDE:
            uiConfig.setTopTip(getString(R.string.tips_car_inside));
            break;
        case REQUEST_CODE_VEHICLE_LICENSE:
            uiConfig.setTopTip(getString(R.string.tips_car_license));
            break;
        case REQUEST_CODE_COMPULSORY_INSURANCE:
            uiConfig.setTopTip(getString(R.string.tips_compulsory_insurance));
            break;
        default:
            break;
        }
        intent.putExtra("camera_ui_config", uiConfig);
        startActivityForResult(intent, requestCode);
    }

    final void onSelectedAlbumClicked(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 后退
     */
    @OnClick(R.id.layout_back)
    protected void back(View v) {
        // With unsaved changes a dialog appears; its cancel callback leaves through the parent's
        // onBackPressed and confirm keeps the user here. Calling the parent directly avoids the
        // onBackPressed override, which would run this check again.
        if (hasVehicleInfoChanged || hasVehiclePhotosChanged) {
            WithImageDialogUtil.showNoSubmitDialog(this, new DialogCallback() {

                @Override
                public void confirmCallback(WithImageDialog dialog) {

                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    CarApproveActivity.super.onBackPressed();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    /**
     * 提交信息
     */
    @OnClick(R.id.btn_submit_car)
    protected void onClickSubmit(View v) {
        // Validation comes first. Status 100, 300 or -1 gets the authenticate wording, 200 or 400
        // the update wording, and any other value falls back to the authenticate wording with a
        // warning logged; only the confirm button sends the request.
        if (checkData()) {
            String title;
            String msgTips;
            switch (mAuthStatus) {
            case 100:
            case 300:
            case -1:
                title = getString(R.string.auth_title_authenticte);
                msgTips = getString(R.string.auth_waiting_review);
                break;
            case 200:
            case 400:
                title = getString(R.string.auth_title_update);
                msgTips = getString(R.string.auth_modify_later);
                break;
            default:
                title = getString(R.string.auth_title_authenticte);
                msgTips = getString(R.string.auth_waiting_review);
                LogUtil.w(getString(R.string.auth_unexpected_status) + mAuthStatus);
                break;
            }
            WithImageDialogUtil.showConfirmDialog(this, null, title, getString(R.string.cancel), msgTips,
                    new DialogCallback() {

                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            submitModify();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {

                        }
                    });
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with its own toast: car type, plate,
     * registration date, the three photos, licence end date then image, insurance end date then
     * image. Even with everything filled it refuses a submit when neither change flag is set.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mCarType)) {
            UIUtil.showToast(R.string.msg_select_car_type);
            return false;
        } else if (TextUtils.isEmpty(mCarNumber)) {
            UIUtil.showToast(R.string.car_number_format_error);
            return false;
        } else if (TextUtils.isEmpty(mCarRegDate)) {
            UIUtil.showToast(R.string.msg_select_car_reg_date);
            return false;
        } else {
            if (!haveImageUrl(mFrontImageUrl)) {
                UIUtil.showToast(R.string.upload_vehicle_front);
                return false;
            } else if (!haveImageUrl(mSideImageUrl)) {
                UIUtil.showToast(R.string.upload_vehicle_side);
                return false;
            } else if (!haveImageUrl(mInsideImageUrl)) {
                UIUtil.showToast(R.string.upload_vehicle_inside);
                return false;
            } else if (!checkValidDate(carLicenseLayout.getTitleTip())) {
                UIUtil.showToast(R.string.msg_select_valid_date);
                return false;
            } else if (!haveImageUrl(mVehicleLicenseImageUrl)) {
                UIUtil.showToast(R.string.vehicle_license_upload_tips);
                return false;
            } else if (!checkValidDate(carCompulsoryLayout.getTitleTip())) {
                UIUtil.showToast(R.string.msg_select_compulsory_end_date);
                return false;
            } else if (!haveImageUrl(mCompulsoryInsuranceImageUrl)) {
                UIUtil.showToast(R.string.upload_strong_insurance);
                return false;
            }
        }
        // 检查是否修改过
        if (!hasVehicleInfoChanged && !hasVehiclePhotosChanged) {
            UIUtil.showToast(R.string.message_no_modify);
            return false;
        }

        return true;
    }

    /**
     * Called only by initData, to decide whether an existing licence image is queued again in
     * mSubmitParams.
     */
    private boolean isAuthorized() {
        return mAuthStatus == 200;
    }

    /**
     * Sends at most two requests in sequence: the photo map first, and the document map only after
     * the photo request succeeds. infoRequestStarted keeps the photo request's onFinally from
     * lowering isRequesting while the document request runs; that request's own onFinally lowers
     * it. A photo failure shows the server message and sends no documents.
     */
    final void submitModify() {
        if (isRequesting) {
            return;
        }
        // 先提交车辆照片
        if (hasVehiclePhotosChanged) {
            // A new map is sent so later changes to vehiclePhotos do not alter the request body.
            HashMap<String, Object> photos = new HashMap<String, Object>(CAR_PHOTO_COUNT);
            photos.putAll(vehiclePhotos);
            new DriverInfoControl().modifyDriverInfo(photos, new NetListener<BaseBean>(this) {

                private boolean infoRequestStarted = false;

                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> response) {
                    saveVehicleImgsData();
                    if (hasVehicleInfoChanged) { // 如果车辆信息有修改，提交车辆认证信息
                        infoRequestStarted = true;
                        submitVehicleInfo();
                    } else {
                        resetAfterSubmit(response.getDataMsg());
                    }
                }

                @Override
                protected void onControlResponseError(ResponseData<BaseBean> response) {
                    UIUtil.showToast(response.getDataMsg());
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> data) {
                    if (!infoRequestStarted) {
                        isRequesting = false;
                    }
                }
            });

        } else if (hasVehicleInfoChanged) {
            // 直接提交车辆认证信息
            submitVehicleInfo();
        }
        isRequesting = true;
    }

    /**
     * Runs only after the photo request succeeds, so Session keeps the previous beans when that
     * request fails.
     */
    final void saveVehicleImgsData() {
        Session.putSessionObject("vehicle_positive_image", mFrontImageUrl);
        Session.putSessionObject("vehicle_side_image", mSideImageUrl);
        Session.putSessionObject("vehicle_inside_image", mInsideImageUrl);
    }

    /**
     * Sends a copy of mSubmitParams. On success the queued values go to Session and the map is
     * emptied before leaving; on error they stay queued, so the next submit sends them again.
     */
    final void submitVehicleInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>(mSubmitParams.size());
        params.putAll(mSubmitParams);
        new DriverInfoControl().modifyDriverInfo(params, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                saveVehicleInfoData();
                resetAfterSubmit(response.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> data) {
                isRequesting = false;
            }

        });
    }

    /**
     * Flags are cleared before back runs, so back finishes through the parent's onBackPressed
     * instead of showing the unsaved-change dialog, and setResult comes first so the caller
     * receives RESULT_OK. The local status becomes 100 with no reason before the views refresh.
     */
    final void resetAfterSubmit(String dataMsg) {
        hasVehicleInfoChanged = false;
        hasVehiclePhotosChanged = false;

        mAuthStatus = 100;
        mAuthFailedReason = null;

        refreshSubmitBtn();
        refreshStatusView();
        setResult(RESULT_OK);
        back(null); // 会验证是否修改过
        UIUtil.showToast(dataMsg);
    }

    /**
     * Copies every queued document value into Session under its own key, copies the two end dates
     * into the time_display keys that initData reads, stores status 100 and empties the map.
     * Values are cast to String, so image keys queued as null are passed on as null.
     */
    final void saveVehicleInfoData() {
        Iterator<Map.Entry<String, Object>> iterator = mSubmitParams.entrySet().iterator();
        Map.Entry<String, Object> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            Session.putSessionString(entry.getKey(), (String) entry.getValue());
        }
        if (mSubmitParams.containsKey("strong_risk_end_time")) {
            Session.putSessionString("strong_risk_time_display",
                    mSubmitParams.get("strong_risk_end_time").toString());
        }
        if (mSubmitParams.containsKey("vehicle_licence_end_time")) {
            Session.putSessionString("vehicle_licence_time_display",
                    mSubmitParams.get("vehicle_licence_end_time").toString());
        }
        Session.putSessionInt("vehicle_group_approve", 100);
        mSubmitParams.clear();
    }

    // ----datePicker----------------------------------------------------------------------------------------------//

    /**
     * 显示日期选择控件
     * 
     * @param type 日期类型：上牌日期，行驶证有效期，强制保险有效期
     * @param title 选择框标题
     */
    private void showDatePickerDialog(final int type, String title) {
        // 上牌日期只能选当前及之前的年份
        List<String> years = (type == REQUEST_CODE_CAR_REG_DATE) ? YnDatePickerDialogUtil.getYearListBeforeCur()
                : null;

        // Only the registration picker gets a year list limited to the current and earlier years;
        // others get null. For documents the start time is the day before the current device date
        // in yyyy-MM-dd, whatever end date is picked.
        UIUtil.showBottomDatePickerDialog(this, title, false, years, new DateSelectedListener() {

            @Override
            public void onDateSelected(String valEndTime) {
                Calendar curCalendar = Calendar.getInstance(Locale.CHINA);
                curCalendar.add(Calendar.DATE, -1);

                String startTime = DATE_FORMAT.format(curCalendar.getTime());
                updateValidDate(type, startTime, valEndTime);
            }
        });
    }

    /**
     * A registration date is saved at once only when the server-adjusted current time is later
     * than the chosen date's timestamp; otherwise a dialog is shown and the date dropped. An
     * insurance date updates its display and tip and queues start and end times; any other type is
     * handled as the licence.
     */
    final void updateValidDate(int type, String startTime, String valEndTime) {
        if (type == REQUEST_CODE_CAR_REG_DATE) {
            if (TimeUtil.getServerTimeByDiff() > TimeUtil.dateToTimeStamp(valEndTime)) {
                modifyCarInfo("car_reg_date", valEndTime);
            } else {
                AppUtil.showConfirmDialog(this, R.string.reg_date_not_future);
            }
            return;
        }
        if (type == REQUEST_CODE_COMPULSORY_INSURANCE) {
            mCompulsoryInsuranceDisplay = valEndTime;
            refreshDate(carCompulsoryLayout, valEndTime);

            mSubmitParams.put("strong_risk_start_time", startTime);
            mSubmitParams.put("strong_risk_end_time", valEndTime);
        } else {
            mVehicleLicenseDisplay = valEndTime;
            refreshDate(carLicenseLayout, valEndTime);

            mSubmitParams.put("vehicle_licence_start_time", startTime);
            mSubmitParams.put("vehicle_licence_end_time", valEndTime);
        }
        hasVehicleInfoChanged = true;
        refreshSubmitBtn();
    }

    /**
     * Fetches the full driver record, stores its car fields through AppUtil.saveCarInfo and
     * redraws the three text items; an error only shows the server message.
     */
    final void loadCarInfo() {
        new DriverInfoControl().requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
                CurrDriverInfoBean data = response.getData();
                AppUtil.saveCarInfo(data);
                updateView(data);
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    /**
     * Saves one field at once, outside the submit flow and without touching the change flags; both
     * outcomes show the server message, and success reloads the record so the screen shows the
     * server's values.
     */
    public void modifyCarInfo(String key, String value) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        new DriverInfoControl().modifyDriverInfo(map, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                AppUtil.showConfirmDialog(CarApproveActivity.this, response.getDataMsg());
                loadCarInfo();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                AppUtil.showConfirmDialog(CarApproveActivity.this, response.getDataMsg());
            }
        });
    }

    /**
     * The mForever text is always accepted; any other text must parse as yyyy-MM-dd and fall
     * strictly after CUR_DATE. Text that fails to parse logs the stack trace and counts as
     * invalid, and a date parsing to exactly CUR_DATE is rejected because after is strict.
     */
    public boolean checkValidDate(CharSequence endDate) {
        boolean result = false;
        if (endDate.equals(mForever)) {
            result = true;
        } else {
            try {
                if (DATE_FORMAT.parse(endDate.toString()).after(CUR_DATE)) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
