/*
 * Wraps the MyInsuranceItemBean entries that fastjson binds from the list key; getList returns
 * null when that key is absent.
 */
package com.nortevex.driver.components.welfare.accidentinsurance.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 我的保险列表类
 */
public class MyInsuranceListBean extends BaseBean {


    private static final long serialVersionUID = 8152712556513615058L;

    private List<MyInsuranceItemBean> list;

    public List<MyInsuranceItemBean> getList() {
        return list;
    }

    public void setList(List<MyInsuranceItemBean> list) {
        this.list = list;
    }
}
