/*
 * Groups the welfare page's entry settings, each in its own nested bean, and a section missing
 * from the response leaves its field null. accident_insurance_info, purchase_car and both loan
 * keys are renamed by JSONField, while lottery is matched by field name. The two loan fields share
 * the LoanConfig type and differ only in which key fills them. The nested classes are plain
 * holders whose accessors neither check nor convert values.
 */
package com.nortevex.driver.components.welfare.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 福利页配置: 意外险入口, 抽奖, 购车, 司机贷款
 */
public class WelfareConfig extends BaseBean {

    private static final long serialVersionUID = 3408221695061533617L;

    @JSONField(name = "accident_insurance_info")
    private AccidentInsuranceInfo accidentInsuranceInfo;

    /**
     * No annotation, so this field is filled from the key "lottery".
     */
    private Lottery lottery;

    @JSONField(name = "purchase_car")
    private PurchaseCar purchaseCar;

    @JSONField(name = "driver_loan_config")
    private LoanConfig driverLoanConfig;

    @JSONField(name = "driver_loan_dxm_config")
    private LoanConfig driverLoanDxmConfig;

    public AccidentInsuranceInfo getAccidentInsuranceInfo() {
        return accidentInsuranceInfo;
    }

    public void setAccidentInsuranceInfo(AccidentInsuranceInfo accidentInsuranceInfo) {
        this.accidentInsuranceInfo = accidentInsuranceInfo;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public void setLottery(Lottery lottery) {
        this.lottery = lottery;
    }

    public PurchaseCar getPurchaseCar() {
        return purchaseCar;
    }

    public void setPurchaseCar(PurchaseCar purchaseCar) {
        this.purchaseCar = purchaseCar;
    }

    public LoanConfig getDriverLoanConfig() {
        return driverLoanConfig;
    }

    public void setDriverLoanConfig(LoanConfig driverLoanConfig) {
        this.driverLoanConfig = driverLoanConfig;
    }

    public LoanConfig getDriverLoanDxmConfig() {
        return driverLoanDxmConfig;
    }

    public void setDriverLoanDxmConfig(LoanConfig driverLoanDxmConfig) {
        this.driverLoanDxmConfig = driverLoanDxmConfig;
    }

    /**
     * 意外险入口: type 0 直接打开 url, 其他先提示 content
     */
    public static class AccidentInsuranceInfo extends BaseBean {

        private static final long serialVersionUID = -5180664396713328745L;

        /**
         * Defaults to 0 when missing, which is the direct-open case the class comment describes.
         * An absent type therefore behaves like an explicit 0 wherever that rule is applied.
         */
        private int type;

        private String url;

        private String content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 抽奖入口
     */
    public static class Lottery extends BaseBean {

        private static final long serialVersionUID = 8850237166016846374L;

        /**
         * Both are ints, so the show and prepared states are read by comparing with numbers rather
         * than as booleans.
         */
        @JSONField(name = "show_entrance")
        private int showEntrance;

        @JSONField(name = "lottery_prepared")
        private int lotteryPrepared;

        @JSONField(name = "lottery_url")
        private String lotteryUrl;

        public int getShowEntrance() {
            return showEntrance;
        }

        public void setShowEntrance(int showEntrance) {
            this.showEntrance = showEntrance;
        }

        public int getLotteryPrepared() {
            return lotteryPrepared;
        }

        public void setLotteryPrepared(int lotteryPrepared) {
            this.lotteryPrepared = lotteryPrepared;
        }

        public String getLotteryUrl() {
            return lotteryUrl;
        }

        public void setLotteryUrl(String lotteryUrl) {
            this.lotteryUrl = lotteryUrl;
        }
    }

    /**
     * 购车: 是否开启, 详情与流程页
     */
    public static class PurchaseCar extends BaseBean {

        private static final long serialVersionUID = 1923366181250271870L;

        /**
         * Here is_open is parsed into an int, while LoanConfig reads the same key name into a
         * boolean. Each class fixes its own type, so values from the two are not interchangeable.
         */
        @JSONField(name = "is_open")
        private int isOpen;

        @JSONField(name = "detail_url")
        private String detailUrl;

        @JSONField(name = "process_url")
        private String processUrl;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getProcessUrl() {
            return processUrl;
        }

        public void setProcessUrl(String processUrl) {
            this.processUrl = processUrl;
        }
    }

    /**
     * 司机贷款入口
     */
    public static class LoanConfig extends BaseBean {

        private static final long serialVersionUID = -2635518007384719935L;

        /**
         * A missing key leaves open false, which reads as closed.
         */
        @JSONField(name = "is_open")
        private boolean open;

        @JSONField(name = "detail_url")
        private String detailUrl;

        /**
         * The isOpen/setOpen pair matches the field name open, while the JSON key stays is_open
         * through the annotation.
         */
        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
