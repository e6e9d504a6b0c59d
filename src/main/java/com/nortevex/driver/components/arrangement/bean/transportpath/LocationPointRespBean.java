/*
 * Carries a vehicle track response parsed by fastjson. It holds separate points for check-in,
 * departure and completion, a warehouse point kept out of the track list, the ordered list of
 * order points, and the total mileage as an int. Only check_in needs an explicit JSON name; the
 * other fields map by their own names.
 */
package com.nortevex.driver.components.arrangement.bean.transportpath;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * @Title: LocationPointRespBean.java
 * @Package com.nortevex.driver.components.arrangement.bean
 * @Description: 车辆轨迹图(包括检入到完成的点和途经订单的点)响应实体类
 *
 */

public class LocationPointRespBean extends BaseBean {

	/* 检入点 */
    @JSONField(name = "check_in")
	private PointBean checkIn;
	
	/* 发车点 */
	private PointBean departure;

	/* 完成点 */
    private PointBean complete;
	
	/* 运输总里程 */
	private int mileage;
	
	/* 仓库地址点信息(排除在轨迹图列表) */
	private PointBean warehouse;
	
	/* 运单地址点信息(按顺序排列) */
    private List<PointBean> orders;

	public PointBean getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(PointBean checkIn) {
		this.checkIn = checkIn;
	}

	public PointBean getDeparture() {
		return departure;
	}

	public void setDeparture(PointBean departure) {
		this.departure = departure;
	}

	public PointBean getComplete() {
		return complete;
	}

	public void setComplete(PointBean complete) {
		this.complete = complete;
	}

	public int getMileage() {
		return mileage;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public PointBean getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(PointBean warehouse) {
		this.warehouse = warehouse;
	}

	/**
	 * Keeps the server's order, and is null when the response omits the orders key.
	 */
	public List<PointBean> getOrders() {
		return orders;
	}

	public void setOrders(List<PointBean> orders) {
		this.orders = orders;
	}
	
}
