/*
 * Shows the driver's bids in a paged, pull-to-refresh list headed by a summary line of counts. The
 * refresh layout calls getMyBidList with a page number; each response updates the summary, then
 * page 1 replaces the adapter data and resets the set of seen bid ids, while later pages append
 * only bids whose id has not been shown yet.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.adapter.MyBidTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.components.task.bean.MyBidListBean.MyBidDto;
import com.nortevex.driver.components.task.api.MyBidControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.HashSet;
import java.util.Iterator;

public class MyBidTaskListActivity extends ActivityBase{

    @ViewInject(R.id.yn_refresh_ll)
    YnRefreshLinearLayout recyclerLayout;
	
	MyBidTaskListRecyclerAdapter adapter;
	
	private MyBidControl control;
	
	/**
	 * Becomes true after the first successful page; from then on the listener's default
	 * beforeResponse step is skipped.
	 */
	boolean isLoaded = false;
	
	int totalCount;  // 投标总数
	
	int taskingCount; // 评估中数量

	int bidSuccessCount; // 中标数量
	
	/** 存储投标Id,用于分页展示时使用，去重*/
	HashSet<Integer> uniqueBidIds = new HashSet<Integer>();
	
	/**
	 * Built in code and set as the recycler's header view to carry the summary text.
	 */
	TextView topTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_common_list);
		ViewUtils.inject(this);
		
		control = new MyBidControl();
		adapter = new MyBidTaskListRecyclerAdapter(this, recyclerLayout);
		
		recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

			@Override
			public void onLoadData(int pageNum) {
				getMyBidList(pageNum);
			}
		});
		
		topTv = new TextView(this);
		topTv.setTextColor(res.getColor(R.color.white));
		topTv.setTextSize(12);
		topTv.setPadding(UIUtil.dip2px(10), UIUtil.dip2px(12), 0, UIUtil.dip2px(6));
		recyclerLayout.getRecyclerView().setHeaderView(topTv);
		
		// Loads page 1 at once; later pages come from the refresh layout's callback.
		getMyBidList(1);
	}
	
	public void getMyBidList(final int pageNum) {
		control.getMyBidList(pageNum, false, new NetListener<MyBidListBean>(this) {

			@Override
			public void beforeResponse() {
				if (!isLoaded) {
					super.beforeResponse();
				}
			}

			@Override
			protected void onControlResponseOk(
					ResponseData<MyBidListBean> responseData) {
				if (responseData.isOk() && responseData.getData() instanceof MyBidListBean) {
					MyBidListBean bidList = responseData.getData();
					
					totalCount = bidList.getTotalCount();
					taskingCount = bidList.getEvaluatingCount();
					bidSuccessCount = bidList.getSelectedCount();
					// The string is formatted with total, successful and evaluating counts, in
					// that order.
					String text = res.getString(R.string.task_tip, totalCount, bidSuccessCount, taskingCount);
					SpannableString ss = new SpannableString(text);
					ForegroundColorSpan totalSpan = new ForegroundColorSpan(res.getColor(R.color.yellowDk));
					ForegroundColorSpan unDisposeSpan = new ForegroundColorSpan(res.getColor(R.color.yellowDk));
					ForegroundColorSpan disposeSpan = new ForegroundColorSpan(res.getColor(R.color.yellowDk));
					// Span positions depend on the exact wording of task_tip: the first number
					// runs from index 4 to the first '次', the second from after '功' to the next
					// '次', the third from three characters past that '次' to '个'.
					ss.setSpan(totalSpan, 4, text.indexOf('次'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					int unDisposeIndex = text.indexOf('功');
					int nextIndexOfCi = text.indexOf('次', unDisposeIndex);
					ss.setSpan(unDisposeSpan, unDisposeIndex+1, nextIndexOfCi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(disposeSpan, nextIndexOfCi+3, text.indexOf("个"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
					topTv.setText(ss);
					isLoaded = true;
					
					// Resetting on page 1 keeps a refresh from discarding every bid as already
					// seen.
					if (pageNum == 1) {
						uniqueBidIds.clear();
					}
					
					if (bidList.getList() != null && bidList.getList().size() > 0) {
						Iterator<MyBidDto> iterator = bidList.getList().iterator();
						while (iterator.hasNext()) {
							MyBidDto dto = iterator.next();
							// Duplicates are removed from the incoming list before the adapter
							// receives it; adding an id that is already present leaves the set
							// unchanged.
							if (uniqueBidIds.contains(dto.getBidId())) {
								iterator.remove();
							}
							uniqueBidIds.add(dto.getBidId());
						}
					}
					
					if (pageNum == 1) {
						adapter.setData(bidList.getList());
					} else {
						adapter.addData(bidList.getList());
					}
				} else {
					// A response that is not OK or carries no bean only shows the message; the
					// list and summary are left as they were.
					AppUtil.showConfirmDialog(MyBidTaskListActivity.this, responseData.getDataMsg());
				}
			}

			@Override
			protected void onControlResponseError(
					ResponseData<MyBidListBean> responseData) {
				AppUtil.showConfirmDialog(MyBidTaskListActivity.this, responseData.getDataMsg());
				// Also called in onFinally, so the refresh indicator is hidden on every path.
				recyclerLayout.hideRefresh();
			}

			@Override
			protected void onFinally(ResponseData<MyBidListBean> responseData) {
				recyclerLayout.hideRefresh();
			}
		});
	}
	
	@OnClick(value = R.id.freebtn)
	private void onBackClicked(View view) {
		finish();
	}
}
