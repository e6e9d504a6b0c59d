/*
 * Wraps two requests that carry no parameters. One fetches app configuration into ConfigBean and
 * the other fetches the driver's delivery statistics into DriverDeliveryInfoBean, and each reply
 * goes to the listener passed in.
 */
package com.nortevex.driver.components.common.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.bean.DriverDeliveryInfoBean;
import com.nortevex.driver.tools.net.NetControl;

public class ConfigControl extends NetControl {

    /**
     * 获取配置信息
     *
     * @param listener
     */
    public void getConfig(IControlListener<ConfigBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config")
                .build();
        execReqInTask(requestData, listener, ConfigBean.class);
    }

    /**
     * Unlike the login request, neither request here sets a method or flag, so both rely on the
     * builder's defaults.
     */
    public void requestDeliveryInfo(IControlListener<DriverDeliveryInfoBean> callBack) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/driver_delivery_info")
                .build();
        execReqInTask(requestData, callBack, DriverDeliveryInfoBean.class);
    }
}
