/*
 * Describes one accident insurance product as fastjson reads it, mapping each snake_case key
 * through a JSONField annotation onto a camelCase field. Scalar fields hold the name, type,
 * company, money, age limits, effective day, term, hotline and two URLs. Lists and arrays hold the
 * text blocks, and two nested bean types carry the compensation rows and the selectable
 * relationships. Every accessor is a plain field read or write, so a key missing from the response
 * leaves an object field null and an int field 0.
 */
package com.nortevex.driver.components.welfare.accidentinsurance.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 意外险配置: 名称, 保费(元), 年龄范围, 条款与理赔说明
 */
public class AccidentInsuranceConfig extends BaseBean {

    /**
     * Fixed serialization id. If instances are written with Java serialization, changing it makes
     * previously stored copies unreadable.
     */
    private static final long serialVersionUID = 7021679376946858764L;

    @JSONField(name = "insurance_name")
    private String insuranceName;

    @JSONField(name = "insurance_type")
    private int insuranceType;

    @JSONField(name = "insurance_company")
    private int insuranceCompany;

    /**
     * A string rather than a number, so the amount is shown exactly as the server formats it, and
     * any arithmetic needs explicit parsing first.
     */
    @JSONField(name = "insurance_money")
    private String insuranceMoney;

    /**
     * Both age bounds default to 0 when their keys are missing. With min 0 and max 0, a range
     * check such as age >= min && age <= max would admit only age 0.
     */
    @JSONField(name = "insurance_min_age")
    private int insuranceMinAge;

    @JSONField(name = "insurance_max_age")
    private int insuranceMaxAge;

    /**
     * An int, kept apart from insuranceGuaranteePeriod, which is free text.
     */
    @JSONField(name = "insurance_effective_day")
    private int insuranceEffectiveDay;

    @JSONField(name = "insurance_guarantee_period")
    private String insuranceGuaranteePeriod;

    @JSONField(name = "insurance_service_hotline")
    private String insuranceServiceHotline;

    @JSONField(name = "guarantee_clause_url")
    private String guaranteeClauseUrl;

    @JSONField(name = "accident_insurance_image_url")
    private String accidentInsuranceImageUrl;

    /**
     * Description lines arrive as a List, while the guarantee detail and compensation steps below
     * arrive as String arrays. fastjson fills whichever container the field declares.
     */
    @JSONField(name = "insurance_desc")
    private List<String> insuranceDesc;

    @JSONField(name = "insurance_guarantee_detail")
    private String[] insuranceGuaranteeDetail;

    @JSONField(name = "insurance_compensation_procedure")
    private String[] insuranceCompensationProcedure;

    @JSONField(name = "insurance_compensation_money_desc")
    private List<InsuranceCompensationMoneyDescBean> insuranceCompensationMoneyDesc;

    /**
     * Each entry pairs an int code with a name. Both are read from the plain keys "code" and
     * "name", since the nested fields carry no annotation.
     */
    @JSONField(name = "insurance_relationship")
    private List<InsuranceRelationshipBean> insuranceRelationship;

    /**
     * 被保人与投保人的关系
     */
    public static class InsuranceRelationshipBean extends BaseBean {

        private static final long serialVersionUID = -1195624519566880164L;

        private int code;

        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 保险金额赔偿情况
     */
    public static class InsuranceCompensationMoneyDescBean extends BaseBean {

        private static final long serialVersionUID = 4127731760253021196L;

        /**
         * Title and content are filled from the keys "title" and "content" by name, as these
         * fields carry no JSONField annotation.
         */
        private String title;

        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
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

    public String getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(String insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public int getInsuranceMinAge() {
        return insuranceMinAge;
    }

    public void setInsuranceMinAge(int insuranceMinAge) {
        this.insuranceMinAge = insuranceMinAge;
    }

    public int getInsuranceMaxAge() {
        return insuranceMaxAge;
    }

    public void setInsuranceMaxAge(int insuranceMaxAge) {
        this.insuranceMaxAge = insuranceMaxAge;
    }

    public int getInsuranceEffectiveDay() {
        return insuranceEffectiveDay;
    }

    public void setInsuranceEffectiveDay(int insuranceEffectiveDay) {
        this.insuranceEffectiveDay = insuranceEffectiveDay;
    }

    public String getInsuranceGuaranteePeriod() {
        return insuranceGuaranteePeriod;
    }

    public void setInsuranceGuaranteePeriod(String insuranceGuaranteePeriod) {
        this.insuranceGuaranteePeriod = insuranceGuaranteePeriod;
    }

    public String getInsuranceServiceHotline() {
        return insuranceServiceHotline;
    }

    public void setInsuranceServiceHotline(String insuranceServiceHotline) {
        this.insuranceServiceHotline = insuranceServiceHotline;
    }

    public String getGuaranteeClauseUrl() {
        return guaranteeClauseUrl;
    }

    public void setGuaranteeClauseUrl(String guaranteeClauseUrl) {
        this.guaranteeClauseUrl = guaranteeClauseUrl;
    }

    public String getAccidentInsuranceImageUrl() {
        return accidentInsuranceImageUrl;
    }

    public void setAccidentInsuranceImageUrl(String accidentInsuranceImageUrl) {
        this.accidentInsuranceImageUrl = accidentInsuranceImageUrl;
    }

    /**
     * Returns the live list held by this bean, so a caller that adds or removes items changes what
     * later readers see.
     */
    public List<String> getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(List<String> insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's contents.
     */
    public String[] getInsuranceGuaranteeDetail() {
        return insuranceGuaranteeDetail;
    }

    public void setInsuranceGuaranteeDetail(String[] insuranceGuaranteeDetail) {
        this.insuranceGuaranteeDetail = insuranceGuaranteeDetail;
    }

    public String[] getInsuranceCompensationProcedure() {
        return insuranceCompensationProcedure;
    }

    public void setInsuranceCompensationProcedure(String[] insuranceCompensationProcedure) {
        this.insuranceCompensationProcedure = insuranceCompensationProcedure;
    }

    public List<InsuranceCompensationMoneyDescBean> getInsuranceCompensationMoneyDesc() {
        return insuranceCompensationMoneyDesc;
    }

    public void setInsuranceCompensationMoneyDesc(List<InsuranceCompensationMoneyDescBean> insuranceCompensationMoneyDesc) {
        this.insuranceCompensationMoneyDesc = insuranceCompensationMoneyDesc;
    }

    public List<InsuranceRelationshipBean> getInsuranceRelationship() {
        return insuranceRelationship;
    }

    public void setInsuranceRelationship(List<InsuranceRelationshipBean> insuranceRelationship) {
        this.insuranceRelationship = insuranceRelationship;
    }
}
