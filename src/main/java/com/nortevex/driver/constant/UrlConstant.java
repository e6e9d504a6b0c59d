/*
 * Holds web page paths and builds full page addresses by putting the base address stored in
 * SERVER_WEB_URL in front of them. The base starts at the production address and, being public and
 * non-final, can be reassigned by other code. getWebUrl reads it on every call, so pages built
 * after a reassignment use the new base.
 */
package com.nortevex.driver.constant;

public class UrlConstant {
    public static final String REG_DRIVER_REDIRECT_URL = "http://carrier.example/";

    private static final String WEB_PORT_DEBUG = ":8600";

    public static final String SERVER_WEB_D1 = "http://s.d2.carrier-test.example";
    public static final String SERVER_WEB_PRE = "http://s.staging.carrier-test.example";
    public static final String SERVER_WEB_PRODUCT = "http://s.carrier.example";

    public static final String SERVER_WEB_M1 = "http://s.m2.carrier-test.example";
    public static final String SERVER_WEB_F1 = "http://s.f1.carrier-test.example";

    /**
     * Assigning one of the test bases above redirects every later getWebUrl result. Addresses
     * built before the assignment keep the old base.
     */
    public static String SERVER_WEB_URL = SERVER_WEB_PRODUCT;

    // 车主注册
    public static final String URL_REG_DRIVER = "/register?from=android";
    public static final String URL_PC_COMMON_QUESTION = "/questions/task";
    public static final String URL_COMMON_QUESTION = "/questions/often";
    public static final String URL_NEW_FEE = "/driver/deposit_notice";
    public static final String URL_POLICE_TERMS = "/policies/terms";
    public static final String URL_OIL_CARD = "/driver/sinopec_oil_qa";
    public static final String URL_PC_DRIVER_SERVICE = "/driver/service";
    public static final String URL_DRIVER_POINT = "/driver/point";
    public static final String URL_ABNORMITY_RULE = "/driver/abnormal";

    // 招募司机
    public static final String URL_DRIVER_INVITE = "/driver/invite?driver_version=";

    public static final String URL_DRIVER_INSURANCE = "/driver/insurance";
    public static final String URL_DRIVER_VAINLY_INSURANCE = "/driver/vainly_insurance";
    public static final String URL_DRIVER_ACCIDENT_INSURANCE = "/driver/accident_insurance_config";
    public static final String URL_DRIVER_E_INSURANCE = "/driver/e_insurance";
    public static final String URL_DRIVER_VAINLY_AGREEMENT = "/driver/vainly_insurance_agreement";
    public static final String URL_DRIVER_LOAN = "/driver/finance_loan";
    /**
     * Differs from the post-itinerary path only by its ?w=1 query.
     */
    public static final String COURSE_OF_PRE_ITINERARY_URL = "/order/tutorial?w=1";
    public static final String COURSE_OF_POST_ITINERARY_URL = "/order/tutorial";

    public static final String URL_INSURANCE_GUIDE = "/driver/vainly_insurance_guide";
    public static final String URL_INSURANCE_ARG = "/driver/insurance_arg";
    public static final String URL_FRONT_STATION = "/driver/front_station";
    // 保险帮助页
    public static final String URL_INSURANCE_HELP = "/driver/car_insurance_help";
    public static final String PATH_CONFIG_FINANCE_COOPERATION = "/driver/finance_cooperation";
    public static final String PATH_CONFIG_LOAN_ENTRUST = "/driver/loan_entrust";
    public static final String PATH_CONFIG_LOAN_AGREEMENT = "/driver/loan_agreement";
    public static final String PATH_CONFIG_FACTORING_PROTOCOL = "/driver/finance_factor";
    public static final String PATH_CONFIG_PAYMENT_PROTOCOL = "/driver/finance_agreement";

    // 分期保险
    public static final String URL_FACTORING_PROTOCOL = "/driver/insurance_installment_banner";
    public static final String URL_INSURANCE_PROTOCOL = "/driver/insurance_installment_protocol";

    /**
     * A full address rather than a path, so it is used as it is. Passing it through getWebUrl
     * would put the base address in front of it.
     */
    public static final String COURSE_VIDEO_URL = "http://cdn.carrier.example/guild.MOV";

    /**
     * 获取H5页面url, 直接拼接在SERVER_WEB_URL后面
     */
    public static String getWebUrl(String url) {
        // Plain concatenation with no separator. Every path here starts with /, so
        // getWebUrl(URL_DRIVER_POINT) gives the base followed by /driver/point, and a null url
        // yields the base followed by the text null.
        return SERVER_WEB_URL + url;
    }
}
