/*
 * Holds a list of run rules as parsed by fastjson; the outer bean only wraps the list. Each
 * TermOfSopBean carries two int ids, a sequence number, group and content text, and two fine
 * display strings. Accessors pass values through with no defaults or conversion.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/** 跑单规范条例列表 */
public class TermOfSopListBean extends BaseBean {

    private static final long serialVersionUID = -8744703110816570974L;

    /**
     * Binds to the key "list" and is null when absent; getList returns it unchanged.
     */
    private List<TermOfSopBean> list;

    public void setList(List<TermOfSopBean> list) {
        this.list = list;
    }

    public List<TermOfSopBean> getList() {
        return list;
    }

    /**
     * Static nested so that list elements can be created on their own.
     */
    public static class TermOfSopBean extends BaseBean {

        private static final long serialVersionUID = 7292635727110812704L;

        /**
         * Unannotated, so csaid, cuid, seq, group and content bind under their field names.
         */
        private int csaid;

        private int cuid;

        private int seq; // 序号

        private String group; // 条例跑单规范小类描述

        /**
         * Unlike these plain fields, the two fine strings below are read from keys ending in
         * _display and kept as strings.
         */
        private String content; // 条例的描述

        /** 司机违约 */
        @JSONField(name = "driver_fine_display")
        private String driverFine;

        /** 司机内部罚款 */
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

}
