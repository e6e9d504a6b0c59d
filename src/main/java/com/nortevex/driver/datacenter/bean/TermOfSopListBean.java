/*
 * Wraps a JSON list of TermOfSopBean entries. Each entry carries the ints csaid, cuid and seq, a
 * group, content text and two fine display strings. Both classes extend BaseBean and fix their own
 * serialVersionUID.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TermOfSopListBean extends BaseBean {

    private static final long serialVersionUID = -8744703110816570974L;
    /**
     * Null until set or parsed; entries keep the order received, with no sorting by seq here.
     */
    private List<TermOfSopBean> list;

    public void setList(List<TermOfSopBean> list) {
        this.list = list;
    }

    public List<TermOfSopBean> getList() {
        return list;
    }

    public static class TermOfSopBean extends BaseBean{
        private static final long serialVersionUID = 7292635727110812704L;
        /**
         * These fields have no JSONField, so each binds to the JSON key spelled exactly like its
         * name.
         */
        private int csaid;
        private int cuid;
        private int seq;
        private String group;
        private String content;

        /**
         * Bound to driver_fine_display, so both fine fields drop the _display suffix in Java; the
         * values are kept as ready-made strings, not numbers.
         */
        @JSONField(name = "driver_fine_display")
        private String driverFine;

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
