package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.DetailInfoBean;

import java.util.List;

public class RescueTaskDetailBean extends BaseBean {

	private static final long	serialVersionUID	= 4673099036739248544L;

	@JSONField(name = "contact_name")
	private String				contactName;

	@JSONField(name = "contact_mobile")
	private String				contactMobile;

	/**
	 * The key is matched literally as "detail_infomation", so changing its spelling changes which
	 * JSON value fills this list.
	 */
	@JSONField(name = "detail_infomation")
	private List<DetailInfoBean> detailInformation;

	@JSONField(name = "stask_status")
	private String				staskStatus;						// 救援任务状态编码

	@JSONField(name = "stask_status_display")
	private String				staskStatusDisplay;					// 救援任务状态

	@JSONField(name = "driver_status")
	private int					driverStatus;						// 	司机是否绑定救援单编码

	@JSONField(name = "driver_status_display")
	private String				driverStatusDisplay;				// 司机是否绑定救援单

	/**
	 * Filled from the "express_charges" key even though the field is named as a rescue fee.
	 */
	@JSONField(name = "express_charges")
	private int					rescueTaskFee;						// 救援单额费用

	@JSONField(name = "rescue_position")
	private String				rescuePosition;						// 地址

	/**
	 * Filled from the "warehouse_rta" key.
	 */
	@JSONField(name = "warehouse_rta")
	private String				rescueTime;							// 时间

	@JSONField(name = "rescue_longitude")
	private String				rescueLongitude;

	@JSONField(name = "rescue_latitude")
	private String				rescueLatitude;

	/**
	 * Not bound to any JSON key; getRescueJW builds it from the two coordinate strings.
	 */
	private double[]			rescueJW;													// 经纬度

	public List<DetailInfoBean> getDetailInformation() {
		return detailInformation;
	}

	public void setDetailInformation(List<DetailInfoBean> detailInformation) {
		this.detailInformation = detailInformation;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getStaskStatus() {
		return staskStatus;
	}

	public void setStaskStatus(String staskStatus) {
		this.staskStatus = staskStatus;
	}

	public String getStaskStatusDisplay() {
		return staskStatusDisplay;
	}

	public void setStaskStatusDisplay(String staskStatusDisplay) {
		this.staskStatusDisplay = staskStatusDisplay;
	}

	public int getDriverStatus() {
		return driverStatus;
	}

	public void setDriverStatus(int driverStatus) {
		this.driverStatus = driverStatus;
	}

	public String getDriverStatusDisplay() {
		return driverStatusDisplay;
	}

	public void setDriverStatusDisplay(String driverStatusDisplay) {
		this.driverStatusDisplay = driverStatusDisplay;
	}

	public int getRescueTaskFee() {
		return rescueTaskFee;
	}

	public void setRescueTaskFee(int rescueTaskFee) {
		this.rescueTaskFee = rescueTaskFee;
	}

	public String getRescuePosition() {
		return rescuePosition;
	}

	public void setRescuePosition(String rescuePosition) {
		this.rescuePosition = rescuePosition;
	}

	public String getRescueTime() {
		return rescueTime;
	}

	public void setRescueTime(String rescueTime) {
		this.rescueTime = rescueTime;
	}

	public String getRescueLongitude() {
		return rescueLongitude;
	}

	public void setRescueLongitude(String rescueLongitude) {
		this.rescueLongitude = rescueLongitude;
	}

	public String getRescueLatitude() {
		return rescueLatitude;
	}

	public void setRescueLatitude(String rescueLatitude) {
		this.rescueLatitude = rescueLatitude;
	}

	/**
	 * Returns {longitude, latitude}, for example "116.4" and "39.9" give {116.4, 39.9}. The result
	 * is computed once and cached, so later coordinate setters do not refresh it. Callers must
	 * check the length before indexing.
	 */
	public double[] getRescueJW() {
		if (rescueJW == null) {
			try {
				rescueJW = new double[] { Double.parseDouble(rescueLongitude),
						Double.parseDouble(rescueLatitude) };
			} catch (Exception e) {
				// A null or non-numeric coordinate caches an empty array, so parsing is not
				// retried on later calls.
				rescueJW = new double[0];
				e.printStackTrace();
			}
		}
		return rescueJW;
	}
}
