/*
 * Describes one payment option with a string code, name, note and two image addresses, plus a
 * selected flag for choosing among options.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A way the consignee can pay the agent fund.
 */
public class PayTypeBean extends BaseBean {

    private String code;

    private String name;

    private String note;

    /**
     * Mapped from list_img and detail_img; the two image addresses are kept apart and neither is
     * derived from the other.
     */
    @JSONField(name = "list_img")
    private String listImg;

    @JSONField(name = "detail_img")
    private String detailImg;

    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public boolean isSelected() {
        return selected;
    }

public void setSelected(boolean selected) {
    this.selected = selected;
}
}
