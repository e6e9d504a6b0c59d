/*
 * Keeps one boolean per usage id in Session: setDisplayed stores true, reset stores false, and
 * isDisplayed reads it passing false as the default.
 */
package com.nortevex.driver.components.common.introview;

import com.nortevex.driver.datacenter.model.Session;

class DisplayManager {

    public static boolean isDisplayed(String usageId) {
        return Session.getSessionBoolean(usageId, false);
    }

    public static void setDisplayed(String usageId) {
        Session.putSessionBoolean(usageId, true);
    }

    public static void reset(String usageId) {
        Session.putSessionBoolean(usageId, false);
    }

}
