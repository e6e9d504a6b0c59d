/*
 * Holds one page of bonus point log entries from get_bonus_point_log as TegralLogBean items.
 */
package com.nortevex.driver.components.tegral.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 星级记录列表
 */

public class TegralLogListSession extends BaseBean {

	private static final long serialVersionUID = 7189952447537690923L;

	private List<TegralLogBean> list;

	public void setList(List<TegralLogBean> list) {
		this.list = list;
	}

	public List<TegralLogBean> getList() {
		return list;
	}
}
