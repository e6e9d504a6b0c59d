/*
 * Lets a driver view and replace the photo of one credential and, for normal credits, its validity
 * end date, then submit the changes. onCreate injects the views, initialize reads the parcelled
 * CreditInfoData and the Session copy of the image, and updateUI redraws the state text, helper
 * overlay and submit button. updateUI runs again after a picture is picked, a date is set or a
 * save succeeds. Edits collect in requestParams under keys that CreditInfoData supplies, and
 * btnSubmitClick reaches saveToServer only through a confirm dialog.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.MyDatePickerDialog;
import com.nortevex.driver.common.widget.ValidDateTextView;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Activity - 修改各种证件照.
 *
 */

public class CreditInfoActivity extends ActivityBase {

    /**
     * This is the intent extra key for the CreditInfoData parcel. initialize dereferences the
     * parcel at once, so callers must supply it.
     */
    public static final String NAME_DATA = "name_creditinfodata";

    @ViewInject(R.id.tv_header_title)
    private TextView  tvTitle;

    @ViewInject(R.id.credit_valid_date)
    private View             validDateLayout;

    /**
     * This field is package-private so CreditDateSetListener can write the chosen date into it.
     */
    @ViewInject(R.id.tv_credit_valid_date)
    ValidDateTextView tvValidDate;

    /**
     * Its background is swapped by ChangeBackTouchListener. A tap on it reloads the image when its
     * tag is ACTION_REFRESH, and otherwise opens the picker.
     */
    @ViewInject(R.id.credit_image_rl)
    RelativeLayout     creditImageRl;


    @ViewInject(R.id.credit_image_icon)
    private SimpleDraweeView  ivCreditImage;

    @ViewInject(R.id.credit_image_helper_icon)
    ImageView                   ivHelper;

    @ViewInject(R.id.credit_image_helper_icon_layout)
    View                    ivHelperLayout;

    @ViewInject(R.id.credit_image_helpertext)
    TextView                  tvHelperDesc;

    @ViewInject(R.id.tv_credit_auth_state)
    private TextView                  tvAuthState;

    @ViewInject(R.id.tv_credit_auth_state_desc)
    private TextView                  tvAuthStateDesc;

    @ViewInject(R.id.btn_register_criviervalidity_save)
    private Button                    btnSubmit;

    /**
     * Shared with ValidDateTextView, so picked dates and displayed dates use one pattern.
     */
    final SimpleDateFormat    simpleDateFormat = ValidDateTextView.SIMPLE_DATE_FORMAT;

    /**
     * When true, the screen uses the validity date and the authStateCode flow; when false, the car
     * branch of updateUI keys on isAuthentication.
     */
    boolean                           isNormalCredit;

    /**
     * Starts from the parcel, and SaveNetListener sets it to 100 after a successful save of a
     * normal credit.
     */
    int authStateCode;

    /**
     * Holds the pending edits that saveToServer sends, and stays null until getRequestMap creates
     * it. A key mapped to null marks a required image that is still missing.
     */
    HashMap<String, Object> requestParams;

    /**
     * Set by saveToServer and cleared in SaveNetListener.onFinally; it blocks btnSubmitClick and
     * getPicture while a save runs.
     */
    boolean                           isRequesting   = false;

    /**
     * Starts as the Session origin and is replaced by the picked file path in onActivityResult. An
     * empty or null value means there is no image yet.
     */
    private String                    creditImagePath;

    private final static int ACTION_ADD = 1;

    /**
     * CreditImageLoadCallback.onFailed sets the literal 2 as the helper tag, matching this value.
     */
    private final static int ACTION_REFRESH = 2;

    ImageBean        creditImageBean;

    CreditInfoData   creditInfoData;

    private void initialize() {
        creditInfoData = getIntent().getParcelableExtra(NAME_DATA);
        isNormalCredit = creditInfoData.isNormalCredit;
        authStateCode = creditInfoData.creditAuthStateCode;

        // get path of the image for this credit,if already submitted
        creditImageBean = getSessionCreditImageBean();
        if (creditImageBean != null) {
            creditImagePath = creditImageBean.getOrigin();
        }

        String titleText = getString(creditInfoData.getTitleTextRid());
        tvTitle.setText(titleText);
        tvHelperDesc.setText(String.format(getString(R.string.creditinfo_text_pic_helpertip), titleText));

        int validLabelTextRid = creditInfoData.getValidLabelTextRid();
        // A zero resource id keeps the label from the layout.
        if (validLabelTextRid != 0) {
            TextView tvValidLabel = (TextView) findViewById(R.id.tv_credit_valid_date_text);
            tvValidLabel.setText(validLabelTextRid);
        }
        // set check date validation when init
        if (creditInfoData.getCheckValidDate() != null) {
            tvValidDate.setCheckValidDateCallback(creditInfoData.getCheckValidDate());
        }
        // Only normal credits show the date row, prefilled with the saved display date when one
        // exists.
        if (isNormalCredit) {
            validDateLayout.setVisibility(View.VISIBLE);

            String creditDate = Session.getSessionString(creditInfoData.getCreditValidPeriodDisplayKey(), "");
            if (!TextUtils.isEmpty(creditDate)) {
                tvValidDate.setText(creditDate);
            }
        }
        // The listener sits on the image view but recolours the surrounding container, and it
        // returns false, so the click handler below still fires.
        ivCreditImage.setOnTouchListener(new ChangeBackTouchListener(this));
    }

    /**
     * Returns null when the Session holds nothing, or holds a non-ImageBean, under the image key.
     */
    private ImageBean getSessionCreditImageBean() {
        ImageBean imageBean = null;
        Object beanObj = Session.getSessionObject(creditInfoData.creditImageKey);
        if (beanObj instanceof ImageBean) {
            imageBean = (ImageBean) beanObj;
        }
        return imageBean;
    }

    /**
     * Redraws the screen from the current fields: normal credits branch on authStateCode, and
     * others branch on isAuthentication. With no image, a null is put under the image key. That
     * makes containsValue(null) true and keeps later submit checks failing until onActivityResult
     * replaces it with a path.
     */
    final void updateUI() {
        tvAuthStateDesc.setVisibility(View.GONE);
        if (isNormalCredit) {
            tvAuthState.setText(DriverInfoControl.getAuthStatusDisplayRid(authStateCode));
            updateSubmitEnabledByParams();
            switch (authStateCode) {
                case -1:
                    // 还没有审核过,走第一次提交的流程
                    if (TextUtils.isEmpty(creditImagePath)) {
                        ivCreditImage.setVisibility(View.GONE);
                        // Display Icon layout when no image is loaded.
                        // Set default text.
                        ivHelperLayout.setVisibility(View.VISIBLE);
                        ivHelperLayout.setClickable(true);
                        ivHelperLayout.setTag(ACTION_ADD);
                        getRequestMap().put(creditInfoData.creditImageKey, null);
                    } else {
                        // Image already submitted, or locally saved.
                        ivHelperLayout.setVisibility(View.GONE);
                        ivCreditImage.setVisibility(View.VISIBLE);
                        displayImage();
                    }
                    break;
                case 100:
                    ivHelperLayout.setVisibility(View.GONE);
                    ivCreditImage.setVisibility(View.VISIBLE);
                    displayImage();
                    break;
                case 200:
                    ivHelperLayout.setVisibility(View.GONE);
                    ivCreditImage.setVisibility(View.VISIBLE);
                    displayImage();
                    break;
                case 300:
                    ivHelperLayout.setVisibility(View.GONE);
                    ivCreditImage.setVisibility(View.VISIBLE);
                    // Codes 300 and 400 also show the server memo when it is non-empty.
                    if (!TextUtils.isEmpty(creditInfoData.getCreditAuthMemo())) {
                        tvAuthStateDesc.setText(creditInfoData.getCreditAuthMemo());
                        tvAuthStateDesc.setVisibility(View.VISIBLE);
                    }
                    displayImage();
                    break;
                case 400:
                    ivHelperLayout.setVisibility(View.GONE);
                    ivCreditImage.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(creditInfoData.getCreditAuthMemo())) {
                        tvAuthStateDesc.setText(creditInfoData.getCreditAuthMemo());
                        tvAuthStateDesc.setVisibility(View.VISIBLE);
                    }
                    displayImage();
                    break;
                // Any other code hides the helper and the submit button, leaving the screen
                // view-only.
                default:
                    ivHelperLayout.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                    break;
            }
        } else {
            // update for car
            tvAuthState.setText(DriverInfoControl.getAuthStatusDisplayRid(creditInfoData.isAuthentication ? 200
                    : -111));
            // For cars, a set isAuthentication flag disables submit whatever the params hold.
            boolean submitEnabled = !(creditInfoData.isAuthentication || requestParams == null || requestParams.size() <= 0 || requestParams
                    .containsValue(null));
            btnSubmit.setEnabled(submitEnabled);

            if (creditInfoData.isAuthentication) {
                tvAuthStateDesc.setText(R.string.creditinfo_text_car_modification_disabled_tip);
                tvAuthStateDesc.setVisibility(View.VISIBLE);
                ivHelperLayout.setVisibility(View.GONE);
                ivCreditImage.setVisibility(View.VISIBLE);
                displayImage();
            } else {

                if (TextUtils.isEmpty(creditImagePath)) {
                    // 没有照片
                    ivCreditImage.setVisibility(View.GONE);
                    // Display Icon layout when no image is loaded.
                    // Set default text.
                    ivHelperLayout.setVisibility(View.VISIBLE);
                    ivHelperLayout.setClickable(true);
                    ivHelperLayout.setTag(ACTION_ADD);
                    getRequestMap().put(creditInfoData.creditImageKey, null);
                } else {
                    // Image already submitted, or locally saved.
                    ivHelperLayout.setVisibility(View.GONE);
                    ivCreditImage.setVisibility(View.VISIBLE);
                    displayImage();
                }
            }
        }

    }

    private void updateSubmitEnabledByParams() {
        // With {imageKey: null}, containsValue(null) is true and submit is disabled. With
        // {imageKey: path, endKey: date}, submit is enabled. A null or empty map disables it.
        boolean submitEnabled = !(requestParams == null || requestParams.size() <= 0 || requestParams.containsValue(null));
        btnSubmit.setEnabled(submitEnabled);
    }

    // used to display or refresh image.
    private void displayImage() {
        // If there is no image, give Fresco null instead of empty string.
        String imagePath = creditImagePath;
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = null;
        }
        LogUtil.d("imagePath = " + imagePath);
        // A fresh callback per call lets each load drive the helper overlay on its own.
        ImageLoaderByFresco.getInstance().display(ivCreditImage, imagePath, new CreditImageLoadCallback(this));

    }

    private void getPicture() {
        // Ignored while a save is running. The credential's tip image, tip text and title
        // configure the picker page.
        if (!isRequesting) {
            UIHelper.goToPicturePage(this, 0, creditImagePath, creditInfoData.getTipImageRid(), creditInfoData.getTipTextRid(),
                    getString(creditInfoData.getTitleTextRid()), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries the picked path under "extra_data"; any other result leaves the
        // map and the image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("extra_data");
            getRequestMap().put(creditInfoData.creditImageKey, filePath);
            creditImagePath = filePath;
            // update ui again after image is picked.
            updateUI();
        }
    }

    private void showDatePickerDialog() {
        // The picker opens on today's date. The credential's checker is handed to the dialog and
        // is also checked again in CreditDateSetListener.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        MyDatePickerDialog dialog = MyDatePickerDialog.newInstance(this, new CreditDateSetListener(this), year, month, day);
        dialog.setCheckDate(creditInfoData.getCheckDatePicker());
        dialog.show();
    }

    @OnClick(R.id.credit_image_rl)
    private void layoutImageRlClick(View v) {
        Object obj = v.getTag();
        // ACTION_REFRESH means the last load failed, so this retries the load instead of opening
        // the picker.
        if (obj != null && (obj instanceof Integer) && ((Integer) obj == ACTION_REFRESH)) {
            displayImage();
            return;
        }
        getPicture();
    }

    @OnClick(R.id.credit_image_helper_icon_layout)
    private void layoutImageHelperClick(View v) {
        Object obj = v.getTag();
        if (obj != null && (obj instanceof Integer) && ((Integer) obj == ACTION_REFRESH)) {
            // Reload the image after a failed load.
            displayImage();
            return;
        }
        getPicture();
    }

    @OnClick(R.id.credit_valid_date)
    private void layoutValidDateClick(View v) {
        showDatePickerDialog();
    }

    @OnClick(R.id.tv_header_title_left)
    private void btnCloseClick(View v) {
        // Only the image path is compared. For example, an origin of "a.jpg" and a picked "b.jpg"
        // show the quit dialog, while an empty path finishes at once.
        ImageBean creditImageBean = getSessionCreditImageBean();
        String credit_origin_imagePath = creditImageBean != null ? creditImageBean.getOrigin() : "";
        if (!TextUtils.isEmpty(creditImagePath) && !creditImagePath.equals(credit_origin_imagePath)) {
            // 弹出提示框，询问是否放弃当前的编辑，跳转到应有的界面.
            WithImageDialogUtil.showConfirmDialog(this, null, getString(R.string.quit_modification), 2131231803,
                    R.string.common_quit, new ExitConfirmCallback(this));
        } else {
            // 没有修改提交图片直接退出
            finish();
        }
    }

    @OnClick(R.id.credit_image_icon)
    private void ivCreditImageClick(View v) {
        // An authenticated car record is read-only, so a tap opens the enlarged preview; every
        // other case opens the picker.
        if (!isNormalCredit && creditInfoData.isAuthentication) {
            // 放大查看
            PreviewImageActivity.lauchActivity(this, creditImagePath, 1);
        } else {
            getPicture();
        }
    }

    @OnClick(R.id.btn_register_criviervalidity_save)
    private void btnSubmitClick(View v) {
        if (isRequesting) {
            // avoid repeated click tasks
            return;
        }

        if (!isNormalCredit && creditInfoData.isAuthentication) {
            // can not modify sucessfully authorized credit and car
            return;
        }

        // The checks run in order: missing or null values first, then, for normal credits only, a
        // valid date, then the confirmation dialog whose confirm calls saveToServer.
        int commonTipRid = isNormalCredit ? R.string.creditinfo_money_modification_disabled_tip : R.string.creditinfo_car_modification_disabled_tip;

        // check if the params all set.
        if (requestParams == null || requestParams.size() <= 0 || requestParams.containsValue(null)) {
            WithImageDialogUtil.showConfirmInfoDialog(this, null, getString(commonTipRid), getString(R.string.iknow));

        } else if (isNormalCredit && !tvValidDate.isValidInput()) {// check the
            // date.
            WithImageDialogUtil.showConfirmInfoDialog(this, null, getString(R.string.creditinfo_date_need_validtext),
                    getString(R.string.iknow));
        } else {
            // if all are fine, submit the data.
            if (authStateCode == 300) {
                // Code 300 gets the resubmit wording through ConfirmSaveCallback; every other code
                // uses ConfirmSaveCallbackAlt.
                WithImageDialogUtil.showConfirmDialog(this, null, getString(R.string.modify_credit_info_rejected_tip), R.string.cancel,
                        R.string.re_submit, new ConfirmSaveCallback(this));
            } else {
                WithImageDialogUtil.showConfirmDialog(this, null,
                        getString(isNormalCredit ? R.string.modify_credit_info_tip : R.string.modify_car_info_tip),
                        getString(R.string.cancel), getString(R.string.submit), new ConfirmSaveCallbackAlt(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate");

        setContentView(R.layout.activity_credit_info);
        // Injection must come before initialize, which reads the @ViewInject fields.
        ViewUtils.inject(CreditInfoActivity.this);
        initialize();
        updateUI();
    }

    final void saveToServer() {
        // The whole pending map is sent. The flag is raised right after the call, and
        // SaveNetListener lowers it.
        new DriverInfoControl().modifyDriverInfo(requestParams, new SaveNetListener(this));
        isRequesting = true;
    }

    final HashMap<String, Object> getRequestMap() {
        // The map is created lazily with room for 3 entries. Callers write through the returned
        // map, so it is the same object that saveToServer sends.
        if (requestParams == null) {
            requestParams = new HashMap<String, Object>(3);
        }
        return requestParams;
    }
}
