/*
 * Posts insurance cancel and purchase requests for a bid. Both methods take the full parameter map
 * from the caller and add only the url and POST, so the caller decides every key that is sent.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

public class SecurityControl extends NetControl {
    /**
     * 取消投保
     * @param param
     * @param listener
     */
    public void cancelInsure(HashMap<String, Object> param, IControlListener<BaseBean> listener) {
        String url = "/api/v2/trans_bid/cancel_insure";

        // The path is expanded with AppUtil.getWholeRequestUrl and set as the full url rather than
        // through pathUrl. purchaseInsure does the same.
        url = AppUtil.getWholeRequestUrl(url);

        RequestData requestData = RequestData.newBuilder().url(url).method("POST")
                               .paramsMap(param)
                               .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 购买保险
     * @param param
     * @param listener
     */
    public void purchaseInsure(HashMap<String, Object> param, IControlListener<BaseBean> listener) {
        String url = "/api/v2/trans_bid/purchase_insure";

        url = AppUtil.getWholeRequestUrl(url);

        RequestData requestData = RequestData.newBuilder().url(url).method("POST")
                                      .paramsMap(param)
                                      .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

}
