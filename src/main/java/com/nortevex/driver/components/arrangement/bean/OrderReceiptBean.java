/*
 * Holds one receipt entry from JSON: a contact name and mobile, an address, an order type code
 * with its display text, and the receipt content. Every String getter maps null to an empty
 * string, so text never needs a null check. orderType is a primitive int and reads 0 when its key
 * is absent.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 订单 回单后三次装卸货回单内容
 * 
 *
 */
public class OrderReceiptBean extends BaseBean {

	private static final long serialVersionUID = 2722982874122675568L;

	@JSONField(name = "dp_contact_name")
	private String dpContactName;

	@JSONField(name = "dp_contact_mobile")
	private String dpContactMobile;

	@JSONField(name = "dp_address")
	private String dpAddress;

	@JSONField(name = "order_type")
	private int orderType;

	@JSONField(name = "order_type_display")
	private String orderTypeDisplay;

	@JSONField(name = "receipt_content")
	private String receiptContent;

	public String getDpContactName() {
		return dpContactName == null ? "" : dpContactName;
	}

	public void setDpContactName(String dpContactName) {
		this.dpContactName = dpContactName;
	}

	public String getDpContactMobile() {
		return dpContactMobile == null ? "" : dpContactMobile;
	}

	public void setDpContactMobile(String dpContactMobile) {
		this.dpContactMobile = dpContactMobile;
	}

	public String getDpAddress() {
		return dpAddress == null ? "" : dpAddress;
	}

	public void setDpAddress(String dpAddress) {
		this.dpAddress = dpAddress;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	/**
	 * The text comes from order_type_display as sent; it is not derived from orderType.
	 */
	public String getOrderTypeDisplay() {
		return orderTypeDisplay == null ? "" : orderTypeDisplay;
	}

	public void setOrderTypeDisplay(String orderTypeDisplay) {
		this.orderTypeDisplay = orderTypeDisplay;
	}

	public String getReceiptContent() {
		return receiptContent == null ? "" : receiptContent;
	}

	public void setReceiptContent(String receiptContent) {
		this.receiptContent = receiptContent;
	}

}
