/*
 * Shows the driver's rescue tasks in two swipeable pages, in progress and completed, each a
 * refreshable paged list under a count header. Tab clicks and swipes keep curSelectedPager in step
 * with the visible page. Every load goes through getRescueTaskList, which picks the list type from
 * that field when the request is sent. Each resume reloads page 1 of the current page. The
 * completed page also loads on its first swipe until one completed response has arrived, and again
 * on tab clicks and its own paging. A page-1 result replaces a list, and any later page is
 * appended to it.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.adapter.MyRescueTaskRecyclerAdapter;
import com.nortevex.driver.common.base.adapter.YnViewPagerAdapter;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean.RescueTaskItem;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.personalcenter.api.RescueTaskControl;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.components.common.view.YnListTopTextView;
import com.nortevex.driver.common.widget.multitab.YnTitleTabsLayout;
import com.nortevex.driver.common.widget.multitab.YnTitleTabsLayout.OnTabClickedListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RescueTaskListActivity extends ActivityBase {

    @ViewInject(R.id.tabs) YnTitleTabsLayout titleTabsLayout;
    @ViewInject(R.id.viewpager) ViewPager viewPager;
    /**
     * Header above each list that shows the total count from the latest response.
     */
    YnListTopTextView unsignedHeaderTv;// 进行中header
    YnListTopTextView signedHeaderTv;// 已完成header
    private YnViewPagerAdapter mAdapter;
    private RescueTaskControl control;

    // 列表类型
    private static final int TASK_LIST_TYPE_UNSIGN = 0; // 进行中
    /**
     * Page indexes double as list types, and the request sends 1 for in progress and 2 for
     * completed.
     */
    private static final int TASK_LIST_TYPE_SIGN = 1; // 已完成

    private YnRefreshLinearLayout unsignRecyclerLayout;
    private YnRefreshLinearLayout signRecyclerLayout;
    MyRescueTaskRecyclerAdapter unsignAdapter;
    MyRescueTaskRecyclerAdapter signAdapter;

    /**
     * Set only once a completed-list response succeeds. Until then every swipe to index 1 requests
     * the first completed page.
     */
    boolean isLoadedSigned = false; // 刚进来的时候只会加载进行中的任务
    /**
     * getRescueTaskList reads this when it is called, so it must be updated before any load
     * starts.
     */
    int curSelectedPager = 0; // 用于记录当前tablayout显示那一个列表类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescuetask_list);
        ViewUtils.inject(this); // 注入view和事件
        control = new RescueTaskControl();
        List<View> pagerViews = new ArrayList<View>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same layout is inflated twice, one copy per page. They are added in order: in
        // progress at index 0, completed at 1.
        View viewUnsign = inflater.inflate(R.layout.activity_recycler_ymc_common_list, null);
        View viewSign = inflater.inflate(R.layout.activity_recycler_ymc_common_list, null);
        unsignRecyclerLayout = (YnRefreshLinearLayout) viewUnsign.findViewById(R.id.refresh_recyclerview);
        signRecyclerLayout = (YnRefreshLinearLayout) viewSign.findViewById(R.id.refresh_recyclerview);
        unsignedHeaderTv = new YnListTopTextView(this, R.string.string_empty_num);
        signedHeaderTv = new YnListTopTextView(this, R.string.string_empty_signed_num);
        unsignRecyclerLayout.setHeader(unsignedHeaderTv);
        signRecyclerLayout.setHeader(signedHeaderTv);
        pagerViews.add(viewUnsign);
        pagerViews.add(viewSign);
        mAdapter = new YnViewPagerAdapter(pagerViews);
        viewPager.setAdapter(mAdapter); // 加入view
        viewPager.setCurrentItem(0); // 刚进来选择unsigntable
        // 标题选择事件
        titleTabsLayout.setOnTabClickedListener(new OnTabClickedListener() {

            @Override
            public void onTabClicked(int tabPosition) {
                // A tab click sets the type and loads page 1 before moving the pager. The move
                // then fires onPageSelected, which for the completed page loads again only while
                // isLoadedSigned is false.
                if (tabPosition == 0) {
                	curSelectedPager = 0;
                	getRescueTaskList(1);
                } else if (tabPosition == 1) {
                	curSelectedPager = 1;
                	getRescueTaskList(1);
                }
                viewPager.setCurrentItem(tabPosition);
            }
        });

        unsignAdapter = new MyRescueTaskRecyclerAdapter(this, unsignRecyclerLayout);
        signAdapter = new MyRescueTaskRecyclerAdapter(this, signRecyclerLayout);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // empty
            }

            @Override
            public void onPageSelected(int position) {
                curSelectedPager = position;
                titleTabsLayout.setCurrentTab(position);
                // Swiping to the in-progress page requests nothing, so that list keeps the data it
                // already shows.
                if (position == 1) {
                    if (!isLoadedSigned) {
                    	getRescueTaskList(1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // empty
            }
        });

        // 监听事件
        unsignRecyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int curPage) {
            	// Both layouts call the same loader, so the list type comes from curSelectedPager,
            	// not from which layout asked for the page.
            	getRescueTaskList(curPage);
            }
        });
        unsignRecyclerLayout.setEmptyImgRes(R.drawable.img_empty_task);
        unsignRecyclerLayout.setEmptyText(getString(R.string.str_empty_rescue_task));
        signRecyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int curPage) {
            	getRescueTaskList(curPage);
            }
        });
        signRecyclerLayout.setEmptyImgRes(R.drawable.img_empty_task);
        signRecyclerLayout.setEmptyText(getString(R.string.str_empty_rescue_task));
        StatisticsEvent.onEvent(RescueTaskListActivity.this, "rescue_task_list");
    }

    /**
     * 页面每次重走生命周期的时候，都要force刷新一下列表，数据是否有变化
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRescueTaskList(1);
    }

    final void getRescueTaskList(final int pageNum) { // 获取我的任务的tab的界面数据
    	// Captured here so the response fills the list that was current when it was requested,
    	// even if the user changes pages before it arrives.
    	final int type = curSelectedPager; 
    	// Twenty items per page; for example, page 3 of the completed list ends in &type=2&page=3.
    	String url = "/api/v2/secure_task/list?perpage=20&coord_sys=2";
    	if (curSelectedPager == TASK_LIST_TYPE_UNSIGN) {
    		url += "&type=" + 1 + "&page=" + pageNum;
    	} else if (curSelectedPager == TASK_LIST_TYPE_SIGN) {
    		url += "&type=" + 2 + "&page=" + pageNum;
    	}
        control.getRescueTaskList(url, new NetListener<RescueTaskListBean>(this) {

			protected void onControlResponseOk(ResponseData<RescueTaskListBean> data) {
                // A null response leaves both lists and headers unchanged.
                if (data != null) {
                    List<RescueTaskItem> rescueTasks = data.getData().getList();
                    if (type == TASK_LIST_TYPE_UNSIGN) {
                        displayData(pageNum, unsignAdapter, rescueTasks);
                        // The total is turned into a string by concatenation with an empty string.
                        unsignedHeaderTv.setCount("" + data.getData().getTotalCount());
                    } else if (type == TASK_LIST_TYPE_SIGN) {
                        isLoadedSigned = true;
                        signedHeaderTv.setCount("" + data.getData().getTotalCount());
                        displayData(pageNum, signAdapter, rescueTasks);
                    }
                }
            };

            @Override
            public void finalResponse() {
                super.finalResponse();
                // The progress dialog is dismissed in finalResponse rather than in the success
                // path.
                dismissOperatingProgressDialog();
            }

        });
    }

    /**
     * Page 1 replaces the adapter's items, so a resume or tab click starts fresh; any other page
     * number is appended after the items already shown.
     */
    final void displayData(int curPage, MyRescueTaskRecyclerAdapter adapter, List<RescueTaskItem> items) {
        if (curPage == 1) {
            adapter.setData(items);
        } else {
            adapter.addData(items);
        }
    }

    @Override
    protected ProgressDialog createProgressDialog() {
        return HttpTool.getBasicFunction().showProgressDialog(this);
    }

    @OnClick(R.id.btn_cancel)
    public void back(View view) {
        finish();
    }
}
