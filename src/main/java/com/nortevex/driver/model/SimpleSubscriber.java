/*
 * Base push-message subscriber whose event handlers do nothing but return false, with
 * onEventMainThread also logging the message; subclasses override what they need.
 */
package com.nortevex.driver.model;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.SubscriberWrapper;
import com.nortevex.driver.util.LogUtil;

public class SimpleSubscriber<T> extends SubscriberWrapper<T>{
    
    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    public final String TAG = this.getClass().getSimpleName();

    public SimpleSubscriber(T target) {
        super(target);
    }

    @Override
    public boolean onEvent(PushMsg msg, T subscriber) {
        return false;
    }

    @Override
    public boolean onEventMainThread(PushMsg msg, T subscriber) {
        LogUtil.i(TAG, "[onEventMainThread] receive pushmsg: msg=" + msg);
        return false;
    }

    @Override
    public String getSubsriberTag() {
        return toString();
    }

    @Override
    public Object onDataFetched(PushMsg msg) {
        return null;
    }

}
