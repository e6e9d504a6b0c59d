/*
 * Sends the driver finance requests: withdrawals, income and reward lists, bank cards, undrawable
 * balance, fee payment history, payments and refunds. Each method builds a RequestData and hands
 * it to the inherited execReqInTask with a listener and the response bean class. Overloads pass
 * their default arguments down to one full version. requestWithdrawMoney passes type -1,
 * getPayFeeHistoryList fills payType 0 and then balanceGreaterZero 0, and payment passes a null
 * order id. The class has no fields, so calls share no state here.
 */
package com.nortevex.driver.components.income.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.RequestData.Builder;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.bean.BankCardBean;
import com.nortevex.driver.components.income.bean.BusinessDetailBean;
import com.nortevex.driver.components.income.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean;
import com.nortevex.driver.components.income.bean.PayFeeListBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.bean.RefundResultBean;
import com.nortevex.driver.components.income.bean.RewardDetailBean;
import com.nortevex.driver.components.income.bean.RewardListBean;
import com.nortevex.driver.components.income.bean.UndrawableBriefBean;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryCollectListBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

public class FinanceControl extends NetControl {

	/**
	 * 费用详情-开票详情
	 */
	public void requestBusinessList(String url, IControlListener<BusinessListBean> listener) {
		// The caller's string is used as a full url rather than a pathUrl, and no method or
		// parameters are set, so the builder's defaults apply.
		execReqInTask(RequestData.newBuilder().url(url).build(), listener, BusinessListBean.class);
	}

	/**
	 * 费用详情-开票详情
	 */
	public void requestBusinessDetail(String url, IControlListener<BusinessDetailBean> listener) {
		execReqInTask(RequestData.newBuilder().url(url).build(), listener, BusinessDetailBean.class);
	}

	/**
	 * 可提现余额记录汇总
	 */
	public void requestDrawableColHistory(IControlListener<WithdrawHistoryCollectListBean> listener, int page) {
		// The summary list is paged at a fixed 20 rows per page.
		String url = "/api/v2/driver_finance/driver_withdraw_log_model_all";
		execReqInTask(RequestData.newBuilder().
				method("GET").pathUrl(url).
				params("page", page).
				params("perpage", 20).
				build(), listener, WithdrawHistoryCollectListBean.class);
	}

	/**
	 * 可提现余额记录明细
	 */
	public void requestDrawableDetailHistory(int logId, int page, IControlListener<WithdrawHistoryListBean> listener) {
		// logId names the summary entry whose individual records are listed, 20 per page.
		String url = "/api/v2/driver_finance/driver_withdraw_log_model_detail";
		execReqInTask(RequestData.newBuilder().
				method("GET").pathUrl(url).
				params("log_id", logId).
				params("page", page).
				params("perpage", 20).
				build(), listener, WithdrawHistoryListBean.class);
	}

	/**
	 * 可提现金额详情
	 */
	public void requestWithdrawDetail(long logId, long page, long perPage,
			IControlListener<DrawableMoneyDetailBean> listener) {

		// Unlike most lists here, the page size comes from the caller, and no HTTP method is set
		// on the builder.
		String url = "/api/v2/driver_finance/get_withdraw_info_detail";

		execReqInTask(RequestData.newBuilder().
				pathUrl(url).
				params("log_id", logId).
				params("page", page).
				params("perpage", perPage).
				build(), listener, DrawableMoneyDetailBean.class);
	}

	/**
	 * 提现金额
	 */
	public void requestWithdraw(String money, int type, IControlListener<BaseBean> listener) {
		// The amount is sent as the caller's string, without any parsing or rounding here.
		Map<String, Object> params = new ArrayMap<String, Object>();
		params.put("money", money);
		// type is sent only when it is positive. A value of 0 or -1, which the short
		// requestWithdrawMoney overload passes, leaves the parameter out.
		if (type > 0) {
			params.put("type", type);
		}
		String url = "/api/v2/driver_finance/do_withdraw";
		execReqInTask(RequestData.newBuilder().
				method("POST").pathUrl(url).
				paramsMap(params).
				build(), listener, BaseBean.class);
	}

	/**
	 * 提现计算接口
	 */
	public String requestWithdrawMoney(String money, int type, IControlListener<DrawableMoneyBean> listener) {
		Map<String, Object> params = new ArrayMap<String, Object>();
		params.put("money", money);
		if (type > 0) {
			params.put("type", type);
		}
		String url = "/api/v2/driver_finance/get_withdraw_info";
		// This is the only method here that returns the String from execReqInTask to its caller;
		// the others discard it.
		return execReqInTask(RequestData.newBuilder().
				paramsMap(params).pathUrl(url).build(), listener,
				DrawableMoneyBean.class);
	}

	/**
	 * 提现计算接口
	 */
	public String requestWithdrawMoney(String money, IControlListener<DrawableMoneyBean> listener) {
		// Passing -1 means the type parameter is not sent, because the full version adds it only
		// when type > 0.
		return requestWithdrawMoney(money, -1, listener);
	}

	/**
	 * 可提现金额记录
	 */
	public void requestDrawableHistory(int page, int perPage, IControlListener<DrawableHistoryListBean> listener) {
		Map<String, Object> params = new ArrayMap<String, Object>();
		params.put("page", page);
		// perpage:每页显示条数
		params.put("perpage", perPage);
		String url = "/api/v2/driver_finance/get_driver_income_log";
		execReqInTask(RequestData.newBuilder().
				pathUrl(url).
				paramsMap(params).
				build(), listener, DrawableHistoryListBean.class);
	}

	/**
	 * 根据银行卡号获取银行名称
	 */
	public void getBankByBankCardNumber(String number, IControlListener<BankCardBean> listener) {
		// The card number the user entered is sent as bank_card_num for the server to look up the
		// bank name.
		String url = "/api/v2/driver/get_bank_card_name_for_num";
		execReqInTask(RequestData.newBuilder().
				pathUrl(url).
				params("bank_card_num", number).
				build(), listener, BankCardBean.class);
	}

	public void submitBankCard(Map<String, Object> params, IControlListener<BaseBean> listener) {
		// The caller builds the whole parameter map, so the keys for the card update are decided
		// outside this method.
		String url = "/api/v2/driver/update_driver_bank_card";
		execReqInTask(RequestData.newBuilder().
				method("POST").
				pathUrl(url).paramsMap(params).
				build(), listener, BaseBean.class);
	}

	/**
	 * 收入信息（账户余额，托底收入等）
	 */
	public void requestIncomeInfo(IControlListener<IncomeInfoBean> listener) {
		String url = "/api/v2/driver/driver_account_info";
		execReqInTask(RequestData.newBuilder().
				method("GET").
				pathUrl(url).
				build(), listener, IncomeInfoBean.class);
	}

	/**
	 * 奖金列表
	 */
	public void requestRewardList(int page, IControlListener<RewardListBean> listener) {
		Map<String, Object> params = new ArrayMap<String, Object>();
		// The list is requested for the driver returned by AppUtil.getDriverId(), 20 rows per
		// page.
		params.put("beneficiary_did", AppUtil.getDriverId());
		params.put("page", page);
		params.put("perpage", 20);
		String url = "/api/v2/driver_finance/get_driver_reward_get";
		execReqInTask(RequestData.newBuilder().
				method("GET").
				pathUrl(url).paramsMap(params).
				build(), listener, RewardListBean.class);
	}

	/**
	 * 奖金详情
	 */
	public void requestRewardDetail(String inviteeDid, int page, IControlListener<RewardDetailBean> listener) {
		Map<String, Object> params = new ArrayMap<String, Object>();
		// inviteeDid picks the invited driver whose reward records are listed.
		params.put("invitee_did", inviteeDid);
		params.put("page", page);
		params.put("perpage", 20);
		String url = "/api/v2/driver_finance/get_driver_reward_detail_list";
		execReqInTask(RequestData.newBuilder().
				method("GET").
				pathUrl(url).paramsMap(params).
				build(), listener, RewardDetailBean.class);
	}

	/**
	 * 不可提现金额：简要信息
	 */
	public void getUndrawableBriefInfo(IControlListener<UndrawableBriefBean> listener) {
		String url = "/api/v2/driver_finance/get_undrawable_balance";
		execReqInTask(RequestData.newBuilder().
				method("GET").
				pathUrl(url).
				build(), listener, UndrawableBriefBean.class);
	}

	/**
	 * 获取不可提现的金额明细
	 */
	public void getUndrawableDetailInfo(IControlListener<UndrawableDetailBean> listener, int page, int type) {
		String url = "/api/v2/driver_finance/get_undrawable_balance_list";
		// type is sent as given, even when it is 0 or negative, unlike pay_type in the fee history
		// lists.
		execReqInTask(RequestData.newBuilder().
				method("GET").
				pathUrl(url).params("perpage", 20).
				params("page", page).params("type", type).
				build(), listener, UndrawableDetailBean.class);
	}

	/**
	 * 获取缴费列表
	 */
	public void getPayFeeList(IControlListener<PayFeeListBean> listener) {
		String url = "/api/v1/driver_payment/configs";
		RequestData requestData = RequestData.newBuilder()
				.method("GET").pathUrl(url).build();
		execReqInTask(requestData, listener, PayFeeListBean.class);
	}

	/**
	 * 保证金缴纳历史记录
	 */
	public void getPayFeeHistoryList(int page,
			IControlListener<PayFeeHistoryListBean> listener) {

		// Passing payType 0 leaves pay_type out of the request.
		getPayFeeHistoryList(page, 0, listener);
	}

	/**
	 * 保证金缴纳历史记录
	 */
	public void getPayFeeHistoryList(int page, int payType,
			IControlListener<PayFeeHistoryListBean> listener) {
		// balanceGreaterZero defaults to 0, and that 0 is still sent as balance_great_zero.
		getPayFeeHistoryList(page, payType, 0, listener);
	}

	public void getPayFeeHistoryList(int page, int payType,
			int balanceGreaterZero,
			IControlListener<PayFeeHistoryListBean> listener) {
		String url = "/api/v1/driver_payment/driver_pay_list";
		RequestData.Builder builder = RequestData.newBuilder()
				.method("GET")
				.pathUrl(url)
				.params("page", page)
				.params("perpage", 20)
				.params("pay_status", 100);
		if (payType > 0) {
			builder.params("pay_type", payType);
		}
		// This flag is always sent, including when its value is 0.
		builder.params("balance_great_zero", balanceGreaterZero);
		RequestData requestData = builder.build();
		execReqInTask(requestData, listener, PayFeeHistoryListBean.class);
	}

	/**
	 * 返现缴纳历史记录
	 */
	public void getCreditRefundHistoryList(int page, int payType,
			IControlListener<PayFeeHistoryListBean> listener) {
		// This uses the same endpoint as getPayFeeHistoryList but with pay_status 200, and it
		// never sends balance_great_zero.
		String url = "/api/v1/driver_payment/driver_pay_list";
		Builder builder = RequestData.newBuilder()
				.method("GET")
				.pathUrl(url)
				.params("page", page)
				.params("perpage", 20)
				.params("pay_status", 200);
		if (payType > 0) {
			builder.params("pay_type", payType);
		}
		RequestData requestData = builder.build();
		execReqInTask(requestData, listener, PayFeeHistoryListBean.class);
	}

	/**
	 * 支付
	 */
	public void ynPay(String money, String thirdOid, int supplierId,
			IControlListener<BaseBean> listener) {
		String url = "/api/v1/driver_payment/calterel_pay";
		Map<String, Object> params = new ArrayMap<String, Object>();
		params.put("money", money);
		params.put("third_oid", thirdOid);
		// Here the caller picks the supplier and the order is identified by third_oid. The other
		// ynPay variants send a fixed supplier and an id key instead.
		params.put("supplier", supplierId);
		RequestData requestData = RequestData.newBuilder().pathUrl(url)
				.method("POST").paramsMap(params).build();
		// The local map is emptied right after build() and before the request is handed off.
		params.clear();
		execReqInTask(requestData, listener, BaseBean.class);
	}

	public void payment(float money, int bizType, int payWay,
			IControlListener<PaymentBean> listener) {
		// The short form passes null as the order id, and the other three values go through
		// unchanged.
		payment(null, money, bizType, payWay, listener);
	}

	public void payment(String orderId, float money, int bizType, int payWay,
			IControlListener<PaymentBean> listener) {
		String url = "/api/v1/driver_payment/pay";
		// bizType is sent as user_type, and the amount is a float, unlike the double amounts used
		// in CarInsuranceControl and FinanceLoanControl.
		RequestData requestData = RequestData.newBuilder()
				.method("GET").pathUrl(url)
				.params("id", orderId).params("pay_money", money)
				.params("user_type", bizType).params("pay_way", payWay).build();
		execReqInTask(requestData, listener, PaymentBean.class);
	}

	/**
	 * 司机质保金退款
	 */
	public void draPledge(int money, int logId,
			IControlListener<RefundResultBean> listener) {
		String url = "/api/v1/driver_payment/do_driver_refund";
		// This refund is posted with the amount as a whole number and the log_id of the payment it
		// refers to.
		RequestData requestData = RequestData.newBuilder()
				.method("POST").pathUrl(url)
				.params("money", money).params("log_id", logId).build();
		execReqInTask(requestData, listener, RefundResultBean.class);
	}

	/**
	 * 客户押金退款
	 */
	public void refundCustomerPay(int money,
			IControlListener<RefundResultBean> listener) {
		String url = "/api/v1/driver_payment/do_customer_deposit_refund";
		// Only the whole-number amount is sent. No driver id or log id is added here.
		RequestData requestData = RequestData.newBuilder()
				.method("POST").pathUrl(url)
				.params("money", money).build();
		execReqInTask(requestData, listener, RefundResultBean.class);
	}
}
