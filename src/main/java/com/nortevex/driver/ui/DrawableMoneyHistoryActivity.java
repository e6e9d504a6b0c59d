/*
 * Shows the withdrawal history as a paged pull-to-refresh list. onCreate calls getLastestData,
 * which clears scrollDirection and calls rquestDrawableMoney, while pull gestures call it with
 * "up_to_down" or "down_to_up". Each successful response increments page, appends to logList and
 * calls initView. initView creates the adapter once and otherwise notifies it, then switches
 * between the list and the no-data layout.
 */
package com.nortevex.driver.ui;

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
import com.nortevex.driver.adapter.DrawableHistoryAdapter;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh.OnRefreshListener;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可提现零钱历史页
 */
public class DrawableMoneyHistoryActivity extends ActivityBase {
	
	@ViewInject(R.id.llNoData)
	private LinearLayout llNoData;
	@ViewInject(R.id.lv_refresh)
	private IRefresh lvDetail;
	private FinanceControl control;
	private DrawableHistoryAdapter adapter;
	// 当前请求页数(第一页为1)
	int page = 1;
	// 当前请求页数的请求条数
	private int perpage = 20;
	/**
	 * Backing list shared with the adapter; it collects every loaded page until a refresh or fresh
	 * load clears it.
	 */
	List<DrawableHistoryListBean.DrawableHistoryBean> logList = new ArrayList<DrawableHistoryListBean.DrawableHistoryBean>();
	DrawableHistoryListBean drawableMoneyBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawable_monty_history);
		// Injection must come before initializeView, which configures the injected lvDetail.
		ViewUtils.inject(this);
		initializeView();
		// control has to exist before getLastestData, because that call starts the first request
		// through it.
		control = new FinanceControl();
		// 请求数据信息，更新UI
		getLastestData();
	}

	private void initializeView() {
		noMoreDataView = (TextView) findViewById(R.id.tv_no_more_data);
		lvDetail.setRefreshMode(3);
		lvDetail.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(IRefresh iRefresh) {
				scrollDirection = "up_to_down";
				rquestDrawableMoney();
			}

			@Override
			public void onLoadMore(IRefresh iRefresh) {
				scrollDirection = "down_to_up";
				rquestDrawableMoney();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		control.cancelAllTasks();
	}

	@Override
	public void initView() {
		super.initView();
		// 结束刷新
		lvDetail.onRefreshFinish();
		if (adapter == null) {
			adapter = new DrawableHistoryAdapter(this, logList);
			lvDetail.setAdapterCustom(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		// The no-data layout is shown whenever logList is empty, including after a response with
		// an empty page on a fresh load.
		if (logList != null && logList.size() > 0) {
			llNoData.setVisibility(View.GONE);
			lvDetail.setVisibilityCustom(View.VISIBLE);
		} else {
			// 无数据时显示无数据界面
			llNoData.setVisibility(View.VISIBLE);
			lvDetail.setVisibilityCustom(View.GONE);
		}
		LogUtil.d("noMoreDataView ==== " + noMoreDataView.getVisibility());
	}

	@Override
	public void getLastestData() {
		super.getLastestData();
		// An empty direction makes rquestDrawableMoney treat this as a fresh load: clear logList
		// and restart at page 1.
		scrollDirection = "";
		rquestDrawableMoney();
	}

	/**
	 * 
	 * @description 请求网络数据，下拉刷新或首次请求时从第一页重新拉取，否则载入下一页
	 */
	final void rquestDrawableMoney() {
		// The reset happens before the request. The cleared list is redrawn at once and filled
		// again when the response calls initView.
		if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
			logList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			page = 1;
		} 
		// Each success increments page, so the first load asks for page 1 and leaves page at 2, a
		// pull-up then asks for page 2, and a pull-down resets it to 1.
		control.requestDrawableHistory(page, perpage, new NetListener<DrawableHistoryListBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<DrawableHistoryListBean> data) {
				// resultList gets only this page's items, while logList keeps all pages loaded so
				// far.
				resultList.clear();
				// 页数递增，请求下一页数据
				page++;
				drawableMoneyBean = data.getData();	
				logList.addAll(drawableMoneyBean.getList());
				resultList.addAll(drawableMoneyBean.getList());
				// 使用网络返回数据填充界面
				initView();
			}
		});
	}

	@OnClick(R.id.btn_close)
	public void closeActivity(View v) {
		finish();
	}
}
