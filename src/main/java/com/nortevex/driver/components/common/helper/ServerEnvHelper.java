/*
 * Keeps four server base addresses (API, web, Weex and BF) in memory and in Session global
 * storage. initServerEnv loads the stored values over the in-memory defaults, keeping each current
 * value when nothing is stored under its key. updateServerEnv writes both memory and storage, so a
 * later initServerEnv restores the same hosts.
 */
package com.nortevex.driver.components.common.helper;

import com.nortevex.driver.components.finance.data.constant.BFHost;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.constant.WeexConstant;
import com.nortevex.driver.datacenter.model.Session;

public class ServerEnvHelper {

    /**
     * Session keys for the stored hosts; both methods must use the same keys.
     */
    public static final String API_URL = "api_url";
    public static final String WEB_URL = "web_url";
    public static final String WEEX_URL = "weex_url";
    public static final String BF_URL = "bf_url";

    public static void initServerEnv() {
        Globals.ServerURL = Session.getGlobalString(API_URL, Globals.ServerURL);
        UrlConstant.SERVER_WEB_URL = Session.getGlobalString(WEB_URL, UrlConstant.SERVER_WEB_URL);
        WeexConstant.setServerUrl(Session.getGlobalString(WEEX_URL, WeexConstant.getServerUrl()));
        BFHost.setHost(Session.getGlobalString(BF_URL, BFHost.getHost()));
    }

    /**
     * Arguments are stored as given, with no checking; a null host would be written to memory and
     * storage alike.
     */
    public static void updateServerEnv(String apiHost, String webHost, String weexHost, String bfHost) {
        Globals.ServerURL = apiHost;
        UrlConstant.SERVER_WEB_URL = webHost;
        WeexConstant.setServerUrl(weexHost);
        BFHost.setHost(bfHost);
        Session.putGlobalString(API_URL, apiHost);
        Session.putGlobalString(WEB_URL, webHost);
        Session.putGlobalString(WEEX_URL, weexHost);
        Session.putGlobalString(BF_URL, bfHost);
    }
}
