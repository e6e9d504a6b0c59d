/*
 * Represents one SOP entry for a customer with its order and group, plus two fine display strings,
 * one from driver_fine_display and one from driver_inner_fine_display. Fields without @JSONField
 * bind by their own names.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SopBean extends BaseBean {

    private static final long serialVersionUID = -4617193590498376891L;

    private int csaid;//唯一编号
    private int cuid;//客户编号
    private int seq;//排序
    private String group;//SOP分组
    private String content;//SOP内容
    /**
     * The field name drops the _display suffix of its JSON key, and the value is a string, not a
     * number.
     */
    @JSONField(name = "driver_fine_display")
    private String driverFine;

    /**
     * Kept separate from driverFine; nothing in this class links the two values.
     */
    @JSONField(name = "driver_inner_fine_display")
    private String driverInnerFine;

    public void setCsaid(int csaid) {
        this.csaid = csaid;
    }

    public void setCuid(int cuid) {
        this.cuid = cuid;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCsaid() {
        return csaid;
    }

    public int getCuid() {
        return cuid;
    }

    public int getSeq() {
        return seq;
    }

    public String getGroup() {
        return group;
    }

    public String getContent() {
        return content;
    }

    public String getDriverFine() {
        return driverFine;
    }

    public void setDriverFine(String driverFine) {
        this.driverFine = driverFine;
    }

    public String getDriverInnerFine() {
        return driverInnerFine;
    }

    public void setDriverInnerFine(String driverInnerFine) {
        this.driverInnerFine = driverInnerFine;
    }
}
