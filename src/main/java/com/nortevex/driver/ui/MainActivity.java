/*
 * Hosts the driver app's main screen: four tab fragments (task hall, arrangement, income, personal
 * center) are switched by FragmentTabAdapter, while the four radio buttons, the static currentId
 * and an optional bid-info tip view are kept in step with the selected tab. onCreate hides the
 * task hall and income buttons for team drivers, starts the cycle task service and builds the
 * tabs. It then runs the GPS, clock and time-zone checks, uploads logs, starts the heartbeat and,
 * in socket mode, the socket service. Deep links are consumed in onStart, and push messages reach
 * the activity through MySubscriber, which shows or hides the tip view.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.fenlavel.logcollect.LogConfig;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.interfaces.IBackPressHandle;
import com.nortevex.driver.location.LocateMode;
import com.nortevex.driver.service.CycleTaskService;
import com.nortevex.driver.service.SocketService;
import com.nortevex.driver.tools.aspectj.AppRunLogAspect;
import com.fenlavel.logcollect.CollectLogUtil;
import com.fenlavel.logcollect.UploadLogUtil;
import com.nortevex.driver.tools.push.PushHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.ui.base.BaseFragment;
import com.nortevex.driver.ui.base.FragmentTabAdapter;
import com.nortevex.driver.ui.base.FragmentTabAdapter.OnRgsExtraCheckedChangedListener;
import com.nortevex.driver.components.income.ui.MyIncomeFragment;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.ActivityManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.components.common.helper.HeartBeatHelper;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.common.helper.competitor.MonitorHelper;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.nortevex.driver.components.task.ui.TaskHallFragment;
import com.nortevex.driver.constant.Constant;

/**
 * 主页,包括:任务大厅，我的排班，我的收益，个人中心
 * [规则说明:工队司机不显示任务大厅和我的收益]
 */
public class MainActivity extends ActivityBase implements IBackPressHandle {

    /**
     * Layout id of the checked tab button, written only by the checked* methods. It is static, so
     * it outlives this instance; it drives the tip view's visibility and isCurrentTaskHall.
     */
    public static int currentId; // 当前按钮的ID
    @ViewInject(R.id.rb_mine)
    private RadioButton radioMine; // 个人中心

    @ViewInject(R.id.rb_yn_yard)
    private RadioButton radioTaskHall; // 任务大厅

    @ViewInject(R.id.rb_my_income)
    private RadioButton radioMyIncome; // 我的收益

    @ViewInject(R.id.rb_arrange)
    private RadioButton radioArrange; // 我的排班

    /**
     * Red dot shown by displayDynamic and hidden again whenever checkedTaskHall runs.
     */
    @ViewInject(R.id.iv_new_comment)
    private ImageView dynamicView;

    /**
     * Window in milliseconds within which a second back press exits; see onBackPressed.
     */
    private static final int EXIT_INTERVAL = 2000;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no MainActivity is alive.
     */
    public static MainActivity instance = null;
    private long mBackPressedTime = 0;
    /**
     * Supplied through setSelectedFragment and asked first on every back press.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Inflated lazily from the vs_tip ViewStub; its tag under R.id.vs_tip holds a Boolean saying
     * whether the tip is wanted.
     */
    private View completeBidInfoView;
    private MySubscriber mySubscriber;

    // tab
    private FragmentTabAdapter fragmentTabAdapter;

    private TaskHallFragment taskHallFragment;
    private ArrangementFragment arrangementFragment;
    private MyIncomeFragment myIncomeFragment;
    private IndividualCenterFragment individualCenterFragment;

    /**
     * Order must match the fragments list, because the adapter's index 0..3 is read by both the
     * listener and setSelect.
     */
    private View[] tabs;

    /**
     * Filled by initTabWidget in index order: task hall, arrangement, income, personal center.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    Resources res;

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * Team drivers get no effect. Otherwise both the application flag and haveTaskPush are set, so
     * the next time tab 0 is selected the task hall reloads its data.
     */
    public void displayDynamic() {
    	if(!AppUtil.isCTeamDriver()){
            //非车队司机显示红点
            dynamicView.setVisibility(View.VISIBLE);
            DriverApplication.setRefreshTaskHall(true); // 添加标示，需要刷新UI
            haveTaskPush = true;
    	}
    	

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);

        // Must stay before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        setContentView(R.layout.activity_main);
        
        res = getResources();

        // Fills the @ViewInject fields; it has to follow setContentView and precede any use of the
        // radio buttons below.
        ViewUtils.inject(this);

        instance = this;

        ActivityManager.getInstance().addActivity(this);

        // Default before initTabWidget, which may switch it to the arrangement tab.
        currentId = R.id.rb_yn_yard; // 默认为任务大厅

        // 进来先判断下工队与否
        if (AppUtil.isCTeamDriver()) {
            // 是工队司机 - 隐藏任务大厅、我的收益
            radioTaskHall.setVisibility(View.GONE);
            radioMyIncome.setVisibility(View.GONE);
        }


        // 启动循环任务服务
        startService(new Intent(this, CycleTaskService.class));

        // 安装信息监控
        MonitorHelper.upInstallInfo();
        // Depends on res and the injected views, both set above.
        initTabWidget();
        judgeGpsEnabled(SystemUtil.isGpsEnable(getApplicationContext()));
        displayWrongTime();
        displayWrongTimeZone();

        // 跳到指定页面,如果有的话
        PushHelper.getInstance().openFromNotification(this, getIntent());

        requestDriverTagsAlias();

        resetLocationStatus();

        CollectLogUtil.collectOpsLog(this);
        UploadLogUtil.uploadOpsLog(this);
        UploadLogUtil.uploadCrashLog(this);
        UploadLogUtil.uploadLocalErrorLog(this);
        UploadLogUtil.uploadUserBehaviorLog(this);
        CollectLogUtil.deleteFiveDaysAgoNetLog(this);

        // 每隔LogConfig.UPLOAD_INTERVAL时间上传一次网络日志和业务日志
        long last = Session.getGlobalLong("upload_log_time", 0);
        if ((System.currentTimeMillis() - last) >= LogConfig.UPLOAD_INTERVAL) {
            UploadLogUtil.uploadBusinessLog(this);
            UploadLogUtil.uploadNetErrorLog(this);
            Session.putGlobalLong("upload_log_time", System.currentTimeMillis());
        }

        // Kept in a field so onDestroy can unregister it.
        mySubscriber = new MySubscriber(this);

        HeartBeatHelper.getInstance(this).startBeat();

        // In socket mode the screen is kept on while this window is shown and the socket service
        // is started.
        if (CommonCache.useSocket()) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        	startService(new Intent(this, SocketService.class));
        }
        
        
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart rather than onCreate so a link delivered later through onNewIntent is
        // also handled when the activity returns.
        jump2TaskDetail();
    }

    /**
     * 跳到指定详情页
     */
    private void jump2TaskDetail() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String taskId = uri.getQueryParameter("task_id");
            // The recommendation key is stored whenever a URI is present, even if task_id is
            // missing.
            CommonCache.setRecommKey(uri.getQueryParameter("recomm_key"));
            if (!TextUtils.isEmpty(taskId)) {
                // Clears the data before parsing, so a later onStart never reopens the same link,
                // even a malformed one.
                setIntent(getIntent().setData(null));
                LogUtil.d("task id is " + taskId);
                Intent intent = new Intent(this, TaskAndBidDetailActivity.class);
                try {
                    // A non-numeric id such as "abc" makes Integer.valueOf throw; it is logged and
                    // no detail page opens.
                    intent.putExtra("task_id", Integer.valueOf(taskId));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e("task id is wrong", e);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next onStart and getIntent calls see the new link.
        setIntent(intent);
    }

    /**
     * 根据强制定位设置重置定位状态
     */
    private void resetLocationStatus() {
        int forceLocation = CommonCache.getIsForceLocation();
        // Only the value 1 enables CPU wake for Busy mode; any other value leaves the mode
        // unchanged.
        if (forceLocation == 1) { // 如果存在强制定位，忙碌模式下保持CPU唤醒
            LocateMode.Busy.setCpuWake(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // If no fragment is selected, or the fragment consumes the press, nothing else happens.
        // Example: a press at time t shows the toast and stores t; a press at t+1500 is within
        // 2000, so the toast is cancelled and the activity finishes; a press at t+2500 shows the
        // toast again.
        if (mCurrentFragment != null && !mCurrentFragment.onBackPressed()) {
            if (System.currentTimeMillis() - mBackPressedTime > EXIT_INTERVAL) {
                UIUtil.showToast(R.string.exit_tips);
                mBackPressedTime = System.currentTimeMillis();
            } else {
                UIUtil.cancelToast();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        mCurrentFragment = selectedFragment;
    }


    /**
     * 检测GPS是否关闭
     */
    private void judgeGpsEnabled(boolean isGpsEnable) {
        // The finally block reports the GPS check to AppRunLogAspect even if the statistics call
        // or the dialog throws.
        try {

            LogUtil.d("isGpsEnable = " + isGpsEnable);

            if (!isGpsEnable) { // GPS关闭

                // GPS统计事件
                StatisticsEvent.onEvent(this, "location_off");

                displayOpenGps();
            } else {
                // GPS统计事件
                StatisticsEvent.onEvent(this, "location_on");
            }
        } finally {
            AppRunLogAspect.aspectOf().judgeGpsEnabled(Factory.makeJP(judgeGpsEnabledPoint, this, this,
                    Conversions.booleanObject(isGpsEnable)));

        }
    }

    /**
     * Opens the system date and time settings as a new task; both time dialogs use it.
     */
    public void setTimeZoneAndDateTime() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_DATE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtil.startActivityWithIntent(this, intent);
    }

    /**
     * Creates the four fragments and hands them, with the matching buttons, to the adapter. It
     * then chooses the starting tab from the "tab" intent extra.
     */
    public void initTabWidget() {

        taskHallFragment = new TaskHallFragment();
        arrangementFragment = new ArrangementFragment();
        myIncomeFragment = new MyIncomeFragment();
        individualCenterFragment = new IndividualCenterFragment();

        fragments.add(taskHallFragment);
        fragments.add(arrangementFragment);
        fragments.add(myIncomeFragment);
        fragments.add(individualCenterFragment);

        tabs = new View[]{
                findViewById(R.id.rb_yn_yard),
                findViewById(R.id.rb_arrange),
                findViewById(R.id.rb_my_income),
                findViewById(R.id.rb_mine)};

        fragmentTabAdapter = new FragmentTabAdapter(this, fragments,
                R.id.tab_content, tabs);

        // Called by the adapter with the new index. It maps the index to a menu id and name for
        // logging, and syncs the buttons through the checked* methods.
        fragmentTabAdapter.setOnRgsExtraCheckedChangedListener(new OnRgsExtraCheckedChangedListener() {

            @Override
            public void OnRgsExtraCheckedChanged(int curSelect) {
            	if(selectIndex==curSelect){
            	}
                // Index to menu id: 0→1, 1→3, 2→5, 3→4; any other index logs id 0 with an empty
                // name.
                int menuId = 0;
                String name = "";
                switch (curSelect) {
                    case 0: // 任务大厅
                        menuId = 1;
                        name = res.getString(R.string.tab_hall);
                        LogUtil.d(haveTaskPush + "--" + DriverApplication.isRefreshTaskHall());
                        // Either flag triggers a reload; only haveTaskPush is cleared here, and
                        // the application flag is left as it is.
                        if (haveTaskPush || DriverApplication.isRefreshTaskHall()) {
                            // 有新的紧急呼叫
                            LogUtil.d("refreshCurrentFragmentData");
                            refreshTaskHallFragmentData(); // 每次点击刷新
                        }
                        haveTaskPush = false;
                        // true means the change came from the adapter, so checkedTaskHall does not
                        // call setSelect again.
                        checkedTaskHall(true);
                        break;
                    case 1: // 我的排班
                        menuId = 3;
                        name = res.getString(R.string.tab_arrange);
                        checkedArrangement();
                        break;
                    case 2: // 我的收益
                        menuId = 5;
                        name = res.getString(R.string.tab_income);
                        checkedMyIncome();
                        break;
                    case 3: // 个人信息
                        menuId = 4;
                        name = res.getString(R.string.tab_my);
                        checkedMine();
                        break;
                    default:
                        break;
                }

                collectMenuChangeLog(menuId, name);
                selectIndex = curSelect;

            }

        });
        // An empty extra picks the default tab; "arrangement" opens the arrangement page through
        // processExtraData; any other value selects no tab here.
        String currentTab = getIntent().getStringExtra("tab");
        LogUtil.i("currentTab=" + currentTab);
        if (TextUtils.isEmpty(currentTab)) {
            //无处理跳转
            if (AppUtil.isCTeamDriver()) {
                // 进入排班页面
                enterArrangementPage();
            } else {
                // Checks the button, clicks it and selects adapter index 0, so the buttons and the
                // fragment agree.
                checkedTaskHall(true);
                radioTaskHall.performClick();
                fragmentTabAdapter.setSelect(0);
            }
        }

        processExtraData(currentTab);

    }

    /**
     * 直接跳到排班界面
     */
    private void processExtraData(String currentTab) {
        if (!TextUtils.isEmpty(currentTab)) {
            if (currentTab.equals("arrangement")) {
                enterArrangementPage();
            }
        }
    }

    /**
     * Syncs the buttons, clicks the arrangement button and selects adapter index 1; the tab extra
     * uses it, and team drivers use it at startup.
     */
    public void enterArrangementPage() {
        checkedArrangement();
        radioArrange.performClick();
        fragmentTabAdapter.setSelect(1);
    }

    /**
     * Unchecks the other three buttons by hand. When isCommand is false the adapter is also told
     * to show index 0.
     */
    public void checkedTaskHall(boolean isCommand) {

        dynamicView.setVisibility(View.GONE);

        radioTaskHall.setChecked(true);
        radioMine.setChecked(false);
        radioMyIncome.setChecked(false);
        radioArrange.setChecked(false);
        currentId = R.id.rb_yn_yard;

        // Visibility depends on currentId, so it is recomputed only after currentId is updated.
        refreshCompleteBidInfoViewVisibility();
        if (!isCommand) {
            fragmentTabAdapter.setSelect(0);
        }

    }

    public void checkedMyIncome() {

        radioTaskHall.setChecked(false);
        radioMine.setChecked(false);
        radioMyIncome.setChecked(true);
        radioArrange.setChecked(false);
        currentId = R.id.rb_my_income;

        refreshCompleteBidInfoViewVisibility();

    }

    public void checkedArrangement() {

        radioTaskHall.setChecked(false);
        radioMine.setChecked(false);
        radioMyIncome.setChecked(false);
        radioArrange.setChecked(true);
        currentId = R.id.rb_arrange;

        refreshCompleteBidInfoViewVisibility();
    }

    public void checkedMine() {
        radioTaskHall.setChecked(false);
        radioMine.setChecked(true);
        radioMyIncome.setChecked(false);
        radioArrange.setChecked(false);
        currentId = R.id.rb_mine;

        refreshCompleteBidInfoViewVisibility();
    }

    /**
     * Boxes the menu id and forwards it with the name to AppRunLogAspect, using the static
     * join-point data.
     */
    final void collectMenuChangeLog(int menuId, String menuName) {
        AppRunLogAspect.aspectOf().collectMenuChangeLog(Factory.makeJP(collectMenuChangeLogPoint, this, this,
                Conversions.intObject(menuId), menuName));
    }

    /**
     * Set by displayDynamic and cleared after the task hall tab is selected.
     */
    boolean haveTaskPush;
    /**
     * Index of the last selected tab, updated at the end of every listener call.
     */
    int selectIndex;

    /**
     * 当前是否为任务大厅
     */
    private boolean isCurrentTaskHall() {
        return currentId == R.id.rb_yn_yard;
    }

    final void refreshTaskHallFragmentData() {
        // Reloads the task hall fragment created in initTabWidget, so it must not run before that.
        taskHallFragment.getLastestData();
    }

    /**
     * 拉取司机标签和别名并设置
     */
    private void requestDriverTagsAlias() {
        DriverInfoControl infoControl = new DriverInfoControl();
        infoControl.getTagAliasTypesAndSet(null);
    }

    /**
     * 显示提示打开GPS的dialog
     */
    public void displayOpenGps() {
    	// Confirm asks SystemUtil to turn on GPS; cancel does nothing.
    	WithImageDialogUtil.showGpsOpenDialog(this, new WithImageDialog.DialogCallback(){

    		@Override
    		public void confirmCallback(WithImageDialog dialog) {
    			SystemUtil.setGps(MainActivity.this);
    		}

    		@Override
    		public void cancelCallback(WithImageDialog dialog) {
    		}
    		
    	});
    	
    }

    private static final StaticPart judgeGpsEnabledPoint;
    private static final StaticPart collectMenuChangeLogPoint;

    /**
     * 系统时间错误提示
     */
    public void displayWrongTime() {
        // 3 * 60 * 1000 = 180000 ms, checked in either direction: a diff of -200000 gives an
        // absolute value of 200000 and shows the dialog, while 120000 does not.
        long diff = TimeUtil.getDiffTime();
        if (Math.abs(diff) >= (3 * 60 * 1000)) {
            String localTime = String.format(res.getString(R.string.time_local), TimeUtil.getNormalTime(System.currentTimeMillis()));
            String serverTime = String.format(res.getString(R.string.time_server), TimeUtil.getNormalTime(TimeUtil.getServerTimeByDiff()));
            String message = localTime + "\n" + serverTime + "\n" + getString(R.string.time_change_tip);

            WithImageDialogUtil.showIncorrectTimeDialog(this, R.string.time_wrong_title, message,
                    new WithImageDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            setTimeZoneAndDateTime();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 系统时区错误提示
     */
    public void displayWrongTimeZone() {
        // When the zone is wrong, the dialog names the device's current default zone.
        boolean isCorrectTimeZone = TimeUtil.isCorrectTimeZone();

        if (!isCorrectTimeZone) {
            String timeZoneInfo = String.format(res.getString(R.string.time_zone_info), TimeZone.getDefault()
                    .getDisplayName());
            String message = timeZoneInfo + "\n" + getString(R.string.time_change_tip);

            WithImageDialogUtil.showIncorrectTimeDialog(this, R.string.time_zone_wrong, message,
                    new WithImageDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            setTimeZoneAndDateTime();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Reported before the subscriber is released and before super.onDestroy.
        AppRunLogAspect.aspectOf().quitApp(Factory.makeJP(
                onDestroyPoint, this, this));

        if (mySubscriber != null) {
            // 注销EventBus
            mySubscriber.unRegisteredSelf();
            // Cleared so a repeated call cannot unregister twice.
            mySubscriber = null;
        }

        super.onDestroy();

        // Cleared after super.onDestroy, so other code can still reach this activity while its
        // fragments are torn down.
        instance = null;
        ActivityManager.getInstance().removeActivity(this);
    }

    protected void showCompleteBidInfoView() {

        // A ViewStub can only be inflated once, so the inflated view is cached and later calls
        // reuse it.
        if (completeBidInfoView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_tip);
            completeBidInfoView = viewStub.inflate();
            completeBidInfoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    jumpToPerfectIdentityInfoActivity();
                    StatisticsEvent.onEvent(MainActivity.this, "perfect_info");
                }
            });
        }

        if (completeBidInfoView != null) {
            // Marks the tip as wanted; it actually appears only on the task hall and arrangement
            // tabs. A PushMsg carrying true is then broadcast on the main thread.
            completeBidInfoView.setTag(R.id.vs_tip, true);
            refreshCompleteBidInfoViewVisibility();
            PushUtil.getInstance().postAllMainThread(new PushMsg(65522, true));
        }
    }

    final void jumpToPerfectIdentityInfoActivity() {
        AppUtil.startActivity(this, PerfectIdentityInfoActivity.class);
    }

    private static final StaticPart onDestroyPoint;

    // AspectJ 织入点的静态信息
    static {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        judgeGpsEnabledPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "judgeGpsEnabled", "com.nortevex.driver.ui.MainActivity", "boolean",
                "isGpsEnable", "", "void"), 253);
        collectMenuChangeLogPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "collectMenuChangeLog", "com.nortevex.driver.ui.MainActivity",
                "int:java.lang.String", "menuId:menuName", "", "void"), 410);
        onDestroyPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.nortevex.driver.ui.MainActivity", "", "", "", "void"),
                539);
    }

    /**
     * Does nothing if the tip was never inflated; otherwise marks it unwanted, hides it and
     * broadcasts a PushMsg carrying false.
     */
    protected void hideCompleteBidInfoView() {

        if (completeBidInfoView != null) {
            completeBidInfoView.setTag(R.id.vs_tip, false);
            refreshCompleteBidInfoViewVisibility();
            PushUtil.getInstance().postAllMainThread(new PushMsg(65522, false));
        }
    }

    /**
     * Shows the tip only when its tag is true and the current tab is the task hall or arrangement.
     * For example, a true tag with currentId at rb_my_income gives GONE. Any exception is logged
     * instead of thrown.
     */
    private void refreshCompleteBidInfoViewVisibility() {
        try {
            if (completeBidInfoView != null) {

                // 只显示在任务大厅、我的排班界面
                if (currentId == R.id.rb_yn_yard || currentId == R.id.rb_arrange) {
                    Object obj = completeBidInfoView.getTag(R.id.vs_tip);
                    // A missing or non-Boolean tag counts as false.
                    if (obj instanceof Boolean && (Boolean) obj) {
                        completeBidInfoView.setVisibility(View.VISIBLE);
                    } else {
                        completeBidInfoView.setVisibility(View.GONE);
                    }
                } else {
                    completeBidInfoView.setVisibility(View.GONE);
                }

            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    // 个推相关
    static class MySubscriber extends SimpleSubscriber<MainActivity> {

        public MySubscriber(MainActivity act) {
            super(act);
        }

        @Override
        public boolean onEventMainThread(PushMsg event, MainActivity activity) {

            // Stays true for the bid-info message, so that message is treated as handled even when
            // its tag is not a Boolean and nothing changes.
            boolean intercept = true;
            if (event != null) {
                int what = event.what;

                switch (what) {
                    case Constant.SUB_MSG_BID_INFO_COMPLETED: {
                        if (event.tag instanceof Boolean) {
                            // A tag of true means the bid info is complete, so the tip is hidden;
                            // false shows it.
                            if ((Boolean) event.tag) {
                                activity.hideCompleteBidInfoView();
                            } else {
                                activity.showCompleteBidInfoView();
                            }
                        }
                    }
                    break;
                    default:
                        intercept = super.onEventMainThread(event, activity);
                        break;
                }

            } else {
                // Null events and every other message type are left to the superclass.
                intercept = super.onEventMainThread(event, activity);
            }
            return intercept;
        }

    }

}
