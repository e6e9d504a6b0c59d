/*
 * Holds the steps of an invitation's progress as a list of items. Each item has a title, content
 * text, a display-ready time string and an integer status. None of the fields carries @JSONField,
 * so each JSON key must match its property name as written.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请进度
 */
public class DriverInviteScheduleBean extends BaseBean {

    private static final long serialVersionUID = 6794169594440897071L;

    private List<ItemBean> list;

    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    public static class ItemBean implements Serializable {

        private static final long serialVersionUID = 6360212919302448547L;

        private String title;
        private String content;
        /**
         * The underscore in the name makes the property name equal the "time_display" key
         * directly, without an annotation.
         */
        private String time_display;
        /**
         * An int with no constants defined for it here; it is 0 when the key is missing.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime_display() {
            return time_display;
        }

        public void setTime_display(String time_display) {
            this.time_display = time_display;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
