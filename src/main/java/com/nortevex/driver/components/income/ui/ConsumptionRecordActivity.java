/*
 * Shows consumption records in three pager tabs: all records, status 100, and status 200. Each tab
 * is its own refreshable list with its own adapter. Tab clicks and page swipes both update
 * curSelectedTab, and the middle and right tabs fetch their first page lazily. onLoadData builds
 * the request for the current tab. It sends the response to the tab that was selected when the
 * request was made by briefly swapping curSelectedTab while setData runs.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.income.adapter.ConsumptionAdapter;
import com.nortevex.driver.components.income.api.RefuelControl;
import com.nortevex.driver.components.welfare.bean.ConsumptionBean;
import com.nortevex.driver.components.welfare.bean.ConsumptionListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConsumptionRecordActivity extends BaseActivity implements YnLoadDataListener {
    @Bind(R.id.tabs_layout)
    MultiTabsLayout titleTabsLayout;

    @Bind(R.id.view_pager)
    YNViewPager viewPager;

    protected YnRefreshLinearLayout leftRecyclerView;

    protected YnRefreshLinearLayout middleRecyclerView;

    protected YnRefreshLinearLayout rightRecyclerView;

    protected BaseRecyclerViewAdapter<ConsumptionBean> leftAdapter;

    protected BaseRecyclerViewAdapter<ConsumptionBean> middleAdapter;

    protected BaseRecyclerViewAdapter<ConsumptionBean> rightAdapter;

    protected YnViewPagerAdapter pagerAdapter;

    /**
     * Index from 0 to 2 of the visible tab; it decides both the status filter in onLoadData and
     * which adapter setData fills.
     */
    protected int curSelectedTab = 0;

    /**
     * Only the middle and right tabs have flags, because tab 0 loads its first page in initView.
     */
    protected boolean loadedMiddleData = false;
    protected boolean loadedRightData = false;

    ConsumptionListBean consumptionListBean;

    private RefuelControl control;
    /**
     * Optional filter read from the "consume_type" extra; when it is null or empty, the parameter
     * is left out of the request.
     */
    private String type;

    private static final int STATUS_SUCC = 100;
    private static final int STATUS_FAILED = 200;

    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, ConsumptionRecordActivity.class);
        intent.putExtra("consume_type", type);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        launch(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.driver_activity_refuel_util;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new RefuelControl();
        type = getIntent().getStringExtra("consume_type");
        initListView();
        // curSelectedTab is still 0 here, so this first request fills the left tab.
        loadData(1);
    }

    @Override
    public void onLoadData(final int pageNum) {
        // Captured now, because the user may switch tabs before the response arrives.
        final int requestTab = curSelectedTab;
        int status = getStatusByTabIndex(requestTab);
        Map<String, Object> param = new ArrayMap<>();
        param.put("page", pageNum);
        // Tab 0 maps to 0, so no status filter is sent; tab 2, for example, sends consume_status
        // 200.
        if (status > 0) {
            param.put("consume_status", status);
        }
        if (!StringUtil.isEmpty(type)) {
            param.put("consume_type", type);
        }
        control.requestConsumptionList(param, new NetListener<ConsumptionListBean>(ConsumptionRecordActivity.this) {
            @Override
            protected void onControlResponseOk(ResponseData<ConsumptionListBean> response) {
                consumptionListBean = response.getData();
                // setData reads curSelectedTab, so the field is set to the requesting tab and then
                // restored. For example, a request from tab 1 that returns after a swipe to tab 2
                // still fills middleAdapter, and curSelectedTab ends as 2.
                int shownTab = curSelectedTab;
                curSelectedTab = requestTab;
                setData(consumptionListBean.getList(), pageNum);
                curSelectedTab = shownTab;
            }

            @Override
            protected void onControlResponseError(ResponseData<ConsumptionListBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    /**
     * Page 1 replaces the adapter's list, and any other page appends to it. Indexes outside 0 to 2
     * are ignored.
     */
    final void setData(List<ConsumptionBean> list, int pageNum) {
        switch (curSelectedTab) {
            case 0:
                if (pageNum == 1) {
                    leftAdapter.setData(list);
                } else {
                    leftAdapter.addData(list);
                }
                break;
            case 1:
                if (pageNum == 1) {
                    middleAdapter.setData(list);
                } else {
                    middleAdapter.addData(list);
                }
                break;
            case 2:
                if (pageNum == 1) {
                    rightAdapter.setData(list);
                } else {
                    rightAdapter.addData(list);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Maps the middle tab to STATUS_SUCC and the right tab to STATUS_FAILED; any other index gives
     * 0, meaning no filter.
     */
    private int getStatusByTabIndex(int index) {
        switch (index) {
            case 1:
                return STATUS_SUCC;
            case 2:
                return STATUS_FAILED;
            default:
                return 0;
        }
    }


    @OnClick(R.id.back)
    void onBackClicked() {
        onBackPressed();
    }

    /**
     * Inflates three copies of the same list layout. Their order in viewList sets pager pages 0, 1
     * and 2, which match the left, middle and right adapters.
     */
    protected void initListView() {
        List<View> viewList = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.utilization_refresh_list, null);
        View view2 = inflater.inflate(R.layout.utilization_refresh_list, null);
        View view3 = inflater.inflate(R.layout.utilization_refresh_list, null);

        leftRecyclerView = (YnRefreshLinearLayout) view1.findViewById(R.id.refresh_list);
        middleRecyclerView = (YnRefreshLinearLayout) view2.findViewById(R.id.refresh_list);
        rightRecyclerView = (YnRefreshLinearLayout) view3.findViewById(R.id.refresh_list);

        leftRecyclerView.setLoadDataListener(this);
        middleRecyclerView.setLoadDataListener(this);
        rightRecyclerView.setLoadDataListener(this);

        leftRecyclerView.setEmptyText(getString(R.string.no_consumption_record));
        leftRecyclerView.setEmptyImgRes(R.drawable.ic_data_empty);

        middleRecyclerView.setEmptyText(getString(R.string.no_consumption_record));
        middleRecyclerView.setEmptyImgRes(R.drawable.ic_data_empty);

        rightRecyclerView.setEmptyText(getString(R.string.no_consumption_record));
        rightRecyclerView.setEmptyImgRes(R.drawable.ic_data_empty);

        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        pagerAdapter = new YnViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        leftAdapter = new ConsumptionAdapter(this, leftRecyclerView);
        middleAdapter = new ConsumptionAdapter(this, middleRecyclerView);
        rightAdapter = new ConsumptionAdapter(this, rightRecyclerView);
        // Clicking a tab also moves the pager, so onPageSelected may run for the same index. The
        // loaded flags keep the first page from being requested twice.
        titleTabsLayout.setListener(new MultiTabsLayout.IButtonClickListener() {
            @Override
            public void onTabClick(int index) {
                curSelectedTab = parseTabClickIndex(index);
                viewPager.setCurrentItem(index, true);
                loadDataByPosition(index);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curSelectedTab = position;
                titleTabsLayout.changeIndex(position);
                loadDataByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // Middle and right tabs load their first page only once, on first selection
    final void loadDataByPosition(int pos) {

        if (pos == 1) {
            if (!loadedMiddleData) {
                loadData(1);
                // The flag is set as soon as the request is sent, so reselecting the tab does not
                // request again even if this request failed.
                loadedMiddleData = true;
            }
        } else if (pos == 2) {
            if (!loadedRightData) {
                loadData(1);
                loadedRightData = true;
            }
        }
    }

    /**
     * Returns the clicked index unchanged, so tab positions and pager pages share the same
     * numbering.
     */
    final int parseTabClickIndex(int onClickIndex) {
        return onClickIndex;
    }

    private void loadData(int startPage) {
        onLoadData(startPage);
    }
}
