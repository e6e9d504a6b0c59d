/*
 * Carries one arrangement list response, bound from JSON by fastjson through @JSONField key names.
 * It holds a date string, a waiting count, event and insurance configuration, SOP pre-job
 * trainings and the ArrangeInfoBean events. The nested EventConfig holds long-valued buffers and
 * expiry values for check-in, departure and completion, and this code does not fix their units.
 * The list getters return the stored lists themselves, so changes a caller makes reach the bean.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ArrangeListBean extends BaseBean {

    /**
     * Pins the serialization version of the outer bean; EventConfig has its own.
     */
    private static final long serialVersionUID = 7411183042857338408L;

    /**
     * Kept as the raw string and not parsed into a date here.
     */
    private String date;

    /**
     * 0 when the key wait_count is absent.
     */
    @JSONField(name = "wait_count")
    private int waitCount;

    @JSONField(name = "event_config")
    private EventConfig eventConfig;

    @JSONField(name = "insurance_config")
    private InsuranceConfig insuranceConfig;

    /**
     * Null, not empty, when the key is absent; the same holds for list.
     */
    @JSONField(name = "sop_prejob_trainings")
    private List<SopPreJobTrainingBean> sopPrejobTrainings;

    /**
     * Bound from the key list, matching the field name.
     */
    private List<ArrangeInfoBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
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

    public void setList(List<ArrangeInfoBean> mList) {
        this.list = mList;
    }

    /**
     *  事件配置信息实体类.
     */
    public static class EventConfig extends BaseBean {

        /**
         * Separate from the outer bean's version, since EventConfig is serialized as its own
         * class.
         */
        private static final long serialVersionUID = -2974583564248169719L;

        /**
         * The before and after check-in buffers apply to ordinary events, and the two ForAddition
         * fields below hold separate values for addition events.
         */
        @JSONField(name = "before_check_in_buffer")
        private long beforeCheckInBuffer;

        @JSONField(name = "after_check_in_buffer")
        private long afterCheckInBuffer;

        @JSONField(name = "before_check_in_buffer_for_addition")
        private long beforeCheckInBufferForAddition;

        @JSONField(name = "after_check_in_buffer_for_addition")
        private long afterCheckInBufferForAddition;

        /**
         * Stored as received; no relation to the check-in buffers is enforced.
         */
        @JSONField(name = "departure_expire")
        private long departureExpire;

        /**
         * The begin and end completion bounds are stored independently; nothing here checks that
         * the begin value precedes the end value.
         */
        @JSONField(name = "begin_complete_expire")
        private long beginCompleteExpire;

        @JSONField(name = "end_complete_expire")
        private long endCompleteExpire;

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
