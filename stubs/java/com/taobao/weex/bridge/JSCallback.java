// Stand-in for Weex's JSCallback: answers a page's call to a module.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
