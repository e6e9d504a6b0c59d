/*
 * Lists complaints filed against a driver. It reuses the feedback-list handling of
 * BaseFeedBackActivity, supplying the complaint endpoint and its own title and empty-list text.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

public class ComplaintListActivity extends BaseFeedBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A driverID of 0 is treated as viewing one's own record: it is replaced by the current
        // driver's id, and the title uses the driver_me wording.
        if (driverID == 0) {
            driverID = AppUtil.getDriverId();
            titleView.setText(String.format(res.getString(R.string.complain_title), res.getString(R.string.driver_me)));
        } else {
            titleView.setText(String.format(res.getString(R.string.complain_title), StringUtil.getDriverName(driverName)));
        }
    }

    @Override
    protected void onResume() {
        // Data is fetched on every resume, so the list reloads whenever the user returns to this
        // screen.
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
        getFeedBackList("/api/v2/to_driver_feedback/list_complain");
    }

    @Override
    public void initView() {
        super.initView();
        if (feedbackList.size() == 0) {
            noDataView.setText(R.string.no_complain);
        }
        totalCountView.setText(String.format(res.getString(R.string.total_complaint), count));
    }
}
