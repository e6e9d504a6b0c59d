/*
 * Holds one consumption record as parsed by fastjson: ids, amounts, type, status, times, the
 * operator, the payment way, a detail link and a list of extra entries. Each of the four amounts
 * (consume, coupon, fee and actual) has both an int value and a display string formatted by the
 * server. Fields bind through their JSONField names, while plain fields such as id and fee match
 * keys of their own names. The getters and setters only read and write the fields.
 */
package com.nortevex.driver.components.welfare.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class ConsumptionBean extends BaseBean {

    /**
     * Pinning serialVersionUID stops Java serialization from deriving a new one when members
     * change.
     */
    private static final long serialVersionUID = 1231827440912598083L;

    /**
     * id, did and oid carry no JSONField, so they bind to JSON keys with the same names.
     */
    private String id;
    private String did;
    private String oid;

    /**
     * 总消费金额
     */
    @JSONField(name = "actual_money_display")
    private String actualMoneyDisplay;

    /**
     * 消费扩展
     */
    @JSONField(name = "extends")
    private List<ExtraBean> extraInfos;

    /**
     * 消费总金额
     */
    @JSONField(name = "consume_money")
    private int consumeMoney;
    /**
     * Server-formatted text for consumeMoney; the int above holds the raw amount, whose unit this
     * class does not state.
     */
    @JSONField(name = "consume_money_display")
    private String consumeMoneyDisplay;

    /**
     * 代金券金额
     */
    @JSONField(name = "coupon_money")
    private int couponMoney;
    /**
     * Display form of couponMoney, with its own getter next to the int's.
     */
    @JSONField(name = "coupon_money_display")
    private String couponMoneyDisplay;

    /**
     * 手续费
     */
    private int fee;
    /**
     * fee has no JSONField, so it binds to a key named fee, and fee_display holds its formatted
     * text.
     */
    @JSONField(name = "fee_display")
    private String feeDisplay;

    /**
     * 消费类型
     */
    @JSONField(name = "consume_type")
    private int consumeType;
    /**
     * Display text for consumeType; the int codes themselves are not interpreted here.
     */
    @JSONField(name = "consume_type_display")
    private String consumeTypeDisplay;

    /**
     * 消费状态
     */
    @JSONField(name = "consume_status")
    private int consumeStatus;
    /**
     * consume_status_display and deal_status_display are separate texts: the first goes with
     * consumeStatus, and the second with a deal status that has no numeric field here.
     */
    @JSONField(name = "consume_status_display")
    private String consumeStatusDisplay;
    @JSONField(name = "deal_status_display")
    private String dealStatusDisplay;

    /**
     * 消费时间
     */
    @JSONField(name = "created_at")
    private String createdAt;
    /**
     * Both times are kept as the strings the server sends, and nothing here parses them.
     */
    @JSONField(name = "updated_at")
    private String updatedAt;

    /**
     * 操作人
     */
    @JSONField(name = "deal_user")
    private String dealUser;

    /**
     * 支付方式，存字符串
     */
    @JSONField(name = "pay_way_display")
    private String payWay;

    /**
     * 订单详情链接
     */
    @JSONField(name = "order_detail_url")
    private String orderDetailUrl;

    /**
     * 实际金额
     */
    @JSONField(name = "actual_money")
    private int actualMoney;

    /**
     * The accessors below do no conversion or checking, so a key missing from the JSON leaves a
     * String field null and an int field 0.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getActualMoneyDisplay() {
        return actualMoneyDisplay;
    }

    public void setActualMoneyDisplay(String actualMoneyDisplay) {
        this.actualMoneyDisplay = actualMoneyDisplay;
    }

    public List<ExtraBean> getExtraInfos() {
        return extraInfos;
    }

    public void setExtraInfos(List<ExtraBean> extraInfos) {
        this.extraInfos = extraInfos;
    }

    public String getConsumeMoneyDisplay() {
        return consumeMoneyDisplay;
    }

    public void setConsumeMoneyDisplay(String consumeMoneyDisplay) {
        this.consumeMoneyDisplay = consumeMoneyDisplay;
    }

    public int getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(int couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponMoneyDisplay() {
        return couponMoneyDisplay;
    }

    public void setCouponMoneyDisplay(String couponMoneyDisplay) {
        this.couponMoneyDisplay = couponMoneyDisplay;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getFeeDisplay() {
        return feeDisplay;
    }

    public void setFeeDisplay(String feeDisplay) {
        this.feeDisplay = feeDisplay;
    }

    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    public String getConsumeTypeDisplay() {
        return consumeTypeDisplay;
    }

    public void setConsumeTypeDisplay(String consumeTypeDisplay) {
        this.consumeTypeDisplay = consumeTypeDisplay;
    }

    public int getConsumeStatus() {
        return consumeStatus;
    }

    public void setConsumeStatus(int consumeStatus) {
        this.consumeStatus = consumeStatus;
    }

    public String getDealStatusDisplay() {
        return dealStatusDisplay;
    }

    public void setDealStatusDisplay(String dealStatusDisplay) {
        this.dealStatusDisplay = dealStatusDisplay;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }


}
