/*
 * Holds a list of payment-fee entries parsed from JSON by fastjson. Each entry carries an integer
 * type and amount with their display strings, a payment count, a maximum payment count, and a
 * selection flag that has no @JSONField mapping.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PayFeeListBean extends BaseBean {

    /**
     * Stays null until set or parsed, and getList hands back this same list reference, so changes
     * made through it alter the bean.
     */
    private List<PayFeeItemBean> list;

    public List<PayFeeItemBean> getList() {
        return list;
    }

    public void setList(List<PayFeeItemBean> list) {
        this.list = list;
    }


    /**
     * Static nested, so entries can be created without an enclosing PayFeeListBean; it implements
     * Serializable itself instead of extending BaseBean.
     */
    public static class PayFeeItemBean implements Serializable {
        private int type;
        @JSONField(name="type_display")
        private String typeDisplay;

        private int money;

        @JSONField(name="money_display")
        private String moneyDisplay;

        @JSONField(name="payment_count")
        private int payCount;

        @JSONField(name="max_payment_count")
        private int maxPayCount;

        /**
         * Holds selection state; the isSelected/setSelected pair names the bean property selected,
         * not isSelected.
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

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

}
