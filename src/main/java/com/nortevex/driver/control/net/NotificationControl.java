/*
 * Requests notification detail, the notification list and a status post. Each caller-supplied uri
 * is turned into a full URL by AppUtil.getWholeRequestUrl, and every request carries flag 16.
 * Detail and list set no method, so they use the builder default, while postStatus sends POST.
 */
package com.nortevex.driver.control.net;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.personalcenter.bean.NotificationBean.NotificationResponseBean;
import com.nortevex.driver.components.personalcenter.bean.NotificationListBean;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

public class NotificationControl extends NetControl {

    public void requestNotificationDetail(String uri,
            IControlListener<NotificationResponseBean> listener) {
        String url = AppUtil.getWholeRequestUrl(uri);
        RequestData requestData = RequestData.newBuilder()
                .url(url)
                .flag(16)
                .build();
        execReqInTask(requestData, listener, NotificationResponseBean.class);
    }

    public void requestNotificationList(String uri,
            IControlListener<NotificationListBean> listener) {
        String url = AppUtil.getWholeRequestUrl(uri);
        // Same request as the detail call; only the response bean differs.
        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .url(url)
                .build();
        execReqInTask(requestData, listener, NotificationListBean.class);
    }

    public void postStatus(String uri, int lgid, IControlListener<JSONObject> listener) {
        String url = AppUtil.getWholeRequestUrl(uri);
        HashMap<String, Object> params = new HashMap<>();
        // lgid goes into the map as an Integer, not as a string as in the bid requests, and the
        // response is read as a raw fastjson JSONObject.
        params.put("lgid", lgid);
        RequestData requestData = RequestData.newBuilder()
                                             .url(url)
                                             .method("POST")
                                             .flag(16)
                                             .paramsMap(params)
                                             .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }
}
