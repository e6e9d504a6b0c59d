/*
 * Network listener for the lottery order-detail request that getLotteryOrder starts. On a
 * successful response it opens the product address screen with the returned ExchangeLogBean and 0,
 * then closes the web screen.
 */
package com.nortevex.driver.components.common.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.tegral.LettoryProductAddressActivity;
import com.nortevex.driver.components.tegral.bean.ExchangeLogBean;
import com.nortevex.driver.tools.net.NetListener;

class TegralOrderListener extends NetListener<ExchangeLogBean> {

    final WebViewActivity activity;

    TegralOrderListener(WebViewActivity activity, Activity a) {
        // The base listener gets the plain Activity, and the typed field is used for launching and
        // finishing.
        super(a);
        this.activity = activity;
    }

    @Override
    protected void onControlResponseOk(ResponseData<ExchangeLogBean> response) {
        LettoryProductAddressActivity.launchActviity(activity, response.getData(), 0);
        activity.finish();
    }
}
