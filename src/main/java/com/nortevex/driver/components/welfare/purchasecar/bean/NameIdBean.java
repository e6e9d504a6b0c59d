/*
 * A selectable list option: a display name, a numeric id and a selected flag that starts false and
 * changes only through setSelected.
 */
package com.nortevex.driver.components.welfare.purchasecar.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 列表选项: 名称与id, 以及是否选中
 */
public class NameIdBean extends BaseBean {

    private static final long serialVersionUID = 5783129307011469322L;

    private String name;

    /**
     * There is no setter, so the id given to the constructor stays fixed while the name and the
     * selection change.
     */
    private int id;

    private boolean selected;

    public NameIdBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
