/*
 * Shows the breakdown of one withdrawal log entry, chosen by the intent extras, as a paged
 * pull-to-refresh list. onCreate reads the log id, amounts and time, then calls
 * requestDrawableBlockDetail. Each successful page response appends to list and calls initView,
 * which builds the adapter once and afterwards only notifies it. The shared page counter and
 * scrollDirection decide whether a request restarts at page 1 or fetches the next page. When no
 * items come back, initView hides the list and fills an inflated footer view with the log's own
 * time, amount and id.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DrawableMoneyDetailAdapter;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh.OnRefreshListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.util.TimeUtil;

/**
 * 可提现零钱详情页
 */
public class DrawableMoneyDetailActivity extends ActivityBase {

	@ViewInject(R.id.lv_detail)
	private IRefresh lvDetail;
	@ViewInject(R.id.sv_drawable_total_money)
	private LinearLayout svDetailContent;
	private FinanceControl control;
	/**
	 * Read from the "log_id" extra and defaults to -1 when absent, which
	 * requestDrawableBlockDetail rejects as invalid.
	 */
	private long logId;
	private String money;
	private String withdrawMoney;
	private String time;
	/**
	 * Created on the first initView and kept afterwards, so the footer data given to it at
	 * creation is set only once per page.
	 */
	private DrawableMoneyDetailAdapter adapter;
	@ViewInject(R.id.tv_withdraw_money)
	private TextView tvDrawableMoney;
	@ViewInject(R.id.ll_no_data)
	private LinearLayout footerLayout;
	// 当前页面数据列表
	List<DrawableMoneyDetailBean.DrawableDetailBlockBean> list = new ArrayList<DrawableMoneyDetailBean.DrawableDetailBlockBean>();

	// 当前请求页数(第一页为1)
	int page = 1;
	// 每页请求条数
	private int perpage = 20;

	/**
	 * Holds only the most recent page response; earlier pages live on only in list.
	 */
	DrawableMoneyDetailBean drawableMoneyDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawable_detail);
		ViewUtils.inject(this);
		// Runs after injection because it configures the injected lvDetail; no request can start
		// before control exists, since the only request call comes at the end of onCreate.
		initializeView();
		control = new FinanceControl();
		// 获取intent提供的信息，requestDrawableBlockDetail需要
		Intent intent = getIntent();
		// Must be read before the request below, since it is both the request key and the value
		// checked for validity.
		logId = intent.getLongExtra("log_id", -1);
		money = intent.getStringExtra("money");
		withdrawMoney = intent.getStringExtra("withdraw_money");
		time = intent.getStringExtra("time");
		LogUtil.d("logId = " + logId);
		LogUtil.d("money = " + money);
		LogUtil.d("withdrawMoney = " + withdrawMoney);
		LogUtil.d("time = " + time);
		requestDrawableBlockDetail();
	}

	private void initializeView() {
		noMoreDataView = (TextView) findViewById(R.id.tv_no_more_data);
		lvDetail.setRefreshMode(3);
		lvDetail.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(IRefresh iRefresh) {
				// Pull-down marks a restart from page 1, while onLoadMore's "down_to_up" keeps
				// page so the next one is appended.
				scrollDirection = "up_to_down";
				requestDrawableBlockDetail();
			}

			@Override
			public void onLoadMore(IRefresh iRefresh) {
				scrollDirection = "down_to_up";
				requestDrawableBlockDetail();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the tasks started through control when the page goes away.
		control.cancelAllTasks();
	}

	@Override
	public void initView() {
		super.initView();
		tvDrawableMoney.setText(withdrawMoney);
		// 结束刷新
		lvDetail.onRefreshFinish();

		if (adapter == null) {
			adapter =  new DrawableMoneyDetailAdapter(this, list);
			// 设置"底层fragment"需要显示的数据
			adapter.setFooterData(time, money, logId);
			lvDetail.setAdapterCustom(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		
		// With no items, the list is hidden and the empty-state footer shows this log's time,
		// amount and id instead.
		if (list.size() == 0) {
			// 隐藏内容部分
			LogUtil.d("size = 0!!!!");
			footerLayout.setVisibility(View.VISIBLE);
			lvDetail.setVisibilityCustom(View.GONE);
			View foot = LayoutInflater.from(this).inflate(R.layout.view_common_fragment_footer, null);
			footerLayout.addView(foot);
			// 设置底层"空数据"页面
			TextView tvTime = (TextView) foot.findViewById(R.id.tv_drawable_time);
			TextView tvMoney = (TextView) foot.findViewById(R.id.tv_drawable_money);
			TextView tvOrder = (TextView) foot.findViewById(R.id.tv_drawable_order);
			tvTime.setText(TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(time)));
			LogUtil.d("getMoney = " + money);
			// Amounts that are already signed, or zero, are shown as given, and others go through
			// format_text_pay; for example "-12.50" and "0.00" appear unchanged, while "12.50" is
			// put into the format string.
			if (money.contains("-") || money.contains("+") || money.equals("0") || money.equals("0.00")) {
				tvMoney.setText(money);
			} else {
				tvMoney.setText(String.format(res.getString(R.string.format_text_pay), money));
			}
			tvOrder.setText(String.format(res.getString(R.string.text_tell_give_order_number), logId));
		} else {
			// 有请求到数据的情况
			footerLayout.setVisibility(View.GONE);
			lvDetail.setVisibilityCustom(View.VISIBLE);
		}
	}

	@Override
	public void getLastestData() {
		super.getLastestData();
		// An empty direction counts as a fresh load, so the list is cleared and paging restarts at
		// page 1.
		scrollDirection = "";
		requestDrawableBlockDetail();
	}
	
	/**
	 * 
	 * @description 请求可提现零钱详情页
	 */
	final void requestDrawableBlockDetail() {
		// Ids of zero or below, including the -1 default, stop here with a dialog and no request
		// is made.
		if (logId <= 0) {
			showErrorDialog(res.getString(R.string.text_id_error));
		} else {
			// On pull-down or a fresh load the list is emptied and redrawn before the request and
			// page goes back to 1; on load-more both are kept so the response appends.
			if (scrollDirection.equals("up_to_down") || TextUtils.isEmpty(scrollDirection)) {
				list.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				page = 1;
			}
			// Each success increments page, so the first load asks for page 1 and leaves page at
			// 2, the next pull-up asks for page 2, and a pull-down resets it to 1.
			control.requestWithdrawDetail(logId, page, perpage, new NetListener<DrawableMoneyDetailBean>(this) {
				@Override
				protected void onControlResponseOk(ResponseData<DrawableMoneyDetailBean> data) {
					// resultList is refilled with this page's items only, while list keeps every
					// page loaded so far.
					resultList.clear();
					// 页数递增，请求下一页数据
					page++;
					// 当前页的具体数据
					drawableMoneyDetailBean = data.getData();
					// 更新可提现账单当前数据列表 和网络请求结果列表
					list.addAll(drawableMoneyDetailBean.getList());
					resultList.addAll(drawableMoneyDetailBean.getList());
					// 使用服务器返回的数据填充 
					initView();
				}
			});
		}
	}

	@OnClick(R.id.btn_close)
	public void closeActivity(View v) {
		finish();
	}

	/**
	 * @description 账单id无效时，提示是否返回的弹出框。
	 */
	private void showErrorDialog(String msg) {
		// Confirm dismisses the dialog and closes the page; cancel only dismisses it, leaving the
		// page open with nothing requested.
		WithImageDialogUtil.showConfirmInfoDialog(this, msg, new DialogCallback() {

			@Override
			public void confirmCallback(WithImageDialog dialog) {
				//点击确认，关闭此界面
				dialog.dismiss();
				finish();
			}

			@Override
			public void cancelCallback(WithImageDialog dialog) {
				dialog.dismiss();
			}
		});
	}
}
