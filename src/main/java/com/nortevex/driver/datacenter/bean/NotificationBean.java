/*
 * Holds one notification's fields as bound from JSON; NotificationResponseBean wraps one of them
 * under the key "ndata".
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class NotificationBean extends BaseBean {

    private static final long serialVersionUID = -7353390263261052337L;

    /**
     * 状态
     */
    private int st;

    private long pts;

    private String nbody;
    private String ntitle;

    private int lgid;
    /** 通知图片 */
    private String image;

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public long getPts() {
        return pts;
    }

    public void setPts(long pts) {
        this.pts = pts;
    }

    public String getNbody() {
        return nbody;
    }

    public void setNbody(String nbody) {
        this.nbody = nbody;
    }

    public String getNtitle() {
        return ntitle;
    }

    public void setNtitle(String ntitle) {
        this.ntitle = ntitle;
    }

    public int getLgid() {
        return lgid;
    }

    public void setLgid(int lgid) {
        this.lgid = lgid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public static class NotificationResponseBean extends BaseBean {

        private static final long serialVersionUID = -4047766514834701546L;

        /**
         * The wrapper's only field; if the response lacks "ndata" the getter returns null.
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
