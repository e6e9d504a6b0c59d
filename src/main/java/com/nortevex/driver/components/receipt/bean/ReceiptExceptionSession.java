/*
 * Holds the response of the supported-status request. fastjson fills statusCode from the JSON key
 * "code" and substatus from a list of key/value options. The nested SelectItem adds a selected
 * flag that the list screen toggles to track what the user picked.
 */
package com.nortevex.driver.components.receipt.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.components.income.bean.KeyValueBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 允许上报的异常类型列表
 */

public class ReceiptExceptionSession implements Serializable {

    private static final long serialVersionUID = 7778879912634746335L;

    /**
     * The JSON key "code" lands here, and the list screen returns it to its caller as the "status"
     * extra.
     */
    @JSONField(name = "code")
    private int statusCode;

    /**
     * This stays null if the response has no substatus array.
     */
    private List<SelectItem> substatus;

    public static class SelectItem extends KeyValueBean {

        private static final long serialVersionUID = -784665473686088538L;

        /**
         * The flag has no JSON mapping and starts false. Only the list screen's row taps flip it.
         */
        boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<SelectItem> getSubstatus() {
        return substatus;
    }

    public void setSubstatus(List<SelectItem> substatus) {
        this.substatus = substatus;
    }

}
