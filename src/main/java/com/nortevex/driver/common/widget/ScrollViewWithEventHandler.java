/*
 * Handler bound to a ScrollViewWithEvent. A message with what 0, which the view posts 50 ms after
 * a lift or a fling step, triggers the view's settle check.
 */
package com.nortevex.driver.common.widget;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

class ScrollViewWithEventHandler extends WeakRefHandler<ScrollViewWithEvent> {

    public ScrollViewWithEventHandler(ScrollViewWithEvent ins) {
        super(ins);
    }

    @Override
    protected void handleMessage(ScrollViewWithEvent ins, Message msg) {
        if (ins != null && msg != null) {
            // 0: 检查滑动状态消息
            if (msg.what == 0) {
                // Scrolling counts as idle only if scrollY has not moved since lastT was recorded.
                ins.handleCheckStatus();
            }
        }
    }
}
