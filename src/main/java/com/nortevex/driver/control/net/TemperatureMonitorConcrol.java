/*
 * Requests one page of temperature readings for a waybill and driver as a GET to a fixed path,
 * parsed into TemperatureMonitorBean and delivered through a NetListener.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.nortevex.driver.components.arrangement.bean.TemperatureMonitorBean;

public class TemperatureMonitorConcrol extends NetControl {

    /**
     * 获取温度列表
     *
     * @param pageNo 页数
     * @param tmsId  运单ID
     * @param cuid   司机Id
     */
    public void requestTemperatureList(int pageNo, long tmsId, int cuid, NetListener<TemperatureMonitorBean> listener) {

        // Page size is fixed at 20, and pageNo, tmsId and cuid are sent as given, with no range
        // check.
        RequestData data = RequestData.newBuilder()
                                      .method("GET")
                                      .pathUrl("/api/v2/itinerary/get_temperature_by_cond")
                                      .params("perpage", 20)
                                      .params("page", pageNo)
                                      .params("tms_id", tmsId)
                                      .params("cuid", cuid)
                                      .build();
        execReqInTask(data, listener, TemperatureMonitorBean.class);
    }


}
