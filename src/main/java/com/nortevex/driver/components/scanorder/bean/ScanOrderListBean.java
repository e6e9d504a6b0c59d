/*
 * One page of scanned orders. count comes from the server apart from list. AllOrderListActivity
 * replaces its rows with list on page 1 and appends it on later pages.
 */
package com.nortevex.driver.components.scanorder.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class ScanOrderListBean extends BaseBean {

    private int count;

    private List<ScanOrderBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ScanOrderBean> getList() {
        return list;
    }

    public void setList(List<ScanOrderBean> list) {
        this.list = list;
    }
}
