/*
 * Builds three requests, two against the wait endpoints and one against the driver base-info
 * endpoint, and hands each to the inherited execReqInTask with the caller's listener and the class
 * the reply is parsed into. Only submit sets a method (POST) and a flag; the two queries set just
 * a path and, for the date list, one parameter.
 */
package com.nortevex.driver.components.unloadcar.api;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.unloadcar.bean.DriverBaseInfoBean;
import com.nortevex.driver.components.unloadcar.bean.UnloadCarDateListBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * @Description: 待装车辆
 */

public class UnloadCarControl extends NetControl {

    /**
     * 获取待装车辆信息
     */
    public void requestUnloadCarInfo(int timeId, IControlListener<UnloadCarDateListBean> controlListener) {
        // The timeId argument is sent under the key trans_type, the same key SubmitDataBean writes
        // its transType under.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/wait/get_all_by_date_range")
                .params("trans_type", timeId)
                .build();
        execReqInTask(requestData, controlListener, UnloadCarDateListBean.class);
    }

    /**
     * 提交
     */
    public void submit(String data, IControlListener<JSONObject> controlListener) {
        // data is passed through unchanged, so the caller must serialize the payload before
        // calling submit.
        RequestData requestData =  RequestData.newBuilder()
                .pathUrl("/api/v2/wait/save_wait_time_range")
                .method("POST")
                .flag(16)
                .params("data", data)
                .build();
        // The reply is parsed into a generic fastjson JSONObject rather than into a bean.
        execReqInTask(requestData, controlListener, JSONObject.class);
    }

    /**
     * 获取司机基本信息
     */
    public void requestDriverBaseInfo(IControlListener<DriverBaseInfoBean> controlListener) {
        // No parameters are added; the request carries only the path.
        RequestData requestData =  RequestData.newBuilder()
                .pathUrl("/api/v2/driver_base_info/index")
                .build();
        execReqInTask(requestData, controlListener, DriverBaseInfoBean.class);
    }
}
