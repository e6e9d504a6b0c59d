/*
 * Keeps one lazily created shared instance and sends two requests to a caller-given url in a
 * single background task. The listener gets only the result of the second request.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

import java.util.HashMap;

public class DiagnosisControl extends BaseControl {

    private static DiagnosisControl instance = null;

    public static DiagnosisControl getInstance() {
        // The instance is created on the first call and reused by later calls.
        if (instance == null) {
            instance = new DiagnosisControl();
        }
        return instance;
    }

    public void  requestBaidu( final String url,final IControlListener control){
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
            	HashMap<String, Object> hashMap=new HashMap<String, Object>();
            	hashMap.put("action", "action");
            	// This call's result is discarded; it sends an "action" parameter through
            	// requestInBackground, while the getData call below, sent with no parameters,
            	// produces the listener's result.
            	HttpResultParser.requestInBackground(url, hashMap, "get");
            	return HttpResultParser.getData(url, null);
            }
        }.exec();
    }
}
