package com.nortevex.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortevex.driver.components.finance.data.constant.BFHost;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.constant.WeexConstant;

import java.io.IOException;

/**
 * For the tests and the start command: starts the backend stand-in (and, when its config turns
 * the socket channel on, the socket stand-in) and points the app at them through the app's own
 * settings: the global prefs (the app's default SharedPreferences) api_url, web_url, weex_url,
 * bf_url that ServerEnvHelper reads at start, and socket_url, log_url beside the fixed socket and
 * log-upload addresses. The app is already created when a Robolectric test runs, so the values
 * read from api_url..bf_url at start are applied here as well.
 */
public final class AppBackend {
    public final BackendServer server;
    public final LocationSocket socket;

    private AppBackend(BackendServer server, LocationSocket socket) {
        this.server = server;
        this.socket = socket;
    }

    public static AppBackend start(Context context) throws IOException {
        BackendServer server = new BackendServer().start(0);
        LocationSocket socket = server.object("config").getJSONObject("websocket_conf").getIntValue("websocket") == 1
                ? new LocationSocket(server).start() : null;
        String url = server.url();
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString("api_url", url);
        prefs.putString("web_url", url);
        prefs.putString("weex_url", url);
        prefs.putString("bf_url", url);
        prefs.putString("socket_url", socket == null ? url : socket.url());
        prefs.putString("log_url", url + "/upload_log.php");
        prefs.putString("oss_url", url);
        prefs.commit();
        // what ServerEnvHelper.initServerEnv sets from those prefs when the app starts
        Globals.ServerURL = url;
        UrlConstant.SERVER_WEB_URL = url;
        WeexConstant.setServerUrl(url);
        BFHost.setHost(url);
        return new AppBackend(server, socket);
    }

    public void stop() throws IOException {
        server.stop();
        if (socket != null) {
            socket.stop();
        }
    }
}
