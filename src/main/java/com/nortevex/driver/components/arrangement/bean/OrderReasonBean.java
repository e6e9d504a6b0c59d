/*
 * Holds one cancel-reason option: display text that the getter never returns as null, and a
 * selection flag that starts false.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 订单取消原因
 * 
 */
public class OrderReasonBean extends BaseBean {

	private static final long serialVersionUID = 513533334868151028L;

	private String typeDisplay;

	private boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getTypeDisplay() {
		return typeDisplay == null ? "" : typeDisplay;
	}

	public void setTypeDisplay(String typeDisplay) {
		this.typeDisplay = typeDisplay;
	}

}
