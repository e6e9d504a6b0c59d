/*
 * Serializable value of one row of a select page. It holds a display name, a numeric value and a
 * string value, a selection flag and four image resource ids.
 */
package com.nortevex.driver.common.widget.selectpage;

import java.io.Serializable;

/**
 * One row of the select page: its name, value and whether it is selected. The image ids are 0
 * for no image.
 */
public class SelectItemValue implements Serializable {

    /**
     * Fixed at 1 so that serialized rows keep reading back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private int index;

    private int value;

    /**
     * Kept apart from the int value; nothing here derives one from the other, so a caller may set
     * either or both.
     */
    private String valStr;

    private String name;

    private boolean selected;

    private int labelImageRes;

    private int remindImageRes;

    private int selectedImgRes;

    private int noSelectedImgRes;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getValStr() {
        return valStr;
    }

    public void setValStr(String valStr) {
        this.valStr = valStr;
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

    public int getLabelImageRes() {
        return labelImageRes;
    }

    public int getRemindImageRes() {
        return remindImageRes;
    }

    public int getSelectedImgRes() {
        return selectedImgRes;
    }

    public int getNoSelectedImgRes() {
        return noSelectedImgRes;
    }
}
