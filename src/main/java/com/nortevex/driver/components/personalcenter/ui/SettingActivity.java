/*
 * Settings screen. It hides rows based on the driver type, shows the anti-disturb period and the
 * masked phone number, opens other screens from row taps, and runs logout. initView reads the
 * driver id once and hides rows. onResume rereads the per-driver anti-disturb session keys each
 * time, so values changed elsewhere show when the user returns. Logout runs through
 * showQuitDialog, then quit, then logout, then dropSessionAPI. The forced local logout happens in
 * onFinally whether or not the server call succeeds.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.TelsDialog;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.components.personalcenter.information.ModifyMobileStep1Activity;
import com.nortevex.driver.components.personalcenter.information.ModifyPasswordActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.dialog.TelsDialogUtil;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    /** 是否设置了防打扰免打扰 */
    private boolean antiDisturb;
    /** 防打扰开始时间 */
    private String antiDisturbStart = "";
    /** 防打扰结束时间 */
    private String antiDisturbEnd = "";

    @BindView(R.id.antidisturb_text)
    TextView antiDisturbView;
    @BindView(R.id.current_mobile)
    TextView currentMobile;
    @BindView(R.id.weex_tv)
    TextView mWeexTv;
    @BindView(R.id.taskReceiveSettingLayout)
    RelativeLayout taskReceiveSettingLayout;
    @BindView(R.id.disturb_layout)
    RelativeLayout disturbLayout;
    @BindView(R.id.line_above_disturb)
    View lineAboveDisturb;
    @BindView(R.id.bidNoticeLayout)
    RelativeLayout bidNoticeLayout;
    @BindView(R.id.line_above_bid_notice)
    View lineAboveBidNotice;
    @BindView(R.id.naveLayout)
    RelativeLayout naveLayout;
    @BindView(R.id.feedbackLayout)
    View feedbackLayout;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.serviceLayout)
    View serviceLayout;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.modifyMobileLayout)
    RelativeLayout modifyMobileLayout;
    @BindView(R.id.modify_mobile_line)
    View modifyMobileLine;

    /**
     * Set in initView and used as a suffix on the anti-disturb session keys. For example, an id of
     * 42 gives "anti_disturb_42", "anti_disturb_start_42" and "anti_disturb_end_42".
     */
    private int mDriverId;

    @Override
    public void initView(Bundle savedInstanceState) {
        mDriverId = AppUtil.getDriverId();

        // C-team and SaaS drivers do not see the task-receive, bid-notice and anti-disturb rows or
        // the divider lines above them.
        if (AppUtil.isCTeamDriver() || AppUtil.isSaasDriver()) {
            taskReceiveSettingLayout.setVisibility(View.GONE);
            bidNoticeLayout.setVisibility(View.GONE);
            disturbLayout.setVisibility(View.GONE);
            lineAboveDisturb.setVisibility(View.GONE);
            lineAboveBidNotice.setVisibility(View.GONE);
        }

        // SaaS drivers also lose the service-terms, feedback and change-mobile rows with their
        // dividers, so they see neither group of rows.
        if (AppUtil.isSaasDriver()) {
            serviceLayout.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            modifyMobileLayout.setVisibility(View.GONE);
            modifyMobileLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If a key is missing, the value falls back to false or an empty string, so a driver with
        // no saved settings sees the tips text.
        antiDisturb = Session.getSessionBoolean("anti_disturb_" + mDriverId, false);
        antiDisturbStart = Session.getSessionString("anti_disturb_start_" + mDriverId, "");
        antiDisturbEnd = Session.getSessionString("anti_disturb_end_" + mDriverId, "");

        // The period is shown as "start-end" only when anti-disturb is on and both times are
        // non-empty. For example, "22:00" and "07:00" show as "22:00-07:00". In every other case
        // the tips string is shown.
        if (antiDisturb) {
            if (!TextUtils.isEmpty(antiDisturbStart) && !TextUtils.isEmpty(antiDisturbEnd)) {
                antiDisturbView.setText(antiDisturbStart + "-" + antiDisturbEnd);
            } else {
                antiDisturbView.setText(R.string.text_anti_disturb_tips);
            }
        } else {
            antiDisturbView.setText(R.string.text_anti_disturb_tips);
        }

        // The phone number is passed through getMaskMobile before it is displayed.
        currentMobile.setText(AppUtil.getMaskMobile(AppUtil.getDriverPhoneNumber()));

    }

    @OnClick(R.id.left_btn)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.taskReceiveSettingLayout)
    public void getTaskSetting(View view) {
        // Task-receive settings open the multi-city selection screen.
        AppUtil.startActivity(this, MultiSelectCityActivity.class);
    }

    @OnClick(R.id.password_layout)
    public void modifyPassword(View view) {
        // Logs a "revise_password" statistics event before opening the password screen.
        StatisticsEvent.onEvent(this, "revise_password");
        AppUtil.startActivity(this, ModifyPasswordActivity.class);
    }

    @OnClick(R.id.bidNoticeLayout)
    public void newBidNoticeSetting(View view) {
        AppUtil.startActivity(this, NewBidNoticeSettingActivity.class);
    }

    @OnClick(R.id.disturb_layout)
    public void setAntiDisturb(View view) {
        AppUtil.startActivity(this, AntiDisturbActivity.class);
    }

    @OnClick(R.id.naveLayout)
    public void setNave(View view) {
        // The navigation settings screen is opened through its own static starter rather than
        // AppUtil.startActivity.
        NaveSettingActivity.startActivity(this);
    }

    @OnClick(R.id.feedbackLayout)
    public void feedback(View view) {
        AppUtil.startActivity(this, Feedback2CalterelActivity.class);
    }

    @OnClick(R.id.logout_layout)
    public void logout(View view) {
        showQuitDialog();
    }

    @OnClick(R.id.serviceLayout)
    public void goToAgreement(View view) {
        // The service terms open in a web view titled with the service_terms string, using the web
        // URL built for the "/policies/terms" path.
        WebViewActivity.launch(this, getString(R.string.service_terms),
            UrlConstant.getWebUrl("/policies/terms"));
    }

    @OnClick(R.id.modifyMobileLayout)
    public void onViewClicked() {
        // Starts the first step of the change-mobile flow.
        ModifyMobileStep1Activity.launch(this);
    }

    @OnClick(R.id.weex_tv)
    public void toWeexIndex(View view) {
    }

    private void showQuitDialog() {
        // The item index is not checked, so tapping any item in the quit dialog closes it and
        // starts quit.
        TelsDialogUtil.showQuitDialog(this).setOnItemClick(new TelsDialog.OnItemClick() {
            @Override
            public void onItemClickListener(TelsDialog telsDialog, int index) {
                telsDialog.dismiss();
                quit();
            }
        });
    }

    final void quit() {
        // Order: the beeper helper quits first, then the "logout" statistics event is recorded,
        // then the session logout runs.
        BeeperAspectHelper.quit();
        StatisticsEvent.onEvent(this, "logout");
        logout();
    }

    /**
     * 退出登录基本逻辑
     */
    private void logout() {
        // 使会话失效
        RemoteServiceManager.getInstance().invalidSessionInternal();
        // 关闭定位
        RemoteServiceManager.getInstance().stopTmsLocation();
        // 直接调 后台 logout接口 后 强制再本地退出
        dropSessionAPI();
    }

    /**
     * 调用 Session接口 设置 无效
     */
    private void dropSessionAPI() {
        // Session invalidation and the location stop have already happened before this request.
        // The server reply body is not used, so the success callback has nothing to do.
        new DriverInfoControl().logout(new NetListener<BaseBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> responseData) {
                // 本地强制退出,无论网络是否成功
                LogoutHelper.forceLogout(SettingActivity.this);
            }
        });
    }
}
