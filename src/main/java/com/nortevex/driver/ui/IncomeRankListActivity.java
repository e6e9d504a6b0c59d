/*
 * Shows a driver income ranking list: onCreate reads the "drsid" extra, getRankList asks the
 * server for that ranking, and the success callback copies the title, circle text and entries into
 * the activity's fields before initView renders them. The adapter is built over the same rankList
 * instance, so initView creates it only on the first pass and after that just notifies it. On an
 * error response a confirm dialog shows the server message and initView is not called.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DriverIncomeAdapter;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.bean.DriverIncomeBean;
import com.nortevex.driver.datacenter.conctrol.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;

public class IncomeRankListActivity extends ActivityBase {

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@ViewInject(R.id.tv_rank_circle)
	private TextView rankCircleView;

	@ViewInject(R.id.lv_income_rank)
	private ListView rankListView;

	String title = "";

	String rankCircle = "";

	@OnClick(R.id.header_finish_activity_layout)
	public void closeActivity(View v) {
		finish();
	}

	private int rankId;

	private DriverIncomeAdapter driverIncomeAdapter = null;

	ArrayList<DriverIncomeBean> rankList = new ArrayList<DriverIncomeBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_list);
		// 获取传递过来的参数
		rankId = getIntent().getIntExtra("drsid", -1);
		// When the extra is missing, rankId is -1 and that value is still sent as drsid.
		getRankList(rankId);
	}

	private void getRankList(int rankId) {

		// 拼装请求的url参数
		String url = Globals.ServerURL + "/api/v2/driver/highest_income"
				+ "?drsid=" + rankId;
		LogUtil.d("rankList Url = " + url);
		new DriverInfoControl().getDriverIncomeRank(url,
				new NetListener<DriverIncomeBean.ResultBean>(this) {

					@Override
					protected void onControlResponseError(
							ResponseData<DriverIncomeBean.ResultBean> response) {
						AppUtil.showConfirmDialog(IncomeRankListActivity.this,
								response.getDataMsg());
					}

					@Override
					protected void onControlResponseOk(
							ResponseData<DriverIncomeBean.ResultBean> response) {
						// 先判断一下所有的情况
						DriverIncomeBean.ResultBean resultBean = response
								.getData();
						if (resultBean != null) {
							DriverIncomeBean.DriverIncomeListBean rankListBean = resultBean
									.getResult();
							if (rankListBean != null) {
								title = rankListBean.getTitle();
								rankCircle = rankListBean.getRankCircle();
								if (rankListBean.getList() != null
										&& !rankListBean.getList().isEmpty()) {
									// Entries are appended, not replaced, so a second getRankList
									// call would add its rows after the first; a null or empty
									// list leaves rankList as it was.
									rankList.addAll(rankListBean.getList());
								}
							}
						}

						// 持续渲染画面
						initView();

					}
				});
	}

	@Override
	public void initView() {
		// Runs after every OK response, even when the result or its inner bean is null; in that
		// case the empty-string defaults for title and rankCircle are shown.
		titleView.setText(title);
		rankCircleView.setText(rankCircle);
		// 检查是否是第1次，使用了，如果是，要prepareview
		if (driverIncomeAdapter == null) {
			driverIncomeAdapter = new DriverIncomeAdapter(this, rankList);
			rankListView.setAdapter(driverIncomeAdapter);
		} else {
			// The adapter holds the same rankList object, so a notify is enough to show rows added
			// since it was created.
			driverIncomeAdapter.notifyDataSetChanged();
		}
	}

}
