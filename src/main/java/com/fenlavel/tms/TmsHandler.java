/*
 * Turns the message codes defined in TmsHelper into calls on the helper that WeakRefHandler passes
 * in, on whatever looper the handler was built with. A start message schedules the first cycles,
 * upload and locate run one cycle each, and the flush code resets stored points and uploads what
 * is left.
 */
package com.fenlavel.tms;

import android.os.Build;
import android.os.Looper;
import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

/*处理打点消息的Handler*/
class TmsHandler extends WeakRefHandler<TmsHelper> {
    public TmsHandler(TmsHelper ref, Looper looper) {
        super(ref, looper);
    }

    public TmsHandler(TmsHelper ref) {
        super(ref);
    }

    @Override
    protected void handleMessage(TmsHelper ref, Message msg) {
        // A missing helper or message is dropped quietly, so posts that arrive after the helper is
        // gone do nothing.
        if (ref == null || msg == null) {
            return;
        }
        switch (msg.what) {
            case TmsHelper.MSG_CHECK_NEW:
                ref.clearLeft();
                break;
            case TmsHelper.MSG_TMS_START:
                ref.tmsStartHandlerDo();
                break;
            case TmsHelper.MSG_UPLOAD:
                ref.upload();
                break;
            case TmsHelper.MSG_LOCATE:
                ref.locate();
                // Each locate cycle calls startJobScheduler again on Lollipop and later, not just
                // when collection is switched on.
                checkJobServiceAlive();
                break;
        }
    }

    private void checkJobServiceAlive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobSchedulerManager jobManager = JobSchedulerManager.getJobSchedulerInstance(TmsHelper.getContext());
            jobManager.startJobScheduler();
        }
    }

}
