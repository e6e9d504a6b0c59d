package com.nortevex.driver.util.introview;

/**
 * Callback that IntroView.dismiss invokes once per usage id, after fade-out.
 */
public interface IntroListener {

    void onUserClicked(String introId);

}
