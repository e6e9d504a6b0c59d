/*
 * Sends one request that marks the driver's acceptance of the commitment agreement. The reply is
 * parsed as a BaseBean and delivered to the caller's listener through the inherited execReqInTask.
 */
package com.nortevex.driver.components.task.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * @className: CommitmentControl
 * @classDescription: 承诺单控制器
 */
public class CommitmentControl extends NetControl {
    /**
     * 同意承诺单协议
     *
     * @param listener
     */
    public void agreeCommitment(IControlListener<BaseBean> listener) {
        // No method or parameters are set, so the builder's defaults decide how this request is
        // sent.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver_cert/commitment_type_online").build();
        this.execReqInTask(requestData, listener, BaseBean.class);
    }
}
