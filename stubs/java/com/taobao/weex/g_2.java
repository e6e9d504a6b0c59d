// Stand-in for Weex's InitConfig builder under the obfuscated name g_2: a(adapter) sets an adapter,
// a() builds the config handed to WXSDKEngine.a(Application, g_2).
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class g_2 {

    private IWXImgLoaderAdapter imgAdapter;
    private IWXHttpAdapter httpAdapter;

    public g_2 a(IWXImgLoaderAdapter imgAdapter) {
        this.imgAdapter = imgAdapter;
        return this;
    }

    public g_2 a(IWXHttpAdapter httpAdapter) {
        this.httpAdapter = httpAdapter;
        return this;
    }

    public g_2 a() {
        return this;
    }
}
