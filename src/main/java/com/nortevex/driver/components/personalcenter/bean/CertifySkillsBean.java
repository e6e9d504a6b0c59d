/*
 * Holds two string arrays and a rules string, which fastjson maps from the keys certified,
 * all_trade and certification_rules.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 司机已认证/可认证 局限行情.
 */
public class CertifySkillsBean extends BaseBean {


    private static final long serialVersionUID = 7906267914810209404L;

    @JSONField(name = "certified")
    private String[] certified;

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in the
     * bean. The same holds for getAllTrade.
     */
    public String[] getCertified() {
        return certified;
    }

    public void setCertified(String[] certified) {
        this.certified = certified;
    }

    public String[] getAllTrade() {
        return allTrade;
    }

    public void setAllTrade(String[] allTrade) {
        this.allTrade = allTrade;
    }

    public String getCertificationRules() {
        return certificationRules;
    }

    public void setCertificationRules(String certificationRules) {
        this.certificationRules = certificationRules;
    }

    @JSONField(name = "all_trade")
    private String[] allTrade;

    @JSONField(name = "certification_rules")
    private String certificationRules;


}
