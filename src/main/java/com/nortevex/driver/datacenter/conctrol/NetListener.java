/*
 * Listener base that sends server-side response errors to a confirm dialog and other error text to
 * a toast.
 */
package com.nortevex.driver.datacenter.conctrol;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.BasicControlOkErrorListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public abstract class NetListener<T> extends BasicControlOkErrorListener<T> {

    public NetListener(Activity activity) {
        super(activity);
    }

    @Override
    protected void onControlResponseError(ResponseData<T> data) {
        // The dialog needs an Activity. When none was given, the response's error message is not
        // shown.
        if (this.activity != null) {
            AppUtil.showConfirmDialog(this.activity, data.getDataMsg());
        }
    }

    /**
     * 错误信息显示方法
     *
     * @param errMsg 错误信息
     */
    @Override
    protected void showErrorToast(String errMsg) {
        UIUtil.showToast(errMsg);
    }

}
