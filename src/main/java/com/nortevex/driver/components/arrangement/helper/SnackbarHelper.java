/*
 * Tracks a call to a customer. start sends the call request and posts code 1, then a handler on a
 * background thread polls the call status through request. NotifyCallListener stores the call id,
 * NotifyStatusListener decides whether to poll again, and SnackbarWeakHandler caps polling at 30
 * before posting failure code 2.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.CallData;
import com.nortevex.driver.components.arrangement.event.SnackBarEvent;
import com.nortevex.driver.util.AppUtil;

import de.greenrobot.event.EventBus;

/**
 * 客户通话监听
 *
 */
public class SnackbarHelper {
    static SnackbarHelper instance;
    ItineraryControl control = new ItineraryControl();

    /**
     * Set before the constructor returns, so start() can use it right after the first
     * getInstance().
     */
    Handler weakHandler;
    public Context context;

    private static final int REQUEST = 0;
    private static final int INTERVAL = 10 * 1000;// 请求状态的间隔毫秒
    private static final int COUNT_MAX = 30;
    /**
     * Shared with SnackbarWeakHandler, which increments it for each poll; each start resets it to
     * 0.
     */
    static int count = 0;

    private SnackbarHelper(Context context) {
        LogUtil.i("TmsHelper");
        this.context = context;
        // The thread starts once, here. getLooper waits until its looper exists, so the handler
        // is built before the constructor returns, here or by onLooperPrepared, whichever is first.
        SnackbarHandlerThread handlerThread = new SnackbarHandlerThread(this, "snack", INTERVAL);
        handlerThread.start();
        initHandlers(handlerThread.getLooper());
    }

    /**
     * Synchronized so that only one instance, and one handler thread, is ever created; that
     * instance uses the application context.
     */
    public synchronized static SnackbarHelper getInstance() {
        if (instance == null) {
            instance = new SnackbarHelper(DriverApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Called from both the constructor and onLooperPrepared; the null check under the lock keeps
     * whichever handler is built first.
     */
    final synchronized void initHandlers(Looper looper) {
        if (weakHandler == null) {
            weakHandler = new SnackbarWeakHandler(this, looper);
        }
    }

    public void start() {
        control.notifyConsignee(AppUtil.getDriverId(), AppUtil.getDriverName(), AppUtil.getDriverPhoneNumber(), CallData.getCustomerName(), CallData.getPhone(), CallData.getTaskId(), new NotifyCallListener(this, null));
        count = 0;
        // The first poll waits one interval, leaving NotifyCallListener time to store the call id.
        weakHandler.sendEmptyMessageDelayed(REQUEST, INTERVAL);
        EventBus.getDefault().post(new SnackBarEvent(CallData.getPhone(), 1));
    }

    public void stop() {
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
    }

    final void request() {
        // Only the status listener schedules the next poll, so returning here without a call id
        // ends polling.
        if (CallData.getCallId() == null) {
            return;
        }
        control.getNotifyStatus(
        		AppUtil.getDriverId(), CallData.getCallId(), 1,
                new NotifyStatusListener(this, null));
    }

    final void fail() {
        EventBus.getDefault().post(new SnackBarEvent(CallData.getPhone(), 2));
    }

}
