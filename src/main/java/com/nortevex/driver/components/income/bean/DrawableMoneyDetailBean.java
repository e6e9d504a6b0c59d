/*
 * Holds a list of DrawableDetailBlockBean rows, each with date, money and type_display strings
 * plus two ints, type and recyclerType. Nothing here derives one int from the other, so whoever
 * builds or parses the rows must set both.
 */
package com.nortevex.driver.components.income.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class DrawableMoneyDetailBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<DrawableDetailBlockBean> list;

    public List<DrawableDetailBlockBean> getList() {
        return list;
    }

    public void setList(List<DrawableDetailBlockBean> list) {
        this.list = list;
    }

    public static class DrawableDetailBlockBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        private String date;
        private String money;
        /**
         * The underscore is part of the field and accessor names, so the JSON key "type_display"
         * matches without a JSONField annotation, and renaming the field would change that key.
         */
        private String type_display;
        /**
         * A separate int from type, defaulting to 0 when it is not set.
         */
        private int recyclerType;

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

        public String getType_display() {
            return type_display;
        }

        public void setType_display(String type_display) {
            this.type_display = type_display;
        }

        public int getRecyclerType() {
            return recyclerType;
        }

        public void setRecyclerType(int recyclerType) {
            this.recyclerType = recyclerType;
        }

        /**
         * Declared after the accessors of the other fields, but it is an ordinary field that
         * defaults to 0 like recyclerType.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
