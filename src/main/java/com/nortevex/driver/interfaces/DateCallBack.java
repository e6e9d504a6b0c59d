/*
 * Callback that receives a single date passed as a string.
 */
package com.nortevex.driver.interfaces;

public interface DateCallBack {
    void setDate(String date);
}
