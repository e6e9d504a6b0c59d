/*
 * Collects the driver requirements for a task: a note text, three integer 0/1 flags and three
 * boolean flags. The boolean flags are set through setters that take an int and turn any nonzero
 * value into true, while their getters return the boolean. isEmpty combines all seven to tell
 * whether any requirement is present.
 */
package com.nortevex.driver.components.task.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 司机要求信息.
 *
 */
public class DriverPostsInfoBean extends BaseBean {

    private static final long serialVersionUID = -3003057235823628139L;

    /**
     * 注意事项.
     */
    @JSONField(name = "driver_req")
    private String driverReq;

    /**
     * 是否清空座位 0否 1是.
     */
    @JSONField(name = "is_need_clear_seats")
    private int isNeedClearSeats;

    /**
     * 是否推车 0否 1是.
     */
    @JSONField(name = "is_need_tuiche")
    private int isNeedTuiche;

    /**
     * 是否要带板 0否 1是.
     */
    @JSONField(name = "is_with_board")
    private int isWithBoard;

    /**
     * 是否出发前练习（1:是，0:否）.
     */
    @JSONField(name = "is_need_practice_before_onboard")
    private boolean isNeedPracticeBeforeOnboard;

    /**
     * 是否要配置双灭火器（1:是，0:否）.
     */
    @JSONField(name = "is_need_double_fire_extinguisher")
    private boolean isNeedDoubleFireExtinguisher;

    /**
     * 是否需要锁（1:是，0:否）.
     */
    @JSONField(name = "is_need_lock")
    private boolean isNeedLock;

    /**
     * Returns the raw int, and only 1 counts as set in isEmpty, so a value such as 2 is treated
     * like 0 there.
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

    public String getDriverReq() {
        return driverReq;
    }

    public void setDriverReq(String driverReq) {
        this.driverReq = driverReq;
    }

    public boolean isNeedPracticeBeforeOnboard() {
        return isNeedPracticeBeforeOnboard;
    }

    /**
     * Any nonzero input, for example 2 or -1, stores true, and only 0 stores false.
     */
    public void setIsNeedPracticeBeforeOnboard(int value) {
        this.isNeedPracticeBeforeOnboard = value != 0;
    }

    public boolean isNeedDoubleFireExtinguisher() {
        return isNeedDoubleFireExtinguisher;
    }

    public void setIsNeedDoubleFireExtinguisher(int value) {
        this.isNeedDoubleFireExtinguisher = value != 0;
    }

    public boolean isNeedLock() {
        return isNeedLock;
    }

    public void setIsNeedLock(int value) {
        this.isNeedLock = value != 0;
    }

    /**
     * True only when none of the three int flags equals 1, driverReq is null or "", and all three
     * boolean flags are false. For example, isNeedClearSeats of 1 makes it false, and a driverReq
     * of one space also makes it false, since TextUtils.isEmpty only checks for null or zero
     * length.
     */
    public boolean isEmpty() {
        return this.getIsNeedClearSeats() != 1 && this.getIsNeedTuiche() != 1
                && this.getIsWithBoard() != 1 && TextUtils.isEmpty(this.getDriverReq())
                && !this.isNeedPracticeBeforeOnboard() && !this.isNeedDoubleFireExtinguisher()
                && !this.isNeedLock();
    }
}
