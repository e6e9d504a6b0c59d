/*
 * Holds the start and end of a daily training window as two strings, each with a plain getter and
 * setter.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class SOPDailyBean extends BaseBean {

    private static final long serialVersionUID = -823741693193041653L;

    // 每日培训开始时间（时:分）
    private String sop_daily_training_start_time = "";
    // 每日培训结束时间（时:分）
    private String sop_daily_training_end_time = "";

    public String getSop_daily_training_start_time() {
        return sop_daily_training_start_time;
    }

    public void setSop_daily_training_start_time(String sop_daily_training_start_time) {
        this.sop_daily_training_start_time = sop_daily_training_start_time;
    }

    public String getSop_daily_training_end_time() {
        return sop_daily_training_end_time;
    }

    public void setSop_daily_training_end_time(String sop_daily_training_end_time) {
        this.sop_daily_training_end_time = sop_daily_training_end_time;
    }

}
