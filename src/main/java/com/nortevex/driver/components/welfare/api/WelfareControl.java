/*
 * Loads the welfare page's configuration and top banners, and places a driver insurance purchase.
 * Each is one request handed, with its listener and response class, to execReqInTask from
 * NetControl. The two reads are GETs and the purchase is a POST without parameters.
 */
package com.nortevex.driver.components.welfare.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.welfare.bean.BannerListBean;
import com.nortevex.driver.components.welfare.bean.BuyDriverInsuranceResultBean;
import com.nortevex.driver.components.welfare.bean.WelfareConfig;
import com.nortevex.driver.tools.net.NetControl;

/**
 * @brief com.nortevex.driver.components.welfare.api
 * @desc 福利
 */

public class WelfareControl extends NetControl {

    /**
     * 获取福利配置信息
     *
     * @param listener
     */
    public void requestConfig(IControlListener<WelfareConfig> listener) {
        execReqInTask(RequestData.newBuilder()
                .pathUrl("/api/v1/welfare_config")
                .method("GET")
                .build(), listener, WelfareConfig.class);
    }

    /**
     * 获取福利TOP Banner列表
     *
     * @param listener
     */
    public void requestBanner(IControlListener<BannerListBean> listener) {
        execReqInTask(RequestData.newBuilder()
                .pathUrl("/api/v1/welfare_ads/get_top_banners")
                .method("GET")
                .build(), listener, BannerListBean.class);
    }

    /**
     * 购买司机险
     *
     * @param listener
     */
    public void buyDriverInsurance(IControlListener<BuyDriverInsuranceResultBean> listener) {
        // The POST carries no parameters, and its reply is parsed into
        // BuyDriverInsuranceResultBean, which holds a result text and a detail page link.
        execReqInTask(RequestData.newBuilder()
               .pathUrl("/api/v1/accident_insurance/buy_insurance")
               .method("POST")
               .build(), listener, BuyDriverInsuranceResultBean.class);
    }
}
