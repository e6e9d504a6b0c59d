// Stand-in for Weex's DefaultWXHttpAdapter. Only a Weex page sends requests through it, and no page
// is rendered without the engine, so it sends nothing.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;

public class DefaultWXHttpAdapter implements IWXHttpAdapter {

    @Override
    public void sendRequest(WXRequest request, OnHttpListener listener) {
    }
}
