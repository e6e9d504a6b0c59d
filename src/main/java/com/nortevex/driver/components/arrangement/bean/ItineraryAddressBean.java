/*
 * Holds one route stop of a dispatched order: its address, sign status, order status, sign time
 * and end-send time come from JSON, alongside display-only state. Two getters derive a value from
 * orderStatus and cache it in their own field the first time they are read. orderStatus must
 * therefore be set before getStatusDisplay or getColorStatus is first called, and a later
 * setOrderStatus does not refresh a value already cached.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.StringUtil;

/**
 * 派单详情 途径地址
 * 
 */
public class ItineraryAddressBean extends BaseBean {

	private static final long serialVersionUID = 3711939245538590146L;

	@JSONField(name = "dp_address")
	private String address;

	/**
	 * Starts at -1, so a stop whose JSON lacks sign_status reads -1 rather than 0.
	 */
	@JSONField(name = "sign_status")
	private int signStatus = -1;

	@JSONField(name = "order_status")
	private int orderStatus;

	@JSONField(name = "sign_time")
	private String signTime;

	@JSONField(name = "end_send_time")
	private String endSendTime;

	private int colorStatus;

	private String timeOutDisplay;

	private String statusDisplay;

	private boolean isStatusItem = false;

	private boolean isCompleteItem = false;

	public boolean isCompleteItem() {
		return isCompleteItem;
	}

	public void setCompleteItem(boolean isCompleteItem) {
		this.isCompleteItem = isCompleteItem;
	}

	public boolean isStatusItem() {
		return isStatusItem;
	}

	public void setStatusItem(boolean isStatusItem) {
		this.isStatusItem = isStatusItem;
	}

	public String getTimeOutDisplay() {
		return timeOutDisplay == null ? "" : timeOutDisplay;
	}

	public void setTimeOutDisplay(String timeOutDisplay) {
		this.timeOutDisplay = timeOutDisplay;
	}

	public String getStatusDisplay() {
		// Fills in only while the stored label is empty by StringUtil.isEmpty, choosing one of
		// three fixed labels by band: orderStatus up to 300, 301 to 499, or 500 and above. For
		// example, 400 picks the middle label and caches it.
		if (StringUtil.isEmpty(statusDisplay)) {
			if (orderStatus <= 300) {
				statusDisplay = "\u5f85\u914d\u9001";
			} else if (orderStatus > 300
					&& orderStatus < 500) {
				statusDisplay = "\u914d\u9001\u4e2d";
			} else {
				statusDisplay = "\u5df2\u914d\u9001";
			}
		}
		return statusDisplay;
	}

	public void setStatusDisplay(String statusDisplay) {
		this.statusDisplay = statusDisplay;
	}

	public String getAddress() {
		return address == null ? "" : address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getSignTime() {
		return signTime == null ? "" : signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getEndSendTime() {
		return endSendTime == null ? "" : endSendTime;
	}

	public void setEndSendTime(String endSendTime) {
		this.endSendTime = endSendTime;
	}

	public int getColorStatus() {
		// Treats 0 as unset, so setting 0 makes it recompute. Status up to 300 gives 3, 301 to 499
		// gives 2, and 500 or more gives 3 again; for example, 450 gives 2 and 600 gives 3.
		if (colorStatus == 0) {
			if (orderStatus <= 300) {
				colorStatus = 3;
			} else if (orderStatus < 500) {
				colorStatus = 2;
			} else {
				colorStatus = 3;
			}
		}
		return colorStatus;
	}

	public void setColorStatus(int colorStatus) {
		this.colorStatus = colorStatus;
	}

}
