/*
 * Describes one car type's subsidy by its id, name and sp ratio, filled from JSON with car_id
 * mapped onto carId.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 按车型的补贴: sp 大于 0 的车型在列表中带补贴标记.
 */
public class SubsidyByCarTypeBean extends BaseBean {

    private static final long serialVersionUID = 6611903875140215671L;

    /**
     * The int fields default to 0 when their keys are absent, so a missing sp reads as no subsidy
     * under the greater-than-zero rule.
     */
    @JSONField(name = "car_id")
    private int carId;
    private String name;
    /** 补贴比例 */
    private int sp;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSp() {
        return sp;
    }

    public void setSp(int sp) {
        this.sp = sp;
    }
}
