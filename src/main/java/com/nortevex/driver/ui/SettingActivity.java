/*
 * Builds the settings menu for the current driver. onCreate caches the driver id. On every
 * onResume, the screen hides the task-receiving, push and do-not-disturb rows when
 * AppUtil.isCTeamDriver() is true, and re-reads the do-not-disturb state from Session so that
 * changes made on other screens show on return. The click handlers launch the related screens,
 * record statistics events, log out, or open the service agreement page.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.AppRunLog;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;

public class SettingActivity extends ActivityBase {

    @ViewInject(R.id.tv_anti_disturb)
    private TextView antiDisturbView;

    @ViewInject(R.id.rl_tasks_settings)
    private RelativeLayout taskReceiveSettingLayout;

    @ViewInject(R.id.rl_receive_tip)
    private RelativeLayout taskReceiveTipLayout;

    @ViewInject(R.id.rl_new_bid_notice)
    private RelativeLayout bidNoticeLayout;

    @ViewInject(R.id.rl_task_push_setting)
    private RelativeLayout taskPushSettingLayout;

    @ViewInject(R.id.rl_disturb_settings)
    private RelativeLayout disturbLayout;

    @ViewInject(R.id.rl_disturb_tip)
    private RelativeLayout disturbTipLayout;

    /**
     * These values are loaded from Session in onResume. Their keys end with the driver id, so each
     * driver has separate settings.
     */
    boolean antiDisturb;

    String antiDisturbStart = "";
    String antiDisturbEnd = "";

    private int mDriverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        mDriverId = AppUtil.getDriverId();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 如果是车队司机，隐藏接单、推送及免打扰相关的设置项
        if (AppUtil.isCTeamDriver()) {
            taskReceiveSettingLayout.setVisibility(View.GONE);
            taskReceiveTipLayout.setVisibility(View.GONE);
            bidNoticeLayout.setVisibility(View.GONE);
            taskPushSettingLayout.setVisibility(View.GONE);
            disturbLayout.setVisibility(View.GONE);
            disturbTipLayout.setVisibility(View.GONE);
        }

        // The driver id comes from onCreate, which runs before the first onResume.
        antiDisturb = Session.getSessionBoolean("anti_disturb_" + mDriverId, false);

        antiDisturbStart = Session.getSessionString("anti_disturb_start_" + mDriverId, "");
        antiDisturbEnd = Session.getSessionString("anti_disturb_end_" + mDriverId, "");

        // A "start-end" range is shown only when the feature is on and both times are non-empty.
        // Every other case shows the "not selected" text.
        if (antiDisturb) {
            if (!TextUtils.isEmpty(antiDisturbStart) && !TextUtils.isEmpty(antiDisturbEnd)) {
                antiDisturbView.setText(antiDisturbStart + "-" + antiDisturbEnd);
            } else {
                antiDisturbView.setText(R.string.no_select);
            }
        } else {
            antiDisturbView.setText(R.string.no_select);
        }
    }

    @OnClick(R.id.rl_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.rl_tasks_settings)
    public void getTaskSetting(View v) {
        AppUtil.startActivity(this, MultiSelectCityActivity.class);
    }

    @OnClick(R.id.rl_modify_password)
    public void modifyPassword(View v) {
        StatisticsEvent.onEvent(this, "revise_password");
        AppUtil.startActivity(this, ModifyPasswordActivity.class);
    }

    @OnClick(R.id.rl_new_bid_notice)
    public void newBidNoticeSetting(View v) {
        AppUtil.startActivity(this, NewBidNoticeSettingActivity.class);
    }

    @OnClick(R.id.rl_disturb_settings)
    public void setAntiDisturb(View v) {
        AppUtil.startActivity(this, AntiDisturbActivity.class);
    }

    @OnClick(R.id.rl_feedback)
    public void feedback(View v) {
        AppUtil.startActivity(this, Feedback2CalterelActivity.class);
    }

    @OnClick(R.id.rl_logout)
    @AppRunLog
    public void logout(View v) {
        // The statistics event is recorded before the inherited logout() runs.
        StatisticsEvent.onEvent(this, "logout");

        logout();
    }

    @OnClick(R.id.rl_agreement)
    public void goToAgreement(View v) {
        // 非生产环境使用3500端口
        String url = Globals.ServerURL.replace("5500", "3500");
        // Outside production, every "5500" in the server URL becomes "3500". In production the URL
        // is reset to the original value. The static agreement path is then appended to whichever
        // base remains.
        boolean isReleaseEnv = AppUtil.isProductEnv();
        if (isReleaseEnv) {
            url = Globals.ServerURL;
        }
        WebViewActivity.launch(this, getString(R.string.agreement_statement), url
                + "/static/protocol/service.html");
    }

}
