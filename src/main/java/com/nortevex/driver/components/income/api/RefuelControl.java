/*
 * Sends the refuel card requests: card info, the consumption record list and one record's detail.
 * Each request goes to execReqInTask with a listener and the response bean class.
 */
package com.nortevex.driver.components.income.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.income.bean.OilCardRecordBean;
import com.nortevex.driver.components.income.bean.RefuelBean;
import com.nortevex.driver.components.welfare.bean.ConsumptionListBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class RefuelControl extends NetControl {

	/**
	 * 获取返油卡相关信息
	 */
	public void requestRefuelInfo(IControlListener<RefuelBean> listener) {
		String url = "/api/v2/driver_discount_refuel/get_che_zhu_bang_info";
		// No HTTP method or parameters are set, so the builder's defaults apply.
		execReqInTask(RequestData.newBuilder().pathUrl(url).build(), listener, RefuelBean.class);
	}

	/**
	 * 消费记录列表
	 */
	public void requestConsumptionList(Map<String, Object> params, IControlListener<ConsumptionListBean> listener) {
		String url = "/api/v2/driver_discount_refuel/get_consumption_record_list";
		RequestData requestData = RequestData.newBuilder().
				pathUrl(url).method("GET").
				paramsMap(params).
				build();
		// This clears the caller's own map after building, so a caller reusing the map for the
		// next page must fill it again.
		params.clear();

		execReqInTask(requestData, listener, ConsumptionListBean.class);
	}

	/**
	 * 获取消费记录详情
	 */
	public void getOilCardRecordDetail(String detailId, IControlListener<OilCardRecordBean> listener) {
		String url = "/api/v2/driver_discount_refuel/card_detail";
		// detailId selects the single consumption record to fetch.
		execReqInTask(RequestData.newBuilder().pathUrl(url).
				method("GET").params("detail_id", detailId).build(),
				listener, OilCardRecordBean.class);
	}
}
