/*
 * Wraps a JSON list of order types, each a CodeAndDesc pairing an int code with its description
 * text.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class OrderTypeBean extends BaseBean {

    /**
     * Stays null when the JSON has no list key, so callers check it before iterating.
     */
    private List<CodeAndDesc> list;

    public List<CodeAndDesc> getList() {
        return list;
    }

    public void setList(List<CodeAndDesc> list) {
        this.list = list;
    }

    /**
     * Static nested, so a parser can build each list entry without an enclosing OrderTypeBean.
     */
    public static class CodeAndDesc extends BaseBean {

        private int code;

        private String desc;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
