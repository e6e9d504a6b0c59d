/*
 * Holds the car purchase configuration parsed from JSON: a nested vehicle info object, the link to
 * the purchase agreement and the consultation phone number. JSONField maps the snake_case keys
 * instruction_url and consult_mobile onto camel-case fields, while info is matched by its own
 * name.
 */
package com.nortevex.driver.components.welfare.purchasecar.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 购车配置: 车型信息, 购车协议地址, 咨询电话
 */
public class PurchaseCarConfigBean extends BaseBean {

    private static final long serialVersionUID = 354054083821256379L;

    /**
     * Filled from the nested info object as a TruckBean. It stays null when the reply has no info
     * key, so readers should check it before use.
     */
    private TruckBean info;

    @JSONField(name = "instruction_url")
    private String instructionUrl;

    /**
     * Kept as text, so leading zeros and separators in the number survive parsing.
     */
    @JSONField(name = "consult_mobile")
    private String consultMobile;

    /**
     * 价格信息
     */
    public static class PriceInfoBean extends BaseBean {
        private static final long serialVersionUID = -4371093625531212570L;
    }

    /**
     * 活动信息
     */
    public static class ActivityBean extends BaseBean {
        private static final long serialVersionUID = 8418392411227512474L;
    }

    /**
     * 配置参数
     */
    public static class ConfigParametersBean extends BaseBean {
        private static final long serialVersionUID = 2006364711357307914L;
    }

    /**
     * 首付款方案
     */
    public static class FinancePlanBean extends BaseBean {
        private static final long serialVersionUID = -693845018283591513L;
    }

    public TruckBean getInfo() {
        return info;
    }

    public void setInfo(TruckBean info) {
        this.info = info;
    }

    public String getInstructionUrl() {
        return instructionUrl;
    }

    public void setInstructionUrl(String instructionUrl) {
        this.instructionUrl = instructionUrl;
    }

    public String getConsultMobile() {
        return consultMobile;
    }

    public void setConsultMobile(String consultMobile) {
        this.consultMobile = consultMobile;
    }
}
