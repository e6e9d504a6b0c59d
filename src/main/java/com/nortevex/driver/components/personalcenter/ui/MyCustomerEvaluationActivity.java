package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.BaseTabsActivity;
import com.nortevex.driver.components.personalcenter.adapter.MyCustomerHasEvaluationRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.adapter.MyCustomerWaitEvaluationRecyclerAdapter;
import com.nortevex.driver.components.personalcenter.api.EvaluationControl;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.List;
import java.util.Map;

public class MyCustomerEvaluationActivity extends BaseTabsActivity {

	private EvaluationControl evaluationControl;
	/**
	 * These are the paging anchors for each tab. The right one holds the evaluation time and the
	 * left one the create time of the last item loaded, and each is kept until a non-empty page
	 * replaces it.
	 */
	long rightBefore;
	long leftBefore;

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		titleTabsLayout.setTitleText(getString(R.string.my_evaluation_customer));
		evaluationControl = new EvaluationControl();
	}

	@Override
	public void onLoadData(final int pageNum) {

		Map<String, Object> params = new ArrayMap<>();
		// Captured now so the reply is applied to the tab that was asked for, even if the user
		// switches tabs before it arrives.
		final boolean leftTab = curSelectedTab == 0;
		params.put("todo", leftTab ? 1 : 0);

		// Page 1 sends no anchor. For example, loading page 3 of the left tab sends the leftBefore
		// value stored when page 2 arrived.
		if (pageNum > 1) {
			params.put("before", leftTab ? leftBefore : rightBefore);
		}
		evaluationControl.getEvaluateCustomerList(params, new NetListener<MyCustomerEvaluationBean.MyCustomerEvaluationListBean>(this) {

			@Override
			protected void onControlResponseError(ResponseData<MyCustomerEvaluationBean.MyCustomerEvaluationListBean> data) {
				(leftTab ? leftRecyclerView : rightRecyclerView).hideRefresh();
				UIUtil.showToast(data.getDataMsg());
			}

			@Override
			protected void onControlResponseOk(ResponseData<MyCustomerEvaluationBean.MyCustomerEvaluationListBean> data) {
				MyCustomerEvaluationBean.MyCustomerEvaluationListBean dataBean = data.getData();
				if (dataBean != null) {
					int totalCount = dataBean.getTotalCount();
					List<MyCustomerEvaluationBean> evaluationList = dataBean.getList();

					BaseRecyclerViewAdapter adapter = null;

					String count = String.valueOf(totalCount);
					if (leftTab) {
						adapter = leftAdapter;
						leftHeaderView.setCount(count);
					} else {
						// A right-tab reply is used only if the right tab is still selected when
						// it arrives; otherwise adapter stays null and the reply is dropped, while
						// left-tab replies are always applied.
						if (curSelectedTab == 1) {
							adapter = rightAdapter;
							rightHeaderView.setCount(count);
						}
					}

					if (adapter == null) {
						return;
					}

					// remember the last item's time as the paging anchor for the next page
					if (leftTab) {
						if (evaluationList.size() > 0) {
							leftBefore = evaluationList.get(evaluationList.size() - 1).getCreateTime();
						}
					} else {
						if (evaluationList.size() > 0) {
							rightBefore = evaluationList.get(evaluationList.size() - 1).getEvaluationTime();
						}
					}

					if (pageNum == 1) {
						adapter.setData(evaluationList);
					} else {
						adapter.addData(evaluationList);
					}
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onTabClick(int clickedTab) {

	}

	@Override
	protected int getLeftListTopTipRes() {
		return R.string.wait_evluation_customer_tip;
	}

	@Override
	protected int getRightListTopTipRes() {
		return R.string.has_evluation_customer_tip;
	}

	@Override
	protected BaseRecyclerViewAdapter initLeftRecyclerAdapter() {
		return new MyCustomerWaitEvaluationRecyclerAdapter(this, leftRecyclerView);
	}

	@Override
	protected BaseRecyclerViewAdapter initRightRecyclerAdapter() {
		return new MyCustomerHasEvaluationRecyclerAdapter(this, rightRecyclerView);
	}

	@Override
	protected String getLeftEmptyText() {
		return getString(R.string.waitevaluation_new_customer_empty);
	}

	@Override
	protected String getRightEmptyText() {
		return getString(R.string.has_evaluation_customer_empty_tip);
	}

	@Override
	protected int getArrayRes() {
		return R.array.undone_complete_silv;
	}
}
