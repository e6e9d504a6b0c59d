package com.nortevex.driver.components.finance.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.finance.data.bean.BFProcessInfo;
import com.nortevex.driver.tools.net.NetListener;

/**
 * Request callback that hands a successful response's data to setData on the owning activity;
 * setData ignores null data.
 */
class InstallmentActivity$1 extends NetListener<BFProcessInfo> {
    final InstallmentActivity outer;

    InstallmentActivity$1(InstallmentActivity installmentActivity, Activity activity) {
        super(activity);
        outer = installmentActivity;
    }

    @Override
    protected void onControlResponseOk(ResponseData<BFProcessInfo> responseData) {
        outer.setData(responseData.getData());
    }
}
