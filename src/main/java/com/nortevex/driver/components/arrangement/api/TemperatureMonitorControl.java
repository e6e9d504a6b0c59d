/*
 * Fetches one page of temperature records filtered by tms_id, cuid and trans_task_id. The request
 * goes to the inherited execReqInTask with TemperatureMonitorBean as the reply type.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.nortevex.driver.components.arrangement.bean.TemperatureMonitorBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.tools.net.NetListener;

public class TemperatureMonitorControl extends NetControl {

    public void requestTemperatureList(int page, long tms_id, int cuid, int perpage, int trans_task_id, NetListener<TemperatureMonitorBean> listener) {
        // Each id passes straight through as a query parameter, and no argument is checked here.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/itinerary/get_temperature_by_cond")
                .method("GET")
                .params("perpage", 20)
                .params("page", page)
                .params("tms_id", tms_id)
                .params("cuid", cuid)
                .params("trans_task_id", trans_task_id)
                .params("perpage", perpage)
                .build();
        execReqInTask(requestData, listener, TemperatureMonitorBean.class);
    }
}
