/*
 * Builds GET requests for a driver's exception records and hands each one to the inherited
 * execReqInTask, together with the listener and the session class that the response is parsed
 * into. The list call sends a page number with a fixed page size and adds an event filter only
 * when one is given. The detail call sends a single exception id.
 */
package com.nortevex.driver.components.abnormity.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession;
import com.nortevex.driver.components.abnormity.session.AbnormityListSession;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

/**
 * 
 * DriverExceptionControl 获取司机异常接口类
 */
public class DriverExceptionControl extends NetControl {

    /**
     * 获取司机异常列表
     *
     * @param page    页码
     */
    public void getDriverExceptionList(int page,int trans_event_id, IControlListener<AbnormityListSession> controlListener) {
        Map<String, Object> requestMap = new ArrayMap<>();
        requestMap.put("page", page);
        // The page size is fixed at 20 rows, so callers only vary page.
        requestMap.put("perpage", 20);
        // A zero id means no filter, so the key is left out of the request rather than sent as 0.
        if(trans_event_id!= 0){
            requestMap.put("trans_event_id",trans_event_id);
        }
        execReqInTask(RequestData.newBuilder().pathUrl("/api/v1/driver_exception/list").method("GET").paramsMap(requestMap).build(), controlListener, AbnormityListSession.class);
    }

    /**
     * 获取司机异常详情
     */
    public void getDriverExceptionDetail(String exid, IControlListener<AbnormityDetailSession> controlListener) {
        Map<String, Object> requestMap = new ArrayMap<>();
        requestMap.put("exid", exid);
        execReqInTask(RequestData.newBuilder().pathUrl("/api/v1/driver_exception/detail").method("GET").paramsMap(requestMap).build(), controlListener, AbnormityDetailSession.class);
    }
}
