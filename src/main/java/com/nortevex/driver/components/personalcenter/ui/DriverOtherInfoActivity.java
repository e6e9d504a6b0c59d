/*
 * Shows a driver's road and health certificate approval status, work-experience state and standby
 * phone numbers, taken from a CurrDriverInfoBean in the launching intent. Taps on each row open
 * the screen that edits it, always via startActivityForResult. On return, certificate and phone
 * screens trigger a server refetch and full redraw, while the experience screen's extras set the
 * experience label directly. Certificate and experience screens open only when AppUtil reports the
 * driver's base info complete. BeeperAspectHelper is told the outcome either way.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;

public class DriverOtherInfoActivity extends BaseActivity {

    @Bind(R.id.title_tv_white)
    TextView titleTv;

    @Bind(R.id.tvPaperStatus)
    TextView paperStatusTv;

    @Bind(R.id.tvHealthStatus)
    TextView healthStatusTv;

    @Bind(R.id.tvRoadStatus)
    TextView roadStatusTv;

    @Bind(R.id.tvStandbyPhone)
    TextView tvStandbyPhone;

    /**
     * Starts as the intent extra and is replaced by the fetched bean after a refresh. When null,
     * initialViews sets only the title.
     */
    CurrDriverInfoBean currDriverInfoBean;

    /**
     * Request code shared by both certificate screens and the standby phone editor; an OK result
     * from any of them refetches the driver info.
     */
    public static final int REFRESH_DRIVER_INFO = 0xD001;

    /**
     * Request code for the experience list, whose result is applied from its extras without a
     * refetch.
     */
    public static final int BACK_FROM_EXP = 0xD002;

    /**
     * Values of getResumeType mapped to labels in initialViews; any other value leaves the label
     * unchanged.
     */
    public static final int  HAVE_EXP = 1;
    public static final int  NO_EXP = 2;
    public static final int  NO_WRITE_EXP = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_other_info;
    }

    /**
     * initIntent must run before initialViews, which reads currDriverInfoBean.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        initIntent();
        initialViews();

    }

    private void initIntent() {

        Intent intent = getIntent();
        // A missing extra yields null, so the status rows keep their layout text.
        currDriverInfoBean = (CurrDriverInfoBean) intent.getSerializableExtra("extra_data");
    }

    /**
     * Also rerun after each refresh, so every branch overwrites its view's text. The exception is
     * an unmatched resumeType, which keeps the old label.
     */
    final void initialViews() {

        titleTv.setText(R.string.your_info);

        if (currDriverInfoBean != null) {
            setAuthStatusDisplay(roadStatusTv, currDriverInfoBean.getRoadTransportCertificateApprove());
            setAuthStatusDisplay(healthStatusTv, currDriverInfoBean.getHealthCertificateApprove());

            int resumeType = currDriverInfoBean.getResumeType();
            if (resumeType == HAVE_EXP) {
                paperStatusTv.setText(R.string.have_exp);
            } else if (resumeType == NO_EXP) {
                paperStatusTv.setText(R.string.no_exp);
            } else if (resumeType == NO_WRITE_EXP) {
                paperStatusTv.setText(R.string.no_write_exp);
            }

            // The tels list is converted to a string. When that string is empty, the no-standby
            // placeholder is shown instead.
            if(!StringUtil.isEmpty(StringUtil.changeListToString(currDriverInfoBean.getTels()))) {
                tvStandbyPhone.setText(StringUtil.changeListToString(currDriverInfoBean.getTels()));
            } else {
                tvStandbyPhone.setText(R.string.no_standby_tel);
            }
        }
    }

    /**
     * A status of -1 means no record and shows the none text. Any other value, say 2, is looked up
     * via DriverInfoControl.getAuthStatusDisplayRid(2).
     */
    private void setAuthStatusDisplay(TextView tvStatusView, int status) {
        int txtRid = status == -1 ? R.string.none_auth_status
                : DriverInfoControl.getAuthStatusDisplayRid(status);

        tvStatusView.setText(txtRid);
    }

    @OnClick(R.id.top_rl_back)
    void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.road_auth_rl)
    void onRoadApproveClicked(View v) {
        // The completion check gates navigation, and its result is also forwarded to the analytics
        // helper inside toRoadTransWorkActivity.
        boolean isBaseInfoCompleted = AppUtil.isBaseInfoCompleted(currDriverInfoBean);

        toRoadTransWorkActivity(isBaseInfoCompleted);
    }

    @OnClick(R.id.health_auth_rl)
    void onHealthApproveClicked(View v) {
        boolean isBaseInfoCompleted = AppUtil.isBaseInfoCompleted(currDriverInfoBean);

        toHealthCertActivity(isBaseInfoCompleted);
    }

    @OnClick(R.id.paper_auth_rl)
    void onPaperApproveClicked(View v) {
        boolean isBaseInfoCompleted = AppUtil.isBaseInfoCompleted(currDriverInfoBean);

        toExpListActivity(isBaseInfoCompleted);
    }

    @OnClick(R.id.standby_phone_rl)
    void toModifyStandbyPhoneActivity() {
        startActivityForResult(new Intent(this, ModifyStandbyPhoneActivity.class), REFRESH_DRIVER_INFO);
        // Runs after the phone editor is started; this row has no completion gate.
        BeeperAspectHelper.toModifyStandbyPhoneActivity();
    }

    private void toRoadTransWorkActivity(boolean isBaseInfoCompleted) {

        if (isBaseInfoCompleted) {

            // The approval status comes from Session, not from the bean, defaulting to -1. It is
            // bundled with the image and approval key names that CreditInfoActivity receives.
            int roadApprove = Session.getSessionInt("road_transport_certificate_approve", -1);
            CreditInfoActivity.CreditInfoData creditInfoData = new CreditInfoActivity.CreditInfoData(roadApprove, "road_transport_certificate_image", "road_transport_certificate_approve");

            creditInfoData.setTitleTextRid(R.string.road_trans_work);
            creditInfoData.setTipTextRid(R.string.camera_tip);
            creditInfoData.setPreviewTipTextRes(R.string.road_trans_preview_tip);
            creditInfoData.setTipImageRid(R.drawable.road_auth_img);
            creditInfoData.setSampleUploadImageRes(R.drawable.road_auth_demo);
            // The road certificate supplies start, end and display keys, so its validity is a
            // period. The health certificate supplies only end and display.
            creditInfoData.setCreditValidPeriodStartKey("road_transport_certificate_start_time");
            creditInfoData.setCreditValidPeriodEndKey("road_transport_certificate_end_time");
            creditInfoData.setCreditValidPeriodDisplayKey("road_transport_certificate_time_display");
            creditInfoData.setCreditAuthMemo(currDriverInfoBean.getRoadTransportCertificateMemo());

            Intent creditInfoIntent = new Intent(this, CreditInfoActivity.class);

            // The cast selects the Parcelable overload of putExtra.
            creditInfoIntent.putExtra("name_creditinfodata", (Parcelable) creditInfoData);

            startActivityForResult(creditInfoIntent, REFRESH_DRIVER_INFO);
        }

        // Called whether or not the screen was opened, passing the gate result.
        BeeperAspectHelper.toRoadTransWorkActivity(isBaseInfoCompleted);
    }

    private void toHealthCertActivity(boolean isBaseInfoCompleted) {

        if (isBaseInfoCompleted) {
            int healthApprove = Session.getSessionInt("health_certificate_approve", -1);
            CreditInfoActivity.CreditInfoData creditInfoData = new CreditInfoActivity.CreditInfoData(healthApprove, "health_certificate_image", "health_certificate_approve");

            creditInfoData.setTitleTextRid(R.string.health_cert);
            creditInfoData.setTipTextRid(R.string.camera_tip);
            creditInfoData.setTipImageRid(R.drawable.health_cert_auth_img);
            creditInfoData.setSampleUploadImageRes(R.drawable.health_auth_demo);
            creditInfoData.setValidLabelTextRid(R.string.health_cert_valid_till);
            // Unlike the road certificate, the health certificate records a valid-till date with
            // date-from-now off. It also supplies HealthDateCheck and HealthDatePickerCheck to
            // validate the chosen date.
            creditInfoData.setDateFromNow(false);
            creditInfoData.setTipDatePickerRes(R.string.health_cert_valid_till);
            creditInfoData.setTipCameraTopRes(R.string.health_cert_camera_top_tip);
            creditInfoData.setPreviewTipTextRes(R.string.health_cert_camera_top_tip);
            creditInfoData.setCreditValidPeriodEndKey("health_certificate_end_time");
            creditInfoData.setCreditValidPeriodDisplayKey("health_certificate_time_display");
            creditInfoData.setCheckValidDate(new CreditInfoActivity.HealthDateCheck());
            creditInfoData.setCreditAuthMemo(currDriverInfoBean.getHealthCertificateMemo());
            creditInfoData.setCheckDatePicker(new CreditInfoActivity.HealthDatePickerCheck());

            Intent creditInfoIntent = new Intent(this, CreditInfoActivity.class);

            creditInfoIntent.putExtra("name_creditinfodata", (Parcelable) creditInfoData);

            startActivityForResult(creditInfoIntent, REFRESH_DRIVER_INFO);
        }

        // As with the road row, analytics receives the gate result even when nothing opened.
        BeeperAspectHelper.toHealthCertActivity(isBaseInfoCompleted);
    }

    private void toExpListActivity(boolean isBaseInfoCompleted) {

        if (isBaseInfoCompleted) {
            Intent intent = new Intent(this, ExpListActivity.class);
            // Tags the caller as driver_infos for ExpListActivity.
            intent.putExtra("from", "driver_infos");
            startActivityForResult(intent, BACK_FROM_EXP);
        }

        // Reports the gate result whether or not the experience list was opened.
        BeeperAspectHelper.toExpListActivity(isBaseInfoCompleted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as RESULT_CANCELED from pressing back, leaves the
        // screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REFRESH_DRIVER_INFO) {
                getDriverInfo();
            } else if (requestCode == BACK_FROM_EXP) {
                // A true no_exp flag wins regardless of the list. Otherwise an empty list shows
                // no_write_exp and a non-empty one, for example two entries, shows have_exp. These
                // are the same three labels initialViews uses for resume types 3 and 1.
                boolean noExp = data.getBooleanExtra("no_exp", false);
                if (noExp) {
                    paperStatusTv.setText(R.string.no_exp);
                } else {
                    ArrayList list = (ArrayList) data.getSerializableExtra("list");
                    if (list.size() == 0) {
                        paperStatusTv.setText(R.string.no_write_exp);
                    } else {
                        paperStatusTv.setText(R.string.have_exp);
                    }
                }
            }
        }
    }

    /**
     * Fetches fresh driver info. On success with data, it saves the bean through AppUtil, replaces
     * the field and redraws every row. A null payload or an error response shows the response
     * message as a toast and leaves the views as they were.
     */
    private void getDriverInfo() {

        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> responseData) {

                UIUtil.showToast(responseData.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> responseData) {

                if (responseData.getData() != null) {
                    CurrDriverInfoBean currDriverInfoBean = responseData.getData();

                    AppUtil.saveDriverInfo(currDriverInfoBean);

                    // Qualified with the outer class because the local variable shadows the field
                    // of the same name.
                    DriverOtherInfoActivity.this.currDriverInfoBean = currDriverInfoBean;

                    // The redraw uses the new field, so status, experience and phone rows all
                    // reflect the fetched bean.
                    initialViews();
                } else {
                    UIUtil.showToast(responseData.getDataMsg());
                }
            }
        });
    }

}
