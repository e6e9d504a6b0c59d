/*
 * Fetches the list of arrangements in checked-in state and hands it to EleFenceService. It retries
 * once a minute until a request succeeds or three attempts have been made. All state is static and
 * shared by every instance: one Timer, the attempt counter and a result flag. Other code in the
 * package can read that flag through isNeedRecover and set it through setNeedRecover.
 */
package com.nortevex.driver.tools.elefence;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.bean.SimpleArrangeListSession;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 请求签到状态的运单列表,每分钟一次,最多3次或成功为止
 */
class CheckInArrangeListRequest {

    private static Timer timer;
    private static final int GET_LIST_NEWREQUEST = 1;
    private static final int GET_LIST_SUCCESS = 2;
    static int requestCount;
    static int getArrangeListResult;

    /**
     * True while a request has started without a recorded success, or after setNeedRecover.
     */
    static boolean isNeedRecover() {
        return getArrangeListResult == GET_LIST_NEWREQUEST;
    }

    static void setNeedRecover() {
        getArrangeListResult = GET_LIST_NEWREQUEST;
    }

    void exe() {
        if (TextUtils.isEmpty(Session.getCurSessionId())) {
            // 还未登陆或已失效
            return;
        }
        // Double-checked creation stops a second exe call from starting another timer while one is
        // running.
        if (timer == null) {
            synchronized (CheckInArrangeListRequest.class) {
                if (timer == null) {
                    timer = new Timer();
                    TimerTask timerTask = new TimerTask() {

                        @Override
                        public void run() {
                            // Trace: ticks at 0, 1 and 2 minutes send attempts 1 to 3, and the
                            // tick at 3 minutes cancels the timer. A success stops the timer on
                            // the next tick, not at once.
                            boolean finished = (getArrangeListResult == GET_LIST_SUCCESS);
                            if (!finished && requestCount < 3) {
                                requestCount++;
                                doRequest();
                            } else {
                                release(finished);
                            }
                        }
                    };
                    timer.schedule(timerTask, 0, TimeUnit.MINUTES.toMillis(1));
                }
            }
        }
    }

    /**
     * The counter is reset for the next exe. The flag is cleared only on success, so after three
     * failures isNeedRecover keeps returning true.
     */
    final void release(boolean finished) {
        synchronized (CheckInArrangeListRequest.class) {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            requestCount = 0;
            if (finished) {
                getArrangeListResult = 0;
            }
        }
    }

    final void doRequest() {
        new ArrangementControl().getChecKInStatusArrangeList(new NetListener<SimpleArrangeListSession>((Activity) null) {

            @Override
            public void beforeResponse() {
                super.beforeResponse();
                // Set before each response is handled, so a failed response leaves the flag at
                // GET_LIST_NEWREQUEST.
                getArrangeListResult = GET_LIST_NEWREQUEST;
            }

            @Override
            protected void onControlResponseOk(ResponseData<SimpleArrangeListSession> response) {
                getArrangeListResult = GET_LIST_SUCCESS;
                Context context = DriverApplication.getAppContext();
                EleFenceService.staticResetArrangeList(context, response.getData());
            }

        });
    }

}
