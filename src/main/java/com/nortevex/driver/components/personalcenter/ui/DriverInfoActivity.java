/*
 * Shows the driver's profile checklist. Three rows report whether base info, skill certification
 * and other info are done, and tapping a row opens the screen where that part is edited. Each
 * onResume requests the current driver info. A successful response repaints the rows, caches the
 * bean, keeps it in curDriverInfoBean for the click handlers and posts whether the profile is
 * complete. The experience and other rows only show a toast until a response has arrived and base
 * info counts as completed. A server notice appears in a dialog at most once per activity
 * instance.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DDManagerBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 个人资料
 */
@SuppressLint("NewApi")
public class DriverInfoActivity extends BaseActivity  {

    @Bind(R.id.title_tv)
    TextView        titleTv;

    @Bind(R.id.tip_tv)
    TextView        baseInfoTipTv;
    @Bind(R.id.experience_info_tip_tv)
    TextView        experienceInfoTipTv;
    @Bind(R.id.other_info_tip_tv)
    TextView        otherInfoTipTv;

    @Bind(R.id.right_arrow_iv1)
    ImageView       baseInfoTipIv;
    @Bind(R.id.right_arrow_iv2)
    ImageView       experienceInfoTipIv;

    /**
     * Set in initView and cleared when the notice dialog is shown, so the refetch on every later
     * resume does not show the notice again.
     */
    private boolean isShowNotice = false;

    /**
     * Null until the first successful response with data; the experience and other click handlers
     * check for that before using it.
     */
    CurrDriverInfoBean curDriverInfoBean;
    private DriverInfoControl driverInfoControl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_info;
    }

    @Override
    public void initView(Bundle arg) {
        isShowNotice = true;
        driverInfoControl = new DriverInfoControl();
        initialViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes the rows reflect changes made in the screens opened
        // from here.
        getDriverInfo();
    }

    private void initialViews() {

        titleTv.setText(R.string.driver_info_title);
    }

    @OnClick(R.id.back_bt)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.base_info_rl)
    void onBaseInfoClicked() {
        Intent intent = new Intent(this, PerfectBidInfoActivity.class);
        intent.putExtra("extra_title", res.getString(R.string.base_info));
        startActivity(intent);

    }

    @OnClick(R.id.experience_info_rl)
    void onExperienceInfoClicked() {
        // Data must have loaded and base info must be complete; if either check fails, the
        // not-completed tip is shown instead of opening the certification screen.
        if (curDriverInfoBean != null && AppUtil.isBaseInfoCompleted(curDriverInfoBean)) {
            toCertifySkillsActivity();
        } else {
            UIUtil.showToast(R.string.base_info_not_completed_tip);
        }

    }

    @OnClick(R.id.other_info_rl)
    void onOtherInfoClicked() {

        if (curDriverInfoBean != null && AppUtil.isBaseInfoCompleted(curDriverInfoBean)) {
            Intent intent = new Intent(this, DriverOtherInfoActivity.class);
            intent.putExtra("extra_data", curDriverInfoBean);
            startActivity(intent);
        } else {
            UIUtil.showToast(R.string.base_info_not_completed_tip);
        }
        // Runs after either branch, so it fires on every tap of the row, even when the screen does
        // not open.
        BeeperAspectHelper.onOtherInfoClicked();
    }


    private void getDriverInfo() {
        driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
                // A success response without data is treated like an error: only its message is
                // shown, and the previously loaded bean stays in place.
                if (response.getData() != null) {
                    CurrDriverInfoBean currDriverInfoBean = response.getData();
                    setData(currDriverInfoBean);
                    saveCache(currDriverInfoBean);
                    curDriverInfoBean = currDriverInfoBean;
                    // isPerfect is true when AppUtil.isNeedPerfectInfo reports nothing left to
                    // fill in, and it is posted through PushUtil under SUB_MSG_BID_INFO_COMPLETED.
                    boolean isPerfect = !AppUtil.isNeedPerfectInfo(currDriverInfoBean);
                    PushUtil.getInstance().postAllMainThread(
                            new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED,
                                    isPerfect));

                } else {
                    UIUtil.showToast(response.getDataMsg());
                }
            }

        });
    }
    final void saveCache(CurrDriverInfoBean curDriverInfoBean) {
        AppUtil.saveDriverInfo(curDriverInfoBean);
    }
    /**
     * Base and experience rows each show either a done state (done text, color c1, arrow hidden)
     * or a pending state (action text, color c3, arrow shown). The other-info row has no arrow and
     * only changes its text and color.
     */
    final void setData(CurrDriverInfoBean curDriverInfoBean) {
        if (AppUtil.isDriverBaseInfoCompleted(curDriverInfoBean)) {

            baseInfoTipTv.setText(R.string.done);
            baseInfoTipTv.setTextColor(res.getColor(R.color.c1));
            baseInfoTipTv.setVisibility(View.VISIBLE);
            baseInfoTipIv.setVisibility(View.GONE);
        } else {
            baseInfoTipTv.setText(R.string.do_now);
            baseInfoTipTv.setTextColor(res.getColor(R.color.c3));
            baseInfoTipIv.setVisibility(View.VISIBLE);
            baseInfoTipTv.setVisibility(View.VISIBLE);
        }

        // Only certifiedStatus 1 counts as certified; every other value, including 0, shows the
        // certify-now prompt.
        if (curDriverInfoBean.getCertifiedStatus() == 1) {
            experienceInfoTipTv.setText(R.string.certified);
            experienceInfoTipTv.setTextColor(res.getColor(R.color.c1));
            experienceInfoTipTv.setVisibility(View.VISIBLE);
            experienceInfoTipIv.setVisibility(View.GONE);
        } else {
            experienceInfoTipTv.setText(R.string.do_certified_now);
            experienceInfoTipTv.setTextColor(res.getColor(R.color.c3));
            experienceInfoTipTv.setVisibility(View.VISIBLE);
            experienceInfoTipIv.setVisibility(View.VISIBLE);
        }

        if (isOtherInfoApproved(curDriverInfoBean)) {
            otherInfoTipTv.setText(R.string.done);
            otherInfoTipTv.setTextColor(res.getColor(R.color.c1));
        } else {
            otherInfoTipTv.setText(R.string.do_now);
            otherInfoTipTv.setTextColor(res.getColor(R.color.c3));
        }

        String notice = curDriverInfoBean.getNotice();
        // A null or empty notice skips the dialog without clearing the flag, so a notice arriving
        // on a later resume can still be shown once.
        if (isShowNotice && (!TextUtils.isEmpty(notice))) {
            isShowNotice = false;
            WithImageDialogUtil.showConfirmInfoDialog(this, res.getString(R.string
                            .notice_title),
                    notice,
                    res.getString(R.string.known))
                    .setContentLinkType(4);
        }

    }

    /**
     * Approved only when all three conditions hold: resume type is not 2 and neither certificate
     * approval is -1. For example, resume type 1 with approvals 0 and 1 counts as done, while any
     * -1 approval shows the pending state.
     */
    private boolean isOtherInfoApproved(CurrDriverInfoBean curDriverInfoBean) {
        return curDriverInfoBean.getResumeType() != 2
                && curDriverInfoBean.getRoadTransportCertificateApprove() != -1
                && curDriverInfoBean.getHealthCertificateApprove() != -1;
    }

    /**
     * Passes a contact name and mobile to the certification screen. They come from the bean's
     * DDManagerBean when present, otherwise they are parsed from the "contact_info" intent extra.
     * If neither source yields values, both stay empty strings.
     */
    private void toCertifySkillsActivity() {
        String name = "";
        String mobile = "";

        DDManagerBean ddManagerBean = curDriverInfoBean.getDdMgr();

        if (ddManagerBean != null) {
            name = ddManagerBean.getNick();
            mobile = ddManagerBean.getMobile();

        } else {
            // 没有车队经理信息时，从传入的联系人信息中解析，格式为“标签：姓名 手机号”
            String contactInfo = getIntent().getStringExtra("contact_info");
            if (!TextUtils.isEmpty(contactInfo)) {
                // Splits on the full-width colon. No colon, more than one, or nothing after it
                // gives a length other than 2 and leaves name and mobile empty; "Label：" yields a
                // single piece because split drops trailing empty pieces.
                String[] strings = contactInfo.split("：");
                if (strings != null && strings.length == 2) {
                    String contactContent = strings[1];
                    // The last space separates name from mobile, so names containing spaces stay
                    // intact: "First Last 555" gives name "First Last" and mobile "555". No space,
                    // or a space as the final character, leaves both empty.
                    int lastSpaceIndex = contactContent.lastIndexOf(' ');
                    if ((lastSpaceIndex != -1) && (lastSpaceIndex < contactContent.length() - 1)) {
                        name = contactContent.substring(0, lastSpaceIndex);
                        mobile = contactContent.substring(lastSpaceIndex + 1);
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
        // Asks the control to cancel its outstanding tasks; every getDriverInfo request goes
        // through this same control instance.
        driverInfoControl.cancelAllTasks();
    }
}
