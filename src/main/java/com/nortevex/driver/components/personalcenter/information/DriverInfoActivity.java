/*
 * Shows the driver's profile sections (base, experience, other), each with a status line, and
 * reloads them from the server on every resume. onResume calls requestDriverInfo with a
 * DriverInfoNetListener, which on success calls setData and saveCache and then stores the bean in
 * curDriverInfoBean. The experience and other-info clicks read that field and show a toast instead
 * of opening anything until a bean is loaded and its base info is complete. isShowNotice is set in
 * initView and cleared the first time a non-empty notice is shown, so the notice dialog appears at
 * most once per activity instance even though data reloads on each resume.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DDManagerBean;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

@SuppressLint("NewApi")
public class DriverInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_base_info_tip)
    TextView baseInfoTipTv;
    @BindView(R.id.tv_experience_info_tip)
    TextView experienceInfoTipTv;
    @BindView(R.id.tv_other_info_tip)
    TextView otherInfoTipTv;

    @BindView(R.id.iv_base_info_tip)
    ImageView baseInfoTipIv;
    @BindView(R.id.iv_experience_info_tip)
    ImageView experienceInfoTipIv;

    /**
     * Created in initView and used by getDriverInfo and onDestroy.
     */
    private DriverInfoControl driverInfoControl;
    /**
     * Package-private so DriverInfoNetListener can set it; it stays null until the first
     * successful response.
     */
    CurrDriverInfoBean curDriverInfoBean;
    /**
     * True while the notice dialog has not yet been shown for this activity instance.
     */
    private boolean isShowNotice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isShowNotice = true;
        driverInfoControl = new DriverInfoControl();

        initialViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from a screen started here refreshes the statuses.
        getDriverInfo();
    }

    private void initialViews() {
        titleTv.setText(R.string.my_info);
    }

    @OnClick(R.id.btn_back)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.ll_base_info)
    void onBaseInfoClicked() {
        // Base info opens with no precondition; it is the step that unlocks the other two
        // sections.
        Intent intent = new Intent(this, PerfectBidInfoActivity.class);
        intent.putExtra("extra_title", res.getString(R.string.base_info));
        startActivity(intent);
    }

    @OnClick(R.id.ll_experience_info)
    void onExperienceInfoClicked() {
        // Before the first successful response, or after a failed one, the bean is null and only
        // the toast is shown.
        if (curDriverInfoBean != null && AppUtil.isBaseInfoCompleted(curDriverInfoBean)) {
            toCertifySkillsActivity();
        } else {
            UIUtil.showToast(R.string.perfect_base_info_tip);
        }
    }

    @OnClick(R.id.ll_other_info)
    void onOtherInfoClicked() {
        if (curDriverInfoBean != null && AppUtil.isBaseInfoCompleted(curDriverInfoBean)) {
            Intent intent = new Intent(this, DriverOtherInfoActivity.class);
            intent.putExtra("extra_data", curDriverInfoBean);
            startActivity(intent);
        } else {
            UIUtil.showToast(R.string.perfect_base_info_tip);
        }

        // Recorded whether or not the other-info screen was opened.
        BeeperAspectHelper.onOtherInfoClicked();
    }

    private void getDriverInfo() {
        driverInfoControl.requestDriverInfo(new DriverInfoNetListener(this, this));
    }

    /**
     * Called by DriverInfoNetListener right after setData, with the same bean.
     */
    final void saveCache(CurrDriverInfoBean bean) {
        AppUtil.saveDriverInfo(bean);
    }

    final void setData(CurrDriverInfoBean bean) {
        // The status line uses isDriverBaseInfoCompleted, while the click handlers gate on
        // isBaseInfoCompleted. When complete, the arrow icon is hidden.
        if (AppUtil.isDriverBaseInfoCompleted(bean)) {
            baseInfoTipTv.setText(R.string.base_info_completed);
            baseInfoTipTv.setTextColor(res.getColor(R.color.green_56ce51));
            baseInfoTipTv.setVisibility(View.VISIBLE);
            baseInfoTipIv.setVisibility(View.GONE);
        } else {
            baseInfoTipTv.setText(R.string.base_info_incomplete);
            baseInfoTipTv.setTextColor(res.getColor(R.color.orange_f9b520));
            baseInfoTipIv.setVisibility(View.VISIBLE);
            baseInfoTipTv.setVisibility(View.VISIBLE);
        }

        // Only status 1 counts as certified; any other value shows the prompt text and the arrow.
        if (bean.getCertifiedStatus() == 1) {
            experienceInfoTipTv.setText(R.string.already_certified);
            experienceInfoTipTv.setTextColor(res.getColor(R.color.green_56ce51));
            experienceInfoTipTv.setVisibility(View.VISIBLE);
            experienceInfoTipIv.setVisibility(View.GONE);
        } else {
            experienceInfoTipTv.setText(R.string.certify_experience_title);
            experienceInfoTipTv.setTextColor(res.getColor(R.color.orange_f9b520));
            experienceInfoTipTv.setVisibility(View.VISIBLE);
            experienceInfoTipIv.setVisibility(View.VISIBLE);
        }

        // This section has no icon to toggle, so only its text and colour change, and its
        // visibility is left as laid out.
        if (isOtherInfoApproved(bean)) {
            otherInfoTipTv.setText(R.string.base_info_completed);
            otherInfoTipTv.setTextColor(res.getColor(R.color.green_56ce51));
        } else {
            otherInfoTipTv.setText(R.string.base_info_incomplete);
            otherInfoTipTv.setTextColor(res.getColor(R.color.orange_f9b520));
        }

        String notice = bean.getNotice();
        // With a notice of "x", the first response shows the dialog and clears the flag; later
        // resumes with the same notice show nothing.
        if (isShowNotice && !TextUtils.isEmpty(notice)) {
            isShowNotice = false;
            WithImageDialogUtil.showConfirmInfoDialog(this, res.getString(R.string.notice), notice, res.getString(R.string.confirm_information))
                    .setContentLinkType(4);
        }
    }

    /**
     * Returns false for resume type 2 or when either certificate approval is -1; any other values,
     * for example 0 and 0, count as approved.
     */
    private boolean isOtherInfoApproved(CurrDriverInfoBean bean) {
        if (bean.getResumeType() == 2) {
            return false;
        }
        if (bean.getRoadTransportCertificateApprove() == -1) {
            return false;
        }
        if (bean.getHealthCertificateApprove() == -1) {
            return false;
        }
        return true;
    }

    private void toCertifySkillsActivity() {
        // Both values stay empty if neither the manager bean nor the intent extra yields them.
        String name = "";
        String mobile = "";
        DDManagerBean ddMgr = curDriverInfoBean.getDdMgr();
        if (ddMgr != null) {
            name = ddMgr.getNick();
            mobile = ddMgr.getMobile();
        } else {
            // Contact info has the form "label：name mobile"
            String str = getIntent().getStringExtra("contact_info");
            if (!TextUtils.isEmpty(str)) {
                // Splits on the full-width colon and needs exactly two parts. For "label：Ann Lee
                // 555", split[1] is "Ann Lee 555", the last space is at index 7, so the name is
                // "Ann Lee" and the mobile is "555".
                String[] split = str.split("：");
                if (split != null && split.length == 2) {
                    String infoStr = split[1];
                    int index = infoStr.lastIndexOf(' ');
                    // Needs a space that is not the last character so the mobile is non-empty;
                    // using the last space keeps a multi-word name whole.
                    if (index != -1 && index < infoStr.length() - 1) {
                        name = infoStr.substring(0, index);
                        mobile = infoStr.substring(index + 1);
                    }
                }
            }
        }

        Intent intent = new Intent(this, CertifySkillsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        AppUtil.startActivityWithIntent(this, intent);

        BeeperAspectHelper.toCertifySkillsActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests so their listeners do not update this activity after it is
        // gone.
        driverInfoControl.cancelAllTasks();
    }

}
