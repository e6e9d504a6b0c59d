/*
 * Models a skill certification reply parsed by fastjson. It holds two CertifiedExpData blocks,
 * under trade_display and receive_display, each pairing a title with a list of SkillItem entries.
 * A CertRules block pairs a title with plain strings. The nested classes implement Serializable
 * themselves, so Java serialization of the outer BaseBean reaches them without failing.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 认证技能
 */
public class SkillDetailBean extends BaseBean {

    private static final long serialVersionUID = 6753159188054206362L;

    /**
     * Both display fields share the CertifiedExpData type, and only the JSON key decides which of
     * them gets filled.
     */
    @JSONField(name = "trade_display")
    private CertifiedExpData tradeDisplay;
    @JSONField(name = "receive_display")
    private CertifiedExpData receiveDisplay;
    @JSONField(name = "cert_rules")
    private CertRules certRules;

    public CertifiedExpData getTradeDisplay() {
        return tradeDisplay;
    }

    public void setTradeDisplay(CertifiedExpData tradeDisplay) {
        this.tradeDisplay = tradeDisplay;
    }

    public CertifiedExpData getReceiveDisplay() {
        return receiveDisplay;
    }

    public void setReceiveDisplay(CertifiedExpData receiveDisplay) {
        this.receiveDisplay = receiveDisplay;
    }

    public CertRules getCertRules() {
        return certRules;
    }

    public void setCertRules(CertRules certRules) {
        this.certRules = certRules;
    }

    public static class CertifiedExpData implements Serializable {

        private static final long serialVersionUID = 3419223770090548712L;

        /**
         * title and value have no annotation and bind by field name. value is null when its key is
         * absent.
         */
        private String title;
        private List<SkillItem> value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<SkillItem> getValue() {
            return value;
        }

        public void setValue(List<SkillItem> value) {
            this.value = value;
        }
    }

    public static class SkillItem implements Serializable {

        private static final long serialVersionUID = 7894217547023181967L;

        private String name;
        /**
         * is_experienced arrives as an int, not a boolean, and this class gives no meaning to its
         * values.
         */
        @JSONField(name = "is_experienced")
        private int isExperienced;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsExperienced() {
            return isExperienced;
        }

        public void setIsExperienced(int isExperienced) {
            this.isExperienced = isExperienced;
        }
    }

    /**
     * Same title and value shape as CertifiedExpData, but value holds bare strings instead of
     * SkillItem objects.
     */
    public static class CertRules implements Serializable {

        private static final long serialVersionUID = 6296682179492611547L;

        private String title;
        private List<String> value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}
