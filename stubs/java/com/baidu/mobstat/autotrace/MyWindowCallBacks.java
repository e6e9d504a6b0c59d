// Stand-in for a piece of Baidu Mobstat's gesture tracing: the window callback that GestureTracker
// puts in front of the activity's own; it shows each touch to the tracker, then passes it on.
package com.baidu.mobstat.autotrace;

import android.support.v7.view.WindowCallbackWrapper;
import android.view.MotionEvent;
import android.view.Window;

class MyWindowCallBacks extends WindowCallbackWrapper {

    private final GestureTrackerCallback callback;

    MyWindowCallBacks(Window.Callback original, GestureTrackerCallback callback) {
        super(original);
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        callback.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
