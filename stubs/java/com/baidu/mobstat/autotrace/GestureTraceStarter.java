// Stand-in for a piece of Baidu Mobstat's gesture tracing that GestureTracker calls: starting the
// tracing needs nothing more here.
package com.baidu.mobstat.autotrace;

class GestureTraceStarter {
    static void start() {
    }
}
