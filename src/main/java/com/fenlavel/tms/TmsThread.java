/*
 * Creates a HandlerThread named "tms" with a fixed priority value.
 */
package com.fenlavel.tms;

import android.os.HandlerThread;

public class TmsThread extends HandlerThread {

    public TmsThread() {
        super("tms", 10000);
    }
}
