/*
 * Listener base with default error handling: a control-level response error opens a confirm dialog
 * showing the server message, and error text is shown as a toast.
 */
package com.nortevex.driver.tools.net;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.BasicControlOkErrorListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 此监听器包含错误的默认处理
 */
public abstract class NetListener<T> extends BasicControlOkErrorListener<T> {

    public NetListener(Activity activity) {
        super(activity);
    }

    @Override
    protected void onControlResponseError(ResponseData<T> response) {
        // With no activity, the error is dropped rather than shown.
        if (activity != null) {
            AppUtil.showConfirmDialog(activity, response.getDataMsg());
        }
    }

    @Override
    protected void showErrorToast(String message) {
        UIUtil.showToast(message);
    }
}
