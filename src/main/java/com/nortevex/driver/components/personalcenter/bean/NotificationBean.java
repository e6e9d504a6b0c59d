/*
 * Extends the datacenter NotificationBean with an integer nid. NotificationResponseBean wraps a
 * single such notification for a detail reply. Because the class shares its simple name with its
 * parent, the extends clause names the parent by its full package.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 一条通知：{@link com.nortevex.driver.datacenter.bean.NotificationBean} 的字段加上通知 id（nid）。
 */
public class NotificationBean extends com.nortevex.driver.datacenter.bean.NotificationBean {

    private static final long serialVersionUID = 3164598127354006216L;

    /**
     * Stays 0 if the "nid" key is missing.
     */
    private int nid;

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    /**
     * 通知详情，通知在 "ndata" 下
     */
    public static class NotificationResponseBean extends BaseBean {

        private static final long serialVersionUID = 5802196624716209731L;

        /**
         * Here the unqualified NotificationBean resolves to this subclass, not the datacenter one,
         * so the decoded "ndata" object carries nid.
         */
        @JSONField(name = "ndata")
        private NotificationBean notificationBean;

        public NotificationBean getNotificationBean() {
            return notificationBean;
        }

        public void setNotificationBean(NotificationBean notificationBean) {
            this.notificationBean = notificationBean;
        }
    }
}
