/*
 * Fetches links for outside services (mobile top-up, data top-up and a shopping page), each by a
 * GET with no parameters whose reply is parsed into ThirdPartyUrlBean. The three methods differ
 * only in path and share no state, so they can be called in any order.
 */
package com.nortevex.driver.components.welfare.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.welfare.bean.ThirdPartyUrlBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * @file ThirdPartyUrlControl.java
 * @brief com.nortevex.driver.components.welfare.api
 * @desc 第三方业务链接地址
 */
public class ThirdPartyUrlControl extends NetControl {



    /**
     * 话费充值（预付卡充值）
     *
     * @param listener
     */
    public void requestPrepaidRecharge(IControlListener<ThirdPartyUrlBean> listener) {
        // Same shape as the two methods below: the builder, GET, listener and ThirdPartyUrlBean
        // are passed together to execReqInTask.
        execReqInTask(RequestData.newBuilder()
                .pathUrl("/api/v1/third_part/get_mobile_recharge_url")
                .method("GET")
                .build(), listener, ThirdPartyUrlBean.class);
    }



    /**
     * 获取流量充值链接地址
     *
     * @param listener
     */
    public void requestFlowRecharge(IControlListener<ThirdPartyUrlBean> listener) {
        // Only the path differs from requestPrepaidRecharge.
        execReqInTask(RequestData.newBuilder()
                .pathUrl("/api/v1/third_part/get_flow_recharge_url")
                .method("GET")
                .build(), listener, ThirdPartyUrlBean.class);
    }



    /**
     * 获取胖哒商城地址
     *
     * @param listener
     */
    public void requestPangda(IControlListener<ThirdPartyUrlBean> listener) {
        execReqInTask(RequestData.newBuilder()
                .pathUrl("/api/v1/third_part/get_pangda_shopping_url")
                .method("GET")
                .build(), listener, ThirdPartyUrlBean.class);
    }

}
