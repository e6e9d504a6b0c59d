/*
 * One price-change entry: a string id, a message, and a list of strings read from
 * change_color_text.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class ReduceTaskItem extends BaseBean {

    private String id;

    private String msg;

    /**
     * Null when the key is absent; the class does not check that each string occurs in msg.
     */
    @JSONField(name = "change_color_text")
    private List<String> changeColorText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getChangeColorText() {
        return changeColorText;
    }

    public void setChangeColorText(List<String> changeColorText) {
        this.changeColorText = changeColorText;
    }
}
