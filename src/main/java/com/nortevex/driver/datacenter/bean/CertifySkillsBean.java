/*
 * Holds a driver's certified skill codes, the full list of skill codes and the certification rule
 * text, each filled from the JSON key named in its JSONField.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 司机已认证技能列表
 * 
 */
public class CertifySkillsBean extends BaseBean {
    private static final long serialVersionUID = 7906267914810209404L;

    /**
     * 认证技能编号
     */
    @JSONField(name = "certified")
    private String[] certified;

    /**
     * 所有技能编号
     */
    @JSONField(name = "all_trade")
    private String[] allTrade;

    /**
     * 认证规则
     */
    @JSONField(name = "certification_rules")
    private String certificationRules;

    /**
     * Arrays are stored and returned without copying, so a caller's edits to them change this
     * bean; all three fields are null until set.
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
}
