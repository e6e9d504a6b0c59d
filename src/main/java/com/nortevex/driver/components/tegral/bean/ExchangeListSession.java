/*
 * Holds one page of redemption orders from get_order_list as ExchangeLogBean entries.
 */
package com.nortevex.driver.components.tegral.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 兑换列表
 */

public class ExchangeListSession extends BaseBean {

	private static final long serialVersionUID = -645967762197996296L;

	private List<ExchangeLogBean> list;

	public List<ExchangeLogBean> getList() {
		return list;
	}

	public void setList(List<ExchangeLogBean> list) {
		this.list = list;
	}
}
