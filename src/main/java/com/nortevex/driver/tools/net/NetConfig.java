/*
 * Response codes and a request flag that NetSupport compares against.
 */
package com.nortevex.driver.tools.net;

public interface NetConfig {
    /** 通用返回码 */
    int CODE_4 = 4;

    /** 通用返回码 */
    int CODE_0 = 0;

    /** 全json解析 */
    int FLAG_JSON_PARSE_ALL = 1 << 4;
}
