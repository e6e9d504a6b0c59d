// Stand-in for Weex's WXSDKInstance (one rendered page); q() is its context under the obfuscated name.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {

    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context q() {
        return context;
    }
}
