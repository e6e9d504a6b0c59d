/*
 * Describes one piece of feedback: comment text, the customer's name and the creation time. The
 * nested FeedBackListBean wraps a count plus a list of these entries. "customer_name" and
 * "create_time" are bound through @JSONField.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条反馈
 */
public class FeedBackBean implements Serializable {

    private static final long serialVersionUID = 8509757487923642102L;

    private String comment;
    @JSONField(name = "customer_name")
    private String customerName;
    /**
     * A long number rather than a display string, unlike the time strings in several other beans
     * here; nothing in this class converts it.
     */
    @JSONField(name = "create_time")
    private long createTime;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public static class FeedBackListBean extends BaseBean {

        private static final long serialVersionUID = 2432335361915093222L;

        /**
         * Taken as sent, not recomputed from the list's size, so it can differ from the number of
         * entries held.
         */
        private int count;

        private List<FeedBackBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<FeedBackBean> getList() {
            return list;
        }

        public void setList(List<FeedBackBean> list) {
            this.list = list;
        }
    }
}
