/*
 * The screen shows the driver's vehicle type, plate number and first registration date, plus the
 * review status of three credentials, and lets each of them be edited. initView creates a
 * DriverInfoControl and fetches driver info. A good response is stored in mCarInfoBean, saved
 * through AppUtil, drawn by updateView and broadcast as an info-complete flag. Type and
 * registration date are changed directly through modifyCarInfo, whose ModifyCarInfoListener
 * reloads on success. The plate and credential screens are opened for a result, and
 * onActivityResult reloads when they return RESULT_OK.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog.DateSelectedListener;
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.common.widget.selectpage.SelectActivityConfig;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.ui.CarPositionActivity;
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
 * 车辆信息
 */
public class CarInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_operate)
    TextView tvOperate;

    @BindView(R.id.layout_car_type)
    InfoItemLayout mCarTypeLayout;

    @BindView(R.id.layout_car_number)
    InfoItemLayout mCarNumberLayout;

    @BindView(R.id.layout_car_reg)
    InfoItemLayout mCarRegLayout;

    @BindView(R.id.layout_commercial_insurance)
    InfoItemLayout mCommercialInsuranceLayout;

    @BindView(R.id.layout_road_transport_certificate)
    InfoItemLayout mRoadTransportCertificateLayout;

    @BindView(R.id.layout_pass_certificate)
    InfoItemLayout mPassCertificateLayout;

    /**
     * Shared by the plate editor and all three credential screens; onActivityResult only reloads
     * the info for this code, since those screens do their own saving.
     */
    public static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * Used only for the car type picker, whose result carries the chosen item that this activity
     * then sends to the server itself.
     */
    public static final int REQUEST_CODE_MODIFY_CAR_TYPE = 100;

    /**
     * Set in initView before loadCarInfo runs; loadCarInfo and both modify paths dereference it,
     * so none of them may run before initView.
     */
    DriverInfoControl control;

    /**
     * Stays null until the first response with non-null data and is replaced on each reload;
     * updateView reads it without a null check, so updateView is only called right after it is
     * assigned.
     */
    CurrDriverInfoBean mCarInfoBean = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new DriverInfoControl();
        // The request is asynchronous, so initializeView runs before any data arrives and the
        // items show their layout defaults until updateView fills them.
        loadCarInfo();

        initializeView();
    }

    /**
     * Sets the title and turns the operate button on with the car position label; the click itself
     * is handled by clickOperate.
     */
    private void initializeView() {
        mTitleTv.setText(R.string.car_info);
        tvOperate.setText(R.string.car_position);
        tvOperate.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.tv_operate)
    protected void clickOperate(View view) {
        // Only a config value of exactly 1 opens the position screen; every other value, including
        // 0, shows the notice dialog instead.
        if (ConfigBean.getConfigBeanValue().getHasGpsDeviceInCar() == 1) {
            //有安装车机
            CarPositionActivity.startActivity(this);
        } else {
            DialogUtil.showTransportPathNoticeDialog(this, null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFY_CAR_TYPE:
                    // 车型返回.
                    @SuppressWarnings("unchecked")
                    List<SelectItemValue> list = (List<SelectItemValue>) data
                            .getSerializableExtra("select_intent_selected_data");
                    // A missing or empty selection is ignored; when several items come back, only
                    // the first one is used.
                    if (list != null && list.size() > 0) {
                        SelectItemValue selectItemValue = list.get(0);
                        // Concatenating with an empty string turns the item's value into its
                        // string form, so a value of 12 is sent as "12".
                        control.modifyCarInfo(this, "car", selectItemValue.getValue() + "", // 车型id
                            new ModifyCarInfoListener(this, new ModifyCarInfoListener.SuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    loadCarInfo();
                                }
                            }));
                    }
                    break;
                case REQUEST_CODE_DEFAULT:
                    // 凭证修改返回后重新刷新页面.
                    loadCarInfo();
                    break;
            }
        }
        //重新绑定通知信息
        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.getTagAliasTypesAndSet(null);

    }

    // 刷新车辆信息，要根据最近的司机信息
    final void updateView() {
        // Each text item falls back to its own prompt resource when its field is empty, and each
        // credential item maps its integer status to a display string.
        CurrDriverInfoBean carInfoBean = mCarInfoBean;
        // 1. 车型
        updateInfoItemContent(mCarTypeLayout, carInfoBean.getCarTypeDisplay(), R.string.blank);
        // 2.车牌号
        updateInfoItemContent(mCarNumberLayout, carInfoBean.getCarNum(), R.string.unset);
        // 3.车辆初次登记日期
        updateInfoItemContent(mCarRegLayout, carInfoBean.getCarRegDate(), R.string.unset_reg_date);
        // 4.商业险审核状态
        updateInfoItemAuthStatus(mCommercialInsuranceLayout, carInfoBean.getCommercialInsuranceApprove());
        // 5.道路运输证审核状态
        updateInfoItemAuthStatus(mRoadTransportCertificateLayout, carInfoBean.getRoadTransportApprove());
        // 6.通行证审核状态
        updateInfoItemAuthStatus(mPassCertificateLayout, carInfoBean.getPassCertificateApprove());
    }

    /**
     * Thin wrapper that applies updateTextViewContent to the item's content view.
     */
    private void updateInfoItemContent(InfoItemLayout item, String value, int emptyPrompt) {
        updateTextViewContent(item.getContentView(), value, emptyPrompt);
    }

    /**
     * 如果value为空，显示emptyPrompt的提示，否则显示value
     *
     * @param contentView 显示内容的控件
     * @param value       display value
     * @param emptyPrompt 当value为空显示的提示
     */
    public void updateTextViewContent(TextView contentView, String value, int emptyPrompt) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the prompt
        // resource.
        if (TextUtils.isEmpty(value)) {
            contentView.setText(emptyPrompt);
        } else {
            contentView.setText(value);
        }
    }

    /**
     * 认证状态为 -1 时显示默认提示，否则按状态显示
     */
    private void updateInfoItemAuthStatus(InfoItemLayout authItem, int status) {
        // The same -1 is the default the click handlers pass to Session.getSessionInt for an unset
        // status; any other value is turned into a string resource by
        // DriverInfoControl.getAuthStatusDisplayRid.
        authItem.getContentView().setText(
                status == -1
                        ? R.string.true_name_auth_status_default
                        : DriverInfoControl.getAuthStatusDisplayRid(status));
    }

    /**
     * On a good response the steps run in this order: store, save, render, then broadcast. When
     * data is null, or the request fails, only a toast with the server message is shown, and the
     * previous bean and view stay as they were.
     */
    final void loadCarInfo() {
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
                if (response.getData() != null) {
                    // Assigned before updateView, because updateView reads the field rather than
                    // taking the response as an argument.
                    mCarInfoBean = response.getData();
                    AppUtil.saveCarInfo(mCarInfoBean);
                    updateView();
                    // 更新车辆信息后，发消息通知更新是否完善资料
                    final boolean isInfoComplete = !AppUtil.isNeedPerfectInfo(mCarInfoBean);
                    // Every main-thread subscriber gets message 65521 with the flag, true when
                    // AppUtil no longer asks for more info.
                    PushMsg message = new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, isInfoComplete);
                    PushUtil.getInstance().postAllMainThread(message);
                } else {
                    UIUtil.showToast(response.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_info;
    }

    @OnClick(R.id.ibtn_back)
    protected void onClickBackBtn(View v) {
        finish();
    }

    @OnClick(R.id.yungor_car_type_layout)
    protected void onClickCarTypeLayout(View v) {
        Intent selectCarTypeIntent = new Intent(this, SelectFilterCarTypeActivity.class);
        selectCarTypeIntent.putExtra("car_id", String.valueOf(Session.getSessionInt("car", 0)));
        SelectActivityConfig config = new SelectActivityConfig();
        config.setTitle(res.getString(R.string.select_car_type));
        selectCarTypeIntent.putExtra("select_intent_config", config);
        startActivityForResult(selectCarTypeIntent, REQUEST_CODE_MODIFY_CAR_TYPE);

        StatisticsEvent.onEvent(this, "revise_cartype");
        BeeperAspectHelper.onClickCarTypeLayout(v);
    }

    @OnClick(R.id.yungor_car_num_layout)
    protected void onClickCarNumberLayout(View v) {
        // Returns under REQUEST_CODE_DEFAULT, so a successful edit triggers a plain reload in
        // onActivityResult.
        ModifyCarNumberActivity.startActivityForResult(this, REQUEST_CODE_DEFAULT, false);
        BeeperAspectHelper.onClickCarNumberLayout(v);
    }

    @OnClick(R.id.yungor_car_reg_layout)
    protected void onClickCarRegLayout(View v) {
        // The registration date is picked in place rather than on another screen, and is saved
        // through showDatePickerDialog's listener.
        String title = getString(R.string.car_first_reg_date);
        showDatePickerDialog(title);
        BeeperAspectHelper.onClickCarRegLayout(v);
    }

    @OnClick(R.id.yungor_commercial_insurance_layout)
    protected void onClickCommercialInsuranceLayout(View v) {
        if (!isBaseInfoComplete()) {
            UIUtil.showToast(R.string.please_complete_base_info);
            return;
        }
        // Read from Session rather than from mCarInfoBean; -1 is the fallback when the key is
        // absent.
        int creditStatus = Session.getSessionInt("commercial_insurance_approve", -1);
        CreditInfoActivity.CreditInfoData commercialCreditInfo = new CreditInfoActivity.CreditInfoData(creditStatus,
            "commercial_insurance_image", "commercial_insurance_approve");
        commercialCreditInfo.setTitleTextRid(R.string.commercial_insurance_request);
        commercialCreditInfo.setTipImageRid(R.drawable.commercial_insurance_tip_image_shape);
        commercialCreditInfo.setSampleUploadImageRes(R.drawable.sample_commercial_insurance_upload);
        commercialCreditInfo.setTipTextRid(R.string.please_upload_recognizable_commercial_insurance_image);
        commercialCreditInfo.setPreviewTipTextRes(R.string.commercial_insurance_tip_message);
        commercialCreditInfo.setTipCameraTopRes(R.string.commercial_insurance_tip_message);
        // 车辆商业险日期
        commercialCreditInfo.setCreditValidPeriodStartKey("commercial_insurance_start_time");
        commercialCreditInfo.setCreditValidPeriodEndKey("commercial_insurance_end_time");
        commercialCreditInfo.setCreditValidPeriodDisplayKey("commercial_insurance_time_display");
        // mCarInfoBean is non-null here, because isBaseInfoComplete returns false for null and the
        // method would already have returned.
        commercialCreditInfo.setCreditAuthMemo(mCarInfoBean.getCommercialInsuranceMemo());

        Intent showCommercialIntent = new Intent(this, CreditInfoActivity.class);
        // The cast picks the Parcelable overload of putExtra for the data object.
        showCommercialIntent.putExtra("name_creditinfodata", (Parcelable) commercialCreditInfo);
        startActivityForResult(showCommercialIntent, REQUEST_CODE_DEFAULT);
        BeeperAspectHelper.onClickCommercialInsuranceLayout(v);
    }

    @OnClick(R.id.yungor_road_transport_certificate_layout)
    protected void onClickRoadTransportCertificateLayout(View v) {
        if (!isBaseInfoComplete()) {
            UIUtil.showToast(R.string.please_complete_base_info);
            return;
        }
        int creditStatus = Session.getSessionInt("road_transport_approve", -1);
        CreditInfoActivity.CreditInfoData roadTransportCreditInfo = new CreditInfoActivity.CreditInfoData(creditStatus,
            "road_transport_image", "road_transport_approve");
        roadTransportCreditInfo.setTitleTextRid(R.string.road_transport_request);
        roadTransportCreditInfo.setTipImageRid(R.drawable.road_transport_image_shape);
        roadTransportCreditInfo.setSampleUploadImageRes(R.drawable.sample_road_transport_upload);
        roadTransportCreditInfo.setTipTextRid(R.string.upload_recognizable_image_tip);
        roadTransportCreditInfo.setPreviewTipTextRes(R.string.rda_transport_tip_message);
        roadTransportCreditInfo.setTipCameraTopRes(R.string.rda_transport_tip_message);
        // 道路运输证日期
        roadTransportCreditInfo.setCreditValidPeriodStartKey("road_transport_start_time");
        roadTransportCreditInfo.setCreditValidPeriodEndKey("road_transport_end_time");
        roadTransportCreditInfo.setCreditValidPeriodDisplayKey("road_transport_time_display");
        // Non-null for the same reason as in the commercial insurance handler: the completeness
        // guard above already returned on a null bean.
        roadTransportCreditInfo.setCreditAuthMemo(mCarInfoBean.getRoadTransportMemo());

        Intent showRoadTransportIntent = new Intent(this, CreditInfoActivity.class);
        showRoadTransportIntent.putExtra("name_creditinfodata", (Parcelable) roadTransportCreditInfo);
        startActivityForResult(showRoadTransportIntent, REQUEST_CODE_DEFAULT);
        BeeperAspectHelper.onClickRoadTransportCertificateLayout(v);
    }

    @OnClick(R.id.yungor_pass_certificate_layout)
    protected void onClickPassCertificateLayout(View v) {
        if (!isBaseInfoComplete()) {
            UIUtil.showToast(R.string.please_complete_base_info);
            return;
        }
        int creditStatus = Session.getSessionInt("pass_certificate_approve", -1);
        CreditInfoActivity.CreditInfoData passCertificateCreditInfo = new CreditInfoActivity.CreditInfoData(creditStatus,
            "pass_certificate_image", "pass_certificate_approve");
        passCertificateCreditInfo.setTitleTextRid(R.string.pass_certificate_request);
        passCertificateCreditInfo.setTipImageRid(R.drawable.pass_certificate_image_shape);
        passCertificateCreditInfo.setSampleUploadImageRes(R.drawable.sample_pass_certificate_upload);
        passCertificateCreditInfo.setTipTextRid(R.string.upload_recognizable_image_tip);
        passCertificateCreditInfo.setPreviewTipTextRes(R.string.pass_certificate_tip_message);
        passCertificateCreditInfo.setTipCameraTopRes(R.string.pass_certificate_tip_message);
        // 通行证日期
        passCertificateCreditInfo.setCreditValidPeriodStartKey("pass_certificate_start_time");
        passCertificateCreditInfo.setCreditValidPeriodEndKey("pass_certificate_end_time");
        passCertificateCreditInfo.setCreditValidPeriodDisplayKey("pass_certificate_time_display");
        passCertificateCreditInfo.setCreditAuthMemo(mCarInfoBean.getPassCertificateMemo());

        Intent showPassCertificateIntent = new Intent(CarInfoActivity.this, CreditInfoActivity.class);
        showPassCertificateIntent.putExtra("name_creditinfodata", (Parcelable) passCertificateCreditInfo);
        startActivityForResult(showPassCertificateIntent, REQUEST_CODE_DEFAULT);
        BeeperAspectHelper.onClickPassCertificateLayout(v);
    }

    /**
     * 基本信息是否完善.
     */
    public boolean isBaseInfoComplete() {
        // True only when the bean has loaded and type, plate and registration date are all
        // non-empty; for example, a bean with a plate but an empty registration date returns
        // false, so the credential handlers show the toast.
        if (mCarInfoBean == null) {
            return false;
        } else if (TextUtils.isEmpty(mCarInfoBean.getCarTypeDisplay())) {
            return false;
        } else if (TextUtils.isEmpty(mCarInfoBean.getCarNum())) {
            return false;
        } else if (TextUtils.isEmpty(mCarInfoBean.getCarRegDate())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示时间选择器.
     *
     * @param titleText 标题
     */
    private void showDatePickerDialog(String titleText) {
        // Offers only years from YnDatePickerDialogUtil.getYearListBeforeCur. The chosen date is
        // sent only when it is strictly earlier than the server-adjusted current time, and a date
        // at or after it is dropped without any message.
        UIUtil.showBottomDatePickerDialog(this, titleText, false, YnDatePickerDialogUtil.getYearListBeforeCur(),
            new DateSelectedListener() {

                @Override
                public void onDateSelected(String date) {
                    // getServerTimeByDiff and dateToTimeStamp are compared as numbers, so both
                    // must use the same time unit for this check to hold.
                    if (TimeUtil.getServerTimeByDiff() > TimeUtil.dateToTimeStamp(date)) {
                        // Sent under the "car_reg_date" key, and a success reloads the whole info
                        // so the new date comes from the server.
                        control.modifyCarInfo(CarInfoActivity.this, "car_reg_date", date,
                            new ModifyCarInfoListener(CarInfoActivity.this, new ModifyCarInfoListener.SuccessCallback() {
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
     * 修改车辆信息网络请求监听器
     */
    public static class ModifyCarInfoListener extends NetListener<BaseBean> {

        /**
         * May be null, in which case a success only shows the dialog.
         */
        private SuccessCallback callback;

        public ModifyCarInfoListener(Activity activity, SuccessCallback callback) {
            super(activity);
            this.callback = callback;
        }

        @Override
        protected void onControlResponseOk(ResponseData<BaseBean> response) {
            // The dialog is shown before the callback runs, so a reload triggered by the callback
            // starts while the dialog is still open.
            AppUtil.showConfirmDialog(activity, response.getDataMsg());
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        protected void onControlResponseError(ResponseData<BaseBean> data) {
            // 修改出错
            AppUtil.showConfirmDialog(activity, data.getDataMsg());
        }

        /**
         * 修改车辆信息成功回调
         */
        public interface SuccessCallback {

            /**
             * Called once for each successful modify response, after the confirm dialog has been
             * shown; both callers use it to run loadCarInfo.
             */
            void onSuccess();

        }
    }

}
