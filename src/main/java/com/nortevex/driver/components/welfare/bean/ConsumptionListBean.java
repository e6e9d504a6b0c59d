/*
 * Wraps a list of ConsumptionBean records read from the key "list". The list stays null when the
 * response has no such key.
 */
package com.nortevex.driver.components.welfare.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 消费记录列表
 */
public class ConsumptionListBean extends BaseBean {

    private static final long serialVersionUID = 3109245482922385095L;

    private List<ConsumptionBean> list;

    public List<ConsumptionBean> getList() {
        return list;
    }

    public void setList(List<ConsumptionBean> list) {
        this.list = list;
    }
}
