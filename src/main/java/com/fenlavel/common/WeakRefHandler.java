package com.fenlavel.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so a pending message does not keep the owner alive.
 * Subclasses get the owner with each message; it is null once the owner is collected.
 */
public abstract class WeakRefHandler<T> extends Handler {

    private final WeakReference<T> mRef;

    public WeakRefHandler(T ref) {
        mRef = new WeakReference<>(ref);
    }

    public WeakRefHandler(T ref, Looper looper) {
        super(looper);
        mRef = new WeakReference<>(ref);
    }

    @Override
    public final void handleMessage(Message msg) {
        handleMessage(mRef.get(), msg);
    }

    protected abstract void handleMessage(T ref, Message msg);
}
