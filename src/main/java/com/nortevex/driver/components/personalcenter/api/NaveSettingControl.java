/*
 * Reads and writes navigation preferences and the saved list of vehicles used for navigation. Each
 * method packs its arguments into an ArrayMap under fixed snake_case keys, builds a RequestData
 * for one driver_navigate endpoint and passes it to execReqInTask with the expected bean class.
 * Vehicle entries are addressed by an id together with a navigate_car value, and the choose,
 * delete and update calls all send that value.
 */
package com.nortevex.driver.components.personalcenter.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.CarNumberListBean;
import com.nortevex.driver.components.personalcenter.bean.NaveSettingBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class NaveSettingControl extends NetControl {

    public void getNaveSettingInfo(IControlListener<NaveSettingBean> callback) {
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_navigate/get_route_setting").method("GET").build();
        execReqInTask(data, callback, NaveSettingBean.class);
    }

    /**
     * All five int flags are sent on every call, and none of them is optional here.
     */
    public void setNaveSettingInfo(int avoidCongestion, int avoidCost, int avoidHighway, int highwayPriority, int selectedNavigateCar, IControlListener<BaseBean> callback) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("avoid_congestion", avoidCongestion);
        params.put("avoid_cost", avoidCost);
        params.put("avoid_highway", avoidHighway);
        params.put("highway_priority", highwayPriority);
        params.put("selected_navigate_car", selectedNavigateCar);
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_navigate/update_route_setting").method("POST").paramsMap(params).build();
        params.clear();
        execReqInTask(data, callback, BaseBean.class);
    }

    /**
     * Unlike the other GET in this class, this read carries a parameter, the selected_navigate_car
     * value.
     */
    public void getCarNumberList(int selectedNavigateCar, IControlListener<CarNumberListBean> callback) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("selected_navigate_car", selectedNavigateCar);
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_navigate/get_car_setting").method("GET").paramsMap(params).build();
        params.clear();
        execReqInTask(data, callback, CarNumberListBean.class);
    }

    /**
     * chooseCarNumber and deleteCarNumber send the same two keys, id and navigate_car, and differ
     * only in endpoint.
     */
    public void chooseCarNumber(int carId, int navigateCar, IControlListener<BaseBean> callback) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("id", carId);
        params.put("navigate_car", navigateCar);
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_navigate/select_car_setting").method("POST").paramsMap(params).build();
        params.clear();
        execReqInTask(data, callback, BaseBean.class);
    }

    public void deleteCarNumber(int id, int navigateCar, IControlListener<BaseBean> callback) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("id", id);
        params.put("navigate_car", navigateCar);
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_navigate/delete_car_setting").method("POST").paramsMap(params).build();
        params.clear();
        execReqInTask(data, callback, BaseBean.class);
    }
    /**
     * 编辑/添加车牌
     */
    public void updateCarInfo(int id, int navigateCar, String carNum, int carHeight, int carWeight, int avoidWeightLimit,
            IControlListener<BaseBean> callback) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // A value of -1 marks an argument as absent, so id, car_height, car_weight and
        // avoid_weight_limit are put only when they are not -1. navigate_car_num and navigate_car
        // are always sent. For example, id -1, height 300, weight -1 and limit -1 send just
        // car_height, navigate_car_num and navigate_car, with no id.
        if (id != -1) {
            params.put("id", id);
        }
        if (carHeight != -1) {
            params.put("car_height", carHeight);
        }
        if (carWeight != -1) {
            params.put("car_weight", carWeight);
        }
        if (avoidWeightLimit != -1) {
            params.put("avoid_weight_limit", avoidWeightLimit);
        }
        params.put("navigate_car_num", carNum);
        params.put("navigate_car", navigateCar);
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_navigate/update_car_setting").method("POST").paramsMap(params).build();
        params.clear();
        execReqInTask(data, callback, BaseBean.class);
    }
}
