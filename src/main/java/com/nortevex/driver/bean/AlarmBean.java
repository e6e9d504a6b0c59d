/*
 * Holds an alarm moment together with the ArrangeInfo it concerns and an optional type label, set
 * up through one of two constructors.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * App闹钟bean
 */
public class AlarmBean extends BaseBean {

    private static final long serialVersionUID = -8843660220094659697L;
    /**
     * Has no setter, so only the three-argument constructor fills it; the two-argument constructor
     * leaves it null.
     */
    private String type;
    /**
     * 闹钟时间
     */
    private long alarmTime;
    /**
     * 队列
     */
    private ArrangeInfo arrange;

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the alarmTime
     */
    public long getAlarmTime() {
        return alarmTime;
    }

    /**
     * @param alarmTime the alarmTime to set
     */
    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * @return the arrange
     */
    public ArrangeInfo getArrange() {
        return arrange;
    }

    /**
     * @param arrange the arrange to set
     */
    public void setArrange(ArrangeInfo arrange) {
        // Replaces the reference only; the ArrangeInfo object is shared with the caller, not
        // copied.
        this.arrange = arrange;
    }

    /**
     * There is no no-argument constructor, so code that must build instances reflectively without
     * arguments cannot create this class.
     */
    public AlarmBean(long alarmTime, ArrangeInfo arrange) {
        super();
        this.alarmTime = alarmTime;
        this.arrange = arrange;
    }

    public AlarmBean(String type, long alarmTime, ArrangeInfo arrange) {
        super();
        this.type = type;
        this.alarmTime = alarmTime;
        this.arrange = arrange;
    }
}
