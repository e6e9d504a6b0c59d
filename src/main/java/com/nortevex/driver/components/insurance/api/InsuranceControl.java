/*
 * Wraps two car insurance endpoints on the shared NetControl request support: one fetches the
 * insurance configuration and the other submits an insurance order. Each method builds a
 * RequestData with a relative path. It passes that request to execReqInTask, together with the
 * caller's listener and the class the response is parsed into. Results come back only through that
 * listener. The two calls share no state, so they can be made in any order.
 */
package com.nortevex.driver.components.insurance.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.insurance.bean.InsuranceConfig;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class InsuranceControl extends NetControl {
    public void getConfig(IControlListener<InsuranceConfig> listener) {
        // No method is set here, so the request uses whatever the RequestData builder defaults to,
        // and the response body is mapped onto InsuranceConfig.
        execReqInTask(RequestData.newBuilder().pathUrl("/api/v1/car_insurance/get_config").build(), listener,
                InsuranceConfig.class);
    }

    public void postOrder(String driver_name, String driver_mobile, String citizen_id, String insurance_type,
                          String citizen_id_image, String vehicle_licence_image, String car_left_front_image,
                          String car_right_front_image, String car_left_back_image, String car_right_back_image,
                          String car_nameplate_image, String province_name, String city_name, int province_code, int city_code,
                          IControlListener<BaseBean> listener) {
        // Keys must match the server's field names exactly. Values are sent as given, with no null
        // or empty checks.
        Map<String, Object> args = new ArrayMap<>();
        args.put("driver_name", driver_name);
        args.put("driver_mobile", driver_mobile);
        args.put("citizen_id", citizen_id);
        args.put("insurance_type", insurance_type);
        args.put("citizen_id_image", citizen_id_image);
        args.put("vehicle_licence_image", vehicle_licence_image);
        args.put("car_left_front_image", car_left_front_image);
        args.put("car_right_front_image", car_right_front_image);
        args.put("car_left_back_image", car_left_back_image);
        args.put("car_right_back_image", car_right_back_image);
        args.put("car_nameplate_image", car_nameplate_image);
        // A fixed value is sent with every order; it does not come from any argument.
        args.put("provider_code",200);
        args.put("province_code", province_code);//省份代码
        args.put("province_name", province_name);//省份名称
        args.put("city_code",city_code);//地区代码
        args.put("city_name", city_name);//地区名称
        execReqInTask(
            RequestData.newBuilder().pathUrl("/api/v1/car_insurance/create")
                       .method("post").paramsMap(args).build(), listener, BaseBean.class );
    }
}
