/*
 * Wraps one fastjson-mapped value, citizen_group_approve, as a nested pair of an int code and a
 * text description; both classes extend BaseBean.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * Whether the driver's identity is certified.
 */
public class DriverTransportBean extends BaseBean {

    /**
     * The annotation binds the snake_case key to this field; if the key is absent the field stays
     * null, so callers check it before calling getCode.
     */
    @JSONField(name = "citizen_group_approve")
    private CodeAndDesc citizenGroupApprove;

    public CodeAndDesc getCitizenGroupApprove() {
        return citizenGroupApprove;
    }

    public void setCitizenGroupApprove(CodeAndDesc citizenGroupApprove) {
        this.citizenGroupApprove = citizenGroupApprove;
    }

    public static class CodeAndDesc extends BaseBean {

        private int code;

        private String desc;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
