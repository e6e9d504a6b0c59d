/*
 * Carries the grab-task list response, a pending count, an int pop-up flag and the list of
 * GrabTaskBean items, each filled by fastjson through the setters.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 抢单列表.
 */
public class GrabTaskListBean extends BaseBean {

    private static final long serialVersionUID = -5203915530226394421L;

    /** 待抢单数 */
    private String count;
    /**
     * The JSON key is_pop_display lands here as a raw int, and this class does not interpret it.
     */
    @JSONField(name = "is_pop_display")
    private int isPopDisplay;
    private List<GrabTaskBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getIsPopDisplay() {
        return isPopDisplay;
    }

    public void setIsPopDisplay(int isPopDisplay) {
        this.isPopDisplay = isPopDisplay;
    }

    public List<GrabTaskBean> getList() {
        return list;
    }

    public void setList(List<GrabTaskBean> list) {
        this.list = list;
    }
}
