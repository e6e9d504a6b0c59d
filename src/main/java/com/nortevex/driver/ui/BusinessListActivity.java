/*
 * Shows a paged list of business income and expense records that can be filtered by month, by day
 * or by type. The filter state lives in currentMonth, currentDay and currentType. The shared
 * condition list and the calendar set that state and call getLastestData. getLastestData relabels
 * the filter bar and calls getBusinessUrlList, which builds the query URL and sends the request.
 * Each successful response merges its records into businessBalanceList, and initView then switches
 * between the empty state and the list. A pull-down refresh or any filter change restarts at page
 * 1, while load-more appends the next page.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.BusinessAdapter;
import com.nortevex.driver.bean.BusinessListBean;
import com.nortevex.driver.bean.BusinessListBean.BusinessBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.calendar.CalendarView;
import com.nortevex.driver.common.widget.calendar.CalendarView.CalendarSelectedListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh.OnRefreshListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.DateTimeUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.util.TimeUtil;

/**
 * 业务收支明细列表页
 * 
 */
public class BusinessListActivity extends ActivityBase {

	private FinanceControl control;

	/**
	 * Sentinel type meaning no type filter; while it is set, no type parameter is added to the
	 * query.
	 */
	static int TYPE_ALL = -1;

	/**
	 * Income and expense codes are sent as the value of the type query parameter, so income goes
	 * out as type=0.
	 */
	static int TYPE_INCOME = 0;

	static int TYPE_EXPENSE = 1;

	/**
	 * Values for currentClickView, which tells the shared condition list whether it is showing
	 * months or types.
	 */
	static int MONTH_VIEW_CLICKED = 1;

	static int TYPE_VIEW_CLICKED = 2;

	int currentClickView;

	/**
	 * An empty string means no month filter; the month and day listeners each clear the other, so
	 * at most one of the two is set.
	 */
	String currentMonth = "";

	String currentDay = "";

	int currentType = TYPE_ALL;

	/**
	 * The next page to request; it is reset to 1 on a restart and increased after each successful
	 * response.
	 */
	int page = 1;

	@ViewInject(R.id.by_month)
	private TextView byMonthView;

	@ViewInject(R.id.by_day)
	private TextView byDayView;

	@ViewInject(R.id.by_type)
	private TextView byTypeView;

	@ViewInject(R.id.tiv_refresh_list)
	IRefresh listView;

	@ViewInject(R.id.lv_condition_list)
	ListView conditionListView;

	@ViewInject(R.id.cl_calendar)
	private CalendarView calendarView;

	@ViewInject(R.id.iv_no_data)
	private ImageView noDataImageView;

	@ViewInject(R.id.tv_no_data)
	private TextView noDataView;

	private Animation enterAnimation;

	private Animation exitAnimation;

	int totalCount;

	private BusinessAdapter businessAdapter;

	/**
	 * The same list instance is handed to the adapter, so later changes to it only need
	 * notifyDataSetChanged.
	 */
	List<BusinessBean> businessBalanceList = new ArrayList<BusinessBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		control = new FinanceControl();
		setContentView(R.layout.activity_business_list);
		ViewUtils.inject(this);
		enterAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
		exitAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);
		// 设置disappear监听器
		exitAnimation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				// 在这里隐藏画面达到回收画面的效果
				conditionListView.setVisibility(View.GONE);
			}

		});
		calendarView = (CalendarView) findViewById(R.id.cl_calendar);
		calendarView.initView(this);
		calendarView.setCalendarSelectedListener(new CalendarSelectedListener() {

			@Override
			public void onCalendarSelected(String str) {
				// A future date is rejected with a toast, and the current filters and the list are
				// left as they were.
				if (TimeUtil.dateToTimeStamp(str) > TimeUtil.getServerTimeByDiff()) {
					// 所选日期晚于服务器当前时间，提示重新选择
					UIUtil.showToast(R.string.date_beyond_today);
				} else {
					// 按所选日期重新加载
					currentDay = str;
					currentMonth = "";
					getLastestData();
				}
			}
		});

		conditionListView = (ListView) findViewById(R.id.lv_condition_list);
		conditionListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {

				// 过滤按月
				if (currentClickView == MONTH_VIEW_CLICKED) {
					// The position indexes a freshly built month list, so it must come back in the
					// same order as the list given to the adapter in filterByMonth.
					currentMonth = DateTimeUtil.getRecentThreeDateMonth().get(position);
					currentDay = "";
				} else if (currentClickView == TYPE_VIEW_CLICKED) {
					// 过滤按类型
					if (getListType().get(position).equals(res.getString(R.string.income))) {
						currentType = TYPE_INCOME;
					} else if (getListType().get(position).equals(res.getString(R.string.expense))) {
						currentType = TYPE_EXPENSE;
					} else {
						currentType = TYPE_ALL;
					}
				}
				dismissConditionView();
				getLastestData();
			}
		});
		noMoreDataView = (TextView) findViewById(R.id.tv_no_more_data);
		listView.setRefreshMode(3).setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(IRefresh refreshView) {
				// The direction string decides in getBusinessUrlList whether the list restarts or
				// is appended to.
				scrollDirection = "up_to_down";
				getBusinessUrlList();
			}

			@Override
			public void onLoadMore(IRefresh refreshView) {
				scrollDirection = "down_to_up";
				getBusinessUrlList();
			}
		}).setOnItemClickListenerCustom(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
				Intent intent = new Intent(BusinessListActivity.this, BusinessDetailActivity.class);
				// The position is shifted down by one before indexing, so a click at position 1
				// opens the first record.
				intent.putExtra("extra_finance_data", businessBalanceList.get(position - 1));
				startActivity(intent);
			}
		});
		getLastestData();
	}

	/**
	 * Each filter label shows its active value in the theme orange, or its default text in gray
	 * when that filter is unset.
	 */
	public void setConditionView() {

		// 设置月、日、type的view显示
		if (TextUtils.isEmpty(currentMonth)) {
			byMonthView.setText(R.string.filter_by_month);
			byMonthView.setTextColor(res.getColor(R.color.txt_gray_34));
		} else {
			byMonthView.setText(currentMonth);
			byMonthView.setTextColor(res.getColor(R.color.common_theme_orange));
		}
		if (TextUtils.isEmpty(currentDay)) {
			byDayView.setText(R.string.filter_by_day);
			byDayView.setTextColor(res.getColor(R.color.txt_gray_34));
		} else {
			byDayView.setText(currentDay);
			byDayView.setTextColor(res.getColor(R.color.common_theme_orange));
		}
		if (currentType == TYPE_ALL) {
			byTypeView.setText(R.string.filter_by_all);
			byTypeView.setTextColor(res.getColor(R.color.txt_gray_34));
		} else {
			if (currentType == TYPE_INCOME) {
				byTypeView.setText(R.string.income);
			} else if (currentType == TYPE_EXPENSE) {
				byTypeView.setText(R.string.expense);
			}
			byTypeView.setTextColor(res.getColor(R.color.common_theme_orange));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		control.cancelAllTasks();
	}

	@Override
	public void initView() {
		super.initView();
		// totalCount comes from the last response; zero hides the list and shows a message that
		// depends on whether any filter is active.
		if (totalCount == 0) {
			noDataView.setVisibility(View.VISIBLE);
			noDataImageView.setVisibility(View.VISIBLE);
			listView.setVisibilityCustom(View.GONE);
			// 0.没有数据:
			// 0) 默认不过滤并查询
			// 1) 有条件查询
			if (TextUtils.isEmpty(currentMonth) && TextUtils.isEmpty(currentDay) && currentType == TYPE_ALL) {
				noDataView.setText(R.string.no_data);
			} else {
				noDataView.setText(R.string.no_business_data);
			}
		} else {
			noDataView.setVisibility(View.GONE);
			noDataImageView.setVisibility(View.GONE);
			listView.setVisibilityCustom(View.VISIBLE);
		}
		// The adapter is created on the first call only; later calls just notify it that the
		// shared list has changed.
		if (businessAdapter == null) {
			businessAdapter = new BusinessAdapter(this, businessBalanceList);
			listView.setAdapterCustom(businessAdapter);
		} else {
			businessAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void getLastestData() {
		super.getLastestData();
		setConditionView();
		// An empty direction marks a new query, so the request starts from page 1 and replaces the
		// list.
		scrollDirection = "";
		getBusinessUrlList();
	}

	/**
	 * 获取当前最新的业务收支明细数据
	 */
	final void getBusinessUrlList() {
		// With no network the refresh indicator is stopped and an error is shown, while the list,
		// the page and the filters stay unchanged.
		if (!AppUtil.isNetWorkConnected(this)) {
			listView.onRefreshFinish();
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText(R.string.network_error);
			return;
		}
		StringBuffer businessUrl = new StringBuffer();

		businessUrl.append(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log"));
		// A pull-down refresh or a new filter (empty direction) starts over from page 1, and its
		// response replaces the list. Load-more keeps both the list and the page count.
		final boolean restart = scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection);
		if (restart) {
			page = 1;
		}
		businessUrl.append("?page=").append(page);
		businessUrl.append("&perpage=").append(20);
		// 按月
		if (!TextUtils.isEmpty(currentMonth)) {
			// "-01" is appended so that the month is converted as the timestamp of its first day.
			businessUrl.append("&search_type=month").append("&date=").append(TimeUtil.dateToTimeStamp(currentMonth + "-01"));
		}
		// 按日
		if (!TextUtils.isEmpty(currentDay)) {
			businessUrl.append("&search_type=day").append("&date=").append(TimeUtil.dateToTimeStamp(currentDay));
		}
		if (currentType != TYPE_ALL) {
			businessUrl.append("&type=").append(currentType);
		}
		LogUtil.d("businessUrl = " + businessUrl.toString());
		// The callback captures restart as it was when the request was sent, so a reply replaces
		// or appends the list according to the action that started it.
		control.requestBusinessList(businessUrl.toString(), new NetListener<BusinessListBean>(BusinessListActivity.this) {

			@Override
			protected void onControlResponseOk(ResponseData<BusinessListBean> result) {
				// resultList is refilled with only the records that this response adds.
				resultList.clear();
				if (restart) {
					businessBalanceList.clear();
				}
				// Worked example: the first load requests page=1 and leaves page at 2, so the next
				// load-more requests page=2 and leaves it at 3.
				page++;
				BusinessListBean businessBalanceBean = (BusinessListBean) result.getData();
				int businessBalanceListLength = businessBalanceList.size();
				for (int i = 0; i < businessBalanceListLength; i++) {
					// Response records whose log_id is already listed are dropped, iterating
					// backwards so that removal does not skip entries; if the list holds 7 and 8
					// and the reply holds 8 and 9, only 9 is appended.
					for (int j = businessBalanceBean.getList().size() - 1; j >= 0; j--) {
						if (businessBalanceList.get(i).getLog_id() == businessBalanceBean.getList().get(j).getLog_id()) {
							businessBalanceBean.getList().remove(j);
						}
					}
				}
				businessBalanceList.addAll(businessBalanceBean.getList());
				resultList.addAll(businessBalanceBean.getList());
				totalCount = businessBalanceBean.getTotalCount();
				initView();
			}

			@Override
			protected void onFinally(ResponseData<BusinessListBean> result) {
				// The pull or load-more indicator is ended here once the request completes.
				listView.onRefreshFinish();
			}

		});
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.iv_close)
	public void closeActivity(View v) {
		finish();
	}

	/**
	 * 显示listview
	 */
	public void displayConditionView() {
		conditionListView.setVisibility(View.VISIBLE);
		conditionListView.startAnimation(enterAnimation);
	}

	/**
	 * 隐藏listview
	 */
	public void dismissConditionView() {
		// The list becomes GONE at once, so a visibility check that follows immediately already
		// sees it hidden.
		conditionListView.setVisibility(View.GONE);
		conditionListView.startAnimation(exitAnimation);
	}

	/**
	 * 获取类型列表
	 */
	public ArrayList<String> getListType() {
		// The entries are, in order, all, income and expense; the adapter in filterByType and the
		// click handler each build this list again.
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(res.getString(R.string.all));
		arrayList.add(res.getString(R.string.income));
		arrayList.add(res.getString(R.string.expense));
		return arrayList;
	}

	/**
	 * 按月过滤
	 */
	@OnClick(R.id.by_month)
	public void filterByMonth(View view) {
		// The calendar is closed first so that it and the condition list are never open together.
		if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
		}
		// If the list is showing types, it is dismissed first; because that sets it GONE, the
		// check below then opens it again showing months instead of merely closing it.
		if (currentClickView == TYPE_VIEW_CLICKED) {
			if (conditionListView.getVisibility() == View.VISIBLE) {
				dismissConditionView();
			}
		}
		currentClickView = MONTH_VIEW_CLICKED;
		conditionListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, DateTimeUtil
				.getRecentThreeDateMonth()));
		// When the list is already showing months, a second tap closes it.
		if (conditionListView.getVisibility() == View.GONE) {
			displayConditionView();
		} else if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		}
	}

	/**
	 * 按日过滤
	 */
	@OnClick(R.id.by_day)
	public void filterByDay(View view) {
		// The condition list is closed before the calendar toggles, which keeps at most one
		// overlay open.
		if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		}
		if (calendarView.getVisibility() == View.GONE) {
			calendarView.displayCalendarView();
		} else if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
		}
	}

	/**
	 * 按类型过滤
	 */
	@OnClick(R.id.by_type)
	public void filterByType(View view) {
		if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
		}
		// Mirrors filterByMonth: when the list is showing months, it switches to types instead of
		// closing.
		if (currentClickView == MONTH_VIEW_CLICKED) {
			if (conditionListView.getVisibility() == View.VISIBLE) {
				dismissConditionView();
			}
		}
		currentClickView = TYPE_VIEW_CLICKED;
		conditionListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getListType()));
		if (conditionListView.getVisibility() == View.GONE) {
			displayConditionView();
		} else if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the calendar first, then the condition list, and only leaves the screen when
		// neither is open.
		if (calendarView.getVisibility() == View.VISIBLE) {
			calendarView.dismissCalendarView();
		} else if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		} else {
			super.onBackPressed();
		}
	}

}
