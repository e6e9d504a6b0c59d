// Stand-in for the face-liveness SDK's TimeViewContoller: counts down the time for one motion on a
// CircleTimeView and calls back when it runs out.
package com.welvarex.liveness.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public class TimeViewContoller {

    private static final long MOTION_MILLIS = 10000;
    private static final long TICK_MILLIS = 100;
    private final CircleTimeView timeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            if (left > 0) {
                timeView.setRemaining((float) left / MOTION_MILLIS);
                handler.postDelayed(this, TICK_MILLIS);
            } else {
                timeView.setRemaining(0f);
                if (callBack != null) {
                    callBack.onTimeEnd();
                }
            }
        }
    };

    public interface CallBack {
        void onTimeEnd();
    }

    public TimeViewContoller(CircleTimeView timeView) {
        this.timeView = timeView;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** starts the countdown anew */
    public void start() {
        handler.removeCallbacks(tick);
        endTime = SystemClock.uptimeMillis() + MOTION_MILLIS;
        timeView.setVisibility(View.VISIBLE);
        tick.run();
    }

    /** stops the countdown and hides the ring */
    public void hide() {
        handler.removeCallbacks(tick);
        timeView.setVisibility(View.GONE);
    }
}
