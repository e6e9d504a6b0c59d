/*
 * Requests the driver's invite data from two v1 endpoints: a paged list of their invites and the
 * progress detail of one invite. Each method fills a fresh ArrayMap, builds a GET RequestData and
 * passes it to NetControl's execReqInTask with the listener and reply class; nothing is shared
 * between calls.
 */
package com.nortevex.driver.components.personalcenter.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.personalcenter.bean.DriverInviteListBean;
import com.nortevex.driver.components.personalcenter.bean.DriverInviteScheduleBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class DriverInviteControl extends NetControl {
    // 获取我的邀请列表
    public void requestInviteHistory(int page, IControlListener<DriverInviteListBean> listener) {
        Map<String, Object> requestParams = new ArrayMap<>();
        // page and perpage are sent as strings, with a fixed page size of 20.
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perpage", String.valueOf(20));
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v1/driver_invite/my_invite_list")
                                             .method("GET").paramsMap(requestParams).build();
        execReqInTask(requestData, listener, DriverInviteListBean.class);
    }

    // **获取邀请进度详情**
    public void requestInviteDetail(int vid, IControlListener<DriverInviteScheduleBean> listener) {
        Map<String, Object> requestParams = new ArrayMap<>();
        // The vid argument goes out under the key invite_id as an int, unlike the string paging
        // values in requestInviteHistory.
        requestParams.put("invite_id", vid);
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v1/driver_invite/invite_process_detail")
                                             .method("GET").paramsMap(requestParams).build();
        execReqInTask(requestData, listener, DriverInviteScheduleBean.class);
    }
}
