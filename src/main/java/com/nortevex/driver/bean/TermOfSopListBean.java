/*
 * Wraps a list of contract-term entries that fastjson binds from JSON; each entry carries two ids,
 * an order number, a group label, text content and two fine display strings.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 合同条款列表
 */
public class TermOfSopListBean extends BaseBean {

    private static final long serialVersionUID = -8744703110816570974L;

    /**
     * Null until a list is bound or set; the wrapper creates no empty default, and the setter
     * stores the given list reference directly.
     */
    private List<TermOfSopBean> list;

    public void setList(List<TermOfSopBean> list) {
        this.list = list;
    }

    public List<TermOfSopBean> getList() {
        return list;
    }

    /**
     * 合同条款bean
     */
    public static class TermOfSopBean extends BaseBean {

        private static final long serialVersionUID = 7292635727110812704L;

        private int csaid;

        private int cuid;

        /**
         * Stored as sent; nothing here sorts entries by seq, so list order is whatever the source
         * supplied.
         */
        private int seq;

        private String group;

        private String content;

        /**
         * The JSON keys end in _display while the fields and accessors drop that suffix, so
         * renaming a field keeps the key, but editing the annotation changes which key binds.
         */
        @JSONField(name = "driver_fine_display")
        private String driverFine; // 司机罚款

        @JSONField(name = "driver_inner_fine_display")
        private String driverInnerFine; // 司机内部罚款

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
