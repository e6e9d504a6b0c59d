/*
 * Requests the full list of car types from the config path with flag 16 set, and hands it to the
 * inherited execReqInTask expecting a CarTypeListBean.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;

public class CarDistrictInfoControl extends NetControl {

    /**
     * 请求车型列表信息
     */
    public void getCarTypeList(IControlListener<CarTypeListBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_all_car_type")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, CarTypeListBean.class);
    }
}
