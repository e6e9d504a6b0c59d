/*
 * Shows the driver's received evaluations in a pull-to-refresh list, fetched page by page from the
 * server with optional tag, comment and score filters. Pull-down refresh, load-more, resume and
 * setFilter all end in getEvaluationList. Except on load-more, it first resets to page one, then
 * builds the query and sends it. On success, it drops entries whose evaluation id is already shown
 * and appends the rest. initView switches between the list and the empty-data text, and creates
 * the adapter on the first successful response; later responses only add to it.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.MyselfReceivedEvaluationAdapter;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;

public class MyselfReceivedEvaluationActivity extends ActivityBase {

	@ViewInject(R.id.dp_evaluation_listView)
	IRefresh evaluationListView;
	/**
	 * Latest server response; initView reads its total count, and the first one is handed to the
	 * adapter constructor.
	 */
	DriverReceivedEvaluationListBean tempEvaluationList;
	MyselfReceivedEvaluationAdapter evaluationAdapter;
	@ViewInject(R.id.tv_myself_received_evaluation_title)
	private TextView titleView;
	@ViewInject(R.id.tv_nodata)
	private TextView noDataView;
	private int driverID;
	private String averageScore = "";
	private EvaluationControl evaluationControl;
	/**
	 * Next page to request: reset to 1 on refresh and incremented only on a successful response,
	 * so a failed load-more asks for the same page again.
	 */
	int page = 1;
	ArrayList<DriverReceivedEvaluationBean> evaluationList = new ArrayList<DriverReceivedEvaluationBean>();
	/**
	 * A filter value of zero or less leaves its parameter out of the query.
	 */
	private int filterHaveTags = 0;
	private int filterHaveComment = 0 ;
	private int filterScore = 0;
	private boolean isFilter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myself_received_evaluation);
		ViewUtils.inject(this);
		initializeView();
		averageScore =  getIntent().getStringExtra("average_score");
		// When the score text contains the wu_fen string, its final character is cut off; for
		// example, a 4-character text keeps its first 3 characters.
		if(averageScore.contains(res.getString(R.string.wu_fen))){
			averageScore = averageScore.substring(0, averageScore.length() - 1);
		}

		driverID = AppUtil.getDriverId();
		titleView.setText(String.format(res.getString(R.string.received_evaluation_title), res.getString(R.string.comment_evaluation)));
		// Created here, before onResume runs the first getEvaluationList that uses it.
		evaluationControl = new EvaluationControl();
	}

	private void initializeView() {
		noMoreDataView = (TextView) findViewById(R.id.tv_no_more_data);

		evaluationListView.setRefreshMode(3);
		evaluationListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {
			@Override
			public void onRefresh(IRefresh refreshview) {
				// "up_to_down" makes getEvaluationList restart from page one and clear the shown
				// items.
				scrollDirection = "up_to_down";
				getEvaluationList();
			}

			@Override
			public void onLoadMore(IRefresh refreshview) {
				// "down_to_up" keeps the current items and page, so the response is appended.
				scrollDirection = "down_to_up";
				getEvaluationList();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty direction also resets to page one, so every resume reloads the list from the
		// start.
		scrollDirection = "";
		getEvaluationList();
	}

	@OnClick(R.id.iv_myself_received_evaluation_close)
	private void closeActivity(View View){
		finish();
	}

	public void getEvaluationList() {
		// Without a network, no request is sent and page is unchanged; only the message shows and
		// the refresh indicator stops.
		if (!AppUtil.isNetWorkConnected(this)) {
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.check_network);
			evaluationListView.onRefreshFinish();
		} else {
			StringBuffer urlBuff = new StringBuffer();
			urlBuff.append(AppUtil.getWholeRequestUrl("/api/v2/to_driver_evaluation/evaluation"));
			// Refresh or an empty direction clears both the adapter and the local list and resets
			// page to 1; load-more keeps them.
			if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
				if (evaluationAdapter != null) {
					evaluationAdapter.clear();
				}
				evaluationList.clear();
				page = 1;
			}
			urlBuff.append("?did=").append(driverID);
			urlBuff.append("&page=").append(page);
			// Each page holds 20 evaluations.
			urlBuff.append("&perpage=").append(20);
			if (filterHaveTags > 0) {
				urlBuff.append("&have_tags=").append(filterHaveTags);
			}
			if (filterHaveComment > 0) {
				urlBuff.append("&have_comment=").append(filterHaveComment);
			}
			if (filterScore > 0) {
				urlBuff.append("&score=").append(filterScore);
			}
			evaluationControl.getDriverReceivedEvaluation(urlBuff.toString(), new NetListener<DriverReceivedEvaluationListBean>(this) {
				@Override
				protected void onControlResponseOk(ResponseData<DriverReceivedEvaluationListBean> evaluationData) {
					resultList.clear();
					// Page moves on before the data is handled; after the first response it
					// becomes 2, so the next load-more asks for page 2.
					page++;
					tempEvaluationList = evaluationData.getData();
					// Items already shown are removed from the new page by evaluation id. The
					// inner loop runs backwards so remove(j) never shifts an index still to be
					// visited. Example: shown ids {5,6} and page {6,7} leave only 7 to append.
					int len = evaluationList.size();
					for (int i = 0; i < len; i++) {
						for (int j = tempEvaluationList.getList().size() - 1; j >= 0; j--) {
							if (evaluationList.get(i).getEvaluationId() == tempEvaluationList.getList().get(j).getEvaluationId()) {
								tempEvaluationList.getList().remove(j);
							}
						}
					}

					// Must run before addAll, because it creates the adapter on the first
					// response.
					initView();
					evaluationAdapter.addAll(tempEvaluationList.getList());
					evaluationAdapter.notifyDataSetChanged();
					evaluationAdapter.removeShadow();
					resultList.addAll(tempEvaluationList.getList());
					evaluationList.addAll(tempEvaluationList.getList());
				}

				@Override
				protected void onControlResponseError(ResponseData<DriverReceivedEvaluationListBean> evaluationData) {
					AppUtil.showConfirmDialog(MyselfReceivedEvaluationActivity.this, evaluationData.getDataMsg());
				}

				@Override
				protected void onFinally(ResponseData<DriverReceivedEvaluationListBean> evaluationData) {
					// Stops the refresh indicator after both success and error.
					evaluationListView.onRefreshFinish();
					super.onFinally(evaluationData);
				}
			});
		}
	}

	/**
	 * Applies the given filter values and reloads the list from the first page.
	 */
	public void setFilter(int haveTags, int haveComment ,int score) {
		// Once set, this stays true.
		isFilter=true;
		this.filterHaveTags = haveTags;
		this.filterHaveComment = haveComment;
		this.filterScore = score;
		// An empty direction makes the new filter load from page one with a cleared list.
		scrollDirection = "";
		getEvaluationList();
	}

	@Override
	public void initView() {
		super.initView();
		// Uses the server's total count, not the size of the page after duplicates are removed.
		if (tempEvaluationList.getTotalCount() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.no_evaluation);
			// With a filter on, the list stays shown, because its header holds the filter buttons.
			if (!isFilter) {
				evaluationListView.setVisibilityCustom(View.GONE);
			}
		} else {
			noDataView.setVisibility(View.GONE);
			evaluationListView.setVisibilityCustom(View.VISIBLE);
		}
		evaluationListView.onRefreshFinish();
		// The adapter is built once from the first response; later calls only notify it.
		if (evaluationAdapter == null) {
			evaluationAdapter = new MyselfReceivedEvaluationAdapter(this, averageScore, tempEvaluationList);
			evaluationAdapter.setDpListView(evaluationListView.getRefreshView());
			evaluationListView.setAdapterCustom(evaluationAdapter);
		} else {
			evaluationAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		if (evaluationControl != null) {
			// Stops the outstanding requests made through evaluationControl before the activity is
			// torn down.
			evaluationControl.cancelAllTasks();
		}
		super.onDestroy();
	}
}
