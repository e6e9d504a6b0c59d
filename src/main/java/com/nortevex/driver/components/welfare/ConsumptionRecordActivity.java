/*
 * Lists consumption records in three swipeable tabs: index 0 is unfiltered, 1 is filtered by the
 * success status and 2 by the failed status, each optionally narrowed to the card type passed at
 * launch. Each tab is its own refreshing list with its own adapter. All three lists report page
 * requests to this activity's onLoadData, which builds the request from curSelectedTab and sends
 * the result to the matching adapter through setData. Tab 0 is fetched when the view is built.
 * Tabs 1 and 2 fetch their first page only the first time they are selected, by tab click or
 * swipe.
 */
package com.nortevex.driver.components.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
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
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.income.adapter.ConsumptionAdapter;
import com.nortevex.driver.components.income.api.RefuelControl;
import com.nortevex.driver.components.welfare.bean.ConsumptionBean;
import com.nortevex.driver.components.welfare.bean.ConsumptionListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConsumptionRecordActivity extends BaseActivity implements YnLoadDataListener {

    /**
     * Sent as consume_status for tab 1 and tab 2; tab 0 sends none.
     */
    private static final int STATUS_SUCC = 100;
    private static final int STATUS_FAILED = 200;
    /**
     * Index 0 to 2 of the current tab; it picks both the status filter for the next request and
     * the adapter that setData fills.
     */
    protected int curSelectedTab = 0;
    /**
     * Set once the tab's first page was requested and never cleared here, so going back to a tab
     * does not fetch again by itself.
     */
    protected boolean loadedMiddleData = false;
    protected boolean loadedRightData = false;

    @BindView(R.id.title_tabs_layout)
    MultiTabsLayout titleTabsLayout;
    @BindView(R.id.vp_content)
    YNViewPager viewPager;

    protected YnViewPagerAdapter pagerAdapter;
    protected YnRefreshLinearLayout leftRecyclerView;
    protected YnRefreshLinearLayout middleRecyclerView;
    protected YnRefreshLinearLayout rightRecyclerView;

    protected BaseRecyclerViewAdapter<ConsumptionBean> leftAdapter;
    protected BaseRecyclerViewAdapter<ConsumptionBean> middleAdapter;
    protected BaseRecyclerViewAdapter<ConsumptionBean> rightAdapter;
    /**
     * Null or empty when launched without a type; then no consume_type is sent and the adapters
     * are built without one.
     */
    private String type;
    /**
     * Latest successful response, replaced on every success.
     */
    ConsumptionListBean consumptionListBean;
    private RefuelControl control;

    /**
     * @param type：油卡还是加油卡
     */
    public static void launch(Context context, String type) {
        // The extra key must match the one initView reads.
        Intent intent = new Intent(context, ConsumptionRecordActivity.class);
        intent.putExtra("consume_type", type);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        // Passing null leaves the list unfiltered by type.
        launch(context, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // control and type must be set before initListView, which picks the adapter constructor
        // from type, and the lists must exist before the first load of tab 0.
        control = new RefuelControl();
        type = getIntent().getStringExtra("consume_type");
        initListView();
        loadData(1);
    }

    @Override
    public void onLoadData(final int page) {
        // Copied now because the request finishes later, when curSelectedTab may point elsewhere;
        // a request from any list uses whichever tab is current at this moment.
        final int requestTab = curSelectedTab;
        int status = getStatusByTabIndex(requestTab);
        Map<String, Object> param = new ArrayMap<>();
        param.put("page", page);
        // Example: tab 2, page 3 gives {page: 3, consume_status: 200}; tab 0 has status 0 and gets
        // no status key.
        if (status > 0) {
            param.put("consume_status", status);
        }

        if (!StringUtil.isEmpty(type)) {
            param.put("consume_type", type);
        }
        control.requestConsumptionList(param, new NetListener<ConsumptionListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ConsumptionListBean> responseData) {
                consumptionListBean = responseData.getData();
                // The list goes to the tab that sent the request, even if another tab is current
                // when the response arrives.
                int shownTab = curSelectedTab;
                // setData picks its adapter from curSelectedTab, so the field is switched to the
                // requesting tab for this call and then put back.
                curSelectedTab = requestTab;
                setData(consumptionListBean.getList(), page);
                curSelectedTab = shownTab;
            }

            @Override
            protected void onControlResponseError(ResponseData<ConsumptionListBean> response) {
                // On failure only a toast is shown; the list keeps what it had.
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    /**
     * Page 1 replaces the tab's rows and any other page appends; a tab index outside 0 to 2 drops
     * the list.
     */
    final void setData(List<ConsumptionBean> list, int page) {
        switch (curSelectedTab) {
            case 0:
                if (page == 1) {
                    leftAdapter.setData(list);
                } else {
                    leftAdapter.addData(list);
                }
                break;
            case 1:
                if (page == 1) {
                    middleAdapter.setData(list);
                } else {
                    middleAdapter.addData(list);
                }
                break;
            case 2:
                if (page == 1) {
                    rightAdapter.setData(list);
                } else {
                    rightAdapter.addData(list);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClicked() {
        onBackPressed();
    }

    protected void initListView() {
        // The three pages inflate the same layout separately, so each holds its own list view with
        // the same id.
        List<View> pageViews = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View leftPagerView = inflater.inflate(R.layout.ln_layout_list_view, null);
        View midPagerView = inflater.inflate(R.layout.ln_layout_list_view, null);
        View rightPagerView = inflater.inflate(R.layout.ln_layout_list_view, null);

        leftRecyclerView = (YnRefreshLinearLayout) leftPagerView.findViewById(R.id.ln_lv_data);
        middleRecyclerView = (YnRefreshLinearLayout) midPagerView.findViewById(R.id.ln_lv_data);
        rightRecyclerView = (YnRefreshLinearLayout) rightPagerView.findViewById(R.id.ln_lv_data);

        // All three lists share this listener, so their page requests all land in onLoadData.
        leftRecyclerView.setLoadDataListener(this);
        middleRecyclerView.setLoadDataListener(this);
        rightRecyclerView.setLoadDataListener(this);

        leftRecyclerView.setEmptyText(getString(R.string.empty_text));
        leftRecyclerView.setEmptyImgRes(R.drawable.empty_pic);
        middleRecyclerView.setEmptyText(getString(R.string.empty_text));
        middleRecyclerView.setEmptyImgRes(R.drawable.empty_pic);
        rightRecyclerView.setEmptyText(getString(R.string.empty_text));
        rightRecyclerView.setEmptyImgRes(R.drawable.empty_pic);

        // The order here fixes the page index: left 0, middle 1, right 2, matching the tab and
        // status indexes.
        pageViews.add(leftPagerView);
        pageViews.add(midPagerView);
        pageViews.add(rightPagerView);

        pagerAdapter = new YnViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        if (StringUtil.isEmpty(type)) {
            leftAdapter = new ConsumptionAdapter(this, leftRecyclerView);
            middleAdapter = new ConsumptionAdapter(this, middleRecyclerView);
            rightAdapter = new ConsumptionAdapter(this, rightRecyclerView);
        } else {
            leftAdapter = new ConsumptionAdapter(this, leftRecyclerView, type);
            middleAdapter = new ConsumptionAdapter(this, middleRecyclerView, type);
            rightAdapter = new ConsumptionAdapter(this, rightRecyclerView, type);
        }

        titleTabsLayout.setListener(new MultiTabsLayout.IButtonClickListener() {
            @Override
            public void onTabClick(int index) {
                // setCurrentItem can fire onPageSelected, which loads too; the loaded flags stop
                // the second loadDataByPosition call from sending a duplicate request.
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
                // Keeps the tab strip in step when the user swipes instead of tapping.
                titleTabsLayout.changeIndex(position);
                loadDataByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Position 0 is never loaded here, since initView already fetched it.
     */
    final void loadDataByPosition(int position) {
        if (position == 1) {
            if (!loadedMiddleData) {
                loadData(1);
                // The flag is set as soon as the request is sent, whatever its result.
                loadedMiddleData = true;
            }
        } else if (position == 2) {
            if (!loadedRightData) {
                loadData(1);
                loadedRightData = true;
            }
        }
    }

    private void loadData(int page) {
        onLoadData(page);
    }

    /**
     * Maps 1 to 100, 2 to 200 and anything else to 0, meaning no status filter.
     */
    private int getStatusByTabIndex(int index) {
        int status = 0;
        switch (index) {
            case 1:
                status = STATUS_SUCC;
                break;
            case 2:
                status = STATUS_FAILED;
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Returns the index unchanged, so tab and page indexes are the same.
     */
    final int parseTabClickIndex(int index) {
        return index;
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold the views the binding looks up: the tab strip, the pager and the
        // back button.
        return R.layout.activity_consumption_record;
    }
}
