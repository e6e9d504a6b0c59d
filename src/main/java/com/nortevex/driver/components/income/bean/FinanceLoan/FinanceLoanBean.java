/*
 * Holds a fastjson-parsed record with an id string and a whitelist flag; only the flag needs an
 * annotation to map from its snake_case key.
 */
package com.nortevex.driver.components.income.bean.FinanceLoan;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class FinanceLoanBean extends BaseBean {

    private static final long serialVersionUID = 3791099614529685245L;

    private String did;

    /**
     * An absent key leaves this int at 0, the not-whitelisted value.
     */
    @JSONField(name = "in_whitelist")
    private int inWhitelist; // 0-否 1-是

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getInWhitelist() {
        return inWhitelist;
    }

    public void setInWhitelist(int inWhitelist) {
        this.inWhitelist = inWhitelist;
    }
}
