/*
 * Holds a driver's answers about other job skills as read from JSON: sorting experience, POS and
 * cash collection experience, and whether they can take motorways. Each value is kept as a String
 * bound through @JSONField, including the 1/0 motorway flag.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 其它岗位信息
 */
public class OtherPostsInfoBean extends BaseBean {
    /**
     * 分拣经验
     */
    @JSONField(name = "sorting_exp")
    private String sortingExp;

    @JSONField(name = "collect_money_by_pos_exp")
    private String collectMoneyByPosExp;

    /**
     * protected rather than private, so subclasses and classes in this package can reach it
     * directly as well as through the getter.
     */
    @JSONField(name = "collect_cash_exp")
    protected String collectCashExp;

    /**
     * 是否能走高速,1能走0不能走
     */
    @JSONField(name = "is_take_motorways")
    private String isTakeMotorways;


    /**
     * 分拣经验
     *
     * @return string
     */
    public String getSortingExp() {
        return sortingExp;
    }


    /**
     * 分拣经验
     *
     * @param sortingExp
     */
    public void setSortingExp(String sortingExp) {
        this.sortingExp = sortingExp;
    }


    /**
     * 收钱
     *
     * @return string
     */
    public String getCollectMoneyByPosExp() {
        return collectMoneyByPosExp;
    }


    /**
     * 收钱
     *
     * @param collectMoneyByPosExp
     */
    public void setCollectMoneyByPosExp(String collectMoneyByPosExp) {
        this.collectMoneyByPosExp = collectMoneyByPosExp;
    }

    /**
     * 收钱
     *
     * @return collect
     */
    public String getCollectCashExp() {
        return collectCashExp;
    }

    /**
     * 收钱
     *
     * @param collectCashExp collect
     */
    public void setCollectCashExp(String collectCashExp) {
        this.collectCashExp = collectCashExp;
    }

    /**
     * Returns the flag as a String such as "1" or "0". Compare it with equals, not ==, and expect
     * null when the key is missing.
     */
    public String getIsTakeMotorways() {
        return isTakeMotorways;
    }

    public void setIsTakeMotorways(String isTakeMotorways) {
        this.isTakeMotorways = isTakeMotorways;
    }
}
