/*
 * Holds a visit detail reply: an int status and a list of key/val string pairs. The detail
 * therefore arrives as generic rows rather than fixed fields.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 回访详情
 */
public class VisitBean extends BaseBean {

    private static final long serialVersionUID = 3650064320405991980L;

    /**
     * No annotations in this class; fastjson matches status, list, key and val by field name, and
     * absent keys leave 0 or null.
     */
    private int status;
    private List<ItemInfo> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ItemInfo> getList() {
        return list;
    }

    public void setList(List<ItemInfo> list) {
        this.list = list;
    }

    public static class ItemInfo implements Serializable {

        private static final long serialVersionUID = 7139320513567631882L;

        /**
         * Each pair is kept exactly as delivered; duplicate keys and their order are not checked.
         */
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
