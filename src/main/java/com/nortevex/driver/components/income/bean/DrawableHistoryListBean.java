/*
 * Holds a list of DrawableMoneyLogBean history entries; getList returns the stored list itself,
 * which is null until it is set.
 */
package com.nortevex.driver.components.income.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class DrawableHistoryListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<DrawableMoneyLogBean> list;

    public List<DrawableMoneyLogBean> getList() {
        return list;
    }

    public void setList(List<DrawableMoneyLogBean> list) {
        this.list = list;
    }
}
