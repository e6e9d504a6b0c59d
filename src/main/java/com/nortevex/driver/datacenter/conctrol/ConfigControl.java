/*
 * Fetches the app configuration from the config path with no parameters, flag or method set, and
 * passes the request to the inherited execReqInTask so the listener receives a ConfigBean.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.common.bean.ConfigBean;

public class ConfigControl extends NetControl {

    /**
     * 拉取配置信息
     *
     * @param listener
     */
    public void getConfig(IControlListener<ConfigBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config")
                .build();
        execReqInTask(requestData, listener, ConfigBean.class);
    }

}
