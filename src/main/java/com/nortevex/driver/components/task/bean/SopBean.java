package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class SopBean extends BaseBean {

    private static final long serialVersionUID = -4617193590498376891L;
    
    /** ka流程id */
    private int csaid;
    
    /** ka流程项目id */
    private int cuid;
    
    /** 流程顺序 */
    private int seq;
    
    /** 流程组 */
    private String group;
    
    /** 流程内容 */
    private String content;
    
    /**
     * 司机交罚金
     */
    @JSONField(name = "driver_fine_display")
    private String driverFine;
    
    /**
     * Bound from "driver_inner_fine_display" and kept as display text, not a number.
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

    /**
     * Returns the stored order value as given; nothing in this class sorts steps by it.
     */
    public int getSeq() {
        return seq;
    }

    /**
     * Group name as a String; steps are not grouped or validated here.
     */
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
