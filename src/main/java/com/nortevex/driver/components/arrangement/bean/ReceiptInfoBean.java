/*
 * Holds an order's receipt requirement as decoded from JSON: an int flag under is_need_receipt and
 * ready-made display text under receipt_type_display.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class ReceiptInfoBean extends BaseBean{

	private static final long serialVersionUID = 1209648147547097780L;

	/** 是否需要回单 0:否  1:是*/
	@JSONField(name = "is_need_receipt")
	private int isNeedReceipt;

	/** 回单要求 */
	@JSONField(name = "receipt_type_display")
	private String receiptDisplay;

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
