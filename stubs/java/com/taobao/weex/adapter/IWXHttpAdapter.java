// Stand-in for Weex's IWXHttpAdapter: how the engine's pages send requests.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;

public interface IWXHttpAdapter {
    void sendRequest(WXRequest request, OnHttpListener listener);

    interface OnHttpListener {
    }
}
