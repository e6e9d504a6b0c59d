/*
 * Carries one stored free time range read by fastjson. Its JSONField annotations map the
 * snake_case keys start_time and select_start_time onto the camelCase fields. The id carries no
 * annotation, so it is matched by its own name "id".
 */
package com.nortevex.driver.components.unloadcar.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A free time range of one day as the server stores it.
 */
public class WaitTimeBean extends BaseBean {

    private int id;

    @JSONField(name = "start_time")
    private String startTime;

    @JSONField(name = "select_start_time")
    private String selectStartTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSelectStartTime() {
        return selectStartTime;
    }

    public void setSelectStartTime(String selectStartTime) {
        this.selectStartTime = selectStartTime;
    }
}
