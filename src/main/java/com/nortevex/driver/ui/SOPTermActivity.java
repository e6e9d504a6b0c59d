/*
 * Lists the SOP terms for one customer, chosen by the cuid intent extra, and pages through them
 * with load-more. Each load asks for the current page, and only a non-empty result advances the
 * page and appends to the list the adapter shares. Without a cuid the screen shows a toast and
 * sets up neither the adapter nor the listener.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.TermsOfSOPAdapter;
import com.nortevex.driver.components.task.bean.TermOfSopListBean;
import com.nortevex.driver.components.task.bean.TermOfSopListBean.TermOfSopBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.task.api.SOPControl;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.ui.view.pullrefresh.RefreshListView.SimpleRefreshListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class SOPTermActivity extends ActivityBase {

	@ViewInject(R.id.refresh_lv)
	IRefresh refreshListView;
	private TermsOfSOPAdapter adapter;
	
	private int cuid;
	/**
	 * Starts at 1 and moves up only after a non-empty page arrives, so a load that returns nothing
	 * asks for the same page again.
	 */
	private int page = 1; //当前页
	/**
	 * Shared with the adapter, which is notified after each append instead of being given a new
	 * list.
	 */
	private List<TermOfSopBean> termOfSOPBeans = new ArrayList<TermOfSopBean>(); 
	
	private SOPControl mControl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_of_sop);
		ViewUtils.inject(this);
		mControl = new SOPControl();
		Intent intent = getIntent();
		if (intent.hasExtra("cuid")) {
			cuid = intent.getIntExtra("cuid", -1);
			//初始化
			getTermsOfSOP();
			adapter = new TermsOfSOPAdapter(this, termOfSOPBeans);
			refreshListView.setAdapterCustom(adapter);
			//添加刷新listener
			refreshListView.setRefreshMode(2);
			refreshListView.setOnRefreshListener(new SimpleRefreshListener() {

				@Override
				public void onLoadMore(IRefresh pullToRefreshBase) {
					getTermsOfSOP();
				}
			});
		} else {
			//页面入参错误
			UIUtil.showToast(R.string.empty_argument);
			LogUtil.e("illegal argument");
		}
	}
	
	/**
	 * 获取货主的基本规则
	 */
	final void getTermsOfSOP() {
		// When offline, no request is made and the refresh indicator is stopped at once.
		if (!AppUtil.isNetWorkConnected(this)) {
			UIUtil.showToast(R.string.network_can_not_use);
			refreshListView.onRefreshFinish();
		} else {
			mControl.getTermsOfSOPByCustomer(cuid, page, new NetListener<TermOfSopListBean>(this) {
				@Override
				protected void onControlResponseOk(ResponseData<TermOfSopListBean> data) {
					TermOfSopListBean termOfSopListBean = data.getData();
					// 填充显示
					setData(termOfSopListBean);
				}
				
				@Override
				protected void onFinally(ResponseData<TermOfSopListBean> data) {
					// Stops the indicator once the request has finished, whatever its result.
					refreshListView.onRefreshFinish();
				}
			});
		}
	}
	
	final void setData(TermOfSopListBean termOfSopListBean) {
		// A null or empty page shows a no-data toast and leaves page unchanged.
		if (termOfSopListBean == null || termOfSopListBean.getList() == null || termOfSopListBean.getList().size() == 0) {
			UIUtil.showToast(R.string.no_data);
			return;
		}
		// For example, after page 1 returns items, the next load-more requests page 2.
		++ page;
		termOfSOPBeans.addAll(termOfSopListBean.getList());
		adapter.notifyDataSetChanged();
	}
	
	@OnClick(R.id.btn_cancel)
	public void closeActivity(View view) {
		finish();
	}
}
