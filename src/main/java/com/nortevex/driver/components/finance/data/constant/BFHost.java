/*
 * Keeps the loan service base host for the whole process, together with the fixed host constants
 * to choose from.
 */
package com.nortevex.driver.components.finance.data.constant;

/**
 * Host 地址
 *
 */
public class BFHost {

    public static final String HOST_M1 = "http://loan-m1.api.example";
    public static final String HOST_D1 = "http://loan-d1.test.example";
    public static final String HOST_PRE = "http://loan-staging.test.example";
    public static final String HOST_PRODUCT = "https://loan.example";
    public static final String HOST_101 = "http://loan-f1.test.example";

    /**
     * Static and shared by all callers; it starts as HOST_PRODUCT, and setHost stores any string,
     * including null, for later getHost calls.
     */
    private static String sHost = HOST_PRODUCT;

    public static String getHost() {
    	return sHost;
    }
    
    public static void setHost(String sHost) {
    	BFHost.sHost = sHost;
    }
}
