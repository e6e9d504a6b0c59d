// Stand-in for a piece of Baidu Mobstat's gesture tracing: passes each touch of the window to the
// tracker's listener while tracing is enabled.
package com.baidu.mobstat.autotrace;

import android.view.MotionEvent;

class GestureTrackerCallback {

    private final GestureTracker tracker;

    GestureTrackerCallback(GestureTracker tracker) {
        this.tracker = tracker;
    }

    void onTouchEvent(MotionEvent event) {
        if (GestureTracker.isEnabled() && tracker.listener != null) {
            tracker.listener.onTouchEvent(tracker.handler, event);
        }
    }
}
