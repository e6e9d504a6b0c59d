/*
 * Models the arrangement-list response: a date string, the list of ArrangeInfoBean entries, and
 * configuration blocks for events, insurance, pre-job training, compensation, reduced tasks and
 * the line-up reward. Each block binds from a snake_case JSON key through @JSONField, while date
 * and list use their own names. The nested EventConfig holds timing buffers and expiry values as
 * longs. All methods are plain accessors that neither derive nor check values, so keys missing
 * from the input give null objects and zero timings.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * <p>
 * 司机排单实体类
 * </p>
 */
public class ArrangeListBean extends BaseBean {

    private static final long serialVersionUID = 7411183042857338408L;

    /**
     * Stored as the raw string from the input; nothing here parses it, so its format is whatever
     * the sender used.
     */
    private String date;

    @JSONField(name = "event_config")
    private EventConfig eventConfig;

    @JSONField(name = "insurance_config")
    private InsuranceConfig insuranceConfig;

    @JSONField(name = "sop_prejob_trainings")
    private List<SopPreJobTrainingBean> sopPrejobTrainings;

    /**
     * Bound to the JSON key list; it stays null when the key is absent, so callers must check it
     * before iterating.
     */
    private List<ArrangeInfoBean> list;

    @JSONField(name = "transport_insurance_compensate_config")
    private TransportInsuranceCompensateConfigBean compensateConfig;

    @JSONField(name = "reduce_tasks_info")
    private ReduceTasksInfo reduceTasksInfo;

    @JSONField(name = "driver_line_up_reward")
    private LineUpReward driverLineUpReward;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public EventConfig getEventConfig() {
        return eventConfig;
    }

    public void setEventConfig(EventConfig eventConfig) {
        this.eventConfig = eventConfig;
    }

    public InsuranceConfig getInsuranceConfig() {
        return insuranceConfig;
    }

    public void setInsuranceConfig(InsuranceConfig insuranceConfig) {
        this.insuranceConfig = insuranceConfig;
    }

    public List<SopPreJobTrainingBean> getSopPrejobTrainings() {
        return sopPrejobTrainings;
    }

    public void setSopPrejobTrainings(List<SopPreJobTrainingBean> sopPrejobTrainings) {
        this.sopPrejobTrainings = sopPrejobTrainings;
    }

    public List<ArrangeInfoBean> getList() {
        return list;
    }

    public void setList(List<ArrangeInfoBean> list) {
        this.list = list;
    }

    public TransportInsuranceCompensateConfigBean getCompensateConfig() {
        return compensateConfig;
    }

    public void setCompensateConfig(TransportInsuranceCompensateConfigBean compensateConfig) {
        this.compensateConfig = compensateConfig;
    }

    public ReduceTasksInfo getReduceTasksInfo() {
        return reduceTasksInfo;
    }

    public void setReduceTasksInfo(ReduceTasksInfo reduceTasksInfo) {
        this.reduceTasksInfo = reduceTasksInfo;
    }

    public LineUpReward getDriverLineUpReward() {
        return driverLineUpReward;
    }

    public void setDriverLineUpReward(LineUpReward driverLineUpReward) {
        this.driverLineUpReward = driverLineUpReward;
    }

    /**
     * 事件接口 计算卸货参考时间、提前、过期通知时间等
     */
    public static class EventConfig extends BaseBean {

        private static final long serialVersionUID = -2974583564248169719L;

        // 人性化时间
        // 进场前
        @JSONField(name = "before_check_in_buffer")
        private long beforeCheckInBuffer;
        // 进场后
        @JSONField(name = "after_check_in_buffer")
        private long afterCheckInBuffer;
        // 如果为补单指派，请参照上面
        // 进场前
        @JSONField(name = "before_check_in_buffer_for_addition")
        private long beforeCheckInBufferForAddition;
        // 进场后
        @JSONField(name = "after_check_in_buffer_for_addition")
        private long afterCheckInBufferForAddition;

        // 过期时间、提前时间
        // 单位毫秒
        @JSONField(name = "departure_expire")
        private long departureExpire;

        /**
         * Defaults to 0, like endCompleteExpire, when its key is absent; a caller adding it to a
         * time of 1000 would get 1000, with no offset.
         */
        @JSONField(name = "begin_complete_expire")
        private long beginCompleteExpire;

        @JSONField(name = "end_complete_expire")
        private long endCompleteExpire;

        /**
         * Each getter returns the raw long exactly as received, with no unit conversion.
         */
        public long getBeforeCheckInBuffer() {
            return beforeCheckInBuffer;
        }

        public void setBeforeCheckInBuffer(long beforeCheckInBuffer) {
            this.beforeCheckInBuffer = beforeCheckInBuffer;
        }

        public long getAfterCheckInBuffer() {
            return afterCheckInBuffer;
        }

        public void setAfterCheckInBuffer(long afterCheckInBuffer) {
            this.afterCheckInBuffer = afterCheckInBuffer;
        }

        /**
         * The ForAddition pair is stored separately from the normal pair, and choosing which pair
         * applies to an arrangement is left to the caller.
         */
        public long getBeforeCheckInBufferForAddition() {
            return beforeCheckInBufferForAddition;
        }

        public void setBeforeCheckInBufferForAddition(long beforeCheckInBufferForAddition) {
            this.beforeCheckInBufferForAddition = beforeCheckInBufferForAddition;
        }

        public long getAfterCheckInBufferForAddition() {
            return afterCheckInBufferForAddition;
        }

        public void setAfterCheckInBufferForAddition(long afterCheckInBufferForAddition) {
            this.afterCheckInBufferForAddition = afterCheckInBufferForAddition;
        }

        public long getDepartureExpire() {
            return departureExpire;
        }

        public void setDepartureExpire(long departureExpire) {
            this.departureExpire = departureExpire;
        }

        public long getBeginCompleteExpire() {
            return beginCompleteExpire;
        }

        public void setBeginCompleteExpire(long beginCompleteExpire) {
            this.beginCompleteExpire = beginCompleteExpire;
        }

        public long getEndCompleteExpire() {
            return endCompleteExpire;
        }

        public void setEndCompleteExpire(long endCompleteExpire) {
            this.endCompleteExpire = endCompleteExpire;
        }

    }

}
