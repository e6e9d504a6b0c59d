/*
 * One evaluation tag and the number of times it was chosen; the JSON keys tag and count match the
 * field names directly.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 评价标签及其被选次数.
 */
public class EvaTagBean extends BaseBean {

    private static final long serialVersionUID = 1529047763206641236L;

    private String tag;
    private int count;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
