/*
 * Wraps the JSON list of HandOrder entries; the list is null when the key is absent, and no
 * entries are checked here.
 */
package com.nortevex.driver.components.arrangement.bean.imgorder;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class HandOrdersBean extends BaseBean {

    private List<HandOrder> list;

    public List<HandOrder> getList() {
        return list;
    }

    public void setList(List<HandOrder> list) {
        this.list = list;
    }
}
