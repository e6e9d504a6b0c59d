/*
 * Wraps the task-list response: a total count, the task entries, and two insurance setups. Each
 * setup can be turned into an IInsuranceConfig through its own makeConfig.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 司机任务列表数据
 * 
 * 
 */
public class OngoingTaskListBean extends BaseBean {

	private static final long serialVersionUID = -1542459017296729023L;

	/**
	 * Kept as sent and never compared with the list's size, so the two can differ.
	 */
	@JSONField(name = "total_count")
	private int totalCount;

	// 在途保险配置
	@JSONField(name = "driver_vainly_insurance_config")
	private DriverVainlyInsuranceConfig driverVainlyInsuranceConfig;

	public DriverVainlyInsuranceConfig getDriverVainlyInsuranceConfig() {
		return driverVainlyInsuranceConfig;
	}

	public void setDriverVainlyInsuranceConfig(DriverVainlyInsuranceConfig driverVainlyInsuranceConfig) {
		this.driverVainlyInsuranceConfig = driverVainlyInsuranceConfig;
	}

	@JSONField(name = "insurance_config")
	private InsuranceConfig insuranceConfig;

	private List<OngoingTaskBean> list;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<OngoingTaskBean> getList() {
		return list;
	}

	public void setList(List<OngoingTaskBean> list) {
		this.list = list;
	}

	public InsuranceConfig getInsuranceConfig() {
		return insuranceConfig;
	}

	public void setInsuranceConfig(InsuranceConfig insuranceConfig) {
		this.insuranceConfig = insuranceConfig;
	}

}
