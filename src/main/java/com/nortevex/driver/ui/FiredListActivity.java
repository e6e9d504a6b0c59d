/*
 * Shows fired feedback entries, loading them through the base class from the list_fire endpoint on
 * every resume, refresh and load-more.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

/**
 * 已解雇列表
 * 
 */
public class FiredListActivity extends BaseFeedBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// driverID 0 means no driver was given, so the current driver's id is used and the title
		// says my; otherwise the driver's name fills the title.
		if (driverID == 0) {
			driverID = AppUtil.getDriverId();
			titleView.setText(String.format(res
					.getString(R.string.my_feedback_history), res
					.getString(R.string.my)));
		} else {
			titleView.setText(String.format(res
					.getString(R.string.my_feedback_history), StringUtil
					.getDriverName(driverName)));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		fetchData();
	}

	@Override
	protected void onCallRefresh() {
		fetchData();
	}

	@Override
	protected void onCallLoadMore() {
		fetchData();
	}

	private void fetchData() {
		getFeedBackList("/api/v2/to_driver_feedback/list_fire");
	}

	@Override
	public void initView() {
		super.initView();

		if (feedbackList.size() == 0) {
			// The no-content text is set only when the list is empty; the total line always shows
			// count.
			noDataView.setText(R.string.fired_list_no_content);
		}
		totalCountView.setText(String.format(
				res.getString(R.string.fired_title), count));
	}

}
