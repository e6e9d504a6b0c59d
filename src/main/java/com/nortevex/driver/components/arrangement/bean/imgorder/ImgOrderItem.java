/*
 * Holds one photo order from JSON: the image address, a resubmit flag, an int record status with
 * its display text, and a show_divider flag.
 */
package com.nortevex.driver.components.arrangement.bean.imgorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * One photographed order: its picture and review state.
 */
public class ImgOrderItem extends BaseBean {

    private String url;

    /**
     * An int flag rather than a boolean; stays 0 when need_resubmit is absent.
     */
    @JSONField(name = "need_resubmit")
    private int needResubmit;

    @JSONField(name = "record_status")
    private int recordStatus;

    @JSONField(name = "record_status_display")
    private String recordStatusDisplay;

    /**
     * The one boolean field, mapped from show_divider, so whether a divider shows comes from the
     * data and defaults to false.
     */
    @JSONField(name = "show_divider")
    private boolean showDivider;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNeedResubmit() {
        return needResubmit;
    }

    public void setNeedResubmit(int needResubmit) {
        this.needResubmit = needResubmit;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRecordStatusDisplay() {
        return recordStatusDisplay;
    }

    public void setRecordStatusDisplay(String recordStatusDisplay) {
        this.recordStatusDisplay = recordStatusDisplay;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

public void setShowDivider(boolean showDivider) {
    this.showDivider = showDivider;
}
}
