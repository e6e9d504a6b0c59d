/*
 * Lists the evaluations a driver has received, page by page, with pull-to-refresh and load-more.
 * onCreate reads the driver id, name and average score from the intent. When the id is 0 it falls
 * back to the logged-in driver and a "my" title. Every onResume, refresh or load-more sets
 * scrollDirection and calls getEvaluationList, which builds the paged request URL. The success
 * callback merges the page into evaluationList, dropping ids already present, then calls initView
 * to update the counts and the adapter. onDestroy cancels any pending requests.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DriverReceivedEvaluationAdapter;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;

public class DriverReceivedEvaluationActivity extends ActivityBase {
	
	@ViewInject(R.id.list_lv)
	IRefresh evaluationListView;
	@ViewInject(R.id.total_ll)
	private LinearLayout totalLayout;
	@ViewInject(R.id.title_tv)
	private TextView titleView;
	@ViewInject(R.id.total_tv)
	private TextView totalCountView;
	@ViewInject(R.id.tv_average)
	private TextView averageView;
	@ViewInject(R.id.no_data_tv)
	private TextView noDataView;
	@ViewInject(R.id.tv_explain)
	private TextView explainView;
	private EvaluationControl evaluationControl;

	/**
	 * Holds the most recent response body; initView reads its total count from here.
	 */
	DriverReceivedEvaluationListBean tempEvaluationList;
	private String driverName = "";
	private String averageScore = "";
	private int driverID;
	/**
	 * The next page to request. It is reset to 1 for a fresh load and incremented after each
	 * successful response.
	 */
	int page = 1;
	ArrayList<DriverReceivedEvaluationBean> evaluationList = new ArrayList<DriverReceivedEvaluationBean>();
	private DriverReceivedEvaluationAdapter evaluationAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_received_evalution_activity);
		ViewUtils.inject(this);
		// Runs right after injection because it uses the injected list view, and it sets the
		// refresh listeners before any data is requested.
		initializeView();
		
		Intent intent = getIntent();
		driverID = intent.getIntExtra("did", 0);
		driverName = intent.getStringExtra("name");
		averageScore = intent.getStringExtra("average_score");
		// When the score contains the per_cent text, its last character is dropped, so a value
		// ending in that sign keeps only the number before it.
		if (averageScore.contains(res.getString(R.string.per_cent))) {
			averageScore = averageScore.substring(0, averageScore.length() - 1);
		}
		// 0 is the default when no "did" extra is passed, and it means the screen is for the
		// logged-in driver.
		if (driverID == 0) {
			driverID = AppUtil.getDriverId();
			titleView.setText(String.format(res.getString(R.string.evalution_title_tip), res.getString(R.string.my)));
		} else {
			titleView.setText(String.format(res.getString(R.string.evalution_title_tip), StringUtil.getDriverName(driverName)));
		}
		evaluationControl = new EvaluationControl();
	}

	private void initializeView() {
		noMoreDataView = (TextView) findViewById(2131493162);
		evaluationListView.setRefreshMode(3);
		evaluationListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {

			@Override
			public void onRefresh(IRefresh pullRefreshListViewHolder) {
				// Pulling down marks a fresh load, so getEvaluationList resets to page 1.
				scrollDirection = "up_to_down";
				getEvaluationList();
			}

			@Override
			public void onLoadMore(IRefresh pullRefreshListViewHolder) {
				// Load-more keeps the current page, which the last successful response has already
				// advanced.
				scrollDirection = "down_to_up";
				getEvaluationList();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// An empty direction counts as a fresh load, so each return to the screen reloads from
		// page 1.
		scrollDirection = "";
		getEvaluationList();
	}
	
	@OnClick(R.id.left_fl)
	private void closeActivity(View v) {
		finish();
	}

	public void getEvaluationList() {
		// When offline, it shows the request-fail text and stops the refresh indicator without
		// sending a request; the current list is kept.
		if (!AppUtil.isNetWorkConnected(this)) {
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.request_fail);
			evaluationListView.onRefreshFinish();
			return;
		}
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(AppUtil.getWholeRequestUrl("/api/v2/to_driver_evaluation/evaluation"));
		// The first load and a pull-to-refresh both reset the page; the list is reset when the
		// response arrives. Load-more keeps both.
		if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
			page = 1;
		}
		urlBuffer.append("?did=").append(driverID);
		urlBuffer.append("&page=").append(page);
		// For driver 42 on page 2 the query becomes "?did=42&page=2&perpage=20".
		urlBuffer.append("&perpage=").append(20);
		evaluationControl.getDriverReceivedEvaluation(urlBuffer.toString(), new NetListener<DriverReceivedEvaluationListBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<DriverReceivedEvaluationListBean> responseData) {
				resultList.clear();
				// page still holds the page that was requested, so a page-1 response replaces the
				// list instead of appending to it.
				if (page == 1) {
					evaluationList.clear();
				}
				// Advanced before merging, so the next load-more asks for the following page.
				page++;
				tempEvaluationList = responseData.getData();
				int evalutionLastIndex = evaluationList.size();
				// Removes entries from the new page whose evaluation id already appears in
				// evaluationList, for example when items have shifted between pages. The inner
				// loop runs backwards so that removing index j does not skip the next element.
				// Only ids already in the list are checked, so duplicates within a single page are
				// kept.
				for (int i = 0; i < evalutionLastIndex; i++) {
					for (int j = tempEvaluationList.getList().size() - 1; j >= 0; j--) {
						if (evaluationList.get(i).getEvaluationId() == tempEvaluationList.getList().get(j).getEvaluationId()) {
							tempEvaluationList.getList().remove(j);
						}
					}
				}
				evaluationList.addAll(tempEvaluationList.getList());
				resultList.addAll(tempEvaluationList.getList());
				initView();
			}

			@Override
			protected void onControlResponseError(ResponseData<DriverReceivedEvaluationListBean> responseData) {
				AppUtil.showConfirmDialog(DriverReceivedEvaluationActivity.this, responseData.getDataMsg());
			}

			@Override
			protected void onFinally(ResponseData<DriverReceivedEvaluationListBean> responseData) {
				// Runs after both success and error, so the refresh indicator always stops.
				evaluationListView.onRefreshFinish();
				super.onFinally(responseData);
			}
		});
	}
	
	@Override
	public void initView() {
		super.initView();
		// An empty list hides the total and explanation views and shows the no-evaluation tip
		// instead.
		if (evaluationList.size() == 0) {
			explainView.setVisibility(View.GONE);
			totalLayout.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.no_received_evaluation_tip);
		} else {
			noDataView.setVisibility(View.GONE);
			explainView.setVisibility(View.VISIBLE);
			totalLayout.setVisibility(View.VISIBLE);
		}
		averageView.setText(averageScore);
		totalCountView.setText(String.format(res.getString(R.string.total_num_tip), tempEvaluationList.getTotalCount()));
		evaluationListView.onRefreshFinish();
		// The adapter is built once over evaluationList itself; later loads change that list and
		// only notify the adapter.
		if (evaluationAdapter == null) {
			evaluationAdapter = new DriverReceivedEvaluationAdapter(this, evaluationList);
			evaluationListView.setAdapterCustom(evaluationAdapter);
		} else {
			evaluationAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancels pending requests so that no response callback touches the views after the
		// activity is destroyed.
		if (evaluationControl != null) {
			evaluationControl.cancelAllTasks();
		}
		super.onDestroy();
	}
}
