/*
 * Loads a contract's detail from a URL the caller gives and posts the contract sign-in to a fixed
 * itinerary sign path, each in a CtrlHttpTask with a null key. Neither method parses the response,
 * so the listener gets the raw NetRequestResult.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

import java.util.HashMap;
import com.nortevex.driver.util.AppUtil;

public class ContractControl extends BaseControl {

    public void getContractDetail(final String url, final IControlListener getControl) {
        new CtrlHttpTask(getControl, null) {
            @Override
            protected NetRequestResult doInBackground() {
                // The url is used exactly as passed, with no AppUtil.getWholeRequestUrl expansion.
                return HttpResultParser.getData(url, null);
            }
        }.exec();
    }

    public void contractCheckIn(final HashMap<String, Object> mHashMap, final IControlListener getControl) {
        new CtrlHttpTask(getControl, null) {
            @Override
            protected NetRequestResult doInBackground() {
                // The fixed sign endpoint is expanded by AppUtil.getWholeRequestUrl; mHashMap is
                // posted as given.
                String url = AppUtil.getWholeRequestUrl("/api/v2/itinerary/sign");
                return HttpResultParser.requestDataByMethod(url, mHashMap, "post");
            }
        }.exec();
    }
}
