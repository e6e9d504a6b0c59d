/*
 * Holds a daily training as parsed from JSON: an int stid, display texts for the type and start
 * time, the training address, and a nickname and mobile number under the bid_mgr keys.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The daily training of an arrangement.
 */
public class SOPDailyTrainingBean extends BaseBean {

    private int stid;

    @JSONField(name = "type_display")
    private String typeDisplay;

    /**
     * Already formatted for display by the server; no time parsing happens here.
     */
    @JSONField(name = "start_time_display")
    private String startTimeDisplay;

    @JSONField(name = "training_address")
    private String trainingAddress;

    @JSONField(name = "bid_mgr_nick")
    private String bidMgrNick;

    /**
     * Held as a string, so leading zeros and separators in the number are kept exactly as sent.
     */
    @JSONField(name = "bid_mgr_mobile")
    private String bidMgrMobile;

    public int getStid() {
        return stid;
    }

    public void setStid(int stid) {
        this.stid = stid;
    }

    public String getTypeDisplay() {
        return typeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public String getStartTimeDisplay() {
        return startTimeDisplay;
    }

    public void setStartTimeDisplay(String startTimeDisplay) {
        this.startTimeDisplay = startTimeDisplay;
    }

    public String getTrainingAddress() {
        return trainingAddress;
    }

    public void setTrainingAddress(String trainingAddress) {
        this.trainingAddress = trainingAddress;
    }

    public String getBidMgrNick() {
        return bidMgrNick;
    }

    public void setBidMgrNick(String bidMgrNick) {
        this.bidMgrNick = bidMgrNick;
    }

    public String getBidMgrMobile() {
        return bidMgrMobile;
    }

    public void setBidMgrMobile(String bidMgrMobile) {
        this.bidMgrMobile = bidMgrMobile;
    }
}
