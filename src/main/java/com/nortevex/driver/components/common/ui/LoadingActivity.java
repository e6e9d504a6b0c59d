/*
 * Runs the app's splash screen, which requests runtime permissions, can show a locally cached
 * splash ad with a countdown, checks for an app update, loads configuration and then opens the
 * guide, main or login screen. Control runs from initView through the permission callbacks to
 * detectMainEvn, connectServer, the update check, toNextStep, and finally either requestConfig or
 * the delayed jump. Shared flags gate navigation: isNeedWaitPermission holds everything until the
 * permission prompt ends, displayUpdateDialog holds toNextPage while an update dialog is up, and
 * adStatus, needWaitAd, displayAdsSuccess and loadConfigSuccess let whichever of the ad countdown
 * and the config load finishes last trigger toNextPage.
 */
package com.nortevex.driver.components.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yanzhenjie.permission.runtime.Permission;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.DebugHelper;
import com.nortevex.driver.common.utils.DiagnosisUtil;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.env.ProductEnv;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.api.AdsControl;
import com.nortevex.driver.components.common.bean.AdsInfoBean;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.helper.AdPicHelper;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.tools.screenshot.ScreenshotContentObserver;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.Executors;
import com.nortevex.driver.util.PermissionUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class LoadingActivity extends BaseActivity implements PermissionUtil.PermissionQuestListener {

    /**
     * Minimum time in milliseconds the splash stays up before jump runs the logged-out navigation,
     * measured from startTimeMills.
     */
    public static final int LOADING_DELAY = 3000;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.img_ad)
    SimpleDraweeView imgAdView;
    /**
     * Set to null in onDestroy, so the ad callbacks check it before use.
     */
    AdPicHelper adPicHelper;

    //广告是否显示成功
    boolean displayAdsSuccess = false;
    //配置信息是否加载成功
    boolean loadConfigSuccess = false;
    //是否在等待广告
    private boolean needWaitAd = true;

    //更新对话框是否正在显示
    boolean displayUpdateDialog;

    /**
     * Starts at AD_NOT_DISPLAY because an int field defaults to 0; once an ad has started, jump
     * ignores every later call, even after the ad has finished.
     */
    int adStatus;
    private static final int AD_DISPLAYING = 1; // 广告正在显示
    private static final int AD_DISPLAYED = 2; // 广告已展示
    private static final int AD_NOT_DISPLAY = 0; //广告未展示

    // 当前时间，用于统计显示时长
    private long startTimeMills;

    // 延迟跳转任务
    private Runnable pendingJump;

    @BindView(R.id.tv_jump_time)
    TextView tvJumpTime;

    //显示页面需等待权限获取完成
    private boolean isNeedWaitPermission = true;
    private SettingControl control;
    private AdsControl adsControl;

    /**
     * Set once the update check allows startup to continue, so each later onResume re-runs
     * toNextStep, for example after returning from the installer.
     */
    boolean canGo2NextStep;

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        control = new SettingControl();
        adsControl = new AdsControl();
        adPicHelper = new AdPicHelper(this);

        // 初始化网络诊断模块
        DiagnosisUtil.getInstance().init(getApplicationContext());
        if (DiagnosisUtil.getInstance().isInitSucc()) {
            DiagnosisUtil.getInstance().uploadDataToServer();
        }

        //设置隐藏debug环境的触屏监听
        loadingLayout.setOnTouchListener(DebugHelper.createDebugTouchListener(this));

        //是否第一次启动本版本，通过比较用户上次使用的store_version_code来判断用户是否是第一次使用本版本
        int storeVersionCode = SPStoreUtil.getInstance().getInt("store_version_code", -1);
        final int versionCode = AppUtil.getVersionCode(this);
        // Example: on a fresh install the stored value is the default -1, so it differs from the
        // current code. The current code is saved and is_first_in is set, and because -1 <
        // 200060000 both withdraw-tutorial flags are set as well.
        if (storeVersionCode != versionCode) {
            SPStoreUtil.getInstance().putInt("store_version_code", versionCode);
            //表示用户第一次使用本版本
            SPStoreUtil.getInstance().putBoolean("is_first_in", true);

            //从较旧的版本升级上来，显示提现教程
            if (storeVersionCode < 200060000) {
                SPStoreUtil.getInstance().putBoolean("is_show_withdraw_course_in_drawablemoneyactivity", true);
                SPStoreUtil.getInstance().putBoolean("is_show_withdraw_course_in_withdrawactivity", true);
            }

        }

        // Ads are fetched only for a valid session; the logged-out path never sets adStatus, so
        // jump is never blocked there.
        if (Session.isCurSessionIdValid()) {
            //请求闪屏页等广告
            requestAds();
        }
        // The prompt runs in every case; all navigation waits until onGranted or onDenied clears
        // isNeedWaitPermission.
        getPermission();
    }

    /**
     * Resets startTimeMills so the three-second minimum counts from this request. On API 28 and
     * below, phone-state and call-phone permissions are requested too.
     */
    private void getPermission() {
        // 记录开始时间
        startTimeMills = System.currentTimeMillis();
        String[] permissions = new String[]{Permission.READ_PHONE_STATE, Permission.CALL_PHONE};
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            PermissionUtil.requestPermission(this, this, 7, Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.STORAGE, permissions);
        } else {
            PermissionUtil.requestPermission(this, this, 5, Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.STORAGE);
        }
    }


    /**
     * Both outcomes clear the wait flag and carry on identically, so a denial does not stop
     * startup.
     */
    @Override
    public void onGranted() {
        isNeedWaitPermission = false;
        detectMainEvn();
    }

    @Override
    public void onDenied(List<String> permissions) {
        isNeedWaitPermission = false;
        detectMainEvn();
    }

    /**
     * Request code 1 is treated as a return from the settings screen, so permissions are asked
     * again and the start time is reset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // 从设置页面返回
            getPermission();
        }
    }

    /**
     * 请求启动页启动广告等
     */
    private void requestAds() {
        // An ad is shown only if its picture is already in the local cache. Ads fetched by the
        // request below are only downloaded here, not shown.
        final AdsInfoBean adsInfo = (AdsInfoBean) Session.getGlobalObject("ad_img_obj");

        // 有广告图，且本地已经下载好，则可以直接显示
        if (adsInfo != null && adPicHelper.fileIsExists(adsInfo.getAdPic())) {
            StatisticsEvent.onEvent(this, "splash_ad");

            String adPicUrl = adsInfo.getAdPic();
            // Set before display starts, so jump ignores calls while the ad is showing.
            adStatus = AD_DISPLAYING;
            adPicHelper.displayAdsPicture(imgAdView, adPicUrl, new AdPicHelper.CountdownListener() {
                @Override
                public void onCountdown(int time) {
                    if (tvJumpTime != null) {
                        tvJumpTime.setVisibility(View.VISIBLE);
                        tvJumpTime.setText(SpanStringUtil.jumpTime(getResources(), String.valueOf(time)));
                    }
                    LogUtil.d("onCountdown");
                }

                @Override
                public void onFinish() {
                    LogUtil.d("onFinish");

                    if (adPicHelper != null) {
                        adPicHelper.cancelTimer();
                    }
                    adStatus = AD_DISPLAYED;
                    // 广告也显示完成
                    displayAdsSuccess = true;

                    // If config arrived first, onConfigLoadSuccess only set loadConfigSuccess, so
                    // this branch performs the navigation; otherwise the config callback will.
                    if (loadConfigSuccess) {
                        // 如果数据也已经加载，则跳转到下一页
                        // 防止有数据先加载完、广告后显示完的情况
                        LogUtil.d("to next from display ads");
                        toNextPage();
                    }
                }
            });

            // Clicks act only for linked ads. intents[0] follows the same guide/main/login choice
            // as toNextPage, so the home screen sits beneath the linked page.
            imgAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d("----onClick----" + adsInfo.isLink());
                    if (adsInfo.isLink()) {
                        Intent[] intents = new Intent[2];
                        intents[0] = isShowGuide() ? new Intent(LoadingActivity.this, GuideActivity.class) : Session.isCurSessionIdValid() ? new Intent(LoadingActivity.this, MainActivity.class) : new Intent(LoadingActivity.this, LoginActivity.class);
                        // 开启home和2级页面
                        startActivitysAfterParseUrl(intents, adsInfo);
                    }
                }
            });
        } else {
            // With no cached ad, onConfigLoadSuccess navigates as soon as config loads.
            needWaitAd = false;
        }

        // 无论是否显示，都请求最新的广告信息
        adsControl.requestAdsImg(new NetListener<AdsInfoBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<AdsInfoBean> data) {
                AdsInfoBean adsInfo = data.getData();
                // Only a non-empty, uncached picture is downloaded. The session entry is
                // overwritten even when the result is null, which makes the next requestAds skip
                // the ad.
                if (adsInfo != null && !TextUtils.isEmpty(adsInfo.getAdPic())) {
                    String url = adsInfo.getAdPic();
                    //本地没有缓存该图片时才下载
                    if (!adPicHelper.fileIsExists(url)) {
                        //下载图片并缓存
                        downloadAdsImg(url);
                    }
                }
                //保存广告信息
                Session.putGlobalObject("ad_img_obj", adsInfo);
            }
        });
    }

    // 根据广告图中的链接开启activity
    final void startActivitysAfterParseUrl(Intent[] intents, AdsInfoBean adsInfo) {
        // A null link returns without navigating, so the splash and countdown keep running.
        String adLinkUrl = adsInfo.getAdLink();
        if (adLinkUrl == null) {
            return;
        }
        // Only the home screen is started before finishing. The link is then split on underscores
        // and the second piece is used as the mini-program id; for example "ynwxprogram:a_b" gives
        // "b". A link without an underscore opens no mini-program.
        if (adLinkUrl.startsWith("ynwxprogram:")) {
            // 跳转微信小程序
            startActivity(isShowGuide() ? new Intent(LoadingActivity.this, GuideActivity.class) : Session.isCurSessionIdValid() ? new Intent(LoadingActivity.this, MainActivity.class) : new Intent(LoadingActivity.this, LoginActivity.class));
            adPicHelper.cancelTimer();
            StatisticsEvent.onEvent(this, "splash_ad_click");
            finish();
            String[] arr = adLinkUrl.split("_");
            if (arr.length > 1) {
                toWeixinProgram(arr[1], "YOUR_MINI_PROGRAM_ORIGINAL_ID");
            }
            return;
        } else if (adLinkUrl.startsWith("yndriver://app.example")) {
            // 跳转app内部页面
            if (!AppUtil.isNormalDriver()) {
                // For other driver types the click is ignored and the ad keeps counting down.
                return;
            }
            // 使用intent解析链接
            intents[1] = new Intent();
            // The intent carries only the link as its data URI, so the system picks whichever
            // activity is registered to handle it.
            intents[1].setData(Uri.parse(adLinkUrl));
        } else {
            // 跳转h5外链页面
            // 打开webView
            intents[1] = new Intent(this, WebViewActivity.class);
            // Passes the title, the link and the share settings to the web page screen under the
            // extra keys it reads.
            intents[1].putExtra("extra_title", adsInfo.getAdTitle());
            intents[1].putExtra("extra_data", adLinkUrl);
            //分享开关
            intents[1].putExtra("extra_share_enable", adsInfo.getIsEnableShare() == 1);
            intents[1].putExtra("extra_share_icon", adsInfo.getShareIcon());
            intents[1].putExtra("extra_share_content", adsInfo.getShareContent());
            intents[1].putExtra("extra_share_title", adsInfo.getShareTitle());
        }

        // Both intents start as one stack: the linked page on top, the home screen beneath it for
        // the back button. The timer is cancelled so onFinish cannot navigate a second time.
        startActivities(intents);
        adPicHelper.cancelTimer();
        StatisticsEvent.onEvent(this, "splash_ad_click");
        finish();
    }

    /**
     * 跳转微信小程序
     *
     * @param id 从广告链接中解析出的小程序参数
     * @param originalId 小程序原始id
     */
    private void toWeixinProgram(String id, String originalId) {
        // Without WeChat only a toast appears; the splash has already finished by this point.
        if (!SystemUtil.isWeChatInstalled(this)) {
            UIUtil.showToast(getString(R.string.wx_not_install_info));
            return;
        }
        WXUtil.toWxWTProgram(id, originalId);
    }

    /**
     * 下载图片
     */
    final void downloadAdsImg(String imageUrl) {
        // Delegates the download and caching to adPicHelper, which fileIsExists later checks.
        adPicHelper.downloadFile(imageUrl);
    }

    /**
     * The skip button calls toNextPage directly, without waiting for configuration. It is still
     * blocked while an update dialog is up or permissions are pending.
     */
    @OnClick(R.id.tv_jump_time)
    public void jumpOver() {
        LogUtil.d("jumpOver");
        StatisticsEvent.onEvent(this, "splash_ad_jump_over");
        toNextPage();
    }

    // 到广告之后的下一页: 功能引导页/登录页/首页
    final void toNextPage() {
        // The update dialog owns the flow until it is dismissed or the install starts.
        if (displayUpdateDialog) { // 版本更新过程中
            return;
        }

        // 需等待权限授权点击完成，再进行下一步操作
        if (isNeedWaitPermission) {
            return;
        }

        // Same routing as the ad's base intent. finish keeps the splash out of the back stack.
        if (isShowGuide()) {
            toGuidePage();
        } else if (Session.isCurSessionIdValid()) {
            toMainPage();
        } else {
            toLoginPage();
        }
        finish();
    }

    /**
     * 初始化主服务器环境
     */
    private void detectMainEvn() {
        // Environment detection runs only when online; in both branches connectServer runs next.
        if (AppUtil.isNetWorkConnected(this)) {
            ProductEnv.getInstance().detectMainEnv(new Runnable() {
                @Override
                public void run() {
                    //检测完成后执行
                    connectServer();
                }
            });
        } else {
            connectServer();
        }
    }

    final void connectServer() {
        // Offline, the update check is skipped and startup continues.
        if (AppUtil.isNetWorkConnected(this)) {
            // 请求服务器，检查更新
            autoCheckAppVersion();
        } else {
            toNextStep();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed jump so it cannot open a screen after destruction, and cancels
        // outstanding requests so their callbacks do not run.
        if (loadingLayout != null && pendingJump != null) {
            loadingLayout.removeCallbacks(pendingJump);
        }
        super.onDestroy();
        //取消所有任务:不在执行控制层回调
        control.cancelAllTasks();
        adsControl.cancelAllTasks();
        if (adPicHelper != null) {
            adPicHelper.cancelTimer();
            adPicHelper = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the timing base on each start, so the three-second minimum counts from the latest
        // start or permission request.
        startTimeMills = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.onResume(this);
        ScreenshotContentObserver.startObserve();
        //当配置为true继续往下走
        if (canGo2NextStep) {
            // May run several times; each pass with a valid session requests config again.
            toNextStep();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushManager.onPause(this);
    }

    /**
     * With a valid session, navigation waits for config; without one, it goes through jump and
     * never reaches the main screen.
     */
    final void toNextStep() {

        // 需等待权限授权点击完成，再进行下一步操作
        if (isNeedWaitPermission) {
            return;
        }

        if (Session.isCurSessionIdValid()) {
            //请求配置
            requestConfig();
        } else {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    if (isShowGuide()) {
                        toGuidePage();
                    } else {
                        toLoginPage();
                    }
                    finish();
                }
            };

            jump(run);
        }
    }

    /**
     * Example: with startTimeMills at 0, a call at 1200 ms gives delay 1200, so the runnable is
     * posted with 1800 ms left; a call at 3500 ms runs it at once. Any earlier pending runnable is
     * removed first, so at most one stays queued.
     */
    private void jump(Runnable now) {

        // Blocks both the delayed and the immediate path whenever an ad has been started.
        if (adStatus != AD_NOT_DISPLAY) {
            LogUtil.d("isShowingAds");
            return;
        }

        if (pendingJump != null) {
            loadingLayout.removeCallbacks(pendingJump);
            pendingJump = null;
        }

        // 计算本次一共显示时长，是否超过了3s
        long current = System.currentTimeMillis();
        long delay = current - startTimeMills;
        if (delay >= LoadingActivity.LOADING_DELAY) {
            now.run();
            return;
        }

        //剩余
        long left = LoadingActivity.LOADING_DELAY - delay;
        pendingJump = now;
        loadingLayout.postDelayed(now, left);
    }

    /**
     * 功能引导页
     */
    final void toGuidePage() {
        GuideActivity.launch(this);
    }

    /**
     * 登录页
     */
    final void toLoginPage() {
        AppUtil.startActivity(this, LoginActivity.class);
    }


    /**
     * 主页
     */
    private void toMainPage() {
        AppUtil.toMainPage(this);
    }

    /**
     * True only when is_first_in is set (it defaults to true when missing) and the installed
     * version code is exactly 300160000; every other version skips the guide. Nothing here clears
     * the flag.
     */
    final boolean isShowGuide() {
        return SPStoreUtil.getInstance().getBoolean("is_first_in", true) && 300160000 == AppUtil.getVersionCode(AppUtil.getContext());
    }

    /**
     * The listener holds the activity weakly, so a late response after destruction is dropped.
     */
    private void requestConfig() {
        ConfigHelper.getInstance().requestConfigData(null, new MyConfigListener(this));

        //调用配送信息接口
        ConfigHelper.getInstance().requestDeliveryInfo();
    }

    //静默自动更新
    private void autoCheckAppVersion() {
        // On success the response's type, description, URI and package digest go to handleUpdate.
        // On error startup continues without an update.
        NetListener<JSONObject> netListener = new NetListener<JSONObject>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                JSONObject json = data.getData();

                LogUtil.d(json.toString());
                int type = json.getIntValue("type");
                String desc = json.getString("desc");
                String uri = json.getString("uri");
                String packageMd5 = json.getString("package_md5");
                handleUpdate(type, uri, desc, packageMd5);
                ProductEnv.getInstance().setUpdateResult(true);
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> data) {
                toNextStep();
                ProductEnv.getInstance().setUpdateResult(false);
            }
        };
        control.checkUpdate(netListener);
    }

    /**
     * Type 1 deletes cached APK files on a background thread and continues. Types other than 1, 2
     * and 3 take no action.
     */
    final void handleUpdate(int type, String uri, String desc, String packageMd5) {
        // 1: 无需提示更新 2: 提示更新 3: 强制更新
        if (type == 1) {
            //清除缓存中的apk文件
            clearFileCache();
            //继续下一步
            toNextStep();
            //从安装页返回，还需要执行此方法,所以设置true
            canGo2NextStep = true;
        } else if (type == 2) { // 提示更新
            // Optional update: after the install step starts, the dialog flag is cleared and
            // canGo2NextStep lets onResume continue startup.
            CheckUpVersionUtils.InstallListener listener = new CheckUpVersionUtils.InstallListener() {
                @Override
                public void jumpInstall() {
                    canGo2NextStep = true;
                    displayUpdateDialog = false;
                }
            };

            this.showUpdateDialog(uri, desc, packageMd5, R.string.update_next_time, false, listener);

        } else if (type == 3) {// 强制更新
            // Forced update: once the install step starts, the splash closes without continuing.
            CheckUpVersionUtils.InstallListener listener = new CheckUpVersionUtils.InstallListener() {
                @Override
                public void jumpInstall() {
                    finish();
                }
            };
            this.showUpdateDialog(uri, desc, packageMd5, R.string.update_exit, true, listener);
        }
    }

    /**
     * @param uri 下载链接
     * @param desc 更新描述
     * @param packageMd5 md5摘要
     * @param leftContent update_next_time,update_exit
     * @param forceUpdate 是否强制更新
     */
    private void showUpdateDialog(final String uri, String desc, final String packageMd5, int leftContent, final boolean forceUpdate, final CheckUpVersionUtils.InstallListener listener) {
        //表示进入显示更新dialog状态
        displayUpdateDialog = true;
        // While the dialog is up, displayUpdateDialog blocks toNextPage. Confirm starts the
        // digest-checked download but leaves the flag set until the listener runs. Cancel clears
        // the flag, then exits for a forced update or continues otherwise. setCancelable(false)
        // stops back or an outside tap from dismissing it.
        WithImageDialogUtil.showUpdateDialog(this, desc, R.string.update, leftContent, new WithImageDialog.DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                CheckUpVersionUtils.downLoadApk(uri, packageMd5, listener);
                dialog.dismiss();
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                // 表示结束提示更新dialog状态
                displayUpdateDialog = false;
                dialog.dismiss();

                // 强制更新则退出应用，不进行下一步操作
                if (forceUpdate) {
                    finish();
                } else {
                    // 不强制更新则进行下一步
                    toNextStep();
                }
            }
        }).setCancelable(false);
    }

    private void clearFileCache() {
        // File deletion runs off the main thread; a missing directory is skipped.
        Executors.executeTask(new Runnable() {
            @Override
            public void run() {
                File file = new File(Constant.DIR);
                if (file.exists()) {
                    FileUtil.clearApkFile(file);
                }
            }
        });
    }

    /***********************************************/
    // handle config
    static class MyConfigListener implements ConfigHelper.ConfigListener {

        /**
         * A weak reference keeps a pending config request from holding a destroyed activity.
         */
        WeakReference<LoadingActivity> weakRefActivity;

        MyConfigListener(LoadingActivity activity) {
            this.weakRefActivity = new WeakReference<LoadingActivity>(activity);
        }

        @Override
        public void onSuccess(ConfigBean bean) {

            LoadingActivity activity = this.weakRefActivity.get();
            if (activity == null) {
                return;
            }
            activity.onConfigLoadSuccess();
        }

        @Override
        public void onFailure(ResponseData<ConfigBean> response) {
            LoadingActivity activity = this.weakRefActivity.get();
            if (activity == null) {
                return;
            }

            // A failure only shows a confirm dialog with the server message; nothing here
            // navigates.
            activity.onConfigLoadErr(response.getDataMsg());
        }

    }


    final void onConfigLoadErr(String errMsg) {

        AppUtil.showConfirmDialog(this, errMsg);
    }

    final void onConfigLoadSuccess() {

        // 正在等待广告且广告尚未展示完成时，只记录配置已加载，由广告展示结束时跳页
        if (needWaitAd && !displayAdsSuccess) {
            // Example: an ad is showing, so needWaitAd is true and displayAdsSuccess false; only
            // the flag is set, and the ad's onFinish navigates. With no cached ad, needWaitAd is
            // false and the else branch navigates at once.
            loadConfigSuccess = true;
        } else {
            LogUtil.d("to next from config");
            toNextPage();
        }
    }
}
