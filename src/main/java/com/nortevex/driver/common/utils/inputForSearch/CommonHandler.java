/*
 * Delivers each Message to a MessageHandler held through a WeakReference, so queued messages do
 * not keep the callback reachable; once it is collected, messages are dropped silently.
 */
package com.nortevex.driver.common.utils.inputForSearch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 公共Handler
 *
 */
public class CommonHandler extends Handler {
    interface MessageHandler {
        public void handleMessage(Message msg);
    }

    private WeakReference<MessageHandler> mMessageHandler;

    public CommonHandler(MessageHandler handlerCallback){
        mMessageHandler = new WeakReference<>(handlerCallback);
    }

    /**
     * Handles messages on the given Looper's thread; the public constructor binds to the current
     * thread's Looper instead.
     */
    CommonHandler(Looper looper, MessageHandler handlerCallback) {
        super(looper);
        mMessageHandler = new WeakReference<>(handlerCallback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler handler = mMessageHandler.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
