/*
 * Carries the requirements a post places on a driver, such as clearing seats, carrying equipment
 * and limiting phone use, plus free-text requirements. Four flags stay as raw ints with int
 * getters. Three others become booleans through int setters bound to their JSON keys, where any
 * nonzero value means true.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class DriverPostsInfoBean extends BaseBean {
    private static final long serialVersionUID = -3003057235823628139L;
    
    // 是否需要清空座位
    @JSONField(name = "is_need_clear_seats")
    private int isNeedClearSeats;

    // 是否需要带推车架
    @JSONField(name = "is_need_tuiche")
    private int isNeedTuiche;

    // 是否需要带板子
    @JSONField(name = "is_with_board")
    private int isWithBoard;

    // 是否要求限制打电话
    @JSONField(name = "is_limit_phone")
    private int isLimitPhone;

    // 司机要求
    @JSONField(name = "driver_req")
    private String driverReq;

    // 是否需要培训后再上车
    private boolean isNeedPracticeBeforeOnboard;

    // 是否需要带2个灭火器
    private boolean isNeedDoubleFireExtinguisher;
    
    // 是否需要车锁
    private boolean isNeedLock;
    
    /**
     * Returns the raw int from "is_need_clear_seats". Unlike the boolean flags, callers decide for
     * themselves which values count as yes.
     */
    public int getIsNeedClearSeats() {
        return isNeedClearSeats;
    }

    public void setIsNeedClearSeats(int isNeedClearSeats) {
        this.isNeedClearSeats = isNeedClearSeats;
    }

    public int getIsNeedTuiche() {
        return isNeedTuiche;
    }

    public void setIsNeedTuiche(int isNeedTuiche) {
        this.isNeedTuiche = isNeedTuiche;
    }

    public int getIsWithBoard() {
        return isWithBoard;
    }

    public void setIsWithBoard(int isWithBoard) {
        this.isWithBoard = isWithBoard;
    }

    public int getIsLimitPhone() {
        return isLimitPhone;
    }

    public void setIsLimitPhone(int isLimitPhone) {
        this.isLimitPhone = isLimitPhone;
    }

    public String getDriverReq() {
        return driverReq;
    }

    public void setDriverReq(String driverReq) {
        this.driverReq = driverReq;
    }

    /**
     * Defaults to false when the JSON key is absent, since the setter then never runs.
     */
    public boolean isNeedPracticeBeforeOnboard() {
        return isNeedPracticeBeforeOnboard;
    }

    /**
     * Any nonzero input, including -1 or 2, sets true; only 0 sets false.
     */
    @JSONField(name="is_need_practice_before_onboard")
    public void setIsNeedPracticeBeforeOnboard(int isNeedPracticeBeforeOnboard) {
        this.isNeedPracticeBeforeOnboard = (isNeedPracticeBeforeOnboard != 0);
    }

    public boolean isNeedDoubleFireExtinguisher() {
        return isNeedDoubleFireExtinguisher;
    }

    @JSONField(name="is_need_double_fire_extinguisher")
    public void setIsNeedDoubleFireExtinguisher(int isNeedDoubleFireExtinguisher) {
        this.isNeedDoubleFireExtinguisher = (isNeedDoubleFireExtinguisher != 0);
    }

    public boolean isNeedLock() {
        return isNeedLock;
    }

    /**
     * Same conversion as the other int setters: 0 becomes false and anything else true.
     */
    @JSONField(name="is_need_lock")
    public void setIsNeedLock(int isNeedLock) {
        this.isNeedLock = (isNeedLock != 0);
    }

}
