/*
 * Listener for the payment request that payWX makes. Only the success case is overridden here, and
 * it passes the PaymentBean straight to WXUtil.goWXPay.
 */
package com.nortevex.driver.components.common.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.wxapi.WXUtil;

class WxPayListener extends NetListener<PaymentBean> {

    final WebViewActivity activity;

    WxPayListener(WebViewActivity activity, Activity a) {
        super(a);
        this.activity = activity;
    }

    @Override
    protected void onControlResponseOk(ResponseData<PaymentBean> response) {
        WXUtil.goWXPay(response.getData());
    }

}
