/*
 * Shows the driver's vehicle details and certificate approval states, and sends each row to the
 * screen or dialog that edits it. initView creates a DriverInfoControl and calls loadCarInfo,
 * which keeps the response in mCarInfoBean and renders it with updateView. Successful edits,
 * whether returned through onActivityResult or sent from the date picker, call loadCarInfo again
 * so the rows show server data. The three certificate rows read their approval status from Session
 * and open CreditInfoActivity with a CreditInfoData built from per-certificate keys. They do this
 * only once isBaseInfoComplete confirms that the car type, plate number and registration date are
 * filled in.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;
import com.nortevex.driver.components.task.ui.SelectFilterCarTypeActivity;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

import java.util.List;

/**
 * Title: 个人中心车辆信息页
 */
public class CarInfoActivity extends BaseActivity {

    /**
     * Request code for the plate-number screen and the three certificate screens. A RESULT_OK
     * under this code just reloads the car info.
     */
    public static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * Request code for the car type picker. Its result carries the chosen item, which is sent to
     * the server as the "car" field.
     */
    public static final int REQUEST_CODE_MODIFY_CAR_TYPE = 100;
    DriverInfoControl control;

    @Bind(R.id.title_layout_title_tv)
    TextView mTitleTv;
    @Bind(R.id.car_type_layout)
    InfoItemLayout mCarTypeLayout;
    @Bind(R.id.car_number_layout)
    InfoItemLayout mCarNumberLayout;
    @Bind(R.id.car_reg_layout)
    InfoItemLayout mCarRegLayout;
    @Bind(R.id.commercial_insurance_layout)
    InfoItemLayout mCommercialInsuranceLayout;
    @Bind(R.id.road_transport_certificate_layout)
    InfoItemLayout mRoadTransportCertificateLayout;
    @Bind(R.id.pass_certificate_layout)
    InfoItemLayout mPassCertificateLayout;

    /**
     * Latest car info from the server. It stays null until the first successful loadCarInfo, which
     * is why isBaseInfoComplete checks it before any certificate row reads its memo.
     */
    CurrDriverInfoBean mCarInfoBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_info;
    }

    @Override
    public void initView(Bundle inState) {
        // control must exist before loadCarInfo, which sends its request through it.
        control = new DriverInfoControl();
        loadCarInfo();
        initializeView();
    }

    private void initializeView() {
        mTitleTv.setText(R.string.car_info);
        mCarRegLayout.setTipIconClickedListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before showing the tip.
                VdsAgent.onClick(this, v);
                showRegTip();
            }
        });
    }

    /**
     * Shows the reg_tip image in a sample-picture dialog, then logs the vehicle_register_tips
     * statistics event and notifies BeeperAspectHelper.
     */
    final void showRegTip() {
        DialogUtil.showSamplePicDialog(this, R.drawable.reg_tip, null);
        StatisticsEvent.onEvent(this, "vehicle_register_tips");
        BeeperAspectHelper.showRegTip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CODE_DEFAULT:
                // 车辆资质信息修改成功后需要刷新界面
                loadCarInfo();
                break;
            case REQUEST_CODE_MODIFY_CAR_TYPE:
                // The picker returns its choices as a serialized list under
                // select_intent_selected_data. Only the first entry is used, and an empty or
                // absent list sends nothing.
                List<SelectItemValue> values = (List<SelectItemValue>) data
                        .getSerializableExtra("select_intent_selected_data");
                if (values != null && values.size() > 0) {
                    SelectItemValue itemValue = values.get(0);
                    // The value becomes a string by concatenation. On success the callback reloads
                    // the car info so the new type appears.
                    control.modifyCarInfo(this, "car", itemValue.getValue() + "",
                                new ModifyCarInfoListener(this, new ModifyCarInfoListener.SuccessCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loadCarInfo();
                                    }
                                }));
                }
                break;
            default:
                break;
            }
        }
        // This runs after every returned result, whatever the request code or result code.
        new DriverInfoControl().getTagAliasTypesAndSet(null);
    }

    @SuppressWarnings("deprecation")
    public void updateView() {
        CurrDriverInfoBean carInfo = mCarInfoBean;
        // 车辆信息
        updateInfoItemContent(mCarTypeLayout, carInfo.getCarTypeDisplay(), R.string.tip_need_add_car_type);
        updateInfoItemContent(mCarNumberLayout, carInfo.getCarNum(), R.string.tip_need_add_car_num);
        updateInfoItemContent(mCarRegLayout, carInfo.getCarRegDate(), R.string.tip_need_add_car_reg_date);

        // 认证信息
        updateInfoItemAuthStatus(mCommercialInsuranceLayout, carInfo.getCommercialInsuranceApprove());
        updateInfoItemAuthStatus(mRoadTransportCertificateLayout, carInfo.getRoadTransportApprove());
        updateInfoItemAuthStatus(mPassCertificateLayout, carInfo.getPassCertificateApprove());
    }

    private void updateInfoItemContent(InfoItemLayout infoItem, String content, int defaultRid) {
        updateTextViewContent(infoItem.getContentView(), content, defaultRid);
    }

    /**
     * Null and empty content both count as missing. For example, a car number of "" shows
     * tip_need_add_car_num instead.
     */
    public void updateTextViewContent(TextView tv, String content, int defaultRid) {
        if (TextUtils.isEmpty(content)) {
            tv.setText(defaultRid);
            return;
        }
        tv.setText(content);
    }

    @SuppressWarnings("deprecation")
    private void updateInfoItemAuthStatus(InfoItemLayout infoItem, int status) {
        if (status == -1) {
            infoItem.getContentView().setText(R.string.auth_not_added);
        } else {
            infoItem.getContentView().setText(DriverInfoControl.getAuthStatusDisplayRid(status));
        }
    }

    /**
     * The request is asynchronous, so the fields and rows change only when the response arrives.
     */
    final void loadCarInfo() {
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
                // A successful response without data is treated like an error and only shows its
                // message.
                if (response.getData() != null) {
                    mCarInfoBean = response.getData();
                    // The bean is saved and the view refreshed before the completeness flag is
                    // posted. Subscribers therefore get a flag computed from the same data just
                    // shown.
                    AppUtil.saveCarInfo(mCarInfoBean);
                    updateView();
                    boolean isInfoPerfect = !AppUtil.isNeedPerfectInfo(mCarInfoBean);

                    // Posts SUB_MSG_BID_INFO_COMPLETED on the main thread. The flag is true when
                    // AppUtil no longer reports missing info, and false otherwise.
                    PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED,
                                            Boolean.valueOf(isInfoPerfect)));

                } else {
                    UIUtil.showToast(response.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    @OnClick(R.id.layout_title_back_btn)
    protected void onClickBackBtn(View v) {
        finish();
    }

    @OnClick(R.id.car_type_layout)
    protected void onClickCarTypeLayout(View v) {
        Intent intent = new Intent(CarInfoActivity.this, SelectFilterCarTypeActivity.class);

        // The current type id comes from Session under "car", defaults to 0, and is sent as the
        // string extra car_id.
        int carTypeId = Session.getSessionInt("car", 0);
        intent.putExtra("car_id", String.valueOf(carTypeId));

        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.tip_select_car_type));
        intent.putExtra("select_intent_config", config);
        // The result comes back under REQUEST_CODE_MODIFY_CAR_TYPE and is handled in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_MODIFY_CAR_TYPE);
        StatisticsEvent.onEvent(this, "revise_cartype");
        BeeperAspectHelper.onClickCarTypeLayout(v);
    }

    @OnClick(R.id.car_number_layout)
    protected void onClickCarNumberLayout(View v) {
        // Uses REQUEST_CODE_DEFAULT, so a RESULT_OK return simply reloads the car info.
        ModifyCarNumberActivity.startActivityForResult(this, REQUEST_CODE_DEFAULT);
        BeeperAspectHelper.onClickCarNumberLayout(v);
    }

    @OnClick(R.id.car_reg_layout)
    protected void onClickCarRegLayout(View v) {
        String msg = getString(R.string.title_modify_car_reg_date);
        // Only past dates lead to a server update; see showDatePickerDialog.
        showDatePickerDialog(msg);
        BeeperAspectHelper.onClickCarRegLayout(v);
    }

    @OnClick(R.id.commercial_insurance_layout)
    protected void onClickCommercialInsuranceLayout(View v) {
        // Certificate rows stay blocked until the car type, plate number and registration date are
        // all set. The same guard ensures mCarInfoBean is non-null before its memo is read below.
        if (!isBaseInfoComplete()) {
            UIUtil.showToast(R.string.toast_auth_info_need_modify_fist);
            return;
        }

        // The status defaults to -1, the not-added value, when Session holds nothing for this key.
        int dataStatus = Session.getSessionInt("commercial_insurance_approve", -1);
        // The two strings name the image and approval fields for this certificate. The start, end
        // and display keys below use the same commercial_insurance prefix.
        CreditInfoActivity.CreditInfoData data = new CreditInfoActivity.CreditInfoData(dataStatus,
            "commercial_insurance_image", "commercial_insurance_approve");
        data.setTitleTextRid(R.string.auth_ti_buy_com_insure);
        data.setTipImageRid(R.drawable.commercial_insurance_icon);
        data.setSampleUploadImageRes(R.drawable.commerical_insurance_complete);
        data.setTipTextRid(R.string.tip_need_buy_insurance);
        data.setPreviewTipTextRes(R.string.auth_tip_buy_com_insure);
        data.setTipCameraTopRes(R.string.auth_tip_buy_com_insure);
        data.setCreditValidPeriodStartKey("commercial_insurance_start_time");
        data.setCreditValidPeriodEndKey("commercial_insurance_end_time");
        data.setCreditValidPeriodDisplayKey("commercial_insurance_time_display");
        data.setCreditAuthMemo(mCarInfoBean.getCommercialInsuranceMemo());

        Intent intent = new Intent(CarInfoActivity.this, CreditInfoActivity.class);
        // Passed as a Parcelable extra. A RESULT_OK return reloads the car info through
        // REQUEST_CODE_DEFAULT.
        intent.putExtra("name_creditinfodata", (Parcelable) data);
        startActivityForResult(intent, REQUEST_CODE_DEFAULT);
        BeeperAspectHelper.onClickCommercialInsuranceLayout(v);
    }

    @OnClick(R.id.road_transport_certificate_layout)
    protected void onClickRoadTransportCertificateLayout(View v) {
        // Same flow as the commercial insurance row, using the road transport keys, images, tip
        // text and memo.
        if (!isBaseInfoComplete()) {
            UIUtil.showToast(R.string.toast_auth_info_need_modify_fist);
            return;
        }

        int dataStatus = Session.getSessionInt("road_transport_approve", -1);
        CreditInfoActivity.CreditInfoData data = new CreditInfoActivity.CreditInfoData(dataStatus,
            "road_transport_image", "road_transport_approve");
        data.setTitleTextRid(R.string.auth_ti_road_trans);
        data.setTipImageRid(R.drawable.road_transport_icon);
        data.setSampleUploadImageRes(R.drawable.road_transport_complete);
        data.setTipTextRid(R.string.auth_item_tip_complete);
        data.setPreviewTipTextRes(R.string.auth_tip_road_trans);
        data.setTipCameraTopRes(R.string.auth_tip_road_trans);
        data.setCreditValidPeriodStartKey("road_transport_start_time");
        data.setCreditValidPeriodEndKey("road_transport_end_time");
        data.setCreditValidPeriodDisplayKey("road_transport_time_display");
        data.setCreditAuthMemo(mCarInfoBean.getRoadTransportMemo());

        Intent intent = new Intent(CarInfoActivity.this, CreditInfoActivity.class);
        intent.putExtra("name_creditinfodata", (Parcelable) data);
        startActivityForResult(intent, REQUEST_CODE_DEFAULT);
        BeeperAspectHelper.onClickRoadTransportCertificateLayout(v);
    }

    @OnClick(R.id.pass_certificate_layout)
    protected void onClickPassCertificateLayout(View v) {
        // Same flow again, using the pass certificate keys, images, tip text and memo.
        if (!isBaseInfoComplete()) {
            UIUtil.showToast(R.string.toast_auth_info_need_modify_fist);
            return;
        }

        int dataStatus = Session.getSessionInt("pass_certificate_approve", -1);
        CreditInfoActivity.CreditInfoData data = new CreditInfoActivity.CreditInfoData(dataStatus,
            "pass_certificate_image", "pass_certificate_approve");
        data.setTitleTextRid(R.string.auth_ti_pass_cert);
        data.setTipImageRid(R.drawable.pass_certificate_icon);
        data.setSampleUploadImageRes(R.drawable.pass_certificate_complete);
        data.setTipTextRid(R.string.auth_item_tip_complete);
        data.setPreviewTipTextRes(R.string.auth_tip_pass_cert);
        data.setTipCameraTopRes(R.string.auth_tip_pass_cert);
        data.setCreditValidPeriodStartKey("pass_certificate_start_time");
        data.setCreditValidPeriodEndKey("pass_certificate_end_time");
        data.setCreditValidPeriodDisplayKey("pass_certificate_time_display");
        data.setCreditAuthMemo(mCarInfoBean.getPassCertificateMemo());

        Intent intent = new Intent(CarInfoActivity.this, CreditInfoActivity.class);
        intent.putExtra("name_creditinfodata", (Parcelable) data);
        startActivityForResult(intent, REQUEST_CODE_DEFAULT);
        BeeperAspectHelper.onClickPassCertificateLayout(v);
    }

    /**
     * Returns false when no info has loaded yet or when any of the three base fields is null or
     * empty. For example, if the type and plate are set but the registration date is "", the
     * result is false.
     */
    public boolean isBaseInfoComplete() {
        return mCarInfoBean != null && !TextUtils.isEmpty(mCarInfoBean.getCarTypeDisplay())
                && !TextUtils.isEmpty(mCarInfoBean.getCarNum()) && !TextUtils.isEmpty(mCarInfoBean.getCarRegDate());
    }

    private void showDatePickerDialog(String title) {
        UIUtil.showBottomDatePickerDialog(this, title, false, YnDatePickerDialogUtil.getYearListBeforeCur(),
                new YnDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String validDate) {
                        // The picked date is sent only if it is earlier than the server-adjusted
                        // current time. A date equal to or after now is dropped without any
                        // message.
                        long dateTime = TimeUtil.dateToTimeStamp(validDate);
                        long currentServerTime = TimeUtil.getServerTimeByDiff();

                        if (currentServerTime > dateTime) {
                            // On success the registration date row is refreshed by reloading the
                            // whole car info, not by setting the text locally.
                            control.modifyCarInfo(CarInfoActivity.this, "car_reg_date", validDate,
                                    new ModifyCarInfoListener(CarInfoActivity.this,
                                            new ModifyCarInfoListener.SuccessCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    loadCarInfo();
                                                }
                                            }));
                        }
                    }
                });
    }

    /**
     * Shows the server's message in a confirm dialog whether the edit succeeded or failed. The
     * callback runs only on success, and a null callback is allowed.
     */
    public static class ModifyCarInfoListener extends NetListener<BaseBean> {
        private SuccessCallback callback;

        public ModifyCarInfoListener(Activity activity, SuccessCallback callback) {
            super(activity);
            this.callback = callback;
        }

        @Override
        protected void onControlResponseOk(ResponseData<BaseBean> response) {
            // activity is the one passed to the constructor and handed to NetListener.
            AppUtil.showConfirmDialog(activity, response.getDataMsg());

            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        protected void onControlResponseError(ResponseData<BaseBean> response) {
            AppUtil.showConfirmDialog(activity, response.getDataMsg());
        }

        /**
         * Called after the confirm dialog is requested for a successful edit. Each implementation
         * in this class reloads the car info.
         */
        public interface SuccessCallback {
            public void onSuccess();
        }
    }
}
