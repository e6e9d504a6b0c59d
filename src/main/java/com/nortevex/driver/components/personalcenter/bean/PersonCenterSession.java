/*
 * Models the driver-center response. The outer bean holds one PersonCenterConfig under the result
 * key, and that nested static class gathers the account summary, bank card details, tb_st status
 * and reason, notification and task counts, ratings, approval and completeness flags, level and
 * tags. fastjson builds the whole tree, decoding driver_account_info into a MyAccountInfo, and the
 * classes only store values. Callers read getResult() first, since it is null when the key is
 * absent.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 司机中心bean
 */
public class PersonCenterSession extends BaseBean {
    private static final long serialVersionUID = 5359077511993757923L;

    /**
     * result is the only field of the outer bean; an absent key leaves it null.
     */
    @JSONField(name = "result")
    private PersonCenterConfig result;

    /**
     * Entry point for readers of this response; a null return means the payload carried no result
     * object, and any nested read must check for it.
     */
    public PersonCenterConfig getResult() {
        return result;
    }

    public void setResult(PersonCenterConfig result) {
        this.result = result;
    }

    /**
     * 司机中心bean
     */
    public static class PersonCenterConfig extends BaseBean {

        private static final long serialVersionUID = -6265443176878916904L;

        /**
         * Decoded as a full MyAccountInfo, so that class's snake_case fields map straight from the
         * nested object's keys.
         */
        @JSONField(name = "driver_account_info")
        private MyAccountInfo myAccountInfo;

        /**
         * commitment_approve and margin_approve are booleans here, whereas DriverInfoBean reads
         * the same keys as ints; with neither key present both stay false.
         */
        @JSONField(name = "commitment_approve")
        private boolean commitmentApprove;

        @JSONField(name = "margin_approve")
        private boolean marginApprove;

        // 银行卡号
        @JSONField(name = "bank_card_num")
        private String bankCardNum;
        /**
         * Bank card fields are strings stored exactly as sent, each null when its key is missing.
         */
        @JSONField(name = "bank_city")
        private String bankCity;
        // 开户行
        @JSONField(name = "opening_bank")
        private String openingBank;
        // 持卡人
        @JSONField(name = "cardholder")
        private String cardHolder;
        // 银行省份
        @JSONField(name = "bank_pr")
        private String bankPr;

        /**
         * tb_st and tb_reason land in blackStatus and blackReason as raw strings; neither is
         * parsed or checked here.
         */
        @JSONField(name = "tb_st")
        private String blackStatus;

        @JSONField(name = "tb_reason")
        private String blackReason;

        @JSONField(name = "train_id")
        private String trainId;

        @JSONField(name = "contact_info")
        private String contactInfo;

        // 加入天数
        @JSONField(name = "join_days")
        private int joinDay;

        /**
         * The two unread counts come from separate keys, calterel_no_read_count and
         * system_no_read_count, and are never summed here.
         */
        @JSONField(name = "calterel_no_read_count")
        private int calterelNotificationCount;

        /**
         * tixi is read as a boolean here but as an int in DriverInfoBean; the accessors isYNDriver
         * and setYNDriver follow the field's capital-letter name.
         */
        @JSONField(name = "tixi")
        private boolean YNDriver;

        @JSONField(name = "system_no_read_count")
        private int systemNotificationCount;

        /**
         * unreceive_secure_task_count lands in rescueTaskCount, so callers use the field's name,
         * not the key's.
         */
        @JSONField(name = "unreceive_secure_task_count")
        private int rescueTaskCount;

        /**
         * selected_count and success_count map to successBidCount and deliveryTime, and
         * deliveryTime holds success_count as a plain int.
         */
        @JSONField(name = "selected_count")
        private int successBidCount;

        @JSONField(name = "success_count")
        private int deliveryTime;

        /**
         * unevaluatedCount, rescueTaskCount and the two unread counts are plain ints that stay 0
         * when their key is absent.
         */
        @JSONField(name = "unevaluated_count")
        private int unevaluatedCount;

        /**
         * Kept as the raw double with no rounding; it is 0.0 when the key is absent.
         */
        @JSONField(name = "average_score")
        private double averageScore;

        /**
         * The cfp, cfc and cff keys become praiseCount, complaintCount and firedCount here, the
         * same keys DriverInfoBean stores as cfpCount, cfcCount and cffCount.
         */
        @JSONField(name = "cfp_count")
        private int praiseCount;

        @JSONField(name = "cfc_count")
        private int complaintCount;

        @JSONField(name = "cff_count")
        private int firedCount;

        /**
         * The flags from is_open_driver_exception through is_vehicle_data_complete are ints rather
         * than booleans, so callers compare them against numbers; absent keys read as 0.
         */
        @JSONField(name = "is_open_driver_exception")
        private int isOpenDriverException;

        @JSONField(name = "check_in_level")
        private int checkInLevel;

        @JSONField(name = "citizen_group_approve")
        private int citizenGroupApprove;

        @JSONField(name = "vehicle_group_approve")
        private int vehicleGroupApprove;

        @JSONField(name = "is_base_data_complete")
        private int baseDataComplete;

        @JSONField(name = "is_vehicle_data_complete")
        private int vehicleDataComplete;

        /**
         * driverLevel and driverLevelDisplay are decoded independently, so nothing here ties the
         * number to its display string.
         */
        @JSONField(name = "driver_level")
        private int driverLevel;

        @JSONField(name = "driver_level_display")
        private String driverLevelDisplay;

        @JSONField(name = "line_up_series_days")
        private int lineUpSeriesDays;

        // 司机标签
        private int[] tags;

        /**
         * marginApprove has both getMarginApprove and isMarginApprove, each returning the same
         * field, so either name works for callers and both must keep reading this one field.
         */
        public boolean getMarginApprove() {
            return marginApprove;
        }

        public boolean isMarginApprove() {
            return marginApprove;
        }

        public void setMarginApprove(boolean marginApprove) {
            this.marginApprove = marginApprove;
        }

        /**
         * commitmentApprove has the same get and is pair, both returning one shared value.
         */
        public boolean getCommitmentApprove() {
            return commitmentApprove;
        }

        public boolean isCommitmentApprove() {
            return commitmentApprove;
        }

        public void setCommitmentApprove(boolean commitmentApprove) {
            this.commitmentApprove = commitmentApprove;
        }

        public boolean isYNDriver() {
            return YNDriver;
        }

        public void setYNDriver(boolean YNDriver) {
            this.YNDriver = YNDriver;
        }

        public int getJoinDay() {
            return joinDay;
        }

        public void setJoinDay(int joinDay) {
            this.joinDay = joinDay;
        }

        public int getSuccessBidCount() {
            return successBidCount;
        }

        public void setSuccessBidCount(int successBidCount) {
            this.successBidCount = successBidCount;
        }

        public int getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(int deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public double getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(double averageScore) {
            this.averageScore = averageScore;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getComplaintCount() {
            return complaintCount;
        }

        public void setComplaintCount(int complaintCount) {
            this.complaintCount = complaintCount;
        }

        public int getFiredCount() {
            return firedCount;
        }

        public void setFiredCount(int firedCount) {
            this.firedCount = firedCount;
        }

        public String getBlackStatus() {
            return blackStatus;
        }

        public void setBlackStatus(String blackStatus) {
            this.blackStatus = blackStatus;
        }

        public String getBlackReason() {
            return blackReason;
        }

        public void setBlackReason(String blackReason) {
            this.blackReason = blackReason;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public int getCalterelNotificationCount() {
            return calterelNotificationCount;
        }

        public void setCalterelNotificationCount(int calterelNotificationCount) {
            this.calterelNotificationCount = calterelNotificationCount;
        }

        public int getSystemNotificationCount() {
            return systemNotificationCount;
        }

        public void setSystemNotificationCount(int systemNotificationCount) {
            this.systemNotificationCount = systemNotificationCount;
        }

        public int getRescueTaskCount() {
            return rescueTaskCount;
        }

        public void setRescueTaskCount(int rescueTaskCount) {
            this.rescueTaskCount = rescueTaskCount;
        }

        public int getUnevaluatedCount() {
            return unevaluatedCount;
        }

        public void setUnevaluatedCount(int unevaluatedCount) {
            this.unevaluatedCount = unevaluatedCount;
        }

        public int getCheckInLevel() {
            return checkInLevel;
        }

        public void setCheckInLevel(int checkInLevel) {
            this.checkInLevel = checkInLevel;
        }

        /**
         * getIsOpenDriverException keeps the is prefix from the key in its name while returning an
         * int.
         */
        public int getIsOpenDriverException() {
            return isOpenDriverException;
        }

        public void setIsOpenDriverException(int isOpenDriverException) {
            this.isOpenDriverException = isOpenDriverException;
        }

        public int getCitizenGroupApprove() {
            return citizenGroupApprove;
        }

        public void setCitizenGroupApprove(int citizenGroupApprove) {
            this.citizenGroupApprove = citizenGroupApprove;
        }

        public int getVehicleGroupApprove() {
            return vehicleGroupApprove;
        }

        public void setVehicleGroupApprove(int vehicleGroupApprove) {
            this.vehicleGroupApprove = vehicleGroupApprove;
        }

        public int getBaseDataComplete() {
            return baseDataComplete;
        }

        public void setBaseDataComplete(int baseDataComplete) {
            this.baseDataComplete = baseDataComplete;
        }

        public int getVehicleDataComplete() {
            return vehicleDataComplete;
        }

        public void setVehicleDataComplete(int vehicleDataComplete) {
            this.vehicleDataComplete = vehicleDataComplete;
        }

        public int getDriverLevel() {
            return driverLevel;
        }

        public void setDriverLevel(int driverLevel) {
            this.driverLevel = driverLevel;
        }

        public String getDriverLevelDisplay() {
            return driverLevelDisplay;
        }

        public void setDriverLevelDisplay(String driverLevelDisplay) {
            this.driverLevelDisplay = driverLevelDisplay;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankPr() {
            return bankPr;
        }

        public void setBankPr(String bankPr) {
            this.bankPr = bankPr;
        }

        public String getBankCity() {
            return bankCity;
        }

        public void setBankCity(String bankCity) {
            this.bankCity = bankCity;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }

        public String getCardHolder() {
            return cardHolder;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public int[] getTags() {
            return tags;
        }

        public void setTags(int[] tags) {
            this.tags = tags;
        }

        public int getLineUpSeriesDays() {
            return lineUpSeriesDays;
        }

        public void setLineUpSeriesDays(int lineUpSeriesDays) {
            this.lineUpSeriesDays = lineUpSeriesDays;
        }

        /**
         * Returns the nested MyAccountInfo directly; it is null when driver_account_info was
         * absent, so callers check it before reading amounts.
         */
        public MyAccountInfo getMyAccountInfo() {
            return myAccountInfo;
        }

        public void setMyAccountInfo(MyAccountInfo myAccountInfo) {
            this.myAccountInfo = myAccountInfo;
        }

    }

}
