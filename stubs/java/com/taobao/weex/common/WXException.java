// Stand-in for Weex's WXException: a module could not be registered.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
