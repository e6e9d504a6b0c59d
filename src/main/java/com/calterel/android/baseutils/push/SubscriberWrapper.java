package com.calterel.android.baseutils.push;

/**
 * 订阅者包装器<br/>
 * 提供消息发送订阅，主要是针对于一些一个类被设计的繁重的消息，那么我用这个包装器将其封装<br/>
 * 构造时会自动注册,切记:不自删除的话,可能会出现数据同步问题,注意使用
 */

public abstract class SubscriberWrapper<T> implements ISubscriber {
    private T wrapped;

    /**
     * This registers itself during construction. register calls getSubsriberTag before any
     * subclass constructor body runs, so the tag must not depend on subclass fields.
     */
    public SubscriberWrapper(T wrapped) {
        super();
        this.wrapped = wrapped;
        // 注册订阅者
        PushUtil.getInstance().register(this);
    }


    @Override
    public abstract String getSubsriberTag();


    @Override
    public boolean onEvent(PushMsg msg) {
        return onEvent(msg, wrapped);
    }

    @Override
    public void onEventMainThread(PushMsg msg) {
        // The boolean from the two-argument version is discarded.
        onEventMainThread(msg, wrapped);
    }


    /**
     * 事件到来
     * @param msg
     * @param wrapped 得到的被包装器
     * @return 是否处理了消息
     */
    public abstract boolean onEvent(PushMsg msg,T wrapped);

    /**
     * 在主线程
     * @param msg
     * @param wrapped 被包装器
     * @return 是否处理了消息
     */
    public abstract boolean onEventMainThread(PushMsg msg,T wrapped);

    /**
     * 注销自己 
     */
    public void unRegisteredSelf(){
        // Until this call, releaseWrappers or clearAllSub runs, PushUtil keeps this wrapper and
        // its wrapped object reachable.
        PushUtil.getInstance().unRegister(this);
    }
}
