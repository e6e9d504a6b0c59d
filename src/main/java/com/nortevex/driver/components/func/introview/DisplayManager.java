package com.nortevex.driver.components.func.introview;

import com.nortevex.driver.datacenter.model.Session;

/**
 * Keeps track of whether an IntroView has already been shown.
 *
 */
class DisplayManager {

    /**
     * The usage id itself is the Session key. An id that was never stored reads as not displayed.
     */
    public static boolean isDisplayed(String usageId) {

        return Session.getSessionBoolean(usageId, false);
    }

    public static void setDisplayed(String usageId) {

        Session.putSessionBoolean(usageId, true);
    }

    /**
     * Stores false rather than removing the key, which reads the same as never shown.
     */
    public static void reset(String usageId) {

        Session.putSessionBoolean(usageId, false);
    }
}
