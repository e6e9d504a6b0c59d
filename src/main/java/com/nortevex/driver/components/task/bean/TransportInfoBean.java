/*
 * Carries a task's transport-handling requirements as filled by fastjson, whose @JSONField names
 * map snake_case JSON keys onto the fields. The flags are ints, and isEmpty counts a flag as set
 * only when it equals 1. The upstairs flag is read by nothing in the class besides its own
 * accessors. Callers can use isEmpty to decide whether any handling requirement is present at all.
 */
package com.nortevex.driver.components.task.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class TransportInfoBean extends BaseBean {
    private static final long serialVersionUID = -7660942399975633280L;

    /**
     * 是否需要上楼
     */
    @JSONField(name = "is_need_go_upstairs")
    private int isNeedGoUpstairs;

    /**
     * 货物搬运方式
     */
    @JSONField(name = "handling_type_display")
    private String handlingTypeDisplay;

    /**
     * 是否需要小工
     */
    @JSONField(name = "is_req_xiaogong")
    private int isReqXiaogong;

    /**
     * 是否需要装货
     */
    @JSONField(name = "is_with_load")
    private int isWithLoad;

    /**
     * 是否需要卸货
     */
    @JSONField(name = "is_with_unload")
    private int isWithUnload;

    /**
     * 更多要求
     */
    @JSONField(name = "other_handling_req")
    private String otherHandlingReq;

    public int getIsNeedGoUpstairs() {
        return isNeedGoUpstairs;
    }

    public void setIsNeedGoUpstairs(int isNeedGoUpstairs) {
        this.isNeedGoUpstairs = isNeedGoUpstairs;
    }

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

    /**
     * 判空的方法
     */
    public boolean isEmpty() {
        // By De Morgan this is true only when both texts are null or empty and none of the three
        // flags is 1; for example, flags 0, 0, 2 with both texts null still count as empty, while
        // a single space in the other-requirement text makes it non-empty.
        return !(!TextUtils.isEmpty(getHandlingTypeDisplay()) || getIsReqXiaogong() == 1
                || getIsWithLoad() == 1 || getIsWithUnload() == 1 || !TextUtils.isEmpty(getOtherHandlingReq()));
    }
}
