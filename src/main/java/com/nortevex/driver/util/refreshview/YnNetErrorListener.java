/*
 * Callback with one method, invoked when a network connection error occurs.
 */
package com.nortevex.driver.util.refreshview;

public interface YnNetErrorListener {

    /**
     * 网络链接出错
     */
    void onNetError();
}
