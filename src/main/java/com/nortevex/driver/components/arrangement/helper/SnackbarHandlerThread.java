/*
 * Background looper thread for SnackbarHelper: once its looper is ready it passes it to
 * initHandlers, which builds a handler only if none exists yet.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.os.HandlerThread;

class SnackbarHandlerThread extends HandlerThread {
    final SnackbarHelper helper;

    SnackbarHandlerThread(SnackbarHelper helper, String string, int priority) {
        super(string, priority);
        this.helper = helper;
    }

    @Override
    protected void onLooperPrepared() {
        helper.initHandlers(getLooper());
    }
}
