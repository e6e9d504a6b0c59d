/*
 * Holds one entry of MyInsuranceListBean's list as fastjson binds it from JSON. It shares most
 * keys with InsuranceDetailBean but adds order_id and lacks call_number and the nested
 * insurance_config. Fields with @JSONField bind to the named key. The others bind through the
 * property name fastjson takes from their getter and setter, which are snake_case here so they
 * line up with snake_case keys. Integer codes and their display strings arrive as separate keys,
 * and the bean derives nothing itself. Only getOrder_id replaces null, with an empty string; other
 * getters return stored values unchanged, and absent ints read as 0.
 */
package com.nortevex.driver.components.welfare.accidentinsurance.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 我的保险Item类
 */
public class MyInsuranceItemBean extends BaseBean {

    /**
     * Explicit serialization version id for this class; changing it makes copies serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = 1170552247565679670L;

    /**
     * 保险id
     */
    private String id;
    /**
     * 保险状态-对应显示文字
     */
    @JSONField(name = "status_display")
    private String statusDisplay;
    /**
     * 家人relationship
     */
    private int relationship;
    /**
     * 订单id order_id
     */
    @JSONField(name = "order_id")
    private String order_id;

    /**
     * 投保状态status
     */
    private int status;
    /**
     * 是否退款is_return_money
     */
    private int is_return_money;
    /**
     * 支付金额insurance_payment_amount
     */
    private int insurance_payment_amount;
    /**
     * 支付方式pay_type
     */
    private int pay_type;
    /**
     * 保险单号insurance_policy_number
     */
    private String insurance_policy_number;
    /**
     * 拒绝理由(审核不通过)
     */
    private String reason;
    /**
     * 生成时间created_at
     */
    private String created_at;
    /**
     * 更新时间updated_at
     */
    private String updated_at;
    /**
     * 保险记录号record_no
     */
    @JSONField(name = "record_no")
    private String recordNo;
    /**
     * 被保险人姓名insured_name
     */
    @JSONField(name = "insured_name")
    private String insuredName;
    /**
     * 被保险人手机号insured_mobile
     */
    @JSONField(name = "insured_mobile")
    private String insuredMobile;
    /**
     * 被保险人岁数 insured_age
     */
    @JSONField(name = "insured_age")
    private int insuredAge;
    /**
     * 被保险人性别 insured_sex
     */
    @JSONField(name = "insured_sex")
    private int insuredGender;

    /**
     * 被保险人性别显示文字 insured_sex_display
     */
    @JSONField(name = "insured_sex_display")
    private String insuredGenderDisplay;
    /**
     * 被保险人身份证号 insured_citizen_id
     */
    @JSONField(name = "insured_citizen_id")
    private String insuredCitizenId;
    /**
     * 保险类型 insurance_type
     */
    @JSONField(name = "insurance_type")
    private int insuranceType;
    /**
     * 保险公司insurance_company
     */
    @JSONField(name = "insurance_company")
    private int insuranceCompany;

    /**
     * Readable company name paired with the insuranceCompany code; both come from their own keys
     * and nothing here checks that they match.
     */
    @JSONField(name = "insurance_company_display")
    private String insuranceCompanyDisplay;
    /**
     * 保险类型 insurance_type_display
     */
    @JSONField(name = "insurance_type_display")
    private String insuranceTypeDisplay;
    /**
     * 支付方式-对应显示文字
     */
    @JSONField(name = "pay_type_display")
    private String payTypeDisplay;
    /**
     * 保险金额(有单位)
     */
    private String insurance_payment_amount_display;
    /**
     * 保险生效时间
     */
    @JSONField(name = "insurance_begin_at")
    private String insuranceBeginAt;
    /**
     * 保险终止时间
     */
    @JSONField(name = "insurance_finish_at")
    private String insuranceFinishAt;
    /**
     * 投保金额
     */
    @JSONField(name = "insured_amount")
    private int insuredAmount;
    /**
     * Display text for insuredAmount, read from its own key rather than formatted from the int.
     */
    @JSONField(name = "insured_amount_display")
    private String insuredAmountDisplay;
    /**
     * 意外伤残身故赔偿限额
     */
    @JSONField(name = "injury_compensation_amount")
    private int injuryCompensationAmount;
    /**
     * Display text for injuryCompensationAmount; as with insuredAmountDisplay above, the text and
     * the number are set independently.
     */
    @JSONField(name = "injury_compensation_amount_display")
    private String injuryCompensationAmountDisplay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns an empty string when order_id was absent or null, so the result can be used without
     * a null check; an empty order_id in the JSON reads the same.
     */
    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_return_money() {
        return is_return_money;
    }

    public void setIs_return_money(int is_return_money) {
        this.is_return_money = is_return_money;
    }

    /**
     * Integer payment amount under the insurance_payment_amount key, matched through the
     * accessor-derived property name; its text form is held separately in
     * insurance_payment_amount_display.
     */
    public int getInsurance_payment_amount() {
        return insurance_payment_amount;
    }

    public void setInsurance_payment_amount(int insurance_payment_amount) {
        this.insurance_payment_amount = insurance_payment_amount;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Named in snake_case here, so the property and JSON key are insurance_policy_number, whereas
     * InsuranceDetailBean exposes the same kind of value as insurancePolicyNumber; the two beans
     * therefore bind to different property names.
     */
    public String getInsurance_policy_number() {
        return insurance_policy_number;
    }

    public void setInsurance_policy_number(String insurance_policy_number) {
        this.insurance_policy_number = insurance_policy_number;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Timestamp kept as the raw string from JSON; no parsing or time zone handling happens here,
     * and any parsing is left to callers.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public int getInjuryCompensationAmount() {
        return injuryCompensationAmount;
    }

    public void setInjuryCompensationAmount(int injuryCompensationAmount) {
        this.injuryCompensationAmount = injuryCompensationAmount;
    }

    public String getInjuryCompensationAmountDisplay() {
        return injuryCompensationAmountDisplay;
    }

    public void setInjuryCompensationAmountDisplay(String injuryCompensationAmountDisplay) {
        this.injuryCompensationAmountDisplay = injuryCompensationAmountDisplay;
    }

    /**
     * Bound explicitly to insured_amount; InsuranceDetailBean reaches the same key through its
     * insured_amount property instead, so the getter names differ between the two beans.
     */
    public int getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(int insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getInsuredAmountDisplay() {
        return insuredAmountDisplay;
    }

    public void setInsuredAmountDisplay(String insuredAmountDisplay) {
        this.insuredAmountDisplay = insuredAmountDisplay;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredMobile() {
        return insuredMobile;
    }

    public void setInsuredMobile(String insuredMobile) {
        this.insuredMobile = insuredMobile;
    }

    public int getInsuredAge() {
        return insuredAge;
    }

    public void setInsuredAge(int insuredAge) {
        this.insuredAge = insuredAge;
    }

    public int getInsuredGender() {
        return insuredGender;
    }

    public void setInsuredGender(int insuredGender) {
        this.insuredGender = insuredGender;
    }

    public String getInsuredGenderDisplay() {
        return insuredGenderDisplay;
    }

    public void setInsuredGenderDisplay(String insuredGenderDisplay) {
        this.insuredGenderDisplay = insuredGenderDisplay;
    }

    public String getInsuredCitizenId() {
        return insuredCitizenId;
    }

    public void setInsuredCitizenId(String insuredCitizenId) {
        this.insuredCitizenId = insuredCitizenId;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public int getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(int insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getInsuranceCompanyDisplay() {
        return insuranceCompanyDisplay;
    }

    public void setInsuranceCompanyDisplay(String insuranceCompanyDisplay) {
        this.insuranceCompanyDisplay = insuranceCompanyDisplay;
    }

    public String getInsuranceTypeDisplay() {
        return insuranceTypeDisplay;
    }

    public void setInsuranceTypeDisplay(String insuranceTypeDisplay) {
        this.insuranceTypeDisplay = insuranceTypeDisplay;
    }

    public String getPayTypeDisplay() {
        return payTypeDisplay;
    }

    public void setPayTypeDisplay(String payTypeDisplay) {
        this.payTypeDisplay = payTypeDisplay;
    }

    public String getInsurance_payment_amount_display() {
        return insurance_payment_amount_display;
    }

    public void setInsurance_payment_amount_display(String insurance_payment_amount_display) {
        this.insurance_payment_amount_display = insurance_payment_amount_display;
    }

    public String getInsuranceBeginAt() {
        return insuranceBeginAt;
    }

    public void setInsuranceBeginAt(String insuranceBeginAt) {
        this.insuranceBeginAt = insuranceBeginAt;
    }

    public String getInsuranceFinishAt() {
        return insuranceFinishAt;
    }

    public void setInsuranceFinishAt(String insuranceFinishAt) {
        this.insuranceFinishAt = insuranceFinishAt;
    }
}
