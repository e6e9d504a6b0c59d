/*
 * Sends the cash-loan requests through the finance router, plus one payment call and one
 * payment-info call for loan repayment. getApiPath joins FinanceAPI.PATH_DRIVER_FINANCE with a
 * route name. Each loan method sends the current driver id from AppUtil as did, along with its own
 * parameters. ynPay and payment use the driver_payment endpoints with fixed codes: supplier 1500,
 * user_type 11 and pay_way 30. Every request goes to the inherited execReqInTask with a listener
 * and the response bean class.
 */
package com.nortevex.driver.components.income.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.bean.FinanceLoan.FinanceLoanBean;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanBudgetBean;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanLimitBean;
import com.nortevex.driver.components.income.bean.FinanceLoan.LoanListBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.bean.RepaymentBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

public class FinanceLoanControl extends NetControl {

	// 得到finance的url
	private static String getApiPath(String execurl) {
		// For example, PATH_LOAN_LIMIT becomes "/api/v2/finance?router=cash_loan/limit".
		String url = FinanceAPI.PATH_DRIVER_FINANCE + execurl;
		return url;
	}

	/**
	 * 检查是否在白名单中
	 */
	public void inWhiteList(IControlListener<FinanceLoanBean> listener) {
		String url = getApiPath(FinanceAPI.PATH_WHITE_LIST);

		// No HTTP method is set on the loan router requests, so the builder's default is used.
		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.params("did", AppUtil.getDriverId()).build();
		execReqInTask(requestData, listener, FinanceLoanBean.class);
	}

	/**
	 * 获取贷款信息
	 */
	public void getLoanLimit(IControlListener<LoanLimitBean> listener) {
		String url = getApiPath(FinanceAPI.PATH_LOAN_LIMIT);

		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.params("did", AppUtil.getDriverId()).build();
		execReqInTask(requestData, listener, LoanLimitBean.class);
	}

	/**
	 * 贷款申请信息
	 */
	public void loanMoney(String loanMoney, String loanDays,
			IControlListener<BaseBean> listener) {
		String url = getApiPath(FinanceAPI.PATH_LOAN_APPLY);

		// The loan amount and number of days are sent as the caller's strings, without validation
		// here.
		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.params("did", AppUtil.getDriverId())
				.params("loan_money", loanMoney)
				.params("loan_days", loanDays).build();
		execReqInTask(requestData, listener, BaseBean.class);
	}

	/**
	 * 贷款记录
	 */
	public void getLoanList(int page, String loanStatusList,
			String repayStatusList, IControlListener<LoanListBean> listener) {
		String url = getApiPath(FinanceAPI.PATH_LOAN_LIST);

		// The status filters are passed as caller-built strings, and no perpage is sent, so the
		// server decides the page size.
		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.params("did", AppUtil.getDriverId())
				.params("loan_status_in", loanStatusList)
				.params("repay_status_in", repayStatusList).params("page", page)
				.build();
		execReqInTask(requestData, listener, LoanListBean.class);
	}

	/**
	 * 可还款信息
	 */
	public void canRepay(Double money, IControlListener<RepaymentBean> listener) {
		String url = getApiPath(FinanceAPI.PATH_CAN_REPAY);

		// money is a boxed Double, so the caller may pass null.
		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.params("did", AppUtil.getDriverId()).params("money", money)
				.build();
		execReqInTask(requestData, listener, RepaymentBean.class);
	}

	/**
	 * 计算应还利息
	 */
	public void budget(String loanMoney, String loanDays,
			IControlListener<LoanBudgetBean> listener) {
		String url = getApiPath(FinanceAPI.PATH_BUDGET);

		// This sends the same did, loan_money and loan_days as loanMoney, but to the budget route
		// that returns interest.
		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.params("did", AppUtil.getDriverId())
				.params("loan_money", loanMoney)
				.params("loan_days", loanDays).build();
		execReqInTask(requestData, listener, LoanBudgetBean.class);
	}

	public void ynPay(double money, String id,
			IControlListener<BaseBean> listener) {

		String url = "/api/v1/driver_payment/calterel_pay";

		Map<String, Object> params = new ArrayMap<String, Object>();
		params.put("money", money);
		params.put("id", id);
		// Supplier code 1500 is fixed for this call, whereas CarInsuranceControl.ynPay sends 1200.
		params.put("supplier", 1500);

		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.method("POST").paramsMap(params).build();

		// The local map is emptied right after build() and before the request is handed off.
		params.clear();

		execReqInTask(requestData, listener, BaseBean.class);
	}

	public void payment(String id, double payMoney,
    		IControlListener<PaymentBean> listener) {

		String url = "/api/v1/driver_payment/pay";

		// user_type 11 and pay_way 30 are fixed here, whereas FinanceControl.payment takes both
		// values from the caller.
		RequestData requestData = RequestData.newBuilder()
				.method("GET").pathUrl(url).params("id", id)
				.params("pay_money", payMoney).params("user_type", 11)
				.params("pay_way", 30).build();

		execReqInTask(requestData, listener, PaymentBean.class);
	}
}
