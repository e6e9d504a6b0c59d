/*
 * Selection listener for SelectFilterCarTypeActivity: when the activity's config select mode is 0,
 * any tap returns the selection at once through returnData; in other modes this listener does
 * nothing.
 */
package com.nortevex.driver.ui;

import android.view.View;

import com.nortevex.driver.common.widget.selectpage.SelectListView.OnSelectedItemListener;

class SelectedItemListener implements OnSelectedItemListener {

    final SelectFilterCarTypeActivity activity;

    SelectedItemListener(SelectFilterCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View v, int index, boolean select) {
        if (activity.config.getSelectMode() == 0) {
            activity.returnData();
        }
    }
}
