/*
 * Carries a task change record that fastjson parses. Each JSONField annotation maps a snake_case
 * key, such as task_id, onto a camelCase field. Fields without the annotation (list, before,
 * after) are read under their own names. The outer bean holds the task, the customer and the
 * refusal message, and list holds one ChangeItemBean for each altered item.
 */
package com.nortevex.driver.tools.push.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * The reply of /api/v2/trans_task/modify_log: what a pushed task change altered, shown in the
 * task change dialog.
 */
public class TaskChangeBean extends BaseBean {

    /**
     * The fixed serial id keeps stored or passed instances readable as long as the fields change
     * only in compatible ways.
     */
    private static final long serialVersionUID = 5630147206551139385L;

    @JSONField(name = "task_id")
    private int taskId;

    @JSONField(name = "customer_name")
    private String customerName;

    @JSONField(name = "refuse_change_msg")
    private String refuseChangeMsg;

    /**
     * This stays null when the reply has no list key, so callers must check it before iterating.
     */
    private List<ChangeItemBean> list;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRefuseChangeMsg() {
        return refuseChangeMsg;
    }

    public void setRefuseChangeMsg(String refuseChangeMsg) {
        this.refuseChangeMsg = refuseChangeMsg;
    }

    public List<ChangeItemBean> getList() {
        return list;
    }

    public void setList(List<ChangeItemBean> list) {
        this.list = list;
    }

    /**
     * One changed item: its name and the values before and after.
     */
    public static class ChangeItemBean extends BaseBean {

        private static final long serialVersionUID = -1826075937140233152L;

        /**
         * The label of the changed item exactly as the server sends it, ready to show next to
         * before and after.
         */
        @JSONField(name = "type_display")
        private String typeDisplay;

            private String before;

            private String after;

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public String getBefore() {
            return before;
        }

        public void setBefore(String before) {
            this.before = before;
        }

        public String getAfter() {
            return after;
        }

        public void setAfter(String after) {
            this.after = after;
        }
    }
}
