/*
 * Uploads a map of collected monitoring data as a POST with flag 17. The reply is parsed into
 * BaseBean and passed to the listener.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.HashMap;

public class MonitorControl extends NetControl {

    public void upMonitorInfo(HashMap<String, Object> params, IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_data_collect/upload")
                .method("POST")
                .flag(17)
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

}
