/*
 * Sends insurance purchase and cancellation requests whose endpoint path and parameter map are
 * both chosen by the caller. MySecurityActivity, for example, picks the cancel URL by which
 * insurance config it holds. Both methods POST the map and parse the reply as BaseBean.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class SecurityControl extends NetControl {

    public void purchaseInsure(String url, Map<String, Object> params, IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder().pathUrl(url)
                .method("POST").paramsMap(params).build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * The request is built exactly as in purchaseInsure; only the URL the caller passes in tells
     * the two operations apart on the server.
     */
    public void cancelInsure(String url, Map<String, Object> params, IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder().pathUrl(url)
                .method("POST").paramsMap(params).build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

}
