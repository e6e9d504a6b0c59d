/*
 * Handles the network response for the car-type list requested by SelectCarTypeActivity. Both
 * outcomes copy the response code and message onto the activity. Only a successful response parses
 * the data into the activity's name and code lists and rebuilds the list view.
 */
package com.nortevex.driver.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.tools.net.NetListener;

class CarTypeListListener extends
        NetListener<CarTypeListBean> {

    final SelectCarTypeActivity activity;

    CarTypeListListener(SelectCarTypeActivity activity, Activity context) {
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

        // parseJsonResult only refills the lists when the stored code is 0; otherwise initListView
        // shows the lists as they already were.
        activity.parseJsonResult(activity.resultCode, res);
        activity.initListView();
    }
}
