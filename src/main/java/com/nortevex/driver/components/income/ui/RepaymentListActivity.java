/*
 * Lists the driver's loans on two swipeable tabs, each a refreshable list with its own adapter.
 * Both lists call the same load method, onLoadData. It builds the request filter from the current
 * tab and, when the response arrives, writes the page into that tab's adapter through setData. The
 * current tab index is shared state, updated by tab clicks and by swipes, and it is captured when
 * each request is sent. Every resume reloads the first page of the current tab. Tab 1 also loads
 * when it is first selected after a resume.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.nortevex.driver.components.income.adapter.RepaymentAdapter;
import com.nortevex.driver.components.income.api.FinanceLoanControl;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanListBean;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanListBean.ListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class RepaymentListActivity extends BaseActivity implements YnLoadDataListener {
    /**
     * Passed to the two adapters and joined into filter strings: REPAY_STATUS is "100,200" and
     * LOAN_STATUS is "200".
     */
    public static final int REPAYMENT = 100;
    public static final int LOAN = 200;
    public static final String REPAY_STATUS = REPAYMENT + "," + LOAN;
    public static final String LOAN_STATUS = LOAN + "";
    /**
     * Overwritten by every successful response from either tab.
     */
    LoanListBean loanListBean;
    /**
     * Index of the page being shown. It decides both the filter and the target adapter in
     * onLoadData.
     */
    protected int curSelectedTab = 0;
    /**
     * True means tab 1 should fetch its first page the next time it is selected. onResume sets it,
     * and that fetch clears it.
     */
    boolean isLoad = true;
    private FinanceLoanControl control;
    @BindView(R.id.title_tabs_layout)
    MultiTabsLayout titleTabsLayout;
    @BindView(R.id.view_pager)
    YNViewPager viewPager;

    protected YnViewPagerAdapter pagerAdapter;
    protected BaseRecyclerViewAdapter<LoanListBean.ListBean> leftAdapter;
    protected BaseRecyclerViewAdapter<LoanListBean.ListBean> rightAdapter;
    protected YnRefreshLinearLayout leftRecyclerView;
    protected YnRefreshLinearLayout rightRecyclerView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RepaymentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceLoanControl();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onLoadData(1);
        isLoad = true;
    }

    @Override
    public void onLoadData(final int pageNo) {
        // Both filters stay null for tab 1, so its request carries none. Tab 0 sends status "200"
        // and state "100,200".
        String status = null;
        String state = null;
        // only the first tab filters by status
        if (curSelectedTab == 0) {
            status = LOAN_STATUS;
            state = REPAY_STATUS;
        }

        // Captured so the response fills the tab that was current when the request was sent, even
        // if the user has switched since.
        final int tab = curSelectedTab;
        control.getLoanList(pageNo, status, state, new NetListener<LoanListBean>(RepaymentListActivity.this) {
            @Override
            protected void onControlResponseOk(ResponseData<LoanListBean> data) {
                loanListBean = data.getData();
                // A null body leaves the list unchanged, and an error only shows a toast.
                if (loanListBean != null) {
                    RepaymentListActivity.this.setData(loanListBean.getList(), pageNo, tab);
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<LoanListBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    /**
     * Writes into the adapter of the tab that sent the request. Unknown tab indexes are ignored.
     */
    final void setData(List<ListBean> list, int pageNo, int tab) {
        // Page 1 replaces the adapter's content and later pages append to it. For example, pageNo
        // 2 on tab 1 goes to rightAdapter.addData.
        switch (tab) {
            case 0:
                if (pageNo == 1) {
                    leftAdapter.setData(list);
                } else {
                    leftAdapter.addData(list);
                }
                break;
            case 1:
                if (pageNo == 1) {
                    rightAdapter.setData(list);
                } else {
                    rightAdapter.addData(list);
                }
                break;
            default:

        }
    }

    @OnClick(R.id.btn_back)
    void onBackClicked() {
        onBackPressed();
    }

    protected void initListView() {
        List<View> mViewList = new ArrayList<View>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both pages inflate the same layout, so each has its own refresh list with the same id.
        View pager1 = inflater.inflate(R.layout.layout_loan_list, null);
        View pager2 = inflater.inflate(R.layout.layout_loan_list, null);
        leftRecyclerView = (YnRefreshLinearLayout) pager1.findViewById(R.id.loadding_layout);
        rightRecyclerView = (YnRefreshLinearLayout) pager2.findViewById(R.id.loadding_layout);

        // Both lists call back into onLoadData, which tells them apart only by curSelectedTab.
        leftRecyclerView.setLoadDataListener(this);
        rightRecyclerView.setLoadDataListener(this);

        leftRecyclerView.setEmptyText(getString(R.string.no_repayment_list));
        leftRecyclerView.setEmptyImgRes(R.drawable.no_data_default);

        rightRecyclerView.setEmptyText(getString(R.string.no_where_list_repayment));
        rightRecyclerView.setEmptyImgRes(R.drawable.no_data_default);

        mViewList.add(pager1);
        mViewList.add(pager2);

        pagerAdapter = new YnViewPagerAdapter(mViewList);
        viewPager.setAdapter(pagerAdapter);
        // Each adapter gets its own list and type constant, REPAYMENT on the left and LOAN on the
        // right.
        leftAdapter = new RepaymentAdapter(this, leftRecyclerView, REPAYMENT);
        rightAdapter = new RepaymentAdapter(this, rightRecyclerView, LOAN);

        titleTabsLayout.setListener(new IButtonClickListener() {
            @Override
            public void onTabClick(int index) {
                // A tab click sets the index at once, then scrolls. onPageSelected later sets the
                // same value again.
                curSelectedTab = parseTabClickIndex(index);
                viewPager.setCurrentItem(index, true);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @SuppressWarnings("checkstyle:emptyblock")
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @SuppressWarnings("checkstyle:emptyblock")
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                curSelectedTab = position;
                // Keeps the tab strip in step when the user swipes.
                titleTabsLayout.changeIndex(position);
                // Only tab 1 loads here; tab 0 relies on the load in onResume.
                if (position == 1 && isLoad) {
                    onLoadData(1);
                    isLoad = false;
                }
            }
        });
    }

    /**
     * Returns the click index unchanged, so tab and page indexes must line up.
     */
    final int parseTabClickIndex(int index) {
        return index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight when the screen goes away.
        if (control != null) {
            control.cancelAllTasks();
        }
    }
}
