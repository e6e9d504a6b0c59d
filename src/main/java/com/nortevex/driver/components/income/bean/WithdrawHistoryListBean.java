/*
 * Models one page of withdraw history: a list of entries plus a total_count field, which is
 * declared after the nested class but belongs to the outer bean. Each entry has an int type with
 * its display text, a date, a money string and an unmapped itemDisplayType.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class WithdrawHistoryListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<WithdrawHistoryBean> list;

    public List<WithdrawHistoryBean> getList() {
        return list;
    }

    public void setList(List<WithdrawHistoryBean> list) {
        this.list = list;
    }

    public static class WithdrawHistoryBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Int code paired with typeDisplay; the bean never checks that the two agree.
         */
        private int type;
        @JSONField(name = "type_display")
        private String typeDisplay;
        private String date;
        /**
         * Money stays a string as received, with no rounding or parsing.
         */
        private String money;
        private int itemDisplayType;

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getItemDisplayType() {
            return itemDisplayType;
        }

        public void setItemDisplayType(int itemDisplayType) {
            this.itemDisplayType = itemDisplayType;
        }
    }

    /**
     * Reads as 0 when total_count is absent, which a caller cannot tell apart from an empty
     * history.
     */
    @JSONField(name = "total_count")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
