/*
 * Sends the insurance installment and payment requests. Each method builds a RequestData from a
 * path, an HTTP method and parameters. It passes that request to the inherited execReqInTask
 * together with the caller's listener and the bean class the response is read into. The class
 * keeps no state of its own between calls.
 */
package com.nortevex.driver.components.income.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.bean.InsuranceInfoBean;
import com.nortevex.driver.components.income.bean.MyInsuranceListBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.bean.PremiumDetailListBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class CarInsuranceControl extends NetControl {

	/**
	 * v2/insurance_installment/get_insurance_info 获取保险详情
	 */
	public void getInsuranceInfo(IControlListener<InsuranceInfoBean> listener) {
		String url = "/api/v2/insurance_installment/get_insurance_info";
		RequestData requestData = RequestData.newBuilder().pathUrl(url).method("GET").build();
		execReqInTask(requestData, listener, InsuranceInfoBean.class);
	}

	/**
	 * v2/insurance_installment/get_insurance_list 获取我的保险列表
	 */
	public void getInsuranceList(int page, IControlListener<MyInsuranceListBean> listener) {
		String url = "/api/v2/insurance_installment/get_insurance_list";
		// The page size is fixed at 20, and the caller's page number is sent unchanged.
		RequestData requestData = RequestData.newBuilder().pathUrl(url).method("GET").
				params("perpage", 20).params("page", page).build();
		execReqInTask(requestData, listener, MyInsuranceListBean.class);
	}

	/**
	 * 支付
	 */
	public void ynPay(double money, String id, IControlListener<BaseBean> listener) {
		// This posts to the shared calterel_pay endpoint with supplier code 1200. The
		// FinanceLoanControl variant sends 1500 instead, and the FinanceControl variant lets the
		// caller choose.
		String url = "/api/v1/driver_payment/calterel_pay";
		Map<String, Object> params = new ArrayMap<String, Object>();
		params.put("money", money);
		params.put("id", id);
		params.put("supplier", 1200);
		RequestData requestData = RequestData.newBuilder().pathUrl(url).method("POST")
				.paramsMap(params).build();
		// The local map is emptied right after build() and before the request is handed off.
		params.clear();
		execReqInTask(requestData, listener, BaseBean.class);
	}

	/**
	 * 获取第三方支付信息
	 */
	public void payment(String id, double payMoney, int userType, int payWay, IControlListener<PaymentBean> listener) {
		String url = "/api/v1/driver_payment/pay";
		// This is a GET request, so the order id, amount, user type and pay way are all sent as
		// plain request parameters.
		RequestData requestData = RequestData.newBuilder().method("GET").pathUrl(url)
				.params("id", id).params("pay_money", payMoney).params("user_type", userType)
				.params("pay_way", payWay).build();
		execReqInTask(requestData, listener, PaymentBean.class);
	}

	/**
	 * v2/insurance_installment/get_insurance_details  获取保险缴纳详情
	 */
	public void getPremiumDetail(String id, IControlListener<PremiumDetailListBean> listener) {
		// The insurance id selects which policy's payment details are returned.
		String url = "/api/v2/insurance_installment/get_insurance_details";
		RequestData requestData = RequestData.newBuilder().method("GET").pathUrl(url)
				.params("id", id).build();
		execReqInTask(requestData, listener, PremiumDetailListBean.class);
	}
}
