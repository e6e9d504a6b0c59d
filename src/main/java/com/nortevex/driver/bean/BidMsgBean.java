/*
 * Holds four text values about a bid's status (a status message, a reason, and a button's label
 * and action), each read and written through a plain getter and setter.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BidMsgBean extends BaseBean {

	private static final long	serialVersionUID	= -9037828484802732922L;

	/**
	 * All four start as empty strings, so each getter returns "" rather than null until a setter
	 * stores something else.
	 */
	private String				status_msg			= "";
	private String				reason				= "";
	private String				button_msg			= "";
	private String				button_action		= "";

	public String getStatus_msg() {
		return status_msg;
	}

	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getButton_msg() {
		return button_msg;
	}

	public void setButton_msg(String button_msg) {
		this.button_msg = button_msg;
	}

	public String getButton_action() {
		return button_action;
	}

	public void setButton_action(String button_action) {
		this.button_action = button_action;
	}
}
