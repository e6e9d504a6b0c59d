/*
 * Describes one fuel card application, which fastjson reads by mapping snake_case keys through
 * JSONField annotations. status is an int, while statusDisplay, proportionDisplay and
 * cardSourceDisplay are text taken straight from the server, so the shown strings need no local
 * lookup from codes. The mailing fields hold where the card goes and the express fields hold the
 * shipment, all as plain strings.
 */
package com.nortevex.driver.components.welfare.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 一次加油卡申领: 状态(100 审核中, 200 已寄出, 201 已领取, 300/400 未通过/已取消), 邮寄与快递信息
 */
public class OilCardInfoBean extends BaseBean {

    private static final long serialVersionUID = 5969100330676078881L;

    private String id;

    /**
     * Defaults to 0 when the key is missing. That value lies outside the listed codes, so a
     * missing status cannot be mistaken for any listed state.
     */
    private int status;

    @JSONField(name = "status_display")
    private String statusDisplay;

    @JSONField(name = "proportion_display")
    private String proportionDisplay;

    @JSONField(name = "card_source_display")
    private String cardSourceDisplay;

    @JSONField(name = "card_no")
    private String cardNo;

    @JSONField(name = "mailing_name")
    private String mailingName;

    @JSONField(name = "mailing_mobile")
    private String mailingMobile;

    /**
     * The JSON key comes from the annotation, so the spelling of this field and its accessors does
     * not affect how "mailing_address" is parsed.
     */
    @JSONField(name = "mailing_address")
    private String mailinAddress;

    /**
     * Kept as the server's text; no date parsing happens in this bean.
     */
    @JSONField(name = "created_at")
    private String createdAt;

    @JSONField(name = "express_company")
    private String expressCompany;

    /**
     * Together with expressCompany this identifies the shipment. Both stay null when the response
     * omits them.
     */
    @JSONField(name = "express_no")
    private String expressNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public String getProportionDisplay() {
        return proportionDisplay;
    }

    public void setProportionDisplay(String proportionDisplay) {
        this.proportionDisplay = proportionDisplay;
    }

    public String getCardSourceDisplay() {
        return cardSourceDisplay;
    }

    public void setCardSourceDisplay(String cardSourceDisplay) {
        this.cardSourceDisplay = cardSourceDisplay;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMailingName() {
        return mailingName;
    }

    public void setMailingName(String mailingName) {
        this.mailingName = mailingName;
    }

    public String getMailingMobile() {
        return mailingMobile;
    }

    public void setMailingMobile(String mailingMobile) {
        this.mailingMobile = mailingMobile;
    }

    public String getMailinAddress() {
        return mailinAddress;
    }

    public void setMailinAddress(String mailinAddress) {
        this.mailinAddress = mailinAddress;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
