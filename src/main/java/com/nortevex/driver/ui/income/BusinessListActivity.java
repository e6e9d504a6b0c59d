/*
 * Shows a paged list of the driver's business records that can be filtered by month, by single day
 * or by income/expense type. Each filter click stores its choice in filterMonth, filterDay or
 * curTypeFilter and then calls loadData. loadData first redraws the three filter headers from
 * those fields and then asks FinanceControl for one page. transferDate turns the response into a
 * flat list with month header rows and first/last markers, which either replaces the adapter's
 * data (page 1) or is appended to it. The month and type choices share one dropdown list, and
 * isMonthClicked/isTypeClicked record which of them it is showing; the calendar is a separate
 * picker.
 */
package com.nortevex.driver.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.adapter.BusinessBillRecyclerAdapter;
import com.nortevex.driver.adapter.SimpleSelectorListRecyclerAdapter;
import com.nortevex.driver.components.income.bean.BusinessBillBean;
import com.nortevex.driver.components.income.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.BusinessListBean.BusinessBean;
import com.nortevex.driver.datacenter.bean.SimpleSelectorBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.aspectj.IncomeAspect;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.ui.view.DividerItemDecoration;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.calendarview.YnCalendarDate;
import com.nortevex.driver.util.calendarview.YnCalendarView;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.calterel.android.netframework.ResponseData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BusinessListActivity extends ActivityBase {

	/**
	 * Single-day picker opened by filterByDay; its date listener sets filterDay and reloads page
	 * 1.
	 */
	@ViewInject(R.id.my_business_filter_calendar_view)
	YnCalendarView calendarView;

	/**
	 * One dropdown shared by the month and type filters; its items are whatever monthData or
	 * typeData was last passed to filterAdapter.setData.
	 */
	@ViewInject(R.id.my_business_filter_lv)
	RecyclerView conditionListView;

	/**
	 * Gray overlay shown while the dropdown or calendar is open; tapping it runs onBgClicked.
	 */
	@ViewInject(R.id.my_business_filter_gray_view)
	View        grayBgV;

	@ViewInject(R.id.my_business_by_month_tv)
	private TextView byMonthTv;
	@ViewInject(R.id.my_business_by_month_iv)
	private ImageView    byMonthIv;

	@ViewInject(R.id.my_business_by_day_tv)
	private TextView byDayTv;
	@ViewInject(R.id.my_business_by_day_iv)
	private ImageView    byDayIv;


	@ViewInject(R.id.my_business_by_type_tv)
	private TextView byTypeTv;
	@ViewInject(R.id.my_business_by_type_iv)
	private ImageView    byTypeIv;


	@ViewInject(R.id.my_business_swift_rv)
	YnRefreshLinearLayout recyclerLayout;


	/*背后的数值*/
	// 按月份候选
	List<SimpleSelectorBean> monthData;
	//保存当前选择的月份值
	String                   filterMonth= "";

	//保存当前选择的日期值
	String filterDay = "";


	/**
	 * Built once by getTypeListData on the first filterByType call; its selected flags persist
	 * between openings.
	 */
	List<SimpleSelectorBean> typeData;

	SimpleSelectorListRecyclerAdapter filterAdapter;
	/**
	 * Holds both month header rows (viewType 1) and record rows, as produced by transferDate.
	 */
	BusinessBillRecyclerAdapter billAdapter;

	private Animation enterAnimation;
	private Animation exitAnimation;

	/**
	 * Issues the list request; its pending tasks are cancelled in onDestroy.
	 */
	private FinanceControl control;

	//保存当前选中的类型，先初始化为-1
	int curTypeFilter = -1;
	//全部，收入，支出
	static int TYPE_ALL = -1;
	/**
	 * TYPE_INCOME and TYPE_EXPENSE are sent as is in the "type" query parameter; TYPE_ALL leaves
	 * the parameter out.
	 */
	static int TYPE_INCOME = 0;
	static int TYPE_EXPENSE = 1;

	//记录上一次的状态，有选中月份时，打开收起分类下拉框之后，背景月份要置蓝
	boolean isMonthClicked = false;
	/**
	 * isMonthClicked and isTypeClicked tell onItemClick and dismissConditionView which list fills
	 * the dropdown; dismissConditionView clears both.
	 */
	boolean isTypeClicked = false;
	boolean isDayClicked = false;

	//契约冻结金额提示语
	String contractFreezeText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before the loadData call at the end of onCreate, which sends its request
		// through control.
		control = new FinanceControl();

		setContentView(R.layout.activity_business_list);
		// Injection runs after setContentView so the @ViewInject ids resolve against this layout,
		// and before any listener below touches the views.
		ViewUtils.inject(this);

		enterAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_list_down_in);
		exitAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_list_down_out);
		// At the end of the exit animation the dropdown is set to GONE.
		exitAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				conditionListView.setVisibility(View.GONE);

			}

		});


		conditionListView = (RecyclerView) findViewById(R.id.my_business_filter_lv);
		//为每一个item添加分隔线
		DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext());
		itemDecoration.setPaddingStart(UIUtil.dip2px(20));
		itemDecoration.setPaddingEnd(UIUtil.dip2px(20));
		conditionListView.addItemDecoration(itemDecoration);

		filterAdapter = new SimpleSelectorListRecyclerAdapter(getApplicationContext(), conditionListView);

		// 点击某一条件执行操作，调用接口获取账单列表
		filterAdapter.setOnItemClickedListener(new BaseRecyclerViewAdapter.OnItemClickedListener() {
			@Override
			public void onItemClick(int position) {
				// position indexes the adapter's current list, which is monthData or typeData
				// depending on which filter button was pressed last.
				SimpleSelectorBean bean = filterAdapter.getDatas().get(position);

				// Choosing a month clears the day filter, so the month and day filters never apply
				// at the same time; the selection flags are reset so that only the tapped entry is
				// marked.
				if (isMonthClicked) {
					filterMonth = bean.getName();

					//清空日期筛选条件
					filterDay = "";

					for (SimpleSelectorBean month : monthData) {
						month.setSelected(false);
					}
					bean.setSelected(true);
				} else if (isTypeClicked) {
					//保存当前选中的类型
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

				// Runs while isMonthClicked/isTypeClicked still name the open list, so the right
				// header is recolored before the flags are cleared.
				dismissConditionView();

				// Page 1 with the loading indicator, so the adapter's data is replaced rather than
				// appended to.
				loadData(1, true);
			}
		});


		calendarView.setOnDateSelectedListener(new YnCalendarView.DateSelectedListener() {
			@Override
			public void onDateSelect(YnCalendarDate date) {
				// 1.先隐藏日历选择器
				calendarView.dismissCalendarView();

				//取消背后置灰
				grayBgV.setVisibility(View.GONE);

				//判断选择的日期是不是在今天之前，不允许选择今天之后
				long currentTime = TimeUtil.dateToTimeStamp(date.toString());
				// The date string becomes a timestamp and is compared with the server-adjusted
				// time; for a future day filterDay keeps its old value, the day header is redrawn
				// to its previous look, and a toast is shown.
				long serverTime = TimeUtil.getServerTimeByDiff();
				if (currentTime > serverTime) {
					displayDayCondition();
					UIUtil.showToast(R.string.calendar_no_more_future);
					return;
				}

				// 2.重置筛选条件
				filterDay = date.toString();

				//清空月份
				filterMonth = "";

				//弹起之后恢复当前的筛选显示状态
				isDayClicked = false;

				loadData(1, true);


			}
		});

		noMoreDataView = (TextView) findViewById(R.id.load_no_more_text);

		billAdapter = new BusinessBillRecyclerAdapter(getApplicationContext(), recyclerLayout);
		//点击事件，月份标题条目不响应
		billAdapter.setOnItemClickedListener(new BaseRecyclerViewAdapter.OnItemClickedListener() {
			@Override
			public void onItemClick(int position) {
				// viewType 1 rows are month headers created by transferDate and carry no record,
				// so tapping them does nothing.
				if (billAdapter.getDatas().get(position).getViewType() != 1) {
					toBusinessDetailActivity(billAdapter.getDatas().get(position));
				}

			}
		});


		// Paging loads pass showLoading=false; any page after 1 is appended by addData.
		recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
			@Override
			public void onLoadData(int pageNum) {

				loadData(pageNum, false);
			}
		});
		recyclerLayout.setEmptyText("暂无业务明细");
		recyclerLayout.setEmptyImgRes(R.drawable.hyst_kong);
		// 展示第一页
		loadData(1, true);
	}

	/**
	 * 跳转到业务明细详情页
	 */
	final void toBusinessDetailActivity(BusinessBillBean businessBillBean) {
		// The join point is created before the body runs, and the finally block notifies
		// IncomeAspect even if startActivity throws.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, businessBillBean);
		try {
			Intent intent = new Intent(this, BusinessDetailActivity.class);
			intent.putExtra("extra_finance_data", businessBillBean);
			// contractFreezeText comes from the latest successful response and stays null until
			// one arrives.
			intent.putExtra("extra_freeze_string", contractFreezeText);
			startActivity(intent);
		} finally {
			IncomeAspect.aspectOf().toBusinessDetailActivity(point);
		}
	}

	/**
	 * 刷新筛选条件的显示并加载指定页
	 */
	final void loadData(int pageNum, boolean showLoading) {
		// Headers are redrawn before the request, so they show the new filters at once instead of
		// waiting for the response.
		displayConditionView();
		getBusinessUrlList(pageNum, showLoading);
	}

	private void displayConditionView() {
		//初始化背后显示状态
		displayMonthCondition();
		displayDayCondition();
		displayTypeCondition();
	}

	private void displayMonthCondition() {
		// The header turns blue only for a month other than the first entry ("All"); when
		// filterMonth is empty, the check stops before reading monthData, which stays null until
		// the month list is first opened.
		if (!TextUtils.isEmpty(filterMonth) && !monthData.get(0).getName().equals(filterMonth)) {
			byMonthTv.setText(filterMonth);
			byMonthTv.setTextColor(res.getColor(R.color.main_blue_color));
			setRightDrawable(byMonthIv, byMonthIv_DOWN_TYPE_UP);
		} else {
			byMonthTv.setText(R.string.business_filter_by_month);
			byMonthTv.setTextColor(res.getColor(R.color.contentTextColor));
			setRightDrawable(byMonthIv, byMonthIv_DOWN_TYPE_NORMAL);
		}
	}

	/**
	 * 显示日期筛选框的背景显示状态
	 */
	void displayDayCondition() {
		// An empty filterDay means no day filter, so the header shows its default label in gray
		// with a down arrow.
		if (TextUtils.isEmpty(filterDay)) {
			byDayTv.setText(R.string.business_filter_by_day);
			byDayTv.setTextColor(res.getColor(R.color.contentTextColor));
			setRightDrawable(byDayIv, byMonthIv_DOWN_TYPE_NORMAL);
		} else {
			byDayTv.setText(filterDay);
			byDayTv.setTextColor(res.getColor(R.color.main_blue_color));
			setRightDrawable(byDayIv, byMonthIv_DOWN_TYPE_UP);
		}
	}

	private void displayTypeCondition() {
		// Any value other than TYPE_ALL turns the header blue; only TYPE_INCOME and TYPE_EXPENSE
		// change its text.
		if (curTypeFilter == TYPE_ALL) {
			byTypeTv.setText(R.string.business_filter_by_type);
			byTypeTv.setTextColor(res.getColor(R.color.contentTextColor));
			setRightDrawable(byTypeIv, byMonthIv_DOWN_TYPE_NORMAL);
		} else {
			if (curTypeFilter == TYPE_INCOME) {
				byTypeTv.setText(R.string.business_title_income);
			} else if (curTypeFilter == TYPE_EXPENSE) {
				byTypeTv.setText(R.string.business_title_expense);
			}
			setRightDrawable(byTypeIv, byMonthIv_DOWN_TYPE_UP);
			byTypeTv.setTextColor(res.getColor(R.color.main_blue_color));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		control.cancelAllTasks();
	}


	private void getBusinessUrlList(final int pageNum,final boolean showLoading) {
		// Example: page 2 with the income type and no date filter gives
		// "...get_business_log?page=2&perpage=20&type=0".
		StringBuffer url = new StringBuffer();
		url.append(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log"));
		url.append("?page=" ).append( pageNum);
		// The page size of 20 matches the size < 20 end-of-list check in transferDate.
		url.append("&perpage=" ).append( 20);

		// A month "YYYY-MM" gets "-01" appended so it is sent as the timestamp of the month's
		// first day; the handlers clear one date filter when the other is set, so at most one
		// search_type is added.
		if (!TextUtils.isEmpty(filterMonth) && !filterMonth.equals(monthData.get(0).getName())) {
			url.append("&search_type=month" ).append("&date=" ).append(TimeUtil.dateToTimeStamp(filterMonth + "-01"));
		}
		if (!TextUtils.isEmpty(filterDay)) {
			url.append("&search_type=day" ).append("&date=" ).append(TimeUtil.dateToTimeStamp(filterDay));
		}


		if (curTypeFilter != TYPE_ALL) {
			url.append("&type=" ).append(curTypeFilter);
		}
		LogUtil.d("businessUrl = " + url.toString());
		control.requestBusinessList(url.toString(), new NetListener<BusinessListBean>(BusinessListActivity.this) {

			@Override
			public void beforeResponse() {
				// The loading UI appears only for explicit reloads; pull-to-load pages skip it.
				if(showLoading){
					super.beforeResponse();
				}
			}

			@Override
			protected void onControlResponseOk(ResponseData<BusinessListBean> data) {
				BusinessListBean businessList = data.getData();
				List<BusinessBean> businesses = businessList.getList();

				// transferDate has to run before setData/addData, because for later pages it reads
				// the adapter's current last row to continue the month grouping.
				List<BusinessBillBean> billList = transferDate(businesses, pageNum);
				if (pageNum == 1) {
					billAdapter.setData(billList);
				} else {
					billAdapter.addData(billList);
				}


				// Stored for the detail screen opened from this list.
				contractFreezeText = businessList.getTaskFreezeDesc();
			}

			@Override
			protected void onFinally(ResponseData<BusinessListBean> data) {
				// onFinally stops the refresh spinner whether the request succeeded or not.
				recyclerLayout.hideRefresh();
			}

		});
	}

	/**
	 * 根据网络数据区分显示月份
	 * 条目类型：1 月份标题，2 月份下第一条，3 月份下最后一条
	 */
	List<BusinessBillBean> transferDate(List<BusinessBean> list, int pageNum) {
		//用于下拉刷新的时候记录下原先的month
		int month;
		// An empty page means there is nothing more to load: the last row already shown is marked
		// viewType 3 to close the list, and null is returned to the caller.
		if (list == null || list.size() == 0) {
			//网络请求到的数据为空则表示没有更多了
			List<BusinessBillBean> data = billAdapter.getDatas();
			if (data != null && data.size() > 0) {
				data.get(data.size() - 1).setViewType(3);
				billAdapter.notifyDataSetChanged();
			}

			return null;
		}

		List<BusinessBillBean> billList = new ArrayList<BusinessBillBean>();
		//当前显示的列表数据
		List<BusinessBillBean> datas = billAdapter.getDatas();
		// A fresh list (page 1 or an empty adapter) starts with a header for the first record's
		// month; otherwise grouping continues with the month of the adapter's last row.
		if (datas == null || datas.size() == 0 || pageNum == 1) {
			//先往billList中添加一条月份数据

			BusinessBillBean billBean = new BusinessBillBean();
			billBean.setViewType(1);
			//获取月份
			month = list.get(0).getMonth();
			billBean.setMonth(month);
			billList.add(billBean);
		} else {
			//没有分割线
			month = datas.get(datas.size() - 1).getMonth();
		}

		//网络请求返回的条目数
		int size = list.size();
		// Example for a fresh page with record months [5,5,4,4]: header(5), row(5, type 2),
		// row(5); then the month changes, so that row becomes type 3, followed by header(4) and
		// row(4, type 2); the last row(4) gets type 3 because 4 < 20.
		for (int i = 0; i < size; i++) {
			BusinessBean businessBean = list.get(i);
			// 跟当前month相同，是同同一换月份的数据
			if (month == businessBean.getMonth()) {
				BusinessBillBean bean = new BusinessBillBean();
				bean.setBean(businessBean);
				bean.setMonth(month);
				// Type 2 marks only the first record of a fresh list; on appended pages the first
				// record just continues the current month.
				if (i == 0 && (datas == null || datas.size() == 0 || pageNum == 1)) {
					//列表刷新的第一条
					bean.setViewType(2);
				}

				// A page shorter than 20 means the server has no more records, so its last record
				// closes the list.
				if (i == size - 1 && size < 20) {
					//列表刷新的最后一条
					bean.setViewType(3);
				}

				//加入到数组中
				billList.add(bean);
			} else {
				//换月份了则获取新的月份
				BusinessBillBean curBillBean = billList.isEmpty() ? datas.get(datas.size() - 1)
						: billList.get(billList.size() - 1);
				curBillBean.setViewType(3);

				//先添加月份数据
				BusinessBillBean billBean = new BusinessBillBean();
				billBean.setViewType(1);
				//获取月份
				month = businessBean.getMonth();

				billBean.setMonth(month);
				billList.add(billBean);

				//再添加具体账单数据
				BusinessBillBean bean = new BusinessBillBean();
				bean.setBean(businessBean);
				bean.setMonth(month);
				bean.setViewType(2);
				billList.add(bean);

			}
		}

		return billList;
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.global_head_back)
	public void closeActivity(View view) {
		finish();
	}

	/**
	 * 点击背景时，隐藏下面的条件筛选（日历，月份筛选，账单类型筛选）
	 */
	@OnClick(R.id.my_business_filter_gray_view)
	private void onBgClicked(View view) {
		// Does nothing when the dropdown is already hidden.
		dismissConditionView();
		//收起日期条件框

		if(calendarView.getVisibility() == View.VISIBLE){
			calendarView.dismissCalendarView();
			//取消背后置灰
			grayBgV.setVisibility(View.GONE);

			displayDayCondition();
		}
		isDayClicked = false;
	}

	/**
	 * 显示条件筛选框
	 *
	 * @param type 0： 显示月份筛选框； 1：显示类型筛选框
	 */
	@SuppressWarnings("deprecation")
	public void displayConditionView(int type) {
		TextView titleTv = null;
		ImageView dropIv = null;
		// Callers pass 0 for the month list or 1 for the type list; each gets its own fixed
		// dropdown height.
		if (type == 0) {
			titleTv = byMonthTv;
			dropIv = byMonthIv;
			//设置高度
			conditionListView.getLayoutParams().height = UIUtil.dip2px(178);
			isMonthClicked = true;
		} else if (type == 1) {
			titleTv = byTypeTv;
			dropIv = byTypeIv;
			//设置高度
			conditionListView.getLayoutParams().height = UIUtil.dip2px(134);
			isTypeClicked = true;
		}

		//设置向上的图片
		setRightDrawable(dropIv,
				byMonthIv_DOWN_TYPE_BLUE_UP);
		// While the dropdown is open its header is blue with the blue arrow; dismissConditionView
		// later restores it from the saved filter.
		titleTv.setTextColor(res.getColor(R.color.main_blue_color));

		grayBgV.setVisibility(View.VISIBLE);
		conditionListView.setVisibility(View.VISIBLE);
		conditionListView.startAnimation(enterAnimation);
	}

	/**
	 * 隐藏条件筛选框
	 */
	@SuppressWarnings("deprecation")
	public void dismissConditionView() {
		// Guarded by visibility, so repeated calls have no effect.
		if (conditionListView.getVisibility() == View.VISIBLE) {
			TextView titleTv = null;
			ImageView dropIv = null;
			boolean isLast = false;
			if (isMonthClicked) {
				titleTv = byMonthTv;
				dropIv = byMonthIv;

				//先进行一次判断，是否之前有选择过月份，再没有选择月份的时候显示灰色的向下状态，否则为蓝色
				isLast = (!StringUtil.isEmpty(filterMonth))
						&& !monthData.get(0).getName().equals(filterMonth);
			} else if (isTypeClicked) {
				titleTv = byTypeTv;
				dropIv = byTypeIv;
				isLast = -1 != curTypeFilter;
			}

			//其它筛选条件
			if (titleTv != null) {
				if (isLast) {
					setRightDrawable(dropIv,
							byMonthIv_DOWN_TYPE_UP);

					titleTv.setTextColor(res.getColor(R.color.main_blue_color));
				} else {
					setRightDrawable(dropIv,
							byMonthIv_DOWN_TYPE_NORMAL);

					titleTv.setTextColor(res
							.getColor(R.color.contentTextColor));
				}
			}
			isMonthClicked = false;
			isTypeClicked = false;

			grayBgV.setVisibility(View.GONE);
			conditionListView.setVisibility(View.GONE);
			// The exit animation plays on the list, whose listener sets it to GONE again when the
			// animation ends.
			conditionListView.startAnimation(exitAnimation);
		}
	}

	/**
	 * 获取类型列表数据
	 */
	public ArrayList<SimpleSelectorBean> getTypeListData() {
		// The first entry is "All", selected by default; onItemClick matches entries by these same
		// resource strings.
		ArrayList<SimpleSelectorBean> list = new ArrayList<SimpleSelectorBean>();

		SimpleSelectorBean bean = new SimpleSelectorBean();
		bean.setName(res.getString(R.string.global_title_all));
		//默认选择状态
		bean.setSelected(true);
		list.add(bean);

		bean = new SimpleSelectorBean();
		bean.setName(res.getString(R.string.business_title_income));
		list.add(bean);

		bean = new SimpleSelectorBean();
		bean.setName(res.getString(R.string.business_title_expense));
		list.add(bean);

		return list;
	}

	/**
	 * 按月筛选
	 */
	@OnClick(R.id.my_business_by_month_ll)
	public void filterByMonth(View v) {
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, v);
		try {
			// Opening the month list closes the calendar first, so only one picker is open at a
			// time.
			if (calendarView.getVisibility() == View.VISIBLE) {
				calendarView.dismissCalendarView();
				isDayClicked = false;
			}
			if (isTypeClicked && conditionListView.getVisibility() == View.VISIBLE) {
				dismissConditionView();
			}
			// monthData is built once: "All" first, then the names returned by
			// getRecentThreeDateMonth, with "All" selected.
			if (monthData == null) {
				monthData = new ArrayList<SimpleSelectorBean>();
			}
			if (monthData.size() == 0) {
				//第一项为全部，其后为最近的月份
				SimpleSelectorBean allBean = new SimpleSelectorBean();
				allBean.setName("全部");
				allBean.setSelected(true);
				monthData.add(allBean);
				for (String monthName : TimeUtil.getRecentThreeDateMonth()) {
					SimpleSelectorBean monthBean = new SimpleSelectorBean();
					monthBean.setName(monthName);
					monthData.add(monthBean);
				}
			}
			// The data is set before the toggle check, so even a close refills the adapter with
			// month entries.
			filterAdapter.setData(monthData);
			// A tap opens a hidden dropdown and closes a visible one.
			if (conditionListView.getVisibility() == View.GONE) {
				isMonthClicked = true;
				displayConditionView(0);
			} else if (conditionListView.getVisibility() == View.VISIBLE) {
				dismissConditionView();
			}
		} finally {
			IncomeAspect.aspectOf().filterByMonth(point);
		}
	}

	/**
	 * 按日期条件筛选
	 */
	@OnClick(R.id.my_business_by_day_ll)
	public void filterByDay(View v) {
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, v);
		try {
			// Any open dropdown is closed before the calendar toggles.
			if (conditionListView.getVisibility() == View.VISIBLE) {
				dismissConditionView();
			}
			if (calendarView.getVisibility() == View.GONE) {
				grayBgV.setVisibility(View.VISIBLE);
				calendarView.displayCalendarView();
				isDayClicked = true;
				setRightDrawable(byDayIv, byMonthIv_DOWN_TYPE_BLUE_UP);
				byDayTv.setTextColor(res.getColor(R.color.main_blue_color));
			} else if (calendarView.getVisibility() == View.VISIBLE) {
				grayBgV.setVisibility(View.GONE);
				calendarView.dismissCalendarView();
				isDayClicked = false;
				// If a day is already chosen, the header stays blue after the calendar closes.
				if (StringUtil.isEmpty(filterDay)) {
					setRightDrawable(byDayIv, byMonthIv_DOWN_TYPE_NORMAL);
					byDayTv.setTextColor(res.getColor(R.color.contentTextColor));
				}
			}
		} finally {
			IncomeAspect.aspectOf().filterByDay(point);
		}
	}

	/**
	 * 按类型筛选
	 */
	@OnClick(R.id.my_business_by_type_ll)
	public void filterByType(View v) {
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, v);
		try {
			if (calendarView.getVisibility() == View.VISIBLE) {
				calendarView.dismissCalendarView();
			}
			// Only a month list that is showing is closed first; if the type list is already open,
			// the toggle below closes it.
			if (isMonthClicked && conditionListView.getVisibility() == View.VISIBLE) {
				dismissConditionView();
			}
			if (typeData == null) {
				typeData = getTypeListData();
			}
			filterAdapter.setData(typeData);
			if (conditionListView.getVisibility() == View.GONE) {
				displayConditionView(1);
			} else if (conditionListView.getVisibility() == View.VISIBLE) {
				dismissConditionView();
			}
		} finally {
			IncomeAspect.aspectOf().filterByType(point);
		}
	}

	/**
	 * Arrow states: gray down when idle, black up when a filter is active, blue up while the
	 * picker is open.
	 */
	private static final int byMonthIv_DOWN_TYPE_NORMAL = 0;
	private static final int byMonthIv_DOWN_TYPE_UP = 1;
	private static final int byMonthIv_DOWN_TYPE_BLUE_UP = 2;

	private void setRightDrawable(ImageView view, int type) {
		// A null view or an out-of-range type is ignored.
		if (view == null || type < 0 || type > byMonthIv_DOWN_TYPE_BLUE_UP) {
			return;
		}
		switch (type) {
			case byMonthIv_DOWN_TYPE_NORMAL:
				view.setImageResource(R.drawable.black_triangle_down);
				break;
			case byMonthIv_DOWN_TYPE_UP:
				view.setImageResource(R.drawable.black_triangle_up);
				break;
			case byMonthIv_DOWN_TYPE_BLUE_UP:
				view.setImageResource(R.drawable.blue_triangle);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the calendar first, then the dropdown, and finishes the activity only when
		// neither is open.
		if(calendarView.getVisibility() == View.VISIBLE){
			calendarView.dismissCalendarView();
			//取消背后置灰
			grayBgV.setVisibility(View.GONE);

			displayDayCondition();
		} else if (conditionListView.getVisibility() == View.VISIBLE) {
			dismissConditionView();
		} else {
			super.onBackPressed();
		}

	}

	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("BusinessListActivity.java", BusinessListActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "toBusinessDetailActivity", "com.nortevex.driver.ui.income.BusinessListActivity", "com.nortevex.driver.datacenter.bean.BusinessBillBean", "businessBillBean", "", "void"), 212);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "filterByMonth", "com.nortevex.driver.ui.income.BusinessListActivity", "android.view.View", "view", "", "void"), 501);
		ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "filterByDay", "com.nortevex.driver.ui.income.BusinessListActivity", "android.view.View", "view", "", "void"), 544);
		ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "filterByType", "com.nortevex.driver.ui.income.BusinessListActivity", "android.view.View", "view", "", "void"), 576);
	}

}
