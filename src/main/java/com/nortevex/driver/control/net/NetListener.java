/*
 * Listener base that shows a server error's message in a confirm dialog when it was built with an
 * activity, and routes error toasts through UIUtil.
 */
package com.nortevex.driver.control.net;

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
    protected void onControlResponseError(ResponseData<T> responseData) {
        // With a null activity, as the push log upload passes, an error response shows nothing.
        if (activity != null) {
            String msg = responseData.getDataMsg();
            AppUtil.showConfirmDialog(activity, msg);
        }
    }

    @Override
    protected void showErrorToast(String msg){
        UIUtil.showToast(msg);
    }
}
