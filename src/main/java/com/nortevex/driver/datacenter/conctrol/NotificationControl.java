/*
 * Requests for system notifications: the list, one message's detail, the unread flag, and marking
 * a message read. Each method expands its path with AppUtil.getWholeRequestUrl and sets the result
 * as the full url, so callers pass server paths rather than whole addresses.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean;
import com.nortevex.driver.components.personalcenter.bean.NotificationListBean;
import com.nortevex.driver.components.personalcenter.bean.UnreadMsgBean;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

public class NotificationControl extends NetControl {


    /**
     * 获取系统消息列表
     * @param url
     * @param listener
     */
    public void requestNotificationList( String  url ,IControlListener<NotificationListBean> listener){
        // flag(16) is set here and in the detail and status calls, but not in isHaveUnreadMsg.
        RequestData requestData = RequestData.newBuilder().flag(16)
                                      .url(AppUtil.getWholeRequestUrl(url)).build();
        execReqInTask(requestData, listener, NotificationListBean.class);
    }

    /**
     * 获取消息详情
     * @param url
     * @param listener
     */
    public void requestNotificationDetail(String url, IControlListener<NotificationBean.NotificationResponseBean> listener){
        RequestData requestData = RequestData.newBuilder()
                                      .url(AppUtil.getWholeRequestUrl(url))
                                      .flag(16)
                                      .build();
        execReqInTask(requestData, listener, NotificationBean.NotificationResponseBean.class);
    }


    /**
     * 是否有未读消息
     * @param listener
     */
    public void isHaveUnreadMsg(IControlListener<UnreadMsgBean> listener){
        String url = AppUtil.getWholeRequestUrl("/api/v2/notification/is_have_unread");

        // No method is set, so the request goes out with the builder's default.
        RequestData requestData = RequestData.newBuilder().url(url).build();
        execReqInTask(requestData, listener, UnreadMsgBean.class);
    }

    /**
     * 提交已读状态
     * @param url
     * @param lgid
     * @param listener
     */
    public void postStatus(String url, int lgid, IControlListener<JSONObject> listener){
        url = AppUtil.getWholeRequestUrl(url);

        HashMap<String ,Object> map = new HashMap<String, Object>();
        // lgid goes into the map as a boxed int, not as a string the way MyBidControl builds its
        // ids.
        map.put("lgid", lgid);
        RequestData requestData = RequestData.newBuilder().url(url).method("POST").flag(16)
                .paramsMap(map)
                .build();

        execReqInTask(requestData, listener, JSONObject.class);
    }
}
