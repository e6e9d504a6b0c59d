/*
 * Base screen with two swipe-refresh lists on a two-page ViewPager, under a title bar whose tab
 * labels come from the string array that getArrayRes returns. initView sets the layout and the tab
 * labels, then initListView builds both pages, links tab clicks and page changes to each other,
 * and asks the subclass for the two adapters. The activity itself is the load listener of both
 * lists, and every load it starts goes through loadData with page 1 into onLoadData.
 * curSelectedTab is updated both by a tab click and by a page change, so it tells which list is
 * showing.
 */
package com.nortevex.driver.common.widget.multitab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.components.common.view.YnListTopTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个Recycler tab 的基类Activity
 */
public abstract class BaseTabsActivity extends BaseActivity implements YnLoadDataListener {

    protected YNViewPager viewPager;
    public YnTitleTabsLayout titleTabsLayout;

    protected YnViewPagerAdapter pagerAdapter;
    public BaseRecyclerViewAdapter leftAdapter;
    public BaseRecyclerViewAdapter rightAdapter;
    // 当前tab标签
    public int curSelectedTab = 0;
    public boolean loadedRightData = false; // 是否已经加载过右边的数据

    /**
     * 此处返回的字符串数组为MultiTabsLayout标签的字符串数组
     *
     * @return 字符串数组的资源id
     */
    protected abstract int getArrayRes();

    /**
     * tab切换的回调方法
     *
     * @param clickedTab 点击的tab位置
     */
    protected abstract void onTabClick(int clickedTab);

    /**
     * 初始化左侧的adapter
     */
    protected abstract BaseRecyclerViewAdapter initLeftRecyclerAdapter();

    protected abstract BaseRecyclerViewAdapter initRightRecyclerAdapter();

    protected YnRefreshLinearLayout leftRecyclerView;
    protected YnRefreshLinearLayout rightRecyclerView;

    /**
     * Defaults to true, so every onResume reloads page 1; a subclass returns false to keep the
     * list as it was.
     */
    protected boolean isNeedRefreshOnResume() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recycler_views);
        viewPager = (YNViewPager) findViewById(R.id.view_pager);
        titleTabsLayout = (YnTitleTabsLayout) findViewById(R.id.title_tab_layout);
        // Replaces the tabs that MultiTabsLayout built from its XML entries. A tab index is used
        // directly as the ViewPager page index, so the array order must match the page order: left
        // list first, right list second.
        titleTabsLayout.multiTabsLayout.resetTabItems(this, getResources().getTextArray(getArrayRes()));
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefreshOnResume()) {
            loadData(1);
        }
    }

    protected void initListView() {
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both pages inflate the same layout. The first becomes page 0 (left) and the second page
        // 1 (right), by the order they are added to views below.
        View nonMatchingOrders = inflater.inflate(R.layout.view_swip_refresh, null);
        View matchingOrders = inflater.inflate(R.layout.view_swip_refresh, null);
        leftRecyclerView = (YnRefreshLinearLayout) nonMatchingOrders.findViewById(R.id.view_refresh_recyclerview);
        rightRecyclerView = (YnRefreshLinearLayout) matchingOrders.findViewById(R.id.view_refresh_recyclerview);
        // Both lists report paging to this activity, so one onLoadData serves them both.
        leftRecyclerView.setLoadDataListener(BaseTabsActivity.this);
        rightRecyclerView.setLoadDataListener(BaseTabsActivity.this);
        leftRecyclerView.setEmptyText(getLeftEmptyText());
        leftRecyclerView.setEmptyImgRes(getLeftEmptyImgRes());
        rightRecyclerView.setEmptyText(getRightEmptyText());
        rightRecyclerView.setEmptyImgRes(getRightEmptyImgRes());

        // The headers are built only when this returns true; otherwise leftHeaderView and
        // rightHeaderView stay null.
        if (isShowListTopTip()) {
            leftHeaderView = new YnListTopTextView(this, getLeftListTopTipRes());
            leftRecyclerView.setHeader(leftHeaderView);
            rightHeaderView = new YnListTopTextView(this, getRightListTopTipRes());
            rightRecyclerView.setHeader(rightHeaderView);
        }

        views.add(nonMatchingOrders);
        views.add(matchingOrders);
        pagerAdapter = new YnViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        // The two adapters are only stored in fields here.
        leftAdapter = initLeftRecyclerAdapter();
        rightAdapter = initRightRecyclerAdapter();
        titleTabsLayout.setOnTabClickedListener(new YnTitleTabsLayout.OnTabClickedListener() {
            @Override
            public void onTabClicked(int clickedTab) {
                // A click updates curSelectedTab and scrolls the pager. The onPageSelected that
                // follows moves the title tab cursor, so the click itself does not restyle the
                // tabs.
                curSelectedTab = clickedTab;
                viewPager.setCurrentItem(clickedTab, true);
                // Page 1 is loaded on every click, before onTabClick, even when the clicked tab is
                // already showing.
                loadData(1);

                onTabClick(clickedTab);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager also lands here, so this is where the title tabs follow the
                // pager.
                curSelectedTab = position;
                titleTabsLayout.setCurrentTab(position);
                // 首次切换到右侧tab时加载数据
                if (position == 1 && !loadedRightData) {
                    // Only the right page (position 1) has this extra load. It repeats on every
                    // switch to that page for as long as loadedRightData stays false.
                    loadData(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public YnListTopTextView leftHeaderView;
    public YnListTopTextView rightHeaderView;

    public boolean isShowListTopTip() {
        return true;
    }

    /**
     * Header text resource for the left list, read only when isShowListTopTip returns true; -1 is
     * what subclasses get if they don't override it.
     */
    protected int getLeftListTopTipRes() {
        return -1;
    }

    protected int getRightListTopTipRes() {
        return -1;
    }

    protected int getLeftEmptyImgRes() {
        return R.drawable.ic_empty_list;
    }

    protected int getRightEmptyImgRes() {
        return R.drawable.ic_empty_list;
    }

    protected String getLeftEmptyText() {
        return getString(R.string.empty_tip);
    }

    protected String getRightEmptyText() {
        return getString(R.string.empty_tip);
    }

    /**
     * Every internal load passes through here, and the method is final so subclasses cannot change
     * it; all three callers in this class pass page 1.
     */
    final void loadData(int page) {
        onLoadData(page);
    }

}
