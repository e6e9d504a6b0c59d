/*
 * Lists visit reminders in two tabs, each backed by its own VisitRecyclerAdapter. The base tab
 * activity calls onLoadData with a page number, and the request carries the tab selected at that
 * moment. The response fills the left adapter for tab 0 or the right adapter for tab 1. Page 1
 * replaces a list and later pages append to it, and each tab header shows the response's total
 * count when list top tips are enabled.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.BaseTabsActivity;
import com.nortevex.driver.components.personalcenter.adapter.VisitRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.api.VisitControl;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.tools.net.NetListener;

/**
 * 参观提醒列表Activity
 */
public class VisitListActivity extends BaseTabsActivity {

    /**
     * Created on the first onLoadData call and reused for every later page and tab.
     */
    private VisitControl control;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTabsLayout.setTitleText(getString(R.string.visit_lsit_activity_title));
    }

    @Override
    public void onLoadData(final int pageNum) {
        if (control == null) {
            control = new VisitControl();
        }

        // curSelectedTab is captured when the request is sent, and that value decides which
        // list receives the rows.
        final int requestTab = curSelectedTab;
        control.getSignedVisitList(pageNum, requestTab, new NetListener<VisitListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<VisitListBean> data) {
                VisitListBean visitData = data.getData();
                // A null body, or a tab index other than 0 or 1, leaves both lists unchanged.
                if (requestTab == 0 && visitData != null) {
                    if (pageNum == 1) {
                        leftAdapter.setData(visitData.getList());
                    } else {
                        leftAdapter.addData(visitData.getList());
                    }
                    if (isShowListTopTip()) {
                        // Concatenation with an empty string turns the count into text, so a count
                        // of 12 shows as "12".
                        leftHeaderView.setCount(visitData.getCount() + "");
                    }
                } else if (requestTab == 1 && visitData != null) {
                    if (pageNum == 1) {
                        rightAdapter.setData(visitData.getList());
                    } else {
                        rightAdapter.addData(visitData.getList());
                    }
                    // Set only when right-tab data arrives; nothing here sets a matching flag for
                    // the left tab.
                    loadedRightData = true;
                    if (isShowListTopTip()) {
                        rightHeaderView.setCount(visitData.getCount() + "");
                    }
                }
            }
        });
    }

    @Override
    protected BaseRecyclerViewAdapter initLeftRecyclerAdapter() {
        // The third argument is the tab index, 0 here and 1 for the right adapter, matching
        // requestTab in onLoadData.
        return new VisitRecyclerAdapter(this, leftRecyclerView, 0);
    }

    @Override
    protected BaseRecyclerViewAdapter initRightRecyclerAdapter() {
        return new VisitRecyclerAdapter(this, rightRecyclerView, 1);
    }

    @Override
    protected String getLeftEmptyText() {
        return getString(R.string.visit_left_tip);
    }

    @Override
    protected String getRightEmptyText() {
        return getString(R.string.visit_right_tip);
    }

    @Override
    protected int getArrayRes() {
        return R.array.visit_list_title;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLeftListTopTipRes() {
        return R.string.visit_left_list_top_tip;
    }

    @Override
    protected int getRightListTopTipRes() {
        return R.string.visit_apply_finished;
    }

    @Override
    protected void onTabClick(int Index) {

    }
}
