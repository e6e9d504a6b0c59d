/*
 * Result listener for ynPay. Success shows the payment-success dialog, and an error toasts the
 * server message. When that message is empty, showFailToast substitutes a generic string.
 */
package com.nortevex.driver.components.common.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.tools.net.NetListener;

class YnPayListener extends NetListener<BaseBean> {

    final YnPayDialogCallback parent;

    YnPayListener(YnPayDialogCallback parent, Activity activity) {
        super(activity);
        this.parent = parent;
    }

    @Override
    protected void onControlResponseOk(ResponseData<BaseBean> response) {
        parent.activity.showSuccessDialog();
    }

    @Override
    protected void onControlResponseError(ResponseData<BaseBean> response) {
        parent.activity.showFailToast(response.getDataMsg());
    }
}
