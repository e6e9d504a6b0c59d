/*
 * Dispatches a network response by its data code to an abstract success handler or to overridable
 * cancel and error handlers. The other callbacks do nothing. An exception from any handler is
 * passed to the framework's error printer, and onFinally runs after every response.
 */
package com.nortevex.driver.tools.net;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;

/**
 * 静默网络监听
 */
public abstract class SilentNetListener<T> implements IControlListener<T> {

    @Override
    public void beforeResponse() {

    }

    @Override
    public void finalResponse() {

    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onControlResponse(ResponseData<T> responseData) {

        try {
            // 0 goes to onControlResponseOk, -3003 goes to onTaskCancelled, and any other code
            // goes to onControlResponseError.
            switch (responseData.getDataCode()) {
                case 0: // success
                    onControlResponseOk(responseData);
                    break;
                case -3003: // task cancelled
                    onTaskCancelled(responseData);
                    break;
                default:
                    onControlResponseError(responseData);
                    break;
            }
        } catch (Exception e) {

            HttpTool.getBasicFunction().printErrorInfo(e);
        } finally {
            // Runs even when a handler threw.
            onFinally(responseData);
        }
    }

    protected abstract void onControlResponseOk(ResponseData<T> responseData);

    protected void onFinally(ResponseData<T> responseData) {

    }

    protected void onControlResponseError(ResponseData<T> responseData) {
        // Logs as "message(dataCode,responseCode)", e.g. "timeout(-1,0)".
        LogUtil.i(String.format("%1$s(%2$d,%3$d)",
                        responseData.getDataMsg(),
                        responseData.getDataCode(),
                        responseData.getResponseCode()
                )
        );

    }

    protected void onTaskCancelled(ResponseData<T> responseData) {
    }

}
