/*
 * Drives the bottom tab bar of a home screen. It reads the user's allowed tab codes from
 * SessionManager, hides the radio buttons whose tab is not allowed, and creates one
 * HomeBaseFragment per shown tab, keyed by that button's resource id. Clicks flow from onClick to
 * setSelect, which updates the checked buttons and logs the change, then shows the chosen fragment
 * and hides the rest through transactions on the activity's support FragmentManager. Task-hall and
 * arrangement refreshes either run at once or are deferred through flags. The bound view fields
 * are valid only between construction and onDestroy.
 */
package com.nortevex.driver.common.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.arrangement.ui.ArrangementNewFragment;
import com.nortevex.driver.components.income.ui.MyIncomeFragment;
import com.nortevex.driver.components.personalcenter.ui.IndividualCenterFragment;
import com.nortevex.driver.components.personalcenter.ui.SaasIndividualCenterFragment;
import com.nortevex.driver.components.task.ui.TaskHallFragment;
import com.nortevex.driver.components.welfare.WelfareFragment;
import com.nortevex.driver.datacenter.model.SessionManager;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

public class TabFragmentWrapper implements View.OnClickListener {

    /**
     * Aliases for the radio button resource ids, so callers can pass them straight to setSelect,
     * which uses these ids as tab keys.
     */
    public static final int INDEX_TASKHALL = R.id.radio_task_hall;
    public static final int INDEX_ARRANGEMENT = R.id.radio_arrange;
    public static final int INDEX_WELFARE = R.id.radio_welfare;
    public static final int INDEX_MYINCOME = R.id.radio_my_income;
    public static final int INDEX_INDIVIDUALCENTER = R.id.radio_mine;

    @BindView(R.id.radio_task_hall)
    RadioButton radioTaskHall;
    @BindView(R.id.radio_my_income)
    RadioButton radioMyIncome;
    @BindView(R.id.radio_arrange)
    RadioButton radioArrange; // 排班
    @BindView(R.id.radio_welfare)
    RadioButton radioWelfare; // 福利
    @BindView(R.id.radio_mine)
    RadioButton radioMine; // 我的

    @BindView(R.id.iv_dynamic)
    ImageView dynamicView;

    /**
     * Keyed by radio button resource id and holding only the tabs initFragments chose to show, so
     * it also decides which buttons get click listeners.
     */
    private Map<Integer, HomeBaseFragment> fragments = new ArrayMap<Integer, HomeBaseFragment>();
    /**
     * Id of the tab whose fragment is currently shown, set in showTab; -1 means none yet, and
     * since resource ids are positive, setSelect checks for >= 0.
     */
    private int currentTab = -1;
    // 当前被点击的tab
    private int currentClickTab = -1;

    private int fragmentContentId;
    private FragmentActivity fragmentActivity;
    private TaskHallFragment taskHallFragment;
    private ArrangementNewFragment arrangementFragment;
    private IndividualCenterFragment individualCenterFragment;
    private SaasIndividualCenterFragment saasIndividualCenterFragment;
    private Context context;
    private Unbinder unbinder;
    // 当前的Fragment
    private HomeBaseFragment mCurrentFragment;
    // 外部点击Listener
    private OnRgsExtraCheckedChangedListener mCheckedChangedListener;

    /**
     * 定义底部标签所包含的Fragment对象
     *
     * @param act
     */
    public TabFragmentWrapper(FragmentActivity act, int fragmentContentId) {
        // 相当于Fragment的onCreateView()方法 绑定frag视图
        unbinder = ButterKnife.bind(this, act);
        context = act.getApplicationContext();
        // initFragments hides bound radio buttons, so it must run after ButterKnife.bind above.
        initFragments();
        this.fragmentActivity = act;
        this.fragmentContentId = fragmentContentId;

        // Only tabs present in the map get this as their click listener, so a hidden tab's button
        // never reaches setSelect through onClick.
        for (Integer tabId : fragments.keySet()) {
            act.findViewById(tabId).setOnClickListener(this);
        }
    }

    /**
     * Each tab code from the session list (1000 task hall, 2000 arrangement, 3000 welfare, 4000
     * income, 5000 mine, as getFirstTabIndex's comment lists) either hides its button or puts a
     * new fragment into the map.
     */
    private void initFragments() {
        if (!checkShowTab(1000)) {
            radioTaskHall.setVisibility(View.GONE);
        } else {
            taskHallFragment = new TaskHallFragment();
        }

        if (taskHallFragment != null) {
            fragments.put(R.id.radio_task_hall, taskHallFragment);
        }

        // Welfare is also hidden for one fixed driver phone number, even when code 3000 is
        // allowed.
        if (!checkShowTab(3000) || AppUtil.getDriverPhoneNumber().equals(
                "10000000000")) {
            radioWelfare.setVisibility(View.GONE);
        } else {
            WelfareFragment welfareFragment = new WelfareFragment();
            fragments.put(R.id.radio_welfare, welfareFragment);
        }

        if (!checkShowTab(4000)) {
            radioMyIncome.setVisibility(View.GONE);
        } else {
            MyIncomeFragment myIncomeFragment = new MyIncomeFragment();
            fragments.put(R.id.radio_my_income, myIncomeFragment);
        }

        if (!checkShowTab(5000)) {
            radioMine.setVisibility(View.GONE);
        } else {
            // Only one of saasIndividualCenterFragment and individualCenterFragment is created,
            // and refreshMsgUnreadedUi and refreshBlackListUi act only on the general one.
            if (AppUtil.isSaasDriver()) {
                // 线路车个人中心
                saasIndividualCenterFragment = new SaasIndividualCenterFragment();
                fragments.put(R.id.radio_mine, saasIndividualCenterFragment);
            } else {
                // 通用版个人中心
                individualCenterFragment = new IndividualCenterFragment();
                fragments.put(R.id.radio_mine, individualCenterFragment);
            }
        }

        if (!checkShowTab(2000)) {
            radioArrange.setVisibility(View.GONE);
        } else {
            arrangementFragment = new ArrangementNewFragment();
            fragments.put(R.id.radio_arrange, arrangementFragment);
        }
    }

    private boolean dispatchIsFirst() {

        int[] tabs = SessionManager.getCurrentUserShowTabs();
        if (null != tabs && tabs.length > 0) {
            return tabs[0] == 6000;
        }
        return false;
    }

    /**
     * Returns true for every tab when the session has no list (null) and false for every tab when
     * the list is empty; otherwise it does a linear search, e.g. tabs {2000, 5000} gives true for
     * 2000 and false for 1000.
     */
    private boolean checkShowTab(int tab) {
        boolean isShow = false;
        int[] tabs = SessionManager.getCurrentUserShowTabs();
        if (null != tabs) {
            for (int showTab : tabs) {
                if (showTab == tab) {
                    isShow = true;
                    break;
                }
            }
        } else {
            return true;
        }

        return isShow;
    }

    @Override
    public void onClick(View v) {
        // Only the five tab buttons are handled; any other view id is ignored.
        int id = v.getId();

        switch (id) {
            case R.id.radio_task_hall:
            case R.id.radio_my_income:
            case R.id.radio_arrange:
            case R.id.radio_welfare:
            case R.id.radio_mine:
                setSelect(id);
                break;
        }
    }

    /**
     * 刷新未读消息数
     */
    public void refreshMsgUnreadedUi() {
        if (null != individualCenterFragment) {
            individualCenterFragment.refreshMsgUnreadedCount();
        }
    }

    /**
     * 刷新黑名单信息
     *
     * @param isFromTaskHall
     */
    public void refreshBlackListUi(boolean isFromTaskHall) {
        if (null != individualCenterFragment) {
            individualCenterFragment.refreshBlackListUI(isFromTaskHall);
        }
    }

    public int getSelect() {
        return currentClickTab;
    }

    /**
     * 选中某个标签
     *
     * @param id
     */
    public void setSelect(int id) {
        // currentClickTab, the button states and the log entry are updated even when the tab is
        // already current; only the fragment switch is skipped in that case.
        currentClickTab = id;
        tabButtonStatusChanged(id);
        if (currentTab != id) {
            final Fragment newFragment = fragments.get(id);
            FragmentTransaction transaction = obtainFragmentTransaction(id);

            // The old fragment is paused before showTab runs, because showTab overwrites
            // currentTab and getCurrentFragment would then return the new fragment.
            if (currentTab >= 0) {
                // 旧的Fragment需要调用其onPause方法
                getCurrentFragment().onPause();
            }

            // A fragment added earlier only gets onResume; on its first selection it is added to
            // the container in this transaction instead.
            if (newFragment.isAdded()) {
                // 已经被加入了，调用其onResume方法
                newFragment.onResume();
            } else {
                // 没有被加入，就进行添加
                transaction.add(fragmentContentId, newFragment);
            }

            // showTab commits its own show/hide transaction for each fragment before this add
            // transaction is committed; commitAllowingStateLoss lets all of them go through even
            // after the activity state is saved.
            showTab(id);
            transaction.commitAllowingStateLoss();
        }
        // Set on every call, so onBackPressed and isNeedBidInfoVisible delegate to the last
        // selected tab's fragment.
        mCurrentFragment = fragments.get(id);

        // The listener hears each selection, including a repeat of the current tab.
        if (mCheckedChangedListener != null) {
            mCheckedChangedListener.onCheckedChangedAfter(id);
        }
    }

    /**
     * 底部按钮状态变化
     *
     * @param id
     */
    private void tabButtonStatusChanged(int id) {
        // Ids outside the five tabs leave logType 0 and an empty menu name, which are still passed
        // to the log helper.
        int logType = 0;
        String menuName = "";
        switch (id) {
            case R.id.radio_task_hall:
                logType = 1;
                menuName = context.getString(R.string.tab_task_hall);
                LogUtil.d(haveTaskPush + "--" + DriverApplication.isRefreshTaskHall());
                // A push since the last visit (haveTaskPush) or the application-wide flag triggers
                // a reload; haveTaskPush is then cleared, while the application flag is not reset
                // here.
                if (haveTaskPush || DriverApplication.isRefreshTaskHall()) {
                    LogUtil.d("refreshCurrentFragmentData");
                    refreshTaskHallFragmentData();
                }
                haveTaskPush = false;
                checkedTaskHall();
                break;
            case R.id.radio_my_income:
                logType = 5;
                menuName = context.getString(R.string.tab_my_income);
                checkedMyIncome();
                break;
            case R.id.radio_arrange:
                checkedArrangement();
                logType = 3;
                menuName = context.getString(R.string.tab_arrangement);
                break;
            case R.id.radio_welfare:
                checkedWelfare();
                logType = 6;
                menuName = context.getString(R.string.tab_living);
                break;
            case R.id.radio_mine:
                checkedMine();
                logType = 4;
                menuName = context.getString(R.string.tab_mine);
                break;
        }
        BeeperAspectHelper.collectMenuChangeLog(logType, menuName);
    }

    /**
     * 显示底部选中的标签
     *
     * @param id
     */
    private void showTab(int id) {
        // Uses one transaction per fragment: the selected fragment is shown and marked
        // user-visible, and every other one is hidden and marked not visible. With three tabs and
        // id = radio_arrange, that is one show commit and two hide commits.
        for (Integer kid : fragments.keySet()) {
            Fragment fragment = fragments.get(kid);
            FragmentTransaction transaction = obtainFragmentTransaction(id);

            if (id == kid) {
                // 如果是选中的就显示相应的Fragment
                transaction.show(fragment);
                fragment.setUserVisibleHint(true);
            } else {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
            transaction.commitAllowingStateLoss();
        }
        currentTab = id;
    }

    /**
     * 得到一个新的事务来进行Fragment管理
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        return transaction;
    }

    /**
     * 获得当前选中的Fragment
     */
    private Fragment getCurrentFragment() {
        // Returns null when currentTab is -1 or is not a key in the map.
        return fragments.get(currentTab);
    }

    public void setCheckedChangedListener(OnRgsExtraCheckedChangedListener mCheckedChangedListener) {
        this.mCheckedChangedListener = mCheckedChangedListener;
    }

    public boolean onBackPressed() {
        // 判断当前的Fragment是否需要响应响应返回事件
        boolean result = mCurrentFragment == null || mCurrentFragment.onBackPressed();
        return result;
    }

    public void refreshTaskHallFragmentData() {
        taskHallFragment.getLastestData();
    }

    /**
     * 预约单是否显示
     */
    public boolean isNeedBidInfoVisible() {
        return mCurrentFragment.isNeedBidInfoVisible();
    }

    public void onRefreshArrangementMsgReceived() {
        // Refreshes the arrangement list at once when its tab is shown; otherwise it only sets the
        // application-wide refresh flag.
        if (currentTab == R.id.radio_arrange) {
            arrangementFragment.getLastestData();
        } else {
            DriverApplication.setRefreshArrangements(true);
        }
    }

    /**
     * Set by displayDynamic and cleared the next time the task hall tab is selected, so a push
     * received while another tab is shown causes one reload on return.
     */
    private boolean haveTaskPush;

    public void displayDynamic() {
        // Acts only while the task hall button is visible, which means code 1000 was allowed; the
        // badge it shows is hidden again by checkedTaskHall.
        if (radioTaskHall.getVisibility() == View.VISIBLE) {
            dynamicView.setVisibility(View.VISIBLE);
            // 接到接单消息刷新数据
            DriverApplication.setRefreshTaskHall(true);
            haveTaskPush = true;
        }
    }

    /**
     * The checked* helpers set each button by hand so that only the chosen one stays checked;
     * tabButtonStatusChanged calls the matching helper.
     */
    private void checkedTaskHall() {
        dynamicView.setVisibility(View.GONE);
        radioTaskHall.setChecked(true);
        radioMine.setChecked(false);
        radioMyIncome.setChecked(false);
        radioArrange.setChecked(false);
        radioWelfare.setChecked(false);
    }

    private void checkedDispatchTask() {
        radioTaskHall.setChecked(false);
        radioMine.setChecked(false);
        radioArrange.setChecked(false);
        radioWelfare.setChecked(false);
    }

    private void checkedMyIncome() {
        radioTaskHall.setChecked(false);
        radioMine.setChecked(false);
        radioMyIncome.setChecked(true);
        radioArrange.setChecked(false);
        radioWelfare.setChecked(false);
    }

    private void checkedArrangement() {
        radioTaskHall.setChecked(false);
        radioMine.setChecked(false);
        radioMyIncome.setChecked(false);
        radioArrange.setChecked(true);
        radioWelfare.setChecked(false);
    }

    private void checkedMine() {
        radioTaskHall.setChecked(false);
        radioMine.setChecked(true);
        radioMyIncome.setChecked(false);
        radioArrange.setChecked(false);
        radioWelfare.setChecked(false);
    }

    public void checkedWelfare() {
        radioTaskHall.setChecked(false);
        radioMine.setChecked(false);
        radioMyIncome.setChecked(false);
        radioArrange.setChecked(false);
        radioWelfare.setChecked(true);
    }

    /**
     * 点击arrange消息展现arrange
     *
     * @param jumpTab
     */
    public void processTabExtra(String jumpTab) {
        // A jump to "arrangement" is honoured only when tab 2000 is allowed; otherwise the first
        // allowed tab is opened. performClick goes through onClick, so a hidden tab with no
        // listener does nothing.
        if (TextUtils.equals(jumpTab, "arrangement") && checkShowTab(2000)) {
            radioArrange.performClick();
        } else {
            // With a list {4000, 1000} this clicks the income button; any first code outside
            // 1000–5000 clicks none.
            switch (getFirstTabIndex()) {
                case 1000:
                    radioTaskHall.performClick();
                    break;
                case 2000:
                    radioArrange.performClick();
                    break;
                case 3000:
                    radioWelfare.performClick();
                    break;
                case 4000:
                    radioMyIncome.performClick();
                    break;
                case 5000:
                    radioMine.performClick();
                    break;
            }
        }

    }

    /**
     * 获取当前用户可用的第一个可展示的tab 1000-TaskHall 2000-Arrangement
     * 3000-Welfare 4000-MyIncome 5000-Mine
     */
    private int getFirstTabIndex() {
        // Defaults to 1000, the task hall code, when the session list is null or empty; only the
        // first entry is read.
        int index = 1000;
        int[] tabs = SessionManager.getCurrentUserShowTabs();
        if (null != tabs && tabs.length > 0) {
            index = tabs[0];
        }

        return index;
    }

    /**
     * Clears all bound views, so no method that touches the buttons or badge may run afterwards,
     * and a second call throws from the binding's unbind.
     */
    public void onDestroy() {
        // 释放butterknife
        unbinder.unbind();
    }

    /**
     * 主页重新选择tab监听
     */
    public interface OnRgsExtraCheckedChangedListener {

        /**
         * Called at the end of setSelect with the selected radio button id.
         */
        void onCheckedChangedAfter(int tabId);
    }
}
