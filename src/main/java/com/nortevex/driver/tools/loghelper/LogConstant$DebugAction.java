package com.nortevex.driver.tools.loghelper;

/**
 * Values are camelCase, unlike the snake_case keys in LogConstant.
 */
public interface LogConstant$DebugAction {
    String KEY_STEPS = "keySteps"; //用户重要信息
    String PAGE_JUMP = "pageJump"; // 页面跳转
    String REQUEST_START = "requestStart"; // 请求发起
    String REQUEST_END = "requestEnd"; // 请求返回
}
