/*
 * Builds the GET requests that load provinces with their cities, and the districts of one city.
 * Each request is passed to execReqInTask together with its result bean class and the caller's
 * listener.
 */
package com.nortevex.driver.components.common.provincecitydistrict;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DistrictsListBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.ProvinceWithCityListBean;
import com.nortevex.driver.tools.net.NetControl;

public class AddressControl extends NetControl {

    public void requestProvinceCity(boolean isNewCode, IControlListener<ProvinceWithCityListBean> controlListener) {
        RequestData.Builder builder = RequestData.newBuilder().pathUrl("/api/v2/location/get_province_and_city")
                .method("GET");

        LogUtil.d("useNewCode = " + isNewCode);
        // code_version is sent only when isNewCode is true; otherwise the request carries no
        // version parameter.
        if (isNewCode) {
            builder.params("code_version", 2016);
        }

        RequestData reqData = builder.build();
        execReqInTask(reqData, controlListener, ProvinceWithCityListBean.class);
    }

    /**
     * The city code is sent as city_id, and isNewCode adds the same code_version parameter as in
     * requestProvinceCity.
     */
    public void requestDistrictByCityCode(boolean isNewCode, int code, IControlListener<DistrictsListBean> callback) {
        RequestData.Builder builder = RequestData.newBuilder().pathUrl("/api/v2/location/get_district_by_cityId")
                .method("GET").params("city_id", code);

        LogUtil.d("useNewCode = " + isNewCode);
        if (isNewCode) {
            builder.params("code_version", 2016);
        }

        RequestData reqData = builder.build();

        execReqInTask(reqData, callback, DistrictsListBean.class);
    }

}
