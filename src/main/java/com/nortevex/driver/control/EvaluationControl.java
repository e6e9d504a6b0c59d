/*
 * Issues the driver's evaluation requests: it loads evaluation tags, loads the list of customers
 * awaiting evaluation, submits one evaluation, and lists the evaluations under one customer. Every
 * method wraps its work in an anonymous CtrlHttpTask bound to the caller's listener. The task's
 * doInBackground builds the URL, sends the request through HttpResultParser and, for the two list
 * calls, parses the reply into a bean; exec then starts the task. Nothing is shared between calls,
 * because each invocation creates its own task.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.bean.EvaluationListBean;
import com.nortevex.driver.bean.EvaluationToCustomerListBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;
import com.nortevex.driver.util.AppUtil;

public class EvaluationControl extends BaseControl {

	/**
	 * 获取司机评价标签
	 * 
	 * @param controlListener
	 */
	public static void getEvaluationTags(IControlListener controlListener) {
		// Tags are fetched with no parameters, and the result is returned without bean parsing.
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {

			@Override
			protected NetRequestResult doInBackground() {
				// This URL is built from Globals.ServerURL directly, while evaluationCustomer
				// below builds its URL through AppUtil.getWholeRequestUrl.
				String url = Globals.ServerURL
						+ "/api/v2/config/get_to_customer_evalution_tags";
				NetRequestResult netRequestResult = HttpResultParser.getData(
						url, null);
				LogUtil.d("----" + netRequestResult.data.toString());
				return netRequestResult;
			}
		};
		task.exec();
	}

	/**
	 * 获取待评价货主列表
	 * 
	 * @param controlListener
	 */
	public static void getEvaluationList(final String url,
			IControlListener controlListener) {
		// The caller supplies the complete URL, including any query string, and it is used
		// unchanged.
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {

			@Override
			protected NetRequestResult doInBackground() {
				NetRequestResult netRequestResult = HttpResultParser.getData(
						url, null);
				LogUtil.d("getEvaluationList" + netRequestResult.data.toString());
				// parseObject converts the result into an EvaluationListBean before the result is
				// returned to the task.
				parseObject(netRequestResult, EvaluationListBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}

	/**
	 * 对给定货主评价
	 * 
	 * @param requestMap
	 * @param controlListener
	 */
	public static void evaluationCustomer(final HashMap<String, Object> requestMap,
			IControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				String url = AppUtil.getWholeRequestUrl("/api/v2/to_customer_evaluation/change_one");
				// The caller's map is sent as the body of a POST, and no reply bean is parsed.
				NetRequestResult netRequestResult = HttpResultParser.requestDataByMethod(
						url, requestMap ,"post");
				LogUtil.d("evaluationCustomer", String.valueOf(netRequestResult.data));
				return netRequestResult;
			}
		};
		task.exec();

	}
	
	/**
	 * 某一货主下司机对顾客的评价列表
	 * 
	 * @param paramsMap 请求参数
	 * @param controlListener
	 */
	public static void getSingleCustomerEvaluationList(final HashMap<String, Object> paramsMap,
			IControlListener controlListener) {
		
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				String url = AppUtil.getWholeRequestUrl("/api/v2/to_customer_evaluation/list_for_customer");
				NetRequestResult netRequestResult = HttpResultParser.getData(url, paramsMap);
				LogUtil.d("getSingleCustomerEvaluationList", String.valueOf(netRequestResult.data));
				// This uses parseAllObject rather than parseObject, with
				// EvaluationToCustomerListBean as the target.
				parseAllObject(netRequestResult, EvaluationToCustomerListBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}

}
