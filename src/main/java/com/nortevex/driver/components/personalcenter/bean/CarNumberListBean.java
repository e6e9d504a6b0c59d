/*
 * Holds a list of CarSettingBean entries next to a separate count; nothing here ties count to the
 * list's size.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 导航车辆设置列表
 */
public class CarNumberListBean extends BaseBean {

    private static final long serialVersionUID = 7630070146524231576L;

    private List<CarSettingBean> list;
    private int count;

    public List<CarSettingBean> getList() {
        return list;
    }

    public void setList(List<CarSettingBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
