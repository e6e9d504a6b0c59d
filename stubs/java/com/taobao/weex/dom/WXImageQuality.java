// Stand-in for Weex's WXImageQuality: the image quality a page asks for.
package com.taobao.weex.dom;

public enum WXImageQuality {
    LOW, NORMAL, HIGH, ORIGINAL
}
