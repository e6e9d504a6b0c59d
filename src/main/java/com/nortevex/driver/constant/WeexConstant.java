/*
 * Keeps the base address for script pages in a private field, exposed through a getter and a
 * setter, and joins the page paths in Api onto it. getApiPath reads the field on every call, so
 * setServerUrl affects only addresses built afterwards.
 */
package com.nortevex.driver.constant;

public class WeexConstant {

    public static final String SERVER_D1 = "http://sfe.d2.carrier-test.example";
    public static final String SERVER_PRE = "http://sfe.staging.carrier-test.example";
    public static final String SERVER_PRODUCT = "http://sfe.carrier.example";

    public static final String SERVER_M1 = "http://sfe.m2.carrier-test.example";
    public static final String SERVER_F1 = "http://sfe.f1.carrier-test.example";

    private static String SERVER_URL = SERVER_PRODUCT;

    private static final String SERVER_PORT = ":8605";

    public static String getServerUrl() {
        return SERVER_URL;
    }

    public static void setServerUrl(String url) {
        // Stores the argument without any checks. A null makes later getApiPath results start with
        // the text null.
        SERVER_URL = url;
    }

    public static String getApiPath(String path) {
        return SERVER_URL + path;
    }

    /**
     * weex 页面路径
     */
    public interface Api {

        /**
         * path of sign in calendar page
         */
        String PATH_CHECKIN_CALENDAR = "/pages/CheckInCalendar.js";

        /**
         * Each path starts with /, which matches getApiPath's join with no separator.
         */
        String PATH_CONSUMPTION_RECORD = "/pages/ConsumptionRecord.js";

        /**
         * 积分
         */
        String PATH_BONUS_PRODUCT_DETAIL = "/pages/BonusProductDetail.js";
        String PATH_BONUS_POINT_ORDER_LIST = "/pages/BonusPointOrderList.js";
        String PATH_BONUS_POINT_ORDER_DETAIL = "/pages/BonusPointOrderDetail.js";
        String PATH_BONUS_POINT_LOG_LIST = "/pages/BonusPointLogList.js";
    }
}
