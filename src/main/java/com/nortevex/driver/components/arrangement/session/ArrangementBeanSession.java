/*
 * Serializable holder for a single ArrangeListBean, so it can be stored in a Bundle or Intent as
 * one object. Serializing it also requires the wrapped bean to be serializable.
 */
package com.nortevex.driver.components.arrangement.session;

import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;

import java.io.Serializable;

public class ArrangementBeanSession implements Serializable {

	private static final long serialVersionUID = -1022233380404251514L;
	private ArrangeListBean arrangeListBean;

	public ArrangementBeanSession(ArrangeListBean arrangeListBean) {
		this.arrangeListBean = arrangeListBean;
	}

	public ArrangeListBean getArrangeListBean() {
		return arrangeListBean;
	}

	public void setArrangeListBean(ArrangeListBean arrangeListBean) {
		this.arrangeListBean = arrangeListBean;
	}

}
