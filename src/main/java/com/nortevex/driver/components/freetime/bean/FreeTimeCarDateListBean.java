/*
 * Response wrapper for the date-range request: list holds one FreeTimeCarDateBean per day, each
 * with its date, wait slots and selection flags.
 */
package com.nortevex.driver.components.freetime.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class FreeTimeCarDateListBean extends BaseBean {
    private static final long serialVersionUID = -4756162300891380101L;

    private List<FreeTimeCarDateBean> list;

    public List<FreeTimeCarDateBean> getList() {
        return list;
    }

    public void setList(List<FreeTimeCarDateBean> list) {
        this.list = list;
    }

}
