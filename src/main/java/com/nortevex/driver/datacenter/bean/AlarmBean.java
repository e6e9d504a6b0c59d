/*
 * Holds when an alarm should go off together with the arrange data it reminds about. The only
 * constructor sets both values, and the setters can replace either one later.
 */
package com.nortevex.driver.datacenter.bean;

/**
 * @desc     保存开闹钟的参数
 *
 */
public class AlarmBean extends BaseBean {

    private static final long serialVersionUID = -8843660220094659697L;

    /**
     * 闹钟提醒的时间
     */
    private long alarmTime;
    /**
     * 对应的运单数据
     */
    private ArrangeInfoBean arrange;

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public ArrangeInfoBean getArrange() {
        return arrange;
    }

    public void setArrange(ArrangeInfoBean arrange) {
        this.arrange = arrange;
    }

    public AlarmBean(long alarmTime, ArrangeInfoBean bean) {
        this.alarmTime = alarmTime;
        this.arrange = bean;
    }

}
