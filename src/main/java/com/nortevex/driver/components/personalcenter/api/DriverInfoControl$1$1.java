package com.nortevex.driver.components.personalcenter.api;

import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;

/**
 * Posted to the UI thread by DriverInfoControl$1. It passes the parsed tags and alias to
 * PushManager with the application context.
 */
class DriverInfoControl$1$1 implements Runnable {
    final DriverInfoControl$1 callback;
    final ArrayList tagArray;
    final String alias;

    DriverInfoControl$1$1(DriverInfoControl$1 callback, ArrayList tagArray, String alias) {
        this.callback = callback;
        this.tagArray = tagArray;
        this.alias = alias;
    }

    @Override
    public void run() {
        PushManager.setTagsAndAlias(AppUtil.getContext(), tagArray, alias);
    }
}
