/*
 * Shows insurance records in two tabs of a tabbed list screen: the left tab for the status codes
 * in STATUS_OPERATIVE and the right tab for STATUS_NONEFFECTIVE. onLoadData picks the status
 * string from the selected tab and asks AccidentInsuranceControl for one page. It then fills the
 * adapter of the tab that was selected when the request began, replacing the list on page 1 and
 * appending on later pages. The isLoadedLeft and isLoadedRight flags record whether each tab has
 * received data, which limits the loading indicator to first loads. A RESULT_OK return for
 * REQ_CODE_DETAIL reloads page 1 of the current tab.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.BaseTabsActivity;
import com.nortevex.driver.components.welfare.accidentinsurance.adapter.MyInsuranceListAdapter;
import com.nortevex.driver.components.welfare.accidentinsurance.api.AccidentInsuranceControl;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.MyInsuranceListBean;
import com.nortevex.driver.tools.net.NetListener;

public class MyInsuranceListActivity extends BaseTabsActivity {
    /**
     * Only a result carrying this request code and RESULT_OK triggers the page-1 reload in
     * onActivityResult.
     */
    public static final int REQ_CODE_DETAIL = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyInsuranceListActivity.class));
    }

    /**
     * Passed whole as the status argument of requestMyInsuranceList when tab 0 is selected.
     */
    private static final String STATUS_OPERATIVE = "100,200,400";

    /**
     * Used for every tab index other than 0.
     */
    private static final String STATUS_NONEFFECTIVE = "300,500,600,700";

    /**
     * Set after the first non-null response for tab 0 and never cleared in this class, so later
     * loads of that tab skip the loading state.
     */
    boolean isLoadedLeft;

    /**
     * Same role as isLoadedLeft, for tab 1.
     */
    boolean isLoadedRight;

    private AccidentInsuranceControl control;

    private String status;

    @Override
    protected void onTabClick(int position) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTabsLayout.setTitleText(getString(R.string.my_insurances));
        control = new AccidentInsuranceControl();
        // onLoadData sets status itself before requesting, so the assignment on the next line does
        // not affect this request.
        onLoadData(1);
        status = STATUS_OPERATIVE;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getArrayRes() {
        return R.array.my_insurance_tabs;
    }

    @Override
    public boolean isShowListTopTip() {
        return false;
    }

    @Override
    protected int getLeftListTopTipRes() {
        return -1;
    }

    @Override
    protected int getRightListTopTipRes() {
        return -1;
    }

    @Override
    protected boolean isNeedRefreshOnResume() {
        return false;
    }

    @Override
    protected String getLeftEmptyText() {
        return getString(R.string.have_no_effective_order);
    }

    @Override
    protected String getRightEmptyText() {
        return getString(R.string.have_no_unenforced_order);
    }

    @Override
    protected BaseRecyclerViewAdapter initLeftRecyclerAdapter() {
        return new MyInsuranceListAdapter(this, leftRecyclerView);
    }

    @Override
    protected BaseRecyclerViewAdapter initRightRecyclerAdapter() {
        return new MyInsuranceListAdapter(this, rightRecyclerView);
    }

    @Override
    public void onLoadData(final int pageNum) {
        // Example: a page-2 request made on tab 0 that returns after the user moves to tab 1 still
        // appends to leftAdapter.
        final int requestTab = curSelectedTab;
        if (curSelectedTab == 0) {
            status = STATUS_OPERATIVE;
        } else {
            status = STATUS_NONEFFECTIVE;
        }
        control.requestMyInsuranceList(
                status, pageNum,
                new NetListener<MyInsuranceListBean>(this) {
                    // Show the loading state only until the current tab has loaded once
                    @Override
                    public void beforeResponse() {
                        // Checks curSelectedTab at the moment this runs, unlike the success
                        // handler, which uses requestTab.
                        if ((curSelectedTab == 0 && !isLoadedLeft) || (curSelectedTab == 1 && !isLoadedRight)) {
                            super.beforeResponse();
                        }
                    }

                    @Override
                    protected void onControlResponseOk(ResponseData<MyInsuranceListBean> data) {
                        MyInsuranceListBean bean = data.getData();
                        // A null payload leaves both adapters and both loaded flags unchanged.
                        if (bean != null) {
                            // The tab is the one selected when the request started, not when
                            // the response arrives.
                            if (requestTab == 0) {
                                // Page 1 replaces the list, which covers both the first load and a
                                // reload; any higher page number appends.
                                if (pageNum == 1) {
                                    leftAdapter.setData(bean.getList());
                                } else {
                                    leftAdapter.addData(bean.getList());
                                }
                                isLoadedLeft = true;
                            } else {
                                if (pageNum == 1) {
                                    rightAdapter.setData(bean.getList());
                                } else {
                                    rightAdapter.addData(bean.getList());
                                }
                                isLoadedRight = true;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code leaves both lists as they are.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_DETAIL) {
            onLoadData(1);
        }
    }
}
