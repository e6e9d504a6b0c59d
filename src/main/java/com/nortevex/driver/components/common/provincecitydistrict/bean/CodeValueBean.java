/*
 * Holds one province, city or district entry with a numeric code and a name. It also has a
 * selected flag for multi-choice lists, which the JSONField annotation keeps out of parsing and
 * output. Equality and hash both use code alone, so list lookups match on code.
 */
package com.nortevex.driver.components.common.provincecitydistrict.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 省/市/区 的编码与名称; 以 code 判断相等
 */
public class CodeValueBean extends BaseBean {

    private static final long serialVersionUID = -3157265066302843415L;

    private int id;

    private int code;

    private String name;

    /** 多选时的选中状态, 不来自接口 */
    @JSONField(serialize = false, deserialize = false)
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // id, name and selected are ignored: two entries with code 110 and different names are
        // equal, and so are a ProvinceBean and a plain entry with the same code.
        return o instanceof CodeValueBean && ((CodeValueBean) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
