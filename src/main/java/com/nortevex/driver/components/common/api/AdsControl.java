/*
 * Fetches app advertisement data for one fixed image size and hands it to the caller's listener as
 * AdsInfoBean.
 */
package com.nortevex.driver.components.common.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.common.bean.AdsInfoBean;
import com.nortevex.driver.tools.net.NetControl;

public class AdsControl extends NetControl {

    public void requestAdsImg(IControlListener<AdsInfoBean> callBack) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/app_ads/get_app_ads")
                .params("width", 720)
                .params("height", 1040)
                .build();

        execReqInTask(requestData, callBack, AdsInfoBean.class);
    }
}
