package com.nortevex.driver.common.utils.inputForSearch;

import android.os.Looper;
import android.os.Message;

/**
 * Hands a search keyword to its listener on the given looper's thread (a message whose obj is
 * the keyword).
 */
public class OptionSearch implements CommonHandler.MessageHandler {

    public interface IFinishListener {
        void getKeyword(String keyword);
    }

    private final CommonHandler handler;

    private IFinishListener listener;

    public OptionSearch(Looper looper) {
        handler = new CommonHandler(looper, this);
    }

    public void setListener(IFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null && msg.obj instanceof String) {
            listener.getKeyword((String) msg.obj);
        }
    }
}
