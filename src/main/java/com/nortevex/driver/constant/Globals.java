/*
 * Holds the server base addresses for each environment as final strings, plus ServerURL, the only
 * mutable field. ServerURL starts at the production address, and any class can reassign it at run
 * time.
 */
package com.nortevex.driver.constant;

/**
 * global environment variables
 */
public final class Globals {

    /************************************************************************************
     * *********************************************************************************** 地址类
     ************************************************************************************/
    // PRE
    public static final String SERVER_PRE = "http://api.staging.test-env.example";

    // D2
    public static final String SERVER_D1 = "http://api.d2.test-env.example";

    // 公测
    public static final String SERVER_F1 = "http://api.f1.test-env.example";

    // 生产
    public static final String SERVER_PRODUCT = "https://api.prod.example";

    // 生产备份机
    public static final String SERVER_PRODUCT_BACKUP = "https://api3.prod.example";
    // 102测试机
    private static final String API_PORT = ":5500";
    /**
     * This base has no port. API_PORT holds ":5500" with its leading colon, so SERVER_BASE_102 +
     * API_PORT gives a full host and port.
     */
    public static final String SERVER_BASE_102 = "http://192.168.200.102";

    // 评测机
    public static final String SERVER_M1 = "http://api.m2.test-env.example";

    public static final String SERVER_M1_OUT = "http://s-app.m2.img-host.example";

    /**
     * Not final, so this value is only the starting one. Code that reads it gets whatever address
     * was last assigned.
     */
    public static String ServerURL = "https://api.prod.example";

    public static final boolean forCloudAutoTest = false;

}
