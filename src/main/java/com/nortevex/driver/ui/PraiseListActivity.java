/*
 * Lists the praise feedback for a driver, built on BaseFeedBackActivity. It sets the title, the
 * empty text and the total count. It reloads from one fixed endpoint on resume, on refresh and on
 * load-more.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

/**
 * 全部好评
 */
public class PraiseListActivity extends BaseFeedBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A driverID of 0 means the current driver's own list: the id is filled from AppUtil and
        // the title uses the "mine" string; otherwise the title uses the passed driver name.
        if (driverID == 0) {
            driverID = AppUtil.getDriverId();
            titleView.setText(String.format(res.getString(R.string.all_praise), res
                    .getString(R.string.mine)));
        } else {
            titleView.setText(String.format(res.getString(R.string.all_praise),
                    StringUtil.getDriverName(driverName)));
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The no-data text is only replaced when the list holds no items.
        if (feedbackList.size() == 0) {
            noDataView.setText(R.string.praise_no_data);
        }

        totalCountView.setText(String.format(res.getString(R.string.count_praise), count));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume also covers the first display, since onCreate does not fetch.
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
        getFeedBackList("/api/v2/to_driver_feedback/list_praise");
    }
}
