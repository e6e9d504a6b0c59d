// Stand-in for Tencent Tinker's ShareConstants: the flag the application passes to TinkerApplication.
package com.tencent.tinker.loader.shareutil;

public final class ShareConstants {
    public static final int TINKER_ENABLE_ALL = 0x7;

    private ShareConstants() {
    }
}
