package com.calterel.android.baseutils.push;

/**
 * 订阅者接口
 */
public interface ISubscriber {

    /**
     * 订阅者在新订阅的时候,需要提供类型标记,以便区别消息接收
     * 因为直接按照类型区分会显得死板,所以采用字符串标记的方式,便于扩展
     */
    String getSubsriberTag();

    /**
     * 事件到来
     * @param msg
     * @return true,object需要被返回
     */
    boolean onEvent(PushMsg msg);

    /**
     * 在主线程
     * @param msg
     */
    void onEventMainThread(PushMsg msg);

    /**
     * 当其它订阅者需要获取一个订阅者的某些值时,可以通过调用订阅者的这个方法只获取订阅者的待定数据
     * @return data
     */
    Object onDataFetched(PushMsg pushMsg);
}
