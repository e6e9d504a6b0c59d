/*
 * Shows the driver's bids as a pull-to-refresh list with a colored summary line, loaded page by
 * page through MyBidControl. Pull-down and the first load reset to page 1 and replace the list,
 * while pull-up keeps the page and appends; the scrollDirection string set before each request
 * decides which. Each successful response updates the counts, merges new bids by id into bidDtos
 * and calls initView. initView advances the page, renders the summary through CustomTagHandler and
 * refreshes the adapter. On resume, data is fetched again when the application flags a bid change
 * or the last load is more than five minutes old.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.MyBidDtoAdapter;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.MyBidListBean;
import com.nortevex.driver.bean.MyBidListBean.MyBidDto;
import com.nortevex.driver.control.net.MyBidControl;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.ui.view.pullrefresh.IRefresh;
import com.nortevex.driver.util.AppUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 我的报价Activity
 * 
 */
public class MyBidListActivity extends ActivityBase {
	private static final String TAG = MyBidListActivity.class.getSimpleName();

	/**
	 * Time of the last successful load in epoch ms; 0 means nothing has loaded yet.
	 */
	long lastRequestTimeStamp = 0;

	// 每5分钟最多能调一次接口
	public static final long requestApiInterval = 5 * 60 * 1000;

	/**
	 * Next page to request; reset to 1 for loads that replace the list and incremented in
	 * initView.
	 */
	private int page = 1;

	/**
	 * The adapter holds this list, so it is cleared and refilled in place rather than replaced.
	 */
	ArrayList<MyBidDto> bidDtos = new ArrayList<MyBidDto>();

	/**
	 * Bid ids already in bidDtos, used to drop repeats that show up again on a later page.
	 */
	HashSet<Integer> uniqueBidIds = new HashSet<Integer>();

	private MyBidDtoAdapter myBidDtoAdapter = null;

	private MyBidControl myBidControl = new MyBidControl();

	int totalCount, taskingCount, bidSuccessCount;

	String statisticsInfo;

	@ViewInject(R.id.statistics)
	private TextView statisticsInfoView;

	@ViewInject(R.id.split_line)
	private View splitLine;

	@ViewInject(R.id.my_bid_no_data_tip)
	private TextView noDataTip;

	@ViewInject(R.id.list)
	IRefresh refreshListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_bid_list);
		ViewUtils.inject(this);

		noMoreDataView = (TextView) findViewById(R.id.nomore);

		refreshListView.setRefreshMode(3);
		refreshListView.setOnRefreshListener(new IRefresh.OnRefreshListener() {
			@Override
			public void onRefresh(IRefresh iRefreshView) {
				// 下拉刷新
				scrollDirection = "up_to_down";
				getMyBidList();
			}

			@Override
			public void onLoadMore(IRefresh iRefreshView) {
				// 上拉加载更多
				scrollDirection = "down_to_up";
				getMyBidList();
			}
		});

		DriverApplication driverApplication = (DriverApplication) getApplication();
		boolean isBidChanged = driverApplication.isRefreshMyBid();

		// The first load happens here only when no bid change is flagged; otherwise onCreate
		// fetches nothing.
		if (!isBidChanged) {
			getLastestData();
		}
	}

	/**
	 * 用户点击物理返回键，交由MainActivity处理，不finish本Activity
	 */
	@Override
	public void onBackPressed() {
		// When MainActivity.instance is null the key press is ignored and this page stays open.
		if (MainActivity.instance != null) {
			MainActivity.instance.onBackPressed();
		}
	}

	/**
	 * 当前页面从onPause状态唤醒原页面，判断是否需要更新数据及刷新当前页面
	 */
	@Override
	public boolean isUpdateDataOnResume() {
		DriverApplication driverApplication = (DriverApplication) getApplication();

		// 如果需要刷新我的出价，即刻获取最新数据
		boolean isBidChanged = driverApplication.isRefreshMyBid();
		// A flagged change wins. Otherwise the age check decides, and it is false before any load
		// because the timestamp is still 0. Example: last load at 1,000,000 ms and now 1,300,001
		// ms gives a gap of 300,001, above 5*60*1000 = 300,000, so data is fetched again.
		if (isBidChanged) {
			return true;
		}

		// 如果距离上次获取数据的时间大于5分钟，则去获取最新数据
		return lastRequestTimeStamp != 0
				&& System.currentTimeMillis() - lastRequestTimeStamp > requestApiInterval;

	}

	/**
	 * 获取最新数据
	 */
	@Override
	public void getLastestData() {
		super.getLastestData();

		// An empty direction counts as a load that replaces the list, so page resets to 1.
		scrollDirection = "";
		getMyBidList();
	}

	/**
	 * 获取我的出价列表
	 */
	public void getMyBidList() {

		boolean isNetWorkConnected = AppUtil.isNetWorkConnected(this);
		if (!isNetWorkConnected) {
			splitLine.setVisibility(View.INVISIBLE);
			noDataTip.setVisibility(View.VISIBLE);
			noDataTip.setText(R.string.network_error_tip);
			refreshListView.onRefreshFinish();
		}

		// 非加载更多时从第一页开始请求
		if (!"down_to_up".equals(scrollDirection)) {
			page = 1;
		}

		// page is read when this call is made, so it must already be set by the check above.
		myBidControl.getMyBidList(page, false,
				new NetListener<MyBidListBean>(this) {
					@Override
					protected void onControlResponseOk(
							ResponseData<MyBidListBean> isSuccess) {
						if (isSuccess.isOk()
								&& isSuccess.getData() instanceof MyBidListBean) {
							parseJson(0, null);
							// Stamped only on a usable response, and the five-minute check
							// measures from this time.
							lastRequestTimeStamp = System
									.currentTimeMillis();
							MyBidListBean myBidListBean = isSuccess
									.getData();

							totalCount = myBidListBean.getTotalCount();
							taskingCount = myBidListBean
									.getEvaluatingCount();
							bidSuccessCount = myBidListBean
									.getSelectedCount();

							// 非加载更多时，清空已有列表
							if (!"down_to_up".equals(scrollDirection)) {
								bidDtos.clear();
								// Both collections are cleared together so the id set keeps
								// matching the shown list.
								uniqueBidIds.clear();
							}

							if (myBidListBean.getList() != null
									&& myBidListBean.getList().size() > 0) {
								for (MyBidDto myBidDto : myBidListBean
										.getList()) {
									// Example: if page 2 returns bid 17, which page 1 already
									// showed, it is skipped and the list keeps one copy.
									if (!uniqueBidIds.contains(myBidDto
											.getBidId())) {
										uniqueBidIds.add(myBidDto
												.getBidId());
										bidDtos.add(myBidDto);
										// resultList is filled alongside bidDtos; initView uses
										// its size to decide whether to advance the page.
										resultList.add(myBidDto);
									}
								}
							}
							initView();
						} else {
							AppUtil.showConfirmDialog(MyBidListActivity.this,
									isSuccess.getDataMsg());
						}
					}

					@Override
					protected void onControlResponseError(
							ResponseData<MyBidListBean> isError) {
						AppUtil.showConfirmDialog(MyBidListActivity.this,
								isError.getDataMsg());
					}

					@Override
					protected void onFinally(ResponseData<MyBidListBean> nf) {
						// Stops the pull-to-refresh indicator when the listener reports the
						// request has ended.
						refreshListView.onRefreshFinish();
					}
				});
	}

	@Override
	public void initView() {
		super.initView();
		// The page advances only when resultList has entries, so an empty result asks for the same
		// page again next time.
		if (resultList.size() > 0) {
			page++;
		}
		// Fills the format with the total, selected and evaluating counts in that order; acolor_
		// tags in the string become colored spans through CustomTagHandler.
		statisticsInfo = String.format(res.getString(R.string.my_bid_result),
				totalCount, bidSuccessCount, taskingCount);

		Spanned spanned = Html.fromHtml(statisticsInfo, null,
				new CustomTagHandler(this));

		statisticsInfoView.setText(spanned);

		// With no bids, the summary and divider are hidden and the empty-list tip is shown.
		if (bidDtos.size() == 0) {
			splitLine.setVisibility(View.INVISIBLE);
			noDataTip.setVisibility(View.VISIBLE);
			noDataTip.setText(R.string.my_bid_no_data_tip);
			statisticsInfoView.setVisibility(View.INVISIBLE);
		} else {
			splitLine.setVisibility(View.VISIBLE);
			noDataTip.setVisibility(View.GONE);
			statisticsInfoView.setVisibility(View.VISIBLE);
		}

		// The adapter is created once over bidDtos; later loads only notify it.
		if (myBidDtoAdapter == null) {
			myBidDtoAdapter = new MyBidDtoAdapter(MyBidListActivity.this,
					bidDtos);
			refreshListView.setAdapterCustom(myBidDtoAdapter);
		} else {
			myBidDtoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		myBidControl.cancelAllTasks();
	}

	static class CustomColorTag {
		String color;

		CustomColorTag(String c) {
			// Drops the seven-character acolor_ prefix; for example, tag acolor_blue leaves blue,
			// which is looked up as a color resource name.
			color = c.substring(7);
		}
	}

	public static class CustomTagHandler implements Html.TagHandler {

		private Context context;

		public CustomTagHandler(Context context) {
			this.context = context;
		}

		@Override
		public void handleTag(boolean opening, String tag, Editable output,
				XMLReader xmlReader) {

			if (opening) {
				// opening tag
				if (tag.startsWith("acolor_")) {
					// An opening tag leaves a zero-width marker holding the color name at the
					// current end of the text.
					startCustomColor((SpannableStringBuilder) output,
							new CustomColorTag(tag));
				}
			} else {
				// closing tag
				if (tag.startsWith("acolor_")) {
					endCustomerColor((SpannableStringBuilder) output);
				}
			}
		}

		private void startCustomColor(SpannableStringBuilder output, Object mark) {

			int length = output.length();
			// SPAN_MARK_MARK keeps the marker at this position while text is appended after it.
			output.setSpan(mark, length, length, Spanned.SPAN_MARK_MARK);
		}

		private void endCustomerColor(SpannableStringBuilder output) {

			int len = output.length();
			// The most recent marker belongs to the innermost open tag, so nested color tags close
			// in the right order.
			Object obj = getLast(output, CustomColorTag.class);
			int where = output.getSpanStart(obj);

			// The marker is removed in every case; color is applied only when text lies between it
			// and the current end.
			output.removeSpan(obj);
			if (where != len) {
				CustomColorTag color = (CustomColorTag) obj;
				int colorId = context.getResources().getIdentifier(
						color.color,
						"color",
						context.getApplicationContext().getPackageName());

				// A zero id means no color resource has that name, and the text is left uncolored.
				if (colorId != 0) {
					ColorStateList c = context.getResources().getColorStateList(
							colorId);

					// Colors the text from the marker's start up to the current end.
					output.setSpan(new TextAppearanceSpan(null, 0, 0, c, null),
							where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

		}

		private Object getLast(Spanned text, Class<?> kind) {
			/*
			 * This knows that the last returned object from getSpans() will be
			 * the most recently added.
			 */
			Object[] objs = text.getSpans(0, text.length(), kind);

			// Returns null when no span of that kind exists.
			return objs.length == 0 ? null : objs[objs.length - 1];
		}
	}
}
