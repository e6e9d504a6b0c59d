/*
 * Holds one bonus point log entry mapped from JSON and derives two display strings from it.
 */
package com.nortevex.driver.components.tegral.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 积分记录对象
 */

public class TegralLogBean extends BaseBean {

	private static final long serialVersionUID = -8066547671490369593L;

	@JSONField(name = "action_name")
	private String name;

	@JSONField(name = "operation_time")
	private String date;

	/**
	 * This field has no JSON mapping and no setter, so it is filled only by setEarnPoint and stays
	 * null if that never runs.
	 */
	private String earnDesc;

	@JSONField(name = "changed_point")
	private int earnPoint;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getEarnDesc() {
		return earnDesc;
	}

	public int getEarnPoint() {
		return earnPoint;
	}

	public void setEarnPoint(int earnPoint) {
		this.earnPoint = earnPoint;
		// A positive value gets a plus sign, so 5 gives "+5"; 0 gives "0" and -3 gives "-3".
		this.earnDesc = earnPoint > 0 ? "+" + earnPoint : String.valueOf(earnPoint);
	}

	/**
	 * 去掉date中的时分秒
	 * 
	 * @return
	 */
	public String getDateDesc() {
		// A date containing a space yields the text before the first space; null or space-free
		// values are returned unchanged.
		if (date != null && date.contains(" ")) {
			return date.split(" ")[0];
		}
		return date;
	}
}
