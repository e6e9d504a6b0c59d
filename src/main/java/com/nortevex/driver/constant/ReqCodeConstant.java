/*
 * Declares int codes that are implicitly public static final. Each is a consecutive hex value from
 * 0xf02 to 0xf0c, so no two codes compare equal.
 */
package com.nortevex.driver.constant;

public interface ReqCodeConstant {
    int REQ_CODE_AGENT_FUND_DETAIL = 0xf02;
    int REQ_CODE_AGENT_FUND_FILL_DATA = 0xf03;
    int REQ_CODE_AGENT_FUND_QRCODE = 0xf04;
    int REQ_CODE_AGENT_FUND_AMOUNT = 0xf05;
    int REQ_CODE_DEF_CAMERA = 0xf06;
    int REQ_CODE_PREVIEW_IMAGE = 0xf07;
    int REQ_CODE_ELECTRONIC_SIGNATURE = 0xf08;
    int REQ_CODE_AGENT_FUND_RESULT = 0xf09;
    int REQ_CODE_PREVIEW_OR_REUPLOAD_IMAGE = 0xf0a;
    int REQ_CODE_AGENT_FUND_PAY_TYPE = 0xf0b;
    int REQ_CODE_PAY_FEE_ONLINE = 0xf0c;

}
