/*
 * Bean for a list of call records read by fastjson. totalCount comes from its own key,
 * total_count, and is not computed from data, so the two counts can differ. Each DataBean
 * describes one call: a numeric id, a string call id, an int status, the callee's name and mobile,
 * and an update time kept as text.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * Calls placed to consignees, newest first.
 */
public class CallRecordListBean extends BaseBean {

    @JSONField(name = "total_count")
    private int totalCount;

    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {

        private int id;

        @JSONField(name = "call_id")
        private String callId;

        /**
         * A raw int status code; its values are not defined in this class.
         */
        @JSONField(name = "call_status")
        private int callStatus;

        @JSONField(name = "to_user_name")
        private String toUserName;

        @JSONField(name = "to_mobile")
        private String toMobile;

        /**
         * Kept as the string received; nothing here parses it, so any sorting or formatting by
         * time is up to the caller.
         */
        @JSONField(name = "updated_at")
        private String updatedAt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public int getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(int callStatus) {
            this.callStatus = callStatus;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getToMobile() {
            return toMobile;
        }

        public void setToMobile(String toMobile) {
            this.toMobile = toMobile;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
