/*
 * Shows a paged list of business records with three filters: a month from a list of recent months,
 * a day from a calendar, and income or expense. Each filter change or scroll goes through
 * loadData, which redraws the three filter headers and calls getBusinessUrlList to build the query
 * from filterMonth, filterDay and curTypeFilter. transferData regroups each response into month
 * headers and rows for billAdapter; page 1 replaces the list and later pages append to it. The
 * month and type filters share one drop-down list, and isMonthClicked and isTypeClicked record
 * which of them it is showing.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.calendar.CalendarView;
import com.nortevex.driver.components.income.adapter.BusinessBillRecyclerAdapter;
import com.nortevex.driver.components.income.adapter.SimpleSelectorListRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.BusinessBillBean;
import com.nortevex.driver.components.income.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.BusinessListBean.BusinessBean;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 业务明细：按月份、日期、收支类型筛选的业务记录列表，点击记录进入详情。
 * Rows are grouped by month: view type 1 is a month header, 2 the first row of a month, 3 the
 * last row of a month.
 */
public class BusinessListActivity extends BaseActivity {

	@BindView(R.id.calender_view)
	CalendarView calendarView;
	@BindView(R.id.ylv_condition)
	RecyclerView conditionListView;
	@BindView(R.id.tv_fliter_by_month)
	TextView byMonthTv;
	@BindView(R.id.iv_fliter_by_month)
	ImageView byMonthIv;
	@BindView(R.id.tv_fliter_by_date)
	TextView byDayTv;
	@BindView(R.id.iv_fliter_by_date)
	ImageView byDayIv;
	@BindView(R.id.tv_fliter_by_type)
	TextView byTypeTv;
	@BindView(R.id.iv_fliter_by_type)
	ImageView byTypeIv;
	@BindView(R.id.v_gray_bg)
	View grayBgV;
	@BindView(R.id.ylv_recycler_layout)
	YnRefreshLinearLayout recyclerLayout;

	// 按月份候选，第一项为全部
	List<SimpleSelectorBean> monthData;
	/**
	 * Empty means no month is chosen; otherwise it holds a yyyy-MM name from monthData, where the
	 * first entry, all, also counts as no filter.
	 */
	String filterMonth = "";
	/**
	 * Empty means no day is chosen; otherwise it holds the calendar's date string, which is never
	 * later than server time.
	 */
	String filterDay = "";
	List<SimpleSelectorBean> typeData;

	SimpleSelectorListRecyclerAdapter filterAdapter;
	BusinessBillRecyclerAdapter billAdapter;
	private Animation enterAnimation;
	private Animation exitAnimation;
	private FinanceControl control;

	// 全部，收入，支出: the type parameter sent is 0 for income and 1 for expense; all sends none.
	static final int TYPE_ALL = -1;
	static final int TYPE_INCOME = 0;
	static final int TYPE_EXPENSE = 1;
	/**
	 * Starts at TYPE_ALL, so the first load sends no type parameter.
	 */
	int curTypeFilter = TYPE_ALL;

	/**
	 * Set by displayConditionView; at most one is true, since each filter click closes the other
	 * list first.
	 */
	boolean isMonthClicked = false;
	boolean isTypeClicked = false;

	// 契约冻结金额提示语
	String contractFreezeText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_list;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Created before the loadData call at the end of initView, which sends its request through
		// it.
		control = new FinanceControl();
		enterAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_list_down_in);
		exitAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_list_down_out);

		// One adapter serves both the month and the type list; filterByMonth and filterByType swap
		// in their data before showing it.
		filterAdapter = new SimpleSelectorListRecyclerAdapter(this, conditionListView);
		filterAdapter.setOnItemClickedListener(new BaseRecyclerViewAdapter.OnItemClickedListener() {
			@Override
			public void onItemClick(int position) {
				SimpleSelectorBean bean = filterAdapter.getDatas().get(position);
				// The open list is known only by these flags, which dismissConditionView clears.
				if (isMonthClicked) {
					// A month and a day filter never stand together.
					filterMonth = bean.getName();
					filterDay = "";
					// Leaves only one month marked, so the list shows the new choice when
					// reopened.
					for (SimpleSelectorBean month : monthData) {
						month.setSelected(false);
					}
					bean.setSelected(true);
				} else if (isTypeClicked) {
					// Matches by display text, so the names in getTypeListData must equal these
					// string resources; any other name, such as all, resets to TYPE_ALL.
					if (bean.getName().equals(res.getString(R.string.business_title_income))) {
						curTypeFilter = TYPE_INCOME;
					} else if (bean.getName().equals(res.getString(R.string.business_title_expense))) {
						curTypeFilter = TYPE_EXPENSE;
					} else {
						curTypeFilter = TYPE_ALL;
					}
					for (SimpleSelectorBean type : typeData) {
						type.setSelected(false);
					}
					bean.setSelected(true);
				}
				// Dismissing first clears the flags, and loadData then redraws the headers with
				// the new filter.
				dismissConditionView();
				loadData(1, true);
			}
		});

		calendarView.setCalendarSelectedListener(new CalendarView.CalendarSelectedListener() {
			@Override
			public void onCalendarSelected(String date) {
				calendarView.dismissCalendarView();
				grayBgV.setVisibility(View.GONE);
				// 不允许选择今天之后的日期
				if (TimeUtil.dateToTimeStamp(date) > TimeUtil.getServerTimeByDiff()) {
					// Restores the day header to its last accepted value, since the rejected date
					// is never stored.
					displayDayCondition();
					UIUtil.showToast(R.string.calendar_no_more_future);
					return;
				}
				filterDay = date;
				filterMonth = "";
				loadData(1, true);
			}
		});

		billAdapter = new BusinessBillRecyclerAdapter(this, recyclerLayout);
		billAdapter.setOnItemClickedListener(new BaseRecyclerViewAdapter.OnItemClickedListener() {
			@Override
			public void onItemClick(int position) {
				// Month header rows open no detail page.
				if (billAdapter.getDatas().get(position).getViewType() != 1) {
					// The detail page gets the whole row plus contractFreezeText, which is still
					// null if no response has arrived.
					toBusinessDetailActivity(billAdapter.getDatas().get(position));
				}
			}
		});
		recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
			@Override
			public void onLoadData(int pageNum) {
				loadData(pageNum, false);
			}
		});
		loadData(1, true);
	}

	final void toBusinessDetailActivity(BusinessBillBean businessBillBean) {
		Intent intent = new Intent(this, BusinessDetailActivity.class);
		intent.putExtra("extra_finance_data", businessBillBean);
		intent.putExtra("extra_freeze_string", contractFreezeText);
		startActivity(intent);
		BeeperAspectHelper.toBusinessDetailActivity(businessBillBean);
	}

	final void loadData(int pageNum, boolean showLoading) {
		// Headers are redrawn before the request, so they show the chosen filter even if the
		// request fails.
		displayMonthCondition();
		displayDayCondition();
		displayTypeCondition();
		getBusinessUrlList(pageNum, showLoading);
	}

	private boolean hasMonthFilter() {
		// True only for a month other than the first entry, which is the all choice. filterMonth
		// stays empty until a month is picked from the list, so the empty check stops before
		// monthData, which filterByMonth builds, is ever read while null.
		return !TextUtils.isEmpty(filterMonth) && !monthData.get(0).getName().equals(filterMonth);
	}

	private void displayMonthCondition() {
		if (hasMonthFilter()) {
			byMonthTv.setText(filterMonth);
			byMonthTv.setTextColor(res.getColor(R.color.main_blue_color));
			setRightDrawable(byMonthIv, DOWN_TYPE_UP);
		} else {
			byMonthTv.setText(R.string.business_filter_by_month);
			byMonthTv.setTextColor(res.getColor(R.color.contentTextColor));
			setRightDrawable(byMonthIv, DOWN_TYPE_NORMAL);
		}
	}

	void displayDayCondition() {
		if (TextUtils.isEmpty(filterDay)) {
			byDayTv.setText(R.string.business_filter_by_day);
			byDayTv.setTextColor(res.getColor(R.color.contentTextColor));
			setRightDrawable(byDayIv, DOWN_TYPE_NORMAL);
		} else {
			byDayTv.setText(filterDay);
			byDayTv.setTextColor(res.getColor(R.color.main_blue_color));
			setRightDrawable(byDayIv, DOWN_TYPE_UP);
		}
	}

	private void displayTypeCondition() {
		if (curTypeFilter == TYPE_ALL) {
			byTypeTv.setText(R.string.business_filter_by_type);
			byTypeTv.setTextColor(res.getColor(R.color.contentTextColor));
			setRightDrawable(byTypeIv, DOWN_TYPE_NORMAL);
		} else {
			byTypeTv.setText(curTypeFilter == TYPE_INCOME ? R.string.business_title_income : R.string.business_title_expense);
			byTypeTv.setTextColor(res.getColor(R.color.main_blue_color));
			setRightDrawable(byTypeIv, DOWN_TYPE_UP);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		control.cancelAllTasks();
	}

	/**
	 * The page number is 1-based. Page 1 replaces the list and later pages append to it.
	 */
	private void getBusinessUrlList(final int pageNum, final boolean showLoading) {
		StringBuilder url = new StringBuilder(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log"));
		// The page size of 20 is the same number transferData uses to recognise the last page.
		url.append("?page=").append(pageNum).append("&perpage=").append(20);
		if (hasMonthFilter()) {
			// The month is sent as the timestamp of its first day, made by appending -01 to the
			// yyyy-MM name.
			url.append("&search_type=month&date=").append(TimeUtil.dateToTimeStamp(filterMonth + "-01"));
		}
		// Each filter setter clears the other date filter, so at most one search_type is added.
		if (!TextUtils.isEmpty(filterDay)) {
			url.append("&search_type=day&date=").append(TimeUtil.dateToTimeStamp(filterDay));
		}
		if (curTypeFilter != TYPE_ALL) {
			url.append("&type=").append(curTypeFilter);
		}
		control.requestBusinessList(url.toString(), new NetListener<BusinessListBean>(this) {

			@Override
			public void beforeResponse() {
				// Loads triggered by scrolling show no progress dialog.
				if (showLoading) {
					super.beforeResponse();
				}
			}

			@Override
			protected void onControlResponseOk(ResponseData<BusinessListBean> data) {
				BusinessListBean businessList = data.getData();
				// transferData reads billAdapter's current rows, so it must run before setData
				// replaces them.
				List<BusinessBillBean> billList = transferData(businessList.getList(), pageNum);
				if (pageNum == 1) {
					billAdapter.setData(billList, curTypeFilter == TYPE_ALL);
				} else if (billList != null) {
					billAdapter.addData(billList);
				}
				contractFreezeText = businessList.getTaskFreezeDesc();
			}

			@Override
			protected void onFinally(ResponseData<BusinessListBean> data) {
				recyclerLayout.hideRefresh();
			}
		});
	}

	/**
	 * Splits a page of records into month groups. An empty page marks the last shown row as the
	 * end of its month and returns null.
	 */
	List<BusinessBillBean> transferData(List<BusinessBean> list, int pageNum) {
		// datas is the adapter's own list, so setting a view type on one of its rows changes a row
		// already on screen.
		List<BusinessBillBean> datas = billAdapter.getDatas();
		if (list == null || list.isEmpty()) {
			// An empty first page returns an empty list, so setData clears the screen.
			if (pageNum > 1 && datas != null && !datas.isEmpty()) {
				datas.get(datas.size() - 1).setViewType(3);
				billAdapter.notifyDataSetChanged();
				return null;
			}
			return new ArrayList<>();
		}
		List<BusinessBillBean> billList = new ArrayList<BusinessBillBean>();
		int month;
		// Page 1, or an empty screen, starts fresh with a header built from the first record;
		// datas is set to null so the steps below treat this as a new list.
		if (datas == null || datas.isEmpty() || pageNum == 1) {
			month = list.get(0).getMonth();
			billList.add(header(list.get(0)));
			datas = null;
		} else {
			// A later page continues the month of the last shown row, so no header is added if it
			// starts in that same month.
			month = datas.get(datas.size() - 1).getMonth();
		}
		int size = list.size();
		// Example with a later page of 20 records, five in the shown month and fifteen in the
		// next: the result is five rows, a header, then fifteen rows, with the fifth row set to 3
		// and the sixth record to 2.
		for (int i = 0; i < size; i++) {
			BusinessBean businessBean = list.get(i);
			BusinessBillBean bean = new BusinessBillBean();
			bean.setBean(businessBean);
			if (month == businessBean.getMonth()) {
				bean.setMonth(month);
				// Only the first row of a new list gets type 2; a row that continues a month from
				// an earlier page gets no view type here.
				if (i == 0 && datas == null) {
					bean.setViewType(2);
				}
			} else {
				// 换月份：上一条结束本月，再加月份标题
				if (billList.isEmpty()) {
					// billList is empty only on a later page whose first record changes month, so
					// the row to close is the last one on screen.
					datas.get(datas.size() - 1).setViewType(3);
				} else {
					billList.get(billList.size() - 1).setViewType(3);
				}
				month = businessBean.getMonth();
				billList.add(header(businessBean));
				bean.setMonth(month);
				bean.setViewType(2);
			}
			// A page shorter than 20 rows is the last one, so its last row closes its month.
			if (i == size - 1 && size < 20) {
				// A last row that starts a new month ends as 3, replacing the 2 set above.
				bean.setViewType(3);
			}
			billList.add(bean);
		}
		return billList;
	}

	/**
	 * The header reuses the first record of its month as its bean, so it takes its month and data
	 * from that record.
	 */
	private static BusinessBillBean header(BusinessBean first) {
		BusinessBillBean billBean = new BusinessBillBean();
		billBean.setViewType(1);
		billBean.setMonth(first.getMonth());
		billBean.setBean(first);
		return billBean;
	}

	@OnClick(R.id.rlyt_common_back)
	public void closeActivity(View view) {
		finish();
	}

	/**
	 * 点击背景时，收起月份、类型列表和日历
	 */
	@OnClick(R.id.v_gray_bg)
	public void onBgClicked(View view) {
		// The calendar may be open instead of the list; closing it also restores the day header,
		// since no date was chosen.
		dismissConditionView();
		if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
			grayBgV.setVisibility(View.GONE);
			displayDayCondition();
		}
	}

	/**
	 * @param type 0: the month list; 1: the type list
	 */
	public void displayConditionView(int type) {
		TextView titleTv;
		ImageView dropIv;
		if (type == 0) {
			titleTv = byMonthTv;
			dropIv = byMonthIv;
			// The month list is taller because it has seven entries; the type list has three.
			conditionListView.getLayoutParams().height = UIUtil.dip2px(178);
			isMonthClicked = true;
		} else {
			titleTv = byTypeTv;
			dropIv = byTypeIv;
			conditionListView.getLayoutParams().height = UIUtil.dip2px(134);
			isTypeClicked = true;
		}
		setRightDrawable(dropIv, DOWN_TYPE_BLUE_UP);
		titleTv.setTextColor(res.getColor(R.color.main_blue_color));
		grayBgV.setVisibility(View.VISIBLE);
		conditionListView.setVisibility(View.VISIBLE);
		conditionListView.startAnimation(enterAnimation);
	}

	public void dismissConditionView() {
		if (conditionListView.getVisibility() == View.VISIBLE) {
			isMonthClicked = false;
			isTypeClicked = false;
			displayMonthCondition();
			displayTypeCondition();
			grayBgV.setVisibility(View.GONE);
			conditionListView.setVisibility(View.GONE);
			conditionListView.startAnimation(exitAnimation);
		}
	}

	public ArrayList<SimpleSelectorBean> getTypeListData() {
		ArrayList<SimpleSelectorBean> list = new ArrayList<SimpleSelectorBean>();
		// The first entry is the all choice and starts selected; its text must differ from the
		// income and expense names, or onItemClick would read it as a type.
		list.add(new SimpleSelectorBean(res.getString(R.string.global_title_all), true));
		list.add(new SimpleSelectorBean(res.getString(R.string.business_title_income), false));
		list.add(new SimpleSelectorBean(res.getString(R.string.business_title_expense), false));
		return list;
	}

	/**
	 * 按月筛选：第一项为全部，其后为最近六个月
	 */
	@OnClick(R.id.rlayout_fliter_by_month)
	public void filterByMonth(View v) {
		// Built once per activity: the all entry, then six yyyy-MM names counting back from the
		// month of server time, newest first. For example, if server time falls in month M, the
		// entries are all, M, M-1 and so on down to M-5. Selection marks stay set across
		// reopenings.
		if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
		}
		if (isTypeClicked) {
			dismissConditionView();
		}
		if (monthData == null) {
			monthData = new ArrayList<SimpleSelectorBean>();
			monthData.add(new SimpleSelectorBean(res.getString(R.string.global_title_all), true));
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(TimeUtil.getServerTimeByDiff());
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
			for (int i = 0; i < 6; i++) {
				monthData.add(new SimpleSelectorBean(format.format(calendar.getTime()), false));
				calendar.add(Calendar.MONTH, -1);
			}
		}
		filterAdapter.setData(monthData);
		// A second tap while the month list is open closes it; an open type list was already
		// closed above.
		if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		} else {
			displayConditionView(0);
		}
		BeeperAspectHelper.filterByMonth(v);
	}

	@OnClick(R.id.rlayout_fliter_by_date)
	public void filterByDay(View v) {
		dismissConditionView();
		if (calendarView.getVisibility() == View.VISIBLE) {
			grayBgV.setVisibility(View.GONE);
			calendarView.dismissCalendarView();
			displayDayCondition();
		} else {
			grayBgV.setVisibility(View.VISIBLE);
			calendarView.displayCalendarView();
			setRightDrawable(byDayIv, DOWN_TYPE_BLUE_UP);
			byDayTv.setTextColor(res.getColor(R.color.main_blue_color));
		}
		BeeperAspectHelper.filterByDay(v);
	}

	@OnClick(R.id.rlayout_fliter_by_type)
	public void filterByType(View v) {
		if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
		}
		if (isMonthClicked) {
			dismissConditionView();
		}
		// Built once and kept, so the last choice stays marked when the list is reopened.
		if (typeData == null) {
			typeData = getTypeListData();
		}
		filterAdapter.setData(typeData);
		if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		} else {
			displayConditionView(1);
		}
		BeeperAspectHelper.filterByType(v);
	}

	private static final int DOWN_TYPE_NORMAL = 0;
	private static final int DOWN_TYPE_UP = 1;
	private static final int DOWN_TYPE_BLUE_UP = 2;

	private void setRightDrawable(ImageView view, int type) {
		if (type == DOWN_TYPE_NORMAL) {
			view.setImageResource(R.drawable.black_triangle_down);
		} else if (type == DOWN_TYPE_UP) {
			view.setImageResource(R.drawable.black_triangle_up);
		} else {
			view.setImageResource(R.drawable.blue_triangle);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the calendar first, then the filter list, and only after that leaves the
		// page.
		if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
			grayBgV.setVisibility(View.GONE);
			displayDayCondition();
		} else if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * One choice of a filter list (a month or an income type).
	 */
	public static class SimpleSelectorBean implements Serializable {
		private String name;
		private boolean selected;

		public SimpleSelectorBean(String name, boolean selected) {
			this.name = name;
			this.selected = selected;
		}

		public String getName() {
			return name;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
