/*
 * Requests the waypoints and the recorded trace of one trans event. Each is a GET keyed by
 * trans_event_id and passed to the inherited execReqInTask with its own reply bean.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.arrangement.bean.transportpath.LocationPointRespBean;
import com.nortevex.driver.components.arrangement.bean.transportpath.LocationTraceRespBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 运单路径追踪
 */

public class TransportPathControl extends NetControl {
    /**
     * 获取运单途径点
     */
    public void getLocationPoints(long transEventId, IControlListener<LocationPointRespBean> listener) {
        // The result reaches the listener as LocationPointRespBean, and the request id from
        // execReqInTask is not kept.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_event/location_points")
                .method("GET")
                .params("trans_event_id", transEventId)
                .build();
        execReqInTask(requestData, listener, LocationPointRespBean.class);
    }

    /**
     * 获取运单轨迹
     */
    public void getLocationTrace(long transEventId, IControlListener<LocationTraceRespBean> listener) {
        // Same query as getLocationPoints but on the location_trace path, parsed as
        // LocationTraceRespBean, so both requests can be sent for one event independently.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_event/location_trace")
                .method("GET")
                .params("trans_event_id", transEventId)
                .build();
        execReqInTask(requestData, listener, LocationTraceRespBean.class);
    }
}
