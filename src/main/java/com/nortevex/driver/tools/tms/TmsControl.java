package com.nortevex.driver.tools.tms;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.fenlavel.tms.bean.TmsUploadResult;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 位置上报: sends a TMS package of located points, handed over from the TMS service as a JSON
 * string, as the JSON body of collect_v2.
 */
public class TmsControl extends NetControl {

    public void uploadDriverLocations(String param, IControlListener<TmsUploadResult> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/location/collect_v2")
                .flag(16).json(param)
                .method("POST")
                .build();
        execReqInTask(requestData, listener, TmsUploadResult.class);
    }
}
