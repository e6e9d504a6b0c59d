/*
 * Holds one Sop entry parsed by fastjson. csaid, cuid, seq, group and content map by their own
 * names. The two fine values come from the *_display keys named in their annotations. Each
 * accessor reads or writes a single field.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class SopBean extends BaseBean {
    private static final long serialVersionUID = -4617193590498376891L;

    private int csaid;

    private int cuid;

    /**
     * seq is stored as received. Nothing here sorts entries by it or checks that its values are
     * unique.
     */
    private int seq;

    private String group;

    private String content;

    /**
     * 司机罚金
     */
    @JSONField(name = "driver_fine_display")
    private String driverFine;

    /**
     * 司机内部罚金
     */
    @JSONField(name = "driver_inner_fine_display")
    private String driverInnerFine;

    /**
     * The parameter is named id, but it sets csaid.
     */
    public void setCsaid(int id) {
        this.csaid = id;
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

    /**
     * Both fines are held as display text rather than numbers, so a caller must parse them before
     * doing any arithmetic or comparison.
     */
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
