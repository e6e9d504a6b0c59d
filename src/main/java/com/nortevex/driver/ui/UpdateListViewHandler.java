/*
 * Handler for SelectActivity, bound to the looper of the thread that constructs the activity. On
 * any message, it rebuilds the list when resultCode is 0; otherwise it shows resultMsg as a toast.
 */
package com.nortevex.driver.ui;

import android.os.Handler;
import android.os.Message;

import com.nortevex.driver.util.UIUtil;

class UpdateListViewHandler extends Handler {
    final SelectActivity activity;

    UpdateListViewHandler(SelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // The message contents are ignored; the outcome is read from the result fields stored on
        // the activity.
        if (activity.resultCode == 0) {
            activity.initListView();
        } else {
            UIUtil.showToast(activity.resultMsg);
        }
    }
}
