/*
 * Receives paths posted by ScreenshotContentObserver. When a path is non-empty and the app is in
 * the foreground, it dismisses any open share dialog, then shows a new one, passing itself so
 * showDialog can schedule its delayed retry.
 */
package com.nortevex.driver.tools.screenshot;

import android.os.Message;
import android.text.TextUtils;

import com.fenlavel.common.WeakRefHandler;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

class ScreenshotHandler extends WeakRefHandler<ScreenshotContentObserver> {

    public ScreenshotHandler(ScreenshotContentObserver owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(final ScreenshotContentObserver owner, Message msg) {
        if (owner == null || msg == null) {
            return;
        }
        String path = (String) msg.obj;
        if (!TextUtils.isEmpty(path) && AppUtil.isFrontendRunning(UIUtil.getContext())) {
            owner.dismissDialog();
            owner.showDialog(path, this);
        }
    }
}
