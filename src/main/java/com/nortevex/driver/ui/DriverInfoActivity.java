/*
 * Shows the signed-in driver's profile and the status of several credential checks, and opens the
 * screens that edit or certify each part. getDriverInfo fetches a CurrDriverInfoBean through
 * DriverInfoControl; on success setData renders it into DriverBaseInfoView and the status text
 * views, AppUtil caches it, and it becomes curDriverInfoBean, which the click handlers and
 * navigation helpers read. Sub-screens started with a request code report back through
 * onActivityResult, which re-fetches the profile for REFRESH_DRIVER_INFO and BACK_FROM_EXP. Each
 * navigation helper builds an AspectJ JoinPoint from a static part created in the class's static
 * initializer and hands it to DriverInfoAspect in a finally block.
 */
package com.nortevex.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.custom.DriverBaseInfoView;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.bean.CertifySkillsBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DDManagerBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.DriverInfoAspect;
import com.nortevex.driver.ui.CreditInfoActivity.CreditInfoData;
import com.nortevex.driver.components.personalcenter.information.CreditInfoActivity.HealthDateCheck;
import com.nortevex.driver.components.personalcenter.information.CreditInfoActivity.HealthDatePickerCheck;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("NewApi")
public class DriverInfoActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Request code for sub-screens whose RESULT_OK reply makes onActivityResult re-fetch the whole
     * driver record.
     */
    private static final int REFRESH_DRIVER_INFO = 0;

    /**
     * Request code for the experience list screen; its reply carries either a no_exp flag or a
     * serializable list extra, read in onActivityResult.
     */
    private static final int BACK_FROM_EXP = 7;

    /**
     * setData compares resumeType against the literals 1, 2 and 3 rather than these constants, so
     * changing a value here does not change how the experience row is labelled.
     */
    public static final int HAVE_EXP = 1;

    public static final int NO_EXP = 2;

    public static final int NO_WRITE_EXP = 3;

    @ViewInject(R.id.driver_base_info_view)
    private DriverBaseInfoView driverBaseInfoView;
    @ViewInject(R.id.self_introduction)
    private TextView selfIntroduction;
    @ViewInject(R.id.distribution_experience)
    private TextView distributionExperience;
    @ViewInject(R.id.phone_description)
    private TextView phoneDescription;

    @ViewInject(R.id.identity_status_view)
    private TextView identityStatusView;

    @ViewInject(R.id.roadTransportWorkView)
    private TextView roadTransportWorkView;

    @ViewInject(R.id.roadTransportWorkLayout)
    private RelativeLayout roadTransportWorkLayout;

    @ViewInject(R.id.commitment_text_view)
    private TextView commitmentView;

    @ViewInject(R.id.commitmentLayout)
    private RelativeLayout commitmentLayout;

    @ViewInject(R.id.experience_approve_status)
    private TextView experienceApproveStatus;

    @ViewInject(R.id.healthCertificateLayout)
    private View healthCertificateLayout;

    @ViewInject(R.id.tvHealthCertificate)
    private TextView tvHealthCertificate;

    @ViewInject(R.id.distributionExperienceLayout)
    private RelativeLayout distributionExperienceLayout;

    @ViewInject(R.id.phoneDescLayout)
    private RelativeLayout phoneDescLayout;

    @ViewInject(R.id.introductionLayout)
    private RelativeLayout introductionLayout;

    /**
     * Null until the first fetch returns data, then replaced on each successful re-fetch;
     * modifyAvatar also swaps its avatar in place.
     */
    CurrDriverInfoBean curDriverInfoBean;

    /**
     * Lets the server notice dialog appear once: setData clears it when it shows the dialog, and
     * onActivityResult clears it too, so refreshes triggered by returning screens never reopen the
     * notice.
     */
    private boolean isShowNotice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because injection looks the annotated ids up in
        // the inflated view tree.
        setContentView(R.layout.activity_driver_info);
        ViewUtils.inject(this);
        // Listeners are attached before the fetch starts, so a row can be tapped while
        // curDriverInfoBean is still null; the click guards handle that case.
        setOnclickListener();
        getDriverInfo();
        // Enabled only after the request is issued; setData reads the flag when the response is
        // handled.
        isShowNotice = true;
    }

    /**
     * Routes taps on these six rows to onClick; any other id in onClick's switch only fires if
     * that view is given this listener elsewhere.
     */
    private void setOnclickListener() {

        distributionExperienceLayout.setOnClickListener(this);

        phoneDescLayout.setOnClickListener(this);

        introductionLayout.setOnClickListener(this);

        commitmentLayout.setOnClickListener(this);

        roadTransportWorkLayout.setOnClickListener(this);

        healthCertificateLayout.setOnClickListener(this);
    }

    /**
     * 获取司机信息
     */
    private void getDriverInfo() {
        // A successful response with data is rendered, cached and only then stored in
        // curDriverInfoBean, so setData runs while the field still holds the previous record. A
        // successful response without data, and any error response, just show the server's message
        // and leave the current record unchanged.
        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
                if (response.getData() != null) {
                    CurrDriverInfoBean bean = response.getData();
                    setData(bean);
                    saveCache(bean);
                    curDriverInfoBean = bean;
                } else {
                    UIUtil.showToast(response.getDataMsg());
                }
            }
        });
    }

    /**
     * Persists the latest record through AppUtil so other parts of the app can read it without a
     * new request.
     */
    final void saveCache(CurrDriverInfoBean bean) {
        AppUtil.saveDriverInfo(bean);
    }

    /**
     * Pushes the record into the views. An absent avatar object gives the base view an empty URL,
     * and the phone list is flattened to one string by StringUtil.changeListToString.
     */
    final void setData(CurrDriverInfoBean bean) {
        String city = bean.getCity();
        String district = bean.getDistrict();
        String address = bean.getAddr();
        String avatar = "";
        if (bean.getAvatar() != null) {
            avatar = bean.getAvatar().getLarge();
        }

        String addrJw = bean.getAddrJw();
        driverBaseInfoView.setData(
                avatar,
                bean.getName(),
                bean.getMobile(),
                bean.getCitizenid(),
                bean.getGender(),
                bean.getAge(),
                bean.getDlnum(),
                city,
                district,
                address,
                StringUtil.changeListToString(bean.getTels()),
                addrJw,
                bean.getCitizenGroupApprove());

        // 配送经历设置
        int resumeType = bean.getResumeType();
        // resumeType 1, 2 and 3 pick the have / none / not-filled labels; any other value leaves
        // whatever text the row already had.
        if (1 == resumeType) {
            distributionExperience.setText(R.string.have_distribution_experience);
        } else if (2 == resumeType) {
            distributionExperience.setText(R.string.no_distribution_experience);
        } else if (3 == resumeType) {
            distributionExperience.setText(R.string.not_fill_distribution_experience);
        }

        // Empty or null phone configuration and introduction fall back to prompt strings inviting
        // the driver to add them.
        setViewContent(phoneDescription, bean.getPhoneConf(), R.string.add_phone_description_1);
        setViewContent(selfIntroduction, bean.getSelfIntroduction(), R.string.add_self_introduction_1);

        // 司机认证状态
        setAuthStatusDisplay(identityStatusView, bean.getCitizenGroupApprove());
        // 道运证认证状态
        setAuthStatusDisplay(roadTransportWorkView, bean.getRoadTransportCertificateApprove());

        // 承诺书信用认证状态
        setAuthStatusDisplay(commitmentView, bean.isCommitmentApprove() ? 200 : -111);

        // 健康证状态
        setAuthStatusDisplay(tvHealthCertificate, bean.getHealthCertificateApprove());

        // 注意事项
        String notice = bean.getNotice();
        // The flag is cleared before the dialog is built, so a second setData from a later refresh
        // cannot stack another notice.
        if (isShowNotice && !TextUtils.isEmpty(notice)) {
            isShowNotice = false;
            WithImageDialogUtil.showConfirmInfoDialog(this,
                    res.getString(R.string.dialog_notice_title),
                    notice,
                    res.getString(R.string.notice_btn_text))
                    .setContentLinkType(4);

        }

        // Only the first certified skill is shown, formatted into the tip string; with no skills
        // bean, a null array or an empty array, the label keeps its previous text.
        CertifySkillsBean certifySkills = bean.getCertifySkills();
        if (certifySkills != null && certifySkills.getCertified() != null && certifySkills.getCertified().length > 0) {
            String str = certifySkills.getCertified()[0];
            String displayInfo = getString(R.string.experience_approve_status_tip);
            displayInfo = String.format(displayInfo, str);
            experienceApproveStatus.setText(displayInfo);
        }
    }

    /**
     * A status of -1 maps straight to the waiting-for-review text; every other code, including the
     * 200 or -111 that setData derives from the commitment boolean, is turned into a string
     * resource by DriverInfoControl.getAuthStatusDisplayRid.
     */
    private void setAuthStatusDisplay(TextView textView, int authStatus) {
        if (authStatus == -1) {
            textView.setText(R.string.driver_identity_verify_wait_verify);
        } else {
            int resid = DriverInfoControl.getAuthStatusDisplayRid(authStatus);
            textView.setText(resid);
        }
    }

    /**
     * Shows strContent when it has text; for null or empty content the string resource strId is
     * shown instead.
     */
    public void setViewContent(TextView textView, String strContent, int strId) {
        if (TextUtils.isEmpty(strContent)) {
            textView.setText(strId);
        } else {
            textView.setText(strContent);
        }
    }

    /**
     * 更新头像
     */
    final void updateAvatarView(String portraitPath) {
        // Called from modifyAvatar's success callback, after the server has accepted the new path.
        driverBaseInfoView.updateAvatar(portraitPath);
    }

    /**
     * 司机信息是否初始化成功
     * 
     * @return true：成功，false：未成功并且显示Toast提示信息给用户
     */
    private boolean isCurDriverBeanInitialize() {
        // Shows a toast as a side effect when returning false, so callers should not show a second
        // message for the same case.
        if (curDriverInfoBean == null) {
            UIUtil.showToast(R.string.toast_info_null);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The first four rows check only isBaseInfoCompleted, which also returns false for a null
        // record. The last four test isCurDriverBeanInitialize first; && short-circuits, so before
        // any fetch succeeds a tap on the commitment row shows only toast_info_null, while a tap
        // on the phone row shows complete_base_info_first. Each helper is called even with false,
        // so the aspect is notified of every tap.
        switch (v.getId()) {
            case R.id.distributionExperienceLayout:
                toExpListActivity(isBaseInfoCompleted());
                break;
            case R.id.phoneDescLayout:
                toModifyPhoneConfigActivity(isBaseInfoCompleted());
                break;
            case R.id.introductionLayout:
                toModifyIntroductionActivity(isBaseInfoCompleted());
                break;
            case R.id.identity_status_view_layout:
                toIdentityApproveActivity(isBaseInfoCompleted());
                break;
            case R.id.commitmentLayout:
                toCommitmentActivity(isCurDriverBeanInitialize() && isBaseInfoCompleted());
                break;
            case R.id.roadTransportWorkLayout:
                toRoadTransWorkActivity(isCurDriverBeanInitialize() && isBaseInfoCompleted());
                break;
            case R.id.healthCertificateLayout:
                toHealthCertActivity(isCurDriverBeanInitialize() && isBaseInfoCompleted());
                break;
            case R.id.certifySkillsLayout:
                toCertifySkillsActivity(isCurDriverBeanInitialize() && isBaseInfoCompleted());
                break;

        }
    }

    /*
     * 配送经历
     */
    private void toExpListActivity(boolean isBaseCompleted) {
        // The join point is built before any work, and the finally block notifies the aspect
        // whether the screen was started, skipped or an exception escaped.
        JoinPoint joinPoint = Factory.makeJP(toExpListJp, this, this, Conversions.booleanObject(isBaseCompleted));
        try {
            Intent intent;
            if (isBaseCompleted) {
                intent = new Intent(this, ExpListActivity.class);
                intent.putExtra("from", "driver_infos");
                // The reply comes back under BACK_FROM_EXP, where the experience label is updated
                // before a full re-fetch.
                startActivityForResult(intent, BACK_FROM_EXP);
            }
        } finally {
            // 方法执行结束后通知切面
            DriverInfoAspect.aspectOf().toExpListActivity(joinPoint);
        }
    }

    /*
     * 身份认证
     */
    private void toIdentityApproveActivity(boolean isBaseCompleted) {
        // Opens identity verification only when base info is complete; an OK result re-fetches the
        // profile.
        JoinPoint joinPoint = Factory.makeJP(toIdentityApproveJp, this, this,
                Conversions.booleanObject(isBaseCompleted));
        try {
            Intent intent;
            if (isBaseCompleted) {
                intent = new Intent(this, IdentityApproveActivity.class);
                startActivityForResult(intent, REFRESH_DRIVER_INFO);
            }
        } finally {
            DriverInfoAspect.aspectOf().toIdentityApproveActivity(joinPoint);
        }
    }

    /*
     * 技能认证
     */
    private void toCertifySkillsActivity(boolean isCompleted) {
        // The contact comes from the record's manager entry when present; otherwise it is parsed
        // from the contact_info extra of the intent that opened this screen. Both default to empty
        // strings.
        JoinPoint joinPoint = Factory.makeJP(toCertifySkillsJp, this, this, Conversions.booleanObject(isCompleted));
        try {
            Intent intent;
            if (isCompleted) {
                String contactName = "";
                String contactMobile = "";
                DDManagerBean ddManager = curDriverInfoBean.getDdMgr();
                if (ddManager != null) {
                    contactName = ddManager.getNick();
                    contactMobile = ddManager.getMobile();
                } else {
                    String ddContact = getIntent().getStringExtra("contact_info");
                    if (!TextUtils.isEmpty(ddContact)) {
                        // Splits on the full-width colon and requires exactly two parts, then
                        // splits the second part at its last space. Example: "label：A B 123" gives
                        // info "A B 123", last space at index 3, name "A B" and mobile "123".
                        String[] strs = ddContact.split("：");
                        if (strs != null && strs.length == 2) {
                            String info = strs[1];
                            int index = info.lastIndexOf(' ');
                            // Requiring the space before the final character keeps the mobile
                            // non-empty; with no space or a trailing space, both fields stay
                            // empty.
                            if (index != -1 && index < info.length() - 1) {
                                contactName = info.substring(0, index);
                                contactMobile = info.substring(index + 1);
                            }
                        }
                    }

                }

                intent = new Intent(this, CertifySkillsActivity.class);
                // The skills bean is passed even if null, and the screen is started through
                // AppUtil without a request code, so returning from it does not trigger a refresh
                // here.
                intent.putExtra("certify_skills", curDriverInfoBean.getCertifySkills());
                intent.putExtra("name", contactName);
                intent.putExtra("mobile", contactMobile);
                AppUtil.startActivityWithIntent(this, intent);
            }
        } finally {
            DriverInfoAspect.aspectOf().toCertifySkillsActivity(joinPoint);
        }
    }

    /**
     * 承诺书信用认证
     */
    private void toCommitmentActivity(boolean isCompleted) {
        JoinPoint joinPoint = Factory.makeJP(toCommitmentJp, this, this, Conversions.booleanObject(isCompleted));
        try {
            Intent intent;
            if (isCompleted) {
                // Commitment approval is passed as the record's boolean, together with the key the
                // credit screen uses for the commitment image.
                CreditInfoData creditInfo = new CreditInfoData(
                        curDriverInfoBean.isCommitmentApprove(),
                        "commitment_img");

                creditInfo.setTitleTextRid(R.string.creditApprove);
                creditInfo.setTipTextRid(R.string.commitment_tip);
                creditInfo.setTipImageRid(R.drawable.creditcommitment);

                intent = new Intent(this, CreditInfoActivity.class);
                // The cast selects the Parcelable overload of putExtra; CreditInfoActivity reads
                // the object back under the same name_creditinfodata key.
                intent.putExtra("name_creditinfodata", (Parcelable) creditInfo);
                startActivityForResult(intent, REFRESH_DRIVER_INFO);
            }
        } finally {
            DriverInfoAspect.aspectOf().toCommitmentActivity(joinPoint);
        }
    }

    /**
     * 通话配置
     */
    private void toModifyPhoneConfigActivity(boolean isBaseCompleted) {
        // Opens call configuration only when base info is complete; an OK result re-fetches the
        // profile so the phone description row updates.
        JoinPoint joinPoint = Factory.makeJP(toModifyPhoneConfigJp, this, this,
                Conversions.booleanObject(isBaseCompleted));
        try {
            Intent intent;
            if (isBaseCompleted) {
                intent = new Intent(this, ModifyPhoneCofigActivity.class);
                startActivityForResult(intent, REFRESH_DRIVER_INFO);
            }
        } finally {
            DriverInfoAspect.aspectOf().toModifyPhoneConfigActivity(joinPoint);
        }
    }

    /**
     * 个人简介
     */
    private void toModifyIntroductionActivity(boolean isBaseCompleted) {
        // Opens the introduction editor only when base info is complete; an OK result re-fetches
        // so the introduction row updates.
        JoinPoint joinPoint = Factory.makeJP(toModifyIntroductionJp, this, this,
                Conversions.booleanObject(isBaseCompleted));
        try {
            Intent intent;
            if (isBaseCompleted) {
                intent = new Intent(this, ModifyIntroductionActivity.class);
                startActivityForResult(intent, REFRESH_DRIVER_INFO);
            }
        } finally {
            DriverInfoAspect.aspectOf().toModifyIntroductionActivity(joinPoint);
        }
    }

    /**
     * 道路运输经营许可证 （信用认证）
     */
    private void toRoadTransWorkActivity(boolean isCompleted) {
        JoinPoint joinPoint = Factory.makeJP(toRoadTransWorkJp, this, this, Conversions.booleanObject(isCompleted));
        try {
            Intent intent;
            if (isCompleted) {
                // This status is read from Session with a default of -1, not from
                // curDriverInfoBean, so a missing session value shows as waiting for review, the
                // same case setAuthStatusDisplay maps from -1.
                int creditStatus = Session.getSessionInt("road_transport_certificate_approve", -1);

                CreditInfoData creditInfo = new CreditInfoData(
                        creditStatus,
                        "road_transport_certificate_image",
                        "road_transport_certificate_approve");

                creditInfo.setTitleTextRid(R.string.creditInfoRoadTransWork);
                creditInfo.setTipTextRid(R.string.creditRoadWorkTip);
                creditInfo.setTipImageRid(R.drawable.crediroad);
                // The credit screen receives session key names, not values, for the validity
                // start, end and display text, and looks them up itself.
                creditInfo.setCreditValidPeriodStartKey("road_transport_certificate_start_time");
                creditInfo.setCreditValidPeriodEndKey("road_transport_certificate_end_time");
                creditInfo
                        .setCreditValidPeriodDisplayKey("road_transport_certificate_time_display");

                // The reviewer memo comes from the current record, so this helper requires a
                // non-null curDriverInfoBean, which onClick checks first.
                creditInfo.setCreditAuthMemo(curDriverInfoBean.getRoadTransportCertificateMemo());

                intent = new Intent(this, CreditInfoActivity.class);
                intent.putExtra("name_creditinfodata", (Parcelable) creditInfo);
                startActivityForResult(intent, REFRESH_DRIVER_INFO);

            }
        } finally {
            DriverInfoAspect.aspectOf().toRoadTransWorkActivity(joinPoint);
        }
    }

    /**
     * 健康证
     */
    private void toHealthCertActivity(boolean isCompleted) {
        JoinPoint joinPoint = Factory.makeJP(toHealthCertJp, this, this, Conversions.booleanObject(isCompleted));
        try {
            Intent intent;
            if (isCompleted) {
                // Built like the road-transport case, but only an end key is set for validity, and
                // the two check objects let the credit screen validate the chosen date and
                // constrain its date picker.
                int creditStatus = Session.getSessionInt("health_certificate_approve", -1);

                CreditInfoData creditInfo = new CreditInfoData(
                        creditStatus,
                        "health_certificate_image",
                        "health_certificate_approve");
                creditInfo.setTitleTextRid(R.string.creditInfoHealthCert);
                creditInfo.setTipTextRid(R.string.health_cert_tip);
                creditInfo.setTipImageRid(R.drawable.healthproof);
                creditInfo.setValidLabelTextRid(R.string.health_cert_valid_period);
                creditInfo.setCreditValidPeriodEndKey("health_certificate_end_time");
                creditInfo.setCreditValidPeriodDisplayKey("health_certificate_time_display");
                creditInfo.setCheckValidDate(new HealthDateCheck());
                creditInfo.setCreditAuthMemo(curDriverInfoBean.getHealthCertificateMemo());
                creditInfo.setCheckDatePicker(new HealthDatePickerCheck());

                intent = new Intent(this, CreditInfoActivity.class);
                intent.putExtra("name_creditinfodata", (Parcelable) creditInfo);
                startActivityForResult(intent, REFRESH_DRIVER_INFO);
            }
        } finally {
            DriverInfoAspect.aspectOf().toHealthCertActivity(joinPoint);
        }
    }

    /**
     * 基础信息 是否填写完整
     */
    private boolean isBaseInfoCompleted() {
        // All twelve conditions must hold. Gender or age of 0 counts as missing, and a phone list
        // that flattens to an empty string counts as incomplete. The avatar test uses the origin
        // URL, which modifyAvatar sets, while setData displays the large URL.
        boolean isBaseCompleted = curDriverInfoBean != null
                && curDriverInfoBean.getAvatar() != null
                && !TextUtils.isEmpty(curDriverInfoBean.getAvatar().getOrigin())
                && !TextUtils.isEmpty(curDriverInfoBean.getName())
                && !TextUtils.isEmpty(curDriverInfoBean.getMobile())
                && !TextUtils.isEmpty(curDriverInfoBean.getCitizenid())
                && (curDriverInfoBean.getGender() != 0)
                && (curDriverInfoBean.getAge() != 0)
                && !TextUtils.isEmpty(curDriverInfoBean.getDlnum())
                && !TextUtils.isEmpty(curDriverInfoBean.getCity())
                && !TextUtils.isEmpty(curDriverInfoBean.getDistrict())
                && !TextUtils.isEmpty(curDriverInfoBean.getAddr())
                && !TextUtils.isEmpty(StringUtil.changeListToString(curDriverInfoBean.getTels()));

        // The toast is shown on every false result, including when no record has loaded yet.
        if (!isBaseCompleted) {
            UIUtil.showToast(R.string.complete_base_info_first);
        }

        return isBaseCompleted;
    }

    @OnClick(R.id.header_close_btn)
    private void closeActivity(View view) {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from a sub-screen disables the notice dialog for the rest of this activity's
        // life.
        isShowNotice = false;

        LogUtil.i("requestCode=" + requestCode + ";" + "resultCode=" + resultCode);
        // Cancelled or failed replies skip every branch, but the tag and alias refresh at the end
        // still runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REFRESH_DRIVER_INFO:
                    // 刷新司机信息
                    getDriverInfo();
                    break;
                // Request code 1 returns a portrait path in extra_data, which modifyAvatar uploads
                // before updating the view.
                case 1:
                    String portraitPath = data.getStringExtra("extra_data");
                    modifyAvatar(portraitPath);
                    break;
                // Request code 3850 is handed to the base-info view, which handles its own avatar
                // result.
                case 3850:
                    driverBaseInfoView.modifyAvatarResult();
                    break;
                // The label is set at once from the reply, then the re-fetch calls setData, which
                // relabels it from the server's resumeType when that is 1, 2 or 3.
                case BACK_FROM_EXP:
                    boolean noExp = data.getBooleanExtra("no_exp", false);
                    if (noExp) {
                        distributionExperience.setText(R.string.no_distribution_experience);
                    } else {
                        ArrayList<?> list = (ArrayList<?>) data.getSerializableExtra("list");
                        // An empty list means the driver left the experience screen without any
                        // entries, so the row is labelled as not filled.
                        if (list.size() == 0) {
                            distributionExperience.setText(R.string.not_fill_distribution_experience);
                        } else {
                            distributionExperience.setText(R.string.have_distribution_experience);
                        }
                    }
                    // 刷新司机信息
                    getDriverInfo();
                    break;
                default:
                    break;
            }
        }
        // Runs after every result, whatever the request or result code, passing null to
        // getTagAliasTypesAndSet.
        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.getTagAliasTypesAndSet(null);// 触发刷新Tag和别名功能
    }

    /**
     * 修改头像
     * 
     * @param portraitPath
     */
    public void modifyAvatar(final String portraitPath) {

        // Sends only the avatar field. On success the view updates, and one ImageBean with all
        // four sizes set to the same path replaces the record's avatar and is stored in Session
        // under avatar. That callback writes to curDriverInfoBean, so it needs a loaded record
        // when the reply arrives.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("avatar", portraitPath);
        final DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                updateAvatarView(portraitPath);
                // 修改头像图片地址，保存到Avatar Imagebean中
                ImageBean bean = new ImageBean();
                bean.setOrigin(portraitPath);
                bean.setLarge(portraitPath);
                bean.setMiddle(portraitPath);
                bean.setSmall(portraitPath);

                curDriverInfoBean.setAvatar(bean);
                Session.putSessionObject("avatar", bean);
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

        });
    }

    /**
     * These static parts stay null until initJoinPoints runs during class initialization, which
     * happens before any navigation helper can execute.
     */
    private static JoinPoint.StaticPart toExpListJp = null;

    private static JoinPoint.StaticPart toIdentityApproveJp = null;

    private static JoinPoint.StaticPart toCertifySkillsJp = null;

    private static JoinPoint.StaticPart toCommitmentJp = null;

    private static JoinPoint.StaticPart toModifyPhoneConfigJp = null;

    private static JoinPoint.StaticPart toModifyIntroductionJp = null;

    private static JoinPoint.StaticPart toRoadTransWorkJp = null;

    private static JoinPoint.StaticPart toHealthCertJp = null;

    /**
     * initializing join points
     */
    private static void initJoinPoints() {
        // Each signature below must match its helper's name, declaring class, parameter type and
        // name, and void return; renaming a helper or its parameter requires updating the matching
        // strings here.
        Factory factory = new Factory("DriverInfoActivity.java", DriverInfoActivity.class);

        toExpListJp = factory
                .makeSJP("method-execution", factory.makeMethodSig("2", "toExpListActivity",
                        "com.nortevex.driver.ui.DriverInfoActivity", "boolean", "isBaseCompleted", "",
                        "void"), 324);

        toIdentityApproveJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toIdentityApproveActivity",
                "com.nortevex.driver.ui.DriverInfoActivity", "boolean", "isBaseCompleted", "", "void"), 336);

        toCertifySkillsJp = factory
                .makeSJP("method-execution", factory.makeMethodSig("2", "toCertifySkillsActivity",
                        "com.nortevex.driver.ui.DriverInfoActivity", "boolean", "isCompleted", "", "void"), 347);

        toCommitmentJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toCommitmentActivity",
                "com.nortevex.driver.ui.DriverInfoActivity", "boolean", "isCompleted", "", "void"), 392);

        toModifyPhoneConfigJp = factory.makeSJP("method-execution", factory.makeMethodSig("2",
                "toModifyPhoneConfigActivity", "com.nortevex.driver.ui.DriverInfoActivity", "boolean",
                "isBaseCompleted", "", "void"), 414);

        toModifyIntroductionJp = factory.makeSJP("method-execution", factory.makeMethodSig("2",
                "toModifyIntroductionActivity", "com.nortevex.driver.ui.DriverInfoActivity", "boolean",
                "isBaseCompleted", "", "void"), 426);

        toRoadTransWorkJp = factory
                .makeSJP("method-execution", factory.makeMethodSig("2", "toRoadTransWorkActivity",
                        "com.nortevex.driver.ui.DriverInfoActivity", "boolean", "isCompleted", "", "void"), 438);

        toHealthCertJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toHealthCertActivity",
                "com.nortevex.driver.ui.DriverInfoActivity", "boolean", "isCompleted", "", "void"), 467);
    }

    static {
        // Runs once when the class is initialized, so every join point static part exists before
        // onCreate.
        initJoinPoints();
    }
}
