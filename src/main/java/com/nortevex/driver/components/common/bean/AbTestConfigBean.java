/*
 * Holds one feature switch from the server response. fastjson fills passed from the JSON key
 * is_usable, and passed stays false when that key is missing.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 功能开关 (/api/v1/app_feature/is_usable)
 */
public class AbTestConfigBean extends BaseBean {

    private static final long serialVersionUID = -4488264713067320147L;

    /** 功能对当前司机是否可用 */
    @JSONField(name = "is_usable")
    private boolean passed;

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }
}
