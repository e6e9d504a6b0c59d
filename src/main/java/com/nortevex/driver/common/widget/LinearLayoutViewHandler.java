package com.nortevex.driver.common.widget;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

class LinearLayoutViewHandler extends WeakRefHandler<LinearLayoutView> {

    public LinearLayoutViewHandler(LinearLayoutView instance) {
        super(instance);
    }

    /**
     * the message to handle
     */
    @Override
    protected void handleMessage(LinearLayoutView ins, Message msg) {
        if (ins != null && msg != null) {
            // 0: 视图大小变化消息
            if (msg.what == LinearLayoutView.WHAT_RESIZE_KEYBOARD) {
                // arg1 is the new height and arg2 the old height.
                int h = msg.arg1;
                int oldh = msg.arg2;

                ins.resizeKeyboard(h, oldh);
            }
        }
    }
}
