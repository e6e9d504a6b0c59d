/*
 * Shows one credential record passed in through the intent, lets the driver set its validity date
 * and upload a photo, and submits the changed fields to the server. initialize reads
 * CreditInfoData and Session values to fill the layout and wire its listeners, and updateUI then
 * sets the status text and the submit button. The date picker and a finished image upload each
 * write into the shared requestParams map and set isChangedData. btnSubmitClick checks the date,
 * the image and isChangedData before a confirm dialog calls saveToServer, which on success copies
 * the submitted values back into Session so the next visit shows them. CreditInfoData must be put
 * in the launching intent under NAME_DATA.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.ValidDateTextView;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog.DateSelectedListener;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog.ItemClickedListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout.OnTitleClickedListener;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout.OnUploadClickedListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.ImageUtil.ImageUploadListen;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 公共的证件类型的界面
 */
public class CreditInfoActivity extends BaseActivity {

    /**
     * Intent extra key for the CreditInfoData. initialize dereferences the extra with no null
     * check, so every launch has to supply it.
     */
    public static final String NAME_DATA = "name_creditinfodata";

    /**
     * Used for both the camera and the album result, so onActivityResult handles a photo from
     * either source in the same branch.
     */
    private static final int REQ_CODE_TAKE_PHOTO = 1;
    /**
     * Result code for returning from the preview screen; a RESULT_OK there means the user asked to
     * pick a new image.
     */
    private static final int REQ_CODE_FROM_PREVIEW = 2;
    /**
     * 标题
     */
    @BindView(R.id.bar_tv_title)
    TextView tvTitle;
    /**上传证件的界面*/
    @BindView(R.id.ly_itemlayout)
    YnSampleAndUploadPhotoLayout itemLayout;

    /**底部提交按钮*/
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**认证状态描述*/
    @BindView(R.id.tv_certified)
    TextView tvAuthState;
    /**
     * Extra status line, hidden at the start of every updateUI call and shown only for a memo on
     * codes 300 or 400, or the already-authenticated hint.
     */
    @BindView(R.id.id_tv_tip)
    TextView tvAuthStateDesc;

    /**日期格式化*/
    final SimpleDateFormat simpleDateFormat = ValidDateTextView.SIMPLE_DATE_FORMAT;

    /**提交参数容器*/
    Map<String, Object> requestParams = new ArrayMap<>();

    /**证件数据容器*/
    CreditInfoData creditInfoData;

    /**有效期的颜色*/
    int validColor = Integer.MIN_VALUE;

    /**
     * Both colours start at Integer.MIN_VALUE and get their real values from resources in
     * initialize, before any date can be picked.
     */
    int notValidColor = Integer.MIN_VALUE;

    /**是否有效期内*/
    boolean isValidDate = false;

    /**认证状态码*/
    int authStateCode;

    /**标识是否修改了数据(有效期，照片)*/
    boolean isChangedData = false;

    /**证件图片*/
    String creditImagePath;

    /**
     * Session image bean loaded once at start; saveToServer reuses it so that only its origin
     * changes and its other fields stay as they were.
     */
    ImageBean creditImageBean;

    /**
     * Tip text resource: the preview tip when one is set, otherwise the general tip; the camera
     * hint also falls back to it.
     */
    private int tipRes;

    /**
     * True from the moment a submit request is issued until its onFinally callback; btnSubmitClick
     * returns at once while it is set.
     */
    boolean isRequesting;

    /**
     * Mode flag copied from CreditInfoData: true means status-code driven with a visible validity
     * row, false means only the isAuthentication flag is used.
     */
    boolean isNormalCredit;

    /**
     * initialize must run before updateUI, because updateUI reads creditInfoData, authStateCode
     * and creditImagePath, which initialize sets.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        initialize();
        updateUI();
    }

    /**
     * Reads the intent data, loads colours and the saved image, fills the layout from resource ids
     * and decides whether the stored validity date already counts as valid.
     */
    private void initialize() {
        //证件信息数据
        creditInfoData = getIntent().getParcelableExtra(NAME_DATA);
        //有效期的颜色
        validColor = res.getColor(R.color.green_text_color);
        notValidColor = res.getColor(R.color.red_text_color);

        // A resource id of 0 means unset: with previewTipTextRes 0, tipRes becomes tipTextRid;
        // otherwise the preview tip wins.
        if (creditInfoData.getPreviewTipTextRes() == 0) {
            tipRes = creditInfoData.getTipTextRid();
        } else {
            tipRes = creditInfoData.getPreviewTipTextRes();
        }
        isNormalCredit = creditInfoData.isNormalCredit();
        authStateCode = creditInfoData.creditAuthStateCode;
        // An empty or absent session image leaves creditImagePath null, which makes the upload tap
        // open the source picker instead of the preview.
        creditImageBean = getSessionCreditImageBean();
        if (creditImageBean != null) {
            creditImagePath = creditImageBean.getOrigin();
        }

        //界面上的显示数据
        String strTitle = getString(creditInfoData.getTitleTextRid());
        tvTitle.setText(strTitle);
        itemLayout.setSampleImgRes(creditInfoData.getTipImageRid());
        itemLayout.setSampleTip(getString(creditInfoData.getTipTextRid()));
        itemLayout.setUploadDefImgRes(creditInfoData.getSampleUploadImageRes());
        itemLayout.setSamplePreviewTip(getString(tipRes));

        // 点击有效期时选择日期
        itemLayout.setOnTitleClickedListener(new OnTitleClickedListener() {
            @Override
            public void onTitleClicked(View view) {
                showYnDatePickerDialog();
            }
        });

        // 点击上传图片
        itemLayout.setOnUploadClickedListener(new OnUploadClickedListener() {

            // With no image yet the user chooses camera or album; with one, the preview screen
            // opens, and coming back with RESULT_OK leads to a new pick.
            @Override
            public void onUploadClicked(View v) {
                //拍照或选择图片
                if (StringUtil.isEmpty(creditImagePath)) {
                    showPhotoBottomButton(REQ_CODE_TAKE_PHOTO);
                } else {
                    toPreviewActivity(REQ_CODE_FROM_PREVIEW, creditImagePath);
                }
            }
        });

        //有效期
        int validLabelRid = creditInfoData.getValidLabelTextRid();
        // 0 means no custom label, so the layout keeps its own default text.
        if (validLabelRid != 0) {
            String validLabel = getString(validLabelRid);
            itemLayout.getTitleLayout().setLabel(validLabel);
        }

        //是否已认证
        if (isNormalCredit) {
            String validTime = "";
            // The saved validity text comes from Session under the display key, with an empty
            // default when nothing is stored.
            validTime = Session.getSessionString(creditInfoData.getCreditValidPeriodDisplayKey(), "");
            // Only a real date counts: an empty value or the "not available" string leaves
            // isValidDate false, so submitting first requires picking a date.
            if (!TextUtils.isEmpty(validTime)
                    && !getString(R.string.ym_not_available).equals(validTime)) {
                itemLayout.getTitleLayout().setContent(validTime);
                isValidDate = true;
            }
        } else {
            // The validity row is hidden for this mode, so isValidDate can only change through the
            // date picker.
            itemLayout.getTitleLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 点击上传图片时，带参数自动跳转到预览界面
     */
    final void toPreviewActivity(int requestCode, String imgPath) {

        // The preview screen answers with this requestCode, which onActivityResult maps back to a
        // new photo pick.
        PreviewImageOrReuploadActivity.launchActivity(this, imgPath, 1, true, requestCode);
    }

    /**
     * 底部显示日期选择器
     */
    final void showYnDatePickerDialog() {

        // A dialog title of 0 falls back to the default tip_valid_selected string.
        int dialogTitle = creditInfoData.getTipDatePickerRes();
        // With dateFromNow the picker gets no list and uses its own default; otherwise it gets the
        // year list from YnDatePickerDialogUtil.getYearListBeforeCur.
        List<String> list = creditInfoData.dateFromNow ? null : YnDatePickerDialogUtil.getYearListBeforeCur();
        UIUtil.showBottomDatePickerDialog(this, getString(dialogTitle == 0 ? R.string.tip_valid_selected : dialogTitle), false, list, new DateSelectedListener() {
            @Override
            public void onDateSelected(String dateSelected) {
                //开始时间保存
                String startKey = creditInfoData.getCreditValidPeriodStartKey();
                // The start key is optional and is filled with today's date only on the first
                // pick, so later picks keep that first start value.
                if (startKey != null) {
                    if (!requestParams.containsKey(startKey)) {
                        requestParams.put(startKey, simpleDateFormat.format(new Date())); //当前日期
                    }
                }
                //结束时间保存
                String endKey = creditInfoData.getCreditValidPeriodEndKey();
                // The end date is overwritten on every pick, so only the last chosen date is
                // submitted.
                requestParams.put(endKey, dateSelected);
                boolean isFutureDate = StringUtil.isDateAfterNow(dateSelected);
                // Rule: with dateFromNow the date must lie after now; without it the date must
                // not. For example, with dateFromNow false, a past date is valid and shown in
                // green, while a future date is invalid and shown in red.
                if ((creditInfoData.dateFromNow && isFutureDate) || (!creditInfoData.dateFromNow && !isFutureDate)) {
                    isValidDate = true;
                } else {
                    isValidDate = false;
                }
                itemLayout.getTitleLayout().setContent(dateSelected, (isValidDate ? validColor : notValidColor));
                // Any pick, valid or not, counts as a change and enables submit; btnSubmitClick
                // still blocks an invalid date.
                isChangedData = true;
                btnSubmit.setEnabled(true);
            }
        });
    }

    /**
     * 从图库/拍照  选择
     * @param reqCode 请求码
     */
    final void showPhotoBottomButton(final int reqCode) {

        UIUtil.showPhotoBottomButton(this, new ItemClickedListener() {

            @Override
            public void onItemClicked(View view, int position) {

                // Position 0 is the camera and position 1 the album; any other position does
                // nothing.
                if (position == 0) {
                    //拍照上传
                    onTakePhoteClicked(reqCode);
                } else if (position == 1) {
                    //从相册中选取图片上传
                    onSelectedAlbumClicked(reqCode);
                }
            }
        });
    }

    /**
     * 拍照
     */
    final void onTakePhoteClicked(int reqCode) {

        int tipCameraRes = creditInfoData.getTipCameraTopRes();
        Intent intentCamera = new Intent(this, CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();
        // The camera hint uses tipCameraTopRes when it is non-zero and otherwise falls back to
        // tipRes.
        config.setTopTip(getString(tipCameraRes == 0 ? tipRes : tipCameraRes));

        intentCamera.putExtra("camera_ui_config", config);
        // The result arrives in onActivityResult under the same reqCode.
        startActivityForResult(intentCamera, reqCode);
    }

    /**
     * 从相册中选择已存在的图片
     */
    final void onSelectedAlbumClicked(int reqCode) {

        // The album pick is handled by AppUtil with the same reqCode, so its result ends in the
        // same onActivityResult branch as a camera shot.
        AppUtil.onSelectedAlbumClicked(this, reqCode);
    }

    /**
     * Returns null when Session holds nothing under creditImageKey or holds some other type.
     */
    private ImageBean getSessionCreditImageBean() {

        Object obj = Session.getSessionObject(creditInfoData.creditImageKey);
        return  obj instanceof ImageBean ? ((ImageBean) obj) : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //成功
        if (resultCode == RESULT_OK) {
            // Results other than RESULT_OK, such as a cancelled camera or album, are ignored.
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO:
                    //拍照和相册选择图片，上传到相应的服务器
                    String imagePath = AppUtil.getImagePathFromIntent(this, data);
                    uploadImage(imagePath);
                    break;
                case REQ_CODE_FROM_PREVIEW:
                    //从预览界面返回，重新从相册/拍照选择上传
                    showPhotoBottomButton(REQ_CODE_TAKE_PHOTO);
                    break;
            }
        }
    }

    private void uploadImage(String imagePath) {

        // Uploads the local file and reports through the listener: a progress dialog opens before
        // the upload and closes on success or failure.
        ImageUtil.uploadImageAli(this, imagePath, "avatar", new ImageUploadListen() {

            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.tip_img_uploading));
            }

            @Override
            public void onUploadSuccess(String url) {

                UIUtil.showToast(getString(R.string.img_upload_sucess));

                //将上传成功的图片url，填入到相关的作为请求服务器的参数
                String imgKey = creditInfoData.creditImageKey;
                requestParams.put(imgKey, url);
                creditImagePath = url;
                //图片有变化了
                refreshUploadImage();
                isChangedData = true;
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {
                // On failure only the dialog closes; creditImagePath and requestParams keep their
                // earlier values.
                dismissCustomProgress();
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    /**
     * 刷新界面中图片
     */
    final void refreshUploadImage() {

        // With no image nothing happens, and the submit button is never disabled here.
        if (!StringUtil.isEmpty(creditImagePath)) {
            itemLayout.displayUploadImageUrl(creditImagePath);
            //不重新上传图片，也可通过
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * 界面信息更新
     */
    final void updateUI() {

        tvAuthStateDesc.setVisibility(View.GONE);

        // Normal credentials take their status text from authStateCode, which saveToServer may
        // update.
        if (isNormalCredit) {
            tvAuthState.setText(DriverInfoControl.getAuthStatusDisplayRid(authStateCode));
            // The memo appears only for codes 300 or 400 and only when it is non-empty.
            if ((authStateCode == 300
                    || authStateCode == 400) && !TextUtils.isEmpty(creditInfoData.getCreditAuthMemo())) {
                tvAuthStateDesc.setText(creditInfoData.getCreditAuthMemo());
                tvAuthStateDesc.setVisibility(View.VISIBLE);
            }
        } else {
            // In this mode the status shown is 200 when isAuthentication is set, otherwise -111,
            // both passed to getAuthStatusDisplayRid.
            tvAuthState.setText(DriverInfoControl.getAuthStatusDisplayRid(creditInfoData.isAuthentication ? 200 : -111));
            // Enabled only while not authenticated and requestParams is non-empty and holds no
            // null values; for example, an untouched screen has an empty map and stays disabled.
            boolean enable = !(creditInfoData.isAuthentication) && (requestParams != null && requestParams.size() > 0)
                    && !requestParams.containsValue(null);
            btnSubmit.setEnabled(enable);

            if (creditInfoData.isAuthentication) {
                tvAuthStateDesc.setText(R.string.tip_auth_isauth);
                tvAuthStateDesc.setVisibility(View.VISIBLE);
            }
        }

        // Runs last, so an existing image enables submit even when the rule above disabled it.
        refreshUploadImage();
    }

    /**
     * 关闭当前页
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.btn_back)
    protected void btnCloseClick(View view) {

        // Back handling compares the current image with the one in Session: no image, or the same
        // one, closes at once, while a new image asks first.
        ImageBean imgBean = getSessionCreditImageBean();
        String origPath = "";
        origPath = imgBean != null ? imgBean.getOrigin() : "";
        if (TextUtils.isEmpty(creditImagePath)) {
            finish();
        } else if (!creditImagePath.equals(origPath)) {
            // In this dialog the cancel button dismisses and closes the screen, and the confirm
            // button leaves it open.
            WithImageDialogUtil.showConfirmDialog(this, null, getString(R.string.tip_exit_addcredit),
                    R.string.ym_text_confirm, R.string.ym_text_cancel, new DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    /***
     * 提交信息
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.btn_titlebar_right)
    protected void btnSubmitClick(View view) {

        // 正在请求中
        if (isRequesting) {
            // Blocks repeat taps while a request is in flight.
            return;
        }
        // 状态正常提交，或非正常的已认证就不提交
        if (isNormalCredit || !creditInfoData.isAuthentication) {
            //不在有效期内
            if (!isValidDate) {
                // Checks run in order date, image, change; for example, a valid date with no image
                // stops at the image toast.
                UIUtil.showToast(R.string.tip_valid_selected);
                return;
            }
            //未上传图片
            if (StringUtil.isEmpty(creditImagePath)) {
                UIUtil.showToast(R.string.tip_upload_credit_img);
                return;
            }
            //数据未修改
            if (!isChangedData) {
                UIUtil.showToast(R.string.tip_change_data_yet);
                return;
            }

            // Code 300 is the frozen state; the dialog asks whether to keep it, and only "yes"
            // submits.
            if (authStateCode == 300) {
                //处于冻结状态，提示“是否保持原有冻结状态”
                WithImageDialogUtil.showConfirmDialog(CreditInfoActivity.this, null, getString(R.string.label_locked_credit), R.string.ym_text_yes, R.string.ym_text_no,
                        new DialogCallback() {

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                saveToServer();
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {

                            }
                        });
            } else {
                //提示是否确认信息输入无误
                int dialogMsgId = isNormalCredit ? R.string.tip_confirm_input_msg : R.string.tip_confirm_input_carid_msg;
                WithImageDialogUtil.showConfirmDialog(CreditInfoActivity.this, null,
                        getString(dialogMsgId),
                        getString(R.string.ym_text_yes), getString(R.string.ym_text_no), new DialogCallback() {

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

    }

    final void saveToServer() {
        // Sends the whole requestParams map, including every value gathered so far: start date,
        // end date and image URL.
        new DriverInfoControl().modifyDriverInfo(requestParams, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> t) {
                //处理提交成功
                String dataMsg = t.getDataMsg();
                String endDateKey = creditInfoData.getCreditValidPeriodEndKey();
                String displayKey = creditInfoData.getCreditValidPeriodDisplayKey();
                String imgKey = creditInfoData.creditImageKey;
                // The displayed validity is copied into Session only when both keys are set and an
                // end date was actually submitted.
                if (endDateKey != null && displayKey != null) {
                    if (requestParams.containsKey(endDateKey)) {
                        Session.putSessionString(displayKey, String.valueOf(requestParams.get(endDateKey))); //更新session数据（有效期）
                    }
                }
                if (imgKey != null) {

                    // The image is stored back only when one was uploaded here; a new bean gets
                    // empty large, middle and small fields, and origin takes the uploaded URL.
                    if (requestParams.containsKey(imgKey)) {
                        ImageBean imgBean = creditImageBean;
                        if (imgBean == null) {
                            imgBean = new ImageBean();
                            imgBean.setLarge("");
                            imgBean.setMiddle("");
                            imgBean.setSmall("");
                        }
                        imgBean.setOrigin(String.valueOf(requestParams.get(imgKey)));
                        Session.putSessionObject(imgKey, imgBean);
                    }
                }
                // 如果状态正常，更新认证状态
                if (isNormalCredit) {
                    // After a successful submit a normal credential's status is set to 100 and
                    // saved under creditAuthStateKey before updateUI redraws the status.
                    authStateCode = 100;
                    Session.putSessionInt(creditInfoData.creditAuthStateKey, authStateCode);
                    updateUI();     //认证状态
                }
                setResult(RESULT_OK);

                // Non-normal credentials show a fixed success text, normal ones show the server's
                // message.
                String msg = !isNormalCredit ? getString(R.string.succeed_info_complete) : dataMsg;
                finish();
                UIUtil.showToast(msg);
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> t) {
                UIUtil.showToast(t.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> t) {
                // Runs after success or error, so a failed request allows another tap.
                isRequesting = false;
            }
        });
        // Set after the request call returns; onFinally clears it.
        isRequesting = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_credit_info_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the gathered submit values when the screen is destroyed.
        if (requestParams != null) {
            requestParams.clear();
        }
    }

    /**
     * 证件信息数据
     */
    public static class CreditInfoData implements Parcelable{

        /**
         * Resource ids for texts and images; several readers treat 0 as unset and fall back to a
         * default.
         */
        private int titleTextRid;
        private int validLabelTextRid;
        private int validLabelMoreLinkTextRid;
        private int sampleUploadImageRes;
        private int previewTipTextRes;
        private int tipTextRid;
        private int tipImageRid;
        private int tipDatePickerRes;
        private int tipCameraTopRes;
        /**选择日期是否只能选未来*/
        public boolean dateFromNow = true;
        /**
         * Carried through the parcel but read only through its getter.
         */
        private int creditAuthStateDespRid;

        /**是否已认证*/
        public boolean isAuthentication;
        /**
         * Shown by updateUI for codes 300 or 400 when non-empty.
         */
        private String creditAuthMemo;
        /**
         * Session key under which saveToServer stores the new status code.
         */
        public String creditAuthStateKey;
        public int creditAuthStateCode;
        public String creditValidPeriodStartKey;

        /**
         * Request key for the chosen end date; it is also used to read the value back after a
         * successful submit.
         */
        String creditValidPeriodEndKey;
        /**
         * Session key of the displayed validity text, read in initialize and written after a
         * successful submit.
         */
        private String creditValidPeriodDisplayKey;

        /**
         * Used both as the request parameter name for the image URL and as the Session key for the
         * stored ImageBean.
         */
        public String creditImageKey;
        /**
         * Has a getter and setter, but the activity reads the image from Session instead.
         */
        private String creditImageUrl;

        public boolean isNormalCredit;// 是否是普通方式提交认证

        private transient HealthDateCheck checkValidDate;
        private transient HealthDatePickerCheck checkDatePicker;

        public int getValidLabelMoreLinkTextRid() {
            return validLabelMoreLinkTextRid;
        }

        /**
         * 日期选择器的标题
         * @return tipDataPicker
         */
        public int getTipDatePickerRes() {
            return tipDatePickerRes;
        }

        public void setTipDatePickerRes(int tipDatePickerRes) {
            this.tipDatePickerRes = tipDatePickerRes;
        }

        public int getTipCameraTopRes() {
            return tipCameraTopRes;
        }

        public void setTipCameraTopRes(int tipCameraTopRes) {
            this.tipCameraTopRes = tipCameraTopRes;
        }

        public int getTipTextRid() {
            return tipTextRid;
        }

        public int getTipImageRid() {
            return tipImageRid;
        }

        public int getCreditAuthStateDespRid() {
            return creditAuthStateDespRid;
        }

        public void setTipImageRid(int tipImageRid) {
            this.tipImageRid = tipImageRid;
        }

        public int getSampleUploadImageRes() {
            return sampleUploadImageRes;
        }

        public String getCreditImageUrl() {
            return creditImageUrl;
        }

        public void setCreditImageUrl(String url) {
            this.creditImageUrl = url;
        }

        public String getCreditValidPeriodStartKey() {
            return creditValidPeriodStartKey;
        }

        public String getCreditValidPeriodEndKey() {
            return creditValidPeriodEndKey;
        }

        public String getCreditValidPeriodDisplayKey() {
            return creditValidPeriodDisplayKey;
        }

        public boolean isAuthentication() {
            return isAuthentication;
        }

        public void setAuthentication(boolean isAuthentication) {
            this.isAuthentication = isAuthentication;
        }

        /**
         * @return isNormalCredit
         */
        public boolean isNormalCredit() {
            return isNormalCredit;
        }

        /**
         * 有效期标签的文本资源
         * @return validLabelTextRid
         */
        public int getValidLabelTextRid() {
            return validLabelTextRid;
        }

        /**
         * 上传预览时的提示
         * @return previewTipTextRes
         */
        public int getPreviewTipTextRes() {
            return previewTipTextRes;
        }

        public int getTitleTextRid() {
            return titleTextRid;
        }

        /**
         * 认证失败时的提示
         * @return creditAuthMemo
         */
        private String getCreditAuthMemo() {

            return creditAuthMemo;
        }

        /**
         * @return creditImageKey
         */
        public String getCreditImageKey() {

            return creditImageKey;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match the Parcel constructor exactly; dateFromNow goes as a
         * byte and the last two booleans as ints, so any new field has to be added in both places
         * at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeInt(this.titleTextRid);
            dest.writeInt(this.validLabelTextRid);
            dest.writeInt(this.validLabelMoreLinkTextRid);
            dest.writeInt(this.sampleUploadImageRes);
            dest.writeInt(this.previewTipTextRes);
            dest.writeInt(this.tipTextRid);
            dest.writeInt(this.tipImageRid);
            dest.writeInt(this.tipDatePickerRes);
            dest.writeInt(this.tipCameraTopRes);
            dest.writeInt(this.creditAuthStateDespRid);
            dest.writeByte((byte) (this.dateFromNow ? 1 : 0));
            dest.writeString(this.creditAuthMemo);
            dest.writeString(this.creditAuthStateKey);
            dest.writeInt(this.creditAuthStateCode);
            dest.writeString(this.creditValidPeriodStartKey);
            dest.writeString(this.creditValidPeriodEndKey);
            dest.writeString(this.creditValidPeriodDisplayKey);
            dest.writeString(this.creditImageKey);
            dest.writeString(this.creditImageUrl);
            dest.writeInt(isNormalCredit ? 1 : 0);
            dest.writeInt(isAuthentication ? 1 : 0);
        }

        /**
         * Leaves isNormalCredit and isAuthentication false and dateFromNow true.
         */
        public CreditInfoData() {
        }

        /**
         * 按审核状态码提交的证件（isNormalCredit）：状态码、图片字段和状态字段名
         */
        public CreditInfoData(int authStateCode, String imageKey, String authStateKey) {
            this.isNormalCredit = true;
            this.creditAuthStateCode = authStateCode;
            // Authenticated only for code 200; for example, code 300 gives isAuthentication false.
            this.isAuthentication = authStateCode == 200;
            this.creditImageKey = imageKey;
            this.creditAuthStateKey = authStateKey;
        }

        public void setTitleTextRid(int titleTextRid) {
            this.titleTextRid = titleTextRid;
        }

        public void setValidLabelTextRid(int validLabelTextRid) {
            this.validLabelTextRid = validLabelTextRid;
        }

        public void setSampleUploadImageRes(int sampleUploadImageRes) {
            this.sampleUploadImageRes = sampleUploadImageRes;
        }

        public void setPreviewTipTextRes(int previewTipTextRes) {
            this.previewTipTextRes = previewTipTextRes;
        }

        public void setTipTextRid(int tipTextRid) {
            this.tipTextRid = tipTextRid;
        }

        public void setDateFromNow(boolean dateFromNow) {
            this.dateFromNow = dateFromNow;
        }

        public void setCreditAuthMemo(String creditAuthMemo) {
            this.creditAuthMemo = creditAuthMemo;
        }

        public void setCreditValidPeriodStartKey(String creditValidPeriodStartKey) {
            this.creditValidPeriodStartKey = creditValidPeriodStartKey;
        }

        public void setCreditValidPeriodEndKey(String creditValidPeriodEndKey) {
            this.creditValidPeriodEndKey = creditValidPeriodEndKey;
        }

        public void setCreditValidPeriodDisplayKey(String creditValidPeriodDisplayKey) {
            this.creditValidPeriodDisplayKey = creditValidPeriodDisplayKey;
        }

        /**
         * The date rules travel as dateFromNow, which the parcel carries; the check objects stay
         * with the sender.
         */
        public void setCheckValidDate(HealthDateCheck checkValidDate) {
            this.checkValidDate = checkValidDate;
        }

        public void setCheckDatePicker(HealthDatePickerCheck checkDatePicker) {
            this.checkDatePicker = checkDatePicker;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them; a mismatch would shift
         * every later value.
         */
        protected CreditInfoData(Parcel in) {

            this.titleTextRid = in.readInt();
            this.validLabelTextRid = in.readInt();
            this.validLabelMoreLinkTextRid = in.readInt();
            this.sampleUploadImageRes = in.readInt();
            this.previewTipTextRes = in.readInt();
            this.tipTextRid = in.readInt();
            this.tipImageRid = in.readInt();
            this.tipDatePickerRes = in.readInt();
            this.tipCameraTopRes = in.readInt();
            this.creditAuthStateDespRid = in.readInt();
            this.dateFromNow = in.readByte() != 0;
            this.creditAuthMemo = in.readString();
            this.creditAuthStateKey = in.readString();
            this.creditAuthStateCode = in.readInt();
            this.creditValidPeriodStartKey = in.readString();
            this.creditValidPeriodEndKey = in.readString();
            this.creditValidPeriodDisplayKey = in.readString();
            this.creditImageKey = in.readString();
            this.creditImageUrl = in.readString();
            this.isNormalCredit = in.readInt() != 0;
            this.isAuthentication = in.readInt() != 0;
        }

        /**
         * Required by Parcelable; getParcelableExtra uses it to rebuild the object in initialize.
         */
        public static final Creator<CreditInfoData> CREATOR = new CreditInfoDataCreator();
    }

    /**
     * 健康证有效期：填的是发证日期，不能晚于今天（见 dateFromNow）
     */
    public static class HealthDateCheck {
    }

    /**
     * 健康证日期选择：只列今年及以前的年份（见 dateFromNow）
     */
    public static class HealthDatePickerCheck {
    }
}
