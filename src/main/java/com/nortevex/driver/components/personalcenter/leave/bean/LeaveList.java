/*
 * Wraps the leave request reply as a BaseBean whose list key holds LeaveItem entries; list stays
 * null when that key is absent.
 */
package com.nortevex.driver.components.personalcenter.leave.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 请假申请列表
 */
public class LeaveList extends BaseBean {

    private static final long serialVersionUID = 6784122543773939667L;

    private List<LeaveItem> list;

    public List<LeaveItem> getList() {
        return list;
    }

    public void setList(List<LeaveItem> list) {
        this.list = list;
    }
}
