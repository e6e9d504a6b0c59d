/*
 * Carries a driver's level data: the current point total, the next update date kept as an unparsed
 * string, and the per-level configuration list. Each is filled by fastjson from its annotated key
 * and left at 0 or null when that key is missing.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 司机的等级信息
 */
public class DriverLevelSession extends BaseBean {

    private static final long serialVersionUID = -1780271927058194687L;

    /**
     * 当前（司机）的积分
     */
    @JSONField(name = "driver_level_point")
    private int driverLevelPoint;

    /**
     * 下次更新时间
     */
    @JSONField(name = "next_update_date")
    private String nextUpdateDate;

    /**
     * 各等级的配置
     */
    @JSONField(name = "driver_level_config")
    private List<DriverLevelBean> driverLevels;

    public int getDriverLevelPoint() {
        return driverLevelPoint;
    }

    public void setDriverLevelPoint(int driverLevelPoint) {
        this.driverLevelPoint = driverLevelPoint;
    }

    public String getNextUpdateDate() {
        return nextUpdateDate;
    }

    public void setNextUpdateDate(String nextUpdateDate) {
        this.nextUpdateDate = nextUpdateDate;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes are seen by this bean; it is
     * null when driver_level_config was absent.
     */
    public List<DriverLevelBean> getDriverLevels() {
        return driverLevels;
    }

    public void setDriverLevels(List<DriverLevelBean> driverLevels) {
        this.driverLevels = driverLevels;
    }

}
