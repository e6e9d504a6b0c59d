/*
 * Holds the full record of one accident insurance policy as fastjson binds it from JSON. It also
 * holds a nested InsuranceConfigBean with the plan's name, money text, clause link and claim
 * steps. Most fields bind to an explicit snake_case key through @JSONField. The rest bind through
 * the property name fastjson derives from each getter and setter pair, so renaming an accessor can
 * change which JSON key fills a field. Numeric codes such as status, type and company sit beside
 * separate display strings that arrive as their own keys, and nothing here keeps the two in step.
 * Only getCallNumber turns null into an empty string; every other getter returns the stored value
 * as is.
 */
package com.nortevex.driver.components.welfare.accidentinsurance.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 保险详情类
 */
public class InsuranceDetailBean extends BaseBean {

    /**
     * Explicit Java serialization version id; changing it makes copies serialized under the old
     * value unreadable, while adding fields under the same id keeps them readable.
     */
    private static final long serialVersionUID = 6871847249623201803L;
    /**
     * 保险id
     */
    private String id;
    /**
     * 家人relationship
     */
    private int relationship;
    /**
     * 投保状态status
     */
    private int status;
    /**
     * 是否退款is_return_money
     */
    private int is_return_money;
    /**
     * 支付方式pay_type
     */
    private int pay_type;
    /**
     * 保险单号insurance_policy_number
     */
    private String insurancePolicyNumber;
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
     * 保险金额
     */
    private int insured_amount;
    /**
     * 保险记录号
     */
    @JSONField(name = "record_no")
    private String recordNo;
    /**
     * 被保险人姓名
     */
    @JSONField(name = "insured_name")
    private String insuredName;
    /**
     * 被保险人手机号
     */
    @JSONField(name = "insured_mobile")
    private String insuredMobile;
    /**
     * 被保险人岁数
     */
    @JSONField(name = "insured_age")
    private int insuredAge;
    /**
     * 被保险人性别
     */
    @JSONField(name = "insured_sex")
    private int insuredGender;
    /**
     * 被保险人性别显示文字
     */
    @JSONField(name = "insured_sex_display")
    private String insuredGenderDisplay;
    /**
     * 被保险人公民身份证号
     */
    @JSONField(name = "insured_citizen_id")
    private String insuredCitizenId;
    /**
     * 投保状态-对应显示文字
     */
    @JSONField(name = "status_display")
    private String statusDisplay;
    /**
     * 保险类型
     */
    @JSONField(name = "insurance_type")
    private int insuranceType;
    /**
     * 保险类型显示文字
     */
    @JSONField(name = "insurance_type_display")
    private String insuranceTypeDisplay;
    /**
     * 保险公司
     */
    @JSONField(name = "insurance_company")
    private int insuranceCompany;

    /**
     * Text read from the call_number key; unlike its neighbours it is never handed out as null, as
     * getCallNumber below shows.
     */
    @JSONField(name = "call_number")
    private String callNumber;
    /**
     * 保险公司-对应显示文字
     */
    @JSONField(name = "insurance_company_display")
    private String insuranceCompanyDisplay;
    /**
     * 保险金额
     */
    @JSONField(name = "insurance_payment_amount")
    private int insurancePaymentAmount;
    /**
     * 保险金额显示文字(有单位)
     */
    @JSONField(name = "insurance_payment_amount_display")
    private String insurancePaymentAmountDisplay;
    /**
     * 支付方式-对应显示文字
     */
    @JSONField(name = "pay_type_display")
    private String payTypeDisplay;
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
     * 意外伤残身故赔偿限额
     */
    @JSONField(name = "injury_compensation_amount")
    private int injuryCompensationAmount;
    /**
     * Preformatted text for injuryCompensationAmount, filled from its own key rather than computed
     * from the int, so the two can disagree if the JSON carries values that differ.
     */
    @JSONField(name = "injury_compensation_amount_display")
    private String injuryCompensationAmountDisplay;
    /**
     * Display text paired with insured_amount; the int binds through the insured_amount property
     * name of its accessors, while this string uses an explicit key.
     */
    @JSONField(name = "insured_amount_display")
    private String insuredAmountDisplay;
    /**
     * 保险配置
     */
    @JSONField(name = "insurance_config")
    private InsuranceConfigBean insuranceConfig;

    /**
     * Returns an empty string when call_number was absent or null, so callers can hand the result
     * to text setters or compare it without a null check; an empty string in the JSON comes back
     * the same way, so the two cases look alike.
     */
    public String getCallNumber() {
        return callNumber == null ? "" : callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    /**
     * Status code as given in the JSON; the readable label is statusDisplay, set separately, so
     * changing one never updates the other.
     */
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

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getInsurancePolicyNumber() {
        return insurancePolicyNumber;
    }

    /**
     * The parameter name has no effect on binding; only the setter's method name decides the
     * property.
     */
    public void setInsurancePolicyNumber(String insurance_policy_number) {
        this.insurancePolicyNumber = insurance_policy_number;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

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

    /**
     * Unlike the other amounts, this int binds through the insured_amount property name taken from
     * its accessors. When the key is absent the value stays 0, which cannot be told apart from a
     * real zero.
     */
    public int getInsured_amount() {
        return insured_amount;
    }

    public void setInsured_amount(int insured_amount) {
        this.insured_amount = insured_amount;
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

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceTypeDisplay() {
        return insuranceTypeDisplay;
    }

    public void setInsuranceTypeDisplay(String insuranceTypeDisplay) {
        this.insuranceTypeDisplay = insuranceTypeDisplay;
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

    public int getInsurancePaymentAmount() {
        return insurancePaymentAmount;
    }

    public void setInsurancePaymentAmount(int insurancePaymentAmount) {
        this.insurancePaymentAmount = insurancePaymentAmount;
    }

    public String getInsurancePaymentAmountDisplay() {
        return insurancePaymentAmountDisplay;
    }

    public void setInsurancePaymentAmountDisplay(String insurancePaymentAmountDisplay) {
        this.insurancePaymentAmountDisplay = insurancePaymentAmountDisplay;
    }

    public String getPayTypeDisplay() {
        return payTypeDisplay;
    }

    public void setPayTypeDisplay(String payTypeDisplay) {
        this.payTypeDisplay = payTypeDisplay;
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

    public String getInsuredAmountDisplay() {
        return insuredAmountDisplay;
    }

    public void setInsuredAmountDisplay(String insuredAmountDisplay) {
        this.insuredAmountDisplay = insuredAmountDisplay;
    }

    /**
     * Returns null when insurance_config was absent or null in the JSON, so callers reading the
     * plan name or procedure steps need to check before dereferencing.
     */
    public InsuranceConfigBean getInsuranceConfig() {
        return insuranceConfig;
    }

    public void setInsuranceConfig(InsuranceConfigBean insuranceConfig) {
        this.insuranceConfig = insuranceConfig;
    }

    /**
     * Plan details nested under the insurance_config key; being static, an instance needs no
     * enclosing InsuranceDetailBean and can be built on its own.
     */
    public static class InsuranceConfigBean extends BaseBean {

        /**
         * Own version id, independent of the outer class's, since each class carries its own
         * serialization identity.
         */
        private static final long serialVersionUID = 8391446876709869996L;

        /**
         * 保险名称
         */
        @JSONField(name = "insurance_name")
        private String insuranceName;
        /**
         * 保险金额
         */
        @JSONField(name = "insurance_money")
        private String insuranceMoney;
        /**
         * 保障条款url
         */
        @JSONField(name = "guarantee_clause_url")
        private String guaranteeClauseUrl;

        /**
         * 保险赔付流程
         */
        @JSONField(name = "insurance_compensation_procedure")
        private String[] insuranceCompensationProcedure;

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        /**
         * Kept as text exactly as received, with no numeric parsing, unlike the int amount fields
         * of the outer class.
         */
        public String getInsuranceMoney() {
            return insuranceMoney;
        }

        public void setInsuranceMoney(String insuranceMoney) {
            this.insuranceMoney = insuranceMoney;
        }

        public String getGuaranteeClauseUrl() {
            return guaranteeClauseUrl;
        }

        public void setGuaranteeClauseUrl(String guaranteeClauseUrl) {
            this.guaranteeClauseUrl = guaranteeClauseUrl;
        }

        /**
         * Returns the stored array itself, so changing its elements changes this bean. It is null
         * when the key was missing; otherwise each element is one step string, in the order the
         * JSON array gave.
         */
        public String[] getInsuranceCompensationProcedure() {
            return insuranceCompensationProcedure;
        }

        public void setInsuranceCompensationProcedure(String[] insuranceCompensationProcedure) {
            this.insuranceCompensationProcedure = insuranceCompensationProcedure;
        }
    }
}
