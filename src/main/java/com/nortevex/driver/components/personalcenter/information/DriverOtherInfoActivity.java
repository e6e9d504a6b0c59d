/*
 * Shows the approval status of a driver's optional credentials and a backup phone number, using a
 * CurrDriverInfoBean read from the intent extra "extra_data". The credentials are the road
 * transport certificate, the health certificate and the work-experience record. Tapping a row
 * opens an editor only when AppUtil.isBaseInfoCompleted accepts the current bean, and
 * BeeperAspectHelper is told about the tap either way. Results come back through onActivityResult.
 * REFRESH_DRIVER_INFO re-fetches the driver info from the server, saves it and reruns
 * initialViews, while BACK_FROM_EXP only updates the experience label from the returned extras.
 * currDriverInfoBean is the state shared by the view setup, the click handlers and the refresh
 * callback.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ExperienceBean;
import com.nortevex.driver.components.personalcenter.information.CreditInfoActivity.CreditInfoData;
import com.nortevex.driver.components.personalcenter.information.CreditInfoActivity.HealthDateCheck;
import com.nortevex.driver.components.personalcenter.information.CreditInfoActivity.HealthDatePickerCheck;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;

/**
 * 司机其它证件信息
 */

public class DriverOtherInfoActivity extends BaseActivity {
    /**
     * These views are assigned by DriverOtherInfoActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable while the activity is bound.
     */
    @BindView(R.id.tv_title_120)
    TextView titleTv;
    @BindView(R.id.tv_status_paper)
    TextView paperStatusTv;
    @BindView(R.id.tv_status_health)
    TextView healthStatusTv;
    @BindView(R.id.tv_status_road)
    TextView roadStatusTv;
    @BindView(R.id.tv_standby_phone)
    TextView tvStandbyPhone;

    // startActivityForResult 的 requestCode

    public static final int REFRESH_DRIVER_INFO = 53249;
    /**
     * Request codes only need to differ. REFRESH_DRIVER_INFO is shared by both certificate editors
     * and the backup phone screen, and BACK_FROM_EXP is used only for the experience list.
     */
    public static final int BACK_FROM_EXP = 53250;

    // 从业轨迹类型
    public static final int HAVE_EXP = 1;
    /**
     * Values compared against getResumeType(); a resume type outside 1 to 3 leaves the experience
     * label's text unchanged.
     */
    public static final int NO_EXP = 2;
    public static final int NO_WRITE_EXP = 3;

    /**
     * Null when the intent carried no "extra_data"; in that case initialViews sets only the title.
     * A successful refresh in getDriverInfo replaces it.
     */
    CurrDriverInfoBean currDriverInfoBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        // initIntent must run first because initialViews reads currDriverInfoBean.
        initIntent();

        initialViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_approve;
    }

    private void initIntent() {
        currDriverInfoBean = (CurrDriverInfoBean) getIntent().getSerializableExtra("extra_data");
    }

    /**
     * Also rerun after a refresh. It only overwrites texts, so a row whose new value matches no
     * branch keeps its previous text.
     */
    final void initialViews() {
        titleTv.setText(R.string.title_non_essential_credential);

        if (currDriverInfoBean != null) {

            // 道路运输证
            setAuthStatusDisplay(roadStatusTv, currDriverInfoBean.getRoadTransportCertificateApprove());

            // 健康证
            setAuthStatusDisplay(healthStatusTv, currDriverInfoBean.getHealthCertificateApprove());

            // 从业资格证
            int expType = currDriverInfoBean.getResumeType();
            // For example, a resume type of 2 shows no_exp, while 0 matches no branch and keeps
            // whatever was shown before.
            if (expType == HAVE_EXP) {
                paperStatusTv.setText(R.string.have_exp_pass);
            } else if (expType == NO_EXP) {
                paperStatusTv.setText(R.string.no_exp);
            } else if (expType == NO_WRITE_EXP) {
                paperStatusTv.setText(R.string.no_write);
            }

            // 备用手机号
            if (!StringUtil.isEmpty(StringUtil.changeListToString(currDriverInfoBean.getTels()))) {
                tvStandbyPhone.setText(StringUtil.changeListToString(currDriverInfoBean.getTels()));
            } else {
                tvStandbyPhone.setText(R.string.please_input_standby_phone);
            }

        }
    }

    private void setAuthStatusDisplay(TextView statusTV, int authStatus) {
        // -1 is shown as not submitted; every other status is turned into a string resource by
        // DriverInfoControl.getAuthStatusDisplayRid.
        if(authStatus == -1){
            statusTV.setText(R.string.status_auth_no);
        }else {
            statusTV.setText(DriverInfoControl.getAuthStatusDisplayRid(authStatus));
        }
    }

    @OnClick(R.id.rl_back)
    void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.ll_road_transport)
    void onRoadApproveClicked(View v) {
        // Completeness is checked at tap time against the current bean, so a refresh can change
        // what a tap does.
        toRoadTransWorkActivity(AppUtil.isBaseInfoCompleted(currDriverInfoBean));
    }

    @OnClick(R.id.ll_health)
    void onHealthApproveClicked(View v) {
        toHealthCertActivity(AppUtil.isBaseInfoCompleted(currDriverInfoBean));
    }

    @OnClick(R.id.ll_paper)
    void onPaperApproveClicked(View v) {
        toExpListActivity(AppUtil.isBaseInfoCompleted(currDriverInfoBean));
    }

    @OnClick(R.id.ll_standby_phone)
    void toModifyStandbyPhoneActivity() {
        // Uses REFRESH_DRIVER_INFO, so a RESULT_OK return reloads all driver info, including the
        // phone row.
        startActivityForResult(new Intent(this, ModifyStandbyPhoneActivity.class), REFRESH_DRIVER_INFO);
        BeeperAspectHelper.toModifyStandbyPhoneActivity();
    }


    private void toRoadTransWorkActivity(final boolean isCompleted) {

        // When the base info is incomplete, no screen opens and only the helper is called, with
        // false.
        if (isCompleted) {
            // 证件信息缓存
            final int approveRoad = Session.getSessionInt("road_transport_certificate_approve", -1);
            // The two string keys name the image field and the approval field for this
            // certificate. The setters below add similar keys for the validity period.
            CreditInfoData creditInfoData =
                    new CreditInfoData(approveRoad, "road_transport_certificate_image",
                            "road_transport_certificate_approve");
            creditInfoData.setTitleTextRid(R.string.tip_take_photo_of_certificate_of_road_transport);
            creditInfoData.setTipTextRid(R.string.tip_operation_title_and_modify_after_certification);
            creditInfoData.setPreviewTipTextRes(R.string.tip_road_transport_preview);
            creditInfoData.setTipImageRid(R.drawable.bg_road_transport_photo);
            creditInfoData.setSampleUploadImageRes(R.drawable.img_edit_work_permit_sample);
            // The road transport certificate sets both a start key and an end key for its validity
            // period, whereas the health certificate sets only an end key.
            creditInfoData.setCreditValidPeriodStartKey("road_transport_certificate_start_time");
            creditInfoData.setCreditValidPeriodEndKey("road_transport_certificate_end_time");
            creditInfoData.setCreditValidPeriodDisplayKey("road_transport_certificate_time_display");
            creditInfoData.setCreditAuthMemo(currDriverInfoBean.getRoadTransportCertificateMemo());
            Intent intent = new Intent(this, CreditInfoActivity.class);
            // The cast makes putExtra use its Parcelable overload.
            intent.putExtra("name_creditinfodata", (Parcelable) creditInfoData);
            startActivityForResult(intent, REFRESH_DRIVER_INFO);

        }

        // Runs after any launch, with the same completion flag that decided whether the editor
        // opened.
        BeeperAspectHelper.toRoadTransWorkActivity(isCompleted);


    }

    private void toHealthCertActivity(final boolean isCompleted) {

        if (isCompleted) {

            // 证件信息缓存
            final int approveRoad = Session.getSessionInt("health_certificate_approve", -1);
            CreditInfoData creditInfoData =
                    new CreditInfoData(approveRoad, "health_certificate_image",
                            "health_certificate_approve");
            creditInfoData.setTitleTextRid(R.string.tip_take_photo_of_health_certificate);
            creditInfoData.setTipTextRid(R.string.tip_operation_title_and_modify_after_certification);
            creditInfoData.setTipImageRid(R.drawable.bg_health_certificate_photo);
            creditInfoData.setSampleUploadImageRes(R.drawable.img_edit_health_certificate_sample);
            creditInfoData.setValidLabelTextRid(R.string.label_health_cert_valid);//标签文字

            creditInfoData.setDateFromNow(false);
            creditInfoData.setTipDatePickerRes(R.string.label_health_cert_valid);
            creditInfoData.setTipCameraTopRes(R.string.tip_take_photo_of_training_certificate_top);
            creditInfoData.setPreviewTipTextRes(R.string.tip_take_photo_of_training_certificate_top);

            // Unlike the road transport case, the health certificate gets no start key and adds
            // date and date-picker checks from CreditInfoActivity.
            creditInfoData.setCreditValidPeriodEndKey("health_certificate_end_time");
            creditInfoData.setCreditValidPeriodDisplayKey("health_certificate_time_display");
            //创建一个数据验证接口
            creditInfoData.setCheckValidDate(new HealthDateCheck());
            //添加拒绝字段
            creditInfoData.setCreditAuthMemo(currDriverInfoBean.getHealthCertificateMemo());
            creditInfoData.setCheckDatePicker(new HealthDatePickerCheck());

            Intent intent = new Intent(this, CreditInfoActivity.class);
            intent.putExtra("name_creditinfodata", (Parcelable) creditInfoData);
            startActivityForResult(intent, REFRESH_DRIVER_INFO);

        }

        BeeperAspectHelper.toHealthCertActivity(isCompleted);

    }

    /**
     * 点击从业资格证
     */
    private void toExpListActivity(final boolean isCompleted) {

        if (isCompleted) {

            // The "driver_infos" mode makes ExpListActivity load its list from the server on each
            // resume and send a "no experience" choice to the server.
            Intent intent = new Intent(this, ExpListActivity.class);
            intent.putExtra("from", "driver_infos");
            // BACK_FROM_EXP results only update the experience label locally; no server refresh
            // follows.
            startActivityForResult(intent, BACK_FROM_EXP);

        }

        BeeperAspectHelper.toExpListActivity(isCompleted);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so cancelling an editor leaves the screen as
        // it was.
        if (RESULT_OK == resultCode) {

            if (REFRESH_DRIVER_INFO == requestCode) {
                getDriverInfo();
            } else if (BACK_FROM_EXP == requestCode) {
                // Reads the extras that ExpListActivity.returnExpData always sets. For example,
                // no_exp false with 3 entries shows have_exp_pass, and no_exp false with 0 entries
                // shows no_write.
                if (data.getBooleanExtra("no_exp", false)) {
                    paperStatusTv.setText(R.string.no_exp);
                } else {
                    ArrayList<ExperienceBean> monHisList = (ArrayList<ExperienceBean>) data.getSerializableExtra("list");
                    // Leaving the list with back also returns RESULT_OK and no_exp false, so an
                    // empty list shows no_write rather than no_exp.
                    if (monHisList.size() == 0) {
                        paperStatusTv.setText(R.string.no_write);
                    } else {
                        paperStatusTv.setText(R.string.have_exp_pass);
                    }
                }

            }

        }
    }

    /**
     * 获取司机其它资料
     */
    private void getDriverInfo() {

        // A new control is built for each refresh.
        DriverInfoControl control = new DriverInfoControl();
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(DriverOtherInfoActivity.this) {

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> resData) {
                // On an error the message is shown and the current bean and texts stay as they
                // were.
                UIUtil.showToast(resData.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> resData) {
                if (resData.getData() != null) {

                    CurrDriverInfoBean driverInfoBean = resData.getData();
                    // The new info is saved through AppUtil before it replaces the in-memory bean.
                    AppUtil.saveDriverInfo(driverInfoBean);

                    // 刷新页面
                    currDriverInfoBean = driverInfoBean;
                    // Redraws every row from the new bean.
                    initialViews();
                } else {
                    // An OK response without data is treated like an error: a toast is shown and
                    // nothing is redrawn.
                    UIUtil.showToast(resData.getDataMsg());
                }
            }


        });
    }


}
