/*
 * HandlerThread named "tms", passing 10000 as its priority argument.
 */
package com.nortevex.driver.location;

import android.os.HandlerThread;

public class TmsThread extends HandlerThread {
    
    public TmsThread() {
        super("tms", 10000);
    }
}
