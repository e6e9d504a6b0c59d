package com.calterel.android.netframework.control;

import rx.Subscriber;

/**
 * A subscriber of RequestData observables that also receives the upload progress.
 */
public abstract class BaseNetSubcriber<T> extends Subscriber<T> {

    public void onProgress(int progress_0_100) {
    }
}
