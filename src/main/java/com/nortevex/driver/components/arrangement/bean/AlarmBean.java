/*
 * Pairs an arrangement with an alarm time, and both values are fixed at construction because the
 * class has getters but no setters.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class AlarmBean extends BaseBean {

    private static final long serialVersionUID = -8843660220094659697L;

    private long alarmTime;

    public long getAlarmTime() {
        return alarmTime;
    }

    private ArrangeInfoBean arrange;

    public ArrangeInfoBean getArrange() {
        return arrange;
    }

    public AlarmBean(long alarmTime, ArrangeInfoBean arrange) {
        this.alarmTime = alarmTime;
        this.arrange = arrange;
    }
}
