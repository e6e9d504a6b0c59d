// Stand-in for Weex's environment switches under the obfuscated name i_2: a(..) the debug mode,
// b(..) the debug log.
package com.taobao.weex;

public class i_2 {

    static boolean debug;
    static boolean debugLog;

    public static void a(boolean enable) {
        debug = enable;
    }

    public static void b(boolean enable) {
        debugLog = enable;
    }
}
