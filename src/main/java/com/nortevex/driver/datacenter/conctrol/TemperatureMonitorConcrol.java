/*
 * Fetches one page of temperature readings for a transport task and customer.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.nortevex.driver.components.arrangement.bean.TemperatureMonitorBean;

public class TemperatureMonitorConcrol  extends NetControl {

    public void requestTemperatureList(int page, long transTaskId, int cuid, NetListener<TemperatureMonitorBean> netListener) {
        // The page size is fixed at 20, and the caller chooses the page. The long transTaskId is
        // sent under tms_id, and cuid is sent as an int.
        RequestData data = RequestData.newBuilder()
                                .method("GET")
                                .pathUrl("/api/v2/itinerary/get_temperature_by_cond")
                                .params("perpage", 20)
                                .params("page",page)
                                .params("tms_id",transTaskId)
                                .params("cuid", cuid)
                                .build();
        execReqInTask(data, netListener, TemperatureMonitorBean.class);
    }
}
