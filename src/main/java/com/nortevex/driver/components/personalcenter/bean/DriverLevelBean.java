/*
 * Describes one driver level band: a level number, start and end bounds, a value and a
 * description. The nested DriverLevelListBean decodes a reply whose "list" key holds these bands.
 * The outer class is therefore the element type and the inner class is the reply wrapper.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 司机等级区间
 */
public class DriverLevelBean implements Serializable {

    private static final long serialVersionUID = 8279073599687498805L;

    private int level;
    /**
     * Start and end are stored exactly as received; nothing here checks that start is not above
     * end.
     */
    private int start;
    private int end;
    private int value;
    private String desc;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static class DriverLevelListBean extends BaseBean {

        private static final long serialVersionUID = 4978578309707976214L;

        @JSONField(name = "list")
        private List<DriverLevelBean> listBeans;

        public List<DriverLevelBean> getListBeans() {
            return listBeans;
        }

        public void setListBeans(List<DriverLevelBean> listBeans) {
            this.listBeans = listBeans;
        }
    }
}
