/*
 * Wraps the four recognition endpoints as POST requests that WelvaRexHelper calls. Each method
 * builds a RequestData from one URL in WelvarexConstant, the caller's params map and flag 16. It
 * then passes the request to the inherited execReqInTask, together with the listener and the bean
 * class that matches the listener's type. The methods differ only in URL and bean type.
 */
package com.nortevex.driver.tools.recognition.welvarex;

import com.nortevex.driver.components.personalcenter.bean.FaceAndCardBean;
import com.nortevex.driver.components.personalcenter.bean.IDCardBean;
import com.nortevex.driver.components.personalcenter.bean.IDLicenceBean;
import com.nortevex.driver.components.personalcenter.bean.VehicleLicenceBean;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

class WelvaRexControl extends NetControl {
    /**
     * Used for comparing a selfie with a historical selfie; the helper fills params with api_id,
     * api_secret and both image URLs.
     */
    void testFaceCard(Map<String, Object> params, IControlListener<FaceAndCardBean> listener) {
        RequestData data = RequestData.newBuilder()
                .url(WelvarexConstant.PATH_FACE_CARD)
                .method("POST")
                .paramsMap(params)
                .flag(16)
                .build();
        // The bean class given here must match the listener's type parameter, so changing one of
        // them means changing both.
        execReqInTask(data, listener, FaceAndCardBean.class);
    }

    void testID(Map<String, Object> params, IControlListener<IDCardBean> listener) {
        RequestData data = RequestData.newBuilder()
                .url(WelvarexConstant.PATH_ID_CARD)
                .method("POST")
                .paramsMap(params)
                .flag(16)
                .build();
        execReqInTask(data, listener, IDCardBean.class);
    }

    void testLicence(Map<String, Object> params, IControlListener<IDLicenceBean> listener) {
        RequestData data = RequestData.newBuilder()
                .url(WelvarexConstant.PATH_ID_LICENCE)
                .method("POST")
                .paramsMap(params)
                .flag(16)
                .build();
        execReqInTask(data, listener, IDLicenceBean.class);
    }

    void testVehicleLicence(Map<String, Object> params, IControlListener<VehicleLicenceBean> listener) {
        RequestData data = RequestData.newBuilder()
                .url(WelvarexConstant.PATH_VEHICLE_LICENCE)
                .method("POST")
                .paramsMap(params)
                .flag(16)
                .build();
        execReqInTask(data, listener, VehicleLicenceBean.class);
    }

}
