/*
 * Sends one request to the commitment_type_online path with no parameters and no method set, and
 * reports the outcome to the listener as a BaseBean through the inherited execReqInTask.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;

public class CommitmentControl extends NetControl {

    /**
     * 司机是否同意运算策略提交司机所选的承诺
     * @param listener
     */
    public void agreeCommitment(IControlListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_cert/commitment_type_online")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

}
