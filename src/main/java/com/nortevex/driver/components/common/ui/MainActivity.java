/*
 * Home screen that hosts the tab fragments through TabFragmentWrapper, wired up in initView. It
 * picks the starting tab from the "tab" extra and registers with EventBus for MainTabSwitchEvent
 * and a MySubscriber for push messages. It then starts the heartbeat, checks device status,
 * handles notification opens and uploads logs. onNewIntent repeats the tab and notification
 * handling for a reused instance, and onResume opens yndriver links. The bid-info tip shows only
 * when a push says the info is incomplete and the current tab allows it. onDestroy undoes the
 * registrations.
 */
package com.nortevex.driver.components.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.calterel.android.baseutils.push.PushMsg;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.TabFragmentWrapper;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.arrangement.ui.ArrangementNewFragment;
import com.nortevex.driver.components.common.event.MainTabSwitchEvent;
import com.nortevex.driver.components.common.helper.HeartBeatHelper;
import com.nortevex.driver.components.common.helper.JumpInActivityHelper;
import com.nortevex.driver.components.common.helper.StatusCheckHelper;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.information.PerfectBidInfoActivity;
import com.nortevex.driver.config.LogConfig;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.push.PushHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.UIUtil;

import de.greenrobot.event.EventBus;

/**
 * 主页: 底部tab由服务器下发的tab码决定(1000任务大厅 2000排班 3000福利 4000收益 5000我的),
 * 由 TabFragmentWrapper 管理; 处理通知的 tab 参数、推送消息与 yndriver:// 链接
 */
public class MainActivity extends BaseActivity {

    /**
     * Milliseconds allowed between two back presses for the second one to exit.
     */
    private static final int EXIT_INTERVAL = 2000;

    /**
     * Set from onCreate to onDestroy; push handling counts the app as foreground only then.
     */
    private static boolean running;

    /**
     * 本次是否显示过引导页, 调度大厅据此跳过押金提示
     */
    private static boolean showGuide;

    @BindView(R.id.viewPager)
    YNViewPager viewPager;

    private TabFragmentWrapper tabFragmentWrapper;
    private MySubscriber mySubscriber;
    private View completeBidInfoView;
    private long mBackPressedTime;

    public static boolean isRunning() {
        return running;
    }

    public static boolean isShowGuide() {
        return showGuide;
    }

    public static void setShowGuide(boolean showGuide) {
        MainActivity.showGuide = showGuide;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set before the setup steps below, so anything that reads isRunning during setup already
        // sees true.
        running = true;
        tabFragmentWrapper = new TabFragmentWrapper(this, R.id.tab_content);
        tabFragmentWrapper.setCheckedChangedListener(new TabFragmentWrapper.OnRgsExtraCheckedChangedListener() {
            @Override
            public void onCheckedChangedAfter(int tabId) {
                // A tab switch re-evaluates the bid-info tip, since whether it may show depends on
                // the selected tab.
                refreshCompleteBidInfoViewVisibility();
            }
        });
        // 通知或闹钟带过来的tab, 没有时选中第一个可显示的tab
        tabFragmentWrapper.processTabExtra(getIntent().getStringExtra("tab"));

        // MySubscriber receives PushMsg events, while the EventBus registration delivers
        // MainTabSwitchEvent to onEventMainThread below.
        mySubscriber = new MySubscriber(this);
        EventBus.getDefault().register(this);

        HeartBeatHelper.reStartBeat();
        // 拉取司机推送标签和别名并设置
        new DriverInfoControl().getTagAliasTypesAndSet(null);
        // GPS, 系统时间, 时区, 通知权限检查
        new StatusCheckHelper(this).checkStatus();
        PushHelper.getInstance().openFromNotification(this, getIntent());
        uploadLogs();
    }

    /**
     * 打开app时上传运维、崩溃、本地错误和用户行为日志; 业务和网络日志每隔 LogConfig.UPLOAD_INTERVAL 上传一次
     */
    private void uploadLogs() {
        RemoteServiceManager remoteService = RemoteServiceManager.getInstance();
        remoteService.uploadLogsOpenApp();
        remoteService.deleteFiveDaysAgoNetLog();
        // On first run last is 0, so the periodic upload happens at once. After that it runs only
        // when LogConfig.UPLOAD_INTERVAL has passed, and then the stored time is reset to now.
        long last = Session.getGlobalLong(Constant.UPLOAD_LOG_TIME, 0);
        if (System.currentTimeMillis() - last >= LogConfig.UPLOAD_INTERVAL) {
            remoteService.uploadLogsInterval6H();
            Session.putGlobalLong(Constant.UPLOAD_LOG_TIME, System.currentTimeMillis());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads the link of the new intent
        setIntent(intent);
        // A new intent without a tab extra keeps the current tab instead of returning to the
        // default one.
        if (intent.hasExtra("tab")) {
            tabFragmentWrapper.processTabExtra(intent.getStringExtra("tab"));
        }
        PushHelper.getInstance().openFromNotification(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // yndriver://calterel.cn/... 链接打开对应页面
        JumpInActivityHelper.jump(this);
    }

    @Override
    public void onBackPressed() {
        // 当前tab处理了返回键则不退出; 两次返回间隔小于2s才退出
        if (!tabFragmentWrapper.onBackPressed()) {
            // The comparison is strictly greater than: presses 2500 ms apart show the toast again,
            // while 1500 ms or exactly 2000 ms exits. On the first press mBackPressedTime is 0, so
            // the toast is shown.
            if (System.currentTimeMillis() - mBackPressedTime > EXIT_INTERVAL) {
                UIUtil.showToast(R.string.click_one_more_exit);
                mBackPressedTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 其他页面要求切换主页tab: tab_tasking 为排班下的进行中任务, rabtn_group_vip_welfare 为福利
     */
    public void onEventMainThread(MainTabSwitchEvent event) {
        switch (event.getTabId()) {
            case R.id.tab_tasking:
                tabFragmentWrapper.setSelect(TabFragmentWrapper.INDEX_ARRANGEMENT);
                // The tab is selected first, then each ArrangementNewFragment among the attached
                // fragments is told to show ongoing tasks. The instanceof check also skips null
                // entries.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ArrangementNewFragment) {
                        ((ArrangementNewFragment) fragment).showOngoingTasks();
                    }
                }
                break;
            case R.id.rabtn_group_vip_welfare:
                tabFragmentWrapper.setSelect(TabFragmentWrapper.INDEX_WELFARE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so push handling stops treating the app as foreground.
        running = false;
        EventBus.getDefault().unregister(this);
        if (mySubscriber != null) {
            // The subscriber is unregistered and dropped so that it no longer refers to this
            // activity.
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
        tabFragmentWrapper.onDestroy();
        super.onDestroy();
    }

    /**
     * 完善投标信息提示, 只在需要的tab上显示
     */
    final void showCompleteBidInfoView(boolean show) {
        // The ViewStub is inflated only the first time show is true; a hide request before that
        // does nothing.
        if (completeBidInfoView == null) {
            if (!show) {
                return;
            }
            completeBidInfoView = ((ViewStub) findViewById(R.id.vs_tip)).inflate();
            completeBidInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.startActivity(MainActivity.this, PerfectBidInfoActivity.class);
                }
            });
        }
        // The requested state is stored as a tag keyed by the stub id, so later tab switches can
        // read it again without another push.
        completeBidInfoView.setTag(R.id.vs_tip, show);
        refreshCompleteBidInfoViewVisibility();
    }

    private void refreshCompleteBidInfoViewVisibility() {
        if (completeBidInfoView != null) {
            // The tip is visible only when the last push asked for it and the current tab allows
            // it: a true tag on a tab that does not need the tip gives GONE.
            boolean show = Boolean.TRUE.equals(completeBidInfoView.getTag(R.id.vs_tip))
                    && tabFragmentWrapper.isNeedBidInfoVisible();
            completeBidInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    static class MySubscriber extends SimpleSubscriber<MainActivity> {

        MySubscriber(MainActivity activity) {
            super(activity);
        }

        @Override
        public boolean onEventMainThread(PushMsg event, MainActivity activity) {
            // Null events go straight to the parent handler.
            if (event == null) {
                return super.onEventMainThread(event, activity);
            }
            switch (event.what) {
                // 投标信息是否已完善, 未完善时显示提示
                case Constant.SUB_MSG_BID_INFO_COMPLETED:
                    if (event.tag instanceof Boolean) {
                        // The tag says whether the info is complete, so it is negated: true hides
                        // the tip and false shows it. A non-Boolean tag changes nothing, but the
                        // message still counts as handled.
                        activity.showCompleteBidInfoView(!(Boolean) event.tag);
                    }
                    return true;
                // 通知中心消息, tag 为黑名单状态
                case Constant.SUB_MSG_NOTIFICATION_CENTER:
                    activity.tabFragmentWrapper.refreshMsgUnreadedUi();
                    if (event.tag instanceof Boolean) {
                        // Unread state is refreshed for every such message; the blacklist UI
                        // changes only when the tag is a Boolean.
                        activity.tabFragmentWrapper.refreshBlackListUi((Boolean) event.tag);
                    }
                    return true;
                // 新任务, 任务大厅显示红点
                case Constant.SUB_MSG_DISPLAY_DYNAMIC:
                    activity.tabFragmentWrapper.displayDynamic();
                    return true;
                // 排班有变化
                case Constant.SUB_MSG_REFRESH_ARRANGEMENT:
                    activity.tabFragmentWrapper.onRefreshArrangementMsgReceived();
                    return true;
                default:
                    // Returning true above marks a message as handled here; every other code falls
                    // back to SimpleSubscriber.
                    return super.onEventMainThread(event, activity);
            }
        }
    }
}
