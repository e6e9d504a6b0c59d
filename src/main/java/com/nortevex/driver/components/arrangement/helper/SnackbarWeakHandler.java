/*
 * Runs each scheduled status poll for SnackbarHelper on its background looper.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.os.Looper;
import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

class SnackbarWeakHandler extends WeakRefHandler<SnackbarHelper> {
    public SnackbarWeakHandler(SnackbarHelper helper, Looper looper) {
        super(helper, looper);
    }

    @Override
    protected void handleMessage(SnackbarHelper helper, Message msg) {
        if (helper == null || msg == null) {
            return;
        }

        // 最多请求30次状态
        if (msg.what == 0) {
            // Allows 30 polls per start, after which the next message posts failure code 2
            // instead. At 10 s spacing this is about 300 s plus reply time.
            if (SnackbarHelper.count < 30) {
                SnackbarHelper.count++;
                helper.request();
            } else {
                helper.fail();
            }
        }
    }
}
