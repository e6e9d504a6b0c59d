/*
 * Holds the matches returned for a task search as a list of MatchBean entries, each read from JSON
 * by field name because no field carries a key annotation.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 搜索任务的匹配列表 (trans_task/search).
 */
public class MatchListBean extends BaseBean {

    private static final long serialVersionUID = -7429512036741883126L;

    /**
     * Stays null when the response has no list key, and the getter hands out this same list
     * reference.
     */
    private List<MatchBean> list;

    public List<MatchBean> getList() {
        return list;
    }

    public void setList(List<MatchBean> list) {
        this.list = list;
    }

    /**
     * 一条匹配: 选中后以 type=id 搜索任务; 历史记录只有 value. old 为输入的关键字, 用于高亮.
     */
    public static class MatchBean extends BaseBean {

        private static final long serialVersionUID = 3985313337520116542L;

        /**
         * All four fields are plain strings with no defaults, so a history entry that only has
         * value leaves type, id and old null.
         */
        private String type;
        private String id;
        private String value;
        private String old;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOld() {
            return old;
        }

        public void setOld(String old) {
            this.old = old;
        }
    }
}
