/*
 * Models clauses in two levels: DriverClauseListBean is a titled group, and its list holds
 * DriverClauseBean entries, each with its own title and content text.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 司机条款的一条 (作业管制、赔偿、温控条款).
 */
public class DriverClauseBean extends BaseBean {

    private static final long serialVersionUID = 5140958291378063117L;

    /**
     * Plain strings from the server, shown as sent.
     */
    private String title;
    private String content;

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

    /**
     * 一类条款: 标题与条款列表.
     */
    public static class DriverClauseListBean extends BaseBean {

        private static final long serialVersionUID = -2875000313520383347L;

        private String title;
        /**
         * Reuses DriverClauseBean for its entries, so items in a group have the same shape as a
         * single clause.
         */
        private List<DriverClauseBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DriverClauseBean> getList() {
            return list;
        }

        public void setList(List<DriverClauseBean> list) {
            this.list = list;
        }
    }
}
