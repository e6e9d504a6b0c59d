/*
 * Holds one temperature reading decoded from JSON: time and temperature kept as strings, alarm
 * levels for temperature and electricity, display text for the temperature level, and an
 * electricity value. levelNeedRemind turns the temperature level into a yes-or-no reminder
 * decision, and the electricity level plays no part in it.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class TemperatureItemBean extends BaseBean {
    private static final long serialVersionUID = -8143660220094629697L;

    private String time;
    private String temperature;
    @JSONField(name = "temperature_alarming_level")
    private int temperatureAlarmingLevel;
    @JSONField(name = "temperature_alarming_level_display")
    private String temperatureAlarmingLevelDisplay;
    @JSONField(name = "electricity_alarming_level")
    private int electricityAlarmingLevel;
    private int electricity;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getTemperatureAlarmingLevel() {
        return temperatureAlarmingLevel;
    }

    public void setTemperatureAlarmingLevel(int temperatureAlarmingLevel) {
        this.temperatureAlarmingLevel = temperatureAlarmingLevel;
    }

    public String getTemperatureAlarmingLevelDisplay() {
        return temperatureAlarmingLevelDisplay;
    }

    public void setTemperatureAlarmingLevelDisplay(String temperatureAlarmingLevelDisplay) {
        this.temperatureAlarmingLevelDisplay = temperatureAlarmingLevelDisplay;
    }

    public int getElectricityAlarmingLevel() {
        return electricityAlarmingLevel;
    }

    public void setElectricityAlarmingLevel(int electricityAlarmingLevel) {
        this.electricityAlarmingLevel = electricityAlarmingLevel;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    /**
     * True only for the two level codes 20 and 30; a level of 10, 25 or the default 0 returns
     * false.
     */
    public boolean levelNeedRemind() {
        return temperatureAlarmingLevel == 20 || temperatureAlarmingLevel == 30;
    }
}
