package com.nortevex.driver.components.arrangement.interfaces;

/**
 * Display view of one repay record: its id, status code and status text, reason, creation time and
 * responsibility tag.
 */
public interface IDriverRepay {

    /**
     * 获取 repayId
     * 
     * @return repayId
     */
    public String getNumberId();

    /**
     * 获取repay状态表述
     * 
     * @return 表述
     */
    public String getRepayStatusDisplay();

    /**
     * 获取repay状态
     * 
     * @return repay状态
     */
    public int getRepayStatus();

    /**
     * 获取扣款原因
     * 
     * @return 扣款原因
     */
    public String getContentDescription();

    /**
     * 获取repay的创建时间
     * 
     * @return repay的创建时间
     */
    public String getRepayCreatedTime();

    /**
     * 获取repay的责任分类标签
     */
    public String getSeriousType();

    /**
     * 获取责任分类标签的描述
     */
    public String seriousTypeDesc();

}
