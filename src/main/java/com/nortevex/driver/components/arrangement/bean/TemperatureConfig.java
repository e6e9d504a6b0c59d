/*
 * Holds the normal temperature range as two strings from normal_min and normal_max; nothing here
 * parses them or checks that the minimum is below the maximum.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class TemperatureConfig extends BaseBean {

    @JSONField(name = "normal_min")
    private String normalMin;

    @JSONField(name = "normal_max")
    private String normalMax;

    public String getNormalMin() {
        return normalMin;
    }

    public void setNormalMin(String normalMin) {
        this.normalMin = normalMin;
    }

    public String getNormalMax() {
        return normalMax;
    }

    public void setNormalMax(String normalMax) {
        this.normalMax = normalMax;
    }
}
