/*
 * Carries a driver's vehicle settings as a fastjson-mapped bean, where each annotated field reads
 * and writes the snake_case key named in its @JSONField. Plain getters and setters expose the
 * fields without any checks. Several settings arrive as an int paired with a separate display
 * string, and nothing in the class keeps the two in step.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 车辆设置选项
 */
public class CarSettingBean implements Serializable{
    /**
     * Has no annotation, so fastjson maps it by its own name, id.
     */
    private int id;

    @JSONField(name = "navigate_car")
    private int navigateCar;

    /**
     * Unlike the int navigateCar beside it, this is a String, so its value is kept as text exactly
     * as received.
     */
    @JSONField(name = "navigate_car_num")
    private String navigateCarNum;

    /**
     * carHeight and carHeightDisplay are independent fields, so changing one through its setter
     * leaves the other as it was. The same holds for the weight pair.
     */
    @JSONField(name = "car_height")
    private int carHeight;

    @JSONField(name = "car_height_display")
    private String carHeightDisplay;

    @JSONField(name = "car_weight")
    private int carWeight;

    @JSONField(name = "car_weight_display")
    private String carWeightDisplay;

    /**
     * These ints are stored as received, and the class puts no range on them.
     */
    @JSONField(name = "car_num_modifiable")
    private int carNumModifiable;

    @JSONField(name = "car_num_selected")
    private int carNumSelected;

    @JSONField(name = "avoid_weight_limit")
    private int avoidWeightLimit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNavigateCar() {
        return navigateCar;
    }

    public void setNavigateCar(int navigateCar) {
        this.navigateCar = navigateCar;
    }

    public String getNavigateCarNum() {
        return navigateCarNum;
    }

    public void setNavigateCarNum(String navigateCarNum) {
        this.navigateCarNum = navigateCarNum;
    }

    public int getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(int carHeight) {
        this.carHeight = carHeight;
    }

    public String getCarHeightDisplay() {
        return carHeightDisplay;
    }

    public void setCarHeightDisplay(String carHeightDisplay) {
        this.carHeightDisplay = carHeightDisplay;
    }

    public int getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(int carWeight) {
        this.carWeight = carWeight;
    }

    public String getCarWeightDisplay() {
        return carWeightDisplay;
    }

    public void setCarWeightDisplay(String carWeightDisplay) {
        this.carWeightDisplay = carWeightDisplay;
    }

    public int getCarNumModifiable() {
        return carNumModifiable;
    }

    public void setCarNumModifiable(int carNumModifiable) {
        this.carNumModifiable = carNumModifiable;
    }

    public int getCarNumSelected() {
        return carNumSelected;
    }

    public void setCarNumSelected(int carNumSelected) {
        this.carNumSelected = carNumSelected;
    }

    public int getAvoidWeightLimit() {
        return avoidWeightLimit;
    }

    public void setAvoidWeightLimit(int avoidWeightLimit) {
        this.avoidWeightLimit = avoidWeightLimit;
    }
}
