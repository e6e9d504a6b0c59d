/*
 * Shows a driver's leave requests in two swipeable pages: page 0 lists handled requests and page 1
 * lists pending ones. Each tab index also selects which list is requested. The tab bar and the
 * pager keep each other in step through two listeners. curSelectedTab is updated on every page
 * change and read when a request is sent. The havePendingData flag limits pending-page reloads to
 * the first visit, a successful apply and an explicit refresh. A successful apply result or a
 * recall from the pending list leads to a first-page reload through loadData.
 */
package com.nortevex.driver.components.personalcenter.leave.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout.IButtonClickListener;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.personalcenter.leave.api.LeaveControl;
import com.nortevex.driver.components.personalcenter.leave.bean.LeaveItem;
import com.nortevex.driver.components.personalcenter.leave.bean.LeaveList;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假主页
 */
public class LeaveListActivity extends BaseActivity implements YnLoadDataListener {
    /**
     * Request code for the apply screen; onActivityResult reacts only when this code comes back
     * with RESULT_OK.
     */
    private static final int  RC_APPLY = 0x001;

    /**
     * TAB CONTROL
     */
    @BindView(R.id.tab_layout)
    protected MultiTabsLayout mTabLayout;

    /**
     * VIEWPAGER
     */
    @BindView(R.id.view_pager)
    protected YNViewPager mViewPager;

    /**
     * Refresh containers for the two pages, found in initListView; index 0 of the pager holds the
     * handled layout and index 1 the pending layout, matching the tab numbers sent to the server.
     */
    protected YnRefreshLinearLayout mHandledLayout;
    protected YnRefreshLinearLayout mPendingLayout;

    /**
     * Both are LeaveListAdapter instances bound to their layouts; setData picks one by tab number.
     */
    protected BaseRecyclerViewAdapter<LeaveItem> mHandledAdapter;
    protected BaseRecyclerViewAdapter<LeaveItem> mPendingAdapter;

    /** 当前选中tab */
    protected int curSelectedTab = 0;

    /**
     * 是否有待审批数据
     */
    protected boolean havePendingData = true;

    /**
     * Created in initView before the adapters, which share it for recall requests; nulled in
     * onDestroy after its tasks are cancelled.
     */
    private LeaveControl mLeaveControl;

    /*
     * 动作监听
     */
    private LeaveListAdapter.ActionListener mActionListener = new LeaveListAdapter.ActionListener() {

        // Called by the pending adapter after a recall succeeds; moves to page 0, then reloads
        // page 1 of whichever tab curSelectedTab names when onLoadData runs.
        @Override
        public void onRecall(LeaveItem item) {
            mViewPager.setCurrentItem(0, true);
            loadData(1);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new application changes the pending list, so the flag is set before either branch
        // runs; that lets the loadPendingData call below, or the one reached through
        // onPageSelected, issue a request.
        if (resultCode == RESULT_OK && requestCode == RC_APPLY) {
            // whatever any condition, will check.
            havePendingData = true;

            // select handle tab, aspect change on pending tab.
            if (curSelectedTab == 0) {
                // Switching pages fires onPageSelected(1), which calls loadPendingData, so no
                // direct load is needed on this path.
                mViewPager.setCurrentItem(1, true);
            } else {
                // just refresh.
                loadPendingData();
            }
        }
    }

    /**
     * TAB button 点击监听，用来队形pager切换。
     */
    private IButtonClickListener mTabClickListener = new IButtonClickListener() {

        // Only moves the pager; the tab highlight and any pending reload follow from
        // onPageSelected.
        @Override
        public void onTabClick(int item) {
            mViewPager.setCurrentItem(item, true);
        }
    };

    /**
     * PAGER切换监听，用来进行tab按钮切换。
     */
    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageSelected(int p) {
            // curSelectedTab, as onLoadData sends its request, decides both which list it requests
            // and which adapter setData fills.
            curSelectedTab = p;
            mTabLayout.changeIndex(p);

            // Selecting the handled page never reloads it; selecting the pending page reloads only
            // when havePendingData is set, for example on the first visit, since the flag starts
            // true.
            if (p == 1) {
                loadPendingData();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // do nothing
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // do nothing
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels in-flight list and recall requests before the activity goes away, so their
        // callbacks do not touch released views.
        if (mLeaveControl != null) {
            mLeaveControl.cancelAllTasks();
            mLeaveControl = null;
        }
        super.onDestroy();
    }

    /**
     * 返回
     */
    @OnClick(R.id.left_bt)
    protected void onBackClicked() {
        onBackPressed();
    }

    /**
     * 请假入口
     */
    @OnClick(R.id.apply)
    protected void onClickApply() {
        // The result is handled in onActivityResult under RC_APPLY.
        startActivityForResult(new Intent(this, LeaveApplyActivity.class), RC_APPLY);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must precede initListView, because both adapters receive this instance at construction.
        mLeaveControl = new LeaveControl();

        initListView();

        // 首次加载
        loadData(1);
    }

    @SuppressWarnings("deprecation")
    protected void initListView() {

        // 处理页面
        final List<View> pages = new ArrayList<View>();

        // Both pages inflate the same layout; each ll_content is looked up inside its own page
        // view, so the two refresh layouts are separate instances.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 已处理页面
        View handledPage = inflater.inflate(R.layout.include_list, null);

        // 未处理页面
        View pendingPage = inflater.inflate(R.layout.include_list, null);

        mHandledLayout = (YnRefreshLinearLayout) handledPage.findViewById(R.id.ll_content);
        mPendingLayout = (YnRefreshLinearLayout) pendingPage.findViewById(R.id.ll_content);

        // One listener serves both lists; onLoadData gets only a page number and relies on
        // curSelectedTab to know which list asked.
        mHandledLayout.setLoadDataListener(this);
        mPendingLayout.setLoadDataListener(this);

        // 默认空字符串MESSAGE
        mHandledLayout.setEmptyText(getString(R.string.text_leave_no_record));
        mHandledLayout.setEmptyImgRes(R.drawable.default_list);
        mPendingLayout.setEmptyText(getString(R.string.text_no_pending_leaves));
        mPendingLayout.setEmptyImgRes(R.drawable.default_list);

        pages.add(handledPage);
        pages.add(pendingPage);

        final YnViewPagerAdapter pageAdapter = new YnViewPagerAdapter(pages);
        mViewPager.setAdapter(pageAdapter);

        // list adapter
        mHandledAdapter = new LeaveListAdapter(this, mHandledLayout, mLeaveControl, null);
        // Only the pending adapter receives the action listener, so recall callbacks reach the
        // activity only from the pending page.
        mPendingAdapter = new LeaveListAdapter(this, mPendingLayout, mLeaveControl, mActionListener);

        mTabLayout.setListener(mTabClickListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * 尝试加载pending数据。 只有在明确有数据更新的情况下才进行加载，这样可以防止用户在操作时收到interrupt。
     */
    final void loadPendingData() {
        // Cleared before loading, so later visits to the pending page do not reload it until
        // onActivityResult sets the flag again.
        if (havePendingData) {
            havePendingData = false;
            loadData(1);
        }
    }

    /**
     * 加载网络数据
     */
    final void loadData(int p) {
        onLoadData(p);
    }

    /**
     * 底部刷新
     */
    @Override
    public void onLoadData(final int page) {
        // The tab is captured at request time, so a response fills the list that asked for it even
        // if the user switches pages before it arrives.
        final int tab = curSelectedTab;
        // Requests pages of 20 items; page 1 replaces the list and higher pages append, as decided
        // in setData.
        mLeaveControl.getLeaveList(tab, null, page, 20, new NetListener<LeaveList>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<LeaveList> data) {
                LeaveList leaves = data.getData();
                setData(leaves.getList(), page, tab);
            }

            @Override
            protected void onControlResponseError(ResponseData<LeaveList> data) {
                // On failure only a toast with the server message is shown; the list keeps its
                // current contents.
                UIUtil.showToast(data.getDataMsg());
            }
        });
    }

    /**
     * 设定数据
     */
    final void setData(List<LeaveItem> list, int page, int tab) {
        switch (tab) {
            case 0:
                // Page 1 replaces the data and scrolls to the top; any other page appends, e.g.
                // page 2 adds items 21 to 40. Tab values other than 0 and 1 change nothing.
                if (page == 1) {
                    mHandledAdapter.setData(list);
                    mHandledLayout.getRecyclerView().smoothScrollToPosition(0);
                } else {
                    mHandledAdapter.addData(list);
                }
                break;
            case 1:
                if (page == 1) {
                    mPendingAdapter.setData(list);
                    mPendingLayout.getRecyclerView().smoothScrollToPosition(0);
                } else {
                    mPendingAdapter.addData(list);
                }
                break;
        }
    }

    /**
     * 从指定的{@code context}创建并启动到leave列表界面的intent。
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LeaveListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave;
    }

}
