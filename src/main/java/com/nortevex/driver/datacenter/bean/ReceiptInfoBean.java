/*
 * Holds an int flag from is_need_receipt together with the receipt-type display text from
 * receipt_type_display.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReceiptInfoBean extends BaseBean {

    private static final long serialVersionUID = 1209648147547097780L;

    @JSONField(name = "is_need_receipt")
    private int isNeedReceipt;//是否需要回单

    @JSONField(name = "receipt_type_display")
    private String receiptDisplay;

    /**
     * Returns the raw int; callers decide which values count as needing a receipt.
     */
    public int getIsNeedReceipt() {
        return isNeedReceipt;
    }

    public void setIsNeedReceipt(int isNeedReceipt) {
        this.isNeedReceipt = isNeedReceipt;
    }

    public String getReceiptDisplay() {
        return receiptDisplay;
    }

    public void setReceiptDisplay(String receiptDisplay) {
        this.receiptDisplay = receiptDisplay;
    }


}
