/*
 * Shows and edits a driver's profile in a vertical LinearLayout: avatar, name, phone, ID number,
 * licence number and class, address, car type and number, ID and licence validity periods, and the
 * ID and licence photos. setControl loads the licence classes, and setData fills the views from a
 * CurrDriverInfoBean and from Session values, then marks the view as ready. Clicks open editor
 * activities, the camera, the album, or date pickers. The hosting Activity must forward their
 * results to onActivityResult, which sends each one on to cropping, uploading or the photo choice
 * dialog. Uploaded ID and licence images go to RecognitionHelper, and its results come back
 * through onTestSuccess. Date, licence class, photo and recognition changes are passed as
 * key/value maps to the OnModifySuccessListener; only the avatar change is sent through
 * DriverInfoControl.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.common.widget.dialog.DriverLicenseDialog;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.YnLoadingProgressDialog;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.AddressBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLicenseBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLicensesBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.information.ModifyAddressActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyCarNumberActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyCitizenIdActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyDriverNumberActivity;
import com.nortevex.driver.components.task.ui.SelectFilterCarTypeActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.recognition.OnRecognitionListener;
import com.nortevex.driver.tools.recognition.RecognitionHelper;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 司机：用户基本信息页面
 */
@SuppressWarnings("ALL")
public class DriverBaseInfoView extends LinearLayout implements View.OnClickListener, OnRecognitionListener {

    /**
     * Same value as the licence code that setData checks before showing the placeholder driver
     * type.
     */
    public static final int NO_CAR = 10000;
    public static final int REQUEST_CODE_GET_PIC = 1;

    /**
     * Request codes used with startActivityForResult and matched in onActivityResult. The ID
     * front, ID back and licence capture codes also choose the camera mask in onTakePhotoClicked.
     * They have no case of their own in onActivityResult, so their results fall to the default
     * branch and are uploaded.
     */
    public static final int REQ_CODE_TAKE_AVATAR_PIC = 3329;
    public static final int REQ_CODE_CUT_AVATAR_PIC = 3330;
    public static final int REQ_CODE_PREVIEW_AVATAR_PIC = 3331;
    public static final int REQUEST_CODE_ID_FRONT = 3333;
    public static final int REQUEST_CODE_ID_BACK = 3334;
    public static final int REQUEST_CODE_DRIVER_LICENSE = 3335;
    public static final int REQ_CODE_PREVIEW_ID_FRONT = 3336;
    public static final int REQ_CODE_PREVIEW_ID_BACK = 3337;
    public static final int REQ_CODE_PREVIEW_DRIVER_LICENCE = 3345;
    public static final int REQ_CODE_ADDRESS = 3346;
    public static final int REQ_CODE_CAR_NUMBER = 3347;
    public static final int REQ_CODE_ID_NUMBER = 3348;
    public static final int REQ_CODE_DRIVER_NUMBER = 3349;
    /**
     * Shared formatter for the yyyy-MM-dd strings sent as period start dates and returned by
     * forever2Date.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Read from global Session keys in setData. isCarInfoPerfected needs both to be non-empty.
     * updateCarType and updateCarNumber change only the shown text, not these fields.
     */
    private String carType;
    private String carNumber;

    /**
     * Runs recognition on uploaded ID and licence photos and reports back through
     * OnRecognitionListener. destroy releases it and sets it to null.
     */
    private RecognitionHelper helper;

    /**
     * Set only when the constructor gets an Activity. Dialogs, string lookups and
     * startActivityForResult calls all go through it, so it stays null for any other kind of
     * Context.
     */
    Activity context;
    /**
     * Created on first use by showCustomProgressDialog and then reused. It is cast to
     * CustomProgressDialog to set its text.
     */
    protected ProgressDialog loadingDialog;
    /**
     * Becomes true at the end of setData. Until then an avatar row click shows only the
     * initializing toast.
     */
    private boolean isDataInitialize = false;


    // 车型
    private InfoItemLayout carTypeLayout;
    // 车牌号
    private InfoItemLayout carNumLayout;
    private TextView tvAddress, tvPhone, tvIdCard, tvDriverNumber;
    // 头像
    private CircleImageView imgAvatar;
    // 身份证正面
    private YnSampleAndUploadPhotoLayout idcardFrontLayout;
    // 身份证反面
    private YnSampleAndUploadPhotoLayout idcardBackLayout;
    // 驾照
    private YnSampleAndUploadPhotoLayout driverLicenseLayout;
    // 证件期限
    InfoItemLayout mIdPeriodLayout;
    // 驾照有效期
    InfoItemLayout mDriverLicenseLayout;

    private EditText editName;
    private EditText editDriverName;
    private TextView avatarView;
    TextView tvDriverType;
    private View avatarRightArrow;
    private RelativeLayout rlAvatar, rlId, rlDriverNumber, rlAddress, rlDriverType;
    private TextView noAvatarTipTv;
    private DriverInfoControl driverInfoControl;
    private String avatarUrl;
    /**
     * Read from Session in setData, with -1 as the default. The value 200 makes checkModifyEnable
     * return false. That blocks the licence number and period editors, disables both name fields
     * and opens photo previews without reupload.
     */
    private int mAuthStatus;
    /**
     * Server image beans for the three document photos. They are loaded from Session in setData
     * and filled after an upload in refreshImageView. A non-empty origin makes the upload button
     * open a preview instead of the capture choice.
     */
    private ImageBean mFrontImageUrl;
    private ImageBean mBackImageUrl;
    private ImageBean mDriverLicenseImageUrl;
    /**
     * Validity texts read from per-user Session keys. Licence recognition also overwrites
     * mDriverLicenseDisplay.
     */
    private String mIdentityDisplay;
    private String mDriverLicenseDisplay;
    /**
     * Built in setData and replaced by updateAddress. toModifyAddressActivity passes it as
     * extra_data.
     */
    private AddressBean addressBean;
    /**
     * Taken from getCitizenGroupApprove. The value 200 hides the avatar arrow, opens the avatar
     * for viewing only and refuses citizen ID edits.
     */
    private int avatarApprove;
    OnModifySuccessListener modifySuccessListener;
    /**
     * Crop target file. It must survive from the capture result until REQ_CODE_CUT_AVATAR_PIC
     * returns, when this path is uploaded.
     */
    private String avatarCutPath;
    /**
     * Licence class code, starting at 1. The driver-type dialog receives code - 1 as its index, so
     * code 1 preselects position 0.
     */
    private int code = 1;
    /**
     * Licence class list loaded by setControl. It stays null until that request returns data, and
     * the driver-type row does nothing while it is null.
     */
    DriverLicensesBean licenses;

    /**
     * Receives maps of changed fields keyed by server field names, such as driver_licence_level,
     * citizen_id_end_time or car. The host decides how to submit them.
     */
    public interface OnModifySuccessListener {
        void onModifySuccess(Map<String, Object> map);
    }


    /**
     * All three constructors call initialize, so the layout is inflated whichever constructor the
     * framework uses.
     */
    public DriverBaseInfoView(Context context) {
        super(context);
        initialize(context);
    }

    public DriverBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DriverBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * initView runs first so the child views exist. The helper then gets this view as listener and
     * the Activity, which is null when the Context is not an Activity.
     */
    private void initialize(Context context) {
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
        initView();
        helper = new RecognitionHelper(this, this.context);
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the rows directly. Row clicks all go to
        // onClick, while the three photo layouts report through their own upload listeners.
        LayoutInflater.from(getContext()).inflate(R.layout.view_driver_base_info, this);
        rlAvatar = (RelativeLayout) findViewById(R.id.rl_avatar);
        rlAvatar.setOnClickListener(this);
        // The iv_avatar view is a TextView. Clicking it shows the sample picture dialog; it does
        // not start an upload.
        avatarView = (TextView) findViewById(R.id.iv_avatar);
        noAvatarTipTv = (TextView) findViewById(R.id.noavatar_tip_tv);
        avatarView.setOnClickListener(this);

        rlDriverType = (RelativeLayout) findViewById(R.id.rl_driver_type);
        rlDriverType.setOnClickListener(this);

        rlId = (RelativeLayout) findViewById(R.id.rl_id);
        rlId.setOnClickListener(this);
        rlDriverNumber = (RelativeLayout) findViewById(R.id.rl_driver_number);
        rlDriverNumber.setOnClickListener(this);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);
        editName = (EditText) findViewById(R.id.et_name);
        editDriverName = (EditText) findViewById(R.id.et_driver_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvIdCard = (TextView) findViewById(R.id.tv_id);
        tvDriverNumber = (TextView) findViewById(R.id.tv_driver_number);
        tvDriverType = (TextView) findViewById(R.id.tv_driver_type);
        tvAddress = (TextView) findViewById(R.id.tv_address);

        imgAvatar = (CircleImageView) findViewById(R.id.img_avatar);
        avatarRightArrow = findViewById(R.id.iv_right);
        carTypeLayout = (InfoItemLayout) findViewById(R.id.layout_track_type);
        carTypeLayout.setOnClickListener(this);

        carNumLayout = (InfoItemLayout) findViewById(R.id.layout_car_num);
        carNumLayout.setOnClickListener(this);


        idcardFrontLayout = (YnSampleAndUploadPhotoLayout) findViewById(R.id.idcard_front_layout);
        idcardBackLayout = (YnSampleAndUploadPhotoLayout) findViewById(R.id.idcard_back_layout);

        driverLicenseLayout = (YnSampleAndUploadPhotoLayout) findViewById(R.id.driver_license_layout);
        // 证件期限
        mIdPeriodLayout = (InfoItemLayout) findViewById(R.id.layout_id_period);
        mIdPeriodLayout.setOnClickListener(this);
        // 驾照有效期
        mDriverLicenseLayout = (InfoItemLayout) findViewById(R.id.layout_driver_license_period);
        mDriverLicenseLayout.setOnClickListener(this);

        // Each upload click checks whether a server image is already stored, then opens either a
        // preview or the capture choice.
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
     * Must be called before modifyAvatar, and before the licence-class picker can open, because
     * both depend on driverInfoControl or the list it loads.
     */
    public void setControl(DriverInfoControl driverInfoControl) {
        this.driverInfoControl = driverInfoControl;
        getDriverLicence();
    }

    private void getDriverLicence() {
        driverInfoControl.getDriverLicense(new NetListener<DriverLicensesBean>(context) {
            @Override
            protected void onControlResponseOk(ResponseData<DriverLicensesBean> response) {
                // The list is kept only when the response has data; otherwise licenses keeps its
                // previous value.
                if (response.getData() != null) {
                    licenses = response.getData();
                }
            }
        });
    }

    // <key,value> <avatar, CircleImageView>;<name, EditText>;<phone, TextView>
    // <citizenid, TextView>
    public void setData(CurrDriverInfoBean driverInfoBean) {

        // getCity goes into countyAbbr and getDistrict into cityAbbr. The overload joins them in
        // that order, so the address reads city, district, then street.
        String countyAbbr = driverInfoBean.getCity();
        String cityAbbr = driverInfoBean.getDistrict();
        String fullAddress = driverInfoBean.getAddr();

        // Uses the citizen ID when the licence number is empty. For example, dlnum "" with
        // citizenid "X" shows "X" in the licence-number row.
        String driverNum = StringUtil.isEmpty(driverInfoBean.getDlnum()) ? driverInfoBean.getCitizenid() : driverInfoBean.getDlnum();

        // A missing avatar bean becomes an empty URL. clickAvatar later treats an empty URL as "no
        // avatar" and offers the capture choice instead of a preview.
        setData(driverInfoBean.getAvatar() != null ? driverInfoBean.getAvatar().getLarge() : "",
                driverInfoBean.getName(),
                driverInfoBean.getMobile(),
                driverInfoBean.getCitizenid(),
                driverNum,
                countyAbbr,
                cityAbbr,
                fullAddress,
                driverInfoBean.getAddrJw(),
                driverInfoBean.getCitizenGroupApprove(),
                driverInfoBean.getDriverLicenseBean(),
                driverInfoBean.getDriverLicenceName());
    }

    public void setData(String avatarUrl,
                        String name,
                        String mobile,
                        String citizenid,
                        String dlnum,
                        String countyAbbr,
                        String cityAbbr,
                        String fullAddress,
                        double[] addrJw,
                        int avatarApprove,
                        DriverLicenseBean driverLicenseBean,
                        String driverName) {

        // Coordinates are used only when exactly two values arrive; any other array, or null,
        // stores 0.0, 0.0. The "2" argument is passed unchanged.
        if (addrJw != null && addrJw.length == 2) {
            addressBean = new AddressBean(countyAbbr, cityAbbr, fullAddress, "2", addrJw[0], addrJw[1]);
        } else {
            addressBean = new AddressBean(countyAbbr, cityAbbr, fullAddress, "2", 0.0, 0.0);
        }

        this.avatarApprove = avatarApprove;
        // With no licence bean, code keeps its previous value, which starts at 1.
        if(driverLicenseBean!=null){
            code = driverLicenseBean.getCode();
        }

        updateAvatar(avatarUrl);

        // Status 200 hides both the arrow and the no-avatar tip. Any other status shows the arrow
        // and leaves the tip as it was.
        if (avatarApprove != 200) {
            avatarRightArrow.setVisibility(View.VISIBLE);
        } else {
            avatarRightArrow.setVisibility(View.INVISIBLE);
            noAvatarTipTv.setVisibility(View.GONE);
        }
        editName.setText(name);
        tvPhone.setText(mobile);
        tvIdCard.setText(citizenid);
        setViewContent(tvDriverNumber, dlnum, R.string.driver_audit_driver_number);
        // A null bean or code 10000 shows the placeholder type string instead of the bean's
        // description.
        if (driverLicenseBean == null || driverLicenseBean.getCode() == 10000) {
            tvDriverType.setText(R.string.driver_audit_driver_type);
        } else {
            tvDriverType.setText(driverLicenseBean.getDesc());
        }

        // Each part must be non-empty and must not contain the text "null". A part such as "nullX"
        // therefore also shows the placeholder address.
        if (!TextUtils.isEmpty(countyAbbr) && !countyAbbr.contains("null")
                && !TextUtils.isEmpty(cityAbbr) && !cityAbbr.contains("null")
                && !TextUtils.isEmpty(fullAddress) && !fullAddress.contains("null")) {
            tvAddress.setText(countyAbbr + cityAbbr + fullAddress);
        } else {
            tvAddress.setText(R.string.driver_audit_addr);
        }

        // Car type and number use global Session keys. The periods, approval status and photos
        // below use per-user keys built by AppUtil.concatUIDKey.
        carType = getSessionString("car_display");
        carNumber = getSessionString("car_num");

        setViewContent(carTypeLayout.getContentView(), carType, R.string.driver_audit_car_type);
        setViewContent(carNumLayout.getContentView(), carNumber, R.string.driver_audit_car_number);
        mIdentityDisplay = Session.getSessionString(AppUtil.concatUIDKey("citizen_id_time_display"), "");
        mDriverLicenseDisplay = Session.getSessionString(AppUtil.concatUIDKey("driver_licence_time_display"), "");
        setViewContent(mIdPeriodLayout.getContentView(), mIdentityDisplay, R.string.driver_audit_identity_period_show_failed);
        setViewContent(mDriverLicenseLayout.getContentView(), mDriverLicenseDisplay, R.string.driver_audit_driver_license_period_show_failed);
        mAuthStatus = Session.getSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), -1);
        if (mAuthStatus == 200) {// 审核团过  不可编辑
            // Only the tip text changes here. The upload layouts stay clickable, and the actual
            // blocking happens through checkModifyEnable.
            idcardFrontLayout.setUploadTip(context.getString(R.string.ui_view_reupload));
            idcardBackLayout.setUploadTip(context.getString(R.string.ui_view_reupload));
            driverLicenseLayout.setUploadTip(context.getString(R.string.ui_view_reupload));
        }

        mFrontImageUrl = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("citizen_id_front_image"));
        mBackImageUrl = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("citizen_id_back_image"));
        mDriverLicenseImageUrl = (ImageBean) Session.getSessionObject(AppUtil.concatUIDKey("driver_licence_image"));

        // A photo is shown only when its stored bean has a non-empty origin path.
        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            refreshImage(idcardFrontLayout, mFrontImageUrl.getOrigin());
        }
        if (mBackImageUrl != null && !StringUtil.isEmpty(mBackImageUrl.getOrigin())) {
            refreshImage(idcardBackLayout, mBackImageUrl.getOrigin());
        }
        if (mDriverLicenseImageUrl != null && !StringUtil.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            refreshImage(driverLicenseLayout, mDriverLicenseImageUrl.getOrigin());
        }
        editDriverName.setText(driverName);
        // Set before the edit check, so avatar clicks work even when editing is blocked. Nothing
        // in this method re-enables the name fields once they are disabled.
        isDataInitialize = true;
        if (!checkModifyEnable(false)) {
            editName.setEnabled(false);
            editDriverName.setEnabled(false);
        }
    }

    /**
     * 刷新地址UI
     */
    public void updateAddress(AddressBean addressBean) {
        // Unlike setData, this joins the three parts without the null-text check and with no
        // placeholder. It also replaces the bean later sent to the address editor.
        this.addressBean = addressBean;
        tvAddress.setText(addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddr());
    }

    /**
     * 刷新车型UI
     *
     * @param carType
     */
    public void updateCarType(String carType) {
        // Changes only the shown text. carType keeps its Session value, so isCarInfoPerfected and
        // goSelectCarActivity still use the old one.
        setViewContent(carTypeLayout.getContentView(), carType, R.string.driver_audit_car_type);
    }

    /**
     * 刷新车牌号UI
     *
     */
    public void updateCarNumber(String carNumber) {
        // Same as updateCarType: carNumber is not changed, only the row text.
        setViewContent(carNumLayout.getContentView(), carNumber, R.string.driver_audit_car_number);
    }

    /**
     * 刷新身份证号UI
     */
    public void updateIdNumber(String idNumber) {
        // Set without a placeholder fallback, unlike the licence number row.
        tvIdCard.setText(idNumber);
    }

    /**
     * 刷新驾驶证号UI
     */
    public void updateDriverNumber(String driverNumber) {
        setViewContent(tvDriverNumber, driverNumber, R.string.driver_audit_driver_number);
    }

    /**
     * 刷新照片UI
     */
    public void updateAvatar(String avatarUrl) {
        // The stored URL later decides in clickAvatar whether to preview the avatar or offer the
        // capture choice.
        this.avatarUrl = avatarUrl;
        ImageLoaderByFresco.getInstance().display(imgAvatar, avatarUrl, R.drawable.mine_head_default);
    }

    public String getDriverName() {
        // Trimmed, so a name made only of spaces returns "".
        return editDriverName.getText().toString().trim();
    }

    public String getName() {
        return editName.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Each clickable row has a case keyed by view id. Ids without a case do nothing.
        switch (v.getId()) {
            case R.id.rl_avatar:
                // Avatar clicks wait for setData, because avatarApprove and avatarUrl still hold
                // defaults before it runs.
                if (isDataInitialize){
                    clickAvatar();
                } else {
                    UIUtil.showToast(R.string.data_initializing);
                }
                break;
            case R.id.iv_avatar:
                DialogUtil.showSamplePicDialog(context, R.drawable.img_upload_c, context.getResources().getString(R.string.upload_pic_desc));
                break;
            case R.id.rl_id: // 证件号
                toModifyCitizenIdActivity();
                break;
            case R.id.rl_address: // 常跑地
                toModifyAddressActivity();
                break;
            case R.id.rl_driver_number:
                toModifyDriverNumberActivity();
                break;
            case R.id.rl_driver_type:
                // Opens no dialog until setControl's request has filled licenses with a non-null
                // info list.
                if (licenses == null || licenses.getInfo() == null) {
                    return;
                }
                // code is 1-based while the dialog position is 0-based. For example, code 3
                // preselects position 2.
                DriverLicenseDialog dialog = new DriverLicenseDialog(getContext(), (code - 1), licenses);
                dialog.setOnItemClick(new DriverLicenseDialog.OnItemClick() {
                    @Override
                    public void onItemClickListener(DriverLicenseDialog dialog, int position) {
                        // Only the label and the listener map change. code is not updated, so
                        // reopening the dialog preselects the earlier class.
                        tvDriverType.setText(licenses.getInfo().get(position).getDesc());
                        modifyLicense(licenses.getInfo().get(position).getCode());
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.layout_track_type:
                onClickCarTypeLayout();
                break;
            case R.id.layout_car_num:
                onClickCarNumberLayout();
                break;
            case R.id.layout_driver_license_period:
                onClickDriverLicensePeriodLayout();
                break;
            case R.id.layout_id_period:
                onClickIdPeriodLayout();
                break;
            default:
                break;
        }

    }

    /**
     * Takes no result code, so any filtering of cancelled results is up to the caller. imagePath
     * is read for every request, although only the crop request and the default branch use it.
     */
    public void onActivityResult(int requestCode, Intent data) {
        String imagePath = AppUtil.getImagePathFromIntent(context, data);
        switch (requestCode) {
            case REQ_CODE_TAKE_AVATAR_PIC:
                // A new file name under the app's temporary image dir, made distinct by the
                // current time in milliseconds.
                avatarCutPath = FileUtil.APP_IMAGE_TMP_DIR + "calterel_approve_crop_"
                        + String.valueOf(System.currentTimeMillis()) + ".jpg";
                // The crop result returns as REQ_CODE_CUT_AVATAR_PIC and is uploaded from
                // avatarCutPath.
                AppUtil.requestCropImage(context, imagePath, avatarCutPath, REQ_CODE_CUT_AVATAR_PIC);
                break;
            // Coming back from a preview reopens the camera-or-album choice with the matching
            // capture code. The same happens for the three document previews below.
            case REQ_CODE_PREVIEW_AVATAR_PIC:
                showBottomButton(REQ_CODE_TAKE_AVATAR_PIC);
                break;
            case REQ_CODE_CUT_AVATAR_PIC:
                // -1 marks the avatar, so a successful upload calls modifyAvatar instead of
                // refreshImageView.
                uploadImage(-1, avatarCutPath);
                break;
            case REQ_CODE_PREVIEW_ID_FRONT:
                showBottomButton(REQUEST_CODE_ID_FRONT);
                break;
            case REQ_CODE_PREVIEW_ID_BACK:
                showBottomButton(REQUEST_CODE_ID_BACK);
                break;
            case REQ_CODE_PREVIEW_DRIVER_LICENCE:
                showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
                break;
            default:
                // Results for the ID front, ID back and licence capture or album requests land
                // here. Their code goes to uploadImage, and an empty path only shows a toast.
                if (StringUtil.isEmpty(imagePath)) {
                    UIUtil.showToast("照片路径为空");
                    return;
                }
                uploadImage(requestCode, imagePath);
                break;
        }
    }

    private void clickAvatar() {
        // If the avatar is not approved: with no URL it offers capture or album; with a URL it
        // opens a preview that allows reupload and returns as REQ_CODE_PREVIEW_AVATAR_PIC. If
        // approved (200), it opens a view-only preview with no request code.
        if (avatarApprove != 200) {
            if (TextUtils.isEmpty(avatarUrl)) {
                showBottomButton(REQ_CODE_TAKE_AVATAR_PIC);
            } else {
                PreviewImageOrReuploadActivity.launchActivity(context, avatarUrl, 1, true, REQ_CODE_PREVIEW_AVATAR_PIC);
            }
        } else {
            PreviewImageOrReuploadActivity.launchActivity(context, avatarUrl, 1, false);
        }
        BeeperAspectHelper.clickAvatar();
    }

    private void showBottomButton(int requestCode) {
        // -1 means the album choice reuses the camera's request code.
        showBottomButton(requestCode, -1);
    }

    private void showBottomButton(final int requestCode1, final int requestCode2) {
        UIUtil.showPhotoBottomButton(context, new LikeIosBottomButtonDialog.ItemClickedListener() {

            @Override
            public void onItemClicked(View view, int i) {
                // Item 0 is the camera and item 1 the album; other indexes are ignored.
                switch (i) {
                    case 0:
                        onTakePhotoClicked(requestCode1);
                        break;
                    case 1:
                        if (requestCode2 == -1) {
                            AppUtil.onSelectedAlbumClicked(context, requestCode1);
                        } else {
                            AppUtil.onSelectedAlbumClicked(context, requestCode2);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a CameraUIConfig for the capture type and starts CameraActivity with the same request
     * code, so the photo returns to onActivityResult under that code. Unknown codes get an
     * unchanged default config.
     */
    final void onTakePhotoClicked(int requestCode) {
        Intent intent = new Intent(context, CameraActivity.class);
        CameraUIConfig uiConfig = new CameraUIConfig();
        switch (requestCode) {
            case REQUEST_CODE_ID_FRONT:
                uiConfig.setTakePicMode(1);
                uiConfig.setMaskRes(R.drawable.id_mask_front);
                // Both ID sides use cut rates of 0.71 and 0.62 and a forced turn; the licence sets
                // no cut rates or turn.
                uiConfig.setWidthCutRate(0.71f);
                uiConfig.setHeightCutRate(0.62f);
                uiConfig.setForceTurnPic(true);
                uiConfig.setTopTip(context.getString(R.string.upload_idcard_front_tip9));
                break;
            case REQUEST_CODE_ID_BACK:
                uiConfig.setTakePicMode(1);
                uiConfig.setMaskRes(R.drawable.id_mask_back);
                uiConfig.setWidthCutRate(0.71f);
                uiConfig.setHeightCutRate(0.62f);
                uiConfig.setForceTurnPic(true);
                uiConfig.setTopTip(context.getString(R.string.upload_idcard_front_tip10));
                break;
            case REQUEST_CODE_DRIVER_LICENSE:
                uiConfig.setTakePicMode(1);
                uiConfig.setMaskRes(R.drawable.id_mask_driver_certificate);
                uiConfig.setTopTip(context.getString(R.string.other_driver_license));
                break;
            case REQ_CODE_TAKE_AVATAR_PIC:
                uiConfig.setTakePicMode(1);
                uiConfig.setMaskRes(R.drawable.id_mask_avatar);

                uiConfig.setWidthCutRate(0f);
                // The height rate is getWith() divided by getHeight(); for example, 1080 over 1920
                // gives 0.5625. The width rate is 0, and adding 0f changes nothing.
                uiConfig.setHeightCutRate(((float) UIUtil.getWith() + 0f) / (float) UIUtil.getHeight());
                uiConfig.setTopTip(context.getString(R.string.driver_audit_take_photo_tip));
                break;
            default:
                break;
        }
        // The config travels in the intent under camera_ui_config.
        intent.putExtra("camera_ui_config", uiConfig);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * requestCode -1 marks the avatar; any other value is a document capture code. Every upload
     * passes the same "avatar" argument.
     */
    private void uploadImage(final int requestCode, final String localPath) {
        ImageUtil.uploadImageAli(context, localPath, "avatar", new ImageUtil.ImageUploadListen() {

            @Override
            public void onPreUpload() {
                showCustomProgressDialog(context.getResources().getString(R.string.reloading));
            }

            @Override
            public void onUploadSuccess(String imageServerPath) {
                // For the avatar the progress dialog stays open until modifyAvatar's request
                // finishes. For documents it is dismissed here, right after refreshImageView.
                if (requestCode == -1) {
                    modifyAvatar(imageServerPath);
                } else {
                    UIUtil.showToast(context.getString(R.string.uploadidcard_success));
                    refreshImageView(requestCode, imageServerPath, localPath);
                    dismissCustomProgress();
                }
            }

            @Override
            public void onUploadFail() {
                // A failed upload only closes the dialog; no stored path or view changes.
                dismissCustomProgress();
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    /**
     * Puts the server path into the matching ImageBean, sends its origin to the listener under the
     * Session key name, starts recognition and shows the image. For an unknown code sessionKey
     * stays empty, so nothing after the switch runs.
     */
    final void refreshImageView(int requestCode, String imagePath, String localPath) {
        String sessionKey = "";
        ImageBean bean = null;
        HashMap<String, Object> map = new HashMap<>();
        YnSampleAndUploadPhotoLayout layout = null;
        switch (requestCode) {
            case REQUEST_CODE_ID_FRONT:
                // A bean is created when Session held none, so a first upload still has somewhere
                // to keep its path.
                if (mFrontImageUrl == null) {
                    mFrontImageUrl = new ImageBean();
                }
                mFrontImageUrl.setAllPath(imagePath);
                layout = idcardFrontLayout;
                sessionKey = "citizen_id_front_image";
                bean = mFrontImageUrl;
                break;
            case REQUEST_CODE_ID_BACK:
                if (mBackImageUrl == null) {
                    mBackImageUrl = new ImageBean();
                }
                mBackImageUrl.setAllPath(imagePath);
                layout = idcardBackLayout;
                sessionKey = "citizen_id_back_image";
                bean = mBackImageUrl;
                break;
            case REQUEST_CODE_DRIVER_LICENSE:
                if (mDriverLicenseImageUrl == null) {
                    mDriverLicenseImageUrl = new ImageBean();
                }
                mDriverLicenseImageUrl.setAllPath(imagePath);
                layout = driverLicenseLayout;
                sessionKey = "driver_licence_image";
                bean = mDriverLicenseImageUrl;
                break;
            default:
                break;
        }
        if (!StringUtil.isEmpty(sessionKey) && bean != null) {
            map.put(sessionKey, bean.getOrigin());
            if (modifySuccessListener != null) {
                modifySuccessListener.onModifySuccess(map);
            }
            // Licence photos go to licence recognition and both ID sides to ID recognition. Each
            // call gets the server origin and the local file path, and results return through
            // onTestSuccess.
            if (sessionKey.equals("driver_licence_image")){
                helper.testDriverLicense(bean.getOrigin(), localPath);
            } else {
                helper.testID(bean.getOrigin(), localPath);
            }
            refreshImage(layout, imagePath);
        }
    }

    /**
     * 去修改证件号页面
     */
    private void toModifyCitizenIdActivity() {
        // Citizen ID edits depend on avatarApprove, not on mAuthStatus as the other editors do.
        // The editor opens with the currently shown number.
        if (avatarApprove != 200) {
            ModifyCitizenIdActivity.startActivityForResult(context, REQ_CODE_ID_NUMBER, tvIdCard.getText().toString(),
                    true);
        } else {
            UIUtil.showToast(R.string.approvefail_unmodify);
        }
        BeeperAspectHelper.toModifyCitizenIdActivity();
    }

    private void toModifyDriverNumberActivity() {
        // Blocked with a toast when mAuthStatus is 200. It passes null as the current value,
        // unlike the citizen ID editor.
        if (!checkModifyEnable()) {
            return;
        }
        ModifyDriverNumberActivity.startActivityForResult(context, REQ_CODE_DRIVER_NUMBER, null, true);
    }

    /**
     * 去修改常跑地页面
     */
    private void toModifyAddressActivity() {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        // The result returns as REQ_CODE_ADDRESS, which has no case in onActivityResult.
        intent.putExtra("extra_data", addressBean);
        startForResult(intent, REQ_CODE_ADDRESS);
        BeeperAspectHelper.toModifyAddressActivity();
    }

    private void onClickCarTypeLayout() {
        // Reads the car count from Session. Zero, negative or missing (-1) first shows the no-car
        // dialog, where confirming still leads to the car selection.
        if (Session.getSessionInt("car", -1) <= 0) {
            showNoCarDialog();
        } else {
            goSelectCarActivity();
        }
    }

    private void showNoCarDialog() {
        WithImageDialogUtil.showCommonDialog(context, R.string.notify, -1, R.string.select_car, R.string.no_car,
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        goSelectCarActivity();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        // The car "0" report and the select-car label happen only when a listener
                        // is set; without one, cancelling changes nothing.
                        if (modifySuccessListener != null) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("car", "0");
                            modifySuccessListener.onModifySuccess(map);
                            setNoCar();
                        }
                    }
                });
    }

    public void setNoCar() {
        // The select-car string is passed as content, so the fallback shows only if that string is
        // empty.
        setViewContent(carTypeLayout.getContentView(), getResources().getString(R.string.select_car), R.string.driver_audit_car_type);
    }

    final void goSelectCarActivity() {
        Intent intentCarType = new Intent(context, SelectFilterCarTypeActivity.class);
        // String.valueOf sends "null" as car_id when carType is null. The result returns under
        // request code 100.
        intentCarType.putExtra("car_id", String.valueOf(carType));

        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(context.getResources().getString(R.string.car_type));
        intentCarType.putExtra("select_intent_config", config);
        context.startActivityForResult(intentCarType, 100);
        StatisticsEvent.onEvent(context, "revise_cartype");
    }

    public void setCarNumVisible(boolean isVisible) {
        if (isVisible) {
            carNumLayout.setVisibility(VISIBLE);
        } else {
            carNumLayout.setVisibility(GONE);
        }
    }

    private void onClickCarNumberLayout() {
        ModifyCarNumberActivity.startActivityForResult(context, REQ_CODE_CAR_NUMBER, true);
    }

    /**
     * Blocked when mAuthStatus is 200. Otherwise the chosen date becomes the licence end,
     * yesterday becomes the start, and both go to submitDate.
     */
    protected void onClickDriverLicensePeriodLayout() {
        if (!checkModifyEnable()) {
            return;
        }
        UIUtil.showBottomDatePickerDialog(context, context.getString(R.string.select_driver_license_period_tip),
                false, null, new YnDatePickerDialog.DateSelectedListener() {

                    @Override
                    public void onDateSelected(String date) {
                        // The picked date string is turned into a timestamp and compared with
                        // getServerTimeByDiff. A date earlier than that moment shows an error, and
                        // nothing is sent or shown.
                        if (TimeUtil.getServerTimeByDiff() > TimeUtil.dateToTimeStamp(date)) {
                            UIUtil.showToast(R.string.wrong_time_format);
                            return;
                        }
                        // 起始日期：回退一天
                        Calendar instance = Calendar.getInstance(Locale.CHINA);
                        // Yesterday's date, moving into the previous month on the first of a
                        // month. The server receives that value as driver_licence_start_time.
                        instance.add(Calendar.DATE, -1);
                        String startData = DATE_FORMAT.format(instance.getTime());
                        HashMap<String, Object> params = new HashMap<>(2);
                        params.put("driver_licence_start_time", startData);
                        params.put("driver_licence_end_time", date);
                        submitDate(params);
                        // The row shows the end date only after the listener has been called.
                        setViewContent(mDriverLicenseLayout.getContentView(), date, R.string.driver_audit_driver_license_period_show_failed);
                    }
                });
    }

    /**
     * Same flow as the licence picker, but this picker can return "forever". That answer skips the
     * past-date check, shows 永久 and sends forever2Date as the end.
     */
    protected void onClickIdPeriodLayout() {
        if (!checkModifyEnable()) {
            return;
        }
        UIUtil.showBottomDatePickerDialog(context, context.getString(R.string.approve_id_sperid),
                true, null, new YnDatePickerDialog.DateSelectedListener() {

                    @Override
                    public void onDateSelected(String date) {
                        // Any answer other than "forever" must not be earlier than the
                        // server-adjusted time.
                        if (!"forever".equals(date)) {
                            if (TimeUtil.getServerTimeByDiff() > TimeUtil.dateToTimeStamp(date)) {
                                UIUtil.showToast(R.string.wrong_id_time_format);
                                return;
                            }
                        }
                        // 起始日期：回退一天
                        Calendar instance = Calendar.getInstance(Locale.CHINA);
                        // Same rule as the licence picker: yesterday's date.
                        instance.add(Calendar.DATE, -1);
                        String startData = DATE_FORMAT.format(instance.getTime());
                        HashMap<String, Object> params = new HashMap<>(2);
                        if ("forever".equals(date)) {
                            date = forever2Date();
                            setViewContent(mIdPeriodLayout.getContentView(), "永久", R.string.driver_audit_identity_period_show_failed);
                        } else {
                            setViewContent(mIdPeriodLayout.getContentView(), date, R.string.driver_audit_identity_period_show_failed);
                        }
                        // The row is updated before submitDate, so it changes even when no
                        // listener is set.
                        params.put("citizen_id_end_time", date);
                        params.put("citizen_id_start_time", startData);
                        submitDate(params);
                    }
                });
    }

    /**
     * Returns the current day 100 years ahead in yyyy-MM-dd. If the target year has no February
     * 29, Calendar.add moves a February 29 start to February 28.
     */
    public String forever2Date() {
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        instance.add(Calendar.YEAR, 100);
        String format = DATE_FORMAT.format(instance.getTime());
        return format;
    }

    /**
     * Only forwards the map. With no listener nothing is sent, though the caller has already
     * changed or will change the row text.
     */
    final void submitDate(final Map<String, Object> params) {
        if (modifySuccessListener != null) {
            modifySuccessListener.onModifySuccess(params);
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads global, not per-user, keys; missing values come back as "".
     */
    private String getSessionString(String key) {
        return Session.getSessionString(key, "");
    }

    /**
     * Null or empty content shows the resource string instead. For example, "" for the car number
     * shows the car-number placeholder.
     */
    public void setViewContent(TextView view, String content, int defaultResId) {
        if (TextUtils.isEmpty(content)) {
            view.setText(defaultResId);
        } else {
            view.setText(content);
        }
    }

    private void refreshImage(YnSampleAndUploadPhotoLayout layout, String imagePath) {
        // Ignores an empty path or a null layout and leaves the current image as it is.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        if (layout == null) {
            return;
        }
        layout.displayUploadImageUrl(imagePath);
    }

    final void onClickedIdcardFrontUpload(View view) {
        // An existing server image opens a preview; reupload is allowed only while
        // checkModifyEnable(false) is true, and it returns as REQ_CODE_PREVIEW_ID_FRONT. Without
        // an image, the capture choice opens at once.
        if (mFrontImageUrl != null && !StringUtil.isEmpty(mFrontImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_FRONT, mFrontImageUrl.getOrigin(), checkModifyEnable(false));
        } else {
            showBottomButton(REQUEST_CODE_ID_FRONT);
        }
    }

    final void onClickedIdcardBackUpload(View view) {
        // Same flow for the ID back, returning as REQ_CODE_PREVIEW_ID_BACK.
        if (mBackImageUrl != null && !StringUtil.isEmpty(mBackImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_PREVIEW_ID_BACK, mBackImageUrl.getOrigin(), checkModifyEnable(false));
        } else {
            showBottomButton(REQUEST_CODE_ID_BACK);
        }
    }

    final void onClickedDriverLicenceUpload(View view) {
        // Same flow for the licence, returning as REQ_CODE_PREVIEW_DRIVER_LICENCE.
        if (mDriverLicenseImageUrl != null && !StringUtil.isEmpty(mDriverLicenseImageUrl.getOrigin())) {
            toPreviewActivity(REQ_CODE_PREVIEW_DRIVER_LICENCE, mDriverLicenseImageUrl.getOrigin(), checkModifyEnable(false));
        } else {
            showBottomButton(REQUEST_CODE_DRIVER_LICENSE);
        }
    }

    private void toPreviewActivity(int requestCode, String originUrl, boolean isModifyEnabled) {
        // The 1 is passed unchanged. The request code brings a reupload choice back to
        // onActivityResult.
        PreviewImageOrReuploadActivity.launchActivity(context, originUrl,
                1, isModifyEnabled, requestCode);
    }

    private boolean checkModifyEnable() {
        return checkModifyEnable(true);
    }

    /**
     * Status 200 means not editable. The toast shows only when asked, so setData and the preview
     * flags can check silently.
     */
    public boolean checkModifyEnable(boolean isShowToastMsg) {
        if (mAuthStatus == 200) {
            if (isShowToastMsg) {
                UIUtil.showToast(R.string.approvefail_unmodify);
            }
            return false;
        }
        return true;
    }

    /**
     * Sends the uploaded avatar path to the server. On success it stores one ImageBean with that
     * path for all four sizes under the global avatar Session key, refreshes the image and shows
     * the server message.
     */
    public void modifyAvatar(final String imageServerPath) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("avatar", imageServerPath);
        driverInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(context) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                ImageBean bean = new ImageBean();
                bean.setOrigin(imageServerPath);
                bean.setLarge(imageServerPath);
                bean.setMiddle(imageServerPath);
                bean.setSmall(imageServerPath);
                Session.putSessionObject("avatar", bean);
                updateAvatar(imageServerPath);
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> response) {
                // Closes the dialog that uploadImage opened for the avatar, whether the request
                // succeeded or failed.
                dismissCustomProgress();
            }

            @Override
            public void beforeResponse() {
            }
        });
        params.clear();
    }

    /**
     * Sends the class as a string, so code 4 becomes "4". The code field itself is not changed
     * here.
     */
    protected void modifyLicense(int code) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("driver_licence_level", "" + code);
        if (modifySuccessListener != null) {
            modifySuccessListener.onModifySuccess(params);
        }
    }

    public void setOnModifySuccessListener(OnModifySuccessListener modifySuccessListener) {
        this.modifySuccessListener = modifySuccessListener;
    }


    @Override
    public void onTestSuccess(Map<String, Object> map, int type) {
        Map<String, Object> params = new HashMap<>();
        // type 2：驾驶证识别；type 1：身份证识别
        if (type == 2 || map.get("driver_licence_level") != null) {
            // The recognized class description is matched against the loaded descriptions and
            // replaced by its code in both maps. Without a match, map keeps the text and params
            // gets no class.
            String level = (String) map.get("driver_licence_level");
            for (DriverLicenseBean bean : licenses.getInfo()) {
                if (level.equals(bean.getDesc())) {
                    map.put("driver_licence_level", bean.getCode());
                    params.put("driver_licence_level", bean.getCode());
                }
            }
            String dlnum = (String) map.get("dlnum");
            String name = (String) map.get("name");
            mDriverLicenseDisplay = (String) map.get("driver_licence_end_time");
            editDriverName.setText(name);
            tvDriverNumber.setText(dlnum);
            // The end date is shown and sent only when recognized. dlnum and name are always put
            // into params, even when null.
            if (!TextUtils.isEmpty(mDriverLicenseDisplay)) {
                setViewContent(mDriverLicenseLayout.getContentView(), mDriverLicenseDisplay, R.string.driver_audit_driver_license_period_show_failed);
                params.put("driver_licence_end_time", mDriverLicenseDisplay);
            }
            params.put("dlnum", dlnum);
            params.put("driver_licence_name", name);

        } else if (type == 1) {
            String side = (String) map.get("side");
            // The front side gives name and ID number; the back side gives the validity period.
            // Any other side leaves params empty.
            if ("front".equals(side)) {
                String name = (String) map.get("driver_name");
                String citizenid = (String) map.get("citizenid");
                tvIdCard.setText(citizenid);
                editName.setText(name);
                params.put("citizenid", citizenid);
                params.put("name", name);
            } else if ("back".equals(side)) {
                String start = (String) map.get("citizen_id_start_time");
                String end = (String) map.get("citizen_id_end_time");
                params.put("citizen_id_end_time", end);
                params.put("citizen_id_start_time", start);
                setViewContent(mIdPeriodLayout.getContentView(), end, R.string.driver_apply_identity_period_failed);
            }
        }
        LogUtil.d(map.toString());
        // With no listener, the recognized values only change the views.
        if (modifySuccessListener != null) {
            LogUtil.d("-----11111------");
            modifySuccessListener.onModifySuccess(params);
        } else {
            LogUtil.d( "-----22222------");
        }
    }

    @Override
    public void onTestFailed(int type) {

    }

    /**
     * Uses the Session values read in setData, so updateCarType and updateCarNumber do not change
     * the answer.
     */
    public boolean isCarInfoPerfected() {
        return !(StringUtil.isEmpty(carType)) && !StringUtil.isEmpty(carNumber);
    }

    public void destroy() {
        // Releases the helper once; later calls find it null and do nothing.
        if (helper != null) {
            helper.destroy();
            helper = null;
        }
    }

    public void showCustomProgressDialog(String title) {
        // One dialog is created and reused. If it is already showing, the new title is ignored.
        if (loadingDialog == null) {
            loadingDialog = new YnLoadingProgressDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        ((CustomProgressDialog) loadingDialog).setLoadingText(title);
        loadingDialog.show();
    }

    public void dismissCustomProgress() {
        // Does nothing before the first showCustomProgressDialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
