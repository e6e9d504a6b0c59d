/*
 * Swaps an activity's window callback for a wrapper built from the previous callback, and keeps
 * that previous callback so it can be put back. attach installs the wrapper and detach restores
 * the saved callback. A static flag shared by all instances controls whether tracking is enabled.
 */
package com.baidu.mobstat.autotrace;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;

class GestureTracker {

    private Window.Callback originalCallback;
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread.
     */
    Handler handler = new AutoTraceHandler(this, Looper.getMainLooper());
    GestureTracker.OnGestureListener listener;
    private Activity activity;
    /**
     * Volatile so a change made on any thread is seen by others; tracking starts out enabled.
     */
    private static volatile boolean enabled = true;


    public static void setEnabled(boolean  enable) {
        // The starter runs only when enabling, and before the flag is set; disabling just clears
        // the flag.
        if (enable) {
            GestureTraceStarter.start();
        }
        GestureTracker.enabled = enable;
    }

    public static boolean isEnabled() {
        return GestureTracker.enabled;
    }

    public GestureTracker(GestureTracker.OnGestureListener listener) {
        this.listener = listener;
    }

    public void attach(Activity activity) {
        if (activity != null) {
            this.activity = activity;
            this.hookWindow(activity);
        }

    }

    public void detach() {
        if (this.activity != null) {
            Window window = this.activity.getWindow();
            if (window != null) {
                // restore the callback that was replaced in wrapWindowCallback
                window.setCallback(this.originalCallback);
            }
        }

        this.activity = null;
    }

    private void hookWindow(Activity activity) {
        this.wrapWindowCallback(activity);
    }

    private void wrapWindowCallback(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            this.originalCallback = window.getCallback();
            // A window with no callback is left unwrapped.
            if (this.originalCallback != null) {
                window.setCallback(new MyWindowCallBacks(this.originalCallback, new GestureTrackerCallback(this)));
            }
        }

    }

    interface OnGestureListener {
        void onTouchEvent(Handler handler, MotionEvent event);
    }
}
