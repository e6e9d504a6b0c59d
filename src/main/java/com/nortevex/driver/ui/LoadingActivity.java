/*
 * Startup screen that sends the user on to a guide, login or main screen, or to an update dialog.
 * onCreate records version changes, loads the server URL and starts a chain: environment
 * detection, then an update check when online, then toNextPage, which either fetches the session
 * config or goes to the guide or login screens. Every navigation goes through jump, so the splash
 * stays up for at least LOADING_DELAY ms after onStart. A touch listener on the root layout tracks
 * one stroke and a tap, and judgeGesture turns on dev mode when their points form the expected
 * shape.
 */
package com.nortevex.driver.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.config.Config;
import com.fenlavel.logcollect.LogConfig;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.api.ConfigControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.common.utils.env.ProductEnv;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.fenlavel.tms.TmsUtil;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.util.ClearFileCacheAsyncTask;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.common.utils.DiagnosisUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class LoadingActivity extends ActivityBase implements View.OnTouchListener {

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;

    @ViewInject(R.id.tv_version)
    private TextView tvVersion;

    /**
     * Set in onStart. jump measures the elapsed splash time from this value.
     */
    private long startTimeMills;

    /**
     * Minimum time, in milliseconds, between onStart and any navigation made through jump.
     */
    public static final int LOADING_DELAY = 3000;

    /**
     * These are filled from the update-check response and read later by handleUpdate and its
     * dialog callbacks.
     */
    int updateType;
    String apkUrl = "";
    String releaseNote = "";

    private SettingControl control;

    // 手势密码
    private Point pointStart = new Point();
    /**
     * Points of the current stroke, in view coordinates. They are written in onTouch and compared
     * in judgeGesture.
     */
    private Point pointEnd = new Point();
    private Point pointHighest = new Point();
    private Point pointHighestTemp = new Point();
    private Point pointRightTemp = new Point();
    private Point pointRight = new Point();
    private Point pointDot = new Point();
    private long downTime; // 按下手指，记录当前时间
    private long upTime; // 手指抬起，记录当前时间，用upTime - downTime 判断点击事件
    /**
     * It starts true so the first ACTION_DOWN seeds the stroke points. It turns false once a move
     * lasts past 250 ms, so a following tap keeps the stroke's points instead of resetting them.
     */
    private boolean isMoved = true; // 是否移动手指标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        ViewUtils.inject(this);

        control = new SettingControl();

        DiagnosisUtil.getInstance().init(getApplicationContext());
        // The upload only runs if init reports success.
        if (DiagnosisUtil.getInstance().isInitSucc()) {
            DiagnosisUtil.getInstance().uploadDataToServer();
        }

        loadingLayout.setOnTouchListener(this);
        // Default -1 means no version has been stored yet. A fresh install therefore counts as a
        // version change and marks the first launch.
        int preVersionCode = SPStoreUtil.getInstance().getInt("store_version_code", -1);
        int nowVersionCode = AppUtil.getVersionCode(this);
        if (preVersionCode != nowVersionCode) {
            SPStoreUtil.getInstance().putInt("store_version_code", nowVersionCode);
            SPStoreUtil.getInstance().putBoolean("is_first_in", true);

            // This is true for a fresh install (-1) and for upgrades from a stored code below this
            // value. Either way the two withdraw-course hints are enabled.
            if (preVersionCode < 200060000) {

                // 增加提现课程第一次提示信息
                SPStoreUtil.getInstance().putBoolean("is_show_withdraw_course_in_drawablemoneyactivity", true);
                SPStoreUtil.getInstance().putBoolean("is_show_withdraw_course_in_withdrawactivity", true);
            }
        }

        StatisticsEvent.setConfig(this, false);

        //如果session还没获取到，用默认的，获取到后切换正常
        Globals.ServerURL = Session.getGlobalString("api_url", Globals.ServerURL);
        // This must run after ServerURL is set, because the server code shown under the version is
        // derived from that URL.
        setVersionInfo();

        // Starts the asynchronous startup chain. Every path from here ends in toNextPage, a
        // dialog, or finish.
        detectMainEvn();
    }

    private void detectMainEvn() {
        if (AppUtil.isNetWorkConnected(this)) {
            // 检测生产环境
            ProductEnv.getInstance().detectMainEnv(new Runnable() {

                @Override
                public void run() {
                    // connectServer runs only after environment detection calls back.
                    connectServer();
                }
            });
        } else {
            connectServer();
        }
    }

    final void connectServer() {
        // The network is checked again because it may have dropped during detection. When offline,
        // the update check is skipped.
        if (AppUtil.isNetWorkConnected(this)) {
            autoCheckAppVersion();
        } else {
            toNextPage();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a delayed navigation that is still waiting, so it does not run after the activity
        // is destroyed.
        loadingLayout.removeCallbacks(pendingJump);
        super.onDestroy();
        control.cancelAllTasks();
    }

    private void setVersionInfo() {
        String versionInfo;
        // In dev mode a different format string is used. Both take the version name and the
        // channel.
        if (((DriverApplication) getApplication()).isDevMode()) {
            versionInfo = String.format(res.getString(R.string.versionNumber), AppUtil.getVersionName(this),
                    AppUtil.getAppChannel(this));
        } else {
            versionInfo = String.format(res.getString(R.string.versionNumbers), AppUtil.getVersionName(this),
                    AppUtil.getAppChannel(this));
        }

        String serverCode = SystemUtil.getServerCode(Globals.ServerURL);

        // A server code longer than one character goes on its own line; otherwise it is appended
        // directly.
        if (serverCode.length() > 1) {
            tvVersion.setText(versionInfo + "\n" + serverCode);
        } else {
            tvVersion.setText(versionInfo + serverCode);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The timestamp is reset on every start, so the minimum splash time counts from the latest
        // onStart.
        startTimeMills = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        PushManager.onPause(this);
    }

    public void toNextPage() {
        // With a valid session the config is fetched first, and that request decides the
        // navigation. Otherwise navigation is scheduled straight away.
        if (Session.isCurSessionIdValid()) {
            requestConfig();
        } else {
            jump(new Runnable() {
                @Override
                public void run() {
                    // Guide mode 1 is used when there is no session. If no guide is shown, the
                    // user goes to login.
                    if (toGuidePage(true)) {
                        finish();
                    } else {
                        AppUtil.startActivity(LoadingActivity.this, LoginActivity.class);
                        finish();
                    }
                }
            });
        }
    }

    final void jump(Runnable run) {
        // Cancels any earlier pending navigation, so at most one delayed runnable is queued.
        loadingLayout.removeCallbacks(pendingJump);
        long interval = System.currentTimeMillis() - startTimeMills;
        // Example: if the response arrives 1200 ms after onStart, run is posted with a 1800 ms
        // delay. At 3000 ms or later it runs at once.
        if (interval >= LOADING_DELAY) {
            run.run();
        } else {
            pendingJump = run;
            loadingLayout.postDelayed(run, LOADING_DELAY - interval);
        }
    }

    /**
     * Holds the last runnable posted by jump, so later jumps and onDestroy can remove it. It is
     * not updated when jump runs its runnable at once.
     */
    private Runnable pendingJump;

    /**
     * Returns the result of GuideActivity.launch. The caller finishes this activity when it is
     * true. isFirst selects listener mode 1, otherwise 2.
     */
    final boolean toGuidePage(boolean isFirst) {
        return GuideActivity.launch(this,
                new GuideActivity.SimpleGuideListener(isFirst ? 1 : 2));
    }

    private void requestConfig() {
        new ConfigControl().getConfig(new NetListener<ConfigBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<ConfigBean> responseData) {

                ConfigBean bean = responseData.getData();
                // All caching and navigation below happen only for a non-null bean.
                if (bean != null) {
                    int isWhiteList = bean.getInWhiteList();

                    int isForceLocation = bean.getIsForceLocation();
                    LogUtil.i("isForceLocation = " + isForceLocation);
                    CommonCache.setIsForceLocation(isForceLocation);

                    CommonCache.setIsOpenDriverInvite(bean.isOpenDriverInvite());
                    CommonCache.setInviteRegisterUrl(bean.getInviteRegisterUrl());

                    // A positive team id marks the user as a team driver.
                    boolean isTeam = bean.getCteamId() > 0;
                    AppUtil.setTeamDriver(isTeam);
                    //设置httpDns
                    Config.IS_NETWORK_REQUEST_USING_HTTPDNS = bean.isOpenHttpDNS();

                    // Any non-zero whitelist value is stored as true.
                    SPStoreUtil.getInstance().putBoolean("is_inwhitelist_of_withdraw",
                            (isWhiteList != 0));

                    SPStoreUtil.getInstance().putObject("config_bean", bean);
                    Session.putSessionBoolean("is_open_signed_by_photo", bean.isOpenSignedByPhoto());
                    Session.putSessionInt("checkin_inaccurate_location_distance", bean.getCheckinInaccurateLocationDistance());

                    //根据崩溃计数来决定开关
                    int toConfirm = SPStoreUtil.getInstance().getInt("sp_key_crash_count", 0);
                    // Two or more recorded crashes force log collection off, whatever the server's
                    // isOpenLog says. Otherwise only an isOpenLog of 1 turns it on.
                    if (toConfirm >= 2) {
                        LogConfig.setDebugMode(false);
                    } else {
                        LogConfig.setDebugMode((bean.getIsOpenLog() == 1 ? true : false));
                    }

                    //设置是否定位
                    TmsUtil.setTmsLocation(bean);

                    // Navigation uses guide mode 2. If no guide is shown, it goes to the main
                    // page, still held back by the minimum splash time.
                    jump(new Runnable() {
                        @Override
                        public void run() {
                            if (toGuidePage(false)) {
                                finish();
                            } else {
                                toMainPage();
                            }
                        }
                    });

                    // The success result is recorded only after a non-null bean has been
                    // processed.
                    ProductEnv.getInstance().setConfigResult(true);
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<ConfigBean> responseData) {
                super.onControlResponseError(responseData);
                // The error result is recorded after the base listener's own error handling.
                ProductEnv.getInstance().setConfigResult(false);
            }

        });
    }

    final void toMainPage() {
        AppUtil.toMainPage(this);
    }

    /**
     * 检查版本更新
     */
    public void autoCheckAppVersion() {
        control.checkUpdate(new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                // Inside this callback the local res hides the activity's res field that
                // setVersionInfo uses.
                JSONObject res = response.getData();
                LogUtil.d(res.toString());

                // 定位及上传间隔配置
                final int contract_location_interval = res.getIntValue("contract_location_interval");
                final int arrangement_location_interval = res.getIntValue("arrangement_location_interval");
                final int locations_upload_interval = res.getIntValue("locations_upload_interval");

                // fastjson's getIntValue returns 0 for a missing key, so absent intervals are
                // passed on as 0.
                TmsUtil.setContractLocationInterval(contract_location_interval);
                TmsUtil.setArrangementLocationInterval(arrangement_location_interval);
                TmsUtil.setUploadInterval(locations_upload_interval);

                updateType = res.getIntValue("type");
                releaseNote = res.getString("desc");
                apkUrl = res.getString("uri");
                final String package_md5 = res.getString("package_md5");

                // handleUpdate reads the updateType, releaseNote and apkUrl fields set just above,
                // so they must be assigned first.
                handleUpdate(package_md5);

                //记录接口请求结果
                ProductEnv.getInstance().setUpdateResult(true);
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> responseData) {
                // If the update check fails, startup continues as if there were no update.
                toNextPage();
                //记录接口请求结果
                ProductEnv.getInstance().setUpdateResult(false);
            }
        });
    }

    public void handleUpdate(final String md5) {
        // Type 1 clears cached files in the background and proceeds. Type 2 offers an optional
        // update whose cancel continues startup. Type 3 is a forced update whose cancel closes the
        // activity.
        if (updateType == 1) {
            // 静默升级，清除缓存的文件
            new ClearFileCacheAsyncTask().execute();
            toNextPage();
        } else if (updateType == 2) {
            //可选升级
            WithImageDialog optionalUpdateDia = WithImageDialogUtil.showUpdateDialog(this, releaseNote, R.string.update_lucky_ball, R.string.optional_update, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // Confirming starts the APK download with the expected MD5 and does not
                    // navigate further.
                    CheckUpVersionUtils.downLoadApk(LoadingActivity.this, apkUrl, md5);
                    dialog.dismiss();
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    toNextPage();
                    dialog.dismiss();
                }
            });

            // Making the dialog non-cancelable means back or an outside tap cannot dismiss it.
            // Only the two buttons continue the flow.
            optionalUpdateDia.setCancelable(false);

        } else if (updateType == 3) {
            //强制升级
            WithImageDialog compulsiveUpdate = WithImageDialogUtil.showUpdateDialog(this, releaseNote, R.string.update_lucky_ball, R.string.compulsive_update, new WithImageDialog.DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    CheckUpVersionUtils.downLoadApk(LoadingActivity.this, apkUrl, md5);
                    dialog.dismiss();
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {

                    dialog.dismiss();
                    // Declining a forced update ends the splash without moving to any other page.
                    finish();
                }
            });

            compulsiveUpdate.setCancelable(false);

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer index bits, so multi-touch actions match the plain
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // The points are reset only when the previous press was short. A tap that follows
                // a long stroke therefore keeps the stroke's points for judgeGesture.
                if (isMoved) {
                    pointStart.set((int) event.getX(), (int) event.getY());
                    pointHighest.set((int) event.getX(), (int) event.getY());
                    pointRight.set((int) event.getX(), (int) event.getY());
                    pointHighestTemp.set((int) event.getX(), (int) event.getY());
                    pointRightTemp.set((int) event.getX(), (int) event.getY());
                }
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
            // A secondary finger lifting is handled like the final one.
            case MotionEvent.ACTION_POINTER_UP: {
                upTime = System.currentTimeMillis();
                // A release within 250 ms of the press counts as the dot tap. pointEnd keeps the
                // value from the earlier long stroke.
                if ((upTime - downTime) <= 250) { // 判断点击事件

                    pointDot.set((int) event.getX(), (int) event.getY());

                } else { // 判断抬起时的位置
                    pointEnd.set((int) event.getX(), (int) event.getY());

                    // A (0,0) dot fails the check that the dot lies right of the start for any
                    // non-negative start x, so a long release alone does not complete the gesture.
                    pointDot.set(0, 0);
                }

                // This runs on every release. Only a tap that follows a long stroke supplies both
                // a valid end point and a valid dot.
                judgeGesture(pointStart, pointHighest, pointRight, pointEnd, pointDot);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                upTime = System.currentTimeMillis();
                // Moves inside the first 250 ms do not record extremes.
                if ((upTime - downTime) <= 250) { // 按压未超过250毫秒，isMoved置为true
                    isMoved = true;

                } else { // 按压超过250毫秒，isMoved置为false，并记录最高点和最右点
                    isMoved = false;
                    // Candidates must be above or to the right of the start. Each temp point is
                    // then promoted only if it beats the current extreme.
                    if ((event.getY() < pointStart.y)) {
                        pointHighestTemp.set((int) event.getX(), (int) event.getY());
                    }

                    if (pointHighestTemp.y < pointHighest.y) {
                        pointHighest.set(pointHighestTemp.x, pointHighestTemp.y);

                    }

                    if (event.getX() > pointStart.x) {
                        pointRightTemp.set((int) event.getX(), (int) event.getY());
                    }

                    if (pointRightTemp.x > pointRight.x) {
                        pointRight.set(pointRightTemp.x, pointRightTemp.y);

                    }
                }
                break;
            }
        }

        // Consuming every event, including ACTION_DOWN, keeps the later MOVE and UP events coming
        // to this listener.
        return true;
    }

    /**
     * Each point is checked against the others. Example: start (100,500), highest (150,200), right
     * (400,350), end (300,600), dot (320,700). The start is leftmost, the highest point is
     * topmost, the right point is rightmost, the end lies right of and below the start and below
     * the right point while staying left of it, and the dot lies below the end. So the check
     * passes.
     */
    private void judgeGesture(Point startPoint, Point highestPoint, Point rightPoint, Point endPoint, Point dotPoint) {
        // start point
        if (startPoint.x < highestPoint.x && startPoint.x < rightPoint.x && startPoint.x < endPoint.x && startPoint.x < dotPoint.x
                && highestPoint.y < startPoint.y
                // highest point
                && highestPoint.y < rightPoint.y && highestPoint.y < endPoint.y && highestPoint.y < dotPoint.y
                // right point
                && rightPoint.x > startPoint.x && rightPoint.x > highestPoint.x && rightPoint.x > endPoint.x && rightPoint.x > dotPoint.x
                //end point
                && endPoint.x > (startPoint.x) && endPoint.y > startPoint.y && endPoint.x < rightPoint.x && endPoint.y > rightPoint.y && endPoint.y > highestPoint.y
                //dot point
                && dotPoint.y > endPoint.y) {

            ((DriverApplication) getApplication()).setDevMode(true);
            // Dev mode is set before the activity opens, so the dev-mode version format applies
            // from then on.
            AppUtil.startActivity(this, ModifyServerActivity.class);
        }
    }
}
