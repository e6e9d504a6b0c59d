/*
 * Holds one loan product as the server describes it: its allowed amount range and preset amounts,
 * its term range and unit, its rates kept as text, and whether it may be chosen. It is a plain
 * mutable bean: every setter stores its value as given, with no range checks, and every getter
 * returns the stored value.
 */
package com.nortevex.driver.components.finance.data.bean;

import java.io.Serializable;

/**
 * 金融贷款 可用产品
 *
 */
public class BFProduct implements Serializable {

    private static final long serialVersionUID = -5107661503342328155L;

    private String id;//产品id
    private String displayName;//产品名称
    /**
     * amountMin and amountMax are stored separately and not compared, so a product whose minimum
     * exceeds its maximum is kept as it is.
     */
    private long amountMin;//贷款额度最小值
    private long amountMax;//贷款额度最大值
    /**
     * The array reference is stored and returned directly, so editing the array from
     * getAmountOpts() also changes this product.
     */
    private long[] amountOpts;//可选额度
    private int defaultOpt;//默认可选额度
    private int termMin;//贷款期限最小值
    private int termMax;//贷款期限最大值
    private String termUnit;//贷款期限单位
    /**
     * These rates are kept as strings, not numbers, so any arithmetic on them needs the caller to
     * parse them first.
     */
    private String interestRate;//利息
    private String serviceChargeRate;//服务费
    private String latePaymentDailyRate;//违约金
    private String latePaymentDailyBase;//违约金计算基数
    /**
     * Until setAvailable(true) is called, a new product reports false, and availableMessage stays
     * null unless it is set.
     */
    private boolean available;//是否可用
    private String availableMessage;//不可用时的提示信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getAmountMin() {
        return amountMin;
    }

    public void setAmountMin(long amountMin) {
        this.amountMin = amountMin;
    }

    public long getAmountMax() {
        return amountMax;
    }

    public void setAmountMax(long amountMax) {
        this.amountMax = amountMax;
    }

    public long[] getAmountOpts() {
        return amountOpts;
    }

    public void setAmountOpts(long[] amountOpts) {
        this.amountOpts = amountOpts;
    }

    public int getDefaultOpt() {
        return defaultOpt;
    }

    public void setDefaultOpt(int defaultOpt) {
        this.defaultOpt = defaultOpt;
    }

    public int getTermMin() {
        return termMin;
    }

    public void setTermMin(int termMin) {
        this.termMin = termMin;
    }

    public int getTermMax() {
        return termMax;
    }

    public void setTermMax(int termMax) {
        this.termMax = termMax;
    }

    public String getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(String termUnit) {
        this.termUnit = termUnit;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getServiceChargeRate() {
        return serviceChargeRate;
    }

    public void setServiceChargeRate(String serviceChargeRate) {
        this.serviceChargeRate = serviceChargeRate;
    }

    public String getLatePaymentDailyRate() {
        return latePaymentDailyRate;
    }

    public void setLatePaymentDailyRate(String latePaymentDailyRate) {
        this.latePaymentDailyRate = latePaymentDailyRate;
    }

    public String getLatePaymentDailyBase() {
        return latePaymentDailyBase;
    }

    public void setLatePaymentDailyBase(String latePaymentDailyBase) {
        this.latePaymentDailyBase = latePaymentDailyBase;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getAvailableMessage() {
        return availableMessage;
    }

    public void setAvailableMessage(String availableMessage) {
        this.availableMessage = availableMessage;
    }
}
