/*
 * Lists the driver's ongoing tasks in a pull-to-refresh layout that loads pages on demand, with a
 * header line showing the total count. onCreate builds the header, routes the layout's page
 * requests to getOngoingTaskList and requests page 1. Each successful response updates the count
 * and then either replaces or appends the adapter's rows. A RESULT_OK result for
 * REQUEST_CODE_REFRESH sets the refresh-arrangements flag in DriverApplication and reloads from
 * page 1.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.OngoingTaskRecyclerAdapter;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.datacenter.bean.InsuranceConfig;
import com.nortevex.driver.datacenter.bean.MyBidListBean;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.components.arrangement.api.OngoingTaskControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

public class OngoingTaskListActivity extends ActivityBase {

	public static final int REQUEST_CODE_REFRESH = 0x1001;

	private OngoingTaskControl mControl;

	@ViewInject(R.id.recycler_list)
	YnRefreshLinearLayout recyclerLayout;

	TextView statisticsInfoView;
	OngoingTaskRecyclerAdapter adapter;

	/**
	 * Set true after the first successful response and never reset, so every later request,
	 * including reloads, skips the base listener's beforeResponse.
	 */
	boolean isloadedData;
	int totalCount;

	/**
	 * Overwritten by each response, but the adapter only receives the value present when it is
	 * first created.
	 */
	InsuranceConfig mInsuranceConfig = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ongoing_task_list);
		ViewUtils.inject(this);

		mControl = new OngoingTaskControl();
		statisticsInfoView = new TextView(getApplicationContext());
		statisticsInfoView.setTextColor(res.getColor(R.color.gray));
		statisticsInfoView.setTextSize(12);
		statisticsInfoView.setPadding(UIUtil.dip2px(10), UIUtil.dip2px(12), 0, UIUtil.dip2px(6));

		recyclerLayout.setHeader(statisticsInfoView);

		recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

			@Override
			public void onLoadData(int pageNum) {
				// Loads the page number the layout passes; page 1 replaces the list.
				getOngoingTaskList(pageNum);
			}
		});

		recyclerLayout.setEmptyImgRes(R.drawable.no_matching_record);
		recyclerLayout.setEmptyText(getString(R.string.ongoing_task_list_empty));
		getOngoingTaskList(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and RESULT_OK must match, so a cancelled child screen leaves the
		// list unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {
			DriverApplication.setRefreshArrangements(true);
			getOngoingTaskList(1);
		}
	}

	@OnClick(R.id.title_close_btn)
	public void closeActivity(View view) {
		finish();
	}

	final void getOngoingTaskList(final int pageNum) {
		mControl.getOngoingTasks(pageNum, new NetListener<MyBidListBean>(this) {

			@Override
			public void beforeResponse() {
				if (!isloadedData) {
					super.beforeResponse();
				}
			}

			@Override
			protected void onControlResponseOk(ResponseData<MyBidListBean> data) {
				isloadedData = true;
				MyBidListBean bidListBean = data.getData();
				totalCount = bidListBean.getTotalCount();
				String statisticInfo = String.format(getString(R.string.ongoing_task_list_statistics), totalCount);
				statisticsInfoView.setText(statisticInfo);
				mInsuranceConfig = bidListBean.getInsuranceConfig();
				// The adapter is created on the first successful response and then reused, so
				// later responses do not pass it a new insurance config.
				if (adapter == null) {
					adapter = new OngoingTaskRecyclerAdapter(OngoingTaskListActivity.this, recyclerLayout,
							mInsuranceConfig);
				}
				// Page 1 replaces the rows, whether it comes from the initial load, the layout or
				// onActivityResult; any other page appends.
				if (pageNum == 1) {
					adapter.setData(bidListBean.getList());
				} else {
					adapter.addData(bidListBean.getList());
				}
			}

			@Override
			protected void onControlResponseError(ResponseData<MyBidListBean> data) {
				// Shows the server message in a confirm dialog and leaves isloadedData, the count
				// and the rows unchanged.
				AppUtil.showConfirmDialog(OngoingTaskListActivity.this, data.getDataMsg());
			}
		});
	}
}
