/*
 * Holds two lists from one response: the fees that can be paid online and, under finance_info, the
 * payment sources with their amounts. Each PayFeeItemBean also carries isSelected, which has no
 * @JSONField and starts false, so selection state lives on the item objects themselves. The two
 * types use different money units. PayFeeItemBean.money is fen as an int, while
 * PayFeeFinanceInfo.money is yuan as a double, so comparing them needs a factor of 100.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

/**
 * The fees a driver can pay online, and the balances that can pay them.
 */
public class PayFeeListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the JSON has no list key; an empty array gives an empty list.
     */
    private List<PayFeeItemBean> list;
    @JSONField(name = "finance_info")
    private List<PayFeeFinanceInfo> financeInfo;

    public List<PayFeeItemBean> getList() {
        return list;
    }

    public void setList(List<PayFeeItemBean> list) {
        this.list = list;
    }

    public List<PayFeeFinanceInfo> getFinanceInfo() {
        return financeInfo;
    }

    public void setFinanceInfo(List<PayFeeFinanceInfo> financeInfo) {
        this.financeInfo = financeInfo;
    }

    public static class PayFeeItemBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Has no annotation, so it binds from the type key. typeDisplay holds its text.
         */
        private int type;
        @JSONField(name = "type_display")
        private String typeDisplay;
        @JSONField(name = "pay_type")
        private int payType;
        // in fen
        private int money;
        @JSONField(name = "money_display")
        private String moneyDisplay;
        /**
         * The class stores payCount and maxPayCount without relating them. Any limit on how many
         * times a fee can be paid is applied by the caller.
         */
        @JSONField(name = "payment_count")
        private int payCount;
        @JSONField(name = "max_payment_count")
        private int maxPayCount;
        private String description;
        @JSONField(name = "prompt_msg")
        private String promptMsg;
        /**
         * The getter and setter are named getIsFreeYndeposit and setIsFreeYndeposit rather than in
         * the usual boolean style. The JSON key is set on the field, so binding relies on the
         * annotation.
         */
        @JSONField(name = "is_free_yndeposit")
        private boolean isFreeYndeposit;
        @JSONField(name = "log_id")
        private int logId;
        /**
         * Despite its name, this is a double and not a string. A missing key reads as 0.0.
         */
        @JSONField(name = "total_money_display")
        private double totalMoneyDisplay;
        @JSONField(name = "rule_desc")
        private String ruleDesc;
        /**
         * Like isFreeYndeposit, its accessors use a get/set Is prefix and the key comes from the
         * annotation. A missing key reads as false.
         */
        @JSONField(name = "is_open")
        private boolean isOpen;
        @JSONField(name = "switch_content")
        private String switchContent;
        /**
         * Client-side selection state. It starts false after parsing and changes only through
         * setSelected.
         */
        private boolean isSelected;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getMoneyDisplay() {
            return moneyDisplay;
        }

        public void setMoneyDisplay(String moneyDisplay) {
            this.moneyDisplay = moneyDisplay;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        public int getMaxPayCount() {
            return maxPayCount;
        }

        public void setMaxPayCount(int maxPayCount) {
            this.maxPayCount = maxPayCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPromptMsg() {
            return promptMsg;
        }

        public void setPromptMsg(String promptMsg) {
            this.promptMsg = promptMsg;
        }

        public boolean getIsFreeYndeposit() {
            return isFreeYndeposit;
        }

        public void setIsFreeYndeposit(boolean isFreeYndeposit) {
            this.isFreeYndeposit = isFreeYndeposit;
        }

        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public double getTotalMoneyDisplay() {
            return totalMoneyDisplay;
        }

        public void setTotalMoneyDisplay(double totalMoneyDisplay) {
            this.totalMoneyDisplay = totalMoneyDisplay;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public boolean getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public String getSwitchContent() {
            return switchContent;
        }

        public void setSwitchContent(String switchContent) {
            this.switchContent = switchContent;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * One payment source: its name, the amount available in yuan and a description.
     */
    public static class PayFeeFinanceInfo extends BaseBean {

        private static final long serialVersionUID = 1L;

        @JSONField(name = "pay_way_name")
        private String payWayName;
        // in yuan
        private double money;
        private String desc;

        public String getPayWayName() {
            return payWayName;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        /**
         * Yuan as a double, so 12.5 here stands for 1250 fen in PayFeeItemBean.money. Multiply by
         * 100 and round before comparing the two.
         */
        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
