package com.nortevex.driver.datacenter.model;

import com.nortevex.driver.components.common.bean.UserInfoBean;

/**
 * Values of the current driver kept in the session store.
 */
public class SessionManager {

    private static final String KEY_SHOW_TABS = "show_tabs";

    private static final String KEY_CURRENT_POINT = "current_point";

    private static final String KEY_TEGRAL_REGISTERED = "tegral_registered";

    /**
     * Keeps the home tabs the server allows this driver (tab codes, e.g. 1000 task hall); a login
     * without a list removes any stored one.
     */
    public static void putCurrentUserShowTabs(UserInfoBean userInfo) {
        int[] tabs = userInfo == null ? null : userInfo.getShowTabs();
        StringBuilder value = new StringBuilder();
        if (tabs != null) {
            for (int tab : tabs) {
                value.append(value.length() > 0 ? "," : "").append(tab);
            }
        }
        Session.putSessionString(KEY_SHOW_TABS, tabs == null ? null : value.toString());
    }

    /**
     * The stored tab codes; null when the server gave none, which shows every tab.
     */
    public static int[] getCurrentUserShowTabs() {
        String value = Session.getSessionString(KEY_SHOW_TABS, null);
        if (value == null) {
            return null;
        }
        if (value.isEmpty()) {
            return new int[0];
        }
        String[] parts = value.split(",");
        int[] tabs = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            tabs[i] = Integer.parseInt(parts[i]);
        }
        return tabs;
    }

    public static long getCurrentPoint() {
        return Session.getSessionLong(KEY_CURRENT_POINT, 0L);
    }

    public static void setCurrentPoint(long point) {
        Session.putSessionLong(KEY_CURRENT_POINT, point);
    }

    /**
     * Marks that the points system counted this driver's start of the app.
     */
    public static void registerTegralSystem() {
        Session.putSessionBoolean(KEY_TEGRAL_REGISTERED, true);
    }
}
