/*
 * Shows a paged, pull-to-refresh list of evaluations for one driver. That driver is the one given
 * by the did extra, or the current driver when did is 0 or missing. onCreate reads the extras and
 * sets the title, and each onResume registers the pull listeners and reloads from page 1.
 * getEvaluationList sends a page request through EvaluationControl. On success the listener
 * replaces or extends evaluationList, skipping rows whose evaluation id is already shown, then
 * initView updates the tips, the counts and the adapter.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.EvaluationAdapter;
import com.nortevex.driver.bean.EvaluationListBean;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.control.EvaluationControl;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.ArrayList;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 
 * ClassName: EvaluationListActivity  
 * @Description: 评价列表
 * 
 */
public class EvaluationListActivity extends ActivityBase  {

	private static String TAG = EvaluationListActivity.class.getSimpleName();
	@ViewInject(R.id.listview)
	private PullToRefreshListView evaluationListView;

	@ViewInject(R.id.nodatatip)
	private TextView noDataView;

	@ViewInject(R.id.totallayout)
	private LinearLayout totalLayout;

	@ViewInject(R.id.title)

	private TextView titleView;
	@ViewInject(R.id.explain)

	private TextView explainView;
    /**
     * 
     * totalCountView:评价总个数控件. <br/>
     */
	@ViewInject(R.id.totalcount)
	private TextView totalCountView;
    /**
     * 
     * averageView:平均分控件. <br/>
     */
	@ViewInject(R.id.average)
	private TextView averageView;
	

	/**
     * 
     * driverName:被查看司机的姓名. <br/>
     */
	private	String driverName = "";
	/**
     * 
     * driverID:被查看司机的ID
     */
	private int driverID;

	private String averageScore = "";

	private EvaluationAdapter evaluationAdapter;
	/**
	 * Next page to request. It is reset to 1 for a pull-down or an empty direction and incremented
	 * after each successful reply, so a pull-up asks for the page after the last one loaded.
	 */
	private int page = 1;
	/**
	 * Latest reply bean. initView reads its count, so initView must only run after a successful
	 * reply has set it.
	 */
	private EvaluationListBean tempEvaluationList;
	private ArrayList<EvaluationListBean.EvaluationBean> evaluationList = new ArrayList<EvaluationListBean.EvaluationBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_list);
		ViewUtils.inject(this);
		noMoreDataView = (TextView) findViewById(R.id.nomoredata);
		Intent intent = getIntent();
		// A missing did extra gives 0, which selects the current driver below.
		driverID = intent.getIntExtra("did",0);
		driverName = intent.getStringExtra("name");
		averageScore = intent.getStringExtra("average_score");
		// Expects the average_score extra to be set. Only one character is removed from the end,
		// so the bare number remains only when the unit is a single trailing character.
		if (averageScore.contains(res.getString(R.string.unit_score))) {
			averageScore = averageScore.substring(0,averageScore.length()-1);
		}
		
		// When viewing the current driver, the title uses the mine string; otherwise it uses the
		// name formatted by StringUtil.
		if(driverID == 0) {//不是查看他人时
			driverID =  AppUtil.getDriverId();
		    titleView.setText(String.format(res.getString(R.string.someone_evaluation_list), res.getString(R.string.mine)));
		} else {
		   titleView.setText(String.format(res.getString(R.string.someone_evaluation_list), StringUtil.getDriverName(driverName)));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置上拉下拉
		evaluationListView.setMode(PullToRefreshBase.Mode.BOTH);
		evaluationListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		evaluationListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_up_to_load_more));
		evaluationListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading_wait));

		evaluationListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				scrollDirection = "up_to_down";
				getEvaluationList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				scrollDirection = "down_to_up";
				getEvaluationList();
			}
		});
	    // Every resume reloads from page 1 with an empty direction, so returning to the screen
	    // replaces the list.
	    scrollDirection = "";
		getEvaluationList();
	}

	/**
	 * 
	 * closeActivity: 关闭界面<br/>

	 * @param view
	 */
	@OnClick(R.id.backlayout)
	private void closeActivity(View view) {
		finish();
	}

	/**
	 * 
	 * getEvaluationList: 获取评价list<br/>
	 */
	public void getEvaluationList() {
		// With no network the tip is shown, the refresh indicator ends and no request is sent.
		if (!AppUtil.isNetWorkConnected(this)) {
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.no_network_connection);
			evaluationListView.onRefreshComplete();
			return;
		}
		
		StringBuffer evaluationListUrl = new StringBuffer();
		evaluationListUrl.append(AppUtil.getWholeRequestUrl("/api/v2/to_driver_evaluation/evaluation"));// url

		// A pull-down or empty direction starts again at page 1, and its response replaces the list.
		// A pull-up keeps the list and requests the current page.
		if (scrollDirection.equals("up_to_down")|| TextUtils.isEmpty(scrollDirection)) {
			page = 1;
		}

		evaluationListUrl.append("?did=").append(driverID);// driverID
		evaluationListUrl.append("&page=").append(page);// page
		// Each page holds up to 20 rows.
		evaluationListUrl.append("&perpage=").append(20);
		EvaluationControl.getEvaluationList(evaluationListUrl.toString(), new BaseControl.ControlListener() {

			@Override
			public void beforeResponse() {
				showOperatingProgressDialogIfNotPullRefresh();
			}

			@Override
			public void afterResponse() {
				dismissOperatingProgressDialog();
			}

			@Override
			public void onControlResponse(NetRequestResult controlResponseBean) {
				// On success, a page-1 reply first clears the list. page is incremented before the
				// merge, so after page 1 loads, the next pull-up requests page 2.
				if (controlResponseBean.respCode == 0) {
						resultList.clear();
						if (page == 1) {
							evaluationList.clear();
						}
						page++;
						tempEvaluationList = (EvaluationListBean) controlResponseBean.data;
						int len = evaluationList.size();
						// Removes from the new page every row whose evaluation id is already in
						// the list. j counts down so that a removal does not shift the rows still
						// to be checked. For example, list ids 7 and 8 with page ids 8 and 9 add
						// only 9.
						for (int i = 0; i<len; i++) {
							for (int j = tempEvaluationList.getList().size()-1; j>=0; j--) {
								if(evaluationList.get(i).getEvaluation_id()==(tempEvaluationList.getList().get(j).getEvaluation_id())) {
									tempEvaluationList.getList().remove(j);
								}
							}
						}
						evaluationList.addAll(tempEvaluationList.getList());
						// resultList was cleared above, so it ends up holding only this page's new
						// rows.
						resultList.addAll(tempEvaluationList.getList());
						initView();
				}else {
					WithImageDialogUtil.showConfirmInfoDialog(EvaluationListActivity.this, controlResponseBean.respMsg);
				}
				// Ends the refresh indicator after both success and error replies.
				evaluationListView.onRefreshComplete();
			}
		});
	}
	@Override
	public void initView() {
		super.initView();
		if(evaluationList.size()==0) {//评价个数为0
			explainView.setVisibility(View.GONE);
			totalLayout.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.no_evaluation_data);
		} else {
			noDataView.setVisibility(View.GONE);
			explainView.setVisibility(View.VISIBLE);
			totalLayout.setVisibility(View.VISIBLE);
		}
		averageView.setText(averageScore);
		// The total is the count from the reply, not the number of rows shown.
		totalCountView.setText(String.format(res.getString(R.string.total_evaluation_count),	tempEvaluationList.getCount()));
		// 隐藏下拉刷新
		evaluationListView.onRefreshComplete();
		// The adapter is created on the first successful load; after that it is only notified of
		// changes.
		if (evaluationAdapter == null) {
			evaluationAdapter = new EvaluationAdapter(EvaluationListActivity.this, evaluationList);
			evaluationListView.setAdapter(evaluationAdapter);
		} else {
			evaluationAdapter.notifyDataSetChanged();
		}
	}
}
