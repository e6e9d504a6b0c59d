/*
 * Sends the driver's finance requests: business statistics and detail, withdrawal history, the
 * payment-protocol prompt and its approval, withdrawal info, withdrawal detail, executing a
 * withdrawal, and saving bank-card data. Each method creates an anonymous CtrlHttpTask tied to the
 * given listener. Its doInBackground builds the URL from a caller-supplied string or
 * Globals.ServerURL, calls HttpResultParser, optionally parses the reply into a bean and returns
 * the result; exec then starts the task. Only requestWithdrawInfo hands the task back, so it is
 * the one call a caller can hold on to, and it also calls afterResponse when cancelled. The two
 * overloads of requestDrawableHistory, and the two calls on get_withdraw_info, differ in how they
 * build the request and which bean they parse.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.income.bean.BusinessDetailBean;
import com.nortevex.driver.datacenter.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.bean.ShowPaymentProtocolBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;

/**
 * @Title: FinanceControl.java
 * @Package com.nortevex.driver.control
 * @Description: 财务模块control
 */
public class FinanceControl extends BaseControl {

	/**
	 * 
	 * 获取业务统计
	 * @Title: requestBusinessList 
	 * @param controlListener
	 */
	public static void requestBusinessList(final String url,
			IControlListener controlListener) {
		// The caller passes the full statistics URL, and the reply is parsed into
		// BusinessListBean.
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {

			@Override
			protected NetRequestResult doInBackground() {
				NetRequestResult netRequestResult = HttpResultParser.getData(
						url, null);
				LogUtil.d("----" + netRequestResult.data.toString());
				parseObject(netRequestResult, BusinessListBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}
	
	/**
	 * 
	 * 获取业务详情
	 * @Title: requestBusinessDetail 
	 * @param controlListener
	 */
	public static void requestBusinessDetail(final String url,
			IControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {

			@Override
			protected NetRequestResult doInBackground() {
				NetRequestResult netRequestResult = HttpResultParser.getData(
						url, null);
				LogUtil.d("detail----" + netRequestResult.data.toString());
				// Detail replies are parsed into BusinessDetailBean, and the endpoint is again
				// chosen by the caller's URL.
				parseObject(netRequestResult, BusinessDetailBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}
	
	/**
	 * 
	 * 提现历史记录获取
	 * @Title: requestDrawableHistory 
	 * @param controlListener
	 */
	public static void requestDrawableHistory(final String url,
			IControlListener controlListener) {
		// This overload takes a ready URL and parses into WithdrawHistoryListBean. The
		// page/perpage overload below builds its own request and parses into
		// DrawableHistoryListBean instead.
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {

			@Override
			protected NetRequestResult doInBackground() {
				NetRequestResult netRequestResult = HttpResultParser.getData(
						url, null);
				LogUtil.d("----" + netRequestResult.data.toString());
				parseObject(netRequestResult, WithdrawHistoryListBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}
	
	
	/**
	 * 是否显示弹框
	 * @param controlListener
	 */
	public static void showPaymentProtocol(
			CControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				String url = Globals.ServerURL
						+ "/api/v2/config/show_payment_protocol";
				NetRequestResult netRequestResult = HttpResultParser.getData(
						url, null);
				LogUtil.d("----" + netRequestResult.data.toString());
				// The reply is parsed into ShowPaymentProtocolBean, and the request carries no
				// parameters.
				parseObject(netRequestResult, ShowPaymentProtocolBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}

	
	/**
	 * 同意弹框
	 * @param controlListener
	 */
	public static void approvePaymentProtocol(
			CControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				// 请求url
				String url = Globals.ServerURL
						+ "/api/v2/config/approve_payment_protocol";
				// 请求参数
				HashMap<String, Object> args = new HashMap<String, Object>(1);
				// The approval carries only this fixed did value of -1. No caller data is sent,
				// and the reply is not parsed.
				args.put("did", -1);
				LogUtil.d(args.toString());
				NetRequestResult netRequestResult= HttpResultParser.requestDataByMethod(url, args,
						"post");
				
				return netRequestResult;
			}
		};
		task.exec();
	}

	
	/**
	 * 请求提取现金信息
	 * @param money 货币数量
	 * @param controlListener
	 */
	public static CtrlHttpTask requestWithdrawInfo(final String money,
			final CControlListener controlListener) {
		// The task is returned so the caller can keep it and cancel it later.
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				// 请求url
				String url = Globals.ServerURL
						+ "/api/v2/driver_finance/get_withdraw_info";
				// 请求参数
				HashMap<String, Object> args = new HashMap<String, Object>(1);
				args.put("money", money);
				// The amount is sent as a GET parameter, and the raw result is returned without
				// bean parsing. requestWithdrawMoney hits the same endpoint with the same
				// arguments but parses into DrawableMoneyBean.
				NetRequestResult netRequestResult = HttpResultParser.requestDataByMethod(url, args,
						"get");
				return netRequestResult;
			}
			@Override
			protected void onCancelled() {
				// After the superclass handling, a cancelled request still calls afterResponse on
				// a non-null listener. The listener therefore hears that the request is over even
				// though no result arrives.
				super.onCancelled();
				if (controlListener != null) {
					controlListener.afterResponse();
				}
			}
		};
		task.exec();
		return task;
	}

	
	/**
	 * 获取提现详情列表
	 * @param id 历史记录对应id
	 * @param page 页码
	 * @param perpage 每页记录个数
	 * @param controlListener
	 */
	public static void requestWithdrawDetail(final long id, final long page,
			final long perpage, final CControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				StringBuffer urlStringBuffer = new StringBuffer();
				// The query is appended by hand. With id 7, page 2 and perpage 10, the URL ends in
				// get_withdraw_info_detail?log_id=7&page=2&perpage=10. The values are longs, so
				// they need no escaping.
				urlStringBuffer.append(Globals.ServerURL)
						.append("/api/v2/driver_finance/get_withdraw_info_detail")
						.append('?').append("log_id").append('=').append(id)
						.append('&').append("page").append('=').append(page)
						.append('&').append("perpage").append('=')
						.append(perpage);
				NetRequestResult netRequestResult = HttpResultParser.getData(urlStringBuffer.toString(),
						null);
				LogUtil.d("----" + netRequestResult.data.toString());
				parseObject(netRequestResult, DrawableMoneyDetailBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}

	
	/**
	 * 执行提现操作
	 * @param money 货币数量
	 * @param controlListener
	 */
	public static void requestWithdraw(final String money,
			final CControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				// 请求url
				String url = Globals.ServerURL
						+ "/api/v2/driver_finance/do_withdraw";
				// 请求参数
				HashMap<String, Object> args = new HashMap<String, Object>(1);
				// The amount string is posted as given, with no validation and no reply parsing
				// here.
				args.put("money", money);
				NetRequestResult netRequestResult = HttpResultParser.requestDataByMethod(url, args,
						"post");
				return netRequestResult;
			}

		};
		task.exec();
	}

	
	/**
	 * 请求可提金额列表
	 * @param controlListener
	 */
	public static void requestWithdrawMoney(final String money,
			final CControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				// 请求url
				String url = Globals.ServerURL
						+ "/api/v2/driver_finance/get_withdraw_info";
				// 请求参数
				HashMap<String, Object> args = new HashMap<String, Object>(1);
				args.put("money", money);
				NetRequestResult result = HttpResultParser.requestDataByMethod(url, args,
						"get");
				// Parsing into DrawableMoneyBean is the only difference from requestWithdrawInfo,
				// which uses the same URL and parameters.
				parseObject(result, DrawableMoneyBean.class);
				return result;
			}
		};
		task.exec();
	}

	
	/**
	 * 请求提现历史记录
	 * @param controlListener
	 */
	public static void requestDrawableHistory(final int page,
			final int perpage, final CControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				// 请求url
				String url = Globals.ServerURL
						+ "/api/v2/driver_finance/get_driver_income_log";
				// 请求参数
				HashMap<String, Object> args = new HashMap<String, Object>(1);
				// page and perpage are sent as GET parameters, rather than being appended to the
				// URL as in requestWithdrawDetail.
				args.put("page", page);
				args.put("perpage", perpage);
				NetRequestResult result = HttpResultParser.requestDataByMethod(url, args,
						"get");
				parseObject(result, DrawableHistoryListBean.class);
				return result;
			}
		};
		task.exec();
	}
	
	
	/**
	 * 提交银行卡信息
	 * @param requestParamsMap
	 * @param controlListener
	 */
	public static void submitBankCard(final HashMap<String, Object> requestParamsMap,
			final IControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener,null) {

			@Override
			protected NetRequestResult doInBackground() {
				// 请求url
				String url = Globals.ServerURL
						+ "/api/v2/driver/save_bank";
				
				// The caller's bank-card map is posted unchanged to save_bank, and the reply is
				// returned unparsed.
				NetRequestResult netRequestResult = HttpResultParser.requestDataByMethod(url,
						requestParamsMap,"post");
				return netRequestResult;
			}
		};
		task.exec();
		
	}
}
