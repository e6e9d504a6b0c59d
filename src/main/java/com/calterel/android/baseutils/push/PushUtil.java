/*
 * Keeps one process-wide registry that maps each registered subscriber to a string tag, and
 * delivers PushMsg objects either to every subscriber or only to those whose tag matches. Delivery
 * runs in one of four ways: directly on the caller's thread with onEvent results combined into the
 * return value, as tasks handed to ThreadPool, as delayed ThreadPool tasks, or on the UI thread
 * through onEventMainThread. fetchDataByTag asks tagged subscribers for data through onDataFetched
 * instead of sending an event. Nothing is stored for later, so a subscriber only receives messages
 * posted while it is registered.
 */
package com.calterel.android.baseutils.push;

import android.os.Handler;

import com.calterel.android.baseutils.ArrayUtils;
import com.calterel.android.baseutils.UIUtils;
import com.calterel.android.baseutils.thread.ThreadPool;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

/**
 * 消息推送器 简介:<br/>
 * <p/>
 * 消息推送器<br/>
 * 优点是: 接口简单,耦合度低
 * <p/>
 * 只是为了各种不同的类有各种各样的需要被调用时,能互相发消息<br/>
 * 解决思路: The observer pattern,订阅者通过字符串标记区分
 * <p/>
 * 消息发出后未做ACK确认,如果订阅者不存在,消息会丢失,如何保存消息<br/>
 * 这个让上层来处理<br/>
 * <p/>
 * 不足: 重复添加同一个订阅者,需要还要提供标记
 */
public class PushUtil {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile PushUtil instance;

    private static Handler handler = new Handler();

    /** key:订阅者,value:订阅者标记    */
    private HashMap<ISubscriber, String> mSubscribers;

    /**
     * 构造函数
     */
    private PushUtil() {
        mSubscribers = new HashMap<>();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static PushUtil getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (PushUtil.class) {
                if (instance == null) {
                    instance = new PushUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 注册订阅者
     *
     * @param subscriber
     * @return 返回当前订阅者的tag
     */
    public String register(ISubscriber subscriber) {
        String tag = subscriber.getSubsriberTag();
        if (tag == null) {
            // A subscriber without its own tag gets the hashCode of a random UUID string as
            // decimal text, which may be negative. Callers must keep the returned value to reach
            // this subscriber through the tag-based methods.
            tag = String.valueOf(UUID.randomUUID().toString().hashCode());
        }
        // put replaces any earlier tag for an equal subscriber, so each subscriber has exactly one
        // tag, while many subscribers may share one tag.
        mSubscribers.put(subscriber, tag);
        return tag;
    }

    /**
     * 取消注册订阅者
     * @param subscriber
     */
    public void unRegister(ISubscriber subscriber) {
        // Removing a subscriber that was never registered does nothing.
        mSubscribers.remove(subscriber);
    }


    /**
     * 释放所有的订阅包装类
     */
    public void releaseWrappers() {
        if (mSubscribers.size() <= 0)
            return;
        // 遍历副本,避免边遍历边删除导致ConcurrentModificationException
        Set<ISubscriber> subscribersKey = new HashMap<>(mSubscribers).keySet();
        for (ISubscriber subscribe : subscribersKey) {
            // Only SubscriberWrapper instances are dropped; subscribers registered directly stay
            // registered.
            if (subscribe instanceof SubscriberWrapper) {
                mSubscribers.remove(subscribe);
            }
        }
    }


    /**
     * 发送订阅,消息总线大规模投递,消息将会被所有的订阅者消耗,不能用于主线程更新UI
     *
     * @param pushMsg
     * @return 返回true，那么代表有订阅者获取到了数据
     */
    public boolean postAll(PushMsg pushMsg) {
        if (mSubscribers.size() <= 0)
            return false;
        // 为了避免ConcurrentModificationException异常，这里遍历副本
        boolean receiveData = false;
        Set<ISubscriber> keySet = new HashMap<>(mSubscribers).keySet();
        for (ISubscriber subscriber : keySet) {
            // HashMap allows one null key, so a null subscriber can be in the map and is skipped
            // here.
            if (subscriber == null) continue;
            // Every subscriber is called even after one returns true, and the result is true if
            // any of them returned true.
            if (subscriber.onEvent(pushMsg)) { // 不管是哪个订阅者收到消息,只要有一个处理,就表示消息被处理
                receiveData = true;
            }
        }
        return receiveData;
    }

    /**
     * 发送订阅,消息总线大规模投递,消息将会被所有的订阅者消耗
     *
     * @param what
     * @return
     */
    public boolean postAll(int what) {
        PushMsg newMsg = new PushMsg(what);
        return postAll(newMsg);
    }

    /**
     * 事件延迟发送
     *
     * @param delayMillis
     */
    public boolean postAllDelayedBackground(final PushMsg pushMsg, long delayMillis) {
        if (mSubscribers.size() <= 0)
            return false;

        // 将相应的订阅者添加到队列
        Set<ISubscriber> keySet = mSubscribers.keySet();
        for (final ISubscriber subscriber : keySet) {
            delayedRun(pushMsg, subscriber, delayMillis);
        }
        // true only means subscribers were present when the call was made; whether any of them
        // handled the message is unknown.
        return true;
    }

    /**
     * 延迟运行
     * @param pushMsg
     * @param subscriber
     * @param delayMillis
     */
    private void delayedRun(PushMsg pushMsg, final ISubscriber subscriber, long delayMillis) {
        if(subscriber == null) return;
        // Every subscriber gets its own task, but all tasks share the same PushMsg instance, so
        // changes one handler makes to its fields are visible to the others.
        ThreadPool.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The boolean from onEvent is discarded on this path.
                subscriber.onEvent(pushMsg);
            }
        }, delayMillis);
    }




    /**
     * 同步总线派遣
     *
     * @param pushMsg
     * @return 有订阅者时返回true
     */
    public boolean postAllSync(final PushMsg pushMsg) {
        if (mSubscribers.size() <= 0)
            return false;

        // 将相应的订阅者添加到列表
        Set<ISubscriber> keySet = new HashMap<>(mSubscribers).keySet();// 为了避免ConcurrentModificationException异常，这里遍历副本
        for (final ISubscriber subscriber : keySet) {
            // Each subscriber is handed to ThreadPool.run as a separate task, and the return value
            // again only reflects that subscribers existed.
            syncRun(pushMsg, subscriber);
        }
        return true;
    }

    /**
     * 需要一个Runnable来合并处理
     * @param pushMsg
     * @param subscriber
     */
    private void syncRun(final PushMsg pushMsg, final ISubscriber subscriber) {
        if(subscriber == null) return;

        ThreadPool.getInstance().run(new Runnable() {
            @Override
            public void run() {
                subscriber.onEvent(pushMsg);
            }
        });
    }

    /**
     * 发送订阅者消息
     *
     * @param what
     * @return
     */
    public boolean postAllSync(int what) {
        PushMsg newMsg = new PushMsg(what);
        return postAllSync(newMsg);
    }

    /**
     * 获取对应标记订阅者的数据
     * @param tag
     * @param pushMsg
     * @return
     */
    public Object fetchDataByTag(PushMsg pushMsg,String tag) {
        if(tag == null)
            return null;

        if (mSubscribers.size() <= 0)
            return null;

        Set<Entry<ISubscriber, String>> subscribers = mSubscribers.entrySet();

        // Subscribers whose tag is equal are asked in HashMap iteration order, and the first
        // non-null answer wins. With two subscribers on one tag, iteration order decides which one
        // supplies the data, and null means none answered.
        for (Entry<ISubscriber, String> subscriber : subscribers) {
            if (subscriber != null && tag.equals(subscriber.getValue())) {
                Object data = subscriber.getKey().onDataFetched(pushMsg);
                if(data!=null)
                    return data;
            }
        }
        return null;
    }

    /**
     * 发送订阅,消息总线大规模投递,消息将会被所有的订阅者消耗,此方法用于更新UI
     *
     * @param pushMsg
     * @return
     */
    public boolean postAllMainThread(final PushMsg pushMsg) {
        if (mSubscribers.size() <= 0)
            return false;

        // 将相应的订阅者添加到队列
        Set<ISubscriber> keySet = mSubscribers.keySet();
        for (final ISubscriber subscriber : keySet) {
            mainThreadRun(pushMsg, subscriber);
        }
        return true;
    }

    /**
     * 需要一个Runnable来合并处理
     * @param pushMsg
     * @param subscriber
     */
    private void mainThreadRun(final PushMsg pushMsg, final ISubscriber subscriber) {
        if(subscriber == null) return;

        UIUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                subscriber.onEventMainThread(pushMsg);
            }
        });
    }

    /**
     * 发送订阅,消息只会被大规模投递到指定的标签的订阅中
     *
     * @param pushMsg
     * @param tags
     * @return
     */
    public boolean post2Tags(PushMsg pushMsg, String... tags) {
        if (mSubscribers.size() <= 0)
            return false;
        // 只要有订阅者处理了消息,就返回true
        boolean receive = false;
        // onEvent runs inside this loop over the live entry set, so handlers must not register or
        // unregister subscribers during this call.
        Set<Entry<ISubscriber, String>> entrySet = mSubscribers.entrySet();
        for (Entry<ISubscriber, String> entry : entrySet) {
            if (entry.getKey() == null)
                continue;
            // Whether a subscriber receives the message is decided by ArrayUtils.arrayContain,
            // given the subscriber's tag and the requested tags.
            if (ArrayUtils.arrayContain(entry.getValue(), tags)) {
                if (entry.getKey().onEvent(pushMsg)) {
                    receive = true;
                }
            }
        }
        return receive;
    }

    /**
     * 发送订阅,消息只会被大规模投递到指定的标签的订阅中
     *
     * @param pushMsg
     * @param delayMillis
     * @param tags
     * @return
     */
    public boolean post2TagsDelayed(final PushMsg pushMsg, long delayMillis, String... tags) {
        if (mSubscribers.size() <= 0)
            return false;

        Set<Entry<ISubscriber, String>> entrySet = mSubscribers.entrySet();
        for (final Entry<ISubscriber, String> entry : entrySet) {
            // This loop does no null check of its own, but delayedRun returns early for a null
            // subscriber.
            if (ArrayUtils.arrayContain(entry.getValue(), tags)) {
                delayedRun(pushMsg, entry.getKey(), delayMillis);
            }
        }
        return true;
    }

    /**
     * 发送订阅,消息只会被大规模投递到指定的标签的订阅中,此方法用于更新UI
     *
     * @param pushMsg
     * @param tags
     * @return
     */
    public boolean post2TagsMainThread(final PushMsg pushMsg, String... tags) {
        if (mSubscribers.size() <= 0)
            return false;

        Set<Entry<ISubscriber, String>> entrySet = mSubscribers.entrySet();
        for (Entry<ISubscriber, String> entry : entrySet) {
            if (ArrayUtils.arrayContain(entry.getValue(), tags)) {
                mainThreadRun(pushMsg, entry.getKey());
            }
        }
        // 有一部分可用,我就认为是可用的
        return true;
    }

    /**
     * 同步总线派遣
     * @param pushMsg
     * @param tags
     * @return
     */
    public boolean post2TagsSync(final PushMsg pushMsg, String... tags) {
        if (mSubscribers.size() <= 0)
            return false;

        Set<Entry<ISubscriber, String>> entrySet = mSubscribers.entrySet();
        for (Entry<ISubscriber, String> entry : entrySet) {
            if (ArrayUtils.arrayContain(entry.getValue(), tags)) {
                // Same matching as post2Tags, but each match is handed to ThreadPool.run and the
                // onEvent results are not collected.
                syncRun(pushMsg, entry.getKey());
            }
        }
        // 有一部分可用,我就认为是可用的
        return true;
    }

    /**
     * 清除所有订阅者
     */
    public void clearAllSub() {
        // Removes wrappers and plain subscribers alike, without calling any of them. A wrapper has
        // to be created again to receive messages.
        mSubscribers.clear();
    }
}
