/*
 * Holds one insured person's details. Phone number, id number and relationship code are renamed
 * from snake_case keys, and the other fields are matched by field name. Age and price are strings,
 * while gender and relationshipCode are ints that default to 0 when their keys are absent.
 */
package com.nortevex.driver.components.welfare.accidentinsurance.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 被保人: 关系编码 100 为本人, 性别 1 男
 */
public class RecognizeeBean extends BaseBean {

    private static final long serialVersionUID = 8692051653417962348L;

    private String name;

    @JSONField(name = "phone_number")
    private String phoneNumber;

    @JSONField(name = "id_number")
    private String idNumber;

    /**
     * Kept as text, so comparing it with the int age limits in AccidentInsuranceConfig requires
     * parsing first.
     */
    private String age;

    private int gender;

    @JSONField(name = "relationship_code")
    private int relationshipCode;

    /**
     * Display text that sits beside the numeric relationshipCode. Nothing in this bean keeps the
     * two consistent, so whoever sets one must also set the other.
     */
    private String relationship;

    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRelationshipCode() {
        return relationshipCode;
    }

    public void setRelationshipCode(int relationshipCode) {
        this.relationshipCode = relationshipCode;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
