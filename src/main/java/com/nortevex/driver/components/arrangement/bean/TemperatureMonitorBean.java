/*
 * Wraps a temperature history response: a temperature_config block, readings as
 * TemperatureItemBean objects under the unannotated key list, and a total_count, each exposed
 * through plain accessors.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class TemperatureMonitorBean extends BaseBean {
    private static final long serialVersionUID = -8143660220094659697L;

    @JSONField(name = "temperature_config")
    private TemperatureConfig temperatureConfig;
    private List<TemperatureItemBean> list;
    @JSONField(name = "total_count")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public TemperatureConfig getTemperatureConfig() {
        return temperatureConfig;
    }

    public void setTemperatureConfig(TemperatureConfig temperatureConfig) {
        this.temperatureConfig = temperatureConfig;
    }

    public List<TemperatureItemBean> getList() {
        return list;
    }

    public void setList(List<TemperatureItemBean> list) {
        this.list = list;
    }
}
