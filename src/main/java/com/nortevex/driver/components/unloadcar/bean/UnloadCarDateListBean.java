/*
 * Wraps the list of per-date entries that requestUnloadCarInfo asks the network layer to parse its
 * reply into.
 */
package com.nortevex.driver.components.unloadcar.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class UnloadCarDateListBean extends BaseBean {

    private static final long serialVersionUID = -4756162300891380101L;

    private List<UnloadCarDateBean> list;

    public List<UnloadCarDateBean> getList() {
        return list;
    }

    public void setList(List<UnloadCarDateBean> list) {
        this.list = list;
    }
}
