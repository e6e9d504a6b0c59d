/*
 * Notification endpoints for detail, list, unread check, push-status report and mark-all-read.
 * Most calls turn a relative path into a full URL with AppUtil.getWholeRequestUrl and set it
 * through url(). The list call instead hands its caller-supplied path to pathUrl().
 */
package com.nortevex.driver.components.personalcenter.api;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean.NotificationResponseBean;
import com.nortevex.driver.components.personalcenter.bean.NotificationListBean;
import com.nortevex.driver.components.personalcenter.bean.UnreadMsgBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

/**
 * 通知
 *
 */
public class NotificationControl extends NetControl {

    // 获取指定通知的网络接口
    public void requestNotificationDetail(String url, IControlListener<NotificationResponseBean> listener) {
        // No method is set, so the builder's default is used, and the reply is parsed into
        // NotificationResponseBean.
        String http = AppUtil.getWholeRequestUrl(url);
        execReqInTask(RequestData.newBuilder()
                .url(http)
                .flag(16)
                .build(), listener, NotificationResponseBean.class);
    }

    // 获取通知列表
    public void requestNotificationList(String path, Map<String, Object> params, IControlListener<NotificationListBean>
            listener) {
        // Both the path and the params come from the caller, so this method serves any endpoint
        // whose reply fits NotificationListBean.
        execReqInTask(RequestData.newBuilder()
                .flag(16).pathUrl(path).paramsMap(params).build(), listener, NotificationListBean.class);
    }

    // 是否有未读消息
    public void isHaveUnreadMsg(IControlListener<UnreadMsgBean> listener) {
        String http = AppUtil.getWholeRequestUrl("/api/v2/notification/is_have_unread");
        execReqInTask(RequestData.newBuilder().url(http).build(), listener, UnreadMsgBean.class);
    }

    //将推送状态上报后台
    public void postStatus(String url, int lgid, IControlListener<JSONObject> listener) {
        String http = AppUtil.getWholeRequestUrl(url);
        Map<String, Object> params = new ArrayMap<String, Object>();
        // The reply is read as a raw fastjson JSONObject instead of a bean, which leaves field
        // access to the listener.
        params.put("lgid", lgid);
        RequestData data = RequestData.newBuilder().url(http).flag(16)
                .method("POST").paramsMap(params).build();
        execReqInTask(data, listener, JSONObject.class);
        params.clear();
    }

    /**
     * 全部已读
     */
    public void postAllReaded(String url, IControlListener<BaseBean> listener) {
        String http = AppUtil.getWholeRequestUrl(url);
        // A POST with no parameters, so what gets marked depends only on the URL passed in.
        execReqInTask(RequestData.newBuilder().url(http).method("POST")
                .build(), listener, BaseBean.class);
    }

}
