/*
 * Records agreement to the carrier commitment by sending one request, with no parameters and the
 * builder's default method, to a fixed path. The parsed BaseBean goes to the listener.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 承运承诺
 *
 */
public class CommitmentControl extends NetControl {

    /**
     * 同意承运承诺
     *
     * @param listener 回调
     */
    public void agreeCommitment(IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_cert/commitment_type_online")
                .build();

        execReqInTask(requestData, listener, BaseBean.class);
    }
}
