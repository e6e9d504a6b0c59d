/*
 * Shows the driver's own tasks on two swipeable pages: page 0 lists bid tasks under a colored
 * count summary, and page 1 lists grab tasks. initView creates the two network controls, builds
 * both refreshable lists inside a view pager, and immediately fetches page 1 of the bid list. The
 * grab list is first fetched only when its page is selected. Tab clicks and swipes both end in
 * onPageSelected, which keeps the tab strip and curSelectedTab in sync and triggers the first
 * load. Each fetch replaces the list for page 1 and appends for later pages, and the isLoaded
 * flags limit the pre-response step to the first successful load of each list.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;
import com.nortevex.driver.components.common.view.YnListTopTextView;
import com.nortevex.driver.components.task.adapter.MyBidTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.adapter.MyGrabTaskListAdapter;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.api.MyBidControl;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投标任务列表
 */
public class MyBidTaskListActivity extends BaseActivity {

    @BindView(R.id.ll_multi_tab)
    MultiTabsLayout titleTabsLayout;
    @BindView(R.id.vp_bid_task)
    YNViewPager viewPager;

    protected YnRefreshLinearLayout normalTaskRecyclerView;
    MyBidTaskListRecyclerAdapter bidAdapter;

    MyGrabTaskListAdapter grabAdapter;

    protected YnViewPagerAdapter pagerAdapter;

    protected YnRefreshLinearLayout grabTaskRecyclerView;

    private MyBidControl bidControl;
    private GrabTaskControl grabControl;


    protected int curSelectedTab = 0;  //当前选择的tab

    /**
     * Set only after a successful response, so a failed first load leaves it false and the next
     * selection of that page retries the fetch.
     */
    boolean isLoadedNormal = false;  // 每个页面的第一次 加载时的等待框
    boolean isLoadedHelp = false;


    TextView topTv;

    int totalCount;
    int taskingCount;
    int bidSuccessCount;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyBidTaskListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_task_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both controls must exist before initListView wires its load listeners and before the
        // first fetch below uses bidControl.
        bidControl = new MyBidControl();
        grabControl = new GrabTaskControl();
        initListView();
        // Only the bid list loads at start; the grab list waits for its page to be selected.
        getMyBidList(1);
    }

    private YnListTopTextView recyclerHeaderView;

    private void initListView() {
        List<View> viewList = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Both pages inflate the same layout without a parent, and each list is found inside its
        // own root, so the two lists are separate instances despite sharing an id.
        View normalTaskView = inflater.inflate(R.layout.activity_list_refresh_layout, null);
        View helpTaskView = inflater.inflate(R.layout.activity_list_refresh_layout, null);
        normalTaskRecyclerView = (YnRefreshLinearLayout) normalTaskView.findViewById(R.id.activity_task_recycleview);
        grabTaskRecyclerView = (YnRefreshLinearLayout) helpTaskView.findViewById(R.id.activity_task_recycleview);

        normalTaskRecyclerView.setEmptyText(getString(R.string.my_bid_null));
        normalTaskRecyclerView.setEmptyImgRes(R.drawable.no_task);
        grabTaskRecyclerView.setEmptyText(getString(R.string.my_grab_null));
        grabTaskRecyclerView.setEmptyImgRes(R.drawable.no_task);

        // Insertion order sets the page indices: 0 is the bid list and 1 is the grab list,
        // matching the cases in onPageSelected.
        viewList.add(normalTaskView);
        viewList.add(helpTaskView);


        pagerAdapter = new YnViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        titleTabsLayout.setListener(new MultiTabsLayout.IButtonClickListener() {
            @Override
            public void onTabClick(int index) {
                curSelectedTab = index;
                // setCurrentItem leads to onPageSelected, which performs the load; this listener
                // only records the index and scrolls.
                viewPager.setCurrentItem(index, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset,
                                       int posOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int pos) {
                curSelectedTab = pos;
                // Keeps the tab strip highlight in step when the user swipes instead of tapping a
                // tab.
                titleTabsLayout.changeIndex(pos);
                switch (curSelectedTab) {
                    case 0:
                        if (!isLoadedNormal) {
                            getMyBidList(1);
                        }
                        break;
                    case 1:
                        if (!isLoadedHelp) {
                            getMyGrabList(1);
                        }
                        // Runs on every selection of the grab page, whether or not the list was
                        // already loaded.
                        BeeperAspectHelper.getMyGrabList();
                        break;
                    default:
                        break;
                }
            }
        });

        // Adapters are attached here, before any response can arrive and call setData or addData.
        bidAdapter = new MyBidTaskListRecyclerAdapter(this, normalTaskRecyclerView);
        grabAdapter = new MyGrabTaskListAdapter(this, grabTaskRecyclerView);

        // The list reports the page it needs; the fetch replaces the data for page 1 and appends
        // for any other page.
        normalTaskRecyclerView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                getMyBidList(page);
            }
        });

        // A plain TextView serves as the bid list header and receives the colored count summary on
        // each successful bid response.
        topTv = new TextView(this);
        topTv.setTextColor(res.getColor(R.color.black_333));
        topTv.setTextSize(12);
        topTv.setPadding(UIUtil.dip2px(10), UIUtil.dip2px(12), 0, UIUtil.dip2px(6));
        normalTaskRecyclerView.setHeader(topTv);

        recyclerHeaderView = new YnListTopTextView(this, R.string.my_grab_area);
        recyclerHeaderView.setOnlyText();

        grabTaskRecyclerView.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                getMyGrabList(page);
            }
        });

        grabTaskRecyclerView.setHeader(recyclerHeaderView);

    }


    public void getMyBidList(final int page) {
        bidControl.getMyBidList(page, false, new NetListener<MyBidListBean>(this) {
            @Override
            public void beforeResponse() {
                // Calling super only while the list has not yet loaded limits the base listener's
                // pre-response step to the first load; later page fetches skip it.
                if (!isLoadedNormal) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<MyBidListBean> data) {
                if (data.isOk() && data.getData() instanceof MyBidListBean) {
                    MyBidListBean mtb = data.getData();
                    totalCount = mtb.getTotalCount();
                    taskingCount = mtb.getEvaluatingCount();
                    bidSuccessCount = mtb.getSelectedCount();
                    // The format string receives the total, success and evaluating counts in that
                    // order; the span positions below depend on its characters.
                    String value = res.getString(R.string.my_bid_unit, totalCount, bidSuccessCount, taskingCount);
                    SpannableString spannableString = new SpannableString(value);
                    ForegroundColorSpan blue = new ForegroundColorSpan(res.getColor(R.color.blue));
                    ForegroundColorSpan yellow = new ForegroundColorSpan(res.getColor(R.color.blue));
                    ForegroundColorSpan green = new ForegroundColorSpan(res.getColor(R.color.blue));
                    // Spans are placed by searching the formatted text. The first runs from index
                    // 4 to the first '次', the second from just after '功' to the next '次', and the
                    // third from three past that '次' to the first '个'. For example, with '次' at
                    // index 7, the first span covers indices 4 to 6. Each searched character must
                    // be present and in that order, or setSpan receives an end before its start
                    // and throws.
                    spannableString.setSpan(blue, 4, value.indexOf('次'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int bidIndex = value.indexOf('功');
                    int tasingIndex = value.indexOf('次', bidIndex);
                    spannableString.setSpan(yellow, 1 + bidIndex, tasingIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(green, 3 + tasingIndex, value.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    topTv.setText(spannableString);
                    // Marks the bid page as loaded, so selecting it again does not refetch and
                    // later fetches skip super.beforeResponse.
                    isLoadedNormal = true;
                    // Page 1 replaces the adapter contents, so a refresh starts over; any higher
                    // page appends to what is shown.
                    if (page == 1) {
                        bidAdapter.setData(mtb.getList());
                    } else {
                        bidAdapter.addData(mtb.getList());
                    }
                } else {
                    // A response that is not ok, or that carries no bean, shows its message in a
                    // dialog and leaves the list and counts unchanged.
                    AppUtil.showConfirmDialog(MyBidTaskListActivity.this, data.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<MyBidListBean> data) {
                AppUtil.showConfirmDialog(MyBidTaskListActivity.this, data.getDataMsg());
                normalTaskRecyclerView.hideRefresh();
            }

            @Override
            protected void onFinally(ResponseData<MyBidListBean> data) {
                normalTaskRecyclerView.hideRefresh();
            }

        });
    }


    /**
     * 获取自己的抢单任务列表
     */
    public void getMyGrabList(final int page) {
        // Same flow as getMyBidList without the header summary: page 1 replaces the grab list and
        // later pages append.
        grabControl.getMyGrabTaskList(page, new NetListener<GrabTaskListBean>(this) {
            @Override
            public void beforeResponse() {
                if (!isLoadedHelp) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<GrabTaskListBean> data) {
                // Any non-null data counts as success here; a failed or empty response leaves
                // isLoadedHelp false, so the next selection of the grab page fetches again.
                if (data.isOk() && data.getData() != null) {
                    GrabTaskListBean grabTaskListBean = data.getData();
                    isLoadedHelp = true;
                    if (page == 1) { //加载第一页
                        grabAdapter.setData(grabTaskListBean.getList());

                    } else {  //加载第N页
                        grabAdapter.addData(grabTaskListBean.getList());
                    }

                } else {
                    AppUtil.showConfirmDialog(MyBidTaskListActivity.this, data.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<GrabTaskListBean> data) {
                AppUtil.showConfirmDialog(MyBidTaskListActivity.this, data.getDataMsg());
                grabTaskRecyclerView.hideRefresh();
            }

            @Override
            protected void onFinally(ResponseData<GrabTaskListBean> data) {
                grabTaskRecyclerView.hideRefresh();

            }
        });
    }


    @OnClick(R.id.btn_header_return)
    void onBackClicked() {
        // The header return button behaves like the system back key.
        onBackPressed();
    }

}
