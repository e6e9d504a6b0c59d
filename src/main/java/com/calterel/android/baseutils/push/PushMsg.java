/*
 * Carries one event through the push bus: an integer code, an optional payload object, an optional
 * Bundle and optional callbacks. The sender field is private and is set only by the three-argument
 * constructor.
 */
package com.calterel.android.baseutils.push;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * 要推送的消息, 隐藏属性
 */
public class PushMsg {
    public int what;                // 和handler里面的Message.what一样
    public Object tag;
    public Bundle bundle;           // 携带的附加数据包
    public Runnable callback;       // 回调复用机制,通过onEventMainThread回调
    public Callable callable;       // 有返回参数的回调,通过onEvent方法,该方法必须返回true
    private String from;            // 消息的发出者

    /**
     * Leaves what at 0, and tag, bundle, callback and callable at null.
     */
    public PushMsg(){
    }

    /**
     * 和Handler的Message.what一样,此参数必须传递,因为下面判断消息必须依赖此值
     * @param what
     */
    public PushMsg(int what) {
        this.what = what;
    }

    public PushMsg(int what, Object tag, String from) {
        this.what = what;
        this.tag = tag;
        this.from = from;
    }

    /**
     * Same as the three-argument constructor, but the sender stays null.
     */
    public PushMsg(int what,Object obj) {    // 携带对象参数
        this.what = what;
        tag = obj;
    }
}
