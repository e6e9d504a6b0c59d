/*
 * Carries one compensation record from JSON and exposes it through the IDriverRepay interface.
 * Most interface methods return the same fields as the plain getters, only under other names. The
 * interface reads the int id as a string. The type_display and type_desc keys land in fields that
 * are read only through interface methods.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.interfaces.IDriverRepay;

/**
 * 赔付记录
 */
public class DriverRepayBean extends BaseBean implements IDriverRepay{

	private static final long serialVersionUID = 8708857764704647476L;

	@JSONField(name = "driver_repay_id")
	private int driverRepayId;

	@JSONField(name = "status")
	private int status;

	@JSONField(name = "status_display")
	private String statusDisplay;

	@JSONField(name = "driver_repay_description")
	private String driverRepayDescription;

	@JSONField(name = "created_at")
	private String createdAt;

    /**
     * Bound to the JSON key type_display, not to a key named after the field; the only getter is
     * the interface's getSeriousType.
     */
    @JSONField(name = "type_display")
	private String seriousType;

	/**
	 * Bound to type_desc and read only through seriousTypeDesc, which has no get prefix.
	 */
	@JSONField(name = "type_desc")
	private String seriousTypeDesc;

	public int getDriverRepayId() {
		return driverRepayId;
	}

	public void setDriverRepayId(int driverRepayId) {
		this.driverRepayId = driverRepayId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusDisplay() {
		return statusDisplay;
	}

	public void setStatusDisplay(String statusDisplay) {
		this.statusDisplay = statusDisplay;
	}

	public String getDriverRepayDescription() {
		return driverRepayDescription;
	}

	public void setDriverRepayDescription(String driverRepayDescription) {
		this.driverRepayDescription = driverRepayDescription;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setSeriousType(String seriousType) {
		this.seriousType = seriousType;
	}

	public void setSeriousTypeDesc(String seriousTypeDesc) {
		this.seriousTypeDesc = seriousTypeDesc;
	}

	@Override
	public String getNumberId() {
		// Converts the int id to decimal text, so 1024 becomes "1024"; a record whose JSON lacks
		// driver_repay_id yields "0".
		return String.valueOf(driverRepayId);
	}

	@Override
	public String getContentDescription() {
		// Unlike the address beans, there is no empty-string fallback here, so this may return
		// null.
		return driverRepayDescription;
	}

	@Override
	public int getRepayStatus() {
		// Returns the raw int code; the readable form comes separately from status_display through
		// getRepayStatusDisplay.
		return status;
	}

	@Override
	public String getRepayStatusDisplay() {
		return statusDisplay;
	}

	@Override
	public String getRepayCreatedTime() {
		return createdAt;
	}

    @Override
    public String getSeriousType() {
        return seriousType;
    }

	@Override
	public String seriousTypeDesc() {
		return seriousTypeDesc;
	}
}
