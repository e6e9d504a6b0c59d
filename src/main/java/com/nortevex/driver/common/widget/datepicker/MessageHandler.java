/*
 * Carries scroll events posted from Timer threads back to the thread that built this handler,
 * where the LoopView is touched: 1000 redraws, 2000 ends a scroll to an item, and 3000 ends a
 * settle.
 */
package com.nortevex.driver.common.widget.datepicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopView;

    MessageHandler(final LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final int what = msg.what;
        switch (what) {
            case 1000: {
                this.loopView.invalidate();
                break;
            }
            case 2000: {
                this.loopView.onScrollToItemFinished();
                break;
            }
            case 3000: {
                this.loopView.onSettleFinished();
                break;
            }
        }
    }
}
