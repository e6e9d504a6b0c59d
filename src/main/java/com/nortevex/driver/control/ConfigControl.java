/*
 * Requests the server configuration from Globals.ServerURL plus "/api/v2/config" and hands the
 * unparsed result to the listener. The single-argument constructor keys the task by the listener's
 * class name, unlike the other controls, which pass a null key.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

public class ConfigControl extends BaseControl {

    public void getConfig(final IControlListener listener) {
        new CtrlHttpTask(listener) {
            @Override
            protected NetRequestResult doInBackground() {
                return HttpResultParser.getData(Globals.ServerURL + "/api/v2/config", null);
            }
        }.exec();
    }
}
