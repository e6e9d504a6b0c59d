// Stand-in for a piece of Baidu Mobstat's gesture tracing: the Handler that GestureTracker hands to
// its listener with each touch.
package com.baidu.mobstat.autotrace;

import android.os.Handler;
import android.os.Looper;

class AutoTraceHandler extends Handler {
    AutoTraceHandler(GestureTracker tracker, Looper looper) {
        super(looper);
    }
}
