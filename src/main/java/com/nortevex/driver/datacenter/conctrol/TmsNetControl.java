/*
 * Uploads collected driver locations.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.fenlavel.tms.bean.TmsUploadResult;

public class TmsNetControl extends NetControl {

    public void uploadDriverLocations(JSONObject object, IControlListener<TmsUploadResult> listener) {
        // The JSONObject is sent as a json body rather than as params, and the builder comes from
        // RequestData.Builder.newBuilder instead of RequestData.newBuilder. flag 16 is set.
        RequestData requestData = RequestData.Builder.newBuilder()
                                      .pathUrl("/api/v2/location/collect_v2")
                                      .flag(16).json(object)
                                      .method("POST")
                                      .build();
        execReqInTask(requestData, listener, TmsUploadResult.class);
    }

}
