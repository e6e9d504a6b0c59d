package com.calterel.android.netframework.interfaces.callbacks;

/**
 * Progress of an upload or download, in percent from 0 to 100.
 */
public interface NetProgressCallBack {
    void onProgress(int progress_0_100);
}
