/*
 * Shows a paged pull-to-refresh list of ongoing tasks, with a header label for the total count.
 * initView builds the header, registers the page loader and requests page 1. Each successful
 * response updates the count and creates the adapter once, using the insurance configs. It then
 * replaces or appends items by page number. A RESULT_OK result with REQUEST_CODE_REFRESH flags the
 * application to refresh arrangements and reloads page 1.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.adapter.OngoingTaskRecyclerAdapter;
import com.nortevex.driver.components.arrangement.api.OngoingTaskControl;
import com.nortevex.driver.components.arrangement.bean.DriverVainlyInsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.InsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.OngoingTaskListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class OngoingTaskListActivity extends BaseActivity {
	private OngoingTaskControl mControl;

	/**
	 * onActivityResult reloads only when RESULT_OK arrives with this code; other request codes are
	 * ignored.
	 */
	public static final int REQUEST_CODE_REFRESH = 4097;

	@Bind(R.id.recycler_layout)
	YnRefreshLinearLayout recyclerLayout;

	/**
	 * Created on the first successful response and reused afterwards, so it keeps the insurance
	 * configs from that response.
	 */
	OngoingTaskRecyclerAdapter adapter;

	// 是否已加载数据
	boolean isLoadedData;

	/**
	 * 进行中总量
	 */
	int totalCount;

	/**
	 * 任务数据统计标签View
	 */
	TextView statisticsInfoView;

	@Override
	protected int getLayoutId() {
		return R.layout.ongoing_task_list_page;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mControl = new OngoingTaskControl();

		statisticsInfoView = new TextView(getApplicationContext());
		statisticsInfoView.setTextColor(res.getColor(R.color.color_483f33));
		statisticsInfoView.setTextSize(12);
		// Padding is 10dp left, 12dp top, 0 right and 6dp bottom, converted to pixels.
		statisticsInfoView.setPadding(UIUtil.dip2px(10), UIUtil.dip2px(12), 0, UIUtil.dip2px(6));
		recyclerLayout.setHeader(statisticsInfoView);
		recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
			@Override
			public void onLoadData(int pageNume) {
				// Loads the page number the layout passes; page 1 replaces the list.
				getOngoingTaskList(pageNume);
			}
		});

		recyclerLayout.setEmptyImgRes(R.drawable.img_empty);
		recyclerLayout.setEmptyText(getString(R.string.empty_driver_list));

		getOngoingTaskList(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_REFRESH:
				DriverApplication.setRefreshArrangements(true);
				getOngoingTaskList(1);
				break;
			}
		}
	}

	/**
	 * One listener serves the first load, paging and post-result reloads. Page 1 replaces the
	 * adapter data, and any other page appends.
	 */
	final void getOngoingTaskList(final int pageNum) {
		mControl.getOngoingTasks(pageNum, new NetListener<OngoingTaskListBean>(this) {
			@Override
			public void beforeResponse() {
				// Once a load has succeeded, the base pre-response handling is skipped, so later
				// refreshes and pages do not repeat it.
				if (!isLoadedData) {
					super.beforeResponse();
				}
			}

			@Override
			protected void onControlResponseOk(ResponseData<OngoingTaskListBean> data) {
				isLoadedData = true;
				OngoingTaskListBean listBean = data.getData();
				totalCount = listBean.getTotalCount();
				// For example, a totalCount of 5 fills the statistics_label placeholder with 5.
				String statisticsStr = String.format(getString(R.string.statistics_label), totalCount);
				statisticsInfoView.setText(statisticsStr);

				InsuranceConfig insuranceConfig = listBean.getInsuranceConfig();
				DriverVainlyInsuranceConfig vainlyConfig = listBean.getDriverVainlyInsuranceConfig();

				if (adapter == null) {
					adapter = new OngoingTaskRecyclerAdapter(OngoingTaskListActivity.this, recyclerLayout,
							insuranceConfig, vainlyConfig, new OngoingTaskRecyclerAdapter.IsNeedFreshCallback() {
								@Override
								public void isNeed(boolean need) {
									// this screen reloads from onActivityResult
								}
							});
				}

				if (pageNum == 1) {
					adapter.setData(listBean.getList());
				} else {
					adapter.addData(listBean.getList());
				}

			}

			@Override
			protected void onControlResponseError(ResponseData<OngoingTaskListBean> data) {
				// The server message is shown in a confirm dialog, and the list and count are left
				// unchanged.
				AppUtil.showConfirmDialog(OngoingTaskListActivity.this, data.getDataMsg());
			}
		});
	}

	@OnClick(R.id.back)
	public void closeActivity(View view) {
		finish();
	}
}
