// Stand-in for Tencent Bugly's Beta (patch upgrades): there is no patch server, so no patch is ever
// received and the listener is never called.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public final class Beta {

    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;

    private Beta() {
    }

    public static void installTinker(Object applicationLike) {
    }
}
