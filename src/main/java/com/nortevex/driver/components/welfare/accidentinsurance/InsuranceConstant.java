/*
 * Holds shared constants for the accident insurance screens: string keys, a user type, an
 * insurance company code, order and insurance status codes, and a relationship code.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

public class InsuranceConstant {

    public static final String INSURANCE_COMPANY = "insurance_company";
    public static final String INSURANCE_TYPE = "insurance_type";
    public static final int USER_TYPE_ACCIDENT_INSURANCE = 9;

    public static final String RELATIONSHIP = "relationship";
    public static final String INSURED_NAME = "insured_name";
    public static final String INSURED_CITIZEN_ID = "insured_citizen_id";
    public static final String INSURED_AGE = "insured_age";
    public static final String INSURED_GENDER = "insured_gender";
    public static final String INSURED_MOBILE = "insured_mobile";
    public static final String INSURANCE_PAYMENT_AMOUNT = "insurance_payment_amount";

    /**
     * The value 100 is also used by STATUS_NOT_PAY and RELATIONSHIP_MYSELF, so a code's meaning
     * depends on which field it is compared with.
     */
    public static final int INSURANCE_COMPANY_BJ_PINGAN = 100;

    /**
     * 保险已投保
     */
    public static final int STATUS_INSURE_SUCCESS = 400;

    /**
     * 已取消投保
     */
    public static final int STATUS_CANCEL_INSURE = 500;

    /**
     * 投保失败
     */
    public static final int STATUS_INSURE_FAILED = 600;

    /**
     * 投保超时
     */
    public static final int STATUS_INSURE_OVER_TIME = 700;

    /**
     * 未支付
     */
    public static final int STATUS_NOT_PAY = 100;
    /**
     * Payment statuses run from 100 to 300 and insurance statuses from 400 to 700, so the two
     * groups share no value.
     */
    public static final int STATUS_PAID = 200;
    public static final int STATUS_PAY_FAILED = 300;

    // 本人
    public static final int RELATIONSHIP_MYSELF = 100;


}
