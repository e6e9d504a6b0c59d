/*
 * Handles the network response for the car-type list requested by SelectFilterCarTypeActivity.
 * Either outcome copies the response code and message onto the activity. On success, the activity
 * parses the data and rebuilds its list, then shows the warning dialog when its showAll flag is
 * false.
 */
package com.nortevex.driver.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.tools.net.NetListener;

class CarTypeFilterListener extends
        NetListener<CarTypeListBean> {

    final SelectFilterCarTypeActivity activity;

    CarTypeFilterListener(SelectFilterCarTypeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onControlResponseError(ResponseData<CarTypeListBean> res) {

        activity.resultCode = res.getDataCode();
        activity.resultMsg = res.getDataMsg();
    }

    @Override
    protected void onControlResponseOk(ResponseData<CarTypeListBean> res) {

        activity.resultCode = res.getDataCode();
        activity.resultMsg = res.getDataMsg();

        // Parsing must come before initListView so that the list is built from the fresh data;
        // showAll is only set inside parseJsonResult, so the dialog check must come after it.
        activity.parseJsonResult(activity.resultCode, res);
        activity.initListView();
        if (!activity.showAll) {
            activity.showWarningDialog();
        }
    }
}
