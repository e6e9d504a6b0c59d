/*
 * Holds navigation preferences: four int route options, a selected_navigate_car value, and
 * separate passenger and freight CarSettingBean objects. fastjson maps each snake_case key to its
 * field through @JSONField, and the class only stores and returns values.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;

public class NaveSettingBean extends BaseBean implements Serializable {
    /**
     * Declares Serializable directly as well as extending BaseBean, and fixes serialVersionUID so
     * stored instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -630510808307347854L;

    /**
     * The route options are plain ints that read 0 when their key is absent; nothing here checks
     * their range or rejects combinations such as avoid_highway and highway_priority both being
     * set.
     */
    @JSONField(name = "avoid_congestion")
    private int avoidCongestion;

    @JSONField(name = "avoid_cost")
    private int avoidCost;

    @JSONField(name = "avoid_highway")
    private int avoidHighway;

    @JSONField(name = "highway_priority")
    private int highwayPriority;

    @JSONField(name = "selected_navigate_car")
    private int selectedNavigateCar;

    /**
     * The two car settings are independent objects, each null when its key is absent; the getters
     * return them uncopied, so edits by a caller change this bean.
     */
    @JSONField(name = "passenger_car_setting")
    private CarSettingBean passengerCarSetting;

    @JSONField(name = "freight_car_setting")
    private CarSettingBean freightCarSetting;

    public int getAvoidCongestion() {
        return avoidCongestion;
    }

    public void setAvoidCongestion(int avoidCongestion) {
        this.avoidCongestion = avoidCongestion;
    }

    public int getAvoidCost() {
        return avoidCost;
    }

    public void setAvoidCost(int avoidCost) {
        this.avoidCost = avoidCost;
    }

    public int getAvoidHighway() {
        return avoidHighway;
    }

    public void setAvoidHighway(int avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public int getHighwayPriority() {
        return highwayPriority;
    }

    public void setHighwayPriority(int highwayPriority) {
        this.highwayPriority = highwayPriority;
    }

    public int getSelectedNavigateCar() {
        return selectedNavigateCar;
    }

    public void setSelectedNavigateCar(int selectedNavigateCar) {
        this.selectedNavigateCar = selectedNavigateCar;
    }

    public CarSettingBean getPassengerCarSetting() {
        return passengerCarSetting;
    }

    public void setPassengerCarSetting(CarSettingBean passengerCarSetting) {
        this.passengerCarSetting = passengerCarSetting;
    }

    public CarSettingBean getFreightCarSetting() {
        return freightCarSetting;
    }

    public void setFreightCarSetting(CarSettingBean freightCarSetting) {
        this.freightCarSetting = freightCarSetting;
    }

}
