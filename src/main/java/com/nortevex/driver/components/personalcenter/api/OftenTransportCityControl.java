/*
 * Manages the driver's frequently served cities through three v1 distribution-area endpoints: a
 * GET for the list and two POSTs that change one city. A city is identified by its province and
 * city codes, sent as separate int parameters.
 */
package com.nortevex.driver.components.personalcenter.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.OftenTransportCitiesBean;
import com.nortevex.driver.tools.net.NetControl;

public class OftenTransportCityControl extends NetControl {

    /**
     * 常跑城市列表
     */
    public void requestOftenTransportCityList(IControlListener<OftenTransportCitiesBean> callback) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_distribution_area/get_area")
                .method("GET")
                .build();
        execReqInTask(requestData, callback, OftenTransportCitiesBean.class);
    }

    /**
     * 删除城市
     */
    public void deleteCity(int provinceCode, int cityCode, IControlListener<BaseBean> callback) {
        // Sends only the province and city codes, with no area codes.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_distribution_area/delete_area")
                .method("POST")
                .params("province_code", provinceCode)
                .params("city_code", cityCode)
                .build();
        execReqInTask(requestData, callback, BaseBean.class);
    }

    /**
     * Sends the same two codes as deleteCity plus areaCodes. The areaCodes string is passed
     * through as the caller formatted it, without being split or checked.
     */
    public void upsertCity(int provinceCode, int cityCode, String areaCodes, IControlListener<BaseBean> callback) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_distribution_area/upsert_area")
                .method("POST")
                .params("province_code", provinceCode)
                .params("city_code", cityCode)
                .params("area_codes", areaCodes)
                .build();
        execReqInTask(requestData, callback, BaseBean.class);
    }

}
