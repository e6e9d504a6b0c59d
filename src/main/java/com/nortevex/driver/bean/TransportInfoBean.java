/*
 * Data holder for a task's loading and handling requirements; fastjson binds snake_case JSON keys
 * into its camelCase fields, which are exposed through plain getters and setters.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class TransportInfoBean extends BaseBean {

    private static final long serialVersionUID = -7660942399975633280L;


    @JSONField(name = "handling_type_display")
    private String handlingTypeDisplay;


    /**
     * The is_ flags stay raw ints whose getters return the number unchanged, so which values mean
     * yes is left to the caller; an absent key leaves 0.
     */
    @JSONField(name = "is_req_xiaogong")
    private int isReqXiaogong;


    @JSONField(name = "is_with_load")
    private int isWithLoad;


    @JSONField(name = "is_with_unload")
    private int isWithUnload;


    /**
     * Both strings in this bean stay null when their key is absent, since neither has a default.
     */
    @JSONField(name = "other_handling_req")
    private String otherHandlingReq;

    public String getHandlingTypeDisplay() {
        return handlingTypeDisplay;
    }

    public void setHandlingTypeDisplay(String handlingTypeDisplay) {
        this.handlingTypeDisplay = handlingTypeDisplay;
    }

    public int getIsReqXiaogong() {
        return isReqXiaogong;
    }

    public void setIsReqXiaogong(int isReqXiaogong) {
        this.isReqXiaogong = isReqXiaogong;
    }

    public int getIsWithLoad() {
        return isWithLoad;
    }

    public void setIsWithLoad(int isWithLoad) {
        this.isWithLoad = isWithLoad;
    }

    public int getIsWithUnload() {
        return isWithUnload;
    }

    public void setIsWithUnload(int isWithUnload) {
        this.isWithUnload = isWithUnload;
    }

    public String getOtherHandlingReq() {
        return otherHandlingReq;
    }

    public void setOtherHandlingReq(String otherHandlingReq) {
        this.otherHandlingReq = otherHandlingReq;
    }
}
