package com.nortevex.driver.components.finance.data.constant;

/**
 * 金融贷款 请求参数
 *
 */
public interface BFParam {

    // 用户id
    String USER_ID = "userId";
    /**
     * Each value is the literal request key, so any change to spelling or case changes the key
     * that is sent.
     */
    String MOBILE = "mobile";
    String NJS_SIGN = "njsSign";
    String REQUEST_TIME = "requestTime";

    // 流程id
    String PROCESS_ID = "processId";

    // 产品id
    String PRODUCT_ID = "productId";
    // 申请金额
    String AMOUNT_APPLIED = "amountApplied";
    // 申请期限
    String TERMS_APPLIED = "termsApplied";
    // 期限单位
    String TERM_UNIT = "termUnit";

    /**
     * The placeholder {calterelDriverId} in BFAPI.PATH_GET_PRODUCT_AND_USER_INFO uses the same
     * spelling.
     */
    String CALTEREL_DRIVER_ID = "calterelDriverId";

    String B_AUTHED = "bAuthed";

    // 中文名
    String CHINESE_NAME = "chineseName";

    // 身份证照
    String ID_CARD_ID = "idCardId";
    // 身份证号
    String ID_CARD_NUMBER = "idCardNumber";
    // 驾驶证照
    String DRIVER_LICENSE_ID = "driverLicenseId";

    // 联系人
    String ADDRESSBOOK = "addressBook";
    // 银行id
    String BANK_ID = "bankId";
    // 银行卡号
    String BANK_CARD_NUMBER = "bankCardNumber";
}
