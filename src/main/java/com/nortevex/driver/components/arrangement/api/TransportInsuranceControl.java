/*
 * Sends transport-insurance requests: cancelling and buying cover, reading and applying for a
 * compensation, and checking the driver's certification. Each method builds one RequestData and
 * passes it to the inherited execReqInTask with the bean class its reply is parsed into. The class
 * holds no state. The cancel and purchase calls take both path and parameters from the caller,
 * while the other three use fixed paths.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.DriverTransportBean;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensationBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

public class TransportInsuranceControl extends NetControl {
    /**
     * 退保
     */
    public void cancelInsure(String url, Map<String, Object> requestData, IControlListener<BaseBean> listener) {
        // Both the path and the body come from the caller, so this method only fixes POST and the
        // BaseBean reply type.
        RequestData request = RequestData.newBuilder().pathUrl(url).method("POST").paramsMap(requestData).build();
        execReqInTask(request, listener, BaseBean.class);
    }

    public void purchaseInsure(String url, Map<String, Object> requestData, IControlListener<BaseBean> listener) {
        // Built the same way as cancelInsure; only the caller's path and map tell the two calls
        // apart.
        RequestData request = RequestData.newBuilder().pathUrl(url).method("POST").paramsMap(requestData).build();
        execReqInTask(request, listener, BaseBean.class);
    }

    //赔付详情(transport_insurance_compensate_detail)
    public void requestCompensationDetail(int trans_event_id, IControlListener<TransportInsuranceCompensationBean> listener) {
        String url = "/api/v1/insurance/transport_insurance_compensate_detail";
        // Compensation details are looked up by the trans event id alone.
        RequestData request = RequestData.newBuilder()
                .pathUrl(url)
                .method("GET")
                .params("trans_event_id", trans_event_id)
                .build();
        execReqInTask(request, listener, TransportInsuranceCompensationBean.class);
    }

    //赔付申请(transport_insurance_compensate_apply)
    public void submitCompensation(Map<String, Object> map, IControlListener<BaseBean> listener) {
        String url = "/api/v1/insurance/transport_insurance_compensate_apply";
        // The caller's map is posted unchanged, so which fields the apply request carries is
        // entirely up to the caller.
        RequestData request = RequestData.newBuilder()
                .pathUrl(url)
                .method("POST")
                .paramsMap(map)
                .build();
        execReqInTask(request, listener, BaseBean.class);
    }

    public void getDriverCert(IControlListener<DriverTransportBean> listener) {
        String url = "/api/v2/driver/driver_if_cert";
        // The driver id is read from AppUtil when the request is built rather than passed in, so
        // it reflects the driver known at call time.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl(url)
                .method("GET")
                .params("driver_id", AppUtil.getDriverId())
                .build();
        execReqInTask(requestData, listener, DriverTransportBean.class);

    }
}
