/*
 * Sends a batch of driver locations to the location-collection path as a POST, and the reply is
 * parsed into TmsUploadResult for the listener.
 */
package com.nortevex.driver.control.net;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.RequestData.Builder;
import com.calterel.android.netframework.control.IControlListener;
import com.fenlavel.tms.bean.TmsUploadResult;

/**
 * 司机tms接口请求类
 */
public class TmsNetControl extends NetControl {

    /**
     * 上传司机位置
     */
    public void uploadDriverLocations(JSONObject params, IControlListener<TmsUploadResult> listener) {

        // The params object is attached with json() rather than as a parameter map, and the
        // builder is reached through RequestData.Builder instead of RequestData.newBuilder.
        RequestData data = RequestData.Builder.newBuilder()
                                      .pathUrl("/api/v2/location/collect_v2")
                                      .flag(16)
                                      .json(params)
                                      .method("POST")
                                      .build();

        execReqInTask(data, listener, TmsUploadResult.class);

    }
}
