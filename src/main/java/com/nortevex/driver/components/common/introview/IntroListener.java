/*
 * One-method callback given a usage id; showIntroInArrangement passes one to IntroView.Builder.
 */
package com.nortevex.driver.components.common.introview;

public interface IntroListener {

    void onUserClicked(String usageId);

}
