// Stand-in for Weex's WXModule: the base of a module that pages call; mWXSDKInstance is its page.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
