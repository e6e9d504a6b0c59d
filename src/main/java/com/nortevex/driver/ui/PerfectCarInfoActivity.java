/*
 * Lets a driver complete vehicle details (car type, plate number, registration date and three
 * photos: front, side, inside) and then move on to PerfectInfoFulfilActivity. setData reads the
 * text fields and saved image URLs from Session and redraws the screen; it is rerun after every
 * result or refresh. Type and date edits go to the server at once through modifyDriverInfo,
 * followed by getDriverInfo. Photo URLs instead wait in mSubmitParams until "next step" sends them
 * together with submitModify, which writes them to Session and clears the map. A non-empty
 * mSubmitParams also makes closing ask first.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.common.widget.MyDatePickerDialog;
import com.nortevex.driver.common.widget.ValidDateTextView;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.CarRegTipsHelper;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.CarInfoLogAspect;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PerfectCarInfoActivity extends ActivityBase {

    /**
     * Request codes for startActivityForResult, which onActivityResult switches on. Code 0 is used
     * by the plate-number screen and only means "reload driver info".
     */
    public final static int REQUEST_CODE_REFRESH_DRIVER_INFO = 0;
    public final static int REQUEST_CODE_MODIFY_CAR_TYPE = 1;
    public final static int REQUEST_CODE_CAR_PIC_FRONT = 2;
    public final static int REQUEST_CODE_CAR_PIC_SIDE = 3;
    public final static int REQUEST_CODE_CAR_PIC_INSIDE = 4;

    @ViewInject(R.id.img_car_pic_front)
    private ImageView imgCarPicFront;

    @ViewInject(R.id.img_car_pic_side)
    private ImageView imgCarPicSide;

    @ViewInject(R.id.img_car_pic_inside)
    private ImageView imgCarPicInside;

    @ViewInject(R.id.btn_next_step)
    private Button btnNextStep;

    @ViewInject(R.id.tv_car_model)
    private TextView tvCarModel;

    @ViewInject(R.id.tv_car_number)
    private TextView tvCarNumber;

    @ViewInject(R.id.tv_car_reg_date)
    private TextView tvCarRegDate;

    private String carPicFrontUrl;
    private String carPicSideUrl;
    private String carPicInsideUrl;

    final SimpleDateFormat formatter = ValidDateTextView.SIMPLE_DATE_FORMAT;

    /**
     * Pending photo URLs, keyed by the same server field names used in Session, with room for the
     * three image keys. Entries here win over Session values in setData. Whether the map is empty
     * decides both whether nextStep submits and whether close asks for confirmation.
     */
    HashMap<String, Object> mSubmitParams = new HashMap<String, Object>(3);
    private String carType;
    private String carRegDate;
    private String carNumber;

    /**
     * Points at the live activity from onCreate until onDestroy, so other code can reach it only
     * while it exists.
     */
    public static PerfectCarInfoActivity instance = null;

    private CarRegTipsHelper carRegTipsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_carinfo);
        ViewUtils.inject(this);
        instance = this;
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Rebuilds all displayed state. Text values come only from Session. Each photo URL prefers a
     * pending value in mSubmitParams, so an upload not yet submitted is not replaced by the older
     * saved one. It ends by updating the button state.
     */
    final void setData() {
        carType = getSessionString("car_display");
        carNumber = getSessionString("car_num");
        carRegDate = getSessionString("car_reg_date");

        setViewContent(tvCarModel, carType, R.string.hint_select_car_type);
        setViewContent(tvCarNumber, carNumber, R.string.hint_input_car_number);
        setViewContent(tvCarRegDate, carRegDate, R.string.hint_select_car_reg_date);

        if (mSubmitParams.containsKey("vehicle_positive_image")) {
            carPicFrontUrl = (String) mSubmitParams.get("vehicle_positive_image");
        } else {
            carPicFrontUrl = getSessionString("vehicle_positive_image");
        }

        if (mSubmitParams.containsKey("vehicle_side_image")) {
            carPicSideUrl = (String) mSubmitParams.get("vehicle_side_image");
        } else {
            carPicSideUrl = getSessionString("vehicle_side_image");
        }

        if (mSubmitParams.containsKey("vehicle_inside_image")) {
            carPicInsideUrl = (String) mSubmitParams.get("vehicle_inside_image");
        } else {
            carPicInsideUrl = getSessionString("vehicle_inside_image");
        }

        // The casts assume the layout declares these views as SimpleDraweeView. An empty URL
        // leaves the current image untouched.
        refreshImage((SimpleDraweeView) imgCarPicFront, carPicFrontUrl);
        refreshImage((SimpleDraweeView) imgCarPicSide, carPicSideUrl);
        refreshImage((SimpleDraweeView) imgCarPicInside, carPicInsideUrl);

        setNextBtnStatus();
    }

    /**
     * The button is disabled only when all three text values are empty; with any one present it is
     * enabled, and nextStep then reports whichever field is still missing. Example: type set with
     * number and date empty gives an enabled button whose click shows the number hint.
     */
    private void setNextBtnStatus() {
        if (TextUtils.isEmpty(carType) && TextUtils.isEmpty(carNumber) && TextUtils.isEmpty(carRegDate)) {
            btnNextStep.setEnabled(false);
        } else {
            btnNextStep.setEnabled(true);
        }
    }

    /**
     * Passes "" as the default, so the TextUtils.isEmpty checks treat absent and blank values
     * alike.
     */
    private String getSessionString(String key) {
        return Session.getSessionString(key, "");
    }

    @OnClick(R.id.img_close)
    public void closeActivity(View view) {
        close();
    }

    /**
     * Each photo handler opens the capture screen with its own request code, the current URL (or a
     * placeholder drawable if none), a tip and a title.
     */
    @OnClick(R.id.layout_car_pic_front)
    public void uploadFrontPicture(View view) {
        getPicture(REQUEST_CODE_CAR_PIC_FRONT, carPicFrontUrl,
                R.drawable.bg_car_pic_front,
                R.string.tip_car_pic_front,
                R.string.title_car_pic_front);
    }

    @OnClick(R.id.layout_car_pic_side)
    public void uploadSidePicture(View view) {
        getPicture(REQUEST_CODE_CAR_PIC_SIDE, carPicSideUrl,
                R.drawable.bg_car_pic_side,
                R.string.tip_car_pic_side,
                R.string.title_car_pic_side);
    }

    @OnClick(R.id.layout_car_pic_inside)
    public void uploadInsidePicture(View view) {
        getPicture(REQUEST_CODE_CAR_PIC_INSIDE, carPicInsideUrl,
                R.drawable.bg_car_pic_inside,
                R.string.tip_car_pic_inside,
                R.string.title_car_pic_inside);
    }

    @OnClick(R.id.layout_car_type)
    public void selectCarType(View view) {

        // Changing the type first shows a notice. Only confirming opens SelectCarTypeActivity,
        // passing the session's approval state (-1 when unset) and current car value (0 when
        // unset). Cancel does nothing.
        WithImageDialogUtil.showCommonDialog(this, R.string.common_notice,
                R.string.notice_before_change_car_type,
                R.string.common_ok,
                R.string.common_cancel,
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(final WithImageDialog dialog) {
                        Intent intent = new Intent(PerfectCarInfoActivity.this, SelectCarTypeActivity.class);
                        intent.putExtra("vehicle_group_approve", Session.getSessionInt("vehicle_group_approve", -1));
                        intent.putExtra("car", Session.getSessionInt("car", 0));
                        startActivityForResult(intent, REQUEST_CODE_MODIFY_CAR_TYPE);

                    }

                    @Override
                    public void cancelCallback(final WithImageDialog dialog) {

                    }
                });

    }

    /**
     * The result comes back under REQUEST_CODE_REFRESH_DRIVER_INFO, so returning with RESULT_OK
     * only reloads driver info from the server.
     */
    @OnClick(R.id.layout_car_number)
    public void modifyCarNumber(View view) {
        Intent modifyIntent = new Intent(this, ModifyCarNumberActivity.class);
        startActivityForResult(modifyIntent, REQUEST_CODE_REFRESH_DRIVER_INFO);
    }

    @OnClick(R.id.layout_car_reg_date)
    public void modifyCarRegDate(View view) {
        showDatePickerDialog();
    }

    @OnClick(R.id.iv_car_reg_tips)
    public void showCarRegTips(View view) {
        // The join point is built before the body, and the aspect's showRegTip runs in finally. So
        // the logging advice runs after the tips and the statistics event, even when either of
        // them throws.
        JoinPoint joinPoint = Factory.makeJP(showCarRegTipsJoinPoint, this, this, view);
        try {
            showRegTip();
            StatisticsEvent.onEvent(this, "vehicle_register_tips");
        } finally {
            CarInfoLogAspect.aspectOf().showRegTip(joinPoint);
        }
    }

    /**
     * Creates the tips helper lazily on first use, attached to the root layout, and reuses it
     * afterwards. onBackPressed checks this same instance.
     */
    private void showRegTip() {
        if (carRegTipsHelper == null) {
            carRegTipsHelper = new CarRegTipsHelper(findViewById(R.id.layout_root));
        }

        carRegTipsHelper.show();
    }

    /**
     * Checks type, number and date in that order and shows the hint for the first one missing.
     * With all present and no pending photos, it goes straight to the next screen. Otherwise the
     * photos are submitted first, and the move happens only on a successful response.
     */
    @OnClick(R.id.btn_next_step)
    public void nextStep(View view) {

        if (TextUtils.isEmpty(carType)) {
            UIUtil.showToast(R.string.hint_select_car_type);

        } else if (TextUtils.isEmpty(carNumber)) {
            UIUtil.showToast(R.string.hint_input_car_number);

        } else if (TextUtils.isEmpty(carRegDate)) {
            UIUtil.showToast(R.string.hint_select_car_reg_date);

        } else if (mSubmitParams.size() == 0) {
            goNext();
        } else {
            submitModify();
        }

    }

    /**
     * Only RESULT_OK results are handled; cancelled screens change nothing. For photo codes, the
     * returned "extra_data" URL is stored both in its field and as a pending param, and setData
     * then redraws so the new image shows at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            LogUtil.d("-----onActivityResult-----");
            switch (requestCode) {
                case REQUEST_CODE_CAR_PIC_FRONT:
                    carPicFrontUrl = data.getStringExtra("extra_data");
                    updateParam("vehicle_positive_image", carPicFrontUrl);
                    setData();
                    break;
                case REQUEST_CODE_CAR_PIC_SIDE:
                    carPicSideUrl = data.getStringExtra("extra_data");
                    updateParam("vehicle_side_image", carPicSideUrl);
                    setData();
                    break;
                case REQUEST_CODE_CAR_PIC_INSIDE:
                    carPicInsideUrl = data.getStringExtra("extra_data");
                    updateParam("vehicle_inside_image", carPicInsideUrl);
                    setData();
                    break;
                case REQUEST_CODE_REFRESH_DRIVER_INFO:
                    // 从结果页回来,更新司机信息
                    getDriverInfo();
                    break;
                // The selected type arrives as an int "code" (0 if absent) and is sent at once as
                // the "car" field in string form; code 5, for example, becomes {"car": "5"}. The
                // tag refresh starts right after, without waiting for that request.
                case REQUEST_CODE_MODIFY_CAR_TYPE:
                    int carTypePosition = data.getIntExtra("code", 0);
                    modifyDriverInfo("car", String.valueOf(carTypePosition));
                    
                    //车型修改后更新标签
                    new DriverInfoControl().getTagAliasTypesAndSet(null);
                    break;

                default:
                    LogUtil.d("onActivityResult: unknow request code " + requestCode);
                    break;
            }
        }
    }

    private void updateParam(String key, String value) {
        mSubmitParams.put(key, value);
    }

    /**
     * Copies every pending param into Session as a string. It is called from submitModify's
     * success path, so Session then holds what the server accepted.
     */
    final void saveData() {
        for (Map.Entry<String, Object> param : mSubmitParams.entrySet()) {
            Session.putSessionString(param.getKey(), (String) param.getValue());
        }
    }

    private void refreshImage(SimpleDraweeView iv, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderByFresco.getInstance().display(iv, url);
        }
    }

    /**
     * Fetches the current driver profile, stores it with AppUtil.saveDriverInfo and reruns
     * setData. Errors are ignored, which leaves the screen as it was.
     */
    final void getDriverInfo() {
        DriverInfoControl control = new DriverInfoControl();
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> responseData) {
                CurrDriverInfoBean driverInfo = responseData.getData();
                AppUtil.saveDriverInfo(driverInfo);
                setData();
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> responseData) {

            }
        });

    }

    /**
     * Shows the hint text in the hint colour when content is empty, and otherwise the value in the
     * normal selector colour, so an unset field reads as a prompt.
     */
    public void setViewContent(TextView view, String content, int tipHintId) {
        if (TextUtils.isEmpty(content)) {
            view.setText(tipHintId);
            view.setTextColor(res.getColor(R.color.text_hint_color));
        } else {
            view.setText(content);
            view.setTextColor(getResources().getColorStateList(R.color.text_selector));

        }
    }

    /**
     * The dialog opens on today's date by the device clock. The local Calendar is reused in the
     * callback: startDate is formatted before set(), so it logs the calendar's previous time, and
     * the picked date is then formatted with the shared formatter.
     */
    private void showDatePickerDialog() {

        // 首先进行初始化
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        int mYear = instance.get(Calendar.YEAR);
        int mMonth = instance.get(Calendar.MONTH);
        int mDay = instance.get(Calendar.DAY_OF_MONTH);

        MyDatePickerDialog picker = new MyDatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int month,
                            int dayOfMonth) {

                        String startDate = formatter.format(instance.getTime());

                        instance.set(year, month, dayOfMonth);

                        String selectedDate = formatter.format(instance
                                .getTime());
                        LogUtil.i("startDate=" + startDate + ";selectedDate="
                                + selectedDate);

                        // 所选日期不早于当前时间时,提示
                        boolean isSatify = true;
                        // A pick is rejected when the time from TimeUtil.getServerTimeByDiff is at
                        // or before the picked date's timestamp. A date that is not in the past
                        // therefore shows a notice and is not sent, while an earlier date is saved
                        // right away through modifyDriverInfo.
                        long timeByDiff = TimeUtil.getServerTimeByDiff();
                        long dateToTimeStamp = TimeUtil
                                .dateToTimeStamp(selectedDate);
                        if (timeByDiff <= dateToTimeStamp) {
                            isSatify = false;
                            AppUtil.showConfirmDialog(PerfectCarInfoActivity.this,
                                    R.string.tip_before_now_car_reg_date);
                        }
                        if (isSatify) {
                            modifyDriverInfo("car_reg_date", selectedDate);
                        }
                    }

                }, mYear, mMonth, mDay);
        picker.show();

    }

    /**
     * Sends one field change immediately and shows the server message either way. On success it
     * reloads the profile so the screen reflects the stored value. Unlike submitModify, it does
     * not touch mSubmitParams.
     */
    public void modifyDriverInfo(String key, String value) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);
        DriverInfoControl control = new DriverInfoControl();
        control.modifyDriverInfo(params, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                AppUtil.showConfirmDialog(PerfectCarInfoActivity.this,
                        responseData.getDataMsg());
                getDriverInfo();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                AppUtil.showConfirmDialog(PerfectCarInfoActivity.this,
                        responseData.getDataMsg());
            }
        });

    }

    /**
     * Resolves the title resource to text and delegates to the String overload.
     */
    private void getPicture(int requestCode, String url, int imageUrlDefaultResId, int tipResId, int title) {
        getPicture(requestCode, url, imageUrlDefaultResId, tipResId, getResources().getString(title));
    }

    /**
     * A saved URL is used for the preview when there is one; otherwise the default drawable is
     * sent instead, never both. Cropping is turned off, and the title travels in a CameraUIConfig
     * extra.
     */
    private void getPicture(int requestCode, String url, int imageUrlDefaultResId, int tipResId, String title) {
        Intent intent = new Intent(PerfectCarInfoActivity.this, GetPictureActivity.class);
        if (TextUtils.isEmpty(url)) {
            intent.putExtra("ext_pic_res_id", imageUrlDefaultResId);
        } else {
            intent.putExtra("ext_pic_url", url);
        }
        intent.putExtra("ext_tip_res_id", tipResId);
        intent.putExtra("ext_crop_img", false);
        intent.putExtra("take_photo_way", 2);
        CameraUIConfig config = new CameraUIConfig();
        config.setTitle(title);
        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sends all pending photos in one request. On success they are written to Session before the
     * map is cleared, so later setData calls fall back to the same URLs; then the next screen
     * opens and the message shows. On error the params stay pending, so closing still asks for
     * confirmation.
     */
    private void submitModify() {
        DriverInfoControl control = new DriverInfoControl();
        control.modifyDriverInfo(mSubmitParams, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                saveData();
                mSubmitParams.clear();
                goNext();
                UIUtil.showToast(responseData.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }

    final void goNext() {
        AppUtil.startActivity(this, PerfectInfoFulfilActivity.class);
    }

    /**
     * Back first hides an open tips overlay. Only when none is showing does it go through close.
     */
    @Override
    public void onBackPressed() {
        if (carRegTipsHelper != null && carRegTipsHelper.isShowing()) {
            carRegTipsHelper.hide();
        } else {
            close();
        }
    }

    /**
     * With unsubmitted photos pending, a warning dialog appears: confirming keeps the user on this
     * screen, and cancelling leaves. With nothing pending, it leaves at once.
     */
    private void close() {
        if (!mSubmitParams.isEmpty()) {
            WithImageDialogUtil.showNoSubmitDialog(this, new WithImageDialog.DialogCallback() {

                @Override
                public void confirmCallback(final WithImageDialog dialog) {
                }

                @Override
                public void cancelCallback(final WithImageDialog dialog) {
                    closeInternal();
                }
            });
        } else {
            closeInternal();
        }
    }

    /**
     * Calls the superclass back handling directly, skipping this class's override so that close is
     * not entered again.
     */
    final void closeInternal() {
        super.onBackPressed();
    }

    // AspectJ 织入 showCarRegTips 用的静态连接点
    private static JoinPoint.StaticPart showCarRegTipsJoinPoint;

    static {
        // Builds the static join point when the class loads, so each click on showCarRegTips can
        // pass it to the aspect.
        ajc$preClinit();
    }

    /**
     * Describes showCarRegTips to CarInfoLogAspect as a method-execution join point, with its
     * signature: name, declaring class, one View parameter named view, and a void return.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PerfectCarInfoActivity.java", PerfectCarInfoActivity.class);
        showCarRegTipsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showCarRegTips", "com.nortevex.driver.ui.PerfectCarInfoActivity", "android.view.View", "view", "", "void"), 207);
    }

}
