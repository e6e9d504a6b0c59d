/*
 * Wraps the list of PointBean entries from a trace reply; it stays null when the JSON has no list
 * key.
 */
package com.nortevex.driver.components.arrangement.bean.transportpath;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class LocationTraceRespBean extends BaseBean {

    private List<PointBean> list;

    public List<PointBean> getList() {
        return list;
    }

    public void setList(List<PointBean> list) {
        this.list = list;
    }
}
