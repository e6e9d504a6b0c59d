/*
 * Shows a paged, pull-to-refresh list of the driver's ongoing tasks, with a header line giving the
 * total count. Pages come from OngoingTaskControl, and the page number decides whether a response
 * replaces the adapter data (page 1) or appends to it. needFresh decides whether onResume reloads
 * page 1. Each successful response clears it, and the adapter sets it through the isNeed callback.
 * A RESULT_OK returned for REQUEST_CODE_REFRESH also sets the application-wide
 * refresh-arrangements flag and reloads page 1.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.components.arrangement.adapter.OngoingTaskRecyclerAdapter;
import com.nortevex.driver.components.arrangement.api.OngoingTaskControl;
import com.nortevex.driver.components.arrangement.bean.DriverVainlyInsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.InsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.OngoingTaskListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class OngoingTaskListFragment extends HomeBaseFragment implements OngoingTaskRecyclerAdapter.IsNeedFreshCallback {

    /**
     * A screen must be started with this request code and must return RESULT_OK for
     * onActivityResult to reload the list.
     */
    public static final int REQUEST_CODE_REFRESH = 0x1001;

    @BindView(R.id.lv_task_list)
    YnRefreshLinearLayout recyclerLayout;

    /**
     * This is set by the first successful response. After that, beforeResponse skips NetListener's
     * default pre-request handling, so that handling only runs until data has first arrived.
     */
    boolean isLoadedData;

    /**
     * It starts true, so the first onResume also requests page 1 unless a response has already
     * cleared the flag.
     */
    boolean needFresh = true;

    /**
     * Holds the total reported by the latest response and is formatted into the header text.
     */
    int totalCount;

    TextView statisticsInfoView;

    private OngoingTaskControl mControl;

    /**
     * The adapter is created on the first successful response, with that response's insurance
     * configs. Later responses reuse it, so configs in later responses are not passed to it.
     */
    OngoingTaskRecyclerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ongoing_task_list, container, false);
        // Binding must happen before initializeView, which immediately uses recyclerLayout. The
        // returned unbinder is stored in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        initializeView();
        return view;
    }

    private void initializeView() {
        mControl = new OngoingTaskControl();
        // The header is built in code rather than inflated. The single-argument setTextSize below
        // is in sp, and the padding is converted from dp to pixels.
        statisticsInfoView = new TextView(getActivity().getApplication());

        statisticsInfoView.setTextColor(res.getColor(R.color.color_text_secondary));
        statisticsInfoView.setTextSize(12);
        statisticsInfoView.setPadding(UIUtil.dip2px(10), UIUtil.dip2px(12), 0, UIUtil.dip2px(6));
        recyclerLayout.setHeader(statisticsInfoView);

        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                // Fetches the requested page. Page 1 replaces the list, later pages are appended.
                getOngoingTaskList(pageNum);
            }
        });

        recyclerLayout.setEmptyImgRes(R.drawable.empty_taskinfo);
        recyclerLayout.setEmptyText(getString(R.string.empty_taskinfo_tip));
        // Initial load of the first page, issued as soon as the view is built.
        getOngoingTaskList(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, because results for other request codes, or results that were
        // cancelled, must not trigger a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {
            DriverApplication.setRefreshArrangements(true);
            getOngoingTaskList(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needFresh) {
            getOngoingTaskList(1);
        }
    }

    /**
     * 获取任务列表数据
     */
    final void getOngoingTaskList(final int pageIndex) {
        // The callback captures pageIndex, so each response is applied as a replace or an append
        // according to the page that was requested.
        mControl.getOngoingTasks(pageIndex, new NetListener<OngoingTaskListBean>(getActivity()) {
            @Override
            public void beforeResponse() {
                if (!isLoadedData) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<OngoingTaskListBean> result) {
                isLoadedData = true;
                // After a success, onResume stops reloading until the adapter calls isNeed(true).
                needFresh = false;
                OngoingTaskListBean data = result.getData();
                totalCount = data.getTotalCount();
                // The total is substituted into a string resource. For example, a totalCount of 7
                // puts 7 into the header text.
                String taskStatisticsInfo = String.format(
                        getString(R.string.str_ongoing_task_info),
                        totalCount);
                statisticsInfoView.setText(taskStatisticsInfo);

                // 初始化适配器
                InsuranceConfig insuranceConfig = data.getInsuranceConfig();
                DriverVainlyInsuranceConfig driverVainlyInsuranceConfig = data.getDriverVainlyInsuranceConfig();
                if (adapter == null) {
                    adapter = new OngoingTaskRecyclerAdapter(getActivity(), recyclerLayout, insuranceConfig, driverVainlyInsuranceConfig, OngoingTaskListFragment.this);
                }

                // 重新赋值
                if (pageIndex == 1) {
                    adapter.setData(data.getList());
                } else {
                    adapter.addData(data.getList());
                }

            }

            @Override
            protected void onControlResponseError(ResponseData<OngoingTaskListBean> responseData) {
                // On error only a dialog with the server message is shown. needFresh keeps its
                // value, so a pending refresh is retried on the next onResume.
                AppUtil.showConfirmDialog(getActivity(), responseData.getDataMsg());
            }

        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back-press handling to the host.
        return false;
    }

    @Override
    public void isNeed(boolean fresh) {
        // The adapter calls this to decide whether the next onResume reloads page 1.
        needFresh = fresh;
    }
}
