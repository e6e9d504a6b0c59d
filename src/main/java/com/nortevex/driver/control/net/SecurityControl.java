/*
 * Posts insurance purchase and cancellation for a bid. Both resolve their trans_bid path with
 * AppUtil.getWholeRequestUrl, forward the caller's parameter map unchanged and expect a BaseBean.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

public class SecurityControl extends NetControl {

    public void purchaseInsure(HashMap<String, Object> params,
            IControlListener<BaseBean> listener) {
        String url = AppUtil.getWholeRequestUrl("/api/v2/trans_bid/purchase_insure");
        RequestData requestData = RequestData.newBuilder()
                .url(url)
                .method("POST")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    public void cancelInsure(HashMap<String, Object> params,
            IControlListener<BaseBean> listener) {
        // Mirrors purchaseInsure except for the endpoint, so the required keys come entirely from
        // the caller.
        String url = AppUtil.getWholeRequestUrl("/api/v2/trans_bid/cancel_insure");
        RequestData requestData = RequestData.newBuilder()
                .url(url)
                .method("POST")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }
}
