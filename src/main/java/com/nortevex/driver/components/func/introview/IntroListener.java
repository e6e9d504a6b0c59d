package com.nortevex.driver.components.func.introview;

/**
 * 用户操作introview 后的回调逻辑
 * usageId 引导的唯一标识
 */
public interface IntroListener {
    /**
     * Receives the usage id of the intro the user acted on.
     */
    void onUserClicked(String usageId);
}
