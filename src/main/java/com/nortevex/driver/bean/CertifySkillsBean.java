/*
 * Holds the trades a driver has certified, the full list of trades as string arrays, and the rules
 * text, all filled by fastjson.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 认证技能
 */
public class CertifySkillsBean extends BaseBean {

    private static final long serialVersionUID = 7906267914810209404L;

    /**
     * 已认证trade
     */
    @JSONField(name = "certified")
    private String[] certified;

    /**
     * 所有trade
     */
    @JSONField(name = "all_trade")
    private String[] allTrade;

    /**
     * 认证规则
     */
    @JSONField(name = "certification_rules")
    private String certificationRules;

    /**
     * Returns the stored array itself, so writes into it change this bean; it is null when the
     * certified key is absent.
     */
    public String[] getCertified() {
        return certified;
    }

    public void setCertified(String[] certified) {
        this.certified = certified;
    }

    /**
     * Same as getCertified: the stored array itself, null when all_trade is absent.
     */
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

}
