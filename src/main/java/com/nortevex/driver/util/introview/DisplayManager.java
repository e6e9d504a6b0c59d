/*
 * Keeps a per-intro "already shown" flag as a Session boolean keyed by the intro id, with not
 * shown as the default; IntroView reads it before showing and sets it on dismiss.
 */
package com.nortevex.driver.util.introview;

import com.nortevex.driver.datacenter.model.Session;

class DisplayManager {

    public static boolean isDisplayed(String introId) {
        return Session.getSessionBoolean(introId, false);
    }

    public static void setDisplayed(String introId) {
        Session.putSessionBoolean(introId, true);
    }

    public static void reset(String introId) {
        Session.putSessionBoolean(introId, false);
    }

}
