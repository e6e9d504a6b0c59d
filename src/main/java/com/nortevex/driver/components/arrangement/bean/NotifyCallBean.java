/*
 * Wraps the single call_id string from a JSON reply; setCallId and getCallId only store and return
 * it.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class NotifyCallBean extends BaseBean {

    @JSONField(name = "call_id")
    private String callId;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
