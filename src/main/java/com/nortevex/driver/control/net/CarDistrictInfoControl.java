/*
 * Fetches the full car type list from a fixed config path, with flag 16 set on the builder, and
 * hands it to the listener parsed as CarTypeListBean.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;

/**
 * 车型
 *
 */
public class CarDistrictInfoControl extends NetControl {

    /**
     * 获取车型列表
     *
     * @param listener 回调
     */
    public void getCarTypeList(IControlListener<CarTypeListBean> listener) {
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_all_car_type")
                .flag(16)
                .build();

        // 执行请求
        execReqInTask(reqData, listener, CarTypeListBean.class);
    }
}
