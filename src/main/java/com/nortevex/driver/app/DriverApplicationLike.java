/*
 * Holds the app's startup logic behind Tinker's delegate. onBaseContextAttached installs MultiDex
 * and then Tinker through Bugly Beta; onCreate stores static references, sets up Bugly and hands
 * over to onApplicationCreate. A LeakCanary analyzer process stops after Bugly; the main process
 * also sets up networking, files, images, push and Weex, and every other process only adds
 * statistics. Activity lifecycle callbacks count started activities to detect moves between
 * foreground and background, start CycleTaskService with different flags on each move, and keep a
 * weak reference to the last resumed activity.
 */
package com.nortevex.driver.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.fenlavel.common.utils.LogUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.calterel.android.baseutils.UtilsInitializer;
import com.calterel.android.baseutils.interfaces.ICurrentMillisGenerator;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.HttpToolInitializer;
import com.calterel.filemgr.impl.CalterelFileCacheManager;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.common.helper.competitor.MonitorHelper;
import com.nortevex.driver.common.utils.CrashHandler;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.common.helper.ServerEnvHelper;
import com.nortevex.driver.components.common.ui.ForgetPasswordActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.service.CycleTaskService;
import com.nortevex.driver.tools.elefence.EleFenceService;
import com.nortevex.driver.tools.net.CollectLogInterceptor;
import com.nortevex.driver.tools.net.MyOkhttpConnector;
import com.nortevex.driver.tools.net.NetSupport;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.weex.extend.ImageAdapter;
import com.nortevex.driver.weex.extend.InterceptWXHttpAdapter;
import com.nortevex.driver.weex.extend.WeexEventModule;
import com.nortevex.driver.weex.util.AppConfig;

import java.lang.ref.WeakReference;

public class DriverApplicationLike extends DefaultApplicationLike {

    /**
     * Set true only when the started-activity count falls to zero. Because it starts false, the
     * first activity start after launch does not start the foreground service.
     */
    static boolean isBackground;
    static Application application;
    private static DriverApplicationLike mApplicationLike;
    private RefWatcher refWatcher;

    private static WeakReference<Activity> mCurrentActivity;

    public DriverApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }


    /**
     * Reads the instance stored in onCreate and does not read its argument. The result is null in
     * a LeakCanary analyzer process, because LeakCanary.install is never reached there.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return mApplicationLike.refWatcher;
    }

    public static Context getAppContext() {
        return application;
    }

    public static WeakReference<Activity> getCurrentActivity() {
        return mCurrentActivity;
    }

    public static void setCurrentActivity(WeakReference<Activity> mCurrentActivity) {
        DriverApplicationLike.mCurrentActivity = mCurrentActivity;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are set first because later steps read them, such as
        // registerActivityLifecycleCallbacks registering on the static application.
        mApplicationLike = this;
        application = getApplication();
        // Bugly is set up before onApplicationCreate, so crash and patch support also runs in the
        // LeakCanary analyzer process, which returns early below.
        initBugly(application);
        onApplicationCreate(application);
    }

    private void initBugly(Application application) {
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
            }

            @Override
            public void onDownloadReceived(long l, long l1) {
            }

            @Override
            public void onDownloadSuccess(String s) {
            }

            @Override
            public void onDownloadFailure(String s) {
            }

            @Override
            public void onApplySuccess(String s) {
            }

            @Override
            public void onApplyFailure(String s) {
            }

            @Override
            public void onPatchRollback() {

            }
        };

        Bugly.setIsDevelopmentDevice(application, false);
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(AppUtil.getMarketChannel(getApplication()));
        // The strategy carries the market channel from AppUtil; the third argument turns Bugly
        // debug mode off.
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void onApplicationCreate(Application application) {
        // 内存泄漏检查
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }
        refWatcher = LeakCanary.install(application);


        // 在主线程预加载 AsyncTask 类
        initClassInMainThread();

        // 异常处理
        CrashHandler.getInstance().init(application.getApplicationContext());

        // The shared utilities take their clock from TimeUtil.getServerTimeByDiff, so their
        // timestamps follow server-adjusted time instead of the device clock.
        UtilsInitializer.init(application, false, new ICurrentMillisGenerator() {
            @Override
            public long getCurrentMillis() {
                return TimeUtil.getServerTimeByDiff();
            }
        });

        LogUtil.setDebugMode(false);

        // Only the main process runs these steps; other processes of the app get just the
        // statistics setup at the end.
        if (AppUtil.isMainProcess()) {

            ServerEnvHelper.initServerEnv();
            HttpToolInitializer.buildConnector(new NetSupport(), new MyOkhttpConnector());
            // The collecting interceptor is added only after buildConnector has set up the HTTP
            // stack.
            HttpTool.interceptors().add(new CollectLogInterceptor());

            // The directories are prepared before the cache manager is initialised with
            // FileUtil.APP_BASE_DIR.
            FileUtil.forkSDCalterelDir();

            // 文件缓存管理器
            CalterelFileCacheManager.init(application, true, FileUtil.APP_BASE_DIR);

            //Fresco 初始化
            ImageLoaderByFresco.getInstance().init();

            log();

            onCreateMainAppVariable();

            EleFenceService.staticStartSelfService(application.getApplicationContext());

            registerActivityLifecycleCallbacks();

            // Push starts at most once while the "is_init_push" session value is set, and is
            // skipped on the first run of the current version.
            if (Session.getTempValue("is_init_push") == null && !AppUtil.isCurrentVersionFirstRun()) {
                Session.putTempObject("is_init_push", true);
                PushManager.init(application, false);
                LogUtil.d("push_init");
            }
            // Rewrites "running_version" in the session on every main-process start.
            Session.putSessionInt("running_version", 300660002);

            // 初始化竞品一些数据
            MonitorHelper.initData();

            initWeexEngine(application);
        }

        StatisticsEvent.init(application);
    }

    /**
     * 加载补丁包
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // MultiDex is installed before Tinker, so classes outside the main dex can be loaded for
        // the rest of startup.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    private void initClassInMainThread() {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
        }
    }

    /**
     * 初始化Weex引擎
     */
    private void initWeexEngine(Application application) {
        WXEnvironment.setApkDebugable(false);
        WXEnvironment.setOpenDebugLog(false);

        WXSDKEngine.addCustomOptions("appName", application.getString(R.string.app_name));
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");
        // The engine is built with the app's image and HTTP adapters; the "event" module is
        // registered only after initialize.
        WXSDKEngine.initialize(application, new InitConfig.Builder().setImgAdapter(new ImageAdapter())
                .setHttpAdapter(new InterceptWXHttpAdapter()).build());
        try {
            WXSDKEngine.registerModule("event", WeexEventModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }

        AppConfig.init(application);

        WeexPluginContainer.loadAll(application);
    }



    private void log() {
    }

    // app启动时需要创建的实例
    private void onCreateMainAppVariable() {
        ForgetPasswordActivity.onCreateAppVariable();
    }

    public static boolean isBackground() {
        return isBackground;
    }

    /**
     * Started minus stopped activities. For example, after two starts and one stop it is 1 and the
     * app still counts as foreground.
     */
    int activityCount;

    /**
     * 注册 Application Lifecycle 的监听器来监听APP的生命周期
     */

    private void registerActivityLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                LogUtil.d("onActivityCreated");
                // ActivityManager gets every created activity, and onActivityDestroyed removes it
                // again.
                ActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtil.d("onActivityStarted");
                activityCount++;

                // When the app returns from the background (count back to 1), the flag is cleared
                // and the service is started with update_cycle_task true and update_remind_task
                // false.
                if (isBackground) {
                    isBackground = false;
                    startCycleTaskService(application, false, true);
                    if (LogUtil.isDebugMode()) {
                        LogUtil.d("从后台回到前台了");
                        // 推送通知 - 2-1
                        LogUtil.i("push notification ----2-1");
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.d("onActivityResumed==" + activity.getLocalClassName());
                // A weak reference lets the activity be collected after it is destroyed; each
                // resume overwrites the previous one.
                setCurrentActivity(new WeakReference<>(activity));
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount --;

                // With two started activities, the first stop leaves 1 and the app stays
                // foreground; the second stop leaves 0, so the app is marked background.
                if (activityCount == 0) {
                    isBackground = true;
                } else {
                    isBackground = false;
                }

                if(LogUtil.isDebugMode()) {
                    LogUtil.d("isBackground = " + isBackground);
                }
                if (isBackground) {
                    if (LogUtil.isDebugMode()) {
                        // 推送通知  - 2-2
                        LogUtil.i("push notification ----2-2");
                    }
                    // Going to the background starts the service with update_remind_task true and
                    // update_cycle_task false, then uploads the user behaviour log.
                    startCycleTaskService(application, true, false);

                    RemoteServiceManager.getInstance().uploadUserBehaviorLog();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * Passes both flags to CycleTaskService as intent extras. Any exception from startService is
     * caught and printed, so it never propagates out of the lifecycle callbacks that call this.
     */
    final void startCycleTaskService(final Context context, boolean isUpdateRemindTask, boolean isUpdateCycleTask) {
        try {
            Intent i = new Intent();
            i.setClass(context, CycleTaskService.class);
            i.putExtra("update_remind_task", isUpdateRemindTask);
            i.putExtra("update_cycle_task", isUpdateCycleTask);
            context.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
