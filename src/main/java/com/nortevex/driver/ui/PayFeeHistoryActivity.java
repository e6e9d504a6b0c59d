/*
 * Shows the payment history as a paged list grouped under month headers. loadData fetches a page
 * from FinanceControl and runs it through transferData, then replaces the adapter's rows on page 1
 * or appends them on other pages. transferData turns raw items into header rows (view type 0) and
 * item rows (view type 1). It also sets top and bottom shadow flags so that each month's run of
 * items reads as one block, continuing the month of the last shown row when a later page begins.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.PayFeeHistoryRecyclerAdapter;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean.PayFeeHistoryItemBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryViewBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PayFeeHistoryActivity extends ActivityBase {

	@ViewInject(R.id.recycler_list)
	private YnRefreshLinearLayout recyclerLayout;

	PayFeeHistoryRecyclerAdapter adapter;

	private FinanceControl control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payfee_history);
		ViewUtils.inject(this);

		control = new FinanceControl();
		// The adapter must exist before the first load because transferData reads its current rows
		// to continue a month across pages.
		adapter = new PayFeeHistoryRecyclerAdapter(this, recyclerLayout);

		recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

			@Override
			public void onLoadData(int pageNum) {
				loadData(pageNum);
			}

		});

		recyclerLayout.setEmptyImgRes(R.drawable.empty_page);
		recyclerLayout.setEmptyText(getString(R.string.empty_fee_detail));

		loadData(1);
	}

	final void loadData(final int pageNum) {
		control.getPayFeeHistoryList(pageNum, new NetListener<PayFeeHistoryListBean>(this) {

			@Override
			protected void onControlResponseOk(ResponseData<PayFeeHistoryListBean> data) {
				if (pageNum == 1) {
					adapter.setData(transferData(data.getData().getList(), pageNum));
				} else {
					adapter.addData(transferData(data.getData().getList(), pageNum));
				}
			}
		});
	}

	@OnClick(R.id.title_close_btn)
	private void onBackClicked(View view) {
		finish();
	}

	// Groups the items by month with a header row per month and sets each item's top/bottom shadow flags.
	final List<PayFeeHistoryViewBean> transferData(List<PayFeeHistoryItemBean> list, int pageNum) {
		// On a null or empty page, the last shown row's item gets its bottom shadow and the
		// adapter is refreshed; null is returned instead of new rows.
		if (null == list || list.size() == 0) {
			List<PayFeeHistoryViewBean> data = adapter.getDatas();
			if (data != null && data.size() > 0) {
				data.get(data.size() - 1).getBean().setShowBottomShadow(true);
				adapter.notifyDataSetChanged();
			}
			return null;
		}

		List<PayFeeHistoryViewBean> newList = new ArrayList<PayFeeHistoryViewBean>();
		int month;
		int year;
		PayFeeHistoryItemBean previousBean = null;
		PayFeeHistoryItemBean nextBean = null;
		List<PayFeeHistoryViewBean> data = adapter.getDatas();
		// Page 1, or an adapter with no rows, starts with a header for the first item's month. A
		// later page instead carries over the month, year and item of the last shown row, so its
		// first item can join that month without a new header.
		if (data == null || data.size() == 0 || pageNum == 1) {
			PayFeeHistoryViewBean headBean = new PayFeeHistoryViewBean();
			headBean.setViewType(0);
			month = list.get(0).getMonth();
			year = list.get(0).getYear();
			headBean.setMonth(month);
			headBean.setYear(list.get(0).getYear());
			newList.add(headBean);
		} else {
			month = data.get(data.size() - 1).getMonth();
			year = data.get(data.size() - 1).getYear();
			previousBean = data.get(data.size() - 1).getBean();
		}

		int size = list.size();
		for (int i = 0; i < size; i++) {
			PayFeeHistoryItemBean bean = list.get(i);

			if (i < size - 1) {
				// nextBean is null for the last item. previousBean keeps the carried-over
				// entry, or null, for the first item.
				nextBean = list.get(i + 1);
			} else {
				nextBean = null;
			}
			if (i > 0) {
				previousBean = list.get(i - 1);
			}

			// Same month and year means the item joins the current group. Its top shadow is set
			// when no same-month item precedes it; its bottom shadow is set when the next item's
			// month differs or, for the last item, when the page size is not 20. The neighbour
			// checks compare the month only.
			if (month == bean.getMonth() && year == bean.getYear()) {
				PayFeeHistoryViewBean viewBean = new PayFeeHistoryViewBean();
				viewBean.setBean(bean);
				viewBean.setMonth(month);
				viewBean.setYear(bean.getYear());
				if (previousBean == null) {
					if (nextBean == null) {
						// On a 20-item page the last item's bottom stays open, and is closed later
						// by the next page's month change or by an empty next page.
						if (size == 20) {
							bean.setShowTopShadow(true);
							bean.setShowBottomShadow(false);
						} else {
							bean.setShowTopShadow(true);
							bean.setShowBottomShadow(true);
						}
					} else {
						if (month == nextBean.getMonth()) {
							bean.setShowTopShadow(true);
							bean.setShowBottomShadow(false);
						} else {
							bean.setShowTopShadow(true);
							bean.setShowBottomShadow(true);
						}
					}
				} else {
					if (nextBean == null) {
						if (month == previousBean.getMonth()) {
							if (size == 20) {
								bean.setShowTopShadow(false);
								bean.setShowBottomShadow(false);
							} else {
								bean.setShowTopShadow(false);
								bean.setShowBottomShadow(true);
							}
						} else {
							if (size == 20) {
								bean.setShowTopShadow(true);
								bean.setShowBottomShadow(false);
							} else {
								bean.setShowTopShadow(true);
								bean.setShowBottomShadow(true);
							}
						}
					} else {
						if (month == previousBean.getMonth()) {
							if (month == nextBean.getMonth()) {
								bean.setShowTopShadow(false);
								bean.setShowBottomShadow(false);
							} else {
								bean.setShowTopShadow(false);
								bean.setShowBottomShadow(true);
							}
						} else {
							if (month == nextBean.getMonth()) {
								bean.setShowTopShadow(true);
								bean.setShowBottomShadow(false);
							} else {
								bean.setShowTopShadow(true);
								bean.setShowBottomShadow(true);
							}
						}
					}
				}
				previousBean = null;
				nextBean = null;
				viewBean.setViewType(1);
				newList.add(viewBean);
			} else {
				// A month change closes the group above: with no rows built yet on this page, that
				// is the last row already in the adapter, which is then refreshed; otherwise it is
				// the last row built here.
				if (newList.isEmpty()) {
					data.get(data.size() - 1).getBean().setShowBottomShadow(true);
					adapter.notifyDataSetChanged();
				} else {
					newList.get(newList.size() - 1).getBean().setShowBottomShadow(true);
				}
				month = bean.getMonth();
				year = bean.getYear();
				PayFeeHistoryViewBean headBean = new PayFeeHistoryViewBean();
				headBean.setViewType(0);
				headBean.setMonth(month);
				headBean.setYear(bean.getYear());
				newList.add(headBean);

				PayFeeHistoryViewBean viewBean = new PayFeeHistoryViewBean();
				viewBean.setBean(bean);
				viewBean.setMonth(month);
				viewBean.setYear(bean.getYear());
				viewBean.setViewType(1);
				// The first item under a new header always gets a top shadow. Its bottom shadow
				// depends on the next item's month or, for the last item, on whether the page has
				// fewer than 20 items.
				bean.setShowTopShadow(true);
				if (i < size - 1) {
					nextBean = list.get(i + 1);
					if (bean.getMonth() == nextBean.getMonth()) {
						bean.setShowBottomShadow(false);
					} else {
						bean.setShowBottomShadow(true);
					}
				} else {
					if (size < 20) {
						bean.setShowBottomShadow(true);
					} else {
						bean.setShowBottomShadow(false);
					}
				}
				newList.add(viewBean);
			}

		}
		// Example: page 1 with months 5, 5, 4 gives header 5, an item with top shadow only, an
		// item with bottom shadow only, header 4, and an item with both shadows, since 3 items is
		// fewer than 20.
		return newList;
	}
}
