/*
 * Holds one group of reasons decoded from JSON: the group title from top_reason and its detail
 * lines from sub_reason as a string array, which is null when that key is absent.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class UnSignedReason extends BaseBean {

    private static final long serialVersionUID = 2978848104069230L;

    @JSONField(name = "top_reason")
    private String typeTitle;

    @JSONField(name = "sub_reason")
    private String[] reasions;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String[] getReasions() {
        return reasions;
    }

    public void setReasions(String[] reasions) {
        this.reasions = reasions;
    }
}
