/*
 * Requests the app configuration from the fixed /api/v2/config path using the builder's default
 * method, and gives it to the listener parsed as ConfigBean.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.common.bean.ConfigBean;

/**
 * 配置相关
 *
 */
public class ConfigControl extends NetControl {

    /**
     * 获取config
     *
     */
    public void getConfig(IControlListener<ConfigBean> listener) {
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/config")
                .build();
        execReqInTask(reqData, listener, ConfigBean.class);
    }
}
